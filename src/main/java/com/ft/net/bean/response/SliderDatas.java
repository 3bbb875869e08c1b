/*
 * Three banner lists keyed home, center and order; any list missing from the reply is null rather
 * than empty.
 */
package com.ft.net.bean.response;

import java.util.List;

/**
 * Banner lists of the init info: home page, user center and VIP order page.
 */
public class SliderDatas {
    private List<BannerBean> home;
    private List<BannerBean> center;
    private List<BannerBean> order;

    public List<BannerBean> getHome() {
        return home;
    }

    public List<BannerBean> getCenter() {
        return center;
    }

    public List<BannerBean> getOrder() {
        return order;
    }

    /**
     * Only act_type, route_id and localRes have setters, so a banner built in code keeps id 0 and
     * null image and link strings.
     */
    public static class BannerBean {
        private int id;
        private String imgUrl;
        private int act_type;
        private int route_id;
        private String act_url;
        /**
         * A drawable id for a banner built in the app; 0 for banners from the server.
         */
        private int localRes;

        /**
         * id and imgUrl have getters only, so their values come from the reply.
         */
        public int getId() {
            return id;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public int getAct_type() {
            return act_type;
        }

        public void setAct_type(int act_type) {
            this.act_type = act_type;
        }

        public int getRoute_id() {
            return route_id;
        }

        public void setRoute_id(int route_id) {
            this.route_id = route_id;
        }

        public String getAct_url() {
            return act_url;
        }

        public int getLocalRes() {
            return localRes;
        }

        public void setLocalRes(int localRes) {
            this.localRes = localRes;
        }
    }
}

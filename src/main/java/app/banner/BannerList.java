/*
 * Wraps a list of slider banner entries passed in at construction and returns that same list from
 * its only getter.
 */
package app.banner;

import com.ft.net.bean.response.SliderDatas;

import java.util.List;

/**
 * 轮播图数据基础类
 */
public class BannerList {
    // 轮播图数据列表
    private List<SliderDatas.BannerBean> banners;


    /**
     * 构造方法
     * @param banners 轮播图数据列表
     */
    public BannerList(List<SliderDatas.BannerBean> banners) {
        // Keeps the given reference as is, with no copy or null check.
        this.banners = banners;
    }

    /**
     * 获取轮播图数据列表
     * @return 轮播图数据列表
     */
    public List<SliderDatas.BannerBean> getBanners() {
        return banners;
    }
}

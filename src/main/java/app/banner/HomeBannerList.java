/*
 * The constructor only hands the banners to BannerList, and the class declares no fields or
 * methods of its own.
 */
package app.banner;

import com.ft.net.bean.response.SliderDatas;

import java.util.List;

/**
 * 轮播图数据列表
 */
public class HomeBannerList extends BannerList {
    /**
     * Only the subclass type differs from BannerList; the list passes through unchanged.
     */
    public HomeBannerList(List<SliderDatas.BannerBean> homeBanners) {
        super(homeBanners);
    }
}

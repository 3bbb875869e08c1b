package app.banner;

import com.ft.net.bean.response.SliderDatas;

import java.util.List;

/**
 * 轮播图数据列表
 */
public class SecondaryBannerList extends BannerList {
    /**
     * Only the subclass type differs from BannerList; the list passes through unchanged.
     */
    public SecondaryBannerList(List<SliderDatas.BannerBean> secondaryBanners) {
        super(secondaryBanners);
    }
}

/*
 * Its constructor forwards the list to BannerList; nothing else is declared, so it behaves exactly
 * as its parent.
 */
package app.banner;

import com.ft.net.bean.response.SliderDatas;

import java.util.List;

/**
 * Only the subclass type differs from BannerList; the list passes through unchanged.
 */
public class OrderBannerList extends BannerList {
    public OrderBannerList(List<SliderDatas.BannerBean> orderBanners) {
        super(orderBanners);
    }
}

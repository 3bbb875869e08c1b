package app.pdf.util;

import com.ft.net.bean.response.SliderDatas;

import app.banner.CenterBannerList;
import app.banner.HomeBannerList;
import app.banner.OrderBannerList;
import org.greenrobot.eventbus.EventBus;

public class SliderHolder {

    private static SliderDatas sliderDatas;

    public static SliderDatas getSliderDatas() {
        return sliderDatas;
    }

    /**
     * A null argument throws at the first getter. home goes to HomeBannerList, center to
     * CenterBannerList, and order to OrderBannerList.
     */
    public static void setSliderDatas(SliderDatas sliderDatas) {
        SliderHolder.sliderDatas = sliderDatas;
        EventBus.getDefault().postSticky(new HomeBannerList(SliderHolder.sliderDatas.getHome()));
        EventBus.getDefault().postSticky(new CenterBannerList(SliderHolder.sliderDatas.getCenter()));
        EventBus.getDefault().postSticky(new OrderBannerList(SliderHolder.sliderDatas.getOrder()));
    }
}

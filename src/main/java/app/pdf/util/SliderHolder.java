package app.pdf.util;

import com.ft.net.bean.response.SliderDatas;

import app.banner.PrimaryBannerList;
import app.banner.SecondaryBannerList;
import app.banner.TertiaryBannerList;
import org.greenrobot.eventbus.EventBus;

public class SliderHolder {

    private static SliderDatas sliderDatas;

    public static SliderDatas getSliderDatas() {
        return sliderDatas;
    }

    /**
     * A null argument throws at the first getter. home goes to SecondaryBannerList, center to
     * PrimaryBannerList, and order to TertiaryBannerList.
     */
    public static void setSliderDatas(SliderDatas sliderDatas) {
        SliderHolder.sliderDatas = sliderDatas;
        EventBus.getDefault().postSticky(new SecondaryBannerList(SliderHolder.sliderDatas.getHome()));
        EventBus.getDefault().postSticky(new PrimaryBannerList(SliderHolder.sliderDatas.getCenter()));
        EventBus.getDefault().postSticky(new TertiaryBannerList(SliderHolder.sliderDatas.getOrder()));
    }
}

package app.pdf.util;

import com.ft.net.bean.response.SliderDatas;

import app.banner.PrimaryBannerList;
import app.banner.SecondaryBannerList;
import app.banner.TertiaryBannerList;
import m.c.a.c_2;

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
        c_2.f().t(new SecondaryBannerList(SliderHolder.sliderDatas.getHome()));
        c_2.f().t(new PrimaryBannerList(SliderHolder.sliderDatas.getCenter()));
        c_2.f().t(new TertiaryBannerList(SliderHolder.sliderDatas.getOrder()));
    }
}

/*
 * Home screen fragment that offers document and image tools, a banner carousel and a native ad
 * slot. initData posts a resize of the bottom spacer and asks the host activity for an ad. Banner
 * data arrives through a sticky EventBus HomeBannerList event once initEventBus registers the
 * fragment. VipStateEvent then clears or reloads the ad. onClick routes each tool entry by view
 * id, and six of them first pass through checkLoggedIn, which opens the login screen instead when
 * no user is registered.
 */
package com.ft.pdf.ui.home;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.ft.net.bean.response.SliderDatas;
import com.ft.pdf.R;
import com.ft.pdf.ui.camera.CameraActivity;
import com.ft.pdf.ui.convert.FindPDFActivity;
import com.ft.pdf.ui.convert.PDF2ImgConvertTypeActivity;
import com.ft.pdf.ui.user.LoginActivity;
import com.ft.pdf.widget.BounceScrollView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import app.base.AppContext;
import app.core.base.util.DisplayUtils;
import app.core.base.util.EventTracker;
import app.core.base.util.ToastUtils;
import app.adapter.BannerImageAdapter;
import app.ui.BaseFragment;
import app.banner.VipStateEvent;
import app.banner.HomeBannerList;
import app.pdf.util.UserSession;
import com.ft.pdf.base.XActivity;
import app.core.main.util.router.ActionRouter;
import app.ui.DataItem;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Suppresses the lint warning about switching on resource ids, which onClick does.
 */
@SuppressLint("NonConstantResourceId")
public class HomeFragment extends BaseFragment {


  /**
   * Public because HomeFragment_ViewBinding assigns these fields directly; they are null after
   * unbind.
   */
  @BindView(R.id.home_layout_pdf2pic)
  public ConstraintLayout homeLayoutPdf2pic;
  @BindView(R.id.home_layout_pic2pdf)
  public ConstraintLayout homeLayoutPic2pdf;
  @BindView(R.id.home_layout_pdf2word)
  public ConstraintLayout homeLayoutPdf2word;
  @BindView(R.id.home_layout_pic_translate)
  public ConstraintLayout homeLayoutPicTranslate;
  @BindView(R.id.home_layout_ad)
  public FrameLayout layoutAd;
  /**
   * Typed by bean and adapter so BannerImageAdapter can be set without casts.
   */
  @BindView(R.id.home_banner)
  public Banner<SliderDatas.BannerBean, BannerImageAdapter> banner;
  @BindView(R.id.home_layout_view_bottom)
  public View viewBottom;
  @BindView(R.id.home_scroll_content)
  public ConstraintLayout layoutContent;
  @BindView(R.id.home_scroll_view)
  public BounceScrollView scrollView;

  /**
   * Replaced with a new adapter each time showBanners runs.
   */
  private BannerImageAdapter adapter;
  /**
   * Starts true and is cleared by the first onResume.
   */
  private boolean firstResume = true;

  @Override
  public int getLayoutId() {
    return R.layout.fragment_home;
  }

  @Override
  public void initViews(View root) {

  }

  @Override
  public void initListeners(View root) {
  }

  /**
   * Starts with the spacer at its no-ad height of 5 dp, then requests the ad.
   */
  @Override
  public void initData() {
    updateBottomHeightLater(false);
    loadAd();
  }

  /**
   * 显示banner，无数据时使用默认banner
   */
  private void showBanners(List<SliderDatas.BannerBean> list) {
    // The fallback banner is built on every call but inserted only when there is no data; it
    // routes to the VIP page and shows a local drawable.
    SliderDatas.BannerBean defaultBanner = new SliderDatas.BannerBean();
    defaultBanner.setAct_type(ActionRouter.ACT_TYPE_PAGE);
    defaultBanner.setRoute_id(ActionRouter.ROUTE_VIP);
    defaultBanner.setLocalRes(R.drawable.default_banner);
    // Null is treated as empty, so null gives the list [default]. A caller's own empty list gets
    // the default added in place.
    if (list == null) {
      list = new ArrayList<>();
    }
    if (list.isEmpty()) {
      list.add(0, defaultBanner);
    }

    // A new adapter is built from the list on each call; the indicator is also replaced.
    this.adapter = new BannerImageAdapter(list, requireActivity());
    banner.setAdapter(adapter);
    banner.setIndicator(new CircleIndicator(requireActivity()));
    // The lambda needs an effectively final variable, and list is reassigned above.
    List<SliderDatas.BannerBean> bannerList = list;
    banner.setOnBannerListener((data, position) -> onBannerClick(bannerList, data, position));
    // Each call to showBanners adds one more page-change listener to the same banner.
    banner.addOnPageChangeListener(new OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        if (getLifecycle().getCurrentState() != Lifecycle.State.RESUMED) {
          return;
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  /**
   * 登录检测
   */
  private boolean checkLoggedIn() {
    // Returns the registration state so callers decide whether to continue; when unregistered it
    // also opens login and shows a toast.
    boolean registered = UserSession.isRegistered();
    if (!registered) {
      LoginActivity.start(requireActivity());
      ToastUtils.show("请先登录");
    }
    return registered;
  }

  /**
   * Indexes the same list the adapter was built from, so position lines up with the shown page;
   * the data argument is not used.
   */
  private void onBannerClick(List<SliderDatas.BannerBean> list, Object data, int position) {
    SliderDatas.BannerBean bannerBean = list.get(position);
    // A negative act_type opens the camera directly; any other value goes to ActionRouter with its
    // route id and url.
    if (bannerBean.getAct_type() < 0) {
      CameraActivity.start(requireActivity(), 1, true);
    } else {
      ActionRouter.route(bannerBean.getAct_type(), bannerBean.getRoute_id(), bannerBean.getAct_url(), requireActivity());
    }
    // The tracked value is "home_" plus the banner id, so the default banner reports whatever id a
    // new BannerBean holds.
    EventTracker.onEventWithParam(AppContext.getContext(), "banner_click", "type", "home_" + bannerBean.getId());
  }

  private void updateBottomHeight(boolean withAd) {
    // With an ad the spacer takes a quarter of screen height, for example 2400 px gives 600 px;
    // otherwise 5 dp converted to pixels.
    viewBottom.getLayoutParams().height = withAd
        ? DisplayUtils.getScreenHeight(requireActivity()) / 4
        : DisplayUtils.dp2px(5);
    viewBottom.invalidate();
    // The layout params are changed in place, so invalidate alone only redraws; the content and
    // scroll view must relayout for the new height to apply.
    layoutContent.requestLayout();
    scrollView.requestLayout();
  }

  @Override
  public void initEventBus() {
    // Registering triggers immediate delivery of any sticky HomeBannerList, so views must already
    // be bound here.
    EventBus.getDefault().register(this);
  }

  private void loadAd() {
    // 开启广告拉取
    ((XActivity) requireActivity()).showNativeAd(layoutAd);
  }

  /**
   * Sticky delivery hands over the last HomeBannerList posted before registration, so banners
   * appear even when the data arrived first. MAIN is required because the handler touches views.
   */
  @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
  public void onBannerDataEvent(HomeBannerList event) {
    showBanners(event.getBanners());
  }


  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAdVisibilityEvent(VipStateEvent event) {
    // When vipActive is set, the ad views are cleared from the container. Otherwise the ad is
    // requested again.
    if (event.vipActive) {
      layoutAd.removeAllViews();
    } else {
      loadAd();
    }
  }

  private void updateBottomHeightLater(boolean withAd) {
    // Posting defers the resize until the spacer's queued work has run, after the view hierarchy
    // is attached.
    viewBottom.post(() -> updateBottomHeight(withAd));
  }

  /**
   * Nine ids share this handler; the ViewBinding attaches the listeners, and any id not listed
   * falls to the default branch.
   */
  @OnClick({R.id.home_layout_pic2text, R.id.home_layout_pic2excel,
      R.id.home_layout_pdf2pic, R.id.home_layout_pdf2word,
      R.id.home_layout_pic_translate, R.id.home_layout_pic2pdf,
      R.id.home_layout_pdf_split, R.id.home_layout_pdf_encrypt, R.id.home_layout_pdf_merge})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.home_layout_pdf2word:
        // The tracking event below fires even when the login check fails and no screen opens.
        if (checkLoggedIn()) {
          FindPDFActivity.start(requireContext(), 5);
        }
        EventTracker.onEvent(AppContext.getContext(), "home_pdf2word_click");
        break;
      case R.id.home_layout_pdf2pic:
        if (checkLoggedIn()) {
          PDF2ImgConvertTypeActivity.start(requireActivity());
        }
        EventTracker.onEvent(AppContext.getContext(), "home_pdf2pic_click");
        break;
      case R.id.home_layout_pic2pdf:
        if (checkLoggedIn()) {
          CameraActivity.start(requireActivity(), 4);
        }
        EventTracker.onEvent(AppContext.getContext(), "home_pic2pdf_click");
        break;
      case R.id.home_layout_pic2text:
        // The picture-to-text, picture-to-excel and picture-translate entries skip the login
        // check.
        CameraActivity.start(requireActivity(), 1, false);
        EventTracker.onEvent(AppContext.getContext(), "home_pic2text_click");
        break;
      case R.id.home_layout_pic2excel:
        CameraActivity.start(requireActivity(), 2);
        EventTracker.onEvent(AppContext.getContext(), "home_pic2excel_click");
        break;
      case R.id.home_layout_pic_translate:
        CameraActivity.start(requireActivity(), 6);
        EventTracker.onEvent(AppContext.getContext(), "home_pic_translate_click");
        break;
      // Split, encrypt and merge are login-gated like the PDF entries above, but record no
      // tracking event.
      case R.id.home_layout_pdf_split:
        if (checkLoggedIn()) {
          FindPDFActivity.start(requireContext(), 7);
        }
        break;
      case R.id.home_layout_pdf_encrypt:
        if (checkLoggedIn()) {
          FindPDFActivity.start(requireContext(), 8);
        }
        break;
      case R.id.home_layout_pdf_merge:
        if (checkLoggedIn()) {
          FindPDFActivity.start(requireContext(), 9);
        }
        break;
      default:
        break;
    }
  }


  @Override
  public void onResume() {
    super.onResume();
    if (firstResume) {
      firstResume = false;
    }
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
  }

  /**
   * Base-class callbacks that do no work in this fragment.
   */
  @Override
  public void onListLoaded(List<DataItem> categoryDatas) {

  }

  @Override
  public void onError(Throwable e) {
  }


}

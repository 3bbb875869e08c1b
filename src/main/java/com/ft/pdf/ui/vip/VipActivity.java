/*
 * Sells membership plans or use packs and takes payment through Alipay or WeChat Pay. initView
 * shows cached order banners, sets up the plan and comment lists, and starts loadProducts, whose
 * response is cached in VipProductCache and fills the plan list with one plan preselected.
 * Pressing pay checks that the chosen wallet app is installed, that a plan is chosen and that a
 * user is logged in; then submitOrder finds the matching pay way and buy requests the order.
 * handleBuyResponse hands the pay info to the Alipay SDK, a WebView or the WeChat API. A success
 * result, a WeChat success event, or a return to the page while waitPaying or isPay is set leads
 * to refreshUserInfo, which stores the new user info and clears both flags.
 */
package com.ft.pdf.ui.vip;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ft.extraslib.base.BaseMvpActivity;
import com.ft.net.bean.response.SliderDatas;
import com.ft.pdf.R;
import com.ft.pdf.bean.CommentBean;
import com.ft.pdf.bean.OrderStatusRequest;
import com.ft.pdf.bean.PayResult;
import com.ft.pdf.bean.VipPayResponse;
import com.ft.pdf.bean.WxPayModel;
import com.ft.pdf.bean.response.UserInfo;
import com.ft.pdf.bean.response.VipProduct;
import com.ft.pdf.ui.user.LoginActivity;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.transformer.DepthPageTransformer;

import app.ui.DataItem;
import app.core.base.dialog.LoadingDialog;
import app.base.AppContext;
import app.base.util.StatusBarUtils;
import app.core.base.util.EventTracker;
import app.core.base.util.ToastUtils;
import app.core.net.ApiClient;
import app.core.net.RequestCallback;
import app.core.net.transform.ApiTransformer;
import app.adapter.BannerImageAdapter;
import app.adapter.CommentAdapter;
import app.adapter.VipProductAdapter;
import app.api.PdfApiService;
import app.core.pdf.decoration.MemberItemDecoration;
import app.banner.WxPaySuccessEvent;
import app.banner.OrderBannerList;
import app.core.pdf.util.LogUtils;
import app.pdf.util.IoMainTransformer;
import app.config.BuildConfig;
import app.pdf.util.SliderHolder;
import app.pdf.util.UserSession;
import app.pdf.util.VipProductCache;
import app.core.main.util.router.ActionRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Registered with EventBus at the end of initView, so initOrderBanner and paySuccess receive their
 * events on the main thread.
 */
@SuppressLint("NonConstantResourceId")
public class VipActivity extends BaseMvpActivity {

    @BindView(R.id.status_bar_view)
    public View statusBarView;
    @BindView(R.id.title_bar_tv_title)
    public TextView titleBarTvTitle;

    @BindView(R.id.title_bar_iv_back)
    public ImageView titleBarIvBack;

    @BindView(R.id.title_bar_layout_right_extras)
    public LinearLayout titleBarLayoutRightExtras;

    /**
     * Hidden by showBanners when there are no order banners; otherwise it pages through them.
     */
    @BindView(R.id.vip_banner)
    public Banner vipBanner;
    @BindView(R.id.vip_tv_buy_tips)
    public TextView tvBuyTips;
    /**
     * Vertical list of evaluations from the products response, with nested scrolling turned off in
     * initView.
     */
    @BindView(R.id.vip_rv_comment)
    public RecyclerView rvComment;
    /**
     * Hidden when the products response carries no evaluations.
     */
    @BindView(R.id.iv_des2)
    public ImageView ivDes2;
    @BindView(R.id.vip_iv_function)
    public ImageView ivFun;
    private BannerImageAdapter bannerAdapter;
    /**
     * Horizontal list of plans; clicking an item changes member through selectMember.
     */
    @BindView(R.id.vip_level_lv)
    public RecyclerView vipLevelLv;

    @BindView(R.id.vip_rb_pay_ali)
    public RadioButton vipRbPayAli;
    @BindView(R.id.vip_rb_pay_wx)
    public RadioButton vipRbPayWx;
    @BindView(R.id.tv_pay)
    public TextView tvPay;

    /**
     * Made visible only for users without an active VIP, and it shows the original and actual
     * price of the chosen plan.
     */
    @BindView(R.id.layout_coupon)
    public ConstraintLayout layoutCoupon;
    @BindView(R.id.tv_original_value)
    public TextView tvOriginalValue;
    @BindView(R.id.tv_actual_payment_price)
    public TextView tvActualPaymentPrice;
    /**
     * The plan the next order buys. It is null until showMembers picks the default or first plan,
     * and startPay refuses to pay while it is null.
     */
    private VipProduct.Member member;

    /**
     * state
     */
    private final String aliPayType = "zhifubao";
    private final String wxPayType = "weixin";
    /**
     * WeChat is preselected. onClick switches the value, and startPay, submitOrder and
     * handleBuyResponse each branch on its value when they run.
     */
    private String payType = wxPayType;
    /**
     * The buy type sent with each order. loadProducts switches it to the uses-pack type when
     * VIEW_TIME is set, and the same value decides which list showMembers receives.
     */
    private String productType="member_level";


    /**
     * Intent extra written by start(Context, boolean) and read once the products have loaded.
     */
    private static final String VIEW_TIME_KEY = "VIEW_TIME";
    private static final String MEMBER_LEVEL_KEY = "member_level";

    /**
     * waitPaying is set when an order is paid outside the SDK flow (isNative == 0), and isPay is
     * set when the payment event arrives. Either flag makes onResume query the order status, and
     * clearPaymentWait() clears both.
     */
    private boolean waitPaying;
    private boolean isPay;


    /**
     * Created in initView; handleBuyResponse sends native WeChat pay requests through it.
     */
    private IWXAPI api;
    /**
     * The pay way found by the latest submitOrder call, or null if the cached products had none
     * for payType.
     */
    private VipProduct.PayWay payWay;
    /**
     * Set once the cached order banners are shown, so a later OrderBannerList event does not
     * replace them.
     */
    private boolean orderBannersShown;
    /**
     * One dialog shared by every request path. showLoading adds it only when it is not already
     * added, and each result handler dismisses it.
     */
    private LoadingDialog loadingDialog;

    /**
     * VIEW_TIME is absent here, so getBooleanExtra falls back to false and the page lists
     * membership levels.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, VipActivity.class));
    }

    /**
     * A true viewPdf makes the page list use packs instead of membership levels.
     */
    public static void start(Context context, boolean viewPdf) {
        Intent pdfIntent = new Intent(context, VipActivity.class);
        pdfIntent.putExtra(VIEW_TIME_KEY, viewPdf);
        context.startActivity(pdfIntent);
    }

    @Override
    public void onListLoaded(List<DataItem> dataList) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    /**
     * Takes the banner from list by position; the data argument is not read. It routes by the
     * banner's act type, route id and url, then logs banner_click tagged with vip_ and the banner
     * id.
     */
    private void onBannerClick(List<SliderDatas.BannerBean> list, Object data, int position) {
        SliderDatas.BannerBean bannerBean = list.get(position);
        ActionRouter.route(bannerBean.getAct_type(), bannerBean.getRoute_id(), bannerBean.getAct_url(), this);
        EventTracker.onEventWithParam(AppContext.getContext(), "banner_click", "type", "vip_" + bannerBean.getId());
    }

    private void openBuyTips(View v) {
        BuyTipsActivity.start(this);
    }

    /**
     * Updates member and both price labels. For example, a price of "29.9" parses to 29.9,
     * truncates to 29, and gives an original value of 49. A price that is not a number makes
     * parseDouble throw.
     */
    private void selectMember(List<VipProduct.Member> members, int position) {
        member = members.get(position);


        //原价=当前数值+20
        int originalPrice = (int) Double.parseDouble(member.price) + 20;
        tvOriginalValue.setText(getString(R.string.time_price, String.valueOf(originalPrice)));
        tvActualPaymentPrice.setText(member.price);


    }

    /**
     * Posted banners are ignored once loadOrderBanner has shown the cached ones, so the banner is
     * not set up twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void initOrderBanner(OrderBannerList orderBannerList) {
        if (orderBannersShown) {
            return;
        }
        showBanners(orderBannerList.getBanners());
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtils.setStatusBarColor(this, Color.parseColor("#000000"));

        titleBarTvTitle.setText(R.string.vip_title);

        List<String> typeStrs = new ArrayList<>();
        List<String> titleStrs = new ArrayList<>();

        typeStrs.add("会员充值");
        typeStrs.add("次数充值");

        loadOrderBanner();
        tvBuyTips.setOnClickListener((view) -> openBuyTips(view));
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        vipLevelLv.addItemDecoration(new MemberItemDecoration(this));
        vipLevelLv.setLayoutManager(layoutManager);

        LinearLayoutManager commentLayoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false);
        rvComment.setLayoutManager(commentLayoutManager);
        rvComment.setNestedScrollingEnabled(false);
        rvComment.setHasFixedSize(true);

        loadingDialog = new LoadingDialog();
        // The plan list and the comment list stay empty until this request answers.
        loadProducts();

        // Registration comes last because a sticky WxPaySuccessEvent can be delivered during this
        // call, and paySuccess needs loadingDialog already created.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        EventTracker.onEvent(AppContext.getContext(), "vip_recharge_back_click");
    }

    /**
     * ButterKnife binds this to the pay button, both pay-way rows and the back icon. Tapping a row
     * only changes payType and the radio buttons; tv_pay is what starts the payment.
     */
    @OnClick({R.id.tv_pay, R.id.vip_layout_pay_ali, R.id.vip_layout_pay_wx,R.id.title_bar_iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.vip_layout_pay_ali:
                payType = aliPayType;
                showPayTypeChecked();
                break;
            case R.id.vip_layout_pay_wx:
                payType = wxPayType;
                showPayTypeChecked();
                break;
            case R.id.tv_pay:
                startPay();
                break;
            case R.id.title_bar_iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Any payType other than the WeChat value checks the Alipay button, and exactly one button
     * ends up checked.
     */
    private void showPayTypeChecked() {
        if (payType.equals(wxPayType)) {
            vipRbPayWx.setChecked(true);
            vipRbPayAli.setChecked(false);
        } else {
            vipRbPayWx.setChecked(false);
            vipRbPayAli.setChecked(true);
        }
    }

    /**
     * Returning from a wallet app or pay page lands here; while an order awaits confirmation, its
     * status is queried again on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        LogUtils.log("VIP -- onResume");
        if (waitPaying || isPay) {
            queryOrderStatus();
        }
    }

    /**
     * Sends the app version code and a nonce below 10000000 from a time-seeded Random, plus the
     * user's token and id. Success goes on to refreshUserInfo. An error dismisses the dialog and
     * clears both wait flags, so onResume stops retrying.
     */
    private void queryOrderStatus() {
        showLoading("请稍候");
        PdfApiService service = ApiClient.create(PdfApiService.class);
        OrderStatusRequest status = buildOrderStatusRequest(String.valueOf(BuildConfig.VERSION_CODE),
                String.valueOf(new Random(System.currentTimeMillis()).
                        nextInt(10000000)));

        addSubscription(service.queryOrderStatus(status).compose(IoMainTransformer.applySchedulers()).compose(ApiTransformer.getInstance().transformer()).subscribe(this::onOrderStatusSuccess, this::onOrderStatusError));
    }

    /**
     * Without a logged-in user that has an id, the request is returned empty, with neither ver nor
     * nonce set.
     */
    private OrderStatusRequest buildOrderStatusRequest(String ver, String nonce) {
        OrderStatusRequest request = new OrderStatusRequest();
        UserInfo userInfo = UserSession.getUserInfo();
        if (userInfo == null || TextUtils.isEmpty(userInfo.getUser_id())) {
            return request;
        }
        request.setToken(userInfo.getToken());
        request.setUser_id(userInfo.getUser_id());
        request.setApp_ver_code(ver);
        request.setNonce(nonce);
        return request;
    }

    /**
     * The response body is not read; any success triggers a fresh user info request, and that
     * request's handlers dismiss the dialog.
     */
    private void onOrderStatusSuccess(String responseStr) throws Exception {
        refreshUserInfo();
    }

    private void onOrderStatusError(Throwable throwable) throws Exception {
        loadingDialog.dismiss();
        clearPaymentWait();
    }

    /**
     * Both outcomes clear the wait flags and dismiss the dialog. Only success stores the info in
     * UserSession and shows the completion toast.
     */
    private void refreshUserInfo() {
        PdfApiService service = ApiClient.create(PdfApiService.class);
        buildOrderStatusRequest(String.valueOf(BuildConfig.VERSION_CODE),
                String.valueOf(new Random(System.currentTimeMillis()).
                        nextInt(10000000)));

        addSubscription(service.getVipUserInfo().compose(IoMainTransformer.applySchedulers()).compose(ApiTransformer.getInstance().transformer()).subscribe(this::onUserInfoRefreshed, this::onUserInfoError));
    }

    private void onUserInfoRefreshed(UserInfo info) throws Exception {
        UserSession.setUserInfo(info);
        loadingDialog.dismiss();
        clearPaymentWait();
        ToastUtils.show("购买完成");
    }

    private void onUserInfoError(Throwable throwable) throws Exception {
        clearPaymentWait();
        loadingDialog.dismiss();
    }

    /**
     * Clearing both flags stops onResume from querying again.
     */
    private void clearPaymentWait() {
        waitPaying = false;
        isPay = false;
    }

    /**
     * Any exception thrown by show is swallowed, and the page then carries on without the dialog.
     */
    private void showLoading(String s) {
        try {
            if (loadingDialog != null && !loadingDialog.isAdded()) {
                loadingDialog.show(getSupportFragmentManager(), "LOADING");
            }
        } catch (Exception e) {
        }

    }

    /**
     * The checks run in this order: the wallet app for the chosen pay type is installed, a plan is
     * selected, and the user has a phone or a name. The first check that fails shows a toast and
     * stops; a missing login also opens LoginActivity.
     */
    private void startPay() {
        if (payType.equals(aliPayType)) {
            if (isAppMissing(this, "com.eg.android.AlipayGphone")) {
                ToastUtils.show("请先安装支付宝");
                return;
            }
        } else if (isAppMissing(this, "com.tencent.mm")) {
            ToastUtils.show("请先安装微信");
            return;
        }

        if (member == null) {
            ToastUtils.show("请稍候");
            return;
        }

        UserInfo userInfo = UserSession.getUserInfo();

        if (userInfo == null || (TextUtils.isEmpty(userInfo.getPhone()) && TextUtils.isEmpty(userInfo.getName()))) {
            ToastUtils.show("请先登录");
            LoginActivity.start(this);
            return;
        }
        showLoading("正在生成订单");
        submitOrder();
    }

    private void submitOrder() {
        // Each order looks its pay way up afresh; one missing from the products stops the order.
        payWay = null;
        // Both loops take the first pay way whose payType equals the selected one; they differ
        // only in the value they match.
        if (payType.equals(aliPayType)) {
            for (VipProduct.PayWay w : VipProductCache.get().getPayWays()) {
                if (w.payType.equals(aliPayType)) {
                    payWay = w;
                    break;
                }
            }
        } else {
            for (VipProduct.PayWay w : VipProductCache.get().getPayWays()) {
                if (w.payType.equals(wxPayType)) {
                    payWay = w;
                    break;
                }
            }
        }

        if (payWay == null) {
            hideLoading();
            return;
        }
        // Only non-native pay ways set waitPaying, which leaves onResume to confirm them. Native
        // Alipay payments are confirmed through handleAliPayResult instead.
        if (payWay.isNative == 0) {
            waitPaying = true;
        }
        // productType is sent with the order, and the tracking event below reports the same value.
        buy(payWay.id, productType, member.id);
        // Logged right after the request is sent, before its result, so the event counts pay
        // clicks rather than completed orders.
        EventTracker.trackWithParams(AppContext.getContext(), "vip_recharge_pay_click", "product_type",productType,"pay_type",payType,"pay_title",member.title);
    }

    /**
     * Collects every installed package name and looks the given name up in that list. A null
     * package list counts the app as missing.
     */
    private boolean isAppMissing(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        int index = 0;
        List<PackageInfo> packages = manager.getInstalledPackages(0);
        List<String> installedNames = new ArrayList<>();
        if (packages != null) {
            while (index < packages.size()) {
                installedNames.add(packages.get(index).packageName);
                index++;
            }
        }
        return !installedNames.contains(packageName);
    }

    /**
     * Runs on the main thread once the SDK worker posts its result. A success leads to
     * queryOrderStatus and then refreshUserInfo; any other status shows the SDK's memo as a toast.
     */
    private void handleAliPayResult(Map<String, String> result) {
        loadingDialog.dismiss();
        PayResult payResult = new PayResult(result);
        String resultStatus = payResult.getResultStatus();
        // 判断resultStatus 为9000则代表支付成功
        if (resultStatus.equals("9000")) {
            LogUtils.log("VIP --checkAliNativePay");
            queryOrderStatus();
        } else {
            ToastUtils.show(payResult.getMemo());
        }
    }

    /**
     * Sticky, so a success event posted before this page registered is still delivered at
     * registration. isPay makes a later onResume query the order too, until a user info result
     * clears it.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void paySuccess(WxPaySuccessEvent event) {
        isPay = true;
        showLoading("请稍候");
        refreshUserInfo();
    }

    /**
     * An error closes the page. On success the response is cached before anything else, because
     * submitOrder later reads the pay ways from VipProductCache.
     */
    private void loadProducts() {
        ApiClient.create(PdfApiService.class).getVipProducts().compose(ApiTransformer.getInstance().transformer()).subscribe(new RequestCallback<VipProduct>() {
            @Override
            public void onError(String error) {
                ToastUtils.show(error);
                finish();
            }

            @Override
            public void onSuccess(VipProduct vipProduct) {
                VipProductCache.save(vipProduct);

                if (vipProduct.getPayWays() == null || vipProduct.getPayWays().size() == 0) {
                    ToastUtils.show("支付渠道异常");
                    finish();
                }

                // Started with VIEW_TIME, the page sells the uses packs under their own buy type.
                if (getIntent().getBooleanExtra(VIEW_TIME_KEY, false)) productType = "member_vipnums";
                // member_level selects the membership levels; any other product type selects the
                // use packs.
                showMembers(MEMBER_LEVEL_KEY.equals(productType) ? vipProduct.getMemberLevels() : vipProduct.getMemberNums(), "商品信息获取异常");
                showComments(vipProduct.getEvaluation(), "评论获取异常");
            }
        });
    }

    /**
     * With no evaluations, the image is hidden and the list is left without an adapter.
     */
    private void showComments(List<CommentBean> commentBeans, String errorMessage) {
        if (commentBeans == null || commentBeans.size() == 0) {

            ivDes2.setVisibility(View.GONE);

        } else {
            rvComment.setAdapter(new CommentAdapter(commentBeans, this));
        }
    }

    /**
     * A null list only shows a toast and leaves the page open; an empty list shows a toast and
     * closes the page. Otherwise the first plan with is_default 1 is marked chosen and becomes
     * member, falling back to the first plan. For example, defaults of 0, 1, 1 choose the second
     * plan.
     */
    private void showMembers(List<VipProduct.Member> members, String errorMessage) {
        if (members == null) {
            ToastUtils.show(errorMessage);
            return;
        }
        if (members.size() == 0) {
            ToastUtils.show(TextUtils.isEmpty(errorMessage) ? "商品列表异常" : errorMessage);
            finish();
            return;
        }



        boolean hasDefault = false;
        for (VipProduct.Member m : members) {
            if (m.is_default == 1) {
                m.isChosen = true;
                hasDefault = true;
                member = m;
                break;
            }
        }
        if (!hasDefault) {
            members.get(0).isChosen = true;
            member = members.get(0);
        }
        VipProductAdapter productAdapter = new VipProductAdapter(members, this,true);
        productAdapter.setOnItemClickListener(pos -> selectMember(members, pos));
        vipLevelLv.setAdapter(productAdapter);
        // Only users without an active VIP see the price box; for VIP users its labels stay unset
        // until a plan is clicked.
        if (!UserSession.isVipActive()){
            layoutCoupon.setVisibility(View.VISIBLE);
            //原价=当前数值+20
            int originalPrice = (int) Double.parseDouble(member.price) + 20;
            tvOriginalValue.setText(getString(R.string.time_price, String.valueOf(originalPrice)));
            tvActualPaymentPrice.setText(member.price);
        }

    }

    /**
     * Uses the order banners already held in SliderHolder. orderBannersShown then makes later
     * banner events be ignored.
     */
    private void loadOrderBanner() {
        if (SliderHolder.getSliderDatas() != null) {
            showBanners(SliderHolder.getSliderDatas().getOrder());
            orderBannersShown = true;
        }
    }

    /**
     * A null or empty list hides the banner. Clicks route through onBannerClick, and page changes
     * log banner_show only while the page is resumed, so pages that turn while it is paused are
     * not counted.
     */
    private void showBanners(List<SliderDatas.BannerBean> bannerBeans) {
        if (bannerBeans != null && bannerBeans.size() > 0) {
            bannerAdapter = new BannerImageAdapter(bannerBeans, this, true);
            vipBanner.setAdapter(bannerAdapter);
            vipBanner.setIndicator(new CircleIndicator(this));
            vipBanner.setOnBannerListener((data, position) -> onBannerClick(bannerBeans, data, position));
            vipBanner.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                        EventTracker.onEventWithParam(AppContext.getContext(), "banner_show", "type", "vip_" + bannerBeans.get(position).getId());
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            vipBanner.setPageTransformer(new DepthPageTransformer());
        } else {
            vipBanner.setVisibility(View.GONE);
        }

    }


    /**
     * Both callbacks funnel into handleBuyResponse, with null standing for any request error.
     */
    public void buy(int id, String product_type, int member_level_id) {
        ApiClient.create(PdfApiService.class).buyVip(id, product_type, member_level_id).compose(ApiTransformer.getInstance().transformer()).subscribe(new RequestCallback<VipPayResponse>() {
            @Override
            public void onError(String error) {
                handleBuyResponse(null);
            }

            @Override
            public void onSuccess(VipPayResponse payInfo) {
                handleBuyResponse(payInfo);
            }
        });
    }

    /**
     * For Alipay, native pay info is an order string for PayTask, and other pay info is a URL
     * loaded into a WebView whose client hands wallet schemes to the system. For WeChat, native
     * pay info is JSON copied field by field onto a PayReq. Non-native WeChat responses only
     * dismiss the dialog.
     */
    private void handleBuyResponse(VipPayResponse response) {
        if (response == null) {
            loadingDialog.dismiss();
            ToastUtils.show("购买失败");
            return;
        }
        if (payType.equals(aliPayType)) {
            if (TextUtils.isEmpty(response.getPayInfo())) {
                loadingDialog.dismiss();
                ToastUtils.show("购买失败");
                return;
            }
            if (response.getIsNative() == 1) {
                // payV2 returns its result directly and so waits for the payment to end, which is
                // why it runs on a new thread instead of the main thread.
                Runnable payRun = new Runnable() {
                    String payInfo = response.getPayInfo();

                    @Override
                    public void run() {
                        //构造PayTask 对象
                        PayTask alipay = new PayTask(VipActivity.this);
                        loadingDialog.dismiss();
                        //调用支付接口，获取支付结果
                        Map<String, String> result = alipay.payV2(payInfo, true);
                        // The result is posted back to the main thread because handleAliPayResult
                        // updates views and shows toasts.
                        runOnUiThread(() -> forwardResult(result));
                    }

                    private void forwardResult(Map<String, String> result) {
                        handleAliPayResult(result);
                    }
                };
                new Thread(payRun).start();
            } else {
                // The WebView is never added to a layout; it only loads the pay URL so
                // PayUrlClient can catch a wallet redirect.
                WebView webView = new WebView(this);
                setupWebView(webView);
                webView.loadUrl(response.getPayInfo());
            }
        } else {
            if (response.getIsNative() == 1) {
                PayReq req = new PayReq();
                WxPayModel wxPayModel = new Gson().fromJson(response.getPayInfo(), WxPayModel.class);
                req.appId = wxPayModel.getAppid();
                req.partnerId = wxPayModel.getPartnerid();
                req.prepayId = wxPayModel.getPrepayid();
                req.nonceStr = wxPayModel.getNoncestr();
                req.timeStamp = wxPayModel.getTimestamp();
                req.packageValue = wxPayModel.getPackageName();
                req.sign = wxPayModel.getSign();
                req.extData = "app data";
                api.sendReq(req);
                loadingDialog.dismiss();
            } else {
                loadingDialog.dismiss();
            }
        }

    }

    private void setupWebView(WebView webView) {
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webView.setWebViewClient(new PayUrlClient());

    }

    /**
     * Opens weixin, alipay and alipays URLs through the system with ACTION_VIEW and reports them
     * handled, so the WebView does not try to load them itself. Any other URL falls to the default
     * handling.
     */
    public class PayUrlClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {

            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("weixin://") || url.startsWith("alipay://") || url.startsWith("alipays://")) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                VipActivity.this.startActivity(intent);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }


    }
}

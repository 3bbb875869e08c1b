/*
 * Base for content fragments that combines a cached root view, ButterKnife binding, status bar
 * adjustment, a loading dialog, RxJava subscription tracking, toast helpers and a connectivity
 * broadcast receiver. onCreate registers the receiver, onCreateView inflates or reuses the root
 * view, and onViewCreated runs the subclass hooks. onDestroyView and onDestroy undo these steps.
 * Back handling pops the fragment back stack and, when the host is a BaseMvpActivity, updates its
 * currentFragment.
 */
package app.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ft.extraslib.NetworkChangeReceiver;
import com.ft.extraslib.R;
import com.ft.extraslib.base.BaseMvpActivity;
import com.gyf.immersionbar.ImmersionBar;

import app.core.base.dialog.LoadingDialog;

import app.base.util.KeyboardUtils;
import app.base.util.StatusBarUtils;
import app.core.base.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public abstract class BaseFragment extends Fragment implements View.OnTouchListener, BaseView, NetworkChangeReceiver.NetworkStateListener {

    /**
     * The view with id B4 in the layout, or null. When present it is handed to
     * ImmersionBar.setTitleBar on view creation and on each configuration change.
     */
    public View contentView;
    private LoadingDialog loadingDialog;
    /**
     * Created on the first addSubscription, so it stays null for fragments that never subscribe.
     */
    private CompositeDisposable subscriptions;
    /**
     * Kept across view destruction. onCreateView inflates only when this is null, so the same view
     * tree and its state come back when the fragment returns from the back stack.
     */
    private View rootView;
    private Unbinder unbinder;

    private IntentFilter networkFilter;
    private NetworkChangeReceiver networkReceiver;

    public abstract int getLayoutId();

    public abstract void initViews(View rootView);

    public abstract void initData();

    public abstract void initListeners(View rootView);

    private void adjustStatusBar() {
        if (contentView != null) {
            ImmersionBar.setTitleBar(this, contentView);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustStatusBar();
    }

    public boolean isCachePage() {
        return false;
    }

    /**
     * 关闭当前Fragment（弹栈）
     */
    public void popToPreviousFragment() {
        // Returns early when the fragment is detached and getFragmentManager gives null.
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }

        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseMvpActivity) {
                // The new current fragment is the second from the end of the manager's list, the
                // one shown once the top is popped. Example: with [A, B, C], size is 3 and
                // currentFragment becomes B at index 1. A fragment there that is not a
                // BasePresenterFragment throws ClassCastException, which is swallowed so the pop
                // still happens.
                final List<Fragment> fragments = manager.getFragments();
                final int size = fragments.size();
                if (size >= 2) {
                    ((BaseMvpActivity) activity).currentFragment = (BasePresenterFragment) fragments.get(size - 2);
                }
            }
        } catch (Exception ignore) {

        }

        //将上一个fragment的层级下拉回来(从stack里面删除了)
        manager.popBackStackImmediate();
    }

    public void popAllFragments() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) return;

        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseMvpActivity) {
                final List<Fragment> fragments = manager.getFragments();
                if (fragments.size() >= 1) {
                    ((BaseMvpActivity) activity).currentFragment = (BasePresenterFragment) fragments.get(0);
                }
            }
        } catch (Exception ignore) {
        }

        // Pops one entry at a time until the count reaches zero; currentFragment was already set
        // to the fragment at index 0.
        while (manager.getBackStackEntryCount() != 0) {
            manager.popBackStackImmediate();
        }
    }

    /**
     * Any failure, including a null manager when detached, reports 0, which makes handleBack fall
     * back to the activity.
     */
    public int getBackStackCount() {
        try {
            return getFragmentManager().getBackStackEntryCount();
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    public void showLoadingDialog() {
        // A dialog from an earlier call is dismissed first, so none is left on screen without a
        // reference.
        dismissLoadingDialog();
        loadingDialog = new LoadingDialog();
        loadingDialog.show(false, getFragmentManager());
    }

    public void dismissLoadingDialog() {
        // dismissAllowingStateLoss lets this run even after the activity has saved its state.
        if (loadingDialog != null) {
            loadingDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Null is ignored; the composite is made on first use.
     */
    public void addSubscription(Disposable subscription) {
        if (subscription == null) return;
        if (this.subscriptions == null) this.subscriptions = new CompositeDisposable();

        this.subscriptions.add(subscription);
    }

    /**
     * delete takes the subscription out without disposing it, and it is then disposed here, so it
     * is disposed once. Calls made before any add, or with null, do nothing.
     */
    public void removeSubscription(Disposable subscription) {
        if (this.subscriptions == null || subscription == null) return;

        this.subscriptions.delete(subscription);
        subscription.dispose();
    }

    /**
     * After dispose the composite disposes anything added to it immediately, so subscriptions
     * added after onDestroy are disposed at once.
     */
    public void disposeAll() {
        if(subscriptions != null)
            subscriptions.dispose();
    }

    /**
     * Subclass hooks run after the view exists, in this order: initViews, initData, initListeners,
     * then initEventBus and onLazyLoad, which do nothing unless overridden.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        initData();
        initListeners(view);
        initEventBus();
        onLazyLoad();
    }

    public void initEventBus() {
    }

    public void onLazyLoad() {
    }

    public void onListLoaded(List<DataItem> list) {
    }

    public void onError(Throwable e) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listens for connectivity change broadcasts; the receiver reports back to this fragment's
        // networkAvailable and networkDisConnect.
        networkFilter = new IntentFilter();
        networkFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        // Errors from unregistering or registering are swallowed, so a missing context leaves the
        // fragment without network callbacks instead of failing onCreate.
        try{
            if(networkReceiver != null)
                getContext().unregisterReceiver(networkReceiver);
        }catch (Exception ignore){}
        networkReceiver = new NetworkChangeReceiver();
        networkReceiver.setListener(this);
        try{
            if(networkReceiver != null)
                getContext().registerReceiver(networkReceiver, networkFilter);
        }catch (Exception ignore){}
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }

        // The root consumes touches (see onTouch) and is bound again on every call, because
        // onDestroyView unbinds it.
        rootView.setOnTouchListener(this);
        unbinder = ButterKnife.bind(this, rootView);

        contentView = rootView.findViewById(R.id.B4);
        adjustStatusBar();
        StatusBarUtils.setStatusBarMode(getActivity(), true);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Skipped when getContext is null, as it is after detach.
        if(getContext() != null)
            getContext().unregisterReceiver(networkReceiver);
        disposeAll();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        if(unbinder != null) unbinder.unbind();
        // Detaching the cached view lets a later onCreateView add it to a new container. When the
        // whole screen is destroyed the container has already let it go.
        if (rootView != null && rootView.getParent() != null)
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        super.onDestroyView();

    }

    @Override
    public void showToast(final String message) {
        // Toasts go out on the main thread; from any other thread the call is posted there through
        // the RxAndroid main scheduler.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.show(message);
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                ToastUtils.show(message);
            });
        }
    }

    @Override
    public void showToastLong(final String message) {
        // Same as showToast, shown for the long duration.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.show(message, Toast.LENGTH_LONG);
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                ToastUtils.show(message, Toast.LENGTH_LONG);
            });
        }
    }

    @Override
    public void showLoading() {
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showServerApiError() {
        // With a connectivity service it checks the active network. If that network is available
        // it only sets the shared NetworkChangeReceiver.isNetworkAvailable flag to true; otherwise
        // it shows a fixed no-network message and sets the flag to false. Without the service it
        // shows the M0 string.
        ConnectivityManager conn = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (conn != null) {
            NetworkInfo info = conn.getActiveNetworkInfo();
            if(info != null && info.isAvailable()) {
                NetworkChangeReceiver.isNetworkAvailable = true;
            }else{
                showToast("\u5f53\u524d\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u8bbe\u7f6e");
                NetworkChangeReceiver.isNetworkAvailable = false;
            }
        } else
            showToast(getString(R.string.M0));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Hides the soft keyboard when a finger lifts anywhere on the root. Returning true keeps
        // the touch from reaching views behind it.
        if (event.getAction() == MotionEvent.ACTION_UP) KeyboardUtils.hideSoftInput(getActivity());
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void networkAvailable() {

    }

    @Override
    public void networkDisConnect() {

    }

    /**
     * With back stack entries it pops one; otherwise it forwards to the activity's onBackPressed,
     * unless the activity is null or finishing.
     */
    public void handleBack(){
        if(getBackStackCount() > 0){
            popToPreviousFragment();
        }else{
            FragmentActivity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.onBackPressed();
            }
        }
    }
}

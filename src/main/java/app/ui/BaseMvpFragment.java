/*
 * Builds on BaseLayoutFragment with presenters, a connectivity broadcast receiver, toast helpers,
 * a loading dialog and back-stack navigation. The receiver lives from onCreate to onDestroy, and
 * the presenters from onCreateView to onDestroyView. On teardown, presenters are detached before
 * the superclass unbinds views and leaves EventBus. Back handling pops the fragment back stack
 * and, when the host is a BaseMvpActivity, sets its currentFragment to the fragment that will be
 * on top.
 */
package app.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ft.extraslib.NetworkChangeReceiver;
import com.ft.extraslib.R;
import com.ft.extraslib.base.BaseMvpActivity;

import app.core.base.dialog.LoadingDialog;

import app.core.base.util.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMvpFragment extends BaseLayoutFragment implements BaseView,NetworkChangeReceiver.NetworkStateListener{

    private LoadingDialog loadingDialog;
    public List<BasePresenter> presenters;//ui要用到的presenter集合
    private NetworkChangeReceiver networkReceiver;
    private IntentFilter networkFilter;

    public abstract void initPresenters(List<BasePresenter> presenters);

    /**
     * Removing from index 0 until the list is empty gives each presenter one detachView and one
     * destroy call, in list order.
     */
    private void detachPresenters() {
        if (presenters != null) {
            while (!presenters.isEmpty()) {
                BasePresenter presenter = presenters.get(0);
                presenter.detachView();
                presenter.destroy();
                presenters.remove(0);
            }
        }
    }

    /**
     * initPresenters fills the list, then each presenter gets attachView(this); the list survives
     * between views and is emptied by detachPresenters.
     */
    private void attachPresenters() {
        if (presenters == null) {
            presenters = new ArrayList<>();
        }
        initPresenters(presenters);
        if (presenters != null) {
            for (BasePresenter presenter : presenters) {
                presenter.attachView(this);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showToast(String msg) {
        // Toasts are shown on the main thread; calls from other threads are posted there.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.show(msg);
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                ToastUtils.show(msg);
            });
        }
    }

    @Override
    public void showToastLong(String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.show(msg, Toast.LENGTH_LONG);
        } else {
            AndroidSchedulers.mainThread().scheduleDirect(() -> {
                ToastUtils.show(msg, Toast.LENGTH_LONG);
            });
        }
    }

    @Override
    public void showServerApiError() {
        // If the active network is available it only sets the shared flag to true. With no such
        // network it toasts a fixed no-network message and sets the flag to false. With no
        // connectivity service it toasts the M0 string.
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
    public void networkDisConnect() {

    }

    @Override
    public void networkAvailable() {

    }

    public boolean isCachePage() {
        return false;
    }

    /**
     * Returns 0 on any failure, including a null manager after detach, so handleBack falls back to
     * the activity.
     */
    public int getBackStackCount() {
        try {
            return getFragmentManager().getBackStackEntryCount();
        } catch (Exception ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    /**
     * Uses dismiss, which, unlike the dismissAllowingStateLoss used in BaseFragment, is subject to
     * the fragment manager's saved-state check.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 关闭当前Fragment（弹栈）
     */
    public void popToPreviousFragment() {
        FragmentManager manager = getFragmentManager();
        if (manager == null) {
            return;
        }

        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseMvpActivity) {
                // Example: with [A, B, C] in the manager, currentFragment becomes B, the fragment
                // below the one being popped. A fragment there that is not a BasePresenterFragment
                // throws ClassCastException, which is swallowed so the pop still runs.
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

    /**
     * One back-stack entry is popped when any exist; otherwise the activity handles back, unless
     * it is null or finishing.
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


    public void showLoadingDialog() {
        // Each call creates and shows a new dialog, and only the latest one is kept in
        // loadingDialog.
        loadingDialog = new LoadingDialog();
        loadingDialog.show(false, getFragmentManager());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The receiver reports connectivity changes to networkAvailable and networkDisConnect,
        // which do nothing here unless a subclass overrides them.
        networkFilter = new IntentFilter();
        networkFilter.addAction(android.net.ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        networkReceiver.setListener(this);
        getContext().registerReceiver(networkReceiver, networkFilter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Presenters are attached before super.onCreateView, where initViews, initData and
        // initListeners run, so those hooks can use them.
        attachPresenters();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Presenters are detached first, while views are still bound; the superclass then
        // unregisters from EventBus, unbinds and detaches the view.
        detachPresenters();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Paired with the registration in onCreate: the view may be destroyed and made again
        // (back stack) in between.
        getContext().unregisterReceiver(networkReceiver);
        super.onDestroy();
    }


    /**
     * currentFragment is set to index 0, the fragment left once every back-stack entry is popped;
     * popping repeats until the count is zero.
     */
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

        while (manager.getBackStackEntryCount() != 0) {
            manager.popBackStackImmediate();
        }
    }
}

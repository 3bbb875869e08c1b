/*
 * Extends the dialog base with presenters plus toast and server-error handling. onCreateView first
 * lets the subclass fill the presenter list and attaches each presenter to this view. It then
 * registers with EventBus and lets the base inflate the layout and run its hooks. onDestroyView
 * detaches and destroys every presenter before unregistering and tearing down the view.
 */
package app.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ft.extraslib.NetworkChangeReceiver;
import com.ft.extraslib.R;

import app.core.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Dialog base that adds presenters and EventBus.getDefault() registration for the view's lifetime.
 */
public abstract class BaseMvpDialog extends BaseDialogFragment implements BaseView {

    public List<BasePresenter> presenters;

    public abstract void initPresenters(List<BasePresenter> presenters);

    /**
     * Takes from the front until the list is empty, so each presenter is detached, destroyed and
     * removed once, leaving the list empty for the next attach.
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
     * The list is kept between views; initPresenters adds to it, and every entry then gets
     * attachView(this).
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
    public void showToast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showToastLong(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void showServerApiError() {
        // Same connectivity check and messages as in BaseFragment.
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Presenters are attached before super.onCreateView, so they are ready when initViews,
        // initListeners and initData run there.
        attachPresenters();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        detachPresenters();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}

/*
 * Subclasses supply a layout and override initView. onCreate sets the layout and binds views
 * before initView runs, and screens call showLoading, hideLoading and addSubscription while alive.
 * onDestroy disposes the subscriptions, unbinds the views and unregisters from EventBus.
 */
package com.ft.extraslib.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import app.core.base.dialog.LoadingDialog;
import app.ui.BasePresenterFragment;
import app.ui.DataItem;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Activity base: layout from getLayoutId (none when 0), bindings, initView, one loading dialog and
 * a subscription group disposed with the activity.
 */
public abstract class BaseMvpActivity extends AppCompatActivity {

    public BasePresenterFragment currentFragment;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private LoadingDialog loadingDialog;
    private Unbinder unbinder;

    public abstract int getLayoutId();

    public void initView() {
    }

    public void onListLoaded(List<DataItem> list) {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView and binding and leaves unbinder null; initView
        // still runs.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            unbinder = ButterKnife.bind(this);
        }
        initView();
    }

    public void showLoading() {
        showLoadingWithText(null);
    }

    /** A fresh dialog each time; an earlier one still up is closed first. */
    public void showLoadingWithText(String text) {
        // Without this, an earlier dialog would stay on screen with no field left to dismiss it.
        hideLoading();
        loadingDialog = new LoadingDialog();
        loadingDialog.setText(text);
        loadingDialog.show(false, getSupportFragmentManager());
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            // A destroyed screen has taken its dialog away already (a worker may end after the
            // user left).
            if (!isDestroyed()) loadingDialog.dismissAllowingStateLoss();
            // Cleared either way, so a second hideLoading does nothing.
            loadingDialog = null;
        }
    }

    public void addSubscription(Disposable subscription) {
        // Once onDestroy has disposed the group, RxJava disposes anything added later straight
        // away.
        subscriptions.add(subscription);
    }

    public void goToNextFragment(Fragment from, Fragment to) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (from != null) {
            // Hidden rather than removed, so its view and state remain for when the back stack
            // pops.
            transaction.hide(from);
        }
        // The new fragment goes into the activity's content root. addToBackStack lets back undo
        // both the add and the hide, and a commit made after state saving may be lost on restore.
        transaction.add(android.R.id.content, to).addToBackStack(null).commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        subscriptions.dispose();
        if (unbinder != null) unbinder.unbind();
        // Checked because subclasses need not have registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}

/*
 * Base for fragments that inflate a fresh layout on every onCreateView, bind it with ButterKnife
 * and hide the keyboard on touch. It runs initViews, initData and initListeners before registering
 * with EventBus. When the view is destroyed it unregisters, unbinds and detaches the inflated view
 * from its parent.
 */
package app.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.base.util.KeyboardUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * View base without the network receiver. It registers with EventBus.getDefault() for the view's lifetime.
 */
public abstract class BaseLayoutFragment extends BaseSupportFragment implements View.OnTouchListener{

    private Unbinder unbinder;
    /**
     * Replaced on each onCreateView, unlike BaseFragment, which reuses its root view.
     */
    private View inflatedView;
    public View rootView;

    public abstract int getLayoutId();

    public abstract void initData();

    public abstract void initViews(View rootView);

    public abstract void initListeners(View rootView);

    private void updateLayout() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateLayout();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        inflatedView = inflater.inflate(getLayoutId(), container, false);
        inflatedView.setOnTouchListener(this);
        unbinder = ButterKnife.bind(this, inflatedView);
        // The hooks run inside onCreateView, before the view is returned to the fragment manager;
        // updateLayout also runs here and on each configuration change.
        initViews(inflatedView);
        initData();
        initListeners(inflatedView);
        updateLayout();
        // Registration is paired with the removal in onDestroyView. Both are guarded by the same
        // isRegistered(this) test.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return inflatedView;
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(unbinder != null) unbinder.unbind();
        // Takes the inflated view out of its parent so the parent no longer holds it after the
        // view is destroyed.
        if (inflatedView != null) {
            ((ViewGroup) inflatedView.getParent()).removeView(inflatedView);
        }
        super.onDestroyView();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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
    public boolean onTouch(View v, MotionEvent event) {
        // As in BaseFragment, the keyboard is hidden on finger up and the touch is consumed so it
        // does not pass to views behind.
        if (event.getAction() == MotionEvent.ACTION_UP) KeyboardUtils.hideSoftInput(getActivity());
        return true;
    }
}

/*
 * Adds a presenter list to BaseFragment. The list is filled by initPresenters and attached to this
 * view when the view is created, then detached and destroyed when the view goes away.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePresenterFragment extends BaseFragment {
    public List<BasePresenter> presenters;

    public abstract void initPresenters(List<BasePresenter> presenters);

    /**
     * Each presenter gets detachView and then destroy, taken from index 0 until the list is empty.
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

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Attached before super.onCreateView, so presenters exist when onViewCreated runs the init
        // hooks.
        attachPresenters();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        detachPresenters();
        super.onDestroyView();
    }
}

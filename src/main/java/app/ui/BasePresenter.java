/*
 * Keeps the current screen for subclasses; view is null before attachView and after detachView,
 * and destroy does nothing here.
 */
package app.ui;

/**
 * Presenter base: holds the attached view between attachView and detachView.
 */
public class BasePresenter {

    protected BaseView view;

    public void attachView(BaseView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void destroy() {
    }
}

/*
 * Screen-side calls a presenter makes for messages, the loading state and a server error.
 */
package app.ui;

/**
 * What a presenter may ask of its screen.
 */
public interface BaseView {

    void showToast(String message);

    void showToastLong(String message);

    void showLoading();

    void hideLoading();

    void showServerApiError();
}

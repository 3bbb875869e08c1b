/*
 * Receives the result of the Excel OCR request that ImageCropActivity.convertToExcel starts. A
 * detection is handed to an ExcelWriter, and a failure dismisses the dialog and hides loading. It
 * keeps the activity and the saved crop path, which the later preview step needs.
 */
package com.ft.pdf.documentscanner;

import com.ft.pdf.bean.response.OcrDetection;

import app.callback.ProgressCallback;

import io.reactivex.schedulers.Schedulers;

public class ExcelCallback implements ProgressCallback<OcrDetection> {

    public final ImageCropActivity activity;
    public final String sourcePath;

    public ExcelCallback(ImageCropActivity activity, String data) {
        this.activity = activity;
        sourcePath = data;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void onFailure() {
        // onFailure only dismisses the dialog and hides loading; the shown code opens no other
        // screen from here.
        ImageCropActivity.onExcelConvertFailed(activity);
        activity.hideLoading();
    }

    @Override
    public void onSuccess(OcrDetection data) {
        // Decoding and writing the file run on the computation scheduler, off the calling thread.
        Schedulers.computation().scheduleDirect(new ExcelWriter(this, data));
    }

    @Override
    public void onProgress(String filePath, double fraction) {

    }
}

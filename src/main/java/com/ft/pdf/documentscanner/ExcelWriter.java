/*
 * Decodes the Excel payload of an OCR detection into a new .xls file in the Excel directory, named
 * by the current millisecond time. It then posts an ExcelPreviewTask back to the crop screen.
 */
package com.ft.pdf.documentscanner;

import com.ft.pdf.bean.response.OcrDetection;

import app.core.files.util.PathUtils;
import app.pdf.util.FileUtils;

import java.io.File;

public class ExcelWriter implements Runnable {

    public final ExcelCallback callback;
    public final OcrDetection detection;

    public ExcelWriter(ExcelCallback callback, OcrDetection detection) {
        this.callback = callback;
        this.detection = detection;
    }

    @Override
    public void run() {
        final String base64 = detection.getExcelBase64();
        final String path = PathUtils.getExcelDir() +
                File.separator + System.currentTimeMillis() + ".xls";

        FileUtils.createFile(path, false);

        boolean writeFileSuccess = FileUtils.writeBase64ToFile(base64, path);
        // Posting through the reset button view is only a way to reach the main thread; the task
        // gets the write result and the path.
        callback.activity.ivResetCrop.post(
                new ExcelPreviewTask(this, writeFileSuccess, path));
    }
}

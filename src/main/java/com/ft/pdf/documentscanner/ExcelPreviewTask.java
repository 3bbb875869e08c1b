/*
 * Posted by ExcelWriter to the main thread's view queue once the file write ends. It always
 * dismisses the loading dialog. Only when the write succeeded does it open the Excel preview with
 * the new file and the source crop, then close the crop screen.
 */
package com.ft.pdf.documentscanner;

import com.ft.pdf.ui.convert.ExcelPreviewActivity;

public class ExcelPreviewTask implements Runnable {

    public final ExcelWriter writer;
    public final boolean success;
    public final String excelPath;

    public ExcelPreviewTask(ExcelWriter writer, boolean success, String excelPath) {
        this.writer = writer;
        this.success = success;
        this.excelPath = excelPath;
    }

    @Override
    public void run() {
        ImageCropActivity.onExcelWritten(writer.callback.activity);
        if (success) {
            ExcelPreviewActivity.start(writer.callback.activity,
                    excelPath, writer.callback.sourcePath);

            writer.callback.activity.finish();
        }
    }

}

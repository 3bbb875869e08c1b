/*
 * Stand-in for the Tencent TBS (X5) document reader view (not served). A plain reader: it shows the
 * file's name and, for a PDF, the text pdfbox-android extracts from it.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import java.io.File;
import java.util.Arrays;

public class TbsReaderView extends FrameLayout {
    private final TextView textView;
    private String fileType;

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        textView = new TextView(context);
        addView(textView);
    }

    public boolean preOpen(String fileType, boolean unused) {
        this.fileType = fileType.toLowerCase();
        return Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt").contains(this.fileType);
    }

    /**
     * Shows only the file's name and, for a PDF, its extracted text or the error message, while
     * the TBS reader renders the document itself.
     */
    public void openFile(Bundle bundle) {
        File file = new File(bundle.getString("filePath"));
        String text = file.getName();
        if ("pdf".equals(fileType)) {
            try (PDDocument document = PDDocument.load(file)) {
                text += "\n\n" + new PDFTextStripper().getText(document);
            } catch (Exception e) {
                text += "\n\n" + e.getMessage();
            }
        }
        textView.setText(text);
    }

    public void onStop() {
    }
}

package com.ft.pdf.ui;

import static com.ft.pdf.ui.PdfScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;

import com.ft.pdf.bean.Task;
import com.ft.pdf.dialog.OutputChooseDialog;
import com.ft.pdf.file.TaskUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Job 11: extract a PDF's text, edit it, copy it, save it as a task, export it. */
@RunWith(RobolectricTestRunner.class)
public class TextStripTest {

    @Test
    public void extractsEditsCopiesAndSaves() throws Exception {
        File pdf = samplePdf("text.pdf", "Hello strip");
        TextStripActivity.start(host(), pdf.getPath());
        TextStripActivity strip = next(TextStripActivity.class);
        tap(strip.tvStart);

        StripResultActivity result = next(StripResultActivity.class);
        assertTrue(result.edText.getText().toString().contains("Hello strip"));
        click(result, "编辑");
        assertTrue(result.edText.isEnabled());
        result.edText.setText("Edited text");
        click(result, "复制");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Edited text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(result, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Task task = TaskUtils.getAllFiles().get(0);
        assertEquals(10, task.getTaskType());
        assertEquals("Edited text", task.getResult());
        assertEquals(pdf.getPath(), task.getPdfPath());
        click(result, "导出");
        assertTrue(ShadowDialog.getLatestDialog() instanceof OutputChooseDialog);
    }
}

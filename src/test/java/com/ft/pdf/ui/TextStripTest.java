/*
 * Covers TextStripActivity and StripResultActivity. A one-page PDF has its text extracted in the
 * background. The result screen's edit, copy, save and export buttons are then pressed in turn,
 * checking the clipboard, the saved task of type 10 and the export dialog. A second test passes a
 * file that isn't a PDF and expects the error toast with the loading dialog removed.
 */
package com.ft.pdf.ui;

import static com.ft.pdf.ui.PdfScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Extract a PDF's text, edit it, copy it, save it as a task, export it. */
@RunWith(RobolectricTestRunner.class)
public class TextStripTest {

    @Test
    public void extractsEditsCopiesAndSaves() throws Exception {
        File pdf = samplePdf("text.pdf", "Hello strip");
        TextStripActivity.start(host(), pdf.getPath());
        TextStripActivity strip = next(TextStripActivity.class);
        tap(strip.tvStart);
        // Extraction runs in the background. The wait ends once the result screen is started, and
        // the intent is left for next().
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // When extraction has finished, no open descriptor may still point at the source PDF.
        assertFalse("the PDF is closed", held(pdf));

        StripResultActivity result = next(StripResultActivity.class);
        assertTrue(result.edText.getText().toString().contains("Hello strip"));
        click(result, "编辑");
        // The text field becomes editable only after the 编辑 button is pressed.
        assertTrue(result.edText.isEnabled());
        // The copy and save steps below must use this edited text, not the extracted text.
        result.edText.setText("Edited text");
        click(result, "复制");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Edited text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(result, "保存");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // The first saved entry must be this save: type 10, with the edited text as its result and
        // the source PDF as its path.
        Task task = TaskUtils.getAllFiles().get(0);
        assertEquals(10, task.getTaskType());
        assertEquals("Edited text", task.getResult());
        assertEquals(pdf.getPath(), task.getPdfPath());
        click(result, "导出");
        assertTrue(ShadowDialog.getLatestDialog() instanceof OutputChooseDialog);
    }

    @Test
    public void aDamagedFileEndsTheLoadingWithAMessage() throws Exception {
        File damaged = new File(RuntimeEnvironment.getApplication().getFilesDir(), "damaged.pdf");
        // The file holds only ASCII text and no PDF header, so loading it fails.
        Files.write(damaged.toPath(), "not a PDF".getBytes(StandardCharsets.US_ASCII));
        TextStripActivity.start(host(), damaged.getPath());
        TextStripActivity strip = next(TextStripActivity.class);
        tap(strip.tvStart);
        // No screen is started on failure, so the wait is on the toast instead of on a started
        // activity.
        waitFor(() -> "加载pdf出错，请重试".equals(ShadowToast.getTextOfLatestToast()));
        assertNull("the loading text is gone", strip.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
    }
}

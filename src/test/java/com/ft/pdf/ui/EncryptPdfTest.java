/*
 * Drives the encrypt flow from start to finish. FindPDFActivity, started with 8, picks a plain
 * PDF; EncryptedPdfActivity takes an open and an edit password; and the task on the result screen
 * points at the new file. PDFBox then checks that output directly. Finally the viewer opens it and
 * must reject a wrong password, then hide its password panel once the right one is entered.
 */
package com.ft.pdf.ui;

import static com.ft.pdf.ui.PdfScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.View;

import com.ft.pdf.bean.Task;
import com.ft.pdf.ui.convert.FindPDFActivity;
import com.ft.pdf.ui.convert.PDFConvertSucActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.encryption.InvalidPasswordException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Encrypt a PDF with an open and an edit password, then open it in the viewer. */
@RunWith(RobolectricTestRunner.class)
public class EncryptPdfTest {

    @Test
    public void encryptsAndTheViewerRefusesAWrongPassword() throws Exception {
        File pdf = samplePdf("plain.pdf", "Secret text");
        FindPDFActivity.start(host(), 8);
        // The value 8 passed to FindPDFActivity must come back as the task type on the result
        // screen.
        pick(next(FindPDFActivity.class), pdf);

        EncryptedPdfActivity encrypt = next(EncryptedPdfActivity.class);
        assertEquals("plain.pdf", encrypt.tvFileName.getText().toString());
        encrypt.edOpenPwd.setText("open123");
        encrypt.edEditPwd.setText("edit456");
        tap(encrypt.tvStart);

        PDFConvertSucActivity result = next(PDFConvertSucActivity.class);
        Task task = (Task) result.getIntent().getSerializableExtra("task");
        assertEquals(8, task.getTaskType());
        // The source file must not still be held open once encryption has finished.
        assertFalse("the chosen PDF is closed", held(new File(task.getOriginPDFPath())));
        File out = new File(task.getPdfPath());
        // Loading the file with no password must throw InvalidPasswordException. Reaching fail
        // means the file was written without encryption.
        try (PDDocument ignored = PDDocument.load(out)) {
            fail("an encrypted PDF opened without its password");
        } catch (InvalidPasswordException expected) {
        }
        try (PDDocument doc = PDDocument.load(out, "open123")) {
            assertTrue(doc.isEncrypted());
        }
        // The edit password must also open the file and yield the original page text.
        assertTrue(text(out, "edit456").contains("Secret text"));

        tap(result.tvRead);
        PDFViewerActivity viewer = next(PDFViewerActivity.class);
        viewer.edInput.setText("wrong");
        tap(viewer.tvStart);
        assertEquals("密码错误，请重试", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, viewer.inputPwdLayout.getVisibility());

        // The looper is idled before the second try, so the toast and any work the failed attempt
        // queued have settled.
        idle();
        viewer.edInput.setText("open123");
        tap(viewer.tvStart);
        assertEquals(View.GONE, viewer.inputPwdLayout.getVisibility());
    }
}

/*
 * Runs the PDF-to-Word flow against the test server that AppTestSupport starts. App init info is
 * fetched and stored, a logged-in user is made paid, and a one-page PDF is picked with 5 as the
 * start code. After the background upload, conversion and download start the result screen, the
 * test checks the downloaded file, the saved task, the share type, and that the reader shows the
 * file's name.
 */
package com.ft.pdf.ui;

import static com.ft.pdf.ui.PdfScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ft.pdf.AppTestSupport;
import com.ft.pdf.bean.Task;
import com.ft.pdf.file.TaskUtils;
import com.ft.pdf.ui.convert.FindPDFActivity;
import com.ft.pdf.ui.convert.PDFConvertSucActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.api.PdfApiService;
import app.core.net.ApiClient;
import app.pdf.util.AppInitHolder;
import app.pdf.util.UserSession;

/** Pick a PDF, upload it, the server converts it, the Word file is downloaded, shared and shown. */
@RunWith(RobolectricTestRunner.class)
public class PdfToWordTest {

    @After
    public void tearDown() {
        UserSession.setUserInfo(null);
    }

    @Test
    public void convertsThroughTheServer() throws Exception {
        AppTestSupport.startServer();
        // blockingFirst fetches the init info synchronously, and it is stored in AppInitHolder
        // before any screen opens, so the screens find it already set.
        AppInitHolder.setAppInitInfo(ApiClient.create(PdfApiService.class).getAppInitInfo().blockingFirst().getData());
        vip(AppTestSupport.login("13800000006"));

        File pdf = samplePdf("report.pdf", "Quarterly report");
        // The 5 passed here is expected back as the saved task's type below.
        FindPDFActivity.start(host(), 5);
        pick(next(FindPDFActivity.class), pdf);
        // The upload, conversion and download all run in the background. The wait ends once any
        // screen is started, and the intent is left for next().
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);

        PDFConvertSucActivity result = next(PDFConvertSucActivity.class);
        File word = new File(result.getIntent().getStringExtra("wordFilePath"));
        assertTrue(word.length() > 0);
        // The result screen must show the downloaded file's own name.
        assertEquals(word.getName(), result.tvFileName.getText().toString());
        Task task = TaskUtils.getAllFiles().get(0);
        assertEquals(5, task.getTaskType());
        assertEquals(word.getPath(), task.getWordPath());

        AppTestSupport.clearFileProviderRoots();
        tap(result.tvExport);
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/msword", share.getType());
        tap(result.tvRead);
        DocumentReaderActivity reader = next(DocumentReaderActivity.class);
        // The reader must contain a text view whose whole text is the file name, because find()
        // only matches exact text.
        assertTrue(find(reader.layoutContainer, word.getName()) != null);
    }
}

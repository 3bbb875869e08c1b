/*
 * Tests the page-extraction screen: choosing thumbnails in SplitPDFActivity and exporting them as
 * a new PDF. It also tests the follow-up actions on SplitResultActivity: to images, to Word, text
 * extraction and save. The other tests build damaged inputs: a page that can't be rendered, a save
 * folder replaced by a plain file, and a 150-page file whose screen is closed while still loading.
 * They check the page order, the error toast with the loading dialog gone, and that the PDF ends
 * up closed. split() returns a screen whose thumbnails are already built.
 */
package com.ft.pdf.ui;

import static com.ft.pdf.ui.PdfScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ft.pdf.AppTestSupport;
import com.ft.pdf.bean.Task;
import com.ft.pdf.file.TaskUtils;
import com.ft.pdf.ui.convert.FindPDFActivity;
import com.ft.pdf.ui.convert.PDF2ImgResultActivity;
import com.ft.pdf.ui.convert.PDFConvertSucActivity;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.common.PDStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.files.util.PathUtils;

import app.pdf.util.UserSession;

/** Pick a PDF, choose pages on the thumbnails, export them as a new PDF; the result screen's reader and follow-ups. */
@RunWith(RobolectricTestRunner.class)
public class SplitPdfTest {

    @After
    public void tearDown() {
        UserSession.setUserInfo(null);
    }

    @Test
    public void exportsTheChosenPagesInOrder() throws Exception {
        AppTestSupport.startServer();
        vip(AppTestSupport.login("13800000008"));
        File pdf = samplePdf("three.pdf", "Alpha page", "Beta page", "Gamma page");
        // The 7 passed here is expected back as the saved task's type at the end.
        FindPDFActivity.start(host(), 7);
        pick(next(FindPDFActivity.class), pdf);

        SplitPDFActivity split = next(SplitPDFActivity.class);
        // The adapter is set only once the thumbnails are made in the background. The idle that
        // follows lets the grid lay out its rows, so findViewHolderForAdapterPosition returns
        // views rather than null.
        waitFor(() -> split.rvSplitPdf.getAdapter() != null);
        assertEquals(3, split.rvSplitPdf.getAdapter().getItemCount());
        idle();
        RecyclerView grid = split.rvSplitPdf;
        // The pages are tapped third then first. The text check below expects them in page order,
        // Alpha before Gamma, not in tap order.
        tap(grid.findViewHolderForAdapterPosition(2).itemView);
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        tap(split.tvMerge);

        // peek leaves the intent in place, so next() can still build the result screen from it
        // further down.
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        File out = new File(result.getStringExtra(SplitResultActivity.PDF_FILE_PATH));
        String text = text(out, "");
        assertTrue(text.indexOf("Alpha page") >= 0 && text.indexOf("Gamma page") > text.indexOf("Alpha page"));
        assertFalse(text.contains("Beta page"));

        SplitResultActivity done = next(SplitResultActivity.class);
        assertEquals(pdf.getName(), new File(result.getStringExtra(SplitResultActivity.ORIGIN_PDF_FILE_NAME)).getName());
        // The reader shows a single text view holding the file name, two newlines and the
        // extracted text. find() must match that whole string exactly.
        assertTrue("the reader shows the new file", find(done.layoutContainer, out.getName() + "\n\n" + text) != null);
        tap(done.tvPdf2pic);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The new file has two pages, so one image per page gives exactly two paths.
        assertEquals(2, next(PDF2ImgResultActivity.class).getIntent().getStringArrayListExtra("imgPathList").size());
        tap(done.tvPdf2word);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(new File(next(PDFConvertSucActivity.class).getIntent().getStringExtra("wordFilePath")).length() > 0);
        tap(done.textExtraction);
        TextStripActivity strip = next(TextStripActivity.class);
        assertEquals(out.getPath(), strip.getIntent().getStringExtra(TextStripActivity.FILE_PATH));

        // Saving stores the task and then starts PDFConvertSucActivity. The earlier intents were
        // all taken by next(), so the next started activity read below is the one this save
        // started.
        click(done, "保存");
        Task task = TaskUtils.getAllFiles().get(0);
        assertEquals(7, task.getTaskType());
        assertEquals(out.getPath(), task.getPdfPath());
        assertEquals(PDFConvertSucActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The split screen on a PDF, its thumbnails made. */
    private static SplitPDFActivity split(File pdf) throws Exception {
        // Starting with a path skips the picker, which lets the damaged files go straight to the
        // split screen.
        SplitPDFActivity.start(host(), pdf.getPath());
        SplitPDFActivity split = next(SplitPDFActivity.class);
        waitFor(() -> split.rvSplitPdf.getAdapter() != null);
        idle();
        return split;
    }

    @Test
    public void aPageWithoutThumbnailKeepsTheChoicesInLine() throws Exception {
        // the middle page's picture can't be drawn (an inline image with an unknown filter)
        File plain = samplePdf("plain.pdf", "Alpha page", "Beta page", "Gamma page");
        File pdf = new File(plain.getParent(), "damaged.pdf");
        try (PDDocument doc = PDDocument.load(plain)) {
            PDPage page = doc.getPage(1);
            PDStream image = new PDStream(doc);
            // The stream is added after the page's existing text stream, so the page keeps its
            // text and only drawing the thumbnail fails.
            try (OutputStream out = image.createOutputStream()) {
                out.write("BI /W 1 /H 1 /BPC 8 /CS /G /F /Unknown ID x EI\n".getBytes(StandardCharsets.US_ASCII));
            }
            List<PDStream> contents = new ArrayList<>();
            page.getContentStreams().forEachRemaining(contents::add);
            contents.add(image);
            // setContents replaces the page's contents with the original streams followed by the
            // added image stream.
            page.setContents(contents);
            doc.save(pdf);
        }
        SplitPDFActivity split = split(pdf);
        assertEquals(3, split.rvSplitPdf.getAdapter().getItemCount());
        // Position 2 must still select the third page even though the second page has no
        // thumbnail. The output must hold Gamma and not Beta.
        tap(split.rvSplitPdf.findViewHolderForAdapterPosition(2).itemView);
        tap(split.tvMerge);
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        String text = text(new File(result.getStringExtra(SplitResultActivity.PDF_FILE_PATH)), "");
        assertTrue(text, text.contains("Gamma page") && !text.contains("Beta page"));
    }

    @Test
    public void aFailedExportSaysSoAndEndsTheLoading() throws Exception {
        SplitPDFActivity split = split(samplePdf("two.pdf", "One", "Two"));
        tap(split.rvSplitPdf.findViewHolderForAdapterPosition(0).itemView);
        // the save folder can't be written: a plain file stands in its place
        File saveDir = new File(PathUtils.getSaveDir());
        // Both calls must succeed. Afterwards a plain file sits where the save folder was, so
        // nothing can be written inside it.
        assertTrue(saveDir.delete() && saveDir.createNewFile());
        tap(split.tvMerge);
        // The exact toast text is checked, so a change to that message breaks this test.
        assertEquals("提取页面出错，请重试", ShadowToast.getTextOfLatestToast());
        assertNull("the loading text is gone", split.getSupportFragmentManager().findFragmentByTag("LoadingDialog"));
    }

    @Test
    public void leavingWhileTheFileIsReadClosesIt() throws Exception {
        // Many pages keep the work running long enough for the screen to be closed before its grid
        // is built.
        String[] pages = new String[150];
        Arrays.fill(pages, "Page");
        File pdf = samplePdf("long.pdf", pages);
        SplitPDFActivity.start(host(), pdf.getPath());
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<SplitPDFActivity> screen = Robolectric.buildActivity(SplitPDFActivity.class, intent).setup();
        // the file is read, its grid not yet built (that waits on the main thread) when the user leaves
        long end = System.currentTimeMillis() + 60000;
        // This polls the private "pages" field by reflection on the test thread without idling the
        // looper. That way the grid-building step, which waits on the main thread, can't run
        // before the screen is destroyed.
        while (ReflectionHelpers.getField(screen.get(), "pages") == null && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        // pause, stop and destroy are run in the same order the system uses when a user leaves the
        // screen.
        screen.pause().stop().destroy();
        idle();
        // held() scans this process's open descriptors, so passing means no descriptor still
        // points at the PDF after the screen is destroyed.
        assertFalse("the file is closed", held(pdf));
    }
}

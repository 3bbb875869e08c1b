package com.ft.pdf.ui;

import static com.ft.pdf.ui.PdfScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.pdf.util.UserSession;

/** Job 8: pick a PDF, choose pages on the thumbnails, export them as a new PDF; the result screen's reader and follow-ups. */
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
        FindPDFActivity.start(host(), 7);
        pick(next(FindPDFActivity.class), pdf);

        SplitPDFActivity split = next(SplitPDFActivity.class);
        waitFor(() -> split.rvSplitPdf.getAdapter() != null);
        assertEquals(3, split.rvSplitPdf.getAdapter().getItemCount());
        idle();
        RecyclerView grid = split.rvSplitPdf;
        tap(grid.findViewHolderForAdapterPosition(2).itemView);
        tap(grid.findViewHolderForAdapterPosition(0).itemView);
        tap(split.tvMerge);

        Intent result = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        File out = new File(result.getStringExtra(SplitResultActivity.PDF_FILE_PATH));
        String text = text(out, "");
        assertTrue(text.indexOf("Alpha page") >= 0 && text.indexOf("Gamma page") > text.indexOf("Alpha page"));
        assertFalse(text.contains("Beta page"));

        SplitResultActivity done = next(SplitResultActivity.class);
        assertEquals(pdf.getName(), new File(result.getStringExtra(SplitResultActivity.ORIGIN_PDF_FILE_NAME)).getName());
        assertTrue("the reader shows the new file", find(done.layoutContainer, out.getName() + "\n\n" + text) != null);
        tap(done.tvPdf2pic);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(2, next(PDF2ImgResultActivity.class).getIntent().getStringArrayListExtra("imgPathList").size());
        tap(done.tvPdf2word);
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(new File(next(PDFConvertSucActivity.class).getIntent().getStringExtra("wordFilePath")).length() > 0);
        tap(done.textExtraction);
        TextStripActivity strip = next(TextStripActivity.class);
        assertEquals(out.getPath(), strip.getIntent().getStringExtra(TextStripActivity.FILE_PATH));

        click(done, "保存");
        Task task = TaskUtils.getAllFiles().get(0);
        assertEquals(7, task.getTaskType());
        assertEquals(out.getPath(), task.getPdfPath());
        assertEquals(PDFConvertSucActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}

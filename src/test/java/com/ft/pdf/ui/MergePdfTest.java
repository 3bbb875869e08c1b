/*
 * Drives the merge flow end to end under Robolectric. Two sample PDFs are written, and the first
 * is chosen through FindPDFActivity. The second is added from the merge screen by handing the
 * second picker's result back through receiveResult. After the list is reordered through the
 * adapter's drag callback, the test waits for the merge screen to finish itself. It then checks
 * that the saved task's PDF has the second file's text before the first's, and that exporting
 * shares it as a PDF. Each step takes the latest started intent, so the steps must stay in this
 * order.
 */
package com.ft.pdf.ui;

import static com.ft.pdf.ui.PdfScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.ft.pdf.AppTestSupport;
import com.ft.pdf.bean.Task;
import com.ft.pdf.ui.convert.FindPDFActivity;
import com.ft.pdf.ui.convert.PDFConvertSucActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import app.adapter.PdfChosenAdapter;

/** Choose a PDF, add another through "继续添加", reorder by drag, merge into one PDF. */
@RunWith(RobolectricTestRunner.class)
public class MergePdfTest {

    @Test
    public void mergesInTheOrderShown() throws Exception {
        File first = samplePdf("first.pdf", "First file");
        File second = samplePdf("second.pdf", "Second file");
        // The 9 given here is expected back as the saved task's type further down, so the two
        // values must change together.
        FindPDFActivity.start(host(), 9);
        pick(next(FindPDFActivity.class), first);
        MergePDFActivity merge = next(MergePDFActivity.class);
        assertEquals(1, merge.rvPDF.getAdapter().getItemCount());

        click(merge, "继续添加");
        // The add button starts a picker screen for a result. This same intent builds the second
        // FindPDFActivity and is later passed to receiveResult as the request the merge screen
        // answers.
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        FindPDFActivity more = Robolectric.buildActivity(FindPDFActivity.class, add).setup().get();
        pick(more, second);
        assertEquals(Activity.RESULT_OK, shadowOf(more).getResultCode());
        // Gives the second picker's own result intent to the merge screen, as the system would
        // when that screen finishes with RESULT_OK.
        shadowOf(merge).receiveResult(add, Activity.RESULT_OK, shadowOf(more).getResultIntent());
        idle();
        assertEquals(2, merge.rvPDF.getAdapter().getItemCount());

        // drag the second file above the first
        PdfChosenAdapter adapter = (PdfChosenAdapter) merge.rvPDF.getAdapter();
        // Moving position 1 onto position 0 puts second.pdf first, and the text-order check below
        // depends on this swap.
        adapter.onItemMoved(merge.rvPDF.findViewHolderForAdapterPosition(1), merge.rvPDF.findViewHolderForAdapterPosition(0));
        idle();
        tap(merge.findViewById(com.ft.pdf.R.id.tv_merge));
        // The merge runs off the main thread, so waitFor keeps draining the main looper until the
        // screen finishes, which happens once the result screen has been started.
        waitFor(merge::isFinishing);

        PDFConvertSucActivity result = next(PDFConvertSucActivity.class);
        Task task = (Task) result.getIntent().getSerializableExtra("task");
        assertEquals(9, task.getTaskType());
        String text = text(new File(task.getPdfPath()), "");
        // The failure message is the extracted text itself, so a failing run shows what the merged
        // PDF held. The test passes only when "Second file" is found and "First file" comes after
        // it.
        assertTrue(text, text.indexOf("Second file") >= 0 && text.indexOf("First file") > text.indexOf("Second file"));

        AppTestSupport.clearFileProviderRoots();
        tap(result.tvExport);
        // The started intent wraps the share intent under EXTRA_INTENT, the way a chooser intent
        // does, so the real share is read out of it.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("the merged PDF is shared as a PDF", "application/pdf", share.getType());
    }
}

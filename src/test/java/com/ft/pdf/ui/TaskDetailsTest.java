/*
 * Opens each detail screen directly from a hand-built Task, as TaskAdapter does for a saved entry,
 * without running any conversion. task() fills in the type, a status of 2 and the PDF path. Each
 * test then adds the fields its screen reads, such as the text result, the original path or the
 * picture list. It checks what the screen shows and which screen its buttons start. Images come
 * from blank bitmaps saved through ImageUtils.saveBitmap, which gives real files to display.
 */
package com.ft.pdf.ui;

import static com.ft.pdf.ui.PdfScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import com.ft.pdf.bean.Task;
import com.ft.pdf.ui.convert.ImgConvertScuActivity;
import com.ft.pdf.ui.convert.ImgReviewActivity;
import com.ft.pdf.ui.convert.PDF2ImgResultActivity;
import com.ft.pdf.ui.convert.PDFConvertSucActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import app.core.pdf.util.ImageUtils;

/** The detail screens a saved task opens (as TaskAdapter starts them). */
@RunWith(RobolectricTestRunner.class)
public class TaskDetailsTest {

    /**
     * Every task built here has status 2; only the type and the paths differ between tests.
     */
    private static Task task(int type, String pdfPath) {
        Task task = new Task();
        task.setTaskType(type);
        task.setTaskStatus(2);
        task.setPdfPath(pdfPath);
        return task;
    }

    @Test
    public void pdfToTextShowsThePdfAndTheText() throws Exception {
        // Type 10 is the type that TextStripTest finds on a saved text task, and this screen shows
        // the result set on the task.
        Task task = task(10, samplePdf("t.pdf", "Task text").getPath());
        task.setResult("Task text");
        PDF2TextResultActivity.start(host(), task);
        PDF2TextResultActivity detail = next(PDF2TextResultActivity.class);
        assertEquals("Task text", detail.tvContent.getText().toString());
        // The text panel starts hidden. Checking the text button must show it and hide the PDF
        // view.
        assertEquals(View.GONE, detail.textLayout.getVisibility());
        detail.pic2textDetailRbText.setChecked(true);
        assertEquals(View.VISIBLE, detail.textLayout.getVisibility());
        assertEquals(View.GONE, detail.pdfview.getVisibility());
    }

    @Test
    public void convertedFileOpensInTheDocumentReader() throws Exception {
        File pdf = samplePdf("merged.pdf", "Merged text");
        Task task = task(9, pdf.getPath());
        // The original path points at the same file, so the reader opened below has only this one
        // PDF to show.
        task.setOriginPDFPath(pdf.getPath());
        PDFConvertSucActivity.start(host(), task);
        PDFConvertSucActivity detail = next(PDFConvertSucActivity.class);
        assertEquals("merged.pdf", detail.tvFileName.getText().toString());
        tap(detail.tvRead);
        DocumentReaderActivity reader = next(DocumentReaderActivity.class);
        // The reader's first child is a group whose first child is the page's text view, and this
        // check depends on that layout.
        TextView page = (TextView) ((android.view.ViewGroup) reader.layoutContainer.getChildAt(0)).getChildAt(0);
        assertTrue(page.getText().toString().contains("Merged text"));
    }

    @Test
    public void imageToPdfShowsTheOriginalWithoutSave() throws Exception {
        // A blank 20 by 20 bitmap is saved so that the task has a real image path in its picture
        // list.
        String image = ImageUtils.saveBitmap(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        Task task = task(4, samplePdf("img.pdf", "x").getPath());
        task.setPicList(new ArrayList<>(Arrays.asList(image)));
        ImgConvertScuActivity.start(host(), task);
        ImgConvertScuActivity detail = next(ImgConvertScuActivity.class);
        // The save button must stay hidden when the screen is opened from an existing task.
        assertEquals(View.GONE, detail.tvSave.getVisibility());
        tap(detail.imgOrigin);
        // Tapping the original must open the reader on the task's PDF, named img.pdf, rather than
        // on the image.
        assertEquals("img.pdf", next(DocumentReaderActivity.class).getIntent().getStringExtra(DocumentReaderActivity.FILE_NAME));
    }

    @Test
    public void pdfToImagesShowsTheGridAndTheViewer() throws Exception {
        ArrayList<String> images = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            images.add(ImageUtils.saveBitmap(Bitmap.createBitmap(20, 30, Bitmap.Config.ARGB_8888), 100, i));
        }
        PDF2ImgResultActivity.start(host(), images, "/x.pdf", true);
        PDF2ImgResultActivity detail = next(PDF2ImgResultActivity.class);
        androidx.recyclerview.widget.RecyclerView grid = detail.findViewById(com.ft.pdf.R.id.rv_img);
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(View.GONE, detail.findViewById(com.ft.pdf.R.id.tv_save).getVisibility());
        // Idling lets the grid lay out its rows, so the view holder for position 1 exists.
        idle();
        tap(grid.findViewHolderForAdapterPosition(1).itemView);
        ImgReviewActivity review = next(ImgReviewActivity.class);
        // Tapping position 1 must show "2/2", which means the index counts from one.
        assertEquals("2/2", ((TextView) review.findViewById(com.ft.pdf.R.id.tv_index)).getText().toString());
    }
}

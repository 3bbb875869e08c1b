/*
 * Covers the two PDF-to-image modes offered on PDF2ImgConvertTypeActivity. A three-page sample is
 * chosen through FindPDFActivity and converted in the background. The result screen is then
 * checked for its images, the saved task, the share intent and the gallery save. A paid user is
 * set before each test and cleared afterwards, so the feature isn't blocked and no session leaks
 * into other tests. convert() returns only after the result screen has been started, so the
 * assertions never race the conversion.
 */
package com.ft.pdf.ui;

import static com.ft.pdf.ui.PdfScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.ft.pdf.AppTestSupport;
import com.ft.pdf.bean.Task;
import com.ft.pdf.file.TaskUtils;
import com.ft.pdf.ui.convert.FindPDFActivity;
import com.ft.pdf.ui.convert.PDF2ImgConvertTypeActivity;
import com.ft.pdf.ui.convert.PDF2ImgResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import app.pdf.util.UserSession;

/** PDF -> one image per page (saved to the gallery), or one joined image (shared), from PDF2ImgConvertTypeActivity. */
@RunWith(RobolectricTestRunner.class)
public class PdfToImagesTest {

    @Before
    public void setUp() {
        vipUser();
    }

    @After
    public void tearDown() {
        UserSession.setUserInfo(null);
    }

    /**
     * option is the id of the view to tap on the type screen. That tap is what starts
     * FindPDFActivity, which the next() call below expects.
     */
    private PDF2ImgResultActivity convert(int option) throws Exception {
        File pdf = samplePdf("pages.pdf", "One", "Two", "Three");
        grantStorage();
        PDF2ImgConvertTypeActivity type = Robolectric.buildActivity(PDF2ImgConvertTypeActivity.class).setup().get();
        tap(type.findViewById(option));
        pick(next(FindPDFActivity.class), pdf);
        // The wait uses peek, so the started intent stays in place for next() to build.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return next(PDF2ImgResultActivity.class);
    }

    @Test
    public void oneImagePerPage() throws Exception {
        PDF2ImgResultActivity result = convert(com.ft.pdf.R.id.iv_pdf_2_img_each);
        List<String> images = result.getIntent().getStringArrayListExtra("imgPathList");
        // Per-page mode gives one image for each of the sample's three pages.
        assertEquals(3, images.size());
        for (String image : images) {
            assertTrue(new File(image).length() > 0);
        }
        // The conversion saves a task, and the first saved entry is expected to be it: type 3,
        // with the same image paths in the same order.
        Task task = TaskUtils.getAllFiles().get(0);
        assertEquals(3, task.getTaskType());
        assertEquals(images, task.getPicList());
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) result.findViewById(com.ft.pdf.R.id.rv_img)).getAdapter().getItemCount());
        AppTestSupport.clearFileProviderRoots();
        tap(result.findViewById(com.ft.pdf.R.id.tv_export));
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        // All images go out in a single ACTION_SEND_MULTIPLE with three streams, not as three
        // separate shares.
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals("every image in one share", 3, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        tap(result.findViewById(com.ft.pdf.R.id.tv_save));
        // The public Pictures directory is counted as a whole, so it must start empty for the
        // count to equal the three saved pages.
        assertEquals("saved to the gallery", 3, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);
    }

    @Test
    public void oneJoinedImage() throws Exception {
        PDF2ImgResultActivity result = convert(com.ft.pdf.R.id.iv_pdf_2_img_united);
        File image = new File(result.getIntent().getStringExtra("imgPath"));
        assertTrue(image.length() > 0);
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only fills in the size fields and does not
        // decode the pixels.
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(image.getPath(), size);
        // Each sample page is 100 points tall, so joining three pages top to bottom gives 3 × 100
        // = 300 pixels when rendered at one pixel per point.
        assertEquals("three 100-point pages stacked", 300, size.outHeight);
        AppTestSupport.clearFileProviderRoots();
        tap(result.findViewById(com.ft.pdf.R.id.tv_export));
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        tap(result.findViewById(com.ft.pdf.R.id.tv_save));
        // Joined mode saves just one file to the gallery.
        assertEquals("the joined image saved to the gallery", 1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);
    }
}

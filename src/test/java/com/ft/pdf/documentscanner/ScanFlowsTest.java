/*
 * Runs the scanning screens end to end on AppServer. photo() draws text into a JPEG, and crop()
 * hands it to ImageCropActivity through the static ScanSession.currentBitmap. Each test then
 * clicks onward, while started() and open() catch the next activity intent from the application
 * and build that screen from it. The params_file_type extra picks the flow: 1 leads to
 * Pic2TextActivity, 2 to ExcelPreviewActivity, 4 to Pic2PDFActivity and 6 to TranslateActivity,
 * and saved() finds the saved task by that type. setUp makes the user a VIP so no gate stops the
 * flows; tearDown clears both static holders.
 */
package com.ft.pdf.documentscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;


import butterknife.internal.DebouncingOnClickListener;

import com.ft.pdf.AppTestSupport;
import com.ft.pdf.R;
import com.ft.pdf.bean.Task;
import com.ft.pdf.bean.response.UserInfo;
import com.ft.pdf.documentscanner.libraries.PolygonView;
import com.ft.pdf.file.TaskUtils;
import com.ft.pdf.ui.MainActivity;
import com.ft.pdf.ui.camera.CameraActivity;
import com.ft.pdf.ui.convert.ExcelPreviewActivity;
import com.ft.pdf.ui.convert.ImgConvertScuActivity;
import com.ft.pdf.ui.convert.LanguageChoseActivity;
import com.ft.pdf.ui.convert.Pic2ExcelDetailActivity;
import com.ft.pdf.ui.convert.Pic2PDFActivity;
import com.ft.pdf.ui.convert.Pic2TextActivity;
import com.ft.pdf.ui.convert.Pic2TextDetailActivity;
import com.ft.pdf.ui.convert.TranslateActivity;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.time.Duration;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import app.api.PdfApiService;
import app.core.net.ApiClient;
import app.pdf.scan.session.ScanSession;
import app.pdf.util.AppInitHolder;
import app.pdf.util.UserSession;

/** The scan flows and the Pic2TextDetail and Pic2ExcelDetail screens, on the app's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ScanFlowsTest {

    @Before
    public void setUp() throws Exception {
        // The server must be running before the init info fetch and the login, since both call it.
        AppTestSupport.startServer();
        AppInitHolder.setAppInitInfo(ApiClient.create(PdfApiService.class).getAppInitInfo().blockingFirst().getData());
        UserInfo user = AppTestSupport.login("13800000001");
        // The logged-in user is made a VIP locally, with the expiry a day ahead and the response
        // time now, so UserSession treats it as active without any purchase.
        user.setIs_vip(1);
        user.setVip_expire_time(System.currentTimeMillis() + 24 * 3600 * 1000L);
        user.setResponse_time(System.currentTimeMillis());
        UserSession.setUserInfo(user);
    }

    @After
    public void tearDown() {
        UserSession.setUserInfo(null);
        // The bitmap field is static and would otherwise carry into the next test's crop screen.
        ScanSession.currentBitmap = null;
    }

    /** A JPEG photo of a page holding the given lines (two spaces split table cells). */
    static File photo(String... lines) throws Exception {
        // Height grows by 80 px per line below a 100 px margin: two lines give a 700x260 image,
        // and line i's baseline sits at 100 + 80*i.
        BufferedImage img = new BufferedImage(700, 100 + 80 * lines.length, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 40));
        for (int i = 0; i < lines.length; i++) {
            // Each cell is drawn 360 px right of the one before, so "Apple  3.50" yields two
            // columns for the Excel flow.
            String[] cells = lines[i].split("  ");
            for (int j = 0; j < cells.length; j++) {
                g.drawString(cells[j], 40 + 360 * j, 100 + 80 * i);
            }
        }
        // nanoTime in the name keeps several photos in one test from overwriting each other.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        ImageIO.write(img, "jpg", file);
        return file;
    }

    /**
     * A click, then the main looper's queue (ButterKnife's click debounce re-enables there). A test
     * that ended before that ran would leave clicks off, so the flag is set first.
     */
    static void click(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest saved task of a type; saving goes on to the main screen. */
    static Task saved(int taskType) throws Exception {
        // Saving must have started MainActivity; this takes that intent off the queue before
        // looking for the task.
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        Task newest = null;
        for (Task task : TaskUtils.getAllFiles()) {
            // Newest means the highest id among tasks of that type; if there is none, the
            // assertNotNull below fails.
            if (task.getTaskType() == taskType && (newest == null || task.getId() > newest.getId())) {
                newest = task;
            }
        }
        assertNotNull(newest);
        return newest;
    }

    static void drag(PolygonView polygon, int corner) {
        float padding = polygon.getResources().getDimension(R.dimen.scanPadding);
        PointF from = polygon.getPoints().get(corner);
        polygon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, from.x + padding, from.y + padding, 0));
        // The corner is dragged to half its x while y stays, both offset by scanPadding: a corner
        // at x 600 ends at x 300 plus the padding.
        polygon.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, from.x / 2 + padding, from.y + padding, 0));
        polygon.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, from.x / 2 + padding, from.y + padding, 0));
    }

    static Activity host() {
        // A plain Activity serves as the context for static start methods.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    static Intent started() throws Exception {
        // The intent may be started from a background callback, so the wait pumps the looper until
        // one is recorded; peek leaves it queued and get then removes it.
        AppTestSupport.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type) throws Exception {
        Intent intent = started();
        // The class is checked before building, so a wrong screen fails here with its name.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The crop screen on a photo handed over through ScanSession, corners in place. */
    static ImageCropActivity crop(int fileType, File photo) throws Exception {
        // ImageCropActivity takes its photo from this static field; the intent carries only the
        // file type.
        ScanSession.currentBitmap = BitmapFactory.decodeFile(photo.getPath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageCropActivity.class)
                .putExtra("params_file_type", fileType);
        ImageCropActivity activity = Robolectric.buildActivity(ImageCropActivity.class, intent).setup().get();
        // Clicks wait until the corner polygon is shown, which happens once the corners are
        // placed.
        AppTestSupport.waitFor(() -> ImageCropActivity.polygonOf(activity).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void photoToTextThenSaveAndDetail() throws Exception {
        ImageCropActivity crop = crop(1, photo("Apple"));
        click(crop.ivSelectAll);
        click(crop.ivTake);
        Pic2TextActivity text = open(Pic2TextActivity.class);
        // The assertion message prints the recognised text when Apple is missing.
        assertTrue(text.etResult.getText().toString(), text.etResult.getText().toString().contains("Apple"));
        click(text.pic2textLayoutSave);
        Task task = saved(1);

        // start is called with the text screen as context, and open() catches its intent like any
        // other.
        Pic2TextDetailActivity.start(text, task);
        Pic2TextDetailActivity detail = open(Pic2TextDetailActivity.class);
        click(detail.layoutCopy);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(task.getResult(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        click(detail.layoutResize);
        open(ImageCropActivity.class);
        // Resize reopens the crop screen, so the photo must be back in ScanSession first.
        assertNotNull("re-crop hands the photo over", ScanSession.currentBitmap);
    }

    @Test
    public void cropScreenCropsAtMovedCornerResetsAndRotates() throws Exception {
        ImageCropActivity crop = crop(1, photo("Apple", "Banana"));
        int width = ScanSession.currentBitmap.getWidth();
        int height = ScanSession.currentBitmap.getHeight();
        PolygonView polygon = ImageCropActivity.polygonOf(crop);
        // The right-hand corners are dragged to the middle: the crop keeps the left half.
        drag(polygon, 1);
        drag(polygon, 3);
        click(crop.ivTake);
        AppTestSupport.waitFor(() -> crop.ivResetCrop.getVisibility() == View.VISIBLE);
        Bitmap cropped = ImageCropActivity.bitmapOf(crop);
        // Example: a 700 px wide photo must crop to under 420 px wide while losing at most two
        // rows of its height.
        assertTrue(cropped.getWidth() < width * 0.6 && cropped.getHeight() >= height - 2);

        click(crop.ivResetCrop);
        assertEquals(View.VISIBLE, polygon.getVisibility());
        click(crop.ivRotate);
        // Rotation is awaited until corner 3's y exceeds its x, which holds once the wide photo
        // stands upright.
        AppTestSupport.waitFor(() -> polygon.getPoints().get(3).y > polygon.getPoints().get(3).x);
        // Rotation swaps the bitmap's sides in ScanSession: 700x260 becomes 260x700.
        assertEquals(height, ScanSession.currentBitmap.getWidth());
        assertEquals(width, ScanSession.currentBitmap.getHeight());
    }

    @Test
    public void photoToExcelCroppedAtTheCorners() throws Exception {
        ImageCropActivity crop = crop(2, photo("Apple  3.50", "Banana  1.25"));
        // The first take, with no select-all, crops at the detected corners and shows the reset
        // button.
        click(crop.ivTake);
        AppTestSupport.waitFor(() -> crop.ivResetCrop.getVisibility() == View.VISIBLE);
        Thread.sleep(1100);
        // A second take, more than a second after the first, moves on to ExcelPreviewActivity.
        click(crop.ivTake);
        ExcelPreviewActivity preview = open(ExcelPreviewActivity.class);
        click(preview.tvSave);
        Task task = saved(2);
        try (FileInputStream in = new FileInputStream(task.getExcelPath())) {
            byte[] head = new byte[4];
            // The saved Excel file must hold at least four bytes, and only its first byte is
            // compared, against 0xD0.
            assertEquals(4, in.read(head));
            assertEquals((byte) 0xD0, head[0]);
        }

        Pic2ExcelDetailActivity.start(preview, task);
        Pic2ExcelDetailActivity detail = open(Pic2ExcelDetailActivity.class);
        detail.rgSwitch.check(R.id.pic2excel_detail_rb_excel);
        assertEquals(View.VISIBLE, detail.layoutContainer.getVisibility());
        assertEquals(View.GONE, detail.ivImg.getVisibility());
    }

    @Test
    public void photoTranslateWithChosenLanguage() throws Exception {
        ImageCropActivity crop = crop(6, photo("Hello"));
        click(crop.ivSelectAll);
        click(crop.ivTake);
        TranslateActivity translate = open(TranslateActivity.class);
        // The translation arrives asynchronously, so the test waits for text; the result starts
        // with the language tag followed by the recognised text.
        AppTestSupport.waitFor(() -> translate.tvResultData.getText().length() > 0);
        assertTrue(translate.tvResultData.getText().toString().startsWith("[en] Hello"));

        click(translate.tvLanguageResult);
        // The language picker is started for result; its first row is chosen and the result is fed
        // back by hand.
        ShadowActivity.IntentForResult pick = shadowOf(translate).getNextStartedActivityForResult();
        LanguageChoseActivity chooser = Robolectric.buildActivity(LanguageChoseActivity.class, pick.intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        click(chooser.rvLanguage.findViewHolderForAdapterPosition(0).itemView);
        shadowOf(translate).receiveResult(pick.intent, Activity.RESULT_OK, shadowOf(chooser).getResultIntent());
        click(translate.pic2textLayoutReRec);
        // After re-recognition the result carries the tag of the language picked from the first
        // row.
        AppTestSupport.waitFor(() -> translate.tvResultData.getText().toString().startsWith("[ru]"));
        click(translate.pic2textLayoutSave);
        // Saving stores the translated text as the result of the type 6 task.
        assertTrue(saved(6).getResult().startsWith("[ru]"));
    }

    @Test
    public void photoToPdfThroughTheServer() throws Exception {
        ImageCropActivity crop = crop(4, photo("Page one"));
        click(crop.ivSelectAll);
        click(crop.ivTake);
        Pic2PDFActivity pdf = open(Pic2PDFActivity.class);
        // layoutOverturn is clicked before layoutNext; the PDF path then reaches
        // ImgConvertScuActivity as the convertFilePath extra.
        click(pdf.layoutOverturn);
        click(pdf.layoutNext);
        ImgConvertScuActivity result = open(ImgConvertScuActivity.class);
        try (FileInputStream in = new FileInputStream(result.getIntent().getStringExtra("convertFilePath"))) {
            byte[] head = new byte[4];
            assertEquals(4, in.read(head));
            // The file must begin with the four ASCII bytes %PDF.
            assertEquals("%PDF", new String(head, "US-ASCII"));
        }
    }

    @Test
    public void cameraGalleryPickOpensTheCropScreen() throws Exception {
        // Granted before the camera screen starts, so its permission checks pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CameraActivity.start(host(), 2);
        CameraActivity camera = open(CameraActivity.class);
        // Type 2 selects the tab at position 1.
        assertEquals(1, camera.typeTabLayout.getSelectedTabPosition());
        // Clicking rbHW makes the crop intent carry params_is_hw true, as checked below.
        click(camera.rbHW);

        click(camera.ivGallery);
        ShadowActivity.IntentForResult gallery = shadowOf(camera).getNextStartedActivityForResult();
        LocalMedia media = new LocalMedia();
        File photo = photo("Apple");
        media.setPath(photo.getPath());
        media.setRealPath(photo.getPath());
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        // The picked photo is wrapped with PictureSelector.putIntentResult, the form the camera
        // screen reads back, and the pick then leads to ImageCropActivity.
        shadowOf(camera).receiveResult(gallery.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(picked));
        Intent next = started();
        assertEquals(ImageCropActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("params_file_type", 0));
        assertTrue("the handwriting choice is passed on", next.getBooleanExtra("params_is_hw", false));
        assertNotNull(ScanSession.currentBitmap);

        // the picker ignores a request within 600 ms of the last one, by the device's clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        CameraActivity.startToGallery(host(), 4);
        CameraActivity toGallery = open(CameraActivity.class);
        ShadowActivity.IntentForResult opened;
        // Other started-for-result intents are skipped until the picker's
        // PictureSelectorSupporterActivity appears; null means nothing was opened.
        do {
            opened = shadowOf(toGallery).getNextStartedActivityForResult();
        } while (opened != null && !PictureSelectorSupporterActivity.class.getName().equals(opened.intent.getComponent().getClassName()));
        assertNotNull("the gallery picker opens at once", opened);
    }
}

/*
 * Opens every activity the app's manifest declares, each through the same start call or intent its
 * callers use, and checks that it comes up without throwing. The test first builds shared fixtures
 * that the openers capture: a logged-in user, camera permission, a two-page PDF, two saved images,
 * a one-cell XLS file and five Task records. It then checks that the opener map and the manifest
 * name the same classes, so an activity added without an opener fails here. Finally each opener
 * runs in turn, the started activity is fetched and the looper idled, and every failure is
 * collected so one run reports them all.
 */
package com.ft.pdf.ui;

import static com.ft.pdf.ui.PdfScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.fragment.app.FragmentActivity;

import com.ft.cash.ui.WifiConnectDialogActivity;
import com.ft.pdf.AppTestSupport;
import com.ft.pdf.bean.PDFChosenBean;
import com.ft.pdf.bean.Task;
import com.ft.pdf.documentscanner.ImageCropActivity;
import com.ft.pdf.ui.camera.CameraActivity;
import com.ft.pdf.ui.convert.*;
import com.ft.pdf.ui.user.*;
import com.ft.pdf.ui.vip.BuyTipsActivity;
import com.ft.pdf.ui.vip.VipActivity;
import com.ft.pdf.wxapi.WXEntryActivity;
import com.ft.pdf.wxapi.WXPayEntryActivity;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import app.core.pdf.util.ImageUtils;
import app.pdf.scan.session.ScanSession;
import app.pdf.util.UserSession;

/** Every screen in the manifest opens, from its start(...) with the extras its callers pass. */
@RunWith(RobolectricTestRunner.class)
public class AllScreensTest {

    /**
     * One launch per screen. It may throw checked exceptions, so openers can call start methods
     * that declare them; the loop catches whatever any single opener throws.
     */
    interface Opener {
        void start(Activity host) throws Exception;
    }

    /**
     * Clears the static user session and the crop bitmap this test leaves behind, so later tests
     * in the same JVM don't start logged in or with a leftover bitmap.
     */
    @After
    public void tearDown() {
        UserSession.setUserInfo(null);
        ScanSession.currentBitmap = null;
    }

    /**
     * Builds an in-memory Task with the given type and name, stamped with the current time and
     * status 2. It is never saved here; it is only handed to the start methods of result and
     * detail screens.
     */
    private static Task task(int type, String name) {
        Task task = new Task();
        task.setCreateDate(System.currentTimeMillis());
        task.setTaskType(type);
        task.setTaskStatus(2);
        task.setTaskName(name);
        return task;
    }

    @Test
    public void everyScreenOpens() throws Exception {
        // The server is started before the login call, so the login and any requests the screens
        // make have something to answer.
        AppTestSupport.startServer();
        AppTestSupport.login("13900004001");
        // Camera permission is granted up front so CameraActivity is not held up by a permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String pdf = samplePdf("sample.pdf", "First page", "Second page").getPath();
        Bitmap photo = Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.LTGRAY);
        String image = ImageUtils.saveBitmap(photo, 100, 1);
        // Two image paths come from the same grey 300x400 bitmap, saved with 1 and 2 as the last
        // argument. The first path also serves as the single image most openers use.
        ArrayList<String> images = new ArrayList<>(Arrays.asList(image, ImageUtils.saveBitmap(photo, 100, 2)));
        File xls = new File(RuntimeEnvironment.getApplication().getFilesDir(), "table.xls");
        // Apache POI writes a real one-sheet XLS with "Apple" in the first cell, so the Excel
        // preview and detail screens have a readable file. Try-with-resources closes both the
        // workbook and the stream before any screen reads the file.
        try (HSSFWorkbook book = new HSSFWorkbook(); FileOutputStream out = new FileOutputStream(xls)) {
            book.createSheet().createRow(0).createCell(0).setCellValue("Apple");
            book.write(out);
        }
        // Each Task carries the fields its own screen reads: a text result, an Excel path, a
        // picture list with a PDF, an origin PDF, or extracted PDF text.
        Task text = task(1, "Photo text");
        text.setImagePath(image);
        text.setResult("Apple");
        Task excel = task(2, "Photo table");
        excel.setImagePath(image);
        excel.setExcelPath(xls.getPath());
        Task imagePdf = task(4, "Photo PDF");
        imagePdf.setPicList(images);
        imagePdf.setPdfPath(pdf);
        Task merged = task(9, "Merged PDF");
        merged.setPdfPath(pdf);
        merged.setOriginPDFPath(pdf);
        Task pdfText = task(10, "PDF text");
        pdfText.setPdfPath(pdf);
        pdfText.setResult("First page");
        ArrayList<PDFChosenBean> chosen = new ArrayList<>(Collections.singletonList(new PDFChosenBean(new File(pdf))));

        // LinkedHashMap keeps insertion order, so screens open and failures are reported in the
        // order they are listed.
        Map<Class<? extends Activity>, Opener> screens = new LinkedHashMap<>();
        screens.put(MainActivity.class, MainActivity::start);
        screens.put(WifiConnectDialogActivity.class, h -> WifiConnectDialogActivity.start(h, "Home-WiFi"));
        screens.put(PDFViewerActivity.class, h -> PDFViewerActivity.start(h, pdf));
        screens.put(UserActivity.class, UserActivity::start);
        screens.put(UserInfoActivity.class, UserInfoActivity::start);
        screens.put(UnregisterActivity.class, UnregisterActivity::start);
        screens.put(LoginActivity.class, h -> LoginActivity.start(h, 1));
        screens.put(StylishPushActivity.class, StylishPushActivity::start);
        screens.put(VipActivity.class, h -> VipActivity.start(h));
        screens.put(BuyTipsActivity.class, BuyTipsActivity::start);
        screens.put(Pic2TextActivity.class, h -> Pic2TextActivity.start(h, image, "Apple"));
        screens.put(PDFConvertSucActivity.class, h -> PDFConvertSucActivity.start(h, merged));
        screens.put(PDF2ImgResultActivity.class, h -> PDF2ImgResultActivity.start(h, images, pdf, true));
        screens.put(TranslateActivity.class, h -> TranslateActivity.start(h, image, "Hello"));
        screens.put(ImgReviewActivity.class, h -> ImgReviewActivity.start(h, images, 0));
        screens.put(Pic2PDFActivity.class, h -> Pic2PDFActivity.start(h, image));
        screens.put(Pic2TextDetailActivity.class, h -> Pic2TextDetailActivity.start(h, text));
        screens.put(PDF2ImgConvertTypeActivity.class, PDF2ImgConvertTypeActivity::start);
        screens.put(LanguageChoseActivity.class, h -> LanguageChoseActivity.start(h, 1, true));
        screens.put(ImgConvertScuActivity.class, h -> ImgConvertScuActivity.start(h, imagePdf));
        screens.put(FindPDFActivity.class, h -> FindPDFActivity.start(h, 5));
        screens.put(ExcelPreviewActivity.class, h -> ExcelPreviewActivity.start(h, xls.getPath(), image));
        screens.put(Pic2ExcelDetailActivity.class, h -> Pic2ExcelDetailActivity.start(h, excel));
        screens.put(SplitResultActivity.class, h -> SplitResultActivity.start(h, pdf, "sample_split.pdf", pdf));
        screens.put(StripResultActivity.class, h -> StripResultActivity.start(h, "First page", pdf));
        screens.put(SplitPDFActivity.class, h -> SplitPDFActivity.start(h, pdf));
        screens.put(VipOrTimeTipsActivity.class, h -> VipOrTimeTipsActivity.start(h, 1, "whereFrom"));
        // Screens without a start method are launched with a bare explicit intent.
        screens.put(UserProtocolActivity.class, h -> h.startActivity(new Intent(h, UserProtocolActivity.class)));
        screens.put(TestActivity.class, h -> h.startActivity(new Intent(h, TestActivity.class)));
        screens.put(EncryptedPdfActivity.class, h -> EncryptedPdfActivity.start(h, pdf));
        screens.put(PersonalRecommendationActivity.class, PersonalRecommendationActivity::start);
        screens.put(FileActivity.class, FileActivity::start);
        screens.put(CameraActivity.class, h -> CameraActivity.start(h, 1, false));
        screens.put(MergePDFActivity.class, h -> MergePDFActivity.start(h, chosen));
        screens.put(PDF2TextResultActivity.class, h -> PDF2TextResultActivity.start(h, pdfText));
        screens.put(TextStripActivity.class, h -> TextStripActivity.start(h, pdf));
        screens.put(DocumentReaderActivity.class, h -> DocumentReaderActivity.start(h, pdf, "sample.pdf"));
        // The crop screen gets its bitmap through the static ScanSession field, which is set here
        // just before the start call; tearDown clears it again.
        screens.put(ImageCropActivity.class, h -> {
            ScanSession.currentBitmap = BitmapFactory.decodeFile(image);
            ImageCropActivity.start(h, 1);
        });
        screens.put(FeedbackActivity.class, h -> h.startActivity(new Intent(h, FeedbackActivity.class)));
        // WeChat starts these two with its answer; they hand it on and close at once.
        screens.put(WXEntryActivity.class, h -> h.startActivity(new Intent(h, WXEntryActivity.class)));
        screens.put(WXPayEntryActivity.class, h -> h.startActivity(new Intent(h, WXPayEntryActivity.class)));

        // Collects every activity the installed package declares, leaving out those under
        // com.luck.picture.lib.
        TreeSet<String> registered = new TreeSet<>();
        for (ActivityInfo info : RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (!info.name.startsWith("com.luck.picture.lib.")) {
                registered.add(info.name);
            }
        }
        TreeSet<String> listed = new TreeSet<>();
        screens.keySet().forEach(type -> listed.add(type.getName()));
        // Sorted sets on both sides make the comparison independent of order and the failure
        // message easy to read. A manifest entry without an opener, or an opener for an undeclared
        // class, fails here before any screen opens.
        assertEquals(registered, listed);

        List<String> failed = new ArrayList<>();
        for (Map.Entry<Class<? extends Activity>, Opener> screen : screens.entrySet()) {
            try {
                // Each opener starts its screen from host(). The started instance is then fetched
                // by its class, and the looper is idled so its start-up work runs before it is
                // checked.
                screen.getValue().start(host());
                Activity activity = next(screen.getKey());
                idle();
                // The expectation flips on the package: a com.ft.pdf.wxapi screen must be
                // finishing after idle, and every other screen must not be. For example,
                // "MainActivity finishing=true" is a failure, and so is a WXEntryActivity that
                // stays open.
                if (activity.isFinishing() != screen.getKey().getName().startsWith("com.ft.pdf.wxapi.")) {
                    failed.add(screen.getKey().getSimpleName() + " finishing=" + activity.isFinishing());
                }
                // Fragment activities go through AppTestSupport.unregister once they have been
                // checked, before the next screen opens.
                if (activity instanceof FragmentActivity) {
                    AppTestSupport.unregister((FragmentActivity) activity);
                }
            } catch (Throwable e) {
                failed.add(screen.getKey().getSimpleName() + ": " + e);
            }
        }
        // The message lists every failing screen with its reason, for example "[LoginActivity:
        // java.lang.NullPointerException]".
        assertTrue(failed.toString(), failed.isEmpty());
    }
}

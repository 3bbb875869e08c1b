/*
 * Holds the static helpers that the screen tests import. They write small PDFs with PdfBox, read
 * their text back, make the session a paid user, and answer the system file picker. They also
 * start screens from the intents Robolectric records, find and tap views by their text, and drain
 * the main looper. The system never launches activities here: each step only records an intent,
 * and next() takes the latest one and builds that activity, so callers must follow the order in
 * which the screens launch. Main-looper work runs only inside idle(), which tap, next and waitFor
 * all call.
 */
package com.ft.pdf.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.ft.pdf.bean.response.UserInfo;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import app.pdf.util.UserSession;

/** Helpers for the PDF screens' tests: sample PDFs, the system picker, waiting on background work. */
class PdfScreens {

    /** A small PDF with one page per text. */
    static File samplePdf(String name, String... pageTexts) throws IOException {
        // The file goes into the app's files directory, so reusing a name within one test
        // overwrites the earlier file.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (PDDocument doc = new PDDocument()) {
            for (String text : pageTexts) {
                // Every page is 200 by 100 points. PdfToImagesTest relies on this height when it
                // expects three joined pages to come out 300 pixels tall.
                PDPage page = new PDPage(new PDRectangle(200, 100));
                doc.addPage(page);
                try (PDPageContentStream content = new PDPageContentStream(doc, page)) {
                    content.beginText();
                    content.setFont(PDType1Font.HELVETICA, 12);
                    // The text starts 20 points in from the left and 50 points up, which is half
                    // the page height.
                    content.newLineAtOffset(20, 50);
                    content.showText(text);
                    content.endText();
                }
            }
            doc.save(file);
        }
        return file;
    }

    /** Whether this process still holds the file open: a descriptor in /proc/self/fd points at it. */
    static boolean held(File file) throws IOException {
        // The path is made canonical so that it matches the resolved targets that the descriptor
        // links point to.
        String path = file.getCanonicalPath();
        for (File fd : new File("/proc/self/fd").listFiles()) {
            try {
                if (Files.readSymbolicLink(fd.toPath()).toString().equals(path)) {
                    return true;
                }
            } catch (IOException closedMeanwhile) {
            }
        }
        return false;
    }

    static String text(File pdf, String password) throws IOException {
        // Try-with-resources closes the document once its text is read, so a later held() check on
        // the same file doesn't see this read as an open descriptor.
        try (PDDocument doc = PDDocument.load(pdf, password)) {
            return new PDFTextStripper().getText(doc);
        }
    }

    /** A paid user, so the VIP / uses gate lets the feature through. */
    static void vipUser() {
        vip(new UserInfo());
    }

    /** Makes the user paid and stores it. */
    static void vip(UserInfo user) {
        user.setIs_register(1);
        user.setIs_vip(1);
        // The expiry is one day ahead (24 × 3600 × 1000 = 86,400,000 ms), so the membership stays
        // valid for the whole run.
        user.setVip_expire_time(System.currentTimeMillis() + 24 * 3600 * 1000L);
        user.setResponse_time(System.currentTimeMillis());
        // UserSession outlives a single test, so every test class that calls this clears the
        // session in @After.
        UserSession.setUserInfo(user);
    }

    /** A plain screen to start the others from (from Android 9 on the application context can't). */
    static Activity host() {
        // Storage access is granted before the host screen exists, so the screens started from it
        // find the permission already held.
        grantStorage();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** The user has allowed storage access (the file lists ask for it when they open). */
    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Starts the screen the last startActivity asked for, as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Class<T> type) {
        // Idling first lets any startActivity posted by a click run before the recorded intent is
        // read.
        idle();
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // built only once. Callers that just need to know whether something has started use
        // peekNextStartedActivity instead.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // On a mismatch the message names what was found, for example "got null" when background
        // work hasn't started anything yet.
        assertTrue("expected " + type.getSimpleName() + " to be started, got " + intent,
                intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName()));
        // setup() runs the create, start, resume and visible steps, so the returned screen's views
        // are laid out and ready to use.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Picks the file in FindPDFActivity through its "全部文件" button and the system picker. */
    static void pick(Activity find, File pdf) {
        click(find, "全部文件");
        Intent picker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The button must have asked for ACTION_GET_CONTENT. Any other action fails here, before a
        // result is given.
        assertTrue(Intent.ACTION_GET_CONTENT.equals(picker.getAction()));
        // The answer is a file Uri to the sample, as if the user chose it in the system picker.
        // receiveResult pairs it with the request that the picker intent was started for.
        shadowOf(find).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
    }

    static void click(Activity activity, String text) {
        // The search runs depth-first over the whole window and takes the first view whose full
        // text matches exactly. If a label appears twice, the earlier one in child order is
        // clicked.
        View view = find(activity.getWindow().getDecorView(), text);
        assertTrue("no view shows " + text, view != null);
        tap(view);
    }

    /**
     * A user's tap. ButterKnife's debouncing listener re-enables clicks from a main-looper post; a test
     * that ended before that post ran would leave later tests' taps ignored, so the flag is reset first.
     */
    static void tap(View view) {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        view.performClick();
        idle();
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void idle() {
        // This runs every task already posted to the main looper, including ones posted while it
        // runs. It does not wait for background threads.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (background threads post their results there). */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polling is capped at 60 seconds and checks every 10 ms, draining the looper on each pass
        // so that results posted from background threads get delivered.
        long end = System.currentTimeMillis() + 60000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        // The condition is checked once more after the loop, so one that became true on the last
        // pass still passes. Otherwise the test fails with "timed out".
        assertTrue("timed out", condition.call());
    }
}

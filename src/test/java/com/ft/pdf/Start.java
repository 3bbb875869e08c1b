/*
 * Starts AppServer, points ApiClient at it, resolves the launcher activity from the package
 * manager's launch intent and builds it with Robolectric. It then draws the decor view into a
 * bitmap and writes that as a PNG. Native graphics mode and the fixed xhdpi 360x640 dp
 * configuration give the drawing real pixels and a known size.
 */
package com.ft.pdf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.core.net.ApiClient;
import server.AppServer;

/**
 * The start command (README): does the host's part only. It starts the app's server stand-in on
 * loopback, points the app at it, launches the manifest's launcher activity as Android would, lets
 * it settle and writes a picture of its first screen to target/start.png. Not part of the test run
 * (its name is not a test's): run it with mvn test -Dtest=Start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void launch() throws Exception {
        ApiClient.setBaseUrl(AppServer.start());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // 200 rounds of idling with 10 ms sleeps allow about two seconds for asynchronous work,
        // such as server answers, to reach the screen; nothing checks that it has finished.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View root = activity.getWindow().getDecorView();
        // setup has already laid out the decor view, so its width and height size the bitmap, and
        // ARGB_8888 keeps full colour.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + launcher.getName() + "; first screen: " + png.getAbsolutePath());
    }
}

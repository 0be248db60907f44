/*
 * A command-line entry point that runs one Robolectric test through JUnitCore and reports the
 * outcome. The output path is handed to the test through a system property, since JUnit starts the
 * test by reflection without arguments. The test resolves the launcher activity from the manifest,
 * drives it to resumed, lets queued main-thread work run, draws the decor view into a bitmap and
 * writes it as PNG.
 */
package com.welsavex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app outside the test suite: Robolectric creates the Application, launches the manifest's
 * launcher activity and writes a PNG of its window. Usage: LaunchApp [out.png] (default target/screenshot.png).
 */
public class LaunchApp {
    public static void main(String[] args) {
        // The test reads this property; the same default is repeated there for runs without main.
        System.setProperty("screenshot", args.length > 0 ? args[0] : "target/screenshot.png");
        Result result = new JUnitCore().run(Screenshot.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.out.println(result.wasSuccessful() ? "wrote " + System.getProperty("screenshot") : "FAILED");
        // Exit code 0 on success and 1 on any failure, for scripts.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics makes draw produce real pixels; the qualifiers give a 360 by 640 dp screen
     * at double density, that is 720 by 1280 pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Screenshot {
        @Test
        public void launchAndCapture() throws Exception {
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            // Without a launcher entry there is no activity class to start.
            if (launch == null) throw new IllegalStateException("no MAIN/LAUNCHER activity in the manifest");
            Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup drives the activity through create, start and resume and makes it visible.
            Activity activity = Robolectric.buildActivity(type, launch).setup().get();
            // Runs work posted to the main looper so the window is drawn in its settled state.
            shadowOf(Looper.getMainLooper()).idle();

            View root = activity.getWindow().getDecorView();
            // Bitmap creation throws if the decor view has zero width or height.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File(System.getProperty("screenshot", "target/screenshot.png"));
            // The absolute path keeps getParentFile non-null for a bare file name such as
            // screenshot.png.
            out.getAbsoluteFile().getParentFile().mkdirs();
            try (OutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println(app.getClass().getName() + " / " + type.getName() + ": "
                    + root.getWidth() + "x" + root.getHeight() + " px");
        }
    }
}

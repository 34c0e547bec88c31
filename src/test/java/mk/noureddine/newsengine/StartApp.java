/*
 * Runs the app as on a device start: MainActivity goes through setup, the service intent it
 * started is taken from the application's shadow and used to create and start MyService, and the
 * main looper is idled. The decor view is then drawn into a bitmap and written as a PNG to
 * target/screenshot.png, and native graphics mode makes that drawing produce real pixels.
 */
package mk.noureddine.newsengine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command: runs the app as its host would (MyApp, MainActivity through
 * create/start/resume, the MyService that MainActivity starts) and saves what MainActivity shows
 * to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent serviceIntent = shadowOf((MyApp) ApplicationProvider.getApplicationContext()).getNextStartedService();
        Robolectric.buildService(MyService.class, serviceIntent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // FileOutputStream creates no directories, so target must already exist.
        try (OutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

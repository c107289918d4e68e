package jaltatra.watchface.rainbow;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.BatteryManager;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the app as a watch does: `mvn -q test -Dtest=WatchRun`. It plays the watch's part only,
 * with the choices stored in the app's preferences, and writes what the screen shows under target/.
 */
@RunWith(org.robolectric.RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchRun {

    @Test
    public void run() throws Exception {
        BitmapHolder display = new BitmapHolder(368, 448);
        CanvasWatchFaceService.Engine engine = startFace(display);
        engine.onVisibilityChanged(true);
        write(display.bitmap, "watch-bright.png");
        engine.onAmbientModeChanged(true);
        engine.onTimeTick();
        write(display.bitmap, "watch-ambient.png");

        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> menu = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        View screen = Robolectric.buildActivity(menu, launch).setup().get().getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        write(shot, "setting.png");
    }

    /** The watch's sticky battery broadcast, which a real watch always holds. */
    static void battery(int level) {
        RuntimeEnvironment.getApplication().sendStickyBroadcast(
                new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level));
    }

    /** Starts the service, takes its engine and hands it the display's surface, as the watch does. */
    static CanvasWatchFaceService.Engine startFace(BitmapHolder display) {
        battery(80);
        CanvasWatchFaceService.Engine engine = Robolectric.setupService(MyWatchFace.class).onCreateEngine();
        engine.onCreate(display);
        engine.onSurfaceChanged(display, PixelFormat.RGBA_8888, 368, 448);
        return engine;
    }

    private static void write(Bitmap bitmap, String name) throws IOException {
        File file = new File("target", name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("wrote " + file.getAbsolutePath());
    }
}

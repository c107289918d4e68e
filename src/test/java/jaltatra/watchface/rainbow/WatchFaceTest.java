/*
 * Drives the watch face engine as a watch would, through WatchRun.startFace and the engine's
 * callbacks. The engine draws into a 368 by 448 BitmapHolder, whose pixels and frame count the
 * tests read. Choices are made by clicking buttons on the Zhuti and Timezs screens, so each pick
 * is followed by invalidate or onTimeTick before pixels are read. Ticks run on Robolectric's main
 * looper and clock. The hour test moves the JVM-wide default time zone, and restoreZone puts it
 * back after each test.
 */
package jaltatra.watchface.rainbow;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

/** MyWatchFace as the watch drives it, with its choices made on the Zhuti and Timezs screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatchFaceTest {

    /**
     * Read when the test instance is built, before hourDigitsAt can change the default.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();
    private final BitmapHolder display = new BitmapHolder(368, 448);
    private CanvasWatchFaceService.Engine engine;

    @Before
    public void startFace() {
        // startFace posts a battery level of 80, creates the engine and hands it this display at
        // 368 by 448; the engine is not visible yet.
        engine = WatchRun.startFace(display);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static void pick(Class<? extends Activity> screen, int button) {
        // A new screen instance each time, so it loads the stored choice before the click
        // overwrites it.
        Robolectric.buildActivity(screen).setup().get().findViewById(button).performClick();
    }

    private int pixel(int x, int y) {
        return display.bitmap.getPixel(x, y);
    }

    /**
     * Right and bottom are excluded; only an exact white pixel counts, so antialiased edges alone
     * don't pass.
     */
    private boolean anyWhite(int left, int top, int right, int bottom) {
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                if (pixel(x, y) == Color.WHITE) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Draws with the local hour at the given value and returns the pixels around the hour digits. */
    private int[] hourDigitsAt(int hour) {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The zone offset moves the local hour to the requested one. Example: UTC hour 10 and hour
        // 3 give (3 - 10 + 24) % 24 = 17, so GMT+17 and 10 + 17 = 27, which is 3. The added 24
        // keeps the offset from going negative.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+" + (hour - utcHour + 24) % 24));
        // invalidate draws a frame at once, so the bitmap holds the new hour when it is read.
        engine.invalidate();
        int[] digits = new int[136 * 130];
        // Copies a 136 by 130 block starting at (100, 40), row by row with stride 136; the tests
        // compare whole arrays rather than single pixels.
        display.bitmap.getPixels(digits, 0, 136, 100, 40, 136, 130);
        return digits;
    }

    private int timeZoneReceivers() {
        int count = 0;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            // Other receivers the app registers are left out of the count.
            if (wrapper.getIntentFilter().hasAction(Intent.ACTION_TIMEZONE_CHANGED)) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void brightStylesDrawTheirOwnStripesUnderTimeAndDate() {
        // No choice is stored yet, so these pixels show the style drawn from empty preferences.
        engine.onVisibilityChanged(true);
        assertEquals(Color.parseColor("#c3292a"), pixel(71, 300));
        assertEquals(Color.BLACK, pixel(94, 300));
        // White somewhere in each region shows that something was drawn there, without depending
        // on the current time or on digit shapes.
        assertTrue(anyWhite(144, 70, 368, 150));
        assertTrue(anyWhite(273, 40, 368, 70));

        pick(Zhuti.class, R.id.btn_2019);
        // The pick itself draws nothing; invalidate redraws with the new choice.
        engine.invalidate();
        assertEquals(Color.parseColor("#c3291c"), pixel(20, 300));
        assertEquals(Color.BLACK, pixel(9, 300));
        assertEquals(Color.parseColor("#b83e82"), pixel(345, 300));

        pick(Zhuti.class, R.id.btn_2020);
        engine.invalidate();
        assertEquals(Color.parseColor("#cf4457"), pixel(30, 300));
        assertEquals(Color.parseColor("#7d4bae"), pixel(340, 300));
    }

    @Test
    public void twelveHourShowsAfternoonAsMorningAndTwentyFourHourDoesNot() {
        engine.onVisibilityChanged(true);
        pick(Timezs.class, R.id.time_12);
        int[] twelveHourAt15 = hourDigitsAt(15);
        int[] twelveHourAt3 = hourDigitsAt(3);
        int[] twelveHourAt0 = hourDigitsAt(0);
        pick(Timezs.class, R.id.time_24);
        // Under the 12-hour setting, 0 draws like 24-hour 12, and 15 draws like 24-hour 3; under
        // the 24-hour setting, 15 draws differently from 3.
        assertArrayEquals(twelveHourAt0, hourDigitsAt(12));
        assertArrayEquals(twelveHourAt3, hourDigitsAt(3));
        assertArrayEquals(twelveHourAt15, hourDigitsAt(3));
        assertFalse(Arrays.equals(twelveHourAt15, hourDigitsAt(15)));
    }

    @Test
    public void ambientStylesKeepTheBackgroundBlack() {
        engine.onVisibilityChanged(true);
        engine.onAmbientModeChanged(true);
        pick(Zhuti.class, R.id.btn_xiping_0);
        // Ambient mode has no looper ticks, so onTimeTick draws the frame; with this style every
        // pixel must stay black.
        engine.onTimeTick();
        for (int x = 0; x < 368; x++) {
            for (int y = 0; y < 448; y++) {
                assertEquals(Color.BLACK, pixel(x, y));
            }
        }

        pick(Zhuti.class, R.id.btn_xiping_1);
        Bundle burnIn = new Bundle();
        burnIn.putBoolean(WatchFaceService.PROPERTY_BURN_IN_PROTECTION, true);
        // Burn-in protection reaches the engine as the watch would pass it; with xiping_1 the
        // stripe pixel stays black while the time still shows white.
        engine.onPropertiesChanged(burnIn);
        engine.onTimeTick();
        assertEquals(Color.BLACK, pixel(71, 300));
        assertTrue(anyWhite(144, 70, 368, 150));
    }

    @Test
    public void batteryRingIsSalmonUnderThirtyPercentAndGreenOtherwise() {
        pick(Zhuti.class, R.id.btn_xiping_2);
        engine.onAmbientModeChanged(true);
        // The engine gets its level from this sticky intent. 29 and 30 straddle the boundary:
        // below 30 the ring is salmon, and from 30 up it is green.
        WatchRun.battery(29);
        engine.onTimeTick();
        int salmon = Color.parseColor("#ff8974");
        assertEquals(salmon, pixel(344, 394));
        assertEquals(salmon, pixel(320, 394));
        assertEquals(Color.BLACK, pixel(71, 300));

        WatchRun.battery(30);
        engine.onTimeTick();
        int green = Color.parseColor("#00ff77");
        assertEquals(green, pixel(344, 394));
        assertEquals(green, pixel(320, 394));
    }

    @Test
    public void ticksRunEverySecondOnlyWhileVisibleAndInteractive() {
        Looper main = Looper.getMainLooper();
        engine.onVisibilityChanged(true);
        long before = System.currentTimeMillis();
        shadowOf(main).idle();
        long after = System.currentTimeMillis();
        // The next tick is due on a whole second of the wall clock read while the tick ran.
        long wait = shadowOf(main).getNextScheduledTaskTime().toMillis() - SystemClock.uptimeMillis();
        // after + wait estimates the wall time of the next tick. It may lie past a whole second by
        // at most after - before, the window in which the tick read the clock.
        assertTrue((after + wait) % 1000 <= after - before);
        int frames = display.frames;
        shadowOf(main).idleFor(Duration.ofSeconds(1));
        // In interactive mode one second of looper time must post at least one frame.
        assertTrue(display.frames > frames);

        engine.onAmbientModeChanged(true);
        frames = display.frames;
        shadowOf(main).idleFor(Duration.ofSeconds(3));
        // In ambient mode the looper posts nothing; only onTimeTick draws, exactly one frame.
        assertEquals(frames, display.frames);
        engine.onTimeTick();
        assertEquals(frames + 1, display.frames);

        engine.onAmbientModeChanged(false);
        engine.onVisibilityChanged(false);
        frames = display.frames;
        shadowOf(main).idleFor(Duration.ofSeconds(3));
        // Interactive but hidden: no ticks run either.
        assertEquals(frames, display.frames);
    }

    @Test
    public void timeZoneReceiverIsRegisteredOnlyWhileVisibleAndRedraws() {
        // Nothing is registered until the engine becomes visible.
        assertEquals(0, timeZoneReceivers());
        engine.onVisibilityChanged(true);
        assertEquals(1, timeZoneReceivers());
        int frames = display.frames;
        app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
        // The broadcast is delivered on the main looper, so idle runs the receiver before frames
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(display.frames > frames);

        engine.onVisibilityChanged(false);
        assertEquals(0, timeZoneReceivers());
    }

    @Test
    public void onlyAFlipOfMuteModeRedraws() {
        int frames = display.frames;
        engine.onInterruptionFilterChanged(WatchFaceService.INTERRUPTION_FILTER_NONE);
        // The first NONE enters the mute state and draws one frame; repeating NONE draws nothing;
        // any value other than NONE leaves the state and draws again.
        assertEquals(frames + 1, display.frames);
        engine.onInterruptionFilterChanged(WatchFaceService.INTERRUPTION_FILTER_NONE);
        assertEquals(frames + 1, display.frames);
        engine.onInterruptionFilterChanged(1);
        assertEquals(frames + 2, display.frames);
    }

    @Test
    public void destroyDropsPendingTicks() {
        engine.onVisibilityChanged(true);
        // Destroying after the face becomes visible must drop the tick already scheduled, so three
        // seconds of looper time post no frame.
        engine.onDestroy();
        int frames = display.frames;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(frames, display.frames);
    }
}

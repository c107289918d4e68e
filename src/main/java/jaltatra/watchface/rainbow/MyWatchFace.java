/*
 * Renders a digital watch face onto a Wear canvas: a background of colored vertical bands in one
 * of three layouts, then the date, a weekday label and the hour and minute. MyWatchFace creates
 * Engine instances, and each Engine keeps its paints, ambient flags and calendar as state shared
 * between the lifecycle callbacks and onDraw. Drawing options come from SharedPreferences files
 * named liangping, xiping and shijianzhishi, which are read again on every frame, so a value
 * written there shows at the next redraw. In interactive mode a handler message redraws on each
 * whole second; in ambient mode that loop stops, redraws follow onTimeTick, and one ambient option
 * replaces everything with a rotated time, date and battery ring.
 */
package jaltatra.watchface.rainbow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.wearable.watchface.CanvasWatchFaceService;
import android.support.wearable.watchface.WatchFaceService;
import android.support.wearable.watchface.WatchFaceStyle;
import android.view.SurfaceHolder;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * Digital watch face with rainbow stripe backgrounds, date and weekday. In ambient mode it can
 * show a battery ring together with the time.
 */
public class MyWatchFace extends CanvasWatchFaceService {

    /**
     * Update rate in milliseconds for interactive mode.
     */
    private static final long INTERACTIVE_UPDATE_RATE_MS = TimeUnit.SECONDS.toMillis(1);

    /**
     * Handler message id for updating the time periodically in interactive mode.
     */
    private static final int MSG_UPDATE_TIME = 0;

    /**
     * The service framework calls this to get the drawing engine; each call builds a new Engine
     * with its own paints, flags and handler.
     */
    @Override
    public Engine onCreateEngine() {
        return new Engine();
    }

    /**
     * Routes MSG_UPDATE_TIME messages back to an Engine through a WeakReference, so a message
     * still in the queue does not keep a discarded engine alive. If the engine has been collected,
     * the message is ignored.
     */
    private static class EngineHandler extends Handler {
        private final WeakReference<Engine> mWeakReference;

        public EngineHandler(Engine reference) {
            mWeakReference = new WeakReference<>(reference);
        }

        @Override
        public void handleMessage(Message msg) {
            Engine engine = mWeakReference.get();
            if (engine != null) {
                // Only MSG_UPDATE_TIME is handled; any other what value falls through and does
                // nothing.
                switch (msg.what) {
                    case MSG_UPDATE_TIME:
                        engine.handleUpdateTimeMessage();
                        break;
                }
            }
        }
    }

    /**
     * Holds all per-face state. Lifecycle callbacks set the ambient, low-bit, burn-in and
     * visibility state and start or stop the timer, while onDraw reads that state plus
     * SharedPreferences to choose what to paint. The paints built in initializeBackground are
     * reused on every frame, and some of them (bcolor1, mBackgroundPaint, xipingPaint) are
     * recolored while drawing, so each step must set the color it needs before it draws.
     */
    private class Engine extends CanvasWatchFaceService.Engine {
        private static final float CENTER_GAP_AND_CIRCLE_RADIUS = 4f;

        private static final int SHADOW_RADIUS = 6;
        /**
         * Captured when the Engine is constructed and used in initializeBackground to load the
         * typeface from the app assets.
         */
        Context context = getApplicationContext();
        /**
         * Handler to update the time periodically in interactive mode.
         */
        private final Handler mUpdateTimeHandler = new EngineHandler(this);
        /**
         * True while mTimeZoneReceiver is registered. registerReceiver and unregisterReceiver both
         * check it, so neither takes effect twice in a row; unregistering a receiver that is not
         * registered would throw IllegalArgumentException.
         */
        private boolean mRegisteredTimeZoneReceiver = false;

        /**
         * Half the surface size, set in onSurfaceChanged; a 400 by 400 surface gives 200 and 200.
         */
        private float mCenterX;
        private float mCenterY;

        private Paint mBackgroundPaint;

        /**
         * timefont draws the interactive hour and minute at size 86 with the default typeface,
         * while dayfonts (size 27) and datafont (size 25) use the asset typeface for the day
         * number and the weekday label.
         */
        private Paint timefont;
        private Paint dayfonts;
        private Paint datafont;

        private int mWatchHandColor;
        private int mWatchHandHighlightColor;
        private int mWatchHandShadowColor;

        /**
         * mAmbient comes from onAmbientModeChanged, mLowBitAmbient and mBurnInProtection from
         * onPropertiesChanged, and mMuteMode from onInterruptionFilterChanged; each starts false
         * until its callback runs.
         */
        private boolean mAmbient;
        private boolean mLowBitAmbient;
        private boolean mBurnInProtection;
        private boolean mMuteMode;

        /**
         * bcolor1 and bcolor2 get no color here; the liangpingxs == 1 background sets their colors
         * just before each band is filled. xipingPaint and the two bitmaps are used only by the
         * rotated ambient layout.
         */
        private Paint bcolor1;
        private Paint bcolor2;
        private Paint xipingPaint;
        private Bitmap shandian;
        private Bitmap shandian2;

        /**
         * mcolor1 to mcolor6 fill the six full-height bands of the third background layout. In the
         * first layout, acolorN fills the middle of column N, acolorN_1 its top 60 pixels and
         * acolorN_2 its bottom 60 pixels, the last two through gradient shaders.
         */
        private Paint mcolor1;
        private Paint mcolor2;
        private Paint mcolor3;
        private Paint mcolor4;
        private Paint mcolor5;
        private Paint mcolor6;
        private Paint acolor1;
        private Paint acolor1_1;
        private Paint acolor1_2;
        private Paint acolor2;
        private Paint acolor2_1;
        private Paint acolor2_2;
        private Paint acolor3;
        private Paint acolor3_1;
        private Paint acolor3_2;
        private Paint acolor4;
        private Paint acolor4_1;
        private Paint acolor4_2;
        private Paint acolor5;
        private Paint acolor5_1;
        private Paint acolor5_2;
        private Paint acolor6;
        private Paint acolor6_1;
        private Paint acolor6_2;


        /**
         * Created in onCreate and reset to the default time zone whenever the face becomes visible
         * or a time zone broadcast arrives; onDraw sets it to the current time.
         */
        private Calendar mCalendar;

        /**
         * Registered only while the face is visible. When the system time zone changes, it moves
         * mCalendar to the new default zone and requests a redraw.
         */
        private final BroadcastReceiver mTimeZoneReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mCalendar.setTimeZone(TimeZone.getDefault());
                invalidate();
            }
        };

        @Override
        public void onCreate(SurfaceHolder holder) {
            // The style requests tap events and hides the system status bar; it is set before any
            // drawing happens.
            super.onCreate(holder);

            setWatchFaceStyle(new WatchFaceStyle.Builder(MyWatchFace.this)
                    .setAcceptsTapEvents(true)
                    .setHideStatusBar(true)
                    .build());
            // mCalendar must exist before onVisibilityChanged or the time zone receiver uses it,
            // so it is created here ahead of the paint setup.
            mCalendar = Calendar.getInstance();
            initializeBackground();
            initializeWatchFace();
        }

        /**
         * Builds every paint, shader and bitmap once, so onDraw only reuses them. The gradient
         * coordinates are absolute canvas positions that match the rectangles drawn in
         * drawBackground; moving a column there means moving its shader x and y here too.
         */
        private void initializeBackground() {

            mBackgroundPaint = new Paint();
            mBackgroundPaint.setColor(Color.BLACK);
            mBackgroundPaint.setAntiAlias(true);
            xipingPaint = new Paint();
            xipingPaint.setColor(Color.BLACK);
            xipingPaint.setAntiAlias(true);

            // Both bitmaps are decoded once from drawable resources. The ambient battery ring
            // draws shandian at 30 percent or more and shandian2 below 30 percent.
            shandian = BitmapFactory.decodeResource(MyWatchFace.this.getResources(), R.drawable.shandian);
            shandian2 = BitmapFactory.decodeResource(MyWatchFace.this.getResources(), R.drawable.shandian2);

                 /*
                 typeface 即 字体
                */
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/AW.ttf");


            // The asset typeface loaded just above is shared by datafont and dayfonts; timefont
            // keeps the default typeface.
            datafont = new Paint();
            datafont.setColor(Color.WHITE);
            datafont.setTextSize(25);
            datafont.setAntiAlias(true);
            datafont.setTypeface(typeface);


            timefont = new Paint();
            timefont.setTextSize(86);
            timefont.setColor(Color.WHITE);
            timefont.setAntiAlias(true);
            // The shadow has radius 18 and offset 0, 0, so it surrounds each white digit evenly
            // against the bands behind it.
            timefont.setShadowLayer(18, 0, 0, Color.BLACK);

            dayfonts = new Paint();
            dayfonts.setColor(Color.WHITE);
            dayfonts.setTextSize(27);
            dayfonts.setAntiAlias(true);
            dayfonts.setTypeface(typeface);

            // Each column gets two vertical gradients at its center x, for example 72 for the
            // column spanning 59 to 84. The top one runs from the column color at y 60 to black at
            // y 0, and the bottom one from the color at y 388 to black at y 448, so both fade
            // toward the screen edge. The rectangles that use them stay inside those spans.
            Shader mShader1 = new LinearGradient(72, 60, 72, 0, new int[]{
                    Color.parseColor("#c3292a"), Color.parseColor("#000000")},null, Shader.TileMode.REPEAT);
            Shader mShader2 = new LinearGradient(72, 388, 72, 448, new int[]{
                    Color.parseColor("#c3292a"), Color.parseColor("#000000")},null, Shader.TileMode.REPEAT);
            Shader mShader3 = new LinearGradient(117, 60, 117, 0, new int[]{
                    Color.parseColor("#eb5f38"), Color.parseColor("#000000")},null, Shader.TileMode.REPEAT);
            Shader mShader4 = new LinearGradient(117, 388, 117, 448, new int[]{
                    Color.parseColor("#eb5f38"), Color.parseColor("#000000")},null, Shader.TileMode.REPEAT);
            Shader mShader5 = new LinearGradient(162, 60, 162, 0, new int[]{
                    Color.parseColor("#f3b248"), Color.parseColor("#000000")},null, Shader.TileMode.REPEAT);
            Shader mShader6 = new LinearGradient(162, 388, 162, 448, new int[]{
                    Color.parseColor("#f3b248"), Color.parseColor("#000000")},null, Shader.TileMode.REPEAT);
            Shader mShader7 = new LinearGradient(207, 60, 207, 0, new int[]{
                    Color.parseColor("#7ab941"), Color.parseColor("#000000")},null, Shader.TileMode.REPEAT);
            Shader mShader8 = new LinearGradient(207, 388, 207, 448, new int[]{
                    Color.parseColor("#7ab941"), Color.parseColor("#000000")},null, Shader.TileMode.REPEAT);
            Shader mShader9 = new LinearGradient(252, 60, 252, 0, new int[]{
                    Color.parseColor("#4ca8f4"), Color.parseColor("#000000")},null, Shader.TileMode.REPEAT);
            Shader mShader10 = new LinearGradient(252, 388, 252, 448, new int[]{
                    Color.parseColor("#4ca8f4"), Color.parseColor("#000000")},null, Shader.TileMode.REPEAT);
            Shader mShader11 = new LinearGradient(297, 60, 297, 0, new int[]{
                    Color.parseColor("#9b21a3"), Color.parseColor("#000000")},null, Shader.TileMode.REPEAT);
            Shader mShader12 =new LinearGradient(297, 388, 297, 448, new int[]{
                    Color.parseColor("#9b21a3"), Color.parseColor("#000000")},null, Shader.TileMode.REPEAT);



            // Each acolorN_1 and acolorN_2 paint gets only a shader, which sets its fill. Each
            // plain acolorN uses the same color as its shaders' start, so the solid middle and the
            // two gradients meet at one color.
            mcolor1 = new Paint();
            mcolor1.setColor(Color.parseColor("#cf4457"));
            mcolor2 = new Paint();
            mcolor2.setColor(Color.parseColor("#ff974e"));
            mcolor3 = new Paint();
            mcolor3.setColor(Color.parseColor("#f9e062"));
            mcolor4 = new Paint();
            mcolor4.setColor(Color.parseColor("#9de694"));
            mcolor5 = new Paint();
            mcolor5.setColor(Color.parseColor("#3f83b4"));
            mcolor6 = new Paint();
            mcolor6.setColor(Color.parseColor("#7d4bae"));
            acolor1 = new Paint();
            acolor1.setColor(Color.parseColor("#c3292a"));
            acolor2 = new Paint();
            acolor2.setColor(Color.parseColor("#eb5f38"));
            acolor3 = new Paint();
            acolor3.setColor(Color.parseColor("#f3b248"));
            acolor4 = new Paint();
            acolor4.setColor(Color.parseColor("#7ab941"));
            acolor5 = new Paint();
            acolor5.setColor(Color.parseColor("#4ca8f4"));
            acolor6 = new Paint();
            acolor6.setColor(Color.parseColor("#9b21a3"));
            acolor1_1=new Paint();
            acolor1_1.setShader(mShader1);
            acolor2_1=new Paint();
            acolor2_1.setShader(mShader3);
            acolor3_1=new Paint();
            acolor3_1.setShader(mShader5);
            acolor4_1=new Paint();
            acolor4_1.setShader(mShader7);
            acolor5_1=new Paint();
            acolor5_1.setShader(mShader9);
            acolor6_1=new Paint();
            acolor6_1.setShader(mShader11);
            acolor1_2=new Paint();
            acolor1_2.setShader(mShader2);
            acolor2_2=new Paint();
            acolor2_2.setShader(mShader4);
            acolor3_2=new Paint();
            acolor3_2.setShader(mShader6);
            acolor4_2=new Paint();
            acolor4_2.setShader(mShader8);
            acolor5_2=new Paint();
            acolor5_2.setShader(mShader10);
            acolor6_2=new Paint();
            acolor6_2.setShader(mShader12);
            // Left without a color here; drawBackground assigns colors every time before it uses
            // these paints.
            bcolor1 = new Paint();
            bcolor2 = new Paint();
        }

        private void initializeWatchFace() {
            /* Set defaults for colors */
            mWatchHandColor = Color.WHITE;
            mWatchHandHighlightColor = Color.RED;
            mWatchHandShadowColor = Color.BLACK;

        }


        @Override
        public void onDestroy() {
            // Drops any pending tick so the handler does not call into the engine after it is
            // destroyed.
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            super.onDestroy();
        }

        @Override
        public void onPropertiesChanged(Bundle properties) {
            super.onPropertiesChanged(properties);
            // Missing keys read as false, so a device that reports neither property is treated as
            // having neither low-bit ambient nor burn-in protection.
            mLowBitAmbient = properties.getBoolean(PROPERTY_LOW_BIT_AMBIENT, false);
            mBurnInProtection = properties.getBoolean(PROPERTY_BURN_IN_PROTECTION, false);

        }

        @Override
        public void onTimeTick() {
            super.onTimeTick();
            // In ambient mode the system calls onTimeTick about once a minute. Once the one-second
            // handler loop has stopped, this redraw is what keeps the ambient time current.
            invalidate();
        }

        @Override
        public void onAmbientModeChanged(boolean inAmbientMode) {
            super.onAmbientModeChanged(inAmbientMode);
            // mAmbient is stored before updateTimer runs because shouldTimerBeRunning reads it.
            // Entering ambient stops the per-second loop, and leaving ambient restarts it.
            mAmbient = inAmbientMode;

            updateWatchHandStyle();

            // Check and trigger whether or not timer should be running (only in active mode).
            updateTimer();
        }

        @Override
        public void onInterruptionFilterChanged(int interruptionFilter) {
            super.onInterruptionFilterChanged(interruptionFilter);
            // Only INTERRUPTION_FILTER_NONE counts as mute; any other filter value clears it.
            boolean inMuteMode = (interruptionFilter == WatchFaceService.INTERRUPTION_FILTER_NONE);

            // A redraw is requested only when the mute state actually flips, so repeated callbacks
            // with the same filter cause no work.
            if (mMuteMode != inMuteMode) {
                mMuteMode = inMuteMode;
                invalidate();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);

            /*
             * Find the coordinates of the center point on the screen, and ignore the window
             * insets, so that, on round watches with a "chin", the watch face is centered on the
             * entire screen, not just the usable portion.
             */
            mCenterX = width / 2f;
            mCenterY = height / 2f;

            if (!mBurnInProtection && !mLowBitAmbient) {
                initGrayBackgroundBitmap();
            }

        }

        private void initGrayBackgroundBitmap() {

        }

        @Override
        public void onDraw(Canvas canvas, Rect bounds) {
            // mCalendar is moved to the current time, and the background is painted before the
            // text so the digits land on top of the bands.
            long now = System.currentTimeMillis();
            mCalendar.setTimeInMillis(now);
            drawBackground(canvas);
            drawWatchFace(canvas);
        }
        private void drawBackground(Canvas canvas) {
            // Read on every frame, so a new liangpingxs value takes effect at the next redraw. A
            // missing key reads as 0, which selects the column layout.
            SharedPreferences sharedPreferences = getSharedPreferences("liangping", Context.MODE_PRIVATE);
            int liangpingxs = sharedPreferences.getInt("liangpingxs", 0);
            // In ambient mode the background is plain black, whatever the low-bit and burn-in
            // flags say.
            if (mAmbient && (mLowBitAmbient || mBurnInProtection)) {
                canvas.drawColor(Color.BLACK);
            } else if (mAmbient) {
                canvas.drawColor(Color.BLACK);
            } else {
                // Layout 0 draws six 25-pixel columns starting at x 59 and stepping by 45 (59,
                // 104, 149, 194, 239, 284). Each column has a solid part from y 60 to 388 and
                // gradient caps from 0 to 60 and from 388 to 448.
                if (liangpingxs == 0) {
                    // Black goes first because the columns cover only part of the canvas, and the
                    // gaps between them would otherwise keep the previous frame.
                    canvas.drawColor(Color.BLACK);
                    canvas.drawRect(59, 60, 84, 388, acolor1);
                    canvas.drawRect(59, 0, 84, 60, acolor1_1);
                    canvas.drawRect(59, 388, 84, 448, acolor1_2);
                    canvas.drawRect(104, 60, 129, 388, acolor2);
                    canvas.drawRect(104, 0, 129, 60, acolor2_1);
                    canvas.drawRect(104, 388, 129, 448, acolor2_2);
                    canvas.drawRect(149, 60, 174, 388, acolor3);
                    canvas.drawRect(149, 0, 174, 60, acolor3_1);
                    canvas.drawRect(149, 388, 174, 448, acolor3_2);
                    canvas.drawRect(194, 60, 219, 388, acolor4);
                    canvas.drawRect(194, 0, 219, 60, acolor4_1);
                    canvas.drawRect(194, 388, 219, 448, acolor4_2);
                    canvas.drawRect(239, 60, 264, 388, acolor5);
                    canvas.drawRect(239, 0, 264, 60, acolor5_1);
                    canvas.drawRect(239, 388, 264, 448, acolor5_2);
                    canvas.drawRect(284, 60, 309, 388, acolor6);
                    canvas.drawRect(284, 0, 309, 60, acolor6_1);
                    canvas.drawRect(284, 388, 309, 448, acolor6_2);
                } else if (liangpingxs == 1) {
                    canvas.drawColor(Color.BLACK);
                    // bcolor2 is the stripe paint and stays black. bcolor1 is recolored before
                    // each band's fill, so reordering these steps would paint a band with the
                    // previous band's color.
                    bcolor2.setColor(Color.BLACK);
                    bcolor1.setColor(Color.parseColor("#c3291c"));
                    canvas.drawRect(0, 0, 46, 448, bcolor1);

                    // The first band sits at the origin and needs no translate. Its leading stripe
                    // is 2 pixels wide, while later bands use 1 pixel.
                    canvas.drawRect(0, 0, 2, 448, bcolor2);
                    canvas.drawRect(8, 0, 10, 448, bcolor2);
                    canvas.drawRect(17, 0, 19, 448, bcolor2);
                    canvas.drawRect(26, 0, 28, 448, bcolor2);
                    canvas.drawRect(35, 0, 37, 448, bcolor2);
                    canvas.drawRect(44, 0, 46, 448, bcolor2);

                    // save, translate and restore let each band reuse the same local coordinates:
                    // with a translate of 46, the local rectangle 8 to 10 lands at screen x 54 to
                    // 56. restore must close each band, or the next translate would add to this
                    // one.
                    canvas.save();
                    canvas.translate(46, 0);
                    bcolor1.setColor(Color.parseColor("#ea4325"));
                    canvas.drawRect(0, 0, 46, 448, bcolor1);

                    canvas.drawRect(0, 0, 1, 448, bcolor2);
                    canvas.drawRect(8, 0, 10, 448, bcolor2);
                    canvas.drawRect(17, 0, 19, 448, bcolor2);
                    canvas.drawRect(26, 0, 28, 448, bcolor2);
                    canvas.drawRect(35, 0, 37, 448, bcolor2);
                    canvas.drawRect(44, 0, 46, 448, bcolor2);
                    canvas.restore();
                    canvas.save();
                    canvas.translate(92, 0);
                    bcolor1.setColor(Color.parseColor("#fe6903"));
                    canvas.drawRect(0, 0, 46, 448, bcolor1);
                    canvas.drawRect(0, 0, 1, 448, bcolor2);
                    canvas.drawRect(8, 0, 10, 448, bcolor2);
                    canvas.drawRect(17, 0, 19, 448, bcolor2);
                    canvas.drawRect(26, 0, 28, 448, bcolor2);
                    canvas.drawRect(35, 0, 37, 448, bcolor2);
                    canvas.drawRect(44, 0, 46, 448, bcolor2);
                    canvas.restore();
                    canvas.save();
                    canvas.translate(138, 0);
                    bcolor1.setColor(Color.parseColor("#ffc500"));
                    canvas.drawRect(0, 0, 46, 448, bcolor1);
                    canvas.drawRect(0, 0, 1, 448, bcolor2);
                    canvas.drawRect(8, 0, 10, 448, bcolor2);
                    canvas.drawRect(17, 0, 19, 448, bcolor2);
                    canvas.drawRect(26, 0, 28, 448, bcolor2);
                    canvas.drawRect(35, 0, 37, 448, bcolor2);
                    canvas.drawRect(44, 0, 46, 448, bcolor2);
                    canvas.restore();
                    canvas.save();
                    canvas.translate(184, 0);
                    bcolor1.setColor(Color.parseColor("#fdf758"));
                    canvas.drawRect(0, 0, 46, 448, bcolor1);
                    canvas.drawRect(0, 0, 1, 448, bcolor2);
                    canvas.drawRect(8, 0, 10, 448, bcolor2);
                    canvas.drawRect(17, 0, 19, 448, bcolor2);
                    canvas.drawRect(26, 0, 28, 448, bcolor2);
                    canvas.drawRect(35, 0, 37, 448, bcolor2);
                    canvas.drawRect(44, 0, 46, 448, bcolor2);
                    canvas.restore();
                    canvas.save();
                    canvas.translate(230, 0);
                    bcolor1.setColor(Color.parseColor("#94c051"));
                    canvas.drawRect(0, 0, 46, 448, bcolor1);
                    canvas.drawRect(0, 0, 1, 448, bcolor2);
                    canvas.drawRect(8, 0, 10, 448, bcolor2);
                    canvas.drawRect(17, 0, 19, 448, bcolor2);
                    canvas.drawRect(26, 0, 28, 448, bcolor2);
                    canvas.drawRect(35, 0, 37, 448, bcolor2);
                    canvas.drawRect(44, 0, 46, 448, bcolor2);
                    canvas.restore();
                    canvas.save();
                    canvas.translate(276, 0);
                    bcolor1.setColor(Color.parseColor("#4aa5d9"));
                    canvas.drawRect(0, 0, 46, 448, bcolor1);
                    canvas.drawRect(0, 0, 1, 448, bcolor2);
                    canvas.drawRect(8, 0, 10, 448, bcolor2);
                    canvas.drawRect(17, 0, 19, 448, bcolor2);
                    canvas.drawRect(26, 0, 28, 448, bcolor2);
                    canvas.drawRect(35, 0, 37, 448, bcolor2);
                    canvas.drawRect(44, 0, 46, 448, bcolor2);
                    canvas.restore();
                    canvas.save();
                    // The last band ends at 322 + 46 = 368, the same right edge as the other two
                    // layouts.
                    canvas.translate(322, 0);
                    bcolor1.setColor(Color.parseColor("#b83e82"));
                    canvas.drawRect(0, 0, 46, 448, bcolor1);
                    canvas.drawRect(0, 0, 1, 448, bcolor2);
                    canvas.drawRect(8, 0, 10, 448, bcolor2);
                    canvas.drawRect(17, 0, 19, 448, bcolor2);
                    canvas.drawRect(26, 0, 28, 448, bcolor2);
                    canvas.drawRect(35, 0, 37, 448, bcolor2);
                    canvas.drawRect(44, 0, 46, 448, bcolor2);
                    canvas.restore();
                } else {
                    canvas.drawRect(0, 0, 62, 448, mcolor1);
                    canvas.drawRect(62, 0, 123, 448, mcolor2);
                    canvas.drawRect(123, 0, 184, 448, mcolor3);
                    canvas.drawRect(184, 0, 245, 448, mcolor4);
                    canvas.drawRect(245, 0, 306, 448, mcolor5);
                    canvas.drawRect(306, 0, 368, 448, mcolor6);
                }


            }
        }






        /**
         * Draws the date, weekday and time in fixed positions, then in ambient mode may cover or
         * replace them depending on xipingxs. On every call it reads the clock through a fresh
         * Calendar and the battery level from the sticky battery broadcast.
         */
        private void drawWatchFace(Canvas canvas) {
            Calendar c = Calendar.getInstance();
            int hour = c.get(c.HOUR_OF_DAY);
            int weekDay = c.get(c.DAY_OF_WEEK);
            int minute = c.get(c.MINUTE);
            int day = c.get(c.DATE);//获取天
            // Passing a null receiver returns the last sticky ACTION_BATTERY_CHANGED intent
            // without registering anything, so the battery state is read without keeping a
            // listener.
            Intent batteryInfoIntent = MyWatchFace.this.getApplication().registerReceiver(null,
                    new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int currentLevel = batteryInfoIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);//电量
            // Treats the level as a percent and turns it into a sweep in whole degrees with
            // integer math: a level of 45 gives 360 * 45 / 100 = 162, and 29 gives 10440 / 100 =
            // 104.
            int angle = 360 * currentLevel / 100;

            SharedPreferences preferences = getSharedPreferences("xiping", Context.MODE_PRIVATE);
            SharedPreferences sharedPreferences = getSharedPreferences("shijianzhishi", Context.MODE_PRIVATE);
            // A missing "times" key reads as 0 and selects 12-hour display; any nonzero value
            // leaves hour in 0 to 23. A missing xipingxs also reads as 0.
            int timesnumber = sharedPreferences.getInt("times", 0);
            int xipingxs = preferences.getInt("xipingxs", 0);

            // When "times" is unset or 0, hours 13..23 become 1..11, so 15 shows as 03, and hour 0
            // shows as 12. Hours 1 through 12 pass through unchanged.
            if (timesnumber == 0) {
                if (hour < 13) {
                    hour = hour == 0 ? 12 : hour;
                } else {
                    hour = hour - 12;
                }
            }

            // The day of the month is padded to two digits, so the 7th prints as 07. It sits left
            // of the weekday label on the same baseline, y 69.
            if (day < 10) {
                canvas.drawText("0" + day, 273, 69, dayfonts);
            } else {
                canvas.drawText(day + "", 273, 69, dayfonts);
            }
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and exactly one of these seven
            // tests matches to draw the weekday label.
            if (weekDay == 1) {
                canvas.drawText("周日", 308, 69, datafont);
            }
            if (weekDay == 2) {
                canvas.drawText("周一", 308, 69, datafont);
            }
            if (weekDay == 3) {
                canvas.drawText("周二", 308, 69, datafont);
            }
            if (weekDay == 4) {
                canvas.drawText("周三", 308, 69, datafont);
            }
            if (weekDay == 5) {
                canvas.drawText("周四", 308, 69, datafont);
            }
            if (weekDay == 6) {
                canvas.drawText("周五", 308, 69, datafont);
            }
            if (weekDay == 7) {
                canvas.drawText("周六", 308, 69, datafont);
            }
            // Hour and minute are each padded to two characters, so 9:05 prints as 09 and 05. The
            // hour goes at x 144 and the minute at x 258 on baseline 148, and the colon between
            // them sits slightly higher at y 140.
            if (hour < 10) {
                if (minute < 10) {
                    canvas.drawText("0" + hour, 144, 148, timefont);
                    canvas.drawText("0" + minute, 258, 148, timefont);
                } else {
                    canvas.drawText("0" + hour, 144, 148, timefont);
                    canvas.drawText(minute + "", 258, 148, timefont);
                }
            } else {
                if (minute < 10) {
                    canvas.drawText(hour + "", 144, 148, timefont);
                    canvas.drawText("0" + minute, 258, 148, timefont);
                } else {
                    canvas.drawText(hour + "", 144, 148, timefont);
                    canvas.drawText(minute + "", 258, 148, timefont);
                }
            }
            canvas.drawText(":", 237, 140, timefont);


            // Ambient output depends on xipingxs. A value of 0 paints black over everything drawn
            // so far, leaving the screen empty; 2 replaces it with the rotated layout below; any
            // other value keeps the time and date drawn above on the black background.
            if (mAmbient) {
                if (xipingxs == 0) {
                    canvas.drawColor(Color.BLACK);
                }

                if (xipingxs == 2) {
                    // Stroke style with width 6 makes drawArc paint a ring outline rather than a
                    // filled disc.
                    mBackgroundPaint.setStyle(Paint.Style.STROKE);  //设置空心

                    mBackgroundPaint.setStrokeWidth(6);       //画笔宽度


                    // Below 30 percent the ring uses the shandian2 bitmap and its own track and
                    // arc colors; at 30 or more it uses shandian. A level of 29 takes this branch,
                    // and 30 takes the other.
                    if (currentLevel < 30) {
                        mBackgroundPaint.setColor(Color.parseColor("#2f2422"));
                        xipingPaint.setTextSize(156);
                        xipingPaint.setColor(Color.parseColor("#ff8974"));
                        canvas.drawColor(Color.BLACK);
                        // rotate(90) turns the canvas a quarter turn clockwise about the origin,
                        // so a point (x, y) drawn afterwards lands on screen at (-y, x). This is
                        // why the coordinates below use negative y: the ring's box 370, -344, 418,
                        // -296 covers screen x 296 to 344 and y 370 to 418. All drawing that
                        // follows in this branch uses the rotated axes.
                        canvas.rotate(90);
                        float startAngle = -90;
                        float sweepAngle = 360;
                        // A full 360-degree track is drawn first in the dim color, then the
                        // colored arc is drawn over it from the same start with the battery sweep,
                        // so a level of 45 covers 162 degrees of the ring.
                        canvas.drawArc(370, -344, 418, -296, startAngle, sweepAngle, false, mBackgroundPaint);
                        mBackgroundPaint.setColor(Color.parseColor("#ff8974"));
                        canvas.drawArc(370, -344, 418, -296, startAngle, angle, false, mBackgroundPaint);
                        // The bitmap's top-left corner at rotated (387, -333) falls inside the
                        // ring box, at screen x 333, y 387.
                        canvas.drawBitmap(shandian2, 387, -333, mBackgroundPaint);
                    } else {
                        mBackgroundPaint.setColor(Color.parseColor("#22342b"));
                        xipingPaint.setTextSize(156);
                        xipingPaint.setColor(Color.parseColor("#00ff77"));
                        canvas.drawColor(Color.BLACK);
                        canvas.rotate(90);
                        float startAngle = -90;
                        float sweepAngle = 360;
                        canvas.drawArc(370, -344, 418, -296, startAngle, sweepAngle, false, mBackgroundPaint);
                        mBackgroundPaint.setColor(Color.parseColor("#00ff77"));
                        canvas.drawArc(370, -344, 418, -296, startAngle, angle, false, mBackgroundPaint);
                        canvas.drawBitmap(shandian, 387, -333, mBackgroundPaint);

                    }
                    // This color is set after both branches, so the rotated time and date below
                    // use it at any battery level.
                    xipingPaint.setColor(Color.parseColor("#00ff77"));
                    // Uses the same two-digit padding as the interactive time, at size 156. The
                    // rotated points (42, -150) and (257, -150) put the hour at screen (150, 42)
                    // and the minute at screen (150, 257), so the digits run down the screen.
                    if (hour < 10) {
                        if (minute < 10) {
                            canvas.drawText("0" + hour, 42, -150, xipingPaint);
                            canvas.drawText("0" + minute, 257, -150, xipingPaint);
                        } else {
                            canvas.drawText("0" + hour, 42, -150, xipingPaint);
                            canvas.drawText(minute + "", 257, -150, xipingPaint);
                        }
                    } else {
                        if (minute < 10) {
                            canvas.drawText(hour + "", 42, -150, xipingPaint);
                            canvas.drawText("0" + minute, 257, -150, xipingPaint);
                        } else {
                            canvas.drawText(hour + "", 42, -150, xipingPaint);
                            canvas.drawText(minute + "", 257, -150, xipingPaint);
                        }
                    }
                    canvas.drawText(":", 218, -164, xipingPaint);
                    // Text size drops to 50 for the date line. The day number and the weekday
                    // share rotated baseline -88, which is screen x 88.
                    xipingPaint.setTextSize(50);
                    if (day < 10) {

                        canvas.drawText("0" + day, 258, -88, xipingPaint);

                    } else {

                        canvas.drawText(day + "", 258, -88, xipingPaint);
                    }

                    // Same weekday mapping as in the interactive layout, drawn at rotated x 326
                    // beside the day number.
                    if (weekDay == 1) {
                        canvas.drawText("周日", 326, -88, xipingPaint);
                    }
                    if (weekDay == 2) {
                        canvas.drawText("周一", 326, -88, xipingPaint);
                    }
                    if (weekDay == 3) {
                        canvas.drawText("周二", 326, -88, xipingPaint);
                    }
                    if (weekDay == 4) {
                        canvas.drawText("周三", 326, -88, xipingPaint);
                    }
                    if (weekDay == 5) {
                        canvas.drawText("周四", 326, -88, xipingPaint);
                    }
                    if (weekDay == 6) {
                        canvas.drawText("周五", 326, -88, xipingPaint);
                    }
                    if (weekDay == 7) {
                        canvas.drawText("周六", 326, -88, xipingPaint);
                    }
                }
            }
        }



        private void updateWatchHandStyle() {

        }

        /**
         * Becoming visible registers the time zone receiver and resyncs mCalendar, because a zone
         * change while hidden sent no broadcast to this engine; becoming hidden unregisters it.
         * updateTimer runs in both cases because isVisible() feeds shouldTimerBeRunning.
         */
        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            if (visible) {
                registerReceiver();
                /* Update time zone in case it changed while we weren't visible. */
                mCalendar.setTimeZone(TimeZone.getDefault());
                invalidate();
            } else {
                unregisterReceiver();
            }
            /* Check and trigger whether or not timer should be running (only in active mode). */
            updateTimer();
        }

        private void registerReceiver() {
            if (mRegisteredTimeZoneReceiver) {
                return;
            }
            mRegisteredTimeZoneReceiver = true;
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIMEZONE_CHANGED);
            MyWatchFace.this.registerReceiver(mTimeZoneReceiver, filter);
        }

        private void unregisterReceiver() {
            if (!mRegisteredTimeZoneReceiver) {
                return;
            }
            mRegisteredTimeZoneReceiver = false;
            MyWatchFace.this.unregisterReceiver(mTimeZoneReceiver);
        }

        /**
         * Starts/stops the {@link #mUpdateTimeHandler} timer based on the state of the watch face.
         */
        private void updateTimer() {
            // Pending ticks are removed first, so repeated calls never leave two loops running. A
            // new tick is posted at once only when the face is visible and interactive.
            mUpdateTimeHandler.removeMessages(MSG_UPDATE_TIME);
            if (shouldTimerBeRunning()) {
                mUpdateTimeHandler.sendEmptyMessage(MSG_UPDATE_TIME);
            }
        }

        /**
         * Returns whether the {@link #mUpdateTimeHandler} timer should be running. The timer should
         * only run when we're visible and in interactive mode.
         */
        private boolean shouldTimerBeRunning() {
            // True only when the face is visible and not ambient. handleUpdateTimeMessage checks
            // this again before each reschedule, so the loop ends by itself once either condition
            // changes.
            return isVisible() && !mAmbient;
        }

        /**
         * Handle updating the time periodically in interactive mode.
         */
        private void handleUpdateTimeMessage() {
            // The redraw comes first, then the next tick is aimed at the next whole second. At a
            // time ending in 250 ms, the delay is 1000 - 250 = 750 ms; at exactly a whole second,
            // it is the full 1000 ms.
            invalidate();
            if (shouldTimerBeRunning()) {
                long timeMs = System.currentTimeMillis();
                long delayMs = INTERACTIVE_UPDATE_RATE_MS
                        - (timeMs % INTERACTIVE_UPDATE_RATE_MS);
                mUpdateTimeHandler.sendEmptyMessageDelayed(MSG_UPDATE_TIME, delayMs);
            }
        }
    }
}

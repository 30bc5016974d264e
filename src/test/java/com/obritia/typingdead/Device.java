package com.obritia.typingdead;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;

/**
 * The device's part of a run under Robolectric, which the app itself can't do there: media
 * playback for MediaPlayer, the music service's binder for bindService, frames drawn as a
 * display would and touches on the screen.
 */
final class Device {

    /**
     * run rounds up to whole frames: run(activity, 100) draws 4 frames, 120 ms.
     */
    static final long FRAME_MILLIS = 30;

    private Device() {
    }

    /**
     * Gives MediaPlayer a one-minute track for every sound, registers the music service and lets
     * only the passing of looper time bring frames, as a display's refresh does.
     */
    static BackgroundMusicService start() {
        // With the choreographer paused, a frame comes only when looper time passes.
        ShadowChoreographer.setPaused(true);
        // 60_000 ms long and ready with no delay; no test may play a track past a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        Application app = RuntimeEnvironment.getApplication();
        BackgroundMusicService service = Robolectric.setupService(BackgroundMusicService.class);
        // Binding hands back this same instance, so tests see the players the activities use.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BackgroundMusicService.class), service.onBind(null));
        return service;
    }

    /** Runs the main looper for the given time, drawing the activity's window every frame. */
    static void run(Activity activity, long millis) {
        for (long t = 0; t < millis; t += FRAME_MILLIS) {
            ShadowLooper.idleMainLooper(FRAME_MILLIS, TimeUnit.MILLISECONDS);
            frame(activity);
        }
    }

    /** Draws the activity's window once and returns the picture. */
    static Bitmap frame(Activity activity) {
        View window = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the window must be laid out first.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A finger put down and lifted at the given point of the view, in its own coordinates; what it
     * opens is laid out within the next three frames.
     */
    static void touch(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down and up at the same instant, so a long press can never fire.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Three frames, 90 ms, for dialogs and animations the click opens.
        for (int frame = 0; frame < 3; frame++) ShadowLooper.idleMainLooper(FRAME_MILLIS, TimeUnit.MILLISECONDS);
    }

    /** A tap in the middle of the view. */
    static void press(View view) {
        // 2f keeps the half-pixel that int division would drop.
        touch(view, view.getWidth() / 2f, view.getHeight() / 2f);
    }
}

/*
 * Checks the music service's two players under the shadow MediaPlayer, where looper time sets the
 * playback position: resuming after a pause, resetting the game track, a start command and the
 * menu activity's pause and resume.
 */
package com.obritia.typingdead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Service;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

public class BackgroundMusicServiceTest extends AppTest {

    @Test
    public void aTrackResumesWhereItPausedAndTheGameTrackResets() {
        music.startMusic(true);
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        // The 5 s played move the position to 5000 ms, and the 3 s idled while stopped must not,
        // so restarting reports exactly 5000.
        music.stopMusic(true);
        assertFalse(music.mediaMenuPlayer.isPlaying());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        music.startMusic(true);
        ShadowLooper.idleMainLooper();
        assertTrue(music.mediaMenuPlayer.isPlaying());
        assertEquals(5000, music.mediaMenuPlayer.getCurrentPosition());

        music.startMusic(false);
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        music.stopMusic(false);
        // Resetting between stop and start puts the game track back to 0, unlike the menu track.
        music.resetGameMusic();
        music.startMusic(false);
        ShadowLooper.idleMainLooper();
        assertEquals(0, music.mediaGamePlayer.getCurrentPosition());
    }

    @Test
    public void aStartCommandPlaysTheMenuTrackAloneAndAsksToBeRestarted() {
        // START_STICKY asks for the service to be restarted; only the menu player starts.
        assertEquals(Service.START_STICKY, music.onStartCommand(new Intent(), 0, 2));
        assertTrue(music.mediaMenuPlayer.isPlaying());
        assertFalse(music.mediaGamePlayer.isPlaying());
    }

    @Test
    public void theMenuPausesItsMusicInOnPauseAndResumesItInOnResume() {
        ActivityController<MainActivity> menu = Robolectric.buildActivity(MainActivity.class).setup();
        Device.run(menu.get(), 2000);
        assertTrue(music.mediaMenuPlayer.isPlaying());

        menu.pause();
        // The position is read right after the pause, and the 3 s idle must leave it for resume.
        int position = music.mediaMenuPlayer.getCurrentPosition();
        assertFalse(music.mediaMenuPlayer.isPlaying());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        menu.resume();
        ShadowLooper.idleMainLooper();
        assertTrue(music.mediaMenuPlayer.isPlaying());
        assertEquals(position, music.mediaMenuPlayer.getCurrentPosition());
    }
}

/*
 * Drives the main menu through its buttons, with a save placed in shared preferences first:
 * launching, loading the save and obeying its music option, passing it to the game as JSON, the
 * stats and settings dialogs and the handling of results. The menu and game players of the music
 * service are checked directly.
 */
package com.obritia.typingdead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

public class MainActivityTest extends AppTest {

    @Test
    public void launcherOpensMenuWithNewSaveAndMenuMusic() throws Exception {
        // Started from the launcher with nothing stored, the menu plays only the menu track, and
        // the stats show a "0s" record, as for a new save.
        Activity main = launch();
        assertTrue(main instanceof MainActivity);

        assertTrue(music.mediaMenuPlayer.isPlaying());
        assertFalse(music.mediaGamePlayer.isPlaying());
        Device.press(main.findViewById(R.id.button_stats));
        assertEquals("0s", text(shownDialog(), R.id.text_seconds_record));
    }

    @Test
    public void storedSaveIsLoadedAndItsMusicOptionObeyed() {
        GameSave save = new GameSave();
        save.setNewSecondsRecord(75);
        // A 75 s record with music off is stored, so silence and the text "1m15s" show that the
        // stored save was loaded.
        save.setMusic(false);
        store(save);

        MainActivity main = openMenu();

        assertFalse(music.mediaMenuPlayer.isPlaying());
        Device.press(main.findViewById(R.id.button_stats));
        assertEquals("1m15s", text(shownDialog(), R.id.text_seconds_record));
    }

    @Test
    public void playOpensGameWithTheSaveAsJson() {
        GameSave save = new GameSave();
        save.setNewSecondsRecord(42);
        store(save);
        MainActivity main = openMenu();

        Device.press(main.findViewById(R.id.button_play));

        Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        // The extra is compared as text with Gson's JSON for the stored save, so the menu passes
        // the save on unchanged.
        assertEquals(new Gson().toJson(save), started.getStringExtra("GameSave"));
    }

    @Test
    public void releaseOutsideAButtonDoesNothing() {
        MainActivity main = openMenu();

        // Down and up both land at (-10, -10), outside the button, so no game starts and no button
        // sound plays.
        Device.touch(main.findViewById(R.id.button_play), -10, -10);

        assertNull(shadowOf(main).getNextStartedActivity());
        assertFalse(played(main, R.raw.button));
    }

    @Test
    public void statsDialogShowsTheSaveSharesItAndCloses() {
        GameSave save = new GameSave();
        save.setNewSecondsRecord(75);
        save.increaseGamesPlayed();
        // 3725 s is one hour, two minutes and five seconds, shown as "1h2m5s".
        save.increaseTotalSeconds(3725);
        save.increaseTotalZombies(9);
        store(save);
        MainActivity main = openMenu();

        Device.press(main.findViewById(R.id.button_stats));
        Dialog stats = shownDialog();
        assertTrue(stats.isShowing());
        assertEquals("1m15s", text(stats, R.id.text_seconds_record));
        assertEquals("1", text(stats, R.id.text_games_played));
        assertEquals("1h2m5s", text(stats, R.id.text_total_time));
        assertEquals("9", text(stats, R.id.text_zombies_killed));

        // Share starts a chooser around an ACTION_SEND intent whose text has each value after a
        // space and before a newline.
        Device.press(stats.findViewById(R.id.button_share));
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String shared = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(shared, shared.contains(" 1m15s\n") && shared.contains(" 9\n") && shared.contains(" 1h2m5s\n"));

        Device.press(stats.findViewById(R.id.button_close));
        assertFalse(stats.isShowing());
    }

    @Test
    public void settingsSwitchesAreStoredAtOnceAndObeyed() {
        MainActivity main = openMenu();
        Device.press(main.findViewById(R.id.button_settings));
        Dialog settings = shownDialog();

        // Each press is stored at once; turning music off and back on stops and then restarts the
        // menu player.
        Device.press(settings.findViewById(R.id.switch_music));
        assertFalse(stored().getMusic());
        assertFalse(music.mediaMenuPlayer.isPlaying());
        Device.press(settings.findViewById(R.id.switch_music));
        assertTrue(stored().getMusic());
        assertTrue(music.mediaMenuPlayer.isPlaying());

        Device.press(settings.findViewById(R.id.switch_vibration));
        assertFalse(stored().getVibration());

        Device.press(settings.findViewById(R.id.switch_sound));
        assertFalse(stored().getSound());
        // With sound off, earlier sounds are forgotten, and pressing Close then plays no button
        // sound.
        forgetSounds(main);
        Device.press(settings.findViewById(R.id.button_close));
        assertFalse(settings.isShowing());
        assertFalse(played(main, R.raw.button));
    }

    @Test
    public void aResultOtherThanTheGamesLeavesTheSaveAlone() {
        GameSave save = new GameSave();
        save.setNewSecondsRecord(75);
        store(save);
        MainActivity main = openMenu();
        Device.press(main.findViewById(R.id.button_play));
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();

        GameSave other = new GameSave();
        other.setNewSecondsRecord(500);
        // A cancelled result carrying a save with a 500 s record must be ignored, so the stored
        // record and the stats stay at 75 s.
        shadowOf(main).receiveResult(started.intent, Activity.RESULT_CANCELED,
                new Intent().putExtra("GameSave", new Gson().toJson(other)));

        assertEquals(75, stored().getSecondsRecord());
        Device.press(main.findViewById(R.id.button_stats));
        assertEquals("1m15s", text(shownDialog(), R.id.text_seconds_record));
    }
}

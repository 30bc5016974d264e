/*
 * Plays rounds that start from the menu's Play intent, with time advancing only in 30 ms frames,
 * and checks the clock, the spawning and walking of zombies, lives lost at the fence, typing, the
 * pause, settings and game-over dialogs and the save. Results for the menu are handed over by hand
 * with receiveResult.
 */
package com.obritia.typingdead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStreamReader;
import java.util.List;

public class GameActivityTest extends AppTest {

    /** Runs the round until the given number of lives is left, or fails after two minutes. */
    static void runUntilLives(GameActivity game, int lives) {
        // Each pass is one 30 ms frame, so 4000 passes allow 120 s; the assertion fails on a
        // timeout or if the lives fall below the target.
        for (int f = 0; f < 4000 && game.getLives() > lives; f++) Device.run(game, Device.FRAME_MILLIS);
        assertEquals(lives, game.getLives());
    }

    static View heart(GameActivity game, int life) {
        // Any number other than 1 or 2 selects the third heart.
        return game.findViewById(life == 1 ? R.id.image_life_1 : life == 2 ? R.id.image_life_2 : R.id.image_life_3);
    }

    @Test
    public void aRoundTicksSpawnsWordsAndAnAttackCostsALife() throws Exception {
        GameActivity game = play(openMenu());
        assertEquals("0s", text(game, R.id.text_time));
        // 3500 ms rounds up to 117 frames, 3510 ms, which the clock shows as "3s"; no zombie has
        // spawned by then.
        Device.run(game, 3500);
        assertEquals("3s", text(game, R.id.text_time));
        assertTrue(zombies(game).isEmpty());

        Zombie zombie = firstZombie(game);
        // The dictionary asset is read as a JSON list, and the spawned word must be one of its
        // entries.
        List<?> words = new Gson().fromJson(new InputStreamReader(game.getAssets().open("dictionary.bin")), List.class);
        assertTrue(words.contains(zombie.getWord()));
        int y = zombie.getY();
        Device.run(game, 300);
        assertTrue(zombie.getY() > y);

        GameView view = gameView(game);
        // This is the row just below the fence's top edge, taken from the view's private sizes;
        // the pixel at a twentieth of the width must differ after a life is lost.
        int fenceY = (int) field(view, "mTimerHeight") + (int) field(view, "mZombiesHeight") - (int) field(view, "mFenceSize");
        int before = Device.frame(game).getPixel(view.getWidth() / 20, fenceY + 1);
        runUntilLives(game, 2);
        assertTrue(zombies(game).isEmpty());
        Device.run(game, 300);

        assertNotEquals(before, Device.frame(game).getPixel(view.getWidth() / 20, fenceY + 1));
        // The lost life shrinks the third heart to nothing, leaves the second at full scale, plays
        // the wood break and vibrates for 200 ms.
        assertEquals(0f, heart(game, 3).getScaleX(), 0f);
        assertEquals(1f, heart(game, 2).getScaleX(), 0f);
        assertTrue(played(game, R.raw.wood_break));
        assertEquals(200, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void typingAWalkingZombiesWordShootsIt() {
        GameActivity game = play(openMenu());
        Zombie zombie = firstZombie(game);

        type(game, zombie.getWord());

        // A whole word removes its zombie, fires, clears the typed text, counts one kill, moves
        // the farmer to the zombie's x and leaves one stain.
        assertFalse(zombies(game).contains(zombie));
        assertTrue(played(game, R.raw.shotgun_shot));
        assertEquals("", text(game, R.id.text_typing));
        assertEquals(1, (int) field(game, "mZombiesKilled"));
        assertEquals(zombie.getX(), (int) field(gameView(game), "mFarmerX"));
        assertEquals(1, ((List<?>) field(gameView(game), "mBloodStains")).size());
    }

    @Test
    public void anAttackingZombieCannotBeShot() {
        GameActivity game = play(openMenu());
        Zombie zombie = firstZombie(game);
        // Waits up to 1000 frames, 30 s, for the attack to begin.
        for (int f = 0; f < 1000 && !zombie.isAttacking(); f++) Device.run(game, Device.FRAME_MILLIS);
        assertTrue(zombie.isAttacking());

        type(game, zombie.getWord());

        assertTrue(zombies(game).contains(zombie));
        assertFalse(played(game, R.raw.shotgun_shot));
    }

    @Test
    public void theKeyboardTakesSixLettersAndDeleteStopsAtEmpty() {
        GameActivity game = play(openMenu());

        // Seven letters are pressed, but the field keeps only six, so the U is dropped.
        type(game, "QWERTYU");
        assertEquals("QWERTY", text(game, R.id.text_typing));

        for (int i = 0; i < 6; i++) Device.press(game.findViewById(R.id.keyboard_delete));
        assertEquals("", text(game, R.id.text_typing));
        // Forgetting earlier sounds means only the seventh delete is checked, and on an empty
        // field it plays no chamber sound.
        forgetSounds(game);
        Device.press(game.findViewById(R.id.keyboard_delete));
        assertEquals("", text(game, R.id.text_typing));
        assertFalse(played(game, R.raw.shotgun_chamber));
    }

    @Test
    public void pauseStopsTimerZombiesAndMusicUntilContinue() {
        GameActivity game = play(openMenu());
        Zombie zombie = firstZombie(game);
        assertTrue(music.mediaGamePlayer.isPlaying());

        Device.press(game.findViewById(R.id.button_pause));
        Dialog menu = shownDialog();
        assertTrue(menu.isShowing());
        String time = text(game, R.id.text_time);
        int y = zombie.getY();
        // While paused, 2000 ms of frames leave the clock, the zombie and the stopped game track
        // as they were.
        Device.run(game, 2000);
        assertEquals(time, text(game, R.id.text_time));
        assertEquals(y, zombie.getY());
        assertFalse(music.mediaGamePlayer.isPlaying());

        Device.press(menu.findViewById(R.id.button_continue));
        assertFalse(menu.isShowing());
        assertTrue(music.mediaGamePlayer.isPlaying());
        Device.run(game, 1000);
        assertNotEquals(time, text(game, R.id.text_time));
        assertTrue(zombie.getY() > y);
    }

    @Test
    public void backPausesAndNewGameStartsAFreshRound() {
        GameActivity game = play(openMenu());
        runUntilLives(game, 2);
        type(game, "AB");

        // Back is sent as key down then up; two frames let the pause dialog show.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        Device.run(game, 2 * Device.FRAME_MILLIS);
        Dialog menu = shownDialog();
        assertTrue(menu.isShowing());
        assertTrue(game.isPaused());

        // New Game clears text and zombies at once; a second later lives, heart and clock are at
        // their starting values, and a track position under 2000 ms shows the music playing from
        // near its start.
        Device.press(menu.findViewById(R.id.button_new_game));
        assertFalse(menu.isShowing());
        assertEquals("", text(game, R.id.text_typing));
        assertTrue(zombies(game).isEmpty());
        Device.run(game, 1000);
        assertEquals(3, game.getLives());
        assertEquals(1f, heart(game, 3).getScaleX(), 0f);
        assertEquals("0s", text(game, R.id.text_time));
        assertTrue(music.mediaGamePlayer.isPlaying());
        assertTrue(music.mediaGamePlayer.getCurrentPosition() < 2000);
    }

    @Test
    public void theGamePausesAndContinuesBeforeTheMusicServiceConnects() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
                .putExtra("GameSave", new Gson().toJson(new GameSave()));
        // Only create runs and the looper has not idled, so the music service's connection is
        // still pending.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, intent).create().get();

        game.onBackPressed();
        assertTrue(game.isPaused() && shownDialog().isShowing());
        long now = SystemClock.uptimeMillis();
        // A touch sent to the activity closes the dialog and unpauses the game before any service
        // is bound.
        game.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertFalse(game.isPaused() || shownDialog().isShowing());

        // Idling delivers the pending connection, and the game track then plays.
        ShadowLooper.idleMainLooper();
        assertTrue(music.mediaGamePlayer.isPlaying());
    }

    @Test
    public void pauseMenuSettingsShowOverTheGameAndVibrationOffIsObeyed() {
        GameActivity game = play(openMenu());
        Device.press(game.findViewById(R.id.button_pause));
        Dialog menu = shownDialog();

        // Settings opens as a second dialog over the still-showing pause menu, and the switch is
        // stored at once.
        Device.press(menu.findViewById(R.id.button_settings));
        Dialog settings = shownDialog();
        assertTrue(settings instanceof SettingsDialog);
        assertTrue(settings.isShowing() && menu.isShowing());
        Device.press(settings.findViewById(R.id.switch_vibration));
        assertFalse(stored().getVibration());
        Device.press(settings.findViewById(R.id.button_close));
        Device.press(menu.findViewById(R.id.button_continue));

        // The next lost life then records no vibration at all.
        runUntilLives(game, 2);
        assertFalse(shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        assertEquals(0, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void menuHandsTheSaveBackToTheMainMenu() {
        MainActivity main = openMenu();
        GameActivity game = play(main);
        Device.press(game.findViewById(R.id.button_pause));
        Dialog pause = shownDialog();
        Device.press(pause.findViewById(R.id.button_settings));
        Device.press(shownDialog().findViewById(R.id.switch_sound));
        // With preferences cleared, any save found later must come from the game's result.
        prefs.edit().clear().commit();

        Device.press(pause.findViewById(R.id.button_menu));

        assertTrue(game.isFinishing());
        // Menu finishes the game with result code 9000, and once the main menu receives that
        // result the stored save has sound off.
        assertEquals(9000, shadowOf(game).getResultCode());
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
        assertFalse(stored().getSound());
    }

    @Test
    public void aGameLeftForTheMenuStopsItsTimerOnceDestroyed() {
        ActivityController<GameActivity> controller = playing(openMenu());
        GameActivity game = controller.get();
        Device.press(game.findViewById(R.id.button_pause));
        Device.press(shownDialog().findViewById(R.id.button_menu));
        assertTrue(game.isFinishing());

        // After pause, stop and destroy, no mRunnable may remain queued on the handler, so the
        // clock cannot tick on.
        controller.pause().stop().destroy();

        Handler timer = field(game, "mHandler");
        assertFalse(timer.hasCallbacks(field(game, "mRunnable")));
    }

    @Test
    public void losingTheThirdLifeStoresTheSaveAndShowsTheTime() {
        MainActivity main = openMenu();
        GameActivity game = play(main);
        // One zombie is shot first, so the save counts one kill.
        type(game, firstZombie(game).getWord());

        runUntilLives(game, 0);

        Dialog over = shownDialog();
        // With no earlier record, the record badge shows, and the stored save holds the final time
        // as both record and total, with one game played.
        assertTrue(over instanceof GameOverDialog && over.isShowing());
        String time = text(game, R.id.text_time);
        assertEquals(time, text(over, R.id.text_survived_time));
        assertEquals(View.VISIBLE, over.findViewById(R.id.image_survived_time_record).getVisibility());
        GameSave save = stored();
        assertEquals(time, save.getSecondsRecordString());
        assertEquals(time, save.getTotalSecondsString());
        assertEquals(1, save.getGamesPlayed());
        assertEquals(1, save.getTotalZombies());
        Device.run(game, 2000);
        assertEquals(time, text(game, R.id.text_time));

        // After the clear, the main menu stores only what the result returns, which the stats then
        // show as one game.
        prefs.edit().clear().commit();
        Device.press(over.findViewById(R.id.button_menu));
        assertTrue(game.isFinishing());
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                shadowOf(game).getResultCode(), shadowOf(game).getResultIntent());
        assertEquals(1, stored().getGamesPlayed());
        Device.press(main.findViewById(R.id.button_stats));
        assertEquals("1", text(shownDialog(), R.id.text_games_played));
    }

    @Test
    public void aTimeUnderTheRecordKeepsItAndNewGameRestarts() {
        GameSave save = new GameSave();
        // The stored 9999 s record cannot be beaten, so the badge is hidden and the record is
        // kept.
        save.setNewSecondsRecord(9999);
        store(save);
        GameActivity game = play(openMenu());
        runUntilLives(game, 0);
        Device.run(game, 300);

        Dialog over = shownDialog();
        assertEquals(View.GONE, over.findViewById(R.id.image_survived_time_record).getVisibility());
        assertEquals(9999, stored().getSecondsRecord());

        Device.press(over.findViewById(R.id.button_new_game));
        assertFalse(over.isShowing());
        // After New Game, 67 frames (2010 ms) show "1s" and three lives, and the private mChance
        // reads 0.51.
        Device.run(game, 2000);
        assertEquals(3, game.getLives());
        assertEquals("1s", text(game, R.id.text_time));
        assertEquals(0.51, (double) field(game, "mChance"), 1e-9);
    }

    @Test
    @Config(qualifiers = "xxhdpi")
    public void aWordLabelFitsItsBitmapOnADenseScreen() {
        Bitmap label = firstZombie(play(openMenu())).getWordBitmap();
        for (int x = 0; x < label.getWidth(); x++) {
            assertEquals(0, Color.alpha(label.getPixel(x, 0)));
            assertEquals(0, Color.alpha(label.getPixel(x, label.getHeight() - 1)));
        }
    }
}

/*
 * Base for the Robolectric tests: each test starts with Device.start, and subclasses get helpers
 * to write or read the save as JSON in default preferences, open the launcher, the menu or the
 * game Play started, and read text, played sounds, zombies and private fields back.
 */
package com.obritia.typingdead;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.Vector;

/** What the tests share: the device, the stored save, opening the screens and reading them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    BackgroundMusicService music;
    SharedPreferences prefs;

    @Before
    public void startDevice() {
        // Runs before every test, so each one starts with paused frames, one-minute media and a
        // fresh bound music service.
        music = Device.start();
        prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    void store(GameSave save) {
        // commit writes synchronously, so an activity opened right after already reads this save.
        prefs.edit().putString("GameSave", new Gson().toJson(save)).commit();
    }

    GameSave stored() {
        // Gives null when nothing is stored, since getString falls back to null and Gson returns
        // null for a null string.
        return new Gson().fromJson(prefs.getString("GameSave", null), GameSave.class);
    }

    /** Opens the activity that the manifest's launcher entry names, as a device would. */
    static Activity launch() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent comes from the package manager, so the manifest decides which
        // activity opens; asSubclass throws if it is not an Activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch)
                .setup().get();
        // With 30 ms frames, Device.run draws four frames here, 120 ms in all.
        Device.run(activity, 100);
        return activity;
    }

    static MainActivity openMenu() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Device.run(main, 100);
        return main;
    }

    /** Presses Play and opens the game with the intent the menu started. */
    static GameActivity play(MainActivity main) {
        return playing(main).get();
    }

    /** As play, with the controller that takes the game through the rest of its life. */
    static ActivityController<GameActivity> playing(MainActivity main) {
        Device.press(main.findViewById(R.id.button_play));
        // peek leaves the intent queued, so a test can still take it with
        // getNextStartedActivityForResult to hand the game's result back.
        Intent intent = shadowOf(main).peekNextStartedActivityForResult().intent;
        ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, intent).setup();
        Device.run(game.get(), Device.FRAME_MILLIS);
        return game;
    }

    static Dialog shownDialog() {
        return ShadowDialog.getLatestDialog();
    }

    static String text(Object screen, int id) {
        // Only an Activity or a Dialog is handled, and the view must be a TextView, or the cast
        // fails.
        View view = screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((Dialog) screen).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    static boolean played(Activity activity, int sound) {
        // The shadow records each resource id played on the private mSoundPool until clearPlayed.
        return shadowOf((SoundPool) field(activity, "mSoundPool")).wasResourcePlayed(sound);
    }

    static void forgetSounds(Activity activity) {
        shadowOf((SoundPool) field(activity, "mSoundPool")).clearPlayed();
    }

    static GameView gameView(GameActivity game) {
        ViewGroup root = game.findViewById(R.id.layout_root);
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof GameView) return (GameView) root.getChildAt(i);
        }
        throw new AssertionError("no GameView");
    }

    static Vector<Zombie> zombies(GameActivity game) {
        return field(gameView(game), "mZombies");
    }

    /** Runs the round until a zombie walks, or fails after a minute. */
    static Zombie firstZombie(GameActivity game) {
        // Each run lasts 34 frames, 1020 ms; if nothing has spawned after 60 runs, firstElement
        // throws.
        for (int s = 0; s < 60 && zombies(game).isEmpty(); s++) Device.run(game, 1000);
        return zombies(game).firstElement();
    }

    /** Types the word on the on-screen keyboard. */
    static void type(GameActivity game, String word) {
        for (char c : word.toUpperCase().toCharArray()) {
            // Each character needs a view named keyboard_ plus its upper-case form, looked up by
            // name.
            int id = game.getResources().getIdentifier("keyboard_" + c, "id", game.getPackageName());
            Device.press(game.findViewById(id));
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            // Only the object's own class is searched, not its superclasses; reflection failures
            // become AssertionError.
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return (T) field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}

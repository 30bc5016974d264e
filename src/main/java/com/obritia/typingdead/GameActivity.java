/*
 * Runs one round of the typing game: on-screen letter keys build a word of up to six letters that
 * is passed to GameView. A one-second Handler loop advances the clock, spawns zombies by chance
 * and widens the pool of dictionary words that can be drawn. GameView calls back through its
 * Listener for words, lives, sounds, vibration and the pause state. Reaching zero lives adds this
 * round to the GameSave statistics, writes them as JSON to shared preferences and shows the
 * game-over dialog. The menu, game-over and settings dialogs call back here to resume, restart,
 * leave or change settings, and music goes through a bound service once it connects.
 */
package com.obritia.typingdead;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

/**
 * MAIN ACTIVITY OF THE GAME
 */

public class GameActivity extends AppCompatActivity implements View.OnClickListener, GameView.Listener, GameMenuDialog.Listener, GameOverDialog.Listener, SettingsDialog.Listener, ViewTreeObserver.OnGlobalLayoutListener {

    /**BACKGROUND MUSIC SERVICE FOR MUSIC**/
    private BackgroundMusicService mBoundService;
    private Intent mMusicService;
    /**
     * Once bound, this keeps the service and starts music at once if the save has music on. Until
     * then mBoundService is null, so every other music call checks it first.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder binder) {
            mBoundService = ((BackgroundMusicService.LocalBinder) binder).getService();
            if (mGameSave.getMusic())
                mBoundService.startMusic(false);
        }

        public void onServiceDisconnected(ComponentName className) {
            // Dropping the reference makes the later null checks skip music calls until the
            // service connects again.
            mBoundService = null;
        }
    };

    /**THIS CLASS**/
    private GameSave mGameSave; //save game
    private SharedPreferences mSharedPreferences;
    /**SOUNDPOOL**/
    private Vector<Integer> mSoundId;
    private SoundPool mSoundPool;
    /**VIBRATOR**/
    private Vibrator mVibrator;
    /**GAME LOGIC**/
    private Handler mHandler;
    private Runnable mRunnable;
    private GameView mGameView;
    /**
     * Set while the game menu or game-over dialog is up; the tick loop skips every game update
     * while it is true.
     */
    private boolean mPause;
    /**
     * Seconds elapsed in the round, advanced once per tick of the Handler loop.
     */
    private int mSeconds;
    /**
     * Probability that a tick spawns a zombie, compared against Math.random().
     */
    private double mChance;
    private int mZombiesKilled;
    private int mLives;
    private Vector<String> mDictionary;
    /**
     * Only the first mDictionaryRange entries of mDictionary can be drawn by getRandomWord.
     */
    private int mDictionaryRange;
    /**UI**/
    private TextView mTypingText;
    private String mTypingTextString;
    private ImageView mLife1;
    private ImageView mLife2;
    private ImageView mLife3;
    private LinearLayout mLivesLayout;
    private TextView mTimeText;
    private GameMenuDialog mGameMenuDialog;
    private GameOverDialog mGameOverDialog;
    private SettingsDialog mSettingsDialog;
    private LinearLayout mBorderLayout;

    @Override
    /**UI INITIALIZATION**/
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        /**Initialize vibrator and sound**/
        mVibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Up to five sounds can play at the same time.
        mSoundPool = new SoundPool.Builder()
                .setMaxStreams(5)
                .build();
        // Sound ids are stored in load order, so playSound index 0 is the button sound, 5 the
        // shotgun load and 6 the shotgun chamber.
        mSoundId = new Vector<>();
        mSoundId.add(mSoundPool.load(this, R.raw.button, 1));
        mSoundId.add(mSoundPool.load(this, R.raw.switch_change, 1));
        mSoundId.add(mSoundPool.load(this, R.raw.step, 1));
        mSoundId.add(mSoundPool.load(this, R.raw.zombie_growl, 1));
        mSoundId.add(mSoundPool.load(this, R.raw.wood_break, 1));
        mSoundId.add(mSoundPool.load(this, R.raw.shotgun_load, 1));
        mSoundId.add(mSoundPool.load(this, R.raw.shotgun_chamber, 1));
        mSoundId.add(mSoundPool.load(this, R.raw.shotgun_shot, 1));
        /**Initialize save game with shared preferences**/
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // The launching intent carries the current GameSave as JSON, and the sound, music and
        // vibration flags read below all come from it.
        String json = getIntent().getStringExtra("GameSave");
        mGameSave = new Gson().fromJson(json, GameSave.class);
        /**INITIALIZE TYPING TEXT STRING**/
        mTypingText = findViewById(R.id.text_typing);
        mTypingTextString = "";
        updateTypingString();
        /**Used to get correct height and y of typingText layout and update it to game view.**/
        mTypingText.getViewTreeObserver().addOnGlobalLayoutListener(this);
        /**INITIALIZE ALL THE BUTTONS OF THE KEYBOARD**/
        int[] ids = {
                R.id.button_pause, //PAUSE
                R.id.keyboard_A, R.id.keyboard_B, R.id.keyboard_C, R.id.keyboard_D, R.id.keyboard_E, R.id.keyboard_F,
                R.id.keyboard_G, R.id.keyboard_H, R.id.keyboard_I, R.id.keyboard_J, R.id.keyboard_K, R.id.keyboard_L,
                R.id.keyboard_M, R.id.keyboard_N, R.id.keyboard_O, R.id.keyboard_P, R.id.keyboard_Q, R.id.keyboard_R,
                R.id.keyboard_S, R.id.keyboard_T, R.id.keyboard_U, R.id.keyboard_V, R.id.keyboard_W, R.id.keyboard_X,
                R.id.keyboard_Y, R.id.keyboard_Z, R.id.keyboard_delete
        };
        for (int i = 0; i < ids.length; i++) {
            View view = findViewById(ids[i]);
            view.setOnClickListener(this);
        }
        mLivesLayout = findViewById(R.id.layout_lives);
        mLife1 = findViewById(R.id.image_life_1);
        mLife2 = findViewById(R.id.image_life_2);
        mLife3 = findViewById(R.id.image_life_3);
        mTimeText = findViewById(R.id.text_time);
        mGameMenuDialog = new GameMenuDialog(this, this);
        mGameOverDialog = new GameOverDialog(this, this);
        mSettingsDialog = new SettingsDialog(this, this);
        mSettingsDialog.updateUI(mGameSave);
        // One life per heart icon; onLivesChanged shrinks a heart for each life lost.
        mLives = 3;
        /**INITIALIZE GAME VARIABLES**/
        mZombiesKilled = 0;
        mDictionary = new Vector<>();
        // fillWords replaces this empty vector; if the asset cannot be read, the vector stays
        // empty.
        fillWords();
        mDictionaryRange = 200;
        /**BIND SERVICE**/
        mMusicService = new Intent(this, BackgroundMusicService.class);
        // BIND_AUTO_CREATE creates the service if needed; music starts in onServiceConnected, not
        // here.
        this.bindService(mMusicService, mConnection, BIND_AUTO_CREATE);
    }

    @Override
    /**Used to get correct height and y of typingText layout and update it to game view.**/
    public void onGlobalLayout() {
        // The listener is removed first so this setup runs once. Adding the GameView below causes
        // further layout passes, and each pass would otherwise add another GameView and another
        // tick loop.
        mTypingText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        RelativeLayout relativeLayoutTop = findViewById(R.id.layout_top);
        int upY = relativeLayoutTop.getHeight();
        int[] coordinates = new int[2];
        mTypingText.getLocationInWindow(coordinates);
        int downY = coordinates[1];
        /**ADD THE GAME VIEW**/
        RelativeLayout layoutRoot = findViewById(R.id.layout_root);
        // upY is the height of the top bar and downY is the typing text's y in the window; both
        // are only correct after layout, which is why this runs here rather than in onCreate.
        mGameView = new GameView(this, this, upY, downY);
        layoutRoot.addView(mGameView);
        mPause = false;
        /**PAUSE BUTTON**/
        ImageButton pause = findViewById(R.id.button_pause);
        pause.setOnClickListener(this);
        /**UPDATE GAME - USING A HANDLER WITH A RUNNABLE INTERFACE**/
        mSeconds = -1;
        mChance = 0.5;
        mHandler = new Handler();
        mRunnable = new Runnable() {
            public void run() {
                if (!mPause) {
                    mSeconds++;
                    mTimeText.setText(getTimer());
                    // No zombies spawn during the first four ticks, seconds 0 to 3.
                    if (mSeconds > 3 && Math.random() < mChance)
                        mGameView.newZombie();
                    // Both checks also pass at second 0, so the first tick raises mChance to 0.51
                    // and the range from 200 to 300. After that the chance climbs 0.01 every ten
                    // seconds to about 0.75, and the range grows by 100 every thirty seconds,
                    // reaching 1000 at second 210.
                    if (mSeconds % 10 == 0 && mChance < 0.75)
                        mChance += 0.01;
                    if (mSeconds % 30 == 0 && mDictionaryRange < 1000)
                        mDictionaryRange += 100;
                }
                // Rescheduled even while paused, so the loop keeps ticking and simply skips the
                // game update until mPause is false; onDestroy ends it.
                mHandler.postDelayed(this, 1000);
            }
        };
        // The first tick runs immediately rather than after one second.
        mRunnable.run();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mHandler is created only in onGlobalLayout, so it is still null if the layout pass never
        // ran.
        if (mHandler != null)
            mHandler.removeCallbacks(mRunnable);
        unbindService(mConnection);
        mSoundPool.release();
    }

    @Override
    /**PAUSE THE GAME WHEN PRESSING BACK**/
    public void onBackPressed() {
        pauseGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the app pauses the game and opens the menu, so the game is still paused on
        // return; onResume restores only the music.
        pauseGame();
        if (mBoundService != null)
            mBoundService.stopMusic(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mBoundService != null) {
            if (mGameSave.getMusic())
                mBoundService.startMusic(false);
            else mBoundService.stopMusic(false);
        }
    }

    @Override
    /**PAUSE CHANGES**/
    public boolean onTouchEvent(MotionEvent event) {
        // Touches that no view consumes end a pause through stopPause.
        if (mPause)
            stopPause();
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            /**TYPING LETTERS**/
            case R.id.keyboard_A: typeLetter("A"); break;
            case R.id.keyboard_B: typeLetter("B"); break;
            case R.id.keyboard_C: typeLetter("C"); break;
            case R.id.keyboard_D: typeLetter("D"); break;
            case R.id.keyboard_E: typeLetter("E"); break;
            case R.id.keyboard_F: typeLetter("F"); break;
            case R.id.keyboard_G: typeLetter("G"); break;
            case R.id.keyboard_H: typeLetter("H"); break;
            case R.id.keyboard_I: typeLetter("I"); break;
            case R.id.keyboard_J: typeLetter("J"); break;
            case R.id.keyboard_K: typeLetter("K"); break;
            case R.id.keyboard_L: typeLetter("L"); break;
            case R.id.keyboard_M: typeLetter("M"); break;
            case R.id.keyboard_N: typeLetter("N"); break;
            case R.id.keyboard_O: typeLetter("O"); break;
            case R.id.keyboard_P: typeLetter("P"); break;
            case R.id.keyboard_Q: typeLetter("Q"); break;
            case R.id.keyboard_R: typeLetter("R"); break;
            case R.id.keyboard_S: typeLetter("S"); break;
            case R.id.keyboard_T: typeLetter("T"); break;
            case R.id.keyboard_U: typeLetter("U"); break;
            case R.id.keyboard_V: typeLetter("V"); break;
            case R.id.keyboard_W: typeLetter("W"); break;
            case R.id.keyboard_X: typeLetter("X"); break;
            case R.id.keyboard_Y: typeLetter("Y"); break;
            case R.id.keyboard_Z: typeLetter("Z"); break;
            /**DELETE LETTER**/
            case R.id.keyboard_delete:
                // An empty word is left unchanged. Otherwise the last letter is dropped and
                // GameView receives the shorter text.
                if (mTypingTextString.length() > 0) {
                    playSound(6);
                    mTypingTextString = mTypingTextString.substring(0, mTypingTextString.length() - 1);
                    updateTypingString();
                    mGameView.onTextChanged(mTypingTextString);
                }
                break;
            /**PAUSE BUTTON**/
            case R.id.button_pause:
                playSound(0);
                pauseGame();
                break;
        }
    }

    private void saveGame() {
        // Stores the whole save as JSON under the key GameSave in the default shared preferences;
        // apply writes it asynchronously.
        SharedPreferences.Editor ed = mSharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(mGameSave);
        ed.putString("GameSave", json);
        ed.apply();
    }

    /**FILL THE VECTOR WITH THE WORDS INSIDE THE DICTIONARY ASSET**/
    private void fillWords() {
        try (InputStream is = getAssets().open("dictionary.bin")) {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies the asset in 8 KB chunks until read returns -1 at the end of the stream.
            for (int len; (len = is.read(buf)) != -1; ) {
                bos.write(buf, 0, len);
            }
            String json = bos.toString("UTF-8");
            // The bytes are decoded as UTF-8 JSON and parsed by Gson into a Vector, whose entries
            // getRandomWord returns as strings.
            mDictionary = new Gson().fromJson(json, Vector.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void typeLetter(String letter) {
        // Words are capped at six letters; further key presses are ignored with no sound.
        if (mTypingTextString.length() < 6) {
            playSound(5);
            mTypingTextString += letter;
            updateTypingString();
            mGameView.onTextChanged(mTypingTextString);
        }
    }

    private void updateTypingString() {
        mTypingText.setText(mTypingTextString);
    }

    @Override
    public void clearKeyboard() {
        mTypingTextString = "";
        updateTypingString();
    }

    @Override
    public String getTimer() {
        // For example, 45 gives 45s, 125 gives 2m5s and 3725 gives 1h2m5s.
        if (mSeconds < 60)
            return mSeconds + "s";
        else if (mSeconds < 3600)
            return (mSeconds / 60) + "m" +
                    (mSeconds % 60) + "s";
        else
            return (mSeconds / 3600) + "h" +
                    ((mSeconds % 3600) / 60) + "m" +
                    (mSeconds % 60) + "s";
    }

    /**BORDERS TO FRONT**/
    @Override
    public void bordersToFront() {
        // Raises the border layout and the top bar to the front within their parents, above views
        // added earlier, such as the GameView.
        mBorderLayout = findViewById(R.id.layout_game_borders);
        mBorderLayout.bringToFront();
        RelativeLayout relativeLayoutTop = findViewById(R.id.layout_top);
        relativeLayoutTop.bringToFront();
    }

    @Override
    public boolean isPaused() {
        return mPause;
    }

    /**GAME ACTIONS**/
    @Override
    public void pauseGame() {
        // The flag stops the tick loop and shows the menu. Music is stopped only when it is
        // enabled and the service is bound.
        mPause = true;
        if (mGameSave.getMusic() && mBoundService != null)
            mBoundService.stopMusic(false);
        mGameMenuDialog.show();
    }

    @Override
    public void stopPause() {
        // This undoes pauseGame: it clears the flag, restarts the music if enabled and closes the
        // menu.
        mPause = false;
        if (mGameSave.getMusic() && mBoundService != null)
            mBoundService.startMusic(false);
        mGameMenuDialog.dismiss();
    }

    @Override
    public void subLife() {
        mLives--;
    }

    @Override
    public int getLives() {
        return mLives;
    }

    @Override
    public void onLivesChanged() {
        // Each lost life shrinks the highest-numbered heart still shown. Two lives shrink heart 3,
        // one shrinks heart 2, and zero shrinks heart 1 and ends the round.
        if (mLives == 0) {
            scaleDownLife(mLife1);
            onLost();
        } else if (mLives == 1) {
            scaleDownLife(mLife2);
        } else if (mLives == 2) {
            scaleDownLife(mLife3);
        }
    }

    @Override
    public String getRandomWord() {
        // The index lies between 0 and mDictionaryRange - 1. For example, with a range of 200,
        // Math.random() returning 0.999 gives 199.8, which truncates to 199.
        return mDictionary.elementAt((int) (Math.random() * mDictionaryRange));
    }

    @Override
    public void increaseZombiesKilled() {
        mZombiesKilled++;
    }

    /**ANIMATIONS**/
    private void scaleDownLife(View view) {
        // Both axes shrink to 0 over 200 ms, so the heart disappears while keeping its place in
        // the layout; scaleUpLife restores it.
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 0f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 0f);
        scaleDownX.setDuration(200);
        scaleDownY.setDuration(200);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(scaleDownX).with(scaleDownY);
        scaleDown.start();
    }

    private void scaleUpLife(View view) {
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 1f);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 1f);
        scaleUpX.setDuration(200);
        scaleUpY.setDuration(200);
        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.play(scaleUpX).with(scaleUpY);
        scaleUp.start();
    }

    /**ON LOST THE GAME**/
    private void onLost() {
        // Pausing first stops the tick loop from counting more seconds while the game-over dialog
        // is open.
        mPause = true;
        if (mGameSave.getMusic())
            mBoundService.stopMusic(false);
        /**UPDATE GAME SAVE CLASS**/
        if (mSeconds > mGameSave.getSecondsRecord())
            mGameSave.setNewSecondsRecord(mSeconds);
        // The statistics are updated before saveGame so the stored JSON includes this round.
        mGameSave.increaseGamesPlayed();
        mGameSave.increaseTotalZombies(mZombiesKilled);
        mGameSave.increaseTotalSeconds(mSeconds);
        /**SAVE GAME**/
        saveGame();
        /**SHOW GAME OVER DIALOG**/
        mGameOverDialog.updateUI(getTimer(), mSeconds == mGameSave.getSecondsRecord());
        // The record flag passed on the line above is true when this round's seconds equal the
        // stored record, which includes a record set just now.
        mGameOverDialog.show();
    }

    private void finishActivity() {
        Intent intent = new Intent();
        intent.putExtra("GameSave", new Gson().toJson(mGameSave));
        // The caller receives the updated save as JSON along with result code RC_PLAY.
        setResult(MainActivity.RC_PLAY,intent);
        finish();
        // Applies a split transition animation to the closing activity.
        Animatoo.animateSplit(this);
    }

    /**RESET GAME**/
    private void resetGame() {
        // Resets every round variable to its starting value and brings the hearts back to full
        // size. The running tick loop is kept and continues from second -1, so the next tick shows
        // 0s.
        if (mBoundService != null)
            mBoundService.resetGameMusic();
        mPause = false;
        if (mGameSave.getMusic() && mBoundService != null)
            mBoundService.startMusic(false);
        mTypingTextString = "";
        updateTypingString();
        mSeconds = -1;
        mLives = 3;
        mZombiesKilled = 0;
        mDictionaryRange = 200;
        mChance = 0.5;
        mGameView.resetGame();
        scaleUpLife(mLife1);
        scaleUpLife(mLife2);
        scaleUpLife(mLife3);
    }

    /**VIBRATION AND SOUNDS**/
    @Override
    public void vibrate(long time) {
        // Vibrates only when the device has a vibrator and the save enables vibration; time is the
        // duration in milliseconds.
        if (mVibrator != null && mGameSave.getVibration())
            mVibrator.vibrate(VibrationEffect.createOneShot(time, VibrationEffect.DEFAULT_AMPLITUDE));
    }

    @Override
    public void playSound(int index) {
        // index refers to a position in mSoundId. The sound plays at full volume on both channels,
        // at priority 0, with no loop and at normal rate.
        if (mGameSave.getSound())
            mSoundPool.play(mSoundId.elementAt(index), 1, 1, 0, 0, 1);
    }

    /**DIALOGS**/
    @Override
    public void onGameMenuContinueRequested() {
        stopPause();
    }

    @Override
    public void onGameMenuNewRequested() {
        // The game is reset first, then stopPause clears the pause flag and closes the menu.
        resetGame();
        stopPause();
    }

    @Override
    public void onGameMenuSettingsRequested() {
        mSettingsDialog.show();
    }

    @Override
    public void onGameMenuMenuRequested() {
        // stopPause closes the menu before the activity finishes and returns the save.
        stopPause();
        finishActivity();
    }

    @Override
    public void onGameOverNewRequested() {
        // resetGame already clears the pause flag, so dismissing the dialog is the only step left.
        resetGame();
        mGameOverDialog.dismiss();
    }

    @Override
    public void onGameOverMenuRequested() {
        mGameOverDialog.dismiss();
        finishActivity();
    }

    @Override
    public void onSettingsCloseRequested() {
        mSettingsDialog.dismiss();
    }

    @Override
    public void onSettingsSoundChanged(boolean isChecked) {
        mGameSave.setSound(isChecked);
        // Each settings change is saved to preferences immediately.
        saveGame();
    }

    @Override
    public void onSettingsMusicChanged(boolean isChecked) {
        mGameSave.setMusic(isChecked);
        // The change applies at once when the service is bound; otherwise onServiceConnected reads
        // the new flag when it connects.
        if (mBoundService != null) {
            if (mGameSave.getMusic())
                mBoundService.startMusic(false);
            else mBoundService.stopMusic(false);
        }
        saveGame();
    }

    @Override
    public void onSettingsVibrationChanged(boolean isChecked) {
        mGameSave.setVibration(isChecked);
        saveGame();
    }
}

package com.obritia.typingdead;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.blogspot.atifsoftwares.animatoolib.Animatoo;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.gson.Gson;

import java.util.Objects;
import java.util.Vector;

/**
 * Main menu: owns the persisted GameSave, both dialogs, menu sounds and the binding to the music
 * service.
 */
public class MainActivity extends AppCompatActivity implements View.OnTouchListener,
                                                                StatsDialog.Listener, SettingsDialog.Listener {

    // Game State
    private GameSave mGameSave;
    private StatsDialog mStatsDialog;
    private SettingsDialog mSettingsDialog;
    private SharedPreferences mSharedPreferences;

    // Launcher which handles the GameActivity
    ActivityResultLauncher<Intent> mActivityResultLauncher;

    // Result code returned by GameActivity
    static final int RC_PLAY = 9000;

    // Sound effects
    private Vector<Integer> mSoundId;
    private SoundPool mSoundPool;

    // Service to manage music
    private Intent mMusicService;
    /**
     * Null until the bind completes and after a disconnect, so every use is null-checked.
     */
    private BackgroundMusicService mBoundService;

    // Service connection to the background/music service
    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder binder) {

            mBoundService = ((BackgroundMusicService.LocalBinder) binder).getService();

            // Music starts only once the service is bound, and only if the saved option allows it.
            if(mGameSave.getMusic()) mBoundService.startMusic(true);
        }

        public void onServiceDisconnected(ComponentName className) {
            mBoundService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set main layout
        setContentView(R.layout.activity_main);

        // Set sound settings
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Set orientation to portrait
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Sound setup
        mSoundPool = new SoundPool.Builder().setMaxStreams(5).build();
        // Sound ids are stored in load order, so playSound(0) is the button click and playSound(1)
        // the switch sound.
        mSoundId = new Vector<>();
        mSoundId.add(mSoundPool.load(this, R.raw.button, 1));
        mSoundId.add(mSoundPool.load(this, R.raw.switch_change, 1));

        // Set Listeners for both Stats and Settings Dialogs
        mStatsDialog = new StatsDialog(this, this);
        // Dialogs are created before loadGame because loadGame pushes the loaded save into the
        // stats dialog.
        mSettingsDialog = new SettingsDialog(this, this);

        // Preferences Manager
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        // Load and set data from the game save
        loadGame();
        // The settings dialog must be given the loaded save so its switches match the stored
        // options.
        mSettingsDialog.updateUI(mGameSave);

        // Set result launcher to GameActivity
        mActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
                result -> {

                    // Only results carrying RC_PLAY are accepted; any other result code, such as a
                    // plain back press, leaves the current save unchanged.
                    if(result.getResultCode() == RC_PLAY) {

                        // Get data returned from the game
                        mGameSave = new Gson().fromJson(Objects.requireNonNull(result.getData())
                                .getStringExtra("GameSave"), GameSave.class);

                        // Update views
                        mStatsDialog.updateUI(mGameSave);
                        // Both dialogs are refreshed before saving so the views match what is
                        // written.
                        mSettingsDialog.updateUI(mGameSave);

                        // Save data
                        saveGame();
                    }
                }
        );

        // Set buttons listeners
        final View button_play = findViewById(R.id.button_play);
        final View button_settings = findViewById(R.id.button_settings);
        final View button_stats = findViewById(R.id.button_stats);
        button_play.setOnTouchListener(this);
        button_settings.setOnTouchListener(this);
        button_stats.setOnTouchListener(this);

        // Bind to the music service
        mMusicService = new Intent(this, BackgroundMusicService.class);
        // BIND_AUTO_CREATE creates the service if needed; music starts in onServiceConnected, not
        // here.
        bindService(mMusicService, mConnection, Context.BIND_AUTO_CREATE);

        // Initialize the Google Mobile Ads SDK
        MobileAds.initialize(this, initializationStatus -> {});

        // Load ad
        AdView adView = findViewById(R.id.adView);
        // The ad load is requested after SDK initialisation is started, without waiting for its
        // callback.
        adView.loadAd(new AdRequest.Builder().build());
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

        // Let go of the music service and the sound effects
        unbindService(mConnection);
        mSoundPool.release();
    }

    @Override
    protected void onPause() {

        super.onPause();

        // Pause music
        if(mBoundService != null) mBoundService.stopMusic(true);
    }

    @Override
    protected void onResume() {

        super.onResume();

        // Resume music if the option is on
        if(mBoundService != null && mGameSave.getMusic()) {
            mBoundService.startMusic(true);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Call to perform "click"
        v.performClick();

        // Receive any touch event (touch / release) on main menu buttons
        switch (v.getId()) {

            case R.id.button_play:
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Scale down the view and set the pressed state
                        v.setPressed(true);
                        scaleDownView(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        scaleUpView(v);
                        // Check if the touch event is on the view area and notify the listener
                        if(stillInView(v, event)) {
                            playSound(0);
                            onPlayRequested();
                        }
                        break;
                }
                break;
            case R.id.button_stats:
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Scale down the view and set the pressed state
                        v.setPressed(true);
                        scaleDownView(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        scaleUpView(v);
                        // Check if the touch event is on the view area and notify the listener
                        if(stillInView(v, event)) {
                            playSound(0);
                            onStatsRequested();
                        }
                        break;
                }
                break;
            case R.id.button_settings:
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Scale down the view and set the pressed state
                        v.setPressed(true);
                        scaleDownView(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        scaleUpView(v);
                        // Check if the touch event is on the view area and notify the listener
                        if(stillInView(v, event)) {
                            playSound(0);
                            onSettingsRequested();
                        }
                        break;
                }
                break;
        }

        // Always consumes the event so the matching ACTION_UP is delivered.
        return true;
    }

    private void scaleDownView(View v) {

        ObjectAnimator anim_1 = ObjectAnimator.ofFloat(v, "scaleX", 0.97f);
        ObjectAnimator anim_2 = ObjectAnimator.ofFloat(v, "scaleY", 0.97f);
        anim_1.setDuration(200);
        anim_2.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(anim_1).with(anim_2);
        animatorSet.start();
    }

    private void scaleUpView(View v) {

        ObjectAnimator anim_1 = ObjectAnimator.ofFloat(v, "scaleX", 1f);
        ObjectAnimator anim_2 = ObjectAnimator.ofFloat(v, "scaleY", 1f);
        anim_1.setDuration(200);
        anim_2.setDuration(200);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(anim_1).with(anim_2);
        animatorSet.start();
    }

    // Function to check if the touch event occurred on the correct view area
    private boolean stillInView(View v, MotionEvent event) {

        Rect r = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());

        // Event coordinates are view-relative, so the view's left and top are added to compare
        // against its parent-space bounds.
        return r.contains(v.getLeft() + (int) event.getX(), v.getTop() + (int) event.getY());
    }

    /*
     * Audio effects
     */

    @Override
    public void playSound(int sound) {
        // Silent when sound is off. The index must be one loaded in onCreate, 0 or 1.
        if(mGameSave.getSound()) mSoundPool.play(mSoundId.elementAt(sound), 1, 1, 0, 0, 1);
    }

    /*
     * Interaction and game data handler
     */

    // Load previous save (if exists) or create a new game save object
    private void loadGame() {

        // Parser
        Gson gson = new Gson();

        // Retrieve shared preferences
        String gameSaveString = mSharedPreferences.getString("GameSave", "no_data");

        // Check if there is any saved game save
        if(gameSaveString.equals("no_data")) {
            // Create new game save
            mGameSave = new GameSave();
        } else {
            // Parse the game save from String
            mGameSave = gson.fromJson(gameSaveString, GameSave.class);
        }

        // Update the UI
        mStatsDialog.updateUI(mGameSave);
    }

    // Save the game save
    private void saveGame() {
        // Get access to the preferences editor
        SharedPreferences.Editor editor = mSharedPreferences.edit();

        // Save data
        editor.putString("GameSave", new Gson().toJson(mGameSave));

        // Apply
        editor.apply();
    }

    /*
     * Menu actions
     */

    // GameActivity
    private void onPlayRequested() {

        Gson gson = new Gson();

        Intent intent = new Intent(this, GameActivity.class);
        // The game gets a JSON copy, not this object, so its updates return only through the
        // result callback.
        intent.putExtra("GameSave", gson.toJson(mGameSave));
        mActivityResultLauncher.launch(intent);
        // The transition animation is applied right after launch so it plays as GameActivity
        // opens.
        Animatoo.animateSplit(this);
    }

    // Settings Dialog
    private void onSettingsRequested() {
        mSettingsDialog.show();
    }

    // Stats Dialog
    private void onStatsRequested() {
        mStatsDialog.show();
    }

    /*
     * StatsDialog.Listener
     */

    @Override
    public void onStatsCloseRequested() {
        mStatsDialog.dismiss();
    }

    @Override
    public void onStatsShareRequested() {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // Built from the current save at the moment of sharing; the record and total time use the
        // same h/m/s format as GameSave.
        String shareMessage = "NIGHT OF THE TYPING DEAD\n"
                + String.valueOf(Character.toChars(127942)) + " " + mGameSave.getSecondsRecordString() + "\n"
                + "\n"
                + String.valueOf(Character.toChars(129702)) + " " + mGameSave.getGamesPlayed() + "\n"
                + String.valueOf(Character.toChars(129503)) + " " + mGameSave.getTotalZombies() + "\n"
                + String.valueOf(Character.toChars(9200)) + " " + mGameSave.getTotalSecondsString() + "\n"
                + "\n"
                + "#NightOfTheTypingDead" + "\n"
                + "https://play.google.com/store/apps/details?id=YOUR_APP_ID";

        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Night of the Typing Dead");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // The chooser lets the user pick the target app for the plain-text share.
        startActivity(Intent.createChooser(shareIntent, "Share via"));
    }

    /*
     * SettingsDialog.Listener
     */

    @Override
    public void onSettingsCloseRequested() {
        mSettingsDialog.dismiss();
    }

    @Override
    public void onSettingsSoundChanged(boolean value) {
        mGameSave.setSound(value);
        // Every option change is saved at once, so toggles persist even if no game is played.
        saveGame();
    }

    @Override
    public void onSettingsMusicChanged(boolean value) {
        mGameSave.setMusic(value);

        // Without a bound service, only the option is stored; playback follows it on the next
        // connect or resume.
        if(mBoundService != null) {
            if(mGameSave.getMusic()) {
                mBoundService.startMusic(true);
            } else {
                mBoundService.stopMusic(true);
            }
        }
        saveGame();
    }

    @Override
    public void onSettingsVibrationChanged(boolean value) {
        mGameSave.setVibration(value);
        saveGame();
    }
}

package com.obritia.typingdead;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;

public class BackgroundMusicService extends Service {
    MediaPlayer mediaMenuPlayer;
    MediaPlayer mediaGamePlayer;
    int seekGame, seekMenu;

    // Binder given to clients
    private final IBinder mBinder = new LocalBinder();

    // Class used for the client Binder. Because we know this service always
    // runs in the same process as its clients, we don't need to deal with IPC.
    public class LocalBinder extends Binder {
        BackgroundMusicService getService() {
            // Return this instance so clients can call public methods
            return BackgroundMusicService.this;
        }
    }

    @Override
    public IBinder onBind (Intent intent){
        return mBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mediaMenuPlayer = MediaPlayer.create(this, R.raw.music_menu);
        mediaMenuPlayer.setLooping(true);
        mediaMenuPlayer.setVolume(100,100);

        mediaGamePlayer = MediaPlayer.create(this, R.raw.music_game);
        mediaGamePlayer.setLooping(true);
        mediaGamePlayer.setVolume(100,100);
    }

    @Override
    public void onStart(Intent intent, int startid) {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Only the menu track starts here; the game track waits for a client's startMusic(false).
        mediaMenuPlayer.start();

        return START_STICKY;
    }

    @Override
    public void onDestroy() {

        // Each player is stopped before release and is not usable afterwards.
        mediaMenuPlayer.stop();
        mediaMenuPlayer.release();
        mediaGamePlayer.stop();
        mediaGamePlayer.release();
    }

    @Override
    public void onLowMemory() {

    }

    public void stopMusic(boolean isMenu){

        if (isMenu){
            mediaMenuPlayer.pause();
            // The position is saved so that startMusic can resume from this point rather than from
            // the beginning.
            seekMenu = mediaMenuPlayer.getCurrentPosition();
        } else {
            mediaGamePlayer.pause();
            seekGame = mediaGamePlayer.getCurrentPosition();
        }
    }

    public void startMusic(boolean isMenu) {

        if (isMenu){
            mediaMenuPlayer.seekTo(seekMenu);
            mediaMenuPlayer.start();
        } else {
            mediaGamePlayer.seekTo(seekGame);
            mediaGamePlayer.start();
        }
    }

    public void resetGameMusic(){
        // This only clears the saved position; the next startMusic(false) then seeks to the start,
        // and a player that is still running is not touched.
        seekGame = 0;
    }
}

/*
 * Keeps a player's lifetime stats and three on/off options as plain fields, exposed through
 * getters, setters and counters. Both time getters pass second counts through one shared
 * formatter. Totals only grow through the increase methods, while the record is overwritten
 * outright.
 */
package com.obritia.typingdead;

public class GameSave {

    // Game save stats
    private int mSecondsRecord = 0;
    private int mGamesPlayed = 0;
    private int mTotalSeconds = 0;
    private int mTotalZombies = 0;

    // Game save options
    private boolean mSound = true;
    private boolean mMusic = true;
    /**
     * All three options start enabled in a fresh save.
     */
    private boolean mVibration = true;

    /*
     * Get functions
     */

    public int getSecondsRecord() {
        return mSecondsRecord;
    }

    public String getSecondsRecordString() {
        return getTimer(mSecondsRecord);
    }

    public int getGamesPlayed() {
        return mGamesPlayed;
    }

    public int getTotalSeconds() {
        return mTotalSeconds;
    }

    public String getTotalSecondsString() {
        return getTimer(mTotalSeconds);
    }

    public int getTotalZombies() { return mTotalZombies; }

    public boolean getSound() {
        return mSound;
    }

    public boolean getMusic() {
        return mMusic;
    }

    public boolean getVibration() { return mVibration; }

    /*
     * Set functions
     */

    public void setNewSecondsRecord(int record) {
        // There is no comparison with the stored record here, so the caller must check that the
        // new value is higher.
        mSecondsRecord = record;
    }

    public void increaseGamesPlayed() {
        mGamesPlayed++;
    }

    public void increaseTotalZombies(int zombies) {
        mTotalZombies += zombies;
    }

    public void increaseTotalSeconds(int seconds) {
        mTotalSeconds += seconds;
    }

    public void setSound(boolean sound) {
        mSound = sound;
    }

    public void setMusic(boolean music) {
        mMusic = music;
    }

    public void setVibration(boolean vibration) {
        mVibration = vibration;
    }

    /*
     * Private functions
     */

    // Formats a number of seconds as a time string (e.g. 1h2m3s)
    private String getTimer(int seconds) {

        String timer;

        if(seconds < 60) {
            timer = seconds + "s";
        } else if (seconds < 3600) {
            // Example: 125 gives 125/60=2 and 125%60=5, so "2m5s".
            timer = seconds / 60 + "m" + seconds % 60 + "s";
        } else {
            // Example: 3725 gives 1h, then 125/60=2m, then 5s, so "1h2m5s". No zero padding is
            // added, so 3605 shows as "1h0m5s".
            timer = seconds / 3600 + "h" + (seconds % 3600) / 60 + "m" + seconds % 60 + "s";
        }

        return timer;
    }
}

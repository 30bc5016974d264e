/*
 * Shows lifetime game statistics in a transparent, non-cancellable dialog and reports button
 * presses to a Listener. The constructor inflates the layout, keeps the four stat text views and
 * sends both buttons' touches to onTouch. onTouch animates the press and, when the finger lifts
 * inside the button, plays sound 0 and asks the listener to close or share. updateUI fills the
 * text views from a GameSave at any time after construction.
 */
package com.obritia.typingdead;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Objects;

public class StatsDialog extends AlertDialog implements View.OnTouchListener {

    /**
     * Callbacks supplied by the host; nothing in this class dismisses the dialog, so closing
     * depends on onStatsCloseRequested.
     */
    public interface Listener {

        void playSound(int soundId);

        void onStatsCloseRequested();

        void onStatsShareRequested();
    }

    private final Listener mListener;
    private final TextView mSecondsRecord;
    private final TextView mTotalGames;
    private final TextView mTotalSeconds;
    private final TextView mTotalZombies;

    @SuppressLint("ClickableViewAccessibility")
    public StatsDialog(final Context context,
            final Listener listener) {
        super(context);

        LayoutInflater inflater = getLayoutInflater();
        final View dialogContent = inflater.inflate(R.layout.dialog_stats, null);

        // A transparent window background lets the layout's own shape show instead of the default
        // dialog background; requireNonNull throws if there is no window.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Back presses and outside taps are ignored, so the close button is the only exit offered
        // here.
        setCancelable(false);

        mListener = listener;

        mSecondsRecord = dialogContent.findViewById(R.id.text_seconds_record);
        mTotalGames = dialogContent.findViewById(R.id.text_games_played);
        mTotalSeconds = dialogContent.findViewById(R.id.text_total_time);
        mTotalZombies = dialogContent.findViewById(R.id.text_zombies_killed);

        // Touch listeners are used instead of click listeners so that press and release can be
        // animated separately.
        int[] ids = { R.id.button_close, R.id.button_share };
        for (int id : ids) {
            dialogContent.findViewById(id).setOnTouchListener(this);
        }

        setView(dialogContent);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Scale the button down while pressed, scale it back on release and act only if released inside it.
        switch(v.getId()){
            case R.id.button_close:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setPressed(true);
                        scaleDownView(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        scaleUpView(v);
                        if (stillInView(v, event)) {
                            mListener.playSound(0);
                            mListener.onStatsCloseRequested();
                        }
                        break;
                }
            break;

            case R.id.button_share:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setPressed(true);
                        scaleDownView(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        scaleUpView(v);
                        if (stillInView(v, event)) {
                            mListener.playSound(0);
                            mListener.onStatsShareRequested();
                        }
                        break;
                }
            break;
        }
        // Returning true consumes every event, including moves, so the buttons never run a normal
        // click.
        return true;
    }

    /**
     * Both axes shrink together to 97% over 200 ms, so the press looks uniform.
     */
    private void scaleDownView(View v) {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, "scaleX", 0.97f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(v, "scaleY", 0.97f);

        anim1.setDuration(200);
        anim2.setDuration(200);

        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(anim1).with(anim2);

        scaleDown.start();
    }

    /**
     * Animates back to full size from whatever scale the press animation had reached.
     */
    private void scaleUpView(View v) {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, "scaleX", 1.f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(v, "scaleY", 1.f);

        anim1.setDuration(200);
        anim2.setDuration(200);

        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.play(anim1).with(anim2);

        scaleUp.start();
    }

    /**
     * Event coordinates are relative to the view, so adding its left and top converts them to the
     * parent coordinates of the bounds rectangle; e.g. with left 100, width 50 and release x 60
     * the point is 160, outside 100..150.
     */
    private boolean stillInView(View v, MotionEvent e) {
        Rect r = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());

        return r.contains(v.getLeft() + (int) e.getX(), v.getTop() + (int) e.getY());
    }

    /**
     * Counts are shown as plain integers, while both time values arrive already formatted from
     * GameSave.
     */
    public void updateUI(final GameSave gameSave) {
        mSecondsRecord.setText(gameSave.getSecondsRecordString());
        mTotalGames.setText(String.valueOf(gameSave.getGamesPlayed()));
        mTotalSeconds.setText(gameSave.getTotalSecondsString());
        mTotalZombies.setText(String.valueOf(gameSave.getTotalZombies()));
    }
}

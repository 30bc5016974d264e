package com.obritia.typingdead;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Objects;

/*
 * Custom AlertDialog for any game over event.
 */

public class GameOverDialog extends AlertDialog implements View.OnTouchListener {

    // Listener to be used
    private final Listener mListener;

    // Views
    private final TextView mSurvivedTime;
    private final ImageView mRecordImage;

    // Listener - Interface to be used
    public interface Listener {
        void onGameOverNewRequested();
        void onGameOverMenuRequested();
        void playSound(int soundId);
    }

    /**
     * Inflates its own view, registers this dialog as touch listener for both buttons and blocks
     * back-button cancelling; the caller decides what each button does through the listener.
     */
    public GameOverDialog(Context context, Listener listener) {

        super(context);

        // Inflate the layout for the dialog
        LayoutInflater inflater = this.getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_game_over, null);

        // Transparent window background
        Objects.requireNonNull(this.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Non cancelable by the user (back button)
        this.setCancelable(false);

        // Set the listener
        mListener = listener;

        // Set views
        mSurvivedTime = view.findViewById(R.id.text_survived_time);
        // Stays visible or gone depending on the last updateUI call; the dialog itself never
        // resets it.
        mRecordImage = view.findViewById(R.id.image_survived_time_record);

        // Set listener to each button
        final View btn_new_game = view.findViewById(R.id.button_new_game);
        final View btn_menu = view.findViewById(R.id.button_menu);
        // Both buttons share this handler, which tells them apart by view id.
        btn_new_game.setOnTouchListener(this);
        btn_menu.setOnTouchListener(this);

        // Set the view for the dialog
        this.setView(view);
    }

    /*
     * "Fake" on touch event, to simulate a button click.
     */

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        // Ids other than the two buttons fall through untouched, but the event is still consumed
        // by the return below.
        switch(v.getId()) {

            case R.id.button_new_game:
                switch(event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Scale down the view and set the pressed state
                        v.setPressed(true);
                        // Press shrinks to 97% over 200 ms; the matching release restores full
                        // size, so both animations must stay paired.
                        scaleDownView(v);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        scaleUpView(v);
                        // Check if the touch event is on the view area and notify the listener
                        if(stillInView(v, event)) {
                            // Sound index 0 is the first sound the listener loaded.
                            mListener.playSound(0);
                            mListener.onGameOverNewRequested();
                        }
                        break;
                }
                break;
            case R.id.button_menu:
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
                            mListener.playSound(0);
                            mListener.onGameOverMenuRequested();
                        }
                        break;
                }
                break;
        }
        // Always consumes the event; returning false would stop the ACTION_UP from arriving after
        // ACTION_DOWN.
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

        // The rectangle is in parent coordinates, while event x and y are relative to the view, so
        // the offsets are added back to compare like with like. For a view at left 100 and 80
        // wide, a touch at x 90 tests 190 against 100 to 180 and fails.
        Rect r = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());

        return r.contains(v.getLeft() + (int)event.getX(), v.getTop() + (int)event.getY());
    }

    /*
     * Public functions
     */

    // Shows the survived time and whether it is a new record
    public void updateUI(String survivedTime, boolean record) {

        // Shows the caller's string as given; no formatting happens here.
        mSurvivedTime.setText(survivedTime);

        if(record) mRecordImage.setVisibility(View.VISIBLE);
        else mRecordImage.setVisibility(View.GONE);
    }
}

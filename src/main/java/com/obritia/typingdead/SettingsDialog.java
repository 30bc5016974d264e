/*
 * A modal settings dialog with sound, music and vibration switches and a close button, all driven
 * by raw touch events rather than click handling. Each control shrinks while pressed and springs
 * back on release. A release inside the control plays a sound through the Listener, then either
 * asks it to close the dialog or flips the switch and reports the new state. The switch states
 * come only from updateUI, which copies them from a GameSave; without that call the switches keep
 * whatever state the layout gives them.
 */
package com.obritia.typingdead;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;

import java.util.Objects;

public class SettingsDialog extends AlertDialog implements View.OnTouchListener {

    /**
     * Receives every user action. The dialog stores no settings of its own beyond the switch
     * states.
     */
    private final Listener mListener;

    private final SwitchCompat mSound;
    private final SwitchCompat mMusic;
    private final SwitchCompat mVibration;

    /**
     * playSound is called with 0 for the close button and 1 for any switch toggle.
     */
    public interface Listener{
        void onSettingsCloseRequested();
        void onSettingsSoundChanged(boolean isChecked);
        void onSettingsMusicChanged(boolean isChecked);
        void onSettingsVibrationChanged(boolean isChecked);
        void playSound(int id);
    }

    public SettingsDialog(@NonNull Context context, Listener listener) {
        super(context);
        LayoutInflater inflater = getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.dialog_settings, null);
        // The transparent window background leaves only the inflated layout's own drawn background
        // visible.
        Objects.requireNonNull(getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // With this set, the back key and outside taps do not dismiss the dialog, so closing
        // relies on the listener handling onSettingsCloseRequested.
        setCancelable(false);
        mListener = listener;
        mSound = dialogView.findViewById(R.id.switch_sound);
        mMusic = dialogView.findViewById(R.id.switch_music);
        mVibration = dialogView.findViewById(R.id.switch_vibration);
        // The switches are routed through onTouch as well. Because onTouch always returns true, a
        // switch never toggles by itself, so onTouch flips it by hand.
        int[] ids = {
                R.id.button_close,
                R.id.switch_sound,
                R.id.switch_music,
                R.id.switch_vibration
        };
        for(final int id : ids)
            dialogView.findViewById(id).setOnTouchListener(this);
        setView(dialogView);
    }

    /**
     * Every control follows the same pattern. ACTION_DOWN marks the view pressed and shrinks it.
     * ACTION_UP restores it and acts only if the finger lifted inside the view. Other actions fall
     * through without effect.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()){
            case R.id.button_close:
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        v.setPressed(true);
                        scaleDownView(v);
                        break;

                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        scaleUpView(v);
                        if(stillInView(v, event)){
                            mListener.playSound(0);
                            mListener.onSettingsCloseRequested();
                        }
                        break;
                }
                break;

            case R.id.switch_sound:
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        v.setPressed(true);
                        scaleDownView(v);
                        break;

                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        scaleUpView(v);
                        if(stillInView(v, event)){
                            mListener.playSound(1);
                            // The switch is flipped first and then read back, so the listener
                            // receives the new state; an unchecked switch reports true.
                            mSound.setChecked(!mSound.isChecked());
                            mListener.onSettingsSoundChanged(mSound.isChecked());
                        }
                        break;
                }
                break;

            case R.id.switch_music:
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        v.setPressed(true);
                        scaleDownView(v);
                        break;

                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        scaleUpView(v);
                        if(stillInView(v, event)){
                            mListener.playSound(1);
                            mMusic.setChecked(!mMusic.isChecked());
                            mListener.onSettingsMusicChanged(mMusic.isChecked());
                        }
                        break;
                }
                break;

            case R.id.switch_vibration:
                switch(event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        v.setPressed(true);
                        scaleDownView(v);
                        break;

                    case MotionEvent.ACTION_UP:
                        v.setPressed(false);
                        scaleUpView(v);
                        if(stillInView(v, event)){
                            mListener.playSound(1);
                            mVibration.setChecked(!mVibration.isChecked());
                            mListener.onSettingsVibrationChanged(mVibration.isChecked());
                        }
                        break;
                }
                break;
        }
        return true;
    }

    /**
     * Scales both axes together to 97% over 200 ms; scaleUpView returns them to 100% with the same
     * timing.
     */
    private void scaleDownView(View v) {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, "scaleX", 0.97f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(v, "scaleY", 0.97f);
        anim1.setDuration(200L);
        anim2.setDuration(200L);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(anim1).with(anim2);
        scaleDown.start();
    }

    private void scaleUpView(View v) {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(v, "scaleX", 1.0f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(v, "scaleY", 1.0f);
        anim1.setDuration(200L);
        anim2.setDuration(200L);
        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.play(anim1).with(anim2);
        scaleUp.start();
    }

    /**
     * The event's x and y are relative to v, so adding v's left and top converts them to parent
     * coordinates matching the frame rectangle. For example, with left 100 and width 50, a lift at
     * x=60 gives 160, which is outside [100,150), so it is rejected. Rect.contains excludes the
     * right and bottom edges.
     */
    private boolean stillInView(View v, MotionEvent event) {
        Rect r = new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
        return r.contains(v.getLeft() + (int)event.getX(), v.getTop() + (int)event.getY());
    }

    /**
     * Sets only the switches and does not call the listener; the change callbacks are fired only
     * from onTouch.
     */
    public void updateUI(GameSave gameSave){
        mSound.setChecked(gameSave.getSound());
        mMusic.setChecked(gameSave.getMusic());
        mVibration.setChecked(gameSave.getVibration());
    }
}

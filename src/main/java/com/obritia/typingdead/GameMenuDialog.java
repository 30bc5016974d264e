/*
 * Shows a transparent, non-cancelable game menu with four buttons: continue, new game, settings
 * and back to menu. Each button uses a touch listener instead of a click listener. A press shrinks
 * the button slightly, and lifting the finger restores it. The button then plays sound 0 and calls
 * its Listener method, but only if the finger is still inside the button. The dialog never closes
 * itself; the owner that implements Listener dismisses it.
 */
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
import android.view.Window;

import java.util.Objects;

public class GameMenuDialog extends AlertDialog implements View.OnTouchListener {

    private final Listener mListener;

    public GameMenuDialog(Context context, Listener listener) {
        super(context);
        LayoutInflater inflater = getLayoutInflater();
        // The view is inflated with no parent and attached through setView at the end of the
        // constructor.
        View dialogView = inflater.inflate(R.layout.dialog_game_menu, null);
        Window window = Objects.requireNonNull(getWindow());
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back presses and outside taps cannot close it, so it closes only when the owner
        // dismisses it.
        setCancelable(false);
        mListener = listener;
        // These ids must exist in dialog_game_menu.
        int[] ids = {R.id.button_continue, R.id.button_new_game, R.id.button_settings, R.id.button_menu};
        for (int i = 0; i < ids.length; i++) {
            View v = dialogView.findViewById(ids[i]);
            // A touch listener is used so the button can animate on press and release separately.
            v.setOnTouchListener(this);
        }
        setView(dialogView);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // All four cases follow the same pattern and differ only in which Listener method is
        // called on release.
        switch (v.getId()) {
            /**BUTTONS**/
            case R.id.button_continue:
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
                            mListener.onGameMenuContinueRequested();
                        }
                        break;
                }
                break;
            case R.id.button_new_game:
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
                            mListener.onGameMenuNewRequested();
                        }
                        break;
                }
                break;
            case R.id.button_settings:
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
                            mListener.onGameMenuSettingsRequested();
                        }
                        break;
                }
                break;
            case R.id.button_menu:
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
                            mListener.onGameMenuMenuRequested();
                        }
                        break;
                }
                break;
        }
        // Returning true consumes every touch event on these buttons, so they get no default click
        // handling.
        return true;
    }

    /**SCALE ANIMATIONS**/
    private void scaleDownView(View view) {
        // Shrinks the button to 97% on both axes over 200 ms as press feedback.
        ObjectAnimator scaleDownX = ObjectAnimator.ofFloat(view, "scaleX", 0.97f);
        ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(view, "scaleY", 0.97f);
        scaleDownX.setDuration(200);
        scaleDownY.setDuration(200);
        AnimatorSet scaleDown = new AnimatorSet();
        scaleDown.play(scaleDownX).with(scaleDownY);
        scaleDown.start();
    }

    /**
     * Returns both axes to full size over 200 ms when the finger lifts.
     */
    private void scaleUpView(View view) {
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(view, "scaleX", 1f);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(view, "scaleY", 1f);
        scaleUpX.setDuration(200);
        scaleUpY.setDuration(200);
        AnimatorSet scaleUp = new AnimatorSet();
        scaleUp.play(scaleUpX).with(scaleUpY);
        scaleUp.start();
    }

    /**CHECK IF THE TOUCH IS STILL INSIDE THE VIEW**/
    private boolean stillInView(View view, MotionEvent event) {
        // Event coordinates are relative to the view, so adding left and top moves them into the
        // parent's coordinates. For example, with bounds (100, 50, 300, 130), a touch at (150, 30)
        // maps to (250, 80), which is inside. A touch at (-10, 30) maps to (90, 80), which is
        // outside.
        Rect outRect = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        return outRect.contains(view.getLeft() + (int) event.getX(), view.getTop() + (int) event.getY());
    }

    /**
     * The owner must supply the button sound and the four menu actions.
     */
    public interface Listener {
        void playSound(int index);

        void onGameMenuContinueRequested();
        void onGameMenuNewRequested();
        void onGameMenuSettingsRequested();
        void onGameMenuMenuRequested();
    }
}

/*
 * Checks the frame sequence of a zombie, using distinct one-pixel bitmaps compared by identity:
 * walking shows each of eight frames twice and starts over, and an attack shows six frames twice
 * each and then reports done.
 */
package com.obritia.typingdead;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class ZombieTest {

    private final Vector<Bitmap> walking = frames(8);
    private final Vector<Bitmap> attacking = frames(6);
    private final Zombie zombie = new Zombie(walking, attacking, frames(1).get(0), "word", 0, 0);

    private static Vector<Bitmap> frames(int count) {
        Vector<Bitmap> frames = new Vector<>();
        for (int i = 0; i < count; i++) frames.add(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        return frames;
    }

    @Test
    public void walkingShowsEachFrameTwiceAndStartsOver() {
        for (int cycle = 0; cycle < 2; cycle++) {
            for (int step = 0; step < 16; step++) {
                // Integer division maps steps 0 and 1 to frame 0, up to steps 14 and 15 for frame
                // 7.
                assertSame(walking.get(step / 2), zombie.getBitmap());
            }
        }
    }

    @Test
    public void anAttackShowsItsFramesTwiceAndIsDoneAfterTheLast() {
        // A walking frame is taken first, yet the attack still begins at its first frame, and it
        // is done only after the twelfth.
        zombie.getBitmap();
        zombie.setAttacking();
        for (int step = 0; step < 12; step++) {
            assertFalse(zombie.isDone());
            assertSame(attacking.get(step / 2), zombie.getBitmap());
        }
        assertTrue(zombie.isDone());
    }
}

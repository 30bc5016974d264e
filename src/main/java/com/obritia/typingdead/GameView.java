/*
 * Runs and draws a typing game in which zombies walk down a grass field toward a fence while a
 * farmer stands in the strip below it. The constructor sizes every area from the display width and
 * the two heights it is given, and builds the static bitmaps once. Each onDraw call moves the
 * zombies, turns any zombie that reaches the fence into an attacker, takes a life when an attack
 * animation finishes, draws the fence for the current lives, and schedules the next redraw.
 * newZombie, onTextChanged and resetGame change the zombie and blood-stain lists that onDraw
 * reads. The host supplies words, lives, pause state, sound and vibration through Listener.
 */
package com.obritia.typingdead;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.Display;
import android.view.View;

import java.util.Vector;

public class GameView extends View
{
    /**
     * Delay in milliseconds between the end of one onDraw and the next invalidate, so a frame
     * lasts at least this long.
     */
    private final int UPDATE_MILLIS = 30;
    /**
     * Cap on the blood stains kept on the field; onTextChanged drops the oldest one once the list
     * grows past this.
     */
    private final int MAX_BLOOD_STAINS = 10;

    private final Context mContext;
    private final Listener mListener;

    private final Handler mHandler;
    /**
     * Calls invalidate, and onDraw posts it again each time, so the view keeps redrawing itself
     * once it has been drawn the first time.
     */
    private final Runnable mRunnable;

    private final int mDeviceWidth;
    private       int mDeviceHeight;

    /**
     * Side of one character sprite in pixels, 10% of the display width; most other sizes and
     * offsets are multiples of it.
     */
    private final int mCharacterSize;
    private final int mFenceSize;

    private final int mTimerWidth;
    private final int mTimerHeight;
    private final Rect mTimerRect;
    private final Bitmap mTimerBackground;

    /**
     * Pixels a walking zombie moves down on each unpaused frame.
     */
    private final int mSpeed;

    private final int mZombiesWidth;
    private final int mZombiesHeight;
    private final Rect mZombiesRect;
    private final Bitmap mZombiesBackground;

    private final int mFarmerWidth;
    private final int mFarmerHeight;
    private final Rect mFarmerRect;
    private final Bitmap mFarmerBackground;

    private Bitmap mFarmer;
    /**
     * Left edge of the farmer sprite; onTextChanged moves it to the x of each zombie that is
     * killed.
     */
    private int mFarmerX;
    private final int mFarmerY;

    /**
     * Four ready-made fence strips; the index is 3 minus the lives shown, so index 0 is the intact
     * fence.
     */
    private final Vector<Bitmap> mFences;

    /**
     * Live zombies in spawn order, read and changed by onDraw, newZombie, onTextChanged and
     * resetGame.
     */
    private final Vector<Zombie> mZombies;
    private final Vector<BloodStain> mBloodStains;

    /**
     * timerHeight is the height of the top strip and playHeight is the bottom edge of the whole
     * board measured from the view's top, so the field and farmer strip share playHeight minus
     * timerHeight.
     */
    public GameView(final Context context, final Listener listener,
                    final int timerHeight, final int playHeight)
    {
        super(context);

        mContext = context;
        mListener = listener;

        mHandler = new Handler();
        // new Handler() binds to the looper of the thread that builds the view, so the posted
        // redraws run on that same thread.
        mRunnable = () -> invalidate();

        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();

        Point size = new Point();

        display.getSize(size);

        mDeviceWidth = size.x;
        mDeviceHeight = size.y;

        // Example: a width of 1080 gives a character of 108 pixels and a fence 54 pixels high.
        mCharacterSize = (int) (mDeviceWidth * 0.1);
        mFenceSize = (int) (mCharacterSize * 0.5);

        mTimerWidth = mDeviceWidth;
        mTimerHeight = timerHeight;

        mTimerRect = new Rect(0, 0, mTimerWidth, mTimerHeight);

        mTimerBackground = paintTimerBackground();

        final int heightZombies = playHeight - timerHeight;

        // The speed truncates to an int. With 1000 pixels it is 6 per frame, and below 167 pixels
        // it becomes 0, so zombies would not move.
        mSpeed = (int) (heightZombies * 0.006);

        mZombiesWidth = mTimerWidth;
        // The field takes 80% and the farmer strip 20% of the space below the timer; each part
        // truncates, so with 1001 pixels the two add up to 1000.
        mZombiesHeight = (int) (heightZombies * 0.8);

        // The field rectangle reaches down to playHeight, so it also lies behind the farmer strip,
        // and the field bitmap is stretched to fill it.
        mZombiesRect = new Rect(0, timerHeight, mZombiesWidth, playHeight);

        mZombiesBackground = paintZombiesBackground();

        mFarmerWidth = mZombiesWidth;
        mFarmerHeight = (int) (heightZombies * 0.2);

        // The farmer strip starts where the field's 80% ends, which is also the fence line used in
        // onDraw.
        mFarmerRect = new Rect
        (
            0,
            timerHeight + mZombiesHeight,
            mFarmerWidth,
            timerHeight + mZombiesHeight + mFarmerHeight
        );

        mFarmerBackground = paintFarmerBackground();

        mFarmer = paintFarmer();
        // Puts the farmer in the middle of the strip; resetGame uses the same formula.
        mFarmerX = mFarmerWidth / 2 - mCharacterSize / 2;
        mFarmerY = timerHeight + mZombiesHeight;

        // Added from 3 down to 0 lives so that the element index equals 3 minus the lives.
        mFences = new Vector<>();

        mFences.add(paintFence(3));
        mFences.add(paintFence(2));
        mFences.add(paintFence(1));
        mFences.add(paintFence(0));

        mZombies = new Vector<>();
        mBloodStains = new Vector<>();
    }

    /**
     * Ignores the parent's measure specs and always asks for the full display width and the three
     * stacked heights.
     */
    @Override
    protected void onMeasure(int widthMeasureSpecs, int heightMeasureSpecs)
    {
        setMeasuredDimension
        (
            mDeviceWidth,
            mTimerHeight + mZombiesHeight + mFarmerHeight
        );
    }

    /**
     * The drawing order sets the layering: field, farmer, blood stains, zombies, then the timer
     * strip and the fence on top.
     */
    @Override
    protected void onDraw(final Canvas canvas)
    {
        super.onDraw(canvas);

        mFarmer = paintFarmer();

        // A null source rectangle with a destination rectangle scales the whole bitmap into that
        // rectangle.
        canvas.drawBitmap(mZombiesBackground, null, mZombiesRect, null);

        canvas.drawBitmap(mFarmerBackground, null, mFarmerRect, null);
        canvas.drawBitmap(mFarmer, mFarmerX, mFarmerY, null);

        // Each stain is centred on its stored point by moving it half a character left and up.
        for (BloodStain b : mBloodStains)
            canvas.drawBitmap
            (
                b.getBitmap(),
                b.getX() - ((float) mCharacterSize / 2),
                b.getY() - ((float) mCharacterSize / 2),
                null
            );

        // Iterates from the end so that removeElementAt(i) inside the loop does not skip the next
        // zombie; after clear() the break ends the loop.
        for (int i = mZombies.size() - 1; i >= 0; i--)
        {
            Zombie z = mZombies.elementAt(i);

            // A pause only stops the walk; zombies are still drawn, still switch to attacking and
            // can still finish their attack.
            if (!mListener.isPaused())
            {
                //Sumamos a "y" velocidad solamente si el zombi no se está atacando
                if (!z.isAttacking())
                    //Sumar velocidad con respecto al tiempo entre actualizaciones
                    z.setY(z.getY() + mSpeed);
            }

            //Si no está atacando, comprobar que el zombi está fuera de la cerca, y en ese caso atacar
            if (z.getY() + mCharacterSize * 2 > mTimerHeight + mZombiesHeight && !z.isAttacking())
            {
                // Reached when y + 2 × size passes the fence line. The sprite's bottom is y + 1.5
                // × size, so the attack starts as the sprite crosses the top of the fence band,
                // half a character above the line. With size 108, timer 100 and field 800, that is
                // y > 684.
                z.setAttacking();

                mListener.playSound(3);
            }

            // The composite is 2 × size square and is drawn half a character left and up of the
            // zombie's point. With its sprite inset by half a character across and a whole one
            // down, the sprite's top-left ends up at (x, y + size / 2).
            canvas.drawBitmap
            (
                paintZombie(z.getBitmap(), z.getWordBitmap()),
                z.getX() - ((float) mCharacterSize / 2),
                z.getY() - ((float) mCharacterSize / 2),
                null
            );

            //Si se acabó la animación del zombi que ha atacado
            if (z.isDone())
            {
                //Sonidos de zombi cayendo y vibración más larga indicando que ha entrado un zombi
                mListener.playSound(4);
                mListener.vibrate(200);

                // Once one attack has finished, exactly one life is lost. The rest of the zombies
                // are then cleared as well and the loop stops.
                mZombies.removeElementAt(i);

                mListener.subLife();
                mListener.onLivesChanged();

                //Se limpian todos los zombis
                mZombies.clear();
                break;
            }
        }

        // Drawn after the zombies so it covers them while they are still above the field. New
        // zombies start fully inside this strip.
        canvas.drawBitmap(mTimerBackground, null, mTimerRect, null);

        // With more than 3 lives no branch matches, so no fence is drawn.
        final int lives = mListener.getLives();

        //TODO: Animar la destrucción de la cerca y calcular en base a lo que sobra
        //TODO: Usar un AnimationDrawable
        if (lives == 3)
            canvas.drawBitmap(mFences.elementAt(0), 0, mTimerHeight + mZombiesHeight - mFenceSize, null);
        else if (lives == 2)
            canvas.drawBitmap(mFences.elementAt(1), 0, mTimerHeight + mZombiesHeight - mFenceSize, null);
        else if (lives == 1)
            canvas.drawBitmap(mFences.elementAt(2), 0, mTimerHeight + mZombiesHeight - mFenceSize, null);
        else if (lives <= 0)
            canvas.drawBitmap(mFences.elementAt(3), 0, mTimerHeight + mZombiesHeight - mFenceSize, null);

        // Called after every draw so the host can bring its border views back above this view.
        mListener.bordersToFront();

        // Each onDraw posts one delayed invalidate, which keeps the frame loop going for as long
        // as the view is drawn.
        mHandler.postDelayed(mRunnable, UPDATE_MILLIS);
    }

    //Playa juntar todos estos métodos para el renderizado y si encuentra un método útil hacer
    //un "condensador" para los distintos tipos de pintado posibles
    //TODO: Limpiar métodos
    private Bitmap paintTimerBackground()
    {
        // Filled with one solid colour; it is stretched into mTimerRect when drawn.
        Bitmap bitmap = Bitmap.createBitmap(mTimerWidth, mTimerHeight, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        canvas.drawColor(Color.rgb(11, 10, 16));

        return bitmap;
    }

    private Bitmap paintZombiesBackground()
    {
        // The bitmap is as tall as timer plus field. When it is drawn into the field rectangle it
        // is scaled to that rectangle's size.
        Bitmap bitmap = Bitmap.createBitmap
        (
            mZombiesWidth,
            mTimerHeight + mZombiesHeight,
            Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(bitmap);

        Bitmap grass_big = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cell_001);
        Bitmap grass_medium = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cell_002);
        Bitmap grass_small = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cell_003);
        Bitmap grass_very_small = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.cell_004);

        // Places 10, 5, 5 and 2 grass tiles at random spots. Math.random() stays below 1, so a
        // tile never reaches past the right edge or past mZombiesHeight, as long as the field is
        // larger than the tile. The layout is fixed for the life of the view.
        for (int i = 0; i < 10; i++)
        {
            int posX = (int) (Math.random() * ((mZombiesWidth - grass_big.getWidth()))) ;
            int posY = (int) (Math.random() * ((mZombiesHeight - grass_big.getHeight()))) ;
            canvas.drawBitmap(grass_big, posX, posY, null);
        }

        for (int i = 0; i < 5; i++)
        {
            int posX = (int) (Math.random() * ((mZombiesWidth - grass_medium.getWidth()))) ;
            int posY = (int) (Math.random() * ((mZombiesHeight - grass_medium.getHeight()))) ;
            canvas.drawBitmap(grass_medium, posX, posY, null);
        }

        for (int i = 0; i < 5; i++)
        {
            int posX = (int) (Math.random() * ((mZombiesWidth - grass_small.getWidth()))) ;
            int posY = (int) (Math.random() * ((mZombiesHeight - grass_small.getHeight()))) ;
            canvas.drawBitmap(grass_small, posX, posY, null);
        }

        for (int i = 0; i < 2; i++)
        {
            int posX = (int) (Math.random() * ((mZombiesWidth - grass_very_small.getWidth()))) ;
            int posY = (int) (Math.random() * ((mZombiesHeight - grass_very_small.getHeight()))) ;
            canvas.drawBitmap(grass_very_small, posX, posY, null);
        }

        return bitmap;
    }

    /**
     * A strip the size of the farmer area, drawn every frame behind the farmer sprite.
     */
    private Bitmap paintFarmerBackground()
    {
        Bitmap bitmap = Bitmap.createBitmap
        (
            mFarmerWidth,
            mFarmerHeight,
            Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(bitmap);

        // An alpha of 0 makes the strip fully transparent, so the field drawn earlier shows
        // through it.
        canvas.drawColor(Color.argb(0, 111, 126, 56)); //Provisional

        return bitmap;
    }

    /**
     * Combines a zombie's current frame and its word label into one 2 × size square bitmap, so
     * onDraw needs only one draw per zombie.
     */
    private Bitmap paintZombie(final Bitmap zombieBitmap, final Bitmap wordBitmap)
    {
        int height = mCharacterSize * 2;

        Bitmap bitmap = Bitmap.createBitmap
        (
            height,
            height,
            Bitmap.Config.ARGB_8888
        );

        Canvas canvas = new Canvas(bitmap);

        // The label, which is 2 × size wide and size / 2 tall, sits 10 pixels below the top edge.
        canvas.drawBitmap
        (
            wordBitmap,
            0,
            10,
            null
        );

        // The sprite is centred across the square and sits in its lower half, from y = size to 2 ×
        // size.
        canvas.drawBitmap
        (
            zombieBitmap,
            ((float) height / 2 - (float) mCharacterSize / 2),
            (float) height / 2,
            null
        );

        return bitmap;
    }

    /**
     * The lives left pick the centre tile: 3 or more uses fence_center_0, 2, 1 and 0 or less use
     * center_1, center_2 and center_3.
     */
    private Bitmap paintFence(final int lives)
    {
        // A full-width strip, half a character tall.
        Bitmap bitmap = Bitmap.createBitmap(mZombiesWidth, mFenceSize, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        // Ten equal tiles. The remainder of the width divided by 10 stays transparent on the
        // right, for example 5 pixels when the width is 1085.
        final int unit = mZombiesWidth / 10;
        final int space = (int) (mFenceSize * 0.35);

        // Side posts are 35% of the fence height wide; a fence of 54 gives posts 18 wide.
        Bitmap fenceSide = Bitmap.createScaledBitmap
        (
            BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fence_side),
            space,
            mFenceSize,
            false
        );

        Bitmap fence;

        if (lives == 2)
            fence = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fence_center_1);
        else if (lives == 1)
            fence = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fence_center_2);
        else if (lives <= 0)
            fence = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fence_center_3);
        else
            fence = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.fence_center_0);

        // Every centre tile is squashed to unit × fence height, ignoring the image's own aspect
        // ratio.
        fence = Bitmap.createScaledBitmap(fence, unit, mFenceSize, false);

        canvas.drawBitmap(fence, 0, 0, null);
        canvas.drawBitmap(fence, unit, 0, null);
        canvas.drawBitmap(fence, unit * 2, 0, null);
        canvas.drawBitmap(fence, unit * 3, 0, null);
        canvas.drawBitmap(fence, unit * 4, 0, null);
        canvas.drawBitmap(fence, unit * 5, 0, null);
        canvas.drawBitmap(fence, unit * 6, 0, null);
        canvas.drawBitmap(fence, unit * 7, 0, null);
        canvas.drawBitmap(fence, unit * 8, 0, null);
        canvas.drawBitmap(fence, unit * 9, 0, null);

        // Each of the nine posts is centred on a joint between two tiles. With unit 108 and offset
        // 9, the first post starts at 99.
        final float offset = space / 2.0f;

        canvas.drawBitmap(fenceSide, unit - offset, 0, null);
        canvas.drawBitmap(fenceSide, (unit * 2) - offset, 0, null);
        canvas.drawBitmap(fenceSide, (unit * 3) - offset, 0, null);
        canvas.drawBitmap(fenceSide, (unit * 4) - offset, 0, null);
        canvas.drawBitmap(fenceSide, (unit * 5) - offset, 0, null);
        canvas.drawBitmap(fenceSide, (unit * 6) - offset, 0, null);
        canvas.drawBitmap(fenceSide, (unit * 7) - offset, 0, null);
        canvas.drawBitmap(fenceSide, (unit * 8) - offset, 0, null);
        canvas.drawBitmap(fenceSide, (unit * 9) - offset, 0, null);

        return bitmap;
    }

    //TODO: Estaría guay que fuera una imagen de una escopeta, pero por ahora y hasta conseguir los
    //TODO: renders, va a ser esto.
    private Bitmap paintFarmer()
    {
        // The sprite is decoded and scaled to one character square on every call. onDraw calls
        // this on every frame.
        Bitmap farmer = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.farmer_0);
        return Bitmap.createScaledBitmap(farmer, mCharacterSize, mCharacterSize, false);
    }

    private Bitmap paintBloodStain()
    {
        //Random entre 1 y 6

        Bitmap bitmap = Bitmap.createBitmap(mCharacterSize, mCharacterSize, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);

        //TODO: Usar arrays pa' esto que es más facil de mantener y desarrollar
        double rand = Math.random();
        Bitmap bloodStain;

        // Math.random() lies in [0, 1), so the first five images each get a 0.16 band and the last
        // gets 0.2. For example, 0.5 picks blood_stain_04.
        if (rand < 0.16)
            bloodStain = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blood_stain_01);
        else if (rand < 0.32)
            bloodStain = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blood_stain_02);
        else if (rand < 0.48)
            bloodStain = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blood_stain_03);
        else if (rand < 0.64)
            bloodStain = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blood_stain_04);
        else if (rand < 0.8)
            bloodStain = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blood_stain_05);
        else
            bloodStain = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.blood_stain_06);

        // Scaled to one character square, the same size as a zombie sprite, so a stain drawn at
        // the zombie's spot covers its sprite exactly.
        bloodStain = Bitmap.createScaledBitmap(bloodStain, mCharacterSize, mCharacterSize, false);

        canvas.drawBitmap(bloodStain, 0, 0, null);

        return bitmap;
    }

    /**
     * Returns one walk frame, scaled to one character square, for zombie type 0 to 2 and frame 0
     * to 7.
     */
    private Bitmap getZombieWalkBitmap(final int zombieType, final int frame)
    {
        // Any type or frame outside those ranges keeps this default image.
        Bitmap zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_0_walk_0);

        switch (zombieType)
        {
            case 0:

                switch (frame)
                {
                    case 0:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_0_walk_0);
                        break;

                    case 1:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_0_walk_1);
                        break;

                    case 2:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_0_walk_2);
                        break;

                    case 3:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_0_walk_3);
                        break;

                    case 4:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_0_walk_4);
                        break;

                    case 5:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_0_walk_5);
                        break;

                    case 6:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_0_walk_6);
                        break;

                    case 7:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_0_walk_7);
                        break;
                }

                break;

            case 1:

                switch (frame)
                {
                    case 0:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_1_walk_0);
                        break;

                    case 1:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_1_walk_1);
                        break;

                    case 2:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_1_walk_2);
                        break;

                    case 3:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_1_walk_3);
                        break;

                    case 4:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_1_walk_4);
                        break;

                    case 5:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_1_walk_5);
                        break;

                    case 6:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_1_walk_6);
                        break;

                    case 7:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_1_walk_7);
                        break;
                }

                break;

            case 2:

                switch (frame)
                {
                    case 0:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_2_walk_0);
                        break;

                    case 1:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_2_walk_1);
                        break;

                    case 2:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_2_walk_2);
                        break;

                    case 3:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_2_walk_3);
                        break;

                    case 4:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_2_walk_4);
                        break;

                    case 5:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_2_walk_5);
                        break;

                    case 6:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_2_walk_6);
                        break;

                    case 7:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_2_walk_7);
                        break;
                }

                break;
        }

        // Every frame is scaled to one character square regardless of the image's own size.
        zombie = Bitmap.createScaledBitmap(zombie, mCharacterSize, mCharacterSize, false);

        return zombie;
    }

    /**
     * Same as the walk lookup, but with six attack frames (0 to 5) per type and the type 0 frame 0
     * image as the default.
     */
    private Bitmap getZombieAttackBitmap(final int zombieType, final int frame)
    {
        Bitmap zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_0_attack_0);

        switch (zombieType)
        {
            case 0:

                switch (frame)
                {
                    case 0:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_0_attack_0);
                        break;

                    case 1:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_0_attack_1);
                        break;

                    case 2:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_0_attack_2);
                        break;

                    case 3:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_0_attack_3);
                        break;

                    case 4:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_0_attack_4);
                        break;

                    case 5:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_0_attack_5);
                        break;
                }

                break;

            case 1:

                switch (frame)
                {
                    case 0:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_1_attack_0);
                        break;

                    case 1:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_1_attack_1);
                        break;

                    case 2:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_1_attack_2);
                        break;

                    case 3:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_1_attack_3);
                        break;

                    case 4:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_1_attack_4);
                        break;

                    case 5:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_1_attack_5);
                        break;
                }

                break;

            case 2:

                switch (frame)
                {
                    case 0:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_2_attack_0);
                        break;

                    case 1:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_2_attack_1);
                        break;

                    case 2:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_2_attack_2);
                        break;

                    case 3:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_2_attack_3);
                        break;

                    case 4:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_2_attack_4);
                        break;

                    case 5:
                        zombie = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zombie_2_attack_5);
                        break;
                }

                break;
        }

        zombie = Bitmap.createScaledBitmap(zombie, mCharacterSize, mCharacterSize, false);

        return zombie;
    }

    /**
     * Draws the word centred on a dark plate made of two overlapping rectangles, on a transparent
     * bitmap 2 × size wide and size / 2 tall. Text wider than the bitmap is cut off at its edges.
     */
    private Bitmap getZombieWordBitmap(final String word)
    {
        final int canvasWidth = mCharacterSize * 2;

        // The text size is one tenth of the label width, which is a fifth of a character. With
        // size 108 that is 21 pixels.
        final int wordBoxHeight = canvasWidth / 10;

        final int canvasHeight = mCharacterSize / 2;

        Paint paint = new Paint();

        paint.setColor(Color.rgb(211, 211, 211));
        paint.setStyle(Paint.Style.FILL);
        // Text size is the label box height, already in pixels from the screen width.
        paint.setTextSize(wordBoxHeight);
        paint.setTextAlign(Paint.Align.CENTER);

        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "fonts/main_font.ttf");

        paint.setTypeface(font);

        Bitmap wordBitmap = Bitmap.createBitmap
        (
            canvasWidth,
            canvasHeight,
            Bitmap.Config.ARGB_8888
        );

        Rect bounds = new Rect();

        // The word must not be empty: empty bounds give a plate of zero size, and
        // Bitmap.createBitmap rejects a zero width or height.
        paint.getTextBounds(word, 0, word.length(), bounds);

        Canvas canvas = new Canvas(wordBitmap);

        // With text bounds of 60 × 16, the margin is 12 and the separation 4. That gives a wide
        // box of 72 × 20 and a tall box of 64 × 28, and together they form a plate with its
        // corners cut.
        final int wordBoxMargin = (int) (bounds.height() * 0.75);

        final int separation = (int) (bounds.height() * 0.3);

        final int wideBoxHeight = bounds.height() + separation;
        final int wideBoxWidth = bounds.width() + wordBoxMargin;

        final int tallBoxHeight = bounds.height() + wordBoxMargin;
        final int tallBoxWidth = bounds.width() + separation;

        // The x is the centre, because the text is centre-aligned, nudged right by a quarter of
        // the separation. The baseline y is half the bitmap height plus half the text height,
        // which centres text without descenders.
        final int textX = wordBitmap.getWidth() / 2 + (int) (separation * 0.25);
        final int textY = (wordBitmap.getHeight() + bounds.height()) / 2;

        Bitmap backdrop = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
        Canvas backdropCanvas = new Canvas(backdrop);
        final Bitmap wideBox = Bitmap.createBitmap(wideBoxWidth, wideBoxHeight, Bitmap.Config.ARGB_8888);
        final Bitmap tallBox = Bitmap.createBitmap(tallBoxWidth, tallBoxHeight, Bitmap.Config.ARGB_8888);

        Canvas wideBoxCanvas = new Canvas(wideBox);
        Canvas tallBoxCanvas = new Canvas(tallBox);

        wideBoxCanvas.drawColor(Color.argb(255, 11, 9, 10));
        tallBoxCanvas.drawColor(Color.argb(255, 11, 9, 10));

        // Both boxes are centred on the label, so their overlap is centred too.
        final float wideBoxX = (wordBitmap.getWidth() / 2.0f - (wideBoxWidth / 2.0f));
        final float wideBoxY = canvasHeight / 2.0f - ((wideBoxHeight / 2.0f));

        final float tallBoxX = (wordBitmap.getWidth() / 2.0f - (tallBoxWidth / 2.0f));
        final float tallBoxY = canvasHeight / 2.0f - ((tallBoxHeight / 2.0f));

        backdropCanvas.drawBitmap(wideBox, wideBoxX, wideBoxY, null);
        backdropCanvas.drawBitmap(tallBox, tallBoxX, tallBoxY, null);

        canvas.drawBitmap(backdrop, 0, 0, paint);

        canvas.drawText(word, textX, textY, paint);

        return wordBitmap;
    }

    /**
     * Creates one zombie with a random column, a random type and a word from the host, and appends
     * it to the list that onDraw walks.
     */
    public void newZombie()
    {
        // x is drawn from [2 × size, width − 2 × size). With a width of 1080 that is 216 up to,
        // but not including, 864.
        final int max = mDeviceWidth - mCharacterSize * 2;
        final int min = mCharacterSize * 2;

        final int randX = (int) (Math.random() * (max - min) + min);

//        3 tipos ahora mismo
        final int randomType = (int) (Math.random() * 3);

        // The same word can be given to more than one zombie; onTextChanged then kills the
        // earliest-spawned one that is not attacking.
        final String newZombieWord = mListener.getRandomWord();

        // All eight walk frames and six attack frames are decoded and scaled now, so each spawn
        // decodes 14 images.
        final Vector<Bitmap> frameWalkBitmaps = new Vector<>();

        frameWalkBitmaps.add(getZombieWalkBitmap(randomType, 0));
        frameWalkBitmaps.add(getZombieWalkBitmap(randomType, 1));
        frameWalkBitmaps.add(getZombieWalkBitmap(randomType, 2));
        frameWalkBitmaps.add(getZombieWalkBitmap(randomType, 3));
        frameWalkBitmaps.add(getZombieWalkBitmap(randomType, 4));
        frameWalkBitmaps.add(getZombieWalkBitmap(randomType, 5));
        frameWalkBitmaps.add(getZombieWalkBitmap(randomType, 6));
        frameWalkBitmaps.add(getZombieWalkBitmap(randomType, 7));

        final Vector<Bitmap> frameAttackBitmaps = new Vector<>();

        frameAttackBitmaps.add(getZombieAttackBitmap(randomType, 0));
        frameAttackBitmaps.add(getZombieAttackBitmap(randomType, 1));
        frameAttackBitmaps.add(getZombieAttackBitmap(randomType, 2));
        frameAttackBitmaps.add(getZombieAttackBitmap(randomType, 3));
        frameAttackBitmaps.add(getZombieAttackBitmap(randomType, 4));
        frameAttackBitmaps.add(getZombieAttackBitmap(randomType, 5));

        // The starting y is 2 × size above the timer's bottom edge. That places the whole
        // composite inside the timer strip, which is drawn over it.
        final Zombie zombie = new Zombie
        (
            frameWalkBitmaps,
            frameAttackBitmaps,
            getZombieWordBitmap(newZombieWord),
            newZombieWord,
            randX,
            mTimerHeight - mCharacterSize * 2
        );

        mZombies.add(zombie);
    }

    /**
     * Compares the typed text, ignoring case, with each zombie's word and kills the first zombie
     * in spawn order that matches and is not attacking. If nothing matches, no state changes.
     */
    public void onTextChanged(final String newText)
    {
        boolean found = false;

        int i = 0;

        // The search stops at the first match, leaving i as that zombie's index; with no match, i
        // ends at the list size.
        while (!found && i < mZombies.size())
        {
            if (mZombies.elementAt(i).getWord().equalsIgnoreCase(newText)
                &&
                !mZombies.elementAt(i).isAttacking())
                found = true;
            else
                i++;
        }

        if (found && !mZombies.elementAt(i).isAttacking())
        {
            mListener.playSound(7);

            // The farmer jumps to the killed zombie's x, which lines its sprite up with the
            // zombie's sprite.
            mFarmerX = mZombies.elementAt(i).getX();

            // The stain's centre is (x + size / 2, y + size). onDraw subtracts half a character
            // from it, so the stain lands on the sprite's square at (x, y + size / 2).
            final BloodStain bloodStain = new BloodStain
            (
                paintBloodStain(),
                mZombies.elementAt(i).getX() + mCharacterSize / 2,
                mZombies.elementAt(i).getY() + mCharacterSize
            );

            mBloodStains.add(bloodStain);

            //Se limita el número de manchas de sangre quitando la más antigua
            if (mBloodStains.size() > MAX_BLOOD_STAINS)
                mBloodStains.removeElementAt(0);

            // The zombie is removed after its position has been read for the stain and the farmer.
            mZombies.removeElementAt(i);

            mListener.increaseZombiesKilled();
            mListener.clearKeyboard();
        }
    }

    /**
     * Clears the zombies and the stains and centres the farmer again. Lives and the fence are read
     * from the host, so this method does not reset them.
     */
    public void resetGame()
    {
        mZombies.clear();
        mBloodStains.clear();
        mFarmerX = mDeviceWidth / 2 - mCharacterSize / 2;
    }

    /**
     * Callbacks into the host. onDraw uses the pause state, lives, sounds, vibration and border
     * ordering, newZombie asks for words, and onTextChanged reports kills and clears the keyboard.
     */
    public interface Listener
    {
        String getRandomWord();
        int getLives();
        void subLife();
        void onLivesChanged();
        void pauseGame();
        void stopPause();
        boolean isPaused();
        void playSound(int index);
        void bordersToFront();
        void increaseZombiesKilled();
        void clearKeyboard();
        void vibrate(long time);
        String getTimer();
    }
}

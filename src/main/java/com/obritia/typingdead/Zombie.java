/*
 * Holds one zombie's frames, word label, position and state. Each getBitmap call advances a shared
 * tick counter, and setAttacking restarts it so the attack frames play and then mark the zombie
 * done.
 */
package com.obritia.typingdead;

import android.graphics.Bitmap;

import java.util.Vector;

public class Zombie {

	private Vector<Bitmap> mWalkingV;
	private Vector<Bitmap> mAttackingV;
	private Bitmap mWordBitmap;
	private String mWord;
	private int mX, mY;

	/**
	 * Tick in 0..15; each frame lasts two ticks, so one loop spans 16 calls.
	 */
	int mStep;
	private boolean mAttacking, mDone;
	
	public Zombie(Vector<Bitmap> walking, Vector<Bitmap> attacking, Bitmap wordBitmap, String word, int x, int y){
		mWalkingV = walking; mAttackingV = attacking; mWordBitmap = wordBitmap; mWord = word; mX = x; mY = y;
		mAttacking = false; mDone = false;
	}
	
	/**
	 * Ticks 4 and 5 both give frame 2 of the active set. While attacking, tick 11 sets done on the
	 * twelfth call after setAttacking. Walking needs eight frames and attacking six. Any mStep
	 * outside 0..15 yields null.
	 */
	public Bitmap getBitmap(){
		switch (mStep) {
		case 0:
		case 1: mStep++; if (mAttacking) return mAttackingV.elementAt(0); else return mWalkingV.elementAt(0);
		case 2:
		case 3: mStep++; if (mAttacking) return mAttackingV.elementAt(1); else return mWalkingV.elementAt(1);
		case 4:
		case 5: mStep++; if (mAttacking) return mAttackingV.elementAt(2); else return mWalkingV.elementAt(2);
		case 6:
		case 7: mStep++; if (mAttacking) return mAttackingV.elementAt(3); else return mWalkingV.elementAt(3);
		case 8:
		case 9: mStep++; if (mAttacking) return mAttackingV.elementAt(4); else return mWalkingV.elementAt(4);
		case 10: mStep++; if (mAttacking) return mAttackingV.elementAt(5); else return mWalkingV.elementAt(5);
		case 11: mStep++; if (mAttacking) {mDone = true; return mAttackingV.elementAt(5);} else return mWalkingV.elementAt(5);
		case 12:
		case 13: mStep++; return mWalkingV.elementAt(6);
		case 14: mStep++; return mWalkingV.elementAt(7);
		case 15: mStep = 0; return mWalkingV.elementAt(7);
		default: return null;
		}
	}
	
	/**
	 * While attacking, a new blank 1x1 bitmap replaces the label on every call.
	 */
	public Bitmap getWordBitmap(){
		if (!mAttacking) return mWordBitmap;
		return Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
	}
	
	public String getWord(){return mWord;}
	public int getX(){return mX;}
	public int getY(){return mY;}
	public boolean isAttacking(){return mAttacking;}
	public boolean isDone(){return mDone;}
	public void setX(int x){mX = x;}
	public void setY(int y){mY = y;}
	/**
	 * Resetting mStep starts the attack on its first frame.
	 */
	public void setAttacking(){mAttacking = true; mStep = 0;}
}

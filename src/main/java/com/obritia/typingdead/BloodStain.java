/*
 * Pairs a bitmap with an x, y position fixed at construction and read back through three getters.
 */
package com.obritia.typingdead;

import android.graphics.Bitmap;

public class BloodStain {

	private Bitmap mBitmap;
	private int mX, mY;

	public BloodStain(Bitmap bitmap, int x, int y){
		mBitmap = bitmap; mX = x; mY = y;
	}

	public Bitmap getBitmap(){return mBitmap;}
	public int getX(){return mX;}
	public int getY(){return mY;}
}

/*
 * Holds an RGBA colour as four float channels; the no-argument constructor starts every channel at
 * 1.
 */
package com.allavia.base;

public class GAME_Color
{
	public float mRed;
	public float mBlue;
	public float mGreen;
	public float mAlpha;
	
	public GAME_Color(float r, float g, float b, float a)
	{
		Set(r, g, b, a);
	}
	
	public GAME_Color()
	{
		mRed = 1.f;
		mBlue = 1.f;
		mGreen = 1.f;
		mAlpha = 1.f;
	}
	
	public void Set(float r, float g, float b, float a)
	{
		mRed = r;
		mBlue = b;
		mGreen = g;
		mAlpha = a;
	}
}

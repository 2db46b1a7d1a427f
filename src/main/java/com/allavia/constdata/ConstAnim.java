/*
 * Integer ids for animations: fluffy ones from 1 to 11 with an end value of 12, board ones from
 * 100 to 103, object and UI ones in a run from 51 to 71, and two clear-screen ones at 201 and 202.
 * X/Y pairs give a fixed offset for each of five fluffy states. Ids only need to differ from one
 * another.
 */
package com.allavia.constdata;

public class ConstAnim 
{
	//SMALL ANIM
	public static final int FLUFFY_ANIM_START = 1;
	public static final int FLUFFY_ANIM_NORES = 2;
	public static final int FLUFFY_ANIM_LITTLERES = 3;
	public static final int FLUFFY_ANIM_LARGERES = 4;
	public static final int FLUFFY_ANIM_CLOUND = 5;
	public static final int FLUFFY_ANIM_CLEAR = 6;
	public static final int FLUFFY_ANIM_RAIN = 7;
	public static final int FLUFFY_ANIM_DUST = 8;
	public static final int FLUFFY_ANIM_WIND = 9;
	public static final int FLUFFY_ANIM_INSNOW = 10;
	public static final int FLUFFY_ANIM_OUTSNOW = 11;
	
	/**
	 * One above the last fluffy id, 11, so fluffy ids run from 1 up to but not including this
	 * value.
	 */
	public static final int FLUFFY_ANIM_LIMIT = 12;
	//bg相对fluffy的移动坐标
	public static final int FLUFFY_START_X = 350;
	public static final int FLUFFY_START_Y = 0;
	
	/**
	 * The X offsets are 350, 450, 300, 250 and 150, one per state, and every Y offset is 0.
	 */
	public static final int FLUFFY_NORES_X = 450;
	public static final int FLUFFY_NORES_Y = 0;
	
	public static final int FLUFFY_LITTLERES_X = 300;
	public static final int FLUFFY_LITTLERES_Y = 0;
	
	public static final int FLUFFY_LARGERES_X = 250;
	public static final int FLUFFY_LARGERES_Y = 0;
	
	public static final int FLUFFY_CLOUND_X = 150;
	public static final int FLUFFY_CLOUND_Y = 0;
	
	
	
	//BOARD ANIM
	public static final int BOARD_NORES_ANIM = 100;
	/**
	 * Board ids sit at 100 to 103, away from the other ranges.
	 */
	public static final int BOARD_NORMALRES_ANIM = 101;
	public static final int BOARD_LARGERES_ANIM = 102;
	public static final int BOARD_LARGERES_ANIM_HIT = 103;
		
	
	//CLOUND ANIM
	public static final int CLOUND_ANIM_NORMAL = 51;
	
	//WIND ANIM
	public static final int WIND_ANIM_NORMAL = 52;
	//LIGHTNING
	public static final int LIGHTNING_ANIM_NORMAL = 53;
	//TARGET ANIM
	public static final int TARGET_ANIM_NORMAL = 54;
	//BUBBLE ANIM
	public static final int BIGBUBBLE_ANIM_NORMAL = 55;
	public static final int LITTLEBUBBLE_ANIM_NORMAL = 56;
	public static final int LITTLEBUBBLE_ANIM_BREAK = 57;
		
	//UI ANIM
	public static final int UI_CLEARSTAR = 201;
	/**
	 * The clear-screen ids sit at 201 and 202, while UI_ROTATE_ANIM continues the run that starts
	 * at 51.
	 */
	public static final int UI_CLEARSHINE = 202;
	public static final int UI_ROTATE_ANIM = 58;
	
	/**
	 * These ids carry on from 58 up to 71 with no gaps.
	 */
	public static final int START_ANIM_NORMAL = 59;
	
	public static final int BIGSNOW_ANIM_NORMAL = 60;
	public static final int LITTLESNOW_ANIM_NORMAL = 61;
	public static final int LITTLESNOW_ANIM_BREAK = 62;
	
	public static final int MAGICDOOR_ANIM_NORMAL = 63;
	public static final int MAGICDOOR_ANIM_ABSORB = 64;
	public static final int MAGICDOOR_ANIM_SHOOT = 65;
	public static final int MAGICDOOR_ANIM_STAR = 66;
	
	public static final int LIGHTNINGSWITCH_ANIM = 67;
	public static final int SWITCHLIGHTNING_DISAPPEAR = 68;
	public static final int SWITCHLIGHTNING_APPEAR = 69;
	
	public static final int LIGHTNINGSWITCH_DISA = 70;
	
	public static final int ENTRANCE_ANIM_NORAML = 71;
}

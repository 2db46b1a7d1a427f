/*
 * Game-wide settings and codes: debug switches, screen and texture sizes, preference file name and
 * keys, Android drawable resource ids, scene, touch and object type codes, and board resistance
 * and score values. Most are compile-time constants. A few fields (the real screen size,
 * TEXTURE_SIZE, the GL times and USE_TIMEMODE) are not final and can be changed while running.
 * StageResultData reads the board score weights, and StaticData reads the preference keys.
 */
package com.allavia.constdata;

import com.kiddgame.poppingfluffylitex.R;

public class Const 
{
	public enum _GAME_VERSION_
	{
		VERSION_FREE,
		VERSION_FULL,
	};
	
	/**
	 * These are compile-time constants, so turning a switch on or off needs a rebuild.
	 */
	public final static boolean KIDD_DEBUG = false ;
	public final static boolean KIDD_STAGEDESIGN = false;
	
	public static final float BG_TIMES = 34f;
	public static final float BG_TEXTURE_WIDTH = 2048;
	public static final float BG_TEXTURE_HEIGHT = 2048;
	
	/**
	 * Design resolution of 800 by 480; the non-final real sizes below start at the same values.
	 */
	public static final float SCREEN_WIDTH = 800f;
	public static final float SCREEN_HEIGHT = 480f;
	
	public static final float TEXTURE_WIDTH = 1024f;
	public static final float TEXTURE_HEIGHT = 1024f;
	
	public static final float SCREEN_TIMES = 20f;
	
	/**
	 * StaticData uses these as the preferences file and keys; CLEAR_STAGE is followed by a 1-based
	 * stage number, so stage 1 is stored under "CLEARSTAGE1".
	 */
	public static final String PREFS_NAME = "com.allavia.poppingfluffy";
	public static final String CLEAR_STAGE = "CLEARSTAGE";
	public static final String USE_SOUND = "SOUND";
	public static final String ISRATE = "ISRATE";
	public static final String RATETIMES = "RATETIMES";
	
	/**
	 * Not final, so other code can overwrite them; until then they equal the design size.
	 */
	public static float SCREEN_WIDTH_REAL = 800.0f;
	public static float SCREEN_HEIGHT_REAL = 480.0f;
	
	public static float TEXTURE_SIZE = 1.0f;
	public static float GL_WIDTHORTHO_TIMES = 1.0f;
	public static float GL_CAMERADRAWX_TIMES = 1.0f;
	
	public static boolean USE_TIMEMODE = false;
	
	/**
	 * Resource ids come from the generated R class and are fixed when the app is built.
	 */
	public static final int TEXTURE_MENUTITLE = R.drawable.menu_title;
	public static final int TEXTURE_MENUCHAPTER = R.drawable.menu_chapter;
	public static final int TEXTURE_LOADING = R.drawable.loading;
	public static final int TEXTURE_GAMEUI = R.drawable.button;
	public static final int TEXTURE_GAMEFADEUI = R.drawable.ui_game;
	public static final int TEXTURE_FONT = R.drawable.font;
	public static final int TEXTURE_FLUFFY = R.drawable.fluffy;
	public static final int TEXTURE_OBSTACLE = R.drawable.object_stage1;
	
	public static final int TEXTURE_OPENING1 = R.drawable.opening_1;
	public static final int TEXTURE_OPENING2 = R.drawable.opening_2;
	
	public static final float GAME_FPS = 60f;
	public static final float GRAVITY_Y = -26f;
	
	//TOUCH MODE
	public static final int TOUCH_NONEMODE = 0;
	public static final int TOUCH_TRANSMODE = 1;
	public static final int TOUCH_DRAGMODE = 2;
	public static final int TOUCH_ROTATEMODE = 3;
	
	//SCENEINDEX
	public static final int SCENE_LOGO = 0;
	/**
	 * Each scene gets its own index from 0 to 5.
	 */
	public static final int SCENE_LOADING = 1;
	public static final int SCENE_GAME = 2;
	public static final int SCENE_MENU = 3;
	public static final int SCENE_FADE = 4;
	public static final int SCENE_OPENING = 5;
	
	//TOUCH
	public static final int MAX_TOUCH_POINT = 2;
	
	public static final _GAME_VERSION_ GAME_VERSION = _GAME_VERSION_.VERSION_FREE;
	
	/**
	 * Stage numbers start at 1; StaticData subtracts one to index its arrays.
	 */
	public static final int START_STAGE_NUM = 1;
	public static final int MAX_STAGE = 42;
	
	//OBJECT AND OBSTACLE TYPE/////////////////////////////////
	
	//buttons---------------------------------------------
		public static final int BUTTON_GUIDEROTATE = 505;
		/**
		 * Button ids share the range 500 to 508, each value used once.
		 */
		public static final int BUTTON_GUIDETRANS = 506;
		public static final int BUTTON_MOVE = 507;
		public static final int BUTTON_OK = 508;
		//----------------------------------------------------
		public static final int BUTTON_NORES = 500;
		public static final int BUTTON_LITTLERES = 501;
		public static final int BUTTON_LARGERES = 502;
		public static final int BUTTON_ROTATE = 503;
		public static final int BUTTON_TRANSLATE = 504;
		//-------------------------------------------------------
		
		
		public final static int BIGGER = 1;
		public final static int SMALLER = 2;
		public final static int LIMIT = 1;
		
		public final static int MULTI_SHAPE = 3;
		
		public final static int RECT = 1;
		public final static int CIRCLE = 2;
		public final static int PALETTE = 3;
		public final static int PALETTE2 = 4;
		public final static int PALETTE3 = 5;
		
		
		
		public static final int MOVEY_DRAG = 0;
		
		/**
		 * Resistance per board kind, from 0 up to 1.4.
		 */
		public final static float BOARD_NORMAL_RES = 0.0f;
		public final static float BOARD_ART_RES = 0.8f;
		public final static float BOARD_2B_RES = 1.4f;

		/**
		 * Score weight of each board used, as ResultManager's board score labels show them.
		 */
		public final static int BOARD_NORES_SCORE = 1000;
		/**
		 * StageResultData multiplies each board count by its weight, so 2 plain boards and 1
		 * little one cost 2*1000 + 1500 = 3500.
		 */
		public final static int BOARD_LITTLERES_SCORE = 1500;
		public final static int BOARD_LARGERES_SCORE = 2000;
		
		public final static int UI_GAMESTART = 400;
		/**
		 * Has the same value, 401, as ENTRANCE below and as ConstStyle.STYLE_ENTRANCE.
		 */
		public final static int UI_GAMECLEAR = 401;  //gameclear
		public final static int TARGET = 301;
		
		
		public final static int FLUFFY = 200;
		public final static int FLUFFY_DIE = 0;
		public final static int FLUFFY_WORK = 1;
		
		/**
		 * Object type codes fill 2 and 6 to 16, apart from FLUFFY at 200.
		 */
		public final static int RAIN = 9;
		public final static int WIND = 10;
		public final static int LIGHTNING = 11;
		public final static int BUBBLE = 12;
		public final static int CLOUND1 = 6;
		public final static int CLOUND2 = 7;
		public final static int CLOUND3 = 8;
		public final static int BASKET = 2;
		
		public final static int SWITCHTRIANGLE = 15;
		public final static int MAGICDOOR = 14;
		public final static int SWITCHLIGHTNING = 16;
		public final static int SNOW = 13;
		
		public final static int ENTRANCE = 401;
		
	
		/**
		 * A compile-time switch like the debug flags above.
		 */
		public static final boolean USE_EMULATOR = false;
}

package com.allavia.ui;

/*
 * UIButton的不同样式
 *
 */
enum _BUTTONSTYLE_ {

	/**
	 * The enum is package-private, so only com.allavia.ui code can use these styles.
	 */
	BUTTONSTYLE_OBJ,						// 一般物体
	BUTTONSTYLE_MOVE,						// 动画
	BUTTONSTYLE_ITERM,					// 道具
}

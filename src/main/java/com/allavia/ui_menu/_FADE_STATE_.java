/*
 * Three fade states: none, fading in and fading out.
 */
package com.allavia.ui_menu;

enum _FADE_STATE_{
	FADESTATE_NONE,FADESTATE_IN,FADESTATE_OUT
}

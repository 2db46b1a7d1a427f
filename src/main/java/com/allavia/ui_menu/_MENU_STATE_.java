/*
 * Lists the four menu screens: title, chapter, stage and option.
 */
package com.allavia.ui_menu;

enum _MENU_STATE_{
    MENU_STATE_TITLE,MENU_STATE_CHAPTER,MENU_STATE_STAGE,MENU_STATE_OPTION
}

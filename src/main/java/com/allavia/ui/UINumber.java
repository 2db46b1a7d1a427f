/*
 * Shows one decimal digit as a sprite by pointing the inherited texture rectangle at that digit's
 * cell in one of three digit sets, chosen by the style. ChangeNum reads the current style, so
 * SetNumStyle must come before ChangeNum. Both constructors already call ChangeNum(0) under the
 * default game style, so a style set afterwards only shows after the next ChangeNum.
 */
package com.allavia.ui;

import com.allavia.constdata.Const;

public class UINumber extends Button {
	
	public enum _UINUMBER_STYLE_ {
		UINUMBER_STYLE_GAME,														// 游戏中
		UINUMBER_STYLE_MENU,														// 菜单中
		UINUMBER_STYLE_RESULT,													// 结果中
	};
	
	
	/**
	 * Defaults to the game set, which is the set the constructors' ChangeNum(0) uses.
	 */
	private _UINUMBER_STYLE_ m_Style = _UINUMBER_STYLE_.UINUMBER_STYLE_GAME;
	private int m_DisPlayNum; // 当前的数字
	
	// 数字显示
	public UINumber() {
		Width = 0.6f;Height = 0.95f;
		ChangeNum(0);
	}
	
	// 数字显示(自定义坐标)
	public UINumber( float fx, float fy) {
		// Constructor coordinates are divided by Const.SCREEN_TIMES before they are stored in
		// m_Pos.
		m_Pos.x = fx / Const.SCREEN_TIMES;
		m_Pos.y = fy / Const.SCREEN_TIMES;
		Width = 0.6f;Height = 0.95f;
		ChangeNum(0);
	}

	public void SetNumStyle( _UINUMBER_STYLE_ style) {
		m_Style = style;
	}
	
	/*
	 * 给予新的数字
	 */
	public void ChangeNum( int num) {
		// Only the last digit is kept, so 47 shows 7. A negative num leaves a negative remainder
		// (-3 % 10 is -3), which matches no case, so the previous texture stays.
		m_DisPlayNum = num % 10;
		// The style branches differ only in cell size and origin: game and result cells are 25 by
		// 38, and menu cells are 28 by 40.
		if( m_Style == _UINUMBER_STYLE_.UINUMBER_STYLE_GAME) {
			switch (m_DisPlayNum) {
			case 0:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 728.f; TexY = 132.f;
				break;
			case 1:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 528.f; TexY = 94.f;
				break;
			case 2:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 553.f; TexY = 94.f;
				break;
			case 3:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 578.f; TexY = 94.f;
				break;
			case 4:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 603.f; TexY = 94.f;
				break;
			case 5:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 628.f; TexY = 94.f;
				break;
			case 6:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 653.f; TexY = 94.f;
				break;
			case 7:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 678.f; TexY = 94.f;
				break;
			case 8:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 703.f; TexY = 94.f;
				break;
			case 9:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 728.f; TexY = 94.f;
				break;
			}
		}
		else if( m_Style == _UINUMBER_STYLE_.UINUMBER_STYLE_MENU) {
			switch (m_DisPlayNum) {
			case 0:
				TexWidth = 28.f; TexHeight = 40.f; TexX = 968.f; TexY = 265.f;
				break;
			case 1:
				TexWidth = 28.f; TexHeight = 40.f; TexX = 856.f; TexY = 225.f;
				break;
			case 2:
				TexWidth = 28.f; TexHeight = 40.f; TexX = 884.f; TexY = 225.f;
				break;
			case 3:
				TexWidth = 28.f; TexHeight = 40.f; TexX = 912.f; TexY = 225.f;
				break;
			case 4:
				TexWidth = 28.f; TexHeight = 40.f; TexX = 940.f; TexY = 225.f;
				break;
			case 5:
				TexWidth = 28.f; TexHeight = 40.f; TexX = 968.f; TexY = 224.f;
				break;
			case 6:
				TexWidth = 28.f; TexHeight = 40.f; TexX = 856.f; TexY = 265.f;
				break;
			case 7:
				TexWidth = 28.f; TexHeight = 40.f; TexX = 884.f; TexY = 265.f;
				break;
			case 8:
				TexWidth = 28.f; TexHeight = 40.f; TexX = 912.f; TexY = 265.f;
				break;
			case 9:
				TexWidth = 28.f; TexHeight = 40.f; TexX = 940.f; TexY = 265.f;
				break;
			}
		}
		else if( m_Style == _UINUMBER_STYLE_.UINUMBER_STYLE_RESULT) {
			switch (m_DisPlayNum) {
			case 0:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 357.f; TexY = 405.f;
				break;
			case 1:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 132.f; TexY = 405.f;
				break;
			case 2:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 157.f; TexY = 405.f;
				break;
			case 3:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 182.f; TexY = 405.f;
				break;
			case 4:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 207.f; TexY = 405.f;
				break;
			case 5:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 232.f; TexY = 405.f;
				break;
			case 6:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 257.f; TexY = 405.f;
				break;
			case 7:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 282.f; TexY = 405.f;
				break;
			case 8:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 307.f; TexY = 405.f;
				break;
			case 9:
				TexWidth = 25.f; TexHeight = 38.f; TexX = 332.f; TexY = 405.f;
				break;
			}
		}
	}

	
	
}

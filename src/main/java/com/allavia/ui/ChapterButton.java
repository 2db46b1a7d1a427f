/*
 * Shows one chapter-select entry that switches between a locked and an unlocked ChapterButtonPart
 * by m_IsLocked, so Update, Draw and touch checks all go through GetCurrentButton. When locked, it
 * also draws a lock picture. In the full version it adds a star icon and up to three digits
 * showing the stars needed. The constructor builds only the star and digit parts, and
 * CreateNewButtons is the only place the lock picture is made, so it must run before SetPosition,
 * SetScale, Update or Draw. Call SetPosition before SetScale, because SetScale places the star and
 * digits from the lock button's current position.
 */
package com.allavia.ui;

import com.badlogic.gdx.math.Vector2;
import com.kiddgame.poppingfluffylitex.R;
import com.allavia.constdata.Const;
import com.allavia.constdata.ConstTex;

public class ChapterButton 
{
	
	public enum _CHAPTER_LOCKSTATE_
	{
		LOCKSTATE_NORMAL,
		LOCKSRARE_COMMINGSOON,
	};
	
	/**
	 * One scratch vector shared by every ChapterButton; SetPosition and SetScale overwrite it
	 * before placing each child.
	 */
	private static Vector2 s_Vector = new Vector2();

	public ChapterButton()
	{
		m_StarPic = new DrawPart(0.0f,0.0f,41.6f,41.6f,ConstTex.UI_RESULT_STARON_X,ConstTex.UI_RESULT_STARON_Y,ConstTex.UI_RESULT_STARON_W,ConstTex.UI_RESULT_STARON_H);
		m_StarPic.SetDrawModel(R.drawable.button);
		m_StarPic.Z = -107;
		
		
		m_NumPic000 = new UINumber();
		m_NumPic000.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_MENU);
		m_NumPic000.SetDrawModel(R.drawable.menu_chapter);
		m_NumPic000.ChangeNum(0);
		
		m_NumPic00 = new UINumber();
		m_NumPic00.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_MENU);
		m_NumPic00.SetDrawModel(R.drawable.menu_chapter);
		m_NumPic00.ChangeNum(0);
		
		m_NumPic0 = new UINumber();
		m_NumPic0.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_MENU);
		m_NumPic0.SetDrawModel(R.drawable.menu_chapter);
		m_NumPic0.ChangeNum(0);
		
		// Digit offsets from the button position, 1.1 apart in x; SetPosition uses them as they
		// are and SetScale multiplies them by the scale.
		m_Num000Vec = new Vector2(0.0f,-4.5f);
		m_Num00Vec = new Vector2(1.1f,-4.5f);
		m_Num0Vec = new Vector2(2.2f,-4.5f);
	
		
		m_LockState = _CHAPTER_LOCKSTATE_.LOCKSTATE_NORMAL;
		
	}
	
	
	/**
	 * Replaces both buttons with fresh empty parts and builds the lock picture; its texture sheet
	 * and size depend on Const.GAME_VERSION.
	 */
	public void CreateNewButtons()
	{
		m_UnlockButton = new ChapterButtonPart();
		m_LockButton = new ChapterButtonPart();
		
		if( Const.GAME_VERSION == Const._GAME_VERSION_.VERSION_FULL )
		{
			m_LockPic = new DrawPart(0.0f,0.0f,61.0f,69.0f,899.0f,314.0f,122.0f,139.0f);
			m_LockPic.SetDrawModel(R.drawable.menu_chapter);
		}else
		{
			m_LockPic = new DrawPart(0.0f,0.0f,44.0f,40.0f,ConstTex.UI_MENU_BUYCAR_X,ConstTex.UI_MENU_BUYCAR_Y,ConstTex.UI_MENU_BUYCAR_W,ConstTex.UI_MENU_BUYCAR_H);
			m_LockPic.SetDrawModel(R.drawable.font);
		}

		m_LockPic.Z = -106;
	}
	
	public void SetUnlockButton(ChapterButtonPart button)
	{
		m_UnlockButton = button;
	}
	
	public void SetLockButton(ChapterButtonPart button)
	{
		m_LockButton = button;
	}
	
	public boolean IsLocked()
	{
		return m_IsLocked;
	}
	
	public void SetChapterNum(int chapter)
	{
		m_ChapterNum = chapter;
	}
	
	
	/**
	 * Splits num into hundreds, tens and ones and shows them left-aligned in the three digit
	 * slots. For 125 the slots read 1, 2, 5. For 25 the hundreds digit is dropped, the slots read
	 * 2, 5 and the third slot is hidden. For 7 they read 0, 7.
	 */
	public void SetNeedCounter(int num)
	{
		
		m_NeedStarCounter = num;
		

		
		int num000 = num/100;
		int num00 = num/10%10;
		int num0 = num%10;
		
		if( num000 > 0 )
		{
			m_NumPic000.ChangeNum(num000);
			m_NumPic00.ChangeNum(num00);
			m_NumPic0.ChangeNum(num0);
			
			m_NumPic000.SetVisible(true);
			m_NumPic00.SetVisible(true);
			m_NumPic0.SetVisible(true);
		}else
		{
			
			m_NumPic000.ChangeNum(num00);
			m_NumPic00.ChangeNum(num0);
			
			m_NumPic000.SetVisible(true);
			m_NumPic00.SetVisible(true);
			m_NumPic0.SetVisible(false);
			
		}

	}
	
	public int GetNeedStarCounter()
	{
		return m_NeedStarCounter;
	}
	
	/**
	 * A locked chapter reports 0 instead of its number, so CopyFromChapterButton also stores 0
	 * when the source is locked.
	 */
	public int GetChapterNum()
	{
		if( !m_IsLocked )
		{
			return m_ChapterNum;
		}else
		{
			return 0;
		}
		
	}
	
	
	public void SetLockState(_CHAPTER_LOCKSTATE_ state)
	{
		m_LockState = state;
	}
	
	public _CHAPTER_LOCKSTATE_ GetLockState()
	{
		return m_LockState;
	}

	
	public void SetPosition(Vector2 vec)
	{
		m_UnlockButton.SetPosition(vec);
		m_LockButton.SetPosition(vec);
		m_LockPic.SetPosition(vec);
		
		s_Vector.x = vec.x + m_StarVec.x;
		s_Vector.y = vec.y + m_StarVec.y;
		m_StarPic.SetPosition(s_Vector);
		
		
		s_Vector.x = vec.x + m_Num000Vec.x;
		s_Vector.y = vec.y + m_Num000Vec.y;
		m_NumPic000.SetPosition(s_Vector);
		s_Vector.x = vec.x + m_Num00Vec.x;
		s_Vector.y = vec.y + m_Num00Vec.y;
		m_NumPic00.SetPosition(s_Vector);
		s_Vector.x = vec.x + m_Num0Vec.x;
		s_Vector.y = vec.y + m_Num0Vec.y;
		m_NumPic0.SetPosition(s_Vector);

	}
	
	public void Reset()
	{
		m_UnlockButton.Reset();
		m_LockButton.Reset();
	}
	
	public void Update()
	{
		GetCurrentButton().Update();
		m_LockPic.Update();
	}
	
	/**
	 * An unlocked button draws only its own part; the star and digits appear only when locked in
	 * the full version.
	 */
	public void Draw()
	{

		GetCurrentButton().Draw();
		if( m_IsLocked )
		{
			m_LockPic.Draw();
			
			if( Const.GAME_VERSION == Const._GAME_VERSION_.VERSION_FULL )
			{
				m_StarPic.Draw();
				
				
				m_NumPic000.Draw();
				m_NumPic00.Draw();
				m_NumPic0.Draw();

			}

		}
	}
	
	public void SetLock(boolean isLock)
	{
		m_IsLocked = isLock;
	}
	
	public boolean IfTouchedDown(float touchX,float touchY,boolean isDown)
	{
		return GetCurrentButton().IfTouchedDown(touchX, touchY,isDown);
	}
	
	public ChapterButtonPart GetCurrentButton()
	{
		return m_IsLocked ? m_LockButton:m_UnlockButton;
	}
	
	/**
	 * Scales every child, then recomputes the star and digit positions from the lock button's
	 * current position plus each offset times the scale. With scale (2, 2) the star offset (-2.5,
	 * -4.25) becomes (-5, -8.5).
	 */
	public void SetScale(Vector2 scale)
	{
		m_UnlockButton.SetScale(scale);
		m_LockButton.SetScale(scale);
		m_LockPic.SetScale(scale);
		
		
		s_Vector.x = m_LockButton.getX() + m_StarVec.x * scale.x;
		s_Vector.y = m_LockButton.getY() + m_StarVec.y * scale.y;
		m_StarPic.SetPosition(s_Vector);
		
		m_StarPic.SetScale(scale);
		
		s_Vector.x = m_LockButton.getX() + m_Num000Vec.x * scale.x;
		s_Vector.y = m_LockButton.getY() + m_Num000Vec.y * scale.y;
		m_NumPic000.SetPosition(s_Vector);
		m_NumPic000.SetScale(scale);
		s_Vector.x = m_LockButton.getX() + m_Num00Vec.x * scale.x;
		s_Vector.y = m_LockButton.getY() + m_Num00Vec.y * scale.y;
		m_NumPic00.SetPosition(s_Vector);
		m_NumPic00.SetScale(scale);
		s_Vector.x = m_LockButton.getX() + m_Num0Vec.x * scale.x;
		s_Vector.y = m_LockButton.getY() + m_Num0Vec.y * scale.y;
		m_NumPic0.SetPosition(s_Vector);
		m_NumPic0.SetScale(scale);
		
	}
	
	
	public ChapterButtonPart GetButton(boolean isLocked)
	{
		return isLocked ? m_LockButton:m_UnlockButton;
	}
	
	/**
	 * This button's parts must already exist, because the source's parts are copied into them
	 * rather than shared. The star counter and digits are refreshed only when the source is
	 * locked; otherwise the previous counter stays.
	 */
	public void CopyFromChapterButton( ChapterButton button )
	{
		m_LockButton.CopyFromButton(button.GetButton(true));
		m_UnlockButton.CopyFromButton(button.GetButton(false));
		
		m_ChapterNum = button.GetChapterNum();
		
		m_IsLocked = button.IsLocked();
		
		m_LockState = button.GetLockState();
		
		if( m_IsLocked )
		{
			SetNeedCounter(button.GetNeedStarCounter());
		}

	
	}
	
	private ChapterButtonPart m_UnlockButton;
	private ChapterButtonPart m_LockButton;
	private DrawPart m_LockPic;
	private boolean m_IsLocked;
	
	private int m_ChapterNum;

	/**
	 * Star offset from the button position, applied the same way as the digit offsets.
	 */
	private Vector2 m_StarVec = new Vector2(-2.5f,-4.25f);
	private DrawPart m_StarPic;

	private UINumber m_NumPic000;
	private UINumber m_NumPic00;
	private UINumber m_NumPic0;
	private Vector2 m_Num000Vec;
	private Vector2 m_Num00Vec;
	private Vector2 m_Num0Vec;
	
	private int m_NeedStarCounter;
	
	private _CHAPTER_LOCKSTATE_ m_LockState;
	
}

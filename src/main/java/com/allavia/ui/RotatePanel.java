/*
 * Lays chapter buttons on a ring around a pivot and turns them by drag or momentum, snapping one
 * button to a chosen centre angle. Data buttons are added with InsertButton, then Init copies them
 * into four display slots, where slot 2 sits at the centre angle. Touch moves feed SetRotate, and
 * Update applies friction and snapping. FixRotateOver moves a slot between the list's ends each
 * time the ring passes one spacing, so four slots stand in for any number of chapters.
 */
package com.allavia.ui;

import com.badlogic.gdx.math.Vector2;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.Const;
import com.allavia.debug.KIDD_DEBUG;

import java.util.ArrayList;

public class RotatePanel
{
	private static final float FRICTION = 0.95f;
	/**
	 * Static scratch vector shared by all panels. Each method sets it before reading it, and
	 * SetRotate reuses it for the scale.
	 */
	private static Vector2 s_Vector = new Vector2();
	private float			m_Angle;
	private float			m_CenterAngle;
	private int				m_Radius;
	private float			m_MaxRadius;
	private float			m_AngleSpeed;
	private float			m_SpacingAngle; // 两个按钮的间隔弧度
	private ChapterButton 	m_SelectButton;
	private int				m_SelectChapter;
	private ArrayList<ChapterButton>			m_ButtonList;
	private ArrayList<ChapterButton>			m_DataList;
	private Vector2			m_Pos;
	private boolean			m_IsPress;
	private float			m_PreAngle;
	/**
	 * Slowest coasting speed, two degrees per update. It is also the window within which the ring
	 * counts as aligned.
	 */
	private static final float MIN_ANGLESPEED = GAME_Math.DegToRad(2);
	private boolean			m_CanDecided;
	
	public RotatePanel()
	{
		m_DataList = new ArrayList<ChapterButton>();
		m_ButtonList = new ArrayList<ChapterButton>();
		for( int i = 0; i < 4; i++ )
		{
			ChapterButton button = new ChapterButton();
			button.CreateNewButtons();
			m_ButtonList.add(button);
		}
		m_Pos = new Vector2();
		m_IsPress = false;
	}
	
	public void Init()
	{
		int index = 0;
		for( int i = 0; i < m_ButtonList.size(); i++ )
		{
			ChapterButton button = m_ButtonList.get(i);
			// At least one data button must be inserted first. Data is cycled, so three data
			// buttons fill the four slots as 0, 1, 2, 0.
			ChapterButton data = m_DataList.get(index);
			button.CopyFromChapterButton(data);
			if( index < m_DataList.size() - 1 )
			{
				index++;
			}
			else
			{
				index = 0;
			}
		}
		// Slots start two spacings before the centre, so slot 2 lands on the centre angle.
		float angle = m_CenterAngle - m_SpacingAngle*2;
		for( int i = 0; i < m_ButtonList.size(); i++ )
		{
			ChapterButton button = m_ButtonList.get(i);
			s_Vector.x = m_Radius*GAME_Math.Cosf(angle);
			s_Vector.y = m_Radius*GAME_Math.Sinf(angle);
			s_Vector.x += m_Pos.x;
			s_Vector.y += m_Pos.y;
			button.SetPosition(s_Vector);
			angle += m_SpacingAngle;
		}
		m_Angle = m_CenterAngle;
		m_AngleSpeed = 0;
		Start();
	}
	
	public void Start()
	{
		GotoSelectButton();
		SetRotate(m_Angle);
	}
	
	public void Rerotate()
	{
		m_Angle = m_CenterAngle + m_SpacingAngle;
		SetRotate(m_Angle);
		m_AngleSpeed = -MIN_ANGLESPEED;
		DecideForward();
	}
	
	public void GotoSelectButton()
	{
		for( int i = 0; i < m_ButtonList.size(); i++ )
		{
			// Turns the list left until slot 2 holds the selected chapter, stopping after one full
			// pass if none matches.
			ChapterButton button = m_ButtonList.get(2);
			if( button.GetChapterNum() == m_SelectChapter )
				break;
			ChapterButton tempButton = m_ButtonList.get(0);
			m_ButtonList.remove(0);
			m_ButtonList.add(tempButton);
		}
	}
	
	public void SetRadius( int radius )
	{
		m_Radius = (int) (radius/Const.SCREEN_TIMES);
	}
	
	public void SetMaxRadius( int maxRadius )
	{
		m_MaxRadius = maxRadius/Const.SCREEN_TIMES;
	}
	
	public void SetCenterAngle( float angle )
	{
		m_CenterAngle = GAME_Math.DegToRad(angle);
	}
	
	public void SetSpacingAngle( float angle )
	{
		m_SpacingAngle = GAME_Math.DegToRad(angle);
	}
	
	public void SetPosition( Vector2 pos )
	{
		m_Pos.x = pos.x;
		m_Pos.y = pos.y;
	}
	
	public void Update()
	{
		for( int i = 0; i < m_ButtonList.size(); i++ )
		{
			ChapterButton button = m_ButtonList.get(i);
			button.Update();
		}
		if( !m_IsPress && m_AngleSpeed != 0 )
		{	
			// Below the minimum, the speed is held at the minimum with its sign kept, so the ring
			// coasts until aligned. Above it, friction takes off 5% per update.
			if( Math.abs(m_AngleSpeed) < MIN_ANGLESPEED)
			{
				m_AngleSpeed = MIN_ANGLESPEED*(m_AngleSpeed/Math.abs(m_AngleSpeed));
				SetRotate(m_AngleSpeed + m_Angle);
				FixRotateOver();
			}
			else
			{
				m_AngleSpeed *= FRICTION;
				SetRotate(m_AngleSpeed + m_Angle);
				FixRotateOver();
			}
			// Once within two degrees of the centre and no faster than the minimum, the ring snaps
			// exactly to the centre and stops.
			if( IsGetRightPos() && Math.abs(m_AngleSpeed) <= MIN_ANGLESPEED )
			{
				SetRotate(m_CenterAngle);
				m_AngleSpeed = 0;
			}
		}
	}
	
	public void Render()
	{
		for( int i = 0; i < m_ButtonList.size(); i++ )
		{
			ChapterButton button = m_ButtonList.get(i);
			button.Draw();
		}
	}
	
	public void OnTouchDown( float x, float y )
	{
		KIDD_DEBUG.PRINT("TOUCH");
		m_IsPress = false;
		for( int i = 0; i < m_ButtonList.size(); i++ )
		{
			ChapterButton button = m_ButtonList.get(i);
			if( button.IfTouchedDown(x, y, true) )
			{
				m_IsPress = true;
				m_SelectButton = button;
				beginRotate(x, y);
				s_Vector.set(button.GetCurrentButton().getX(), button.GetCurrentButton().getY());
				float angle = GAME_Math.GetAngle(s_Vector, m_Pos);
				float difAngle = angle - m_CenterAngle;
				while( difAngle < -GAME_Math.PI)
					difAngle += GAME_Math.PI*2;
				while( difAngle > GAME_Math.PI )
					difAngle -= GAME_Math.PI*2;
				KIDD_DEBUG.PRINT("difAngle = " + Math.abs(GAME_Math.RadToDeg(difAngle)));
				// Only a button already within 5 degrees of the centre can later be chosen through
				// IsSelectChapter.
				if( Math.abs(GAME_Math.RadToDeg(difAngle)) < 5 )
					m_CanDecided = true;
				else
					m_CanDecided = false;
			}
		}
		if( !m_IsPress )
		{
			s_Vector.set(x, y);
			float distance = GAME_Math.CalLength(s_Vector, m_Pos);
			// A touch on no button still drags the ring when near it. With radius 200, any
			// distance strictly between 100 and 300 counts.
			if( Math.abs(distance - m_Radius) < m_Radius/2.0f )
			{
				m_SelectButton = null;
				m_IsPress = true;
				beginRotate(x, y);
				m_CanDecided = false;
			}
		}
	}
	
	public void beginRotate(float x, float y)
	{
		float generationX = m_Pos.x;
		float generationY = m_Pos.y;
				
		float dis = GAME_Math.Sqrtf( ( x - generationX ) * ( x - generationX ) + 
				( y - generationY ) * (y - generationY ) );
		
		// asin gives -PI/2..PI/2, so points left of the pivot are mirrored as PI minus the value.
		// The result is then moved into 0..2PI, so a touch straight left gives PI.
		m_PreAngle= (float)Math.asin((y - generationY)/dis);
		
		if(x - generationX<0.0f)
			 m_PreAngle=GAME_Math.PI-m_PreAngle;
		
		while( m_PreAngle < 0.0f )
			m_PreAngle += 2.0f*GAME_Math.PI;
	}
	
	public void rotateIterm( float x, float y )
	{
		float tempangle;
		float generationX = m_Pos.x;
		float generationY = m_Pos.y;
		
		float dis = GAME_Math.Sqrtf( ( x - generationX ) * ( x - generationX ) + 
				( y - generationY ) * (y - generationY ) );
		
		tempangle = (float)Math.asin((y - generationY)/dis);
		
		if( x - generationX<0.0f )
			tempangle = GAME_Math.PI - tempangle;
		
		while( tempangle < 0.0f )
			tempangle += 2.0f*GAME_Math.PI;
		
		// Wrapped into -PI..PI, so a step across the zero angle stays small.
		float rotate = GAME_Math.RadTo1PI(tempangle - m_PreAngle);
		
		SetRotate( m_Angle + rotate);
		m_PreAngle = tempangle;
		// The last drag step becomes the speed, so releasing the touch lets the ring coast with
		// it.
		m_AngleSpeed = rotate; 
	}	
	
	public void OnTouchMove( float x, float y )
	{
		if( m_IsPress )
		{
			rotateIterm( x, y );
		}
	}
	
	public void OnTouchUp( float x, float y )
	{
		m_IsPress = false;
		for( int i = 0; i < m_ButtonList.size(); i++ )
		{
			ChapterButton button = m_ButtonList.get(i);
			button.Reset();
		}
	}
	
	public void SetRotate( float angle )
	{
		m_Angle = angle;
		float beginAngle = m_Angle - m_SpacingAngle*2;
		float angle1 = 0;
		for( int i = 0; i < m_ButtonList.size(); i++ )
		{
			ChapterButton button = m_ButtonList.get(i);
			// Each slot's angle is measured from a quarter turn before the centre, wrapped and
			// made absolute into 0..PI. times is then 1 at the centre angle, where the radius
			// reaches m_MaxRadius, and 0 a quarter turn before it, where the radius is m_Radius.
			// Past 1, growth slows to 60%.
			angle1 = beginAngle - (m_CenterAngle - GAME_Math.PI/2);
			while( angle1 > GAME_Math.PI )
				angle1 -= GAME_Math.PI*2;
			while( angle1 < -GAME_Math.PI )
				angle1 += GAME_Math.PI*2;
			angle1 = Math.abs(angle1);
			float times = angle1/(GAME_Math.PI/2);
			if( times > 1 )
				times = 1 + (times - 1)*0.6f;
			s_Vector.x = (m_Radius + (m_MaxRadius - m_Radius)*times)*GAME_Math.Cosf(beginAngle);
			s_Vector.y = (m_Radius + (m_MaxRadius - m_Radius)*times)*GAME_Math.Sinf(beginAngle);
			s_Vector.x += m_Pos.x;
			s_Vector.y += m_Pos.y;
			button.SetPosition(s_Vector);
			//按钮动画
			boolean setScale = false;
			float times2 = angle1/(GAME_Math.PI/2);
			// Left of the pivot, scale rises from 0.4 to 1 as times2 goes from 0 to 1; on the
			// right it stays 0.4. Beyond 1, both sides grow by 0.4 per quarter turn, up to 1.4 at
			// times2 of 2.
			if( s_Vector.x <= m_Pos.x )
			{
				if( times2 <= 1 )
				{
					s_Vector.x = 0.4f + 0.6f*times2;
					setScale = true;
				}
				else
				{
					s_Vector.x = 1 + (times2 - 1)*0.4f;
					setScale = true;
				}
			}
			else
			{
				if( times2 <= 1 )
				{
					s_Vector.x = 0.4f;
					setScale = true;
				}
				else
				{
					s_Vector.x = 1 + (times2 - 1)*0.4f;
					setScale = true;
				}
			}
			if( setScale )
			{
				s_Vector.y = s_Vector.x;
				button.SetScale(s_Vector);
			}
			beginAngle += m_SpacingAngle;
		}
		while( m_Angle < 0 )
			m_Angle += GAME_Math.PI*2;
		while( m_Angle > GAME_Math.PI*2 )
			m_Angle -= GAME_Math.PI*2;
	}
	
	public void InsertButton( ChapterButton button, int index )
	{
		if( index < 0 )
			m_DataList.add(button);
		else
			m_DataList.add(index, button);
	}
	
	public void InsertButton( ChapterButton button )
	{
		InsertButton( button, -1 );
	}
	
	public void SetSelectButton( ChapterButton select )
	{
		m_SelectButton = select;
	}
	
	public void SetSelectChapter( int select )
	{
		m_SelectChapter = select;
	}
	
	public boolean IsGetRightPos()
	{
		float difAngle = GetDiffAngle();
		if( Math.abs(difAngle) <= Math.abs(MIN_ANGLESPEED) )
			return true;
		return false;
	}
	
	public void FixRotateOver()
	{
		float difAngle = GetDiffAngle();
		// Shifts only when moving away from the centre with an offset of at least one spacing.
		// Moving backward puts the first slot last and raises the angle by a spacing. Moving
		// forward puts the last slot first and lowers it, so the buttons' positions stay the same.
		if( (m_AngleSpeed*difAngle > 0 || difAngle == 0) && Math.abs(difAngle) >= m_SpacingAngle )
		{
			float direction = m_AngleSpeed/Math.abs(m_AngleSpeed);
			if( direction < 0 )
			{
				ChapterButton button = m_ButtonList.get(0);
				m_ButtonList.remove(0);
				m_ButtonList.add(button);
			}
			else
			{
				ChapterButton button = m_ButtonList.get(m_ButtonList.size() - 1);
				m_ButtonList.remove(m_ButtonList.size() - 1);
				m_ButtonList.add(0, button);
			}
			m_Angle -= m_SpacingAngle*(m_AngleSpeed/Math.abs(m_AngleSpeed));
		}
		SetRotate(m_Angle);
	}
	
	public void DecideForward()
	{
		//虚拟一个速度彼此来判定夹角是否需要变成
		if( Math.abs(m_AngleSpeed) > GAME_Math.DegToRad(1) )
		{
			// Above one degree per update, the speed is left unchanged so the ring coasts on.
			KIDD_DEBUG.PRINT("go on");
		}
		else
		{
			float difAngle = GetDiffAngle();
			if( difAngle != 0 )
			{
				if( m_AngleSpeed < MIN_ANGLESPEED )
				{
					// Within half a spacing of the centre, the speed points back toward the
					// centre. Farther out, it keeps the offset's sign so the ring goes on to the
					// next slot.
					if( Math.abs(difAngle) <= m_SpacingAngle/2 )
					{
						//反向
						m_AngleSpeed = -MIN_ANGLESPEED*(difAngle/Math.abs(difAngle));
						KIDD_DEBUG.PRINT("go back");
					}
					else
					{
						//正向
						m_AngleSpeed = MIN_ANGLESPEED*(difAngle/Math.abs(difAngle));
						KIDD_DEBUG.PRINT("go next");
					}		
				}
			}
			else
			{
				m_AngleSpeed = 0;
			}
		}
	}
	
	public float GetDiffAngle()
	{
		float difAngle = m_Angle - m_CenterAngle;
		while( difAngle < -GAME_Math.PI )
			difAngle += GAME_Math.PI*2;
		while( difAngle > GAME_Math.PI )
			difAngle -= GAME_Math.PI*2;
		return difAngle;
	}
	
	public boolean IsSelectChapter()
	{
		if( m_SelectButton == null )
			return false;
		Button button = m_SelectButton.GetCurrentButton();
		s_Vector.set(button.getX(), button.getY());
		float angle = GAME_Math.GetAngle(s_Vector, m_Pos);
		float difAngle = angle - m_CenterAngle;
		while( difAngle < -GAME_Math.PI)
			difAngle += GAME_Math.PI*2;
		while( difAngle > GAME_Math.PI )
			difAngle -= GAME_Math.PI*2;
		// Needs both the touch-down check and a current position within 5 degrees of the centre.
		if( Math.abs(GAME_Math.RadToDeg(difAngle)) < 5 && m_CanDecided )
			return true;
		return false;
	}
	
	public boolean IsPressed()
	{
		return m_IsPress;
	}
	
	public ChapterButton GetSelectChapterButton()
	{
		return m_SelectButton;
	}
}

/*
 * A touchable, textured screen rectangle whose hit area is its position plus or minus Width and
 * Height, so those fields act as half-sizes. A press goes through IfTouchedDown, which marks the
 * button touched and starts the shrink, ripple and sound feedback. The later release goes through
 * IfTouchedUp, which counts only if this same button took the press. Z starts at -100, and
 * m_CanTouch starts false.
 */
package com.allavia.ui;

import com.badlogic.gdx.math.Vector2;
import com.allavia.constdata.Const;
import com.allavia.system.SoundManager;
import com.allavia.system.SpriteManager;

public class Button extends DrawPart{
	protected Vector2 m_TransforVec = new Vector2(); 
	/**
	 * Init records the position divided by SCREEN_TIMES and the original texture origin.
	 */
	public float PreX;
	public float PreY;
	public float TexPreX;
	public float TexPreY;
	protected boolean m_IsTouched;
	
	public int Style;
	protected boolean m_CanTouch;
	
	public Button() {
		Z = -100;
		m_CanTouch = false;
	}
	
	public Button( float X, float Y, float Width, float Height, float TexX, float TexY, float TexWidth, float TexHeight) {
		Z = -100;
		Init(X, Y, Width, Height, TexX, TexY, TexWidth, TexHeight);
		m_IsVisible = true;
		m_CanTouch = false;
	
	}
	
	@Override
	public void Init( float X, float Y, float Width, float Height, float TexX, float TexY, float TexWidth, float TexHeight) {
		PreX = X / Const.SCREEN_TIMES;
		PreY = Y / Const.SCREEN_TIMES;
		TexPreX = TexX;
		TexPreY = TexY;
		super.Init(X, Y, Width, Height, TexX, TexY, TexWidth, TexHeight);
	}

	/**
	 * 判断手指位置是否按到了该按钮（用于touchDown）
	 * @return 是否碰到
	 */
	public boolean	IfTouchedDown( float fingerX, float fingerY, boolean islongPess )
	{

		// Without a long press, this is the release check, which also resets scale and clears the
		// touched flag. With one, edges are exclusive: at x 100 and Width 20, only 80 < fingerX <
		// 120 hits.
		if ( !islongPess) {
			return IfTouchedUp( fingerX, fingerY );
		}
		else {
			// 判断是否碰撞
			if ( fingerX > (m_Pos.x - Width) &&  fingerX < (m_Pos.x + Width) &&  
			     fingerY > (m_Pos.y - Height) && fingerY < (m_Pos.y + Height) )
			{
				m_IsTouched = true;
				TouchDownWork();
				return true;
			}else 
			{ 
				m_IsTouched = false;
				return false;
			}
		}
	}
	
	/**
	 * 判断手指位置是否按到了该按钮
	 * @return 是否碰到
	 */
	public boolean IfTouchedUp( float fingerX, float fingerY )
	{
		boolean toReturn = false;

		// Scale returns to 1 on every call, whether or not the release lands on the button.
		ScaleX = 1.0f;
		ScaleY = 1.0f;


		/**
		 * 是该控件获取了触摸的焦点才进行触摸解除，
		 * 避免了不按在该控件上解除后误判定
		 */
		if ( m_IsTouched )
		{
			// 解除触摸状态
			m_IsTouched = false;

			// 判断是否碰撞
			if ( fingerX > (m_Pos.x - Width) &&  fingerX < (m_Pos.x + Width) &&  
			     fingerY > (m_Pos.y - Height) && fingerY < (m_Pos.y + Height) )
			{
				toReturn = true;
			}
		}
		return toReturn;
	}
	
	/** 触摸按钮后的实际工作 */
	public void	TouchDownWork() {
		SetScale( new Vector2( 0.95f, 0.95f ) ); //按一下缩小

		//幻图
		TouchRipple touchRipple = new TouchRipple();
		touchRipple.SetX(m_Pos.x);
		touchRipple.SetY(m_Pos.y);
		// The ripple sits one step below the button's Z.
		touchRipple.Z = Z - 1;
		AlwaysDrawManager.GetInstance().AddTouchRipple(touchRipple);
		
		//按钮音效
		SoundManager.GetInstance().PlaySe(SoundManager.SE_BUTTON);
	
	}

	/** 获取是否是触摸状态 */
	public boolean		IsTouched() { return m_IsTouched; }
	
	@Override
	public void Reset()	{
		SetScale( new Vector2( 1f, 1f ) );
	}
	@Override
	public void Update() {
	}
	public void SetCanTouch(boolean canTouch) {
		m_CanTouch = canTouch;
	}
	@Override
	public boolean CanTouch() {
		return m_CanTouch;
	}
	/** 设置按钮类型 */
	public void	 SetStyle( int style) { Style = style; }
	/** 获取按钮类型 */
	public int 	 GetStyle() { return Style; }
	
	public float		getWidth()
	{
		return Width;
	}
	public float		getHeight()
	{
		return Height;
	}
	public float		getTexX()
	{
		return TexX;
	}
	public float		getTexY()
	{
		return TexY;
	}
	
	public float		GetDrawWidth( )	{
		return Width * ScaleX;
	}
	public float		GetDrawHeight( ) {
		return Height * ScaleY;
	}
	// 是否可以触摸
	public boolean 	IsCanTouch() {
		return m_CanTouch; 
	}
	
	/**
	 * Copies position, geometry, texture region, scale, color values and touchability, then looks
	 * the draw model up again by id, so it is null if that rect model is not registered.
	 */
	public void CopyFromButton( Button button ) {
		m_Pos.x = button.getX();
		m_Pos.y = button.getY();
		
		Z = button.Z;
		
		SetCenterVec( button.GetCenterVec() );
		Width = button.Width;
		Height = button.Height;
		TexX = button.TexX;
		TexY = button.TexY;
		TexWidth = button.TexWidth;
		TexHeight = button.TexHeight;
		
		ScaleX = button.ScaleX;
		ScaleY = button.ScaleY;
		
		
		m_CanTouch = button.IsCanTouch();
		m_ModelId = button.GetDrawId();
		mColor.Set(button.GetColor().mRed,button.GetColor().mGreen,button.GetColor().mBlue,button.GetColor().mAlpha);


		m_DrawModel = SpriteManager.GetInstance().GetRectModel(m_ModelId);
	}
}

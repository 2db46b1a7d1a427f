/*
 * A button drawn from animation data: each Update advances m_LocalTime through the animation.
 * Every draw value (texture region, size, local offset, angle, color) is read from the animation
 * at that time and combined with the button's own scale, rotation and color. SetAnim must be
 * called before drawing or querying, since only Update checks for a missing animation.
 */
package com.allavia.ui;

import com.badlogic.gdx.math.Vector2;
import com.allavia.base.GAME_Color;
import com.allavia.debug.KIDD_DEBUG;
import com.allavia.system.GameAnim;
import com.allavia.system.GameAnimManager;
import com.allavia.system.SpriteManager;

public class ButtonWithAnim extends Button {

	
	protected GameAnim			m_Anim;
	protected GAME_Color		m_DrawColor = new GAME_Color();
													
	protected int				m_LocalTime;
	private boolean				m_IsPlayLoop;

	
	public ButtonWithAnim() {
		m_LocalTime = 0;
		m_IsPlayLoop = false;
	}
	
	public ButtonWithAnim( float X, float Y, float Width, float Height, float TexX, float TexY, float TexWidth, float TexHeight ) {
		super( X, Y, Width, Height, TexX, TexY, TexWidth, TexHeight );
	}
	
	public void SetAnim( int anim ) {
		m_Anim = GameAnimManager.GetInstance().GetAnimData(anim);
	}

	@Override
	public void Update() {
		if ( m_Anim != null ) {
			// The animation returns the next local time; Replay sets it back to 0.
			m_LocalTime = m_Anim.Update( m_LocalTime, m_IsPlayLoop );
		}
	}
	
	@Override
	public void		Draw( )	{
		if ( m_IsVisible ) {
				// The model is looked up by id on the first draw and kept.
				if (m_DrawModel == null) {
					m_DrawModel = SpriteManager.GetInstance().GetRectModel(m_ModelId);
				}
				if (m_DrawModel == null) {
					KIDD_DEBUG.PRINT("No DrawModel!!!!!!!!!!!!!!!!!! style = DrawPart");
					return;
				}
				s_DrawOd.TexPos.x = GetTexPos().x;
				s_DrawOd.TexPos.y = GetTexPos().y;
				s_DrawOd.TexSize.x = GetTextureSize().x;
				s_DrawOd.TexSize.y = GetTextureSize().y;
				
				s_DrawOd.Angle = Rotate;
				s_DrawOd.PosZ = Z;
				GAME_Color color = GetColor();
				s_DrawOd.SetColor(color.mRed, color.mGreen, color.mBlue, color.mAlpha);
				
				// Width and height are doubled because GetDrawWidth and GetDrawHeight return
				// half-sizes.
				m_DrawModel.draw(
							this.getX() + GetLocalPosX(), 
							this.getY() + GetLocalPosY(), 
							0,
							GetDrawAngle(),
							this.GetDrawWidth() * 2.0f, 
							this.GetDrawHeight() * 2.0f, 
							s_DrawOd
					);
		}
	}
	
	@Override
	public GAME_Color GetColor() {
		// Multiplies animation and base color per channel; for example, alpha 0.5 times 0.8 gives
		// 0.4. Each call returns the same m_DrawColor object, which the next call overwrites.
		GAME_Color anicolor = m_Anim.GetColor(m_LocalTime);
		
		m_DrawColor.mAlpha = anicolor.mAlpha * mColor.mAlpha;
		m_DrawColor.mRed = anicolor.mRed * mColor.mRed;
		m_DrawColor.mBlue = anicolor.mBlue * mColor.mBlue;
		m_DrawColor.mGreen = anicolor.mGreen * mColor.mGreen;
		return m_DrawColor;
	}
	
	public void Replay() {
		m_LocalTime = 0;
	}
	
	@Override
	public float GetDrawWidth() {
		// With Width 10, ScaleX 1, animation scale 1 and size 64, this gives 320, which Draw
		// doubles to 640.
		return Width * ScaleX * m_Anim.GetScale(m_LocalTime).x * m_Anim.GetSize(m_LocalTime).x / 2.0f;
	}
	
	@Override
	public float GetDrawHeight() {
		return Height * ScaleY * m_Anim.GetScale( m_LocalTime ).y * m_Anim.GetSize( m_LocalTime ).y / 2.0f;
	}	
	
	public float GetLocalPosX() {
		return Width * ScaleX  * m_Anim.GetScale( m_LocalTime ).x / 2.0f * m_Anim.GetLocalPos( m_LocalTime ).x;
	}

	public float GetLocalPosY() {
		return Height * ScaleY  * m_Anim.GetScale( m_LocalTime ).y / 2.0f * m_Anim.GetLocalPos( m_LocalTime ).y;
	}	
		
	public float GetDrawAngle() {
		return Rotate + m_Anim.GetAngle( m_LocalTime );
	}
	
	public Vector2 GetTexPos() {
		return m_Anim.GetPos(m_LocalTime);
	}
	
	public Vector2 GetTextureSize() {
		return m_Anim.GetSize(m_LocalTime);
	}
	public boolean	IsStop() { 
		return m_Anim.IsOver( m_LocalTime ); 
	}
	
}

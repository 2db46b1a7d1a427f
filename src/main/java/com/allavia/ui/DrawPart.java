/*
 * Holds one textured rectangle: screen position, size, a source rectangle on a texture sheet,
 * tint, scale, rotation and a Z value. Draw renders it through a Sprite looked up by model id.
 * Draw copies these values into one static ObjectData shared by all parts and hands it to the
 * sprite. Positions and sizes passed to Init are divided by Const.SCREEN_TIMES, while SetPosition,
 * SetX and SetY store values as given.
 */
package com.allavia.ui;

import com.badlogic.gdx.math.Vector2;
import com.allavia.base.GAME_Color;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.Const;
import com.allavia.debug.KIDD_DEBUG;
import com.allavia.objectdata.ObjectData;
import com.allavia.system.Sprite;
import com.allavia.system.SpriteManager;

public class DrawPart 
{
	
	/**
	 * Shared by every DrawPart and rewritten in full on each Draw call.
	 */
	protected static ObjectData s_DrawOd = new ObjectData();
	public float Width;
	public float Height;
	
	public float TexX;
	public float TexY;
	
	public float TexWidth;
	public float TexHeight;
	
	public int TexId;
	
	public float Rotate;
	
	/**
	 * Leaves size and texture fields at zero and uses GAME_Color's default constructor; call Init
	 * to give the part real content.
	 */
	public DrawPart()
	{
		Rotate = 0.0f;
		m_IsVisible = true;
		
		mColor = new GAME_Color();
		
		ScaleX = 1.0f;
		ScaleY = 1.0f;
		
		m_CenterVec = new Vector2();
		
		m_Pos = new Vector2();
	}
	
	public DrawPart(float X,float Y,float w,float h,float tx,float ty,float texW,float texH )
	{
		m_IsVisible = true;
		
		m_CenterVec = new Vector2();
		
		m_Pos = new Vector2();
		
		Init(X,Y,w,h,tx,ty,texW,texH);
		
		

	}
	
	/**
	 * Screen position and size are divided by Const.SCREEN_TIMES, but texture coordinates are kept
	 * as given. The color resets to opaque white and the scale to 1.
	 */
	public void Init(float X,float Y,float w,float h,float tx,float ty,float texW,float texH )
	{
		m_Pos.x = X / Const.SCREEN_TIMES;
		m_Pos.y = Y / Const.SCREEN_TIMES;
		
		Width = w / Const.SCREEN_TIMES;
		Height = h / Const.SCREEN_TIMES;
		
		TexX = tx;
		TexY = ty;
		
		TexId = 0;
		
		mColor = new GAME_Color(1.0f,1.0f,1.0f,1.0f);
		
		TexWidth = texW;
		TexHeight = texH;
		
		ScaleX = 1.0f;
		ScaleY = 1.0f;
	}
	
	public void Update()
	{
		
	}
	
	public void SetRotate(float rotate)
	{
		Rotate = rotate;
	}
	
	public float getX()
	{
		return m_Pos.x;
	}
	
	public float getY()
	{
		return m_Pos.y;
	}
	
	public float getWidth()
	{
		return Width;
	}
	
	public float getHeight()
	{
		return Height;
	}
	
	public float getTexX()
	{
		return TexX;
	}
	
	public float getTexY()
	{
		return TexY;
	}
	
	public void SetColor(float red,float green,float blue,float alpha)
	{
		mColor.mRed = red;
		mColor.mBlue = blue;
		mColor.mGreen = green;
		mColor.mAlpha = alpha;
	}
	
	/**
	 * Returns the live color object, so changes made to it affect later draws.
	 */
	public GAME_Color GetColor()
	{
		return mColor;
	}
	
	/**
	 * Scaled size; for example, Width 50 with ScaleX 0.5 gives 25.
	 */
	public float GetDrawWidth()
	{
		return Width * ScaleX;
	}
	
	public float GetDrawHeight()
	{
		return Height * ScaleY;
	}

	/**
	 * The sprite is looked up lazily from m_ModelId and cached. A failed lookup logs, skips the
	 * draw, and is retried on the next call. The size given to s_DrawOd is the scaled size, and
	 * the sprite receives twice the width and height that s_DrawOd reports.
	 */
	public void Draw()
	{

		
		if( m_IsVisible )
		{
			if( m_DrawModel == null )
			{
				m_DrawModel = SpriteManager.GetInstance().GetRectModel(m_ModelId);
			}
			
			if( m_DrawModel == null )
			{
				KIDD_DEBUG.PRINT("No DrawModel!!!!!!!!!!!!!!!!!! style = DrawPart");
				return;
			}
			
			
			
			s_DrawOd.Size.x = GetDrawWidth();
			s_DrawOd.Size.y = GetDrawHeight();
			s_DrawOd.TexPos.x = TexX;
			s_DrawOd.TexPos.y = TexY;
			s_DrawOd.TexSize.x = TexWidth;
			s_DrawOd.TexSize.y = TexHeight;
			s_DrawOd.Angle = Rotate;
			s_DrawOd.PosZ = Z;
			s_DrawOd.SetColor(mColor.mRed, mColor.mGreen, mColor.mBlue, mColor.mAlpha);
			
			m_DrawModel.draw(getX(), getY(), 0.0f, s_DrawOd.Angle, s_DrawOd.GetDrawWidth() * 2.0f, s_DrawOd.GetDrawHeight() * 2.0f, s_DrawOd);
		}
		
	}
	
	public void SetVisible(boolean visible)
	{
		m_IsVisible = visible;
	}
	
	public void SetAlpha(float alpha)
	{
		mColor.mAlpha = alpha;
	}
	
	public boolean CanTouch()
	{
		return false;
	}
	
	public void Reset()
	{
		
	}
	
	
	public void SetScale(Vector2 scale)
	{
		ScaleX = scale.x;
		ScaleY = scale.y;
	}

	
	public void SetPosition(Vector2 vector)
	{
		m_Pos.x = vector.x;
		m_Pos.y = vector.y;
	}



	public void SetX( float x)
	{
		m_Pos.x = x;
	}
	
	public void SetY( float y )
	{
		m_Pos.y = y;
	}
	
	public void SetDrawModel(int modelId)
	{
		m_ModelId = modelId;
		// Draw looks the new model up again.
		m_DrawModel = null;
	}
	
	public int GetDrawId()
	{
		return m_ModelId;
	}
	

	protected boolean m_IsVisible;
	protected GAME_Color mColor;
	public float ScaleX;
	public float ScaleY;
	protected Sprite m_DrawModel = null;
	protected int m_ModelId;
	
	protected Vector2 m_TransforVec = new Vector2();
	
	public int Z;
	
	protected Vector2 m_CenterVec;
	protected Vector2 m_Pos;
	

	
	public void SetCenterVec( Vector2 vec )
	{
		m_CenterVec.x = vec.x;
		m_CenterVec.y = vec.y;
	}
	
	public Vector2 GetCenterVec()
	{
		return m_CenterVec;
	}
	
	/**
	 * Rotates m_Pos about m_CenterVec by the change from the stored angle, then stores the new
	 * angle. Going from 30 to 90 moves the point by 60; calling again with 90 does not move it.
	 */
	public void RotateByCenter( float newAngle )
	{
		float difAngle = newAngle - Rotate;
		
		GAME_Math.RotateVector(m_Pos, m_CenterVec, difAngle, m_Pos);
		
		Rotate = newAngle;
	}
	
	/**
	 * Rotation, the center vector and the model id are not copied, so the clone starts at rotation
	 * 0 and keeps model id 0 until SetDrawModel is called.
	 */
	public DrawPart Clone()
	{
		DrawPart part = new DrawPart();
		
		part.SetPosition(m_Pos);
		part.Z = Z;
		
		part.ScaleX = ScaleX;
		part.ScaleY = ScaleY;
		
		part.Width = Width;
		part.Height = Height;
		part.TexX = TexX;
		part.TexY = TexY;
		part.TexWidth = TexWidth;
		part.TexHeight = TexHeight;
		part.TexId = TexId;
		
		part.SetColor(mColor.mRed,mColor.mGreen, mColor.mBlue, mColor.mAlpha);
		
		return part;
	}

}

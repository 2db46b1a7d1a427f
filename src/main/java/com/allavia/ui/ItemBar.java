/*
 * A touchable bar button that carries a small tilted picture and a number over it. Its child
 * picture and number follow the bar's scale, alpha, position and depth. When the bar is visible,
 * Draw paints both children before the bar itself.
 */
package com.allavia.ui;

import com.badlogic.gdx.math.Vector2;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.Const;

public class ItemBar extends Button
{
	private Button			m_CenterObj;
	private UINumber		m_BoardNum;
	
	public ItemBar( float _x, float _y, float _w, float _h, float tex_x, float tex_y, float tex_w, float tex_h )
	{
		super( _x, _y, _w, _h, tex_x, tex_y, tex_w, tex_h);
		m_CanTouch = true;
		m_CenterObj = new Button();
		// The picture sits two steps below the bar's Z and the number three steps below, matching
		// SetPosZ.
		m_CenterObj.Z = Z - 2;
		m_BoardNum = new UINumber( _x + 31, _y - 31 );
		m_BoardNum.Z = Z - 3;
	}
	
	public ItemBar( float _x, float _y, float _w, float _h, int buttonType )
	{
		m_CenterObj = new Button();
		m_CenterObj.Z = Z - 2;
		m_BoardNum = new UINumber( _x + 31, _y - 31 );
		m_BoardNum.Z = Z - 3;
		// 选择当前状态所需要的图片数据
		int 				TEX_X = 0;
		int 				TEX_Y = 0;
		int 				TEX_W = 0;
		int 				TEX_H = 0;
		m_IsVisible = true;
		// Every listed type picks the same texture area, and any other value leaves a zero-size
		// texture.
		switch(buttonType)
		{
			case Const.BUTTON_NORES:
				TEX_X = 188;
				TEX_Y = 132;
				TEX_W = 99;
				TEX_H = 99;
				break;
			case Const.BUTTON_LITTLERES:
				TEX_X = 188;
				TEX_Y = 132;
				TEX_W = 99;
				TEX_H = 99;
				break;
			case Const.BUTTON_LARGERES:
				TEX_X = 188;
				TEX_Y = 132;
				TEX_W = 99;
				TEX_H = 99;
				break;
			default:
				break;
		}
		Init( _x, _y, _w, _h, TEX_X, TEX_Y, TEX_W, TEX_H );
		// Re-derived from Z after Init so the number still sits three steps below the bar.
		m_BoardNum.Z = Z - 3;
		m_CanTouch = true;
	}

	@Override
	public void Init( float _x, float _y, float _w, float _h, float tex_x, float tex_y, float tex_w, float tex_h )
	{
		super.Init( _x, _y, _w, _h, tex_x, tex_y, tex_w, tex_h );
	}
	
	/**
	 * Ids other than the three boards (3, 4 and 5) give a zero-size picture.
	 */
	public void SetCenterObj(int centerObj)
	{
		// 选择当前状态所需要的图片数据
		float 				TEX_X = 0;
		float 				TEX_Y = 0;
		float 				TEX_W = 0;
		float 				TEX_H = 0;
		switch(centerObj)
		{
		case Const.PALETTE:
			TEX_X = 869;
			TEX_Y = 119;
			TEX_W = 104;
			TEX_H = 22;
			break;
		case Const.PALETTE2:
			TEX_X = 868;
			TEX_Y = 145;
			TEX_W = 105;
			TEX_H = 26;
			break;
		case Const.PALETTE3:
			TEX_X = 868;
			TEX_Y = 176;
			TEX_W = 103;
			TEX_H = 19;
			break;
		default:
			break;
		}
		// The picture is drawn at 30% of its texture size, so a 104 by 22 area becomes 31.2 by
		// 6.6.
		float sx = TEX_W*0.3f;
		float sy = TEX_H*0.3f;
		
		// Uses the bar's current position, so position the bar before calling. The picture ends at
		// Z - 1, tilted by PI/9.
		m_CenterObj.Init(m_Pos.x, m_Pos.y, sx, sy, TEX_X, TEX_Y, TEX_W, TEX_H);
		m_CenterObj.SetPosition(m_Pos);
		m_CenterObj.Z = Z - 1;
		m_CenterObj.SetRotate(GAME_Math.PI/9);
	}
	
	@Override
	public void SetScale( Vector2 vec )
	{
		super.SetScale( vec );
		m_CenterObj.SetScale( vec );
		m_BoardNum.SetScale( vec );
	}
	
	@Override
	public void SetAlpha(float a)
	{
		// Alpha is written straight into each color, so the children's own SetAlpha is not run.
		mColor.mAlpha = a;
		m_CenterObj.mColor.mAlpha = a;
		m_BoardNum.mColor.mAlpha = a;
	}
	
	public void SetPosZ( int z )
	{
		Z = z;
		m_CenterObj.Z = Z - 2;
		m_BoardNum.Z = Z - 3;
	}
	
	@Override
	public void Draw()
	{
		if( m_IsVisible )
		{
			m_CenterObj.Draw();
			m_BoardNum.Draw();
		}
		super.Draw();
	}
	
	@Override
	public void SetPosition( Vector2 vec )
	{
		super.SetPosition( vec );
		m_CenterObj.SetPosition(vec);
		// The count keeps its offset of 31 right and 31 down, in world units.
		m_BoardNum.SetPosition(new Vector2(vec.x + 31 / Const.SCREEN_TIMES, vec.y - 31 / Const.SCREEN_TIMES));
	}
	
	public void SetDrawModel(int id1, int id2)
	{
		// The bar and its number share the first model, and the picture takes the second.
		SetDrawModel(id1);
		m_BoardNum.SetDrawModel(id1);
		m_CenterObj.SetDrawModel(id2);
	}
	
	public void SetCenterVisible( boolean visible )
	{
		m_CenterObj.SetVisible( visible);
		m_BoardNum.SetVisible(visible);
	}
	
	public void SetStarVisible( boolean visible )
	{
	}
	
	public void SetBoardNum( int num )
	{
		m_BoardNum.ChangeNum(num);
	}
}

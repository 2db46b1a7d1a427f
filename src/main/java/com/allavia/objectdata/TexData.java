package com.allavia.objectdata;

import com.badlogic.gdx.math.Vector2;
import com.allavia.base.GAME_Color;
import com.allavia.constdata.Const;
import com.allavia.constdata.ConstTex;

//for text and tex style
public class TexData extends ObjectData
{
	
	public TexData()
	{
		
	}
	
	/**
	 * i picks the atlas region, UI_GAMESTART (400) or UI_GAMECLEAR (401). Any other value leaves a zero size. Size is 0.4 of the
	 * texel size divided by 20, so 498*0.4/20 = 9.96.
	 */
	public TexData(int i)
	{
		Pos = new Vector2(-100,-100);
		Size.x = 0;
		Size.y = 0;
		mColor = new GAME_Color(1,1,1,1);
		
		FluffyAnimID = 0;
		Scale = 1.0f;
		switch (i)
		{
			case Const.UI_GAMESTART:
			{
				TexSize.x = ConstTex.GAMESTART_W;
				TexSize.y = ConstTex.GAMESTART_H;
				TexPos.x = ConstTex.GAMESTART_X;
				TexPos.y = ConstTex.GAMESTART_Y;
				Size.x = TexSize.x * 0.4f;
				Size.y = TexSize.y * 0.4f;
				break;
			}
			case Const.UI_GAMECLEAR:
			{
				TexSize.x = ConstTex.GAMECLEAR_W;
				TexSize.y = ConstTex.GAMECLEAR_H;
				TexPos.x = ConstTex.GAMECLEAR_X;
				TexPos.y = ConstTex.GAMECLEAR_Y;
				Size.x = TexSize.x * 0.4f;
				Size.y = TexSize.y * 0.4f;
				break;
			}
		}
		Size.x /= Const.SCREEN_TIMES;
		Size.y /= Const.SCREEN_TIMES;
	}
}

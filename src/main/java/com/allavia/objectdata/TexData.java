package com.allavia.objectdata;

import com.badlogic.gdx.math.Vector2;
import com.allavia.base.GAME_Color;
import com.allavia.constdata.Const;

//for text and tex style
public class TexData extends ObjectData
{
	
	public TexData()
	{
		
	}
	
	/**
	 * i picks the atlas region, 400 or 401. Any other value leaves a zero size. Size is 0.4 of the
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
			case 400:
			{
				TexSize.x = 498;
				TexSize.y = 257;
				TexPos.x = 0;
				TexPos.y = 382;
				Size.x = TexSize.x * 0.4f;
				Size.y = TexSize.y * 0.4f;
				break;
			}
			case 401:
			{
				TexSize.x = 495;
				TexSize.y = 302;
				TexPos.x = 0;
				TexPos.y = 0;
				Size.x = TexSize.x * 0.4f;
				Size.y = TexSize.y * 0.4f;
				break;
			}
		}
		Size.x /= Const.SCREEN_TIMES;
		Size.y /= Const.SCREEN_TIMES;
	}
}

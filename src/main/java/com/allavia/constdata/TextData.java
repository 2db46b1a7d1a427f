/*
 * Registers three fixed English prompts with FontManager, each tagged with a _TEXT_CONTENT_ key.
 * All AddText calls must come between BeginAddingText and EndAdding, using the same GL object.
 */
package com.allavia.constdata;

import com.allavia.system.FontManager;

import javax.microedition.khronos.opengles.GL10;

public class TextData 
{
	static public void AddAllText(GL10 gl)
	{
		// Each AddText call pairs its text with a key, so later lookups go by that key.
		FontManager.GetInstance().BeginAddingText(gl);
		
		//reset~~~~~~~~~~~
		String textReset = "Are you sure to reset all the game data? ";
		FontManager.GetInstance().AddText(textReset, FontManager._TEXT_CONTENT_.TEXT_RESETGAME , gl);
		
		//buygame~~~~~~~~~~~~~~
		String textBuy = "Buy the full version to play this chapter? ";
		FontManager.GetInstance().AddText(textBuy, FontManager._TEXT_CONTENT_.TEXT_BUYGAME , gl);
		
		//evaluategame~~~~~~~~~~~~~
		String textEvaluate = "Do you like this game? Would you rate it? ";
		FontManager.GetInstance().AddText(textEvaluate, FontManager._TEXT_CONTENT_.TEXT_EVALUATEGAME , gl);
		
		FontManager.GetInstance().EndAdding(gl);
	}
}

/*
 * Opens a raw Android resource by id through the game renderer's context and returns the stream
 * unclosed.
 */
package com.allavia.base;

import android.content.Context;

import com.allavia.game.GameRenderer;

import java.io.InputStream;

public class GAME_FileReader
{
	/**
	 * 读取原始资源文件
	 * @return 文件流
	 */
	public static InputStream ReadFile(int resId)
	{
		Context context = GameRenderer.GetInstance().getContext();
		InputStream is = context.getResources().openRawResource(resId);	
		
		return is;
	}
}

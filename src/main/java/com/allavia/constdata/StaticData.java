/*
 * Static, process-wide progress state: best stars per stage, a rate flag and counters, and screen
 * sizes. InitStageData loads stars and rate values from SharedPreferences through GameRenderer's
 * context. SetStageStar and GetAllStar work only in memory, while ResetGameData, SaveUseSound,
 * SetRate and AddRateTimes write to the preferences and commit. Until InitStageData runs,
 * StageStar holds zeros rather than saved values, and every method that touches preferences needs
 * GameRenderer's instance and its context in place.
 */
package com.allavia.constdata;

import android.content.Context;
import android.content.SharedPreferences;

import com.allavia.debug.KIDD_DEBUG;
import com.allavia.game.GameRenderer;

public class StaticData 
{
	static public int ChangeStageNum = Const.START_STAGE_NUM;
	
	/**
	 * One slot for each StageData entry; -1 means no record, from the load default or a reset.
	 */
	static public int [] StageStar= new int[StageData.StageText.length];
	
	static public boolean IsRate = false;
	static public int PlayTimes = 0;
	static public int RateTimes = 0;
	
	static public int ScreenRealWidth = 0;
	static public int ScreenRealHeight = 0;
	
	static public int ScreenWidth = 0;
	static public int ScreenHeight = 0;
	
	static public void InitStageData()
	{
		KIDD_DEBUG.PRINT("InitStageData");
		SharedPreferences settings = GameRenderer.GetInstance().m_Context.getSharedPreferences(Const.PREFS_NAME, Context.MODE_PRIVATE);
		
		//read stage data
		for (int i = 0 ; i < StageStar.length ; i++)
		{
			// Slot i reads key "CLEARSTAGE" + (i+1), so slot 0 is stage 1; a missing key gives -1.
			StageStar[i] = settings.getInt(Const.CLEAR_STAGE+(i+1), -1);
		}
		
		IsRate = settings.getBoolean(Const.ISRATE, false);
		RateTimes = settings.getInt(Const.RATETIMES, 0);
	}
	
	static public boolean SetStageStar(int stageNum , int star)
	{
		// stageNum is 1-based; 0, a negative number, or anything above the array length throws
		// ArrayIndexOutOfBoundsException.
		stageNum-=1;
		boolean isNewRecord = false;
		// Only a strictly higher count replaces the record, and nothing is saved here. With a
		// stored 2, a new 3 returns true and a new 2 returns false; with no record (-1), even 0
		// counts as new.
		if (StageStar[stageNum]<star)
		{
			StageStar[stageNum] = star;
			isNewRecord = true;
		}
		
		return isNewRecord;
	}
	
	static public int GetStageStar(int stageNum)
	{
		return StageStar[stageNum-1];
	}
	
	static public int GetAllStar()
	{
		int allStar = 0;
		for (int i = 0 ; i < StageStar.length ; i++)
		{
			// Skips -1 (no record) and 0, so {3, -1, 2} sums to 5.
			if (StageStar[i]>0)
			{
				allStar+=StageStar[i];
			}
		}
		
		return allStar;
	}
	
	static public void ResetGameData()
	{
		KIDD_DEBUG.PRINT("Reset game data");
		SharedPreferences settings = GameRenderer.GetInstance().m_Context.getSharedPreferences(Const.PREFS_NAME, Context.MODE_PRIVATE);
		
		// We need an Editor object to make preference changes.
		SharedPreferences.Editor editor = settings.edit();
		
		for (int i = 0 ; i < StageData.StageText.length ; i++)
		{
			// Every stage is set to -1 and RateTimes to 0; IsRate and the sound setting stay as
			// stored.
			editor.putInt(Const.CLEAR_STAGE+(i+1), -1);
			StageStar[i] = -1;
		}
		
		RateTimes = 0;
		editor.putInt(Const.RATETIMES, RateTimes);
		
		// Commit the edits!
		editor.commit();
	}
	
	static public void SaveUseSound(boolean isSound)
	{
		SharedPreferences settings = GameRenderer.GetInstance().m_Context.getSharedPreferences(Const.PREFS_NAME, Context.MODE_PRIVATE);
		
		// We need an Editor object to make preference changes.
		SharedPreferences.Editor editor = settings.edit();
		
		if (isSound)
		{
			// Sound is stored as 1 or 0.
			editor.putInt(Const.USE_SOUND, 1);
		}
		else 
		{
			editor.putInt(Const.USE_SOUND, 0);
		}
		
		// Commit the edits!
		editor.commit();
	}
	
	static public boolean IsUseSoundInData()
	{
		SharedPreferences settings = GameRenderer.GetInstance().m_Context.getSharedPreferences(Const.PREFS_NAME, Context.MODE_PRIVATE);
		
		// Defaults to 1, so when nothing has been saved, sound counts as on.
		return settings.getInt(Const.USE_SOUND, 1)==1;
	}
	
	static public void SetRate()
	{	
		IsRate = true;
		SharedPreferences settings = GameRenderer.GetInstance().m_Context.getSharedPreferences(Const.PREFS_NAME, Context.MODE_PRIVATE);
		
		// We need an Editor object to make preference changes.
		SharedPreferences.Editor editor = settings.edit();
		// Sets the in-memory flag and the stored flag to true; nothing here sets them back to
		// false.
		editor.putBoolean(Const.ISRATE, true);
		
		// Commit the edits!
		editor.commit();
	}
	
	static public void AddRateTimes()
	{
		// Counts up in memory first, then stores the new total; commit writes before returning.
		RateTimes++;
		
		SharedPreferences settings = GameRenderer.GetInstance().m_Context.getSharedPreferences(Const.PREFS_NAME, Context.MODE_PRIVATE);
		
		// We need an Editor object to make preference changes.
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt(Const.RATETIMES, RateTimes);
		
		// Commit the edits!
		editor.commit();
	}
}

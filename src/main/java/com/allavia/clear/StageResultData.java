/*
 * Keeps one shared instance, made in the static block, that turns counts of boards used into a
 * weighted cost using Const's weights of 1000, 1500 and 2000 per board. SetStarData stores star
 * thresholds for CaculateStars, and SetAllScore stores a total that CaculateScore subtracts from.
 * All fields start at zero, so thresholds and total must be set before stars or score are asked
 * for.
 */
package com.allavia.clear;

import com.allavia.constdata.Const;
import com.allavia.debug.KIDD_DEBUG;

public class StageResultData 
{
	private static StageResultData s_StageResultData;
	
	private int m_ThreeStarsPoint;
	private int m_TwoStarsPoint;
	private int m_OneStarPoint;
	
	private int m_AllScore;
	
	public int BoardNoRes_Count;
	public int BoardLittleRes_Count;
	public int BoardLargeRes_Count;
	
	public void SetStarData(int three , int two , int one)
	{
		m_ThreeStarsPoint = three;
		m_TwoStarsPoint = two;
		m_OneStarPoint = one;
	}
	
	public void SetAllScore(int noRes , int littleRes , int maxRes)
	{
		KIDD_DEBUG.PRINT("AllScore noRes = "+noRes+" littleRes = "+littleRes+" maxRes = "+maxRes);
		
		m_AllScore = 
				noRes*Const.BOARD_NORES_SCORE+
				littleRes*Const.BOARD_LITTLERES_SCORE+
				maxRes*Const.BOARD_LARGERES_SCORE;
	}
	
	public int CaculateStars(int noRes , int littleRes , int maxRes)
	{
		KIDD_DEBUG.PRINT("CaculateStars noRes = "+noRes+" littleRes = "+littleRes+" maxRes = "+maxRes);
		
		int score = 
				noRes*Const.BOARD_NORES_SCORE+
				littleRes*Const.BOARD_LITTLERES_SCORE+
				maxRes*Const.BOARD_LARGERES_SCORE;
		
		KIDD_DEBUG.PRINT("score for star = "+score);
		
		int stars = 0;
		// Lower cost earns more stars, and thresholds are checked from three down, so they need
		// three <= two <= one. With thresholds 3000/5000/7000, counts 1,1,0 cost 2500 and give 3
		// stars; counts 2,1,1 cost 5500 and give 1; anything over 7000 gives 0.
		if (score <= m_ThreeStarsPoint )
		{
			stars = 3;
		}
		else if (score <= m_TwoStarsPoint)
		{
			stars = 2;
		}
		else if (score <= m_OneStarPoint )
		{
			stars = 1;
		}
		
		return stars;
	}
	
	public int CaculateScore(int noRes , int littleRes , int maxRes)
	{
		int score = 
				noRes*Const.BOARD_NORES_SCORE+
				littleRes*Const.BOARD_LITTLERES_SCORE+
				maxRes*Const.BOARD_LARGERES_SCORE;
		// The result is the stored total minus this cost, and it goes below zero when the cost is
		// higher. A total from 5 plain boards is 5000, so using 2 plain boards leaves 3000.
		return m_AllScore - score; 
	}
	
	public void SetBoarsCounter(int noRes , int littleRes , int maxRes)
	{
		BoardNoRes_Count = noRes;
		BoardLittleRes_Count = littleRes;
		BoardLargeRes_Count = maxRes;
	}
	
	/**
	 * Returns the instance made in the static block; separate instances built with the public
	 * constructor do not share its fields.
	 */
	static public StageResultData GetInstance()
	{
		return s_StageResultData;
	}
	
	public StageResultData()
	{
		
	}
	
	static
	{
		s_StageResultData = new StageResultData();
	}
}

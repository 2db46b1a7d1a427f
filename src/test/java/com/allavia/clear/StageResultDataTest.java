/*
 * Checks CaculateStars against three thresholds set directly, without loading a stage.
 */
package com.allavia.clear;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StageResultDataTest {
	/** Boards used weigh 1000, 1500 and 2000; fewer points give more stars, each bound inclusive. */
	@Test
	public void starsFollowTheStartScoreThresholds() {
		StageResultData result = new StageResultData();
		result.SetStarData( 1000, 2500, 4000 );
		// 1000 gives three stars, 1000 + 1500 = 2500 gives two, 4000 gives one, and 5500 gives
		// none.
		assertEquals( 3, result.CaculateStars( 1, 0, 0 ) );
		assertEquals( 2, result.CaculateStars( 1, 1, 0 ) );
		assertEquals( 1, result.CaculateStars( 0, 0, 2 ) );
		assertEquals( 0, result.CaculateStars( 0, 1, 2 ) );
	}
}

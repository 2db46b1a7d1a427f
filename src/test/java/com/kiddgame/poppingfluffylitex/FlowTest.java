/*
 * Robolectric tests of the game's states after a stage is cleared, while paused and when the app
 * goes into the background. Each test is driven through Nav's taps and Device's frames and keys.
 * States are read back as strings from device.game() and device.menu(), and from StageManager's
 * fields.
 */
package com.kiddgame.poppingfluffylitex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.allavia.game.StageManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class FlowTest {
	@After
	public void closeTheApp() {
		Device.shutDown();
	}

	/**
	 * Waits up to 1500 frames for the clear, then runs 30 more frames before callers tap the
	 * result panel.
	 */
	private static Device cleared( int stage ) {
		Device device = Nav.play( stage );
		assertTrue( device.until( () -> device.game().equals( "CLEAR" ), 1500 ) );
		return device.frames( 30 );
	}

	/** The stage starts again: no fluffy, no arrival, no board used. */
	private static boolean restarted( Device device, int stage ) {
		StageManager manager = StageManager.GetInstance();
		// The arrival count is private, so Device.field reads it by reflection.
		return !device.game().equals( "PAUSE" ) && !device.game().equals( "CLEAR" ) && manager.GetStageNum() == stage
				&& manager.GetFluffyList().isEmpty() && (int)Device.field( manager, "m_ArrivedCounter" ) == 0 && manager.BoardNoRes == 0;
	}

	@Test
	public void resultButtonsRetryGoOnAndLeave() {
		Device device = cleared( 1 );
		// 207, 309 on the result panel retries, and the same stage starts over.
		device.tap( 207, 309 );
		assertTrue( restarted( device, 1 ) );
		assertTrue( device.until( () -> device.game().equals( "CLEAR" ), 1500 ) );
		// 646, 233 on the result panel goes on to the next stage, here stage 2.
		device.frames( 30 ).tap( 646, 233 );
		assertTrue( restarted( device, 2 ) );
		assertTrue( device.until( () -> device.game().equals( "PLAY" ), 200 ) );
		// 45, 45 pauses, and 636, 92 on the pause panel leaves to the title.
		device.tap( 45, 45 ).tap( 636, 92 );
		assertTrue( device.until( () -> device.menu().equals( "TITLE" ), 300 ) );
		// Going on from the last stage, 21, wraps round to stage 1.
		Device last = cleared( 21 ).tap( 646, 233 );
		assertTrue( restarted( last, 1 ) );
		assertTrue( last.until( () -> last.game().equals( "CLEAR" ), 1500 ) );
		// 207, 156 on the result panel leaves to the title.
		last.frames( 30 ).tap( 207, 156 );
		assertTrue( last.until( () -> last.menu().equals( "TITLE" ), 300 ) );
	}

	@Test
	public void pausePanelContinuesRetriesChangesStageAndLeaves() {
		Device device = Nav.play( 2 );
		// A plain board is placed and 150 frames run, so a fluffy is on hand for the
		// frozen-position check.
		device.drag( 47, 404, 150, 360 ).frames( 150 );
		device.tap( 45, 45 );
		assertEquals( "PAUSE", device.game() );
		float y = StageManager.GetInstance().GetFluffyList().get( 0 ).getPosition().y;
		device.frames( 100 );
		// The tolerance is zero: while paused, the physics must not move the fluffy at all.
		assertEquals( y, StageManager.GetInstance().GetFluffyList().get( 0 ).getPosition().y, 0f );
		// 510, 260 on the pause panel continues play.
		device.tap( 510, 260 );
		assertEquals( "PLAY", device.game() );
		// While playing, Back toggles pause in both directions.
		device.key( KeyEvent.KEYCODE_BACK );
		assertEquals( "PAUSE", device.game() );
		device.key( KeyEvent.KEYCODE_BACK );
		assertEquals( "PLAY", device.game() );
		// Menu pauses as well, and 330, 260 then retries stage 2.
		device.key( KeyEvent.KEYCODE_MENU ).tap( 330, 260 );
		assertTrue( restarted( device, 2 ) );
		assertTrue( device.until( () -> device.game().equals( "PLAY" ), 200 ) );
		// 365, 142 steps back one stage, from 2 to 1 and then from 1 round to 21. Stage 1 begins
		// in guidance rather than in play.
		device.tap( 45, 45 ).tap( 365, 142 );
		assertTrue( restarted( device, 1 ) );
		assertTrue( device.until( () -> device.game().equals( "GUIDE" ), 200 ) );
		device.tap( 45, 45 ).tap( 365, 142 );
		assertTrue( restarted( device, 21 ) );
		assertTrue( device.until( () -> device.game().equals( "PLAY" ), 200 ) );
		// 475, 142 steps forward one stage, from 21 round to 1.
		device.tap( 45, 45 ).tap( 475, 142 );
		assertTrue( restarted( device, 1 ) );
		assertTrue( device.until( () -> device.game().equals( "GUIDE" ), 200 ) );
		device.key( KeyEvent.KEYCODE_MENU ).tap( 636, 92 );
		assertTrue( device.until( () -> device.menu().equals( "TITLE" ), 300 ) );
	}

	/** Only play and guidance pause; the result screen ignores Back and Menu. */
	@Test
	public void keysPauseOnlyWhilePlaying() {
		Device device = cleared( 1 );
		device.key( KeyEvent.KEYCODE_BACK ).key( KeyEvent.KEYCODE_MENU );
		assertEquals( "CLEAR", device.game() );
		// The retry begins in START, where Back is ignored as well, before guidance starts.
		device.tap( 207, 309 ).key( KeyEvent.KEYCODE_BACK );
		assertEquals( "START", device.game() );
		assertTrue( device.until( () -> device.game().equals( "GUIDE" ), 200 ) );
		device.key( KeyEvent.KEYCODE_BACK );
		assertEquals( "PAUSE", device.game() );
	}

	@Test
	public void leavingPausesPlayAndMusicReturningPlaysTheMusic() {
		Device device = Nav.play( 2 );
		assertTrue( device.music() );
		device.pause();
		assertEquals( "PAUSE", device.game() );
		assertFalse( device.music() );
		device.resume().frames( 30 );
		assertTrue( device.music() );
		// Coming back restarts the music but leaves play paused until the player taps continue.
		assertEquals( "PAUSE", device.game() );
		device.tap( 510, 260 );
		assertEquals( "PLAY", device.game() );
	}
}

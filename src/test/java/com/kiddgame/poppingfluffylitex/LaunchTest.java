/*
 * Robolectric tests of a fresh launch. The logo scene loads the shared data and hands over to the
 * title. GameAnimManager must find every animation id the game uses.
 */
package com.kiddgame.poppingfluffylitex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.allavia.constdata.Const;
import com.allavia.constdata.StaticData;
import com.allavia.system.GameAnimManager;
import com.allavia.system.SoundManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith( RobolectricTestRunner.class )
public class LaunchTest {
	@After
	public void closeTheApp() {
		Device.shutDown();
	}

	/** The logo loads animations, sounds and saved stars, then the title plays menu music. */
	@Test
	public void launchGoesFromTheLogoToTheTitleWithMenuMusic() {
		// Written before launch so that the logo's load picks up a saved best of 3 stars for stage
		// 2.
		RuntimeEnvironment.getApplication().getSharedPreferences( Const.PREFS_NAME, 0 ).edit().putInt( "CLEARSTAGE2", 3 ).commit();
		Device device = new Device().launch();
		// Right after launch the scene is 0, the logo, while the load runs.
		assertEquals( 0, device.scene() );
		assertTrue( device.until( () -> device.menu().equals( "TITLE" ), 200 ) );
		assertTrue( device.music() );
		assertNotNull( GameAnimManager.GetInstance().GetAnimData( 1 ) );
		assertNotNull( GameAnimManager.GetInstance().GetAnimData( 202 ) );
		// The sound map is private, so it is read by reflection; non-null shows that the sounds
		// were loaded.
		assertNotNull( Device.field( SoundManager.GetInstance(), "m_SoundPoolMap" ) );
		assertEquals( 3, StaticData.GetStageStar( 2 ) );
	}

	/** GetAnimData binary-searches both animation files in load order, or in any order once sorted; a missing id gives null. */
	@Test
	public void everyAnimationTheGameAsksForIsFound() {
		Device device = new Device().launch();
		assertTrue( device.until( () -> device.menu().equals( "TITLE" ), 200 ) );
		// A second manager loads the two files in the reverse order and then sorts, so lookup is
		// checked both with and without the sort.
		GameAnimManager sorted = new GameAnimManager();
		sorted.Load( R.raw.obstracal );
		sorted.Load( R.raw.animfile );
		sorted.Sort();
		for( GameAnimManager anims : new GameAnimManager[] { GameAnimManager.GetInstance(), sorted } ) {
			// The ids the game uses fall in these inclusive ranges, and each lookup must return
			// the matching id.
			for( int[] range : new int[][] { { 1, 12 }, { 50, 71 }, { 100, 103 }, { 201, 202 } } ) {
				for( int id = range[0]; id <= range[1]; id++ ) {
					assertEquals( id, anims.GetAnimData( id ).GetId() );
				}
			}
			// The ids just outside each range, plus 0, must all miss.
			for( int id : new int[] { 0, 13, 49, 72, 99, 104, 200, 203 } ) {
				assertNull( anims.GetAnimData( id ) );
			}
		}
	}
}

/*
 * Shared steps for the tests. Each helper launches or advances a Device, waits with until for the
 * expected menu or scene, and returns the device, so calls chain from the title through the
 * chapters and stages into play. saved() is the preferences file the game loads at launch, so
 * tests write to it before they launch.
 */
package com.kiddgame.poppingfluffylitex;

import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.allavia.constdata.Const;

import org.robolectric.RuntimeEnvironment;

/** The player's way through the menus: taps at the design coordinates of the game's buttons. */
class Nav {
	static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences( Const.PREFS_NAME, 0 );
	}

	static Device title() {
		Device device = new Device().launch();
		assertTrue( device.until( () -> device.menu().equals( "TITLE" ), 300 ) );
		return device.frames( 30 );
	}

	static Device chapters( Device device ) {
		// 400, 180 is the title's Play button.
		device.tap( 400, 180 );
		assertTrue( device.until( () -> device.menu().equals( "CHAPTER" ), 60 ) );
		// The panel glides back to chapter 1 after the fade.
		return device.frames( 60 );
	}

	static Device stages( Device device ) {
		// 393, 223 taps the centred chapter, which is chapter 1 after the glide.
		chapters( device ).tap( 393, 223 );
		assertTrue( device.until( () -> device.menu().equals( "STAGE" ), 60 ) );
		return device.frames( 30 );
	}

	static void tapStage( Device device, int stage ) {
		// Stages sit 7 to a row, 94 apart from x 110 and 93 apart downward from y 370. Stage 3 is
		// at (298, 370), stage 9 at (204, 277) and stage 21 at (674, 184).
		device.tap( 110 + 94 * ( ( stage - 1 ) % 7 ), 370 - 93 * ( ( stage - 1 ) / 7 ) );
	}

	/** From a new launch into the stage, until the player can play (the opening skipped). */
	static Device play( int stage ) {
		Device device = stages( title() );
		tapStage( device, stage );
		// Stage 1 shows the opening, scene 5, before play, and Back skips it.
		assertTrue( device.until( () -> device.scene() == 2 || device.scene() == 5, 200 ) );
		if( device.scene() == 5 ) {
			device.key( android.view.KeyEvent.KEYCODE_BACK );
		}
		// Some stages start in guidance, so either state counts as ready to play.
		assertTrue( device.until( () -> device.game().equals( "PLAY" ) || device.game().equals( "GUIDE" ), 300 ) );
		return device;
	}

	/** Runs frames until some fluffy in play matches, at most limit of them. */
	static boolean fluffy( Device device, int limit, java.util.function.Predicate<com.badlogic.gdx.physics.box2d.Body> test ) {
		return device.until( () -> com.allavia.game.StageManager.GetInstance().GetFluffyList().stream().anyMatch( test ), limit );
	}

	static com.allavia.fluffy.FluffyData data( com.badlogic.gdx.physics.box2d.Body body ) {
		// Each fluffy body keeps its FluffyData as its user data.
		return (com.allavia.fluffy.FluffyData)body.getUserData();
	}

	static int anim( Object objectWithAnim ) {
		// m_Anim is private and is read by reflection so that animation ids can be compared.
		return ( (com.allavia.system.GameAnim)Device.field( objectWithAnim, "m_Anim" ) ).GetId();
	}

	static Object menuScreen( Device device, String name ) {
		return Device.field( device.menuManager(), name );
	}
}

/*
 * Robolectric tests of stage play. Each test starts a stage through Nav.play, runs frames on
 * Device and inspects StageManager's bodies, lists and counters, mostly through reflection into
 * private fields. They check the stage file's contents, the entrance's pace and cap, board
 * placement from the item bars, the guidance hints, view scrolling, how each obstacle treats a
 * fluffy, and the stars saved on a clear. Fluffy bodies carry FluffyData as user data and object
 * bodies carry ObjectData, which is how the predicates tell them apart.
 */
package com.kiddgame.poppingfluffylitex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.allavia.clear.StageResultData;
import com.allavia.constdata.StaticData;
import com.allavia.fluffy.FluffyData;
import com.allavia.fluffy.FluffyData._FLUFFY_STATE_;
import com.allavia.game.GameManager;
import com.allavia.game.StageManager;
import com.allavia.guidance.GuidanceManager;
import com.allavia.objectdata.BoardLargeResData;
import com.allavia.objectdata.BoardNoResData;
import com.allavia.objectdata.BoardNormalResData;
import com.allavia.objectdata.ObjectData;
import com.allavia.system.SoundManager;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.kiddgame.poppingfluffylitex.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class PlayTest {
	@After
	public void closeTheApp() {
		Device.shutDown();
	}

	private static StageManager stage() {
		return StageManager.GetInstance();
	}

	@SuppressWarnings( "unchecked" )
	private static <T> T field( Object target, String name ) {
		return (T)Device.field( target, name );
	}

	@Test
	public void stageFileLoadsAndTheEntranceLaunchesFluffiesThatReturnToThePool() {
		Device device = Nav.play( 7 );
		// Stage 7's entrance sits at (10, 21) in world units.
		assertEquals( 10f, stage().GetEntrance().getX(), 0.01f );
		assertEquals( 21f, stage().GetEntrance().getY(), 0.01f );
		assertTrue( stage().GetObjectList().stream().anyMatch( body -> ( (ObjectData)body.getUserData() ).NameId == 34 ) );
		assertEquals( 1, stage().BoardNoMax );
		assertEquals( 1, stage().BoardLittleMax );
		assertEquals( 0, stage().BoardLargeMax );
		// Stage 7's file sets 2500 as the two-star bound and 5400 as m_GameFrame.
		assertEquals( 2500, (int)field( StageResultData.GetInstance(), "m_TwoStarsPoint" ) );
		assertEquals( 5400, (int)field( stage(), "m_GameFrame" ) );
		// View dragging is off for stage 7, in contrast with the wide stage 14.
		assertFalse( stage().CanUseDrag() );
		assertTrue( device.until( () -> !stage().GetFluffyList().isEmpty(), 160 ) );
		Body first = stage().GetFluffyList().get( 0 );
		int frames = 0;
		// Counts frames until the second fluffy enters. The bound of 200 makes a stalled entrance
		// fail the next assertion instead of looping forever.
		while( stage().GetFluffyList().size() < 2 && frames < 200 ) {
			device.frames( 1 );
			frames++;
		}
		// Fluffies leave the entrance between 140 and 160 frames apart.
		assertTrue( frames > 140 && frames < 160 );
		// washed away by the rain, it falls off the stage and goes back to the pool
		assertTrue( device.until( () -> !stage().GetFluffyList().contains( first ), 300 ) );
		assertEquals( _FLUFFY_STATE_.FLUFFY_SLEEP, Nav.data( first ).GetState() );
		assertTrue( ( (List<Body>)field( stage(), "m_SleepFluffyList" ) ).contains( first ) );
	}

	/** No more than three fluffies are in flight: three stacked on a board stop the entrance. */
	@Test
	public void atMostThreeFluffiesAreInFlight() {
		Device device = Nav.play( 1 );
		// At about 150 frames apart, 700 frames would launch four or more fluffies without the
		// cap, yet the count stays at 3.
		device.drag( 47, 404, 350, 300 ).frames( 700 );
		assertEquals( 3, stage().GetFluffyList().size() );
		device.frames( 300 );
		assertEquals( 3, stage().GetFluffyList().size() );
	}

	@Test
	public void itemBarsPlaceBoardsWithinTheAllowanceToSelectDragAndTurn() {
		Device device = Nav.play( 1 );
		// 47, 404 is the plain board's bar; dropped at design x 250, the board rests at world x
		// 15.
		device.drag( 47, 404, 250, 404 );
		assertTrue( stage().GetControlBoard().getUserData() instanceof BoardNoResData );
		assertEquals( 15f, stage().GetControlBoard().getPosition().x, 0.01f );
		// Stage 1 allows one plain board, and it is now used.
		assertEquals( 0, stage().BoardNoMax - stage().BoardNoRes );
		List<Body> boards = field( stage(), "m_ItermList" );
		// With the allowance spent, a second drag from the plain bar adds no board.
		device.drag( 47, 404, 250, 300 );
		assertEquals( 1, boards.size() );
		// 294 and 184 are the bars of the normal and the large boards.
		device.drag( 47, 294, 250, 250 );
		assertTrue( stage().GetControlBoard().getUserData() instanceof BoardNormalResData );
		device.drag( 47, 184, 250, 150 );
		assertTrue( stage().GetControlBoard().getUserData() instanceof BoardLargeResData );
		assertEquals( 3, boards.size() );
		Body plain = boards.get( 0 );
		// Tapping a placed board makes it the controlled board.
		device.tap( 300, 404 );
		assertEquals( plain, stage().GetControlBoard() );
		device.drag( 300, 404, 500, 350 );
		// World units are design pixels divided by 20: a drop at (500, 350) puts the board at (25,
		// 17.5).
		assertEquals( 25f, plain.getPosition().x, 0.01f );
		assertEquals( 17.5f, plain.getPosition().y, 0.01f );
		assertTrue( plain.isActive() );
		// the ring around the board turns it: a quarter turn from its right to its top
		device.drag( 630, 350, 500, 480 - 1 );
		assertEquals( Math.PI / 2, plain.getAngle(), 0.2 );
	}

	/** Stage 1: the item hint, then the rotate hint, then play. */
	@Test
	public void stageOneShowsTheItemHintThenTheRotateHint() {
		Device device = Nav.play( 1 );
		GuidanceManager guide = field( GameManager.GetInstance(), "m_GuidanceManager" );
		assertEquals( GuidanceManager._GUIDESTATE_.GUIDESTATE_ITEM, guide.GetState() );
		// Dropping a board moves guidance from the item hint to the rotate hint.
		device.drag( 47, 404, 250, 404 );
		assertEquals( GuidanceManager._GUIDESTATE_.GUIDESTATE_ROTATE, guide.GetState() );
		assertEquals( "GUIDE", device.game() );
		// 430, 404 is on the ring to the right of the board at design x 300, and turning the board
		// ends guidance.
		device.drag( 430, 404, 300, 460 );
		assertEquals( "PLAY", device.game() );
	}

	/** A wide stage: the drag hint shows it all and stays until the player drags; drags scroll with inertia. */
	@Test
	public void wideStageShowsTheDragHintAndScrollsWithInertia() {
		Device device = Nav.play( 14 );
		assertTrue( stage().CanUseDrag() );
		GuidanceManager guide = field( GameManager.GetInstance(), "m_GuidanceManager" );
		assertEquals( GuidanceManager._GUIDESTATE_.GUIDESTATE_DRAG, guide.GetState() );
		device.frames( 300 );
		assertEquals( "GUIDE", device.game() );
		// The view stays at x -20 while the hint waits.
		assertEquals( -20f, stage().GetViewX(), 0.01f );
		// Action codes 0, 2 and 1 are MotionEvent's DOWN, MOVE and UP.
		device.touch( 0, 500, 250 ).frames( 1 );
		for( int x = 520; x <= 600; x += 20 ) {
			device.touch( 2, x, 250 ).frames( 1 );
		}
		float dragged = stage().GetViewX();
		assertTrue( dragged > -20f );
		// The first drag ends the hint.
		assertEquals( "PLAY", device.game() );
		// After the release the view coasts further, and within 200 frames its drag speed comes to
		// exactly 0.
		device.touch( 1, 600, 250 ).frames( 10 );
		assertTrue( stage().GetViewX() > dragged );
		device.frames( 200 );
		assertTrue( stage().GetViewX() > dragged + 5 );
		assertEquals( 0f, stage().GetDragSpeed().x, 0f );
	}

	/** Clouds 6, 7, 8, lightning, limit walls and rain end the fluffies that meet them. */
	@Test
	public void cloudsLightningLimitsAndRainEndTheFluffies() {
		// Each pair is a stage and the animation id that its obstacle gives a dying fluffy.
		for( int[] killer : new int[][] { { 2, 5 }, { 3, 5 }, { 4, 5 }, { 9, 5 } } ) {
			Device device = Nav.play( killer[0] );
			List<FluffyData> dying = field( stage(), "m_DieFluffyList" );
			assertTrue( "stage " + killer[0], device.until( () -> dying.stream().anyMatch( fd -> Nav.anim( fd ) == killer[1] ), 300 ) );
			assertEquals( _FLUFFY_STATE_.FLUFFY_DIE, dying.get( 0 ).GetState() );
		}
		// On these stages the fluffy is not killed but loses collision, and shows the given
		// animation.
		for( int[] washer : new int[][] { { 5, 12 }, { 7, 7 } } ) {
			Device device = Nav.play( washer[0] );
			assertTrue( "stage " + washer[0], Nav.fluffy( device, 300, body -> Nav.data( body ).GetState() == _FLUFFY_STATE_.FLUFFY_NOCOLLISION && Nav.anim( body.getUserData() ) == washer[1] ) );
		}
	}

	/** A body that holds no game data stops the fluffies like any other body. */
	@Test
	public void fluffiesMeetABodyWithoutGameData() {
		Device device = Nav.play( 1 );
		BodyDef shelf = new BodyDef();
		shelf.position.set( 20, 12 );
		PolygonShape box = new PolygonShape();
		box.setAsBox( 5, 0.5f );
		( (World)field( stage(), "m_World" ) ).createBody( shelf ).createFixture( box, 0 );
		device.frames( 300 );
		// No arrivals and fluffies resting above y 12 show that the box blocked them.
		assertEquals( 0, (int)field( stage(), "m_ArrivedCounter" ) );
		assertTrue( stage().GetFluffyList().stream().anyMatch( body -> body.getPosition().y > 12 ) );
	}

	/** The basket's wall turns the fluffies back. */
	@Test
	public void basketStopsTheFluffies() {
		Device device = Nav.play( 6 );
		// Multiplying x by 20 gives design pixels: a fluffy past 350 and moving left has turned
		// back.
		assertTrue( Nav.fluffy( device, 300, body -> body.getLinearVelocity().x < 0 && body.getPosition().x * 20 > 350 ) );
	}

	/** Wind catches a fluffy, spins it and throws it out at its shoot speed. */
	@Test
	public void windSpinsAndThrowsTheFluffies() {
		Device device = Nav.play( 8 );
		// Inside the wind the body is inactive, so the physics leaves it alone while it spins with
		// animation 9.
		assertTrue( Nav.fluffy( device, 300, body -> Nav.data( body ).GetState() == _FLUFFY_STATE_.FLUFFY_INWIND && Nav.anim( body.getUserData() ) == 9 && !body.isActive() ) );
		// The throw is checked as an x speed above 2.9.
		assertTrue( Nav.fluffy( device, 200, body -> Nav.data( body ).GetState() == _FLUFFY_STATE_.FLUFFY_NORMAL && body.getLinearVelocity().x > 2.9f ) );
	}

	/** A bubble holds a fluffy up for its time, then lets it go. */
	@Test
	public void bubbleFloatsTheFluffies() {
		Device device = Nav.play( 10 );
		assertTrue( Nav.fluffy( device, 300, body -> Nav.data( body ).GetState() == _FLUFFY_STATE_.FLUFFY_INBUBBLE ) );
		Body caught = stage().GetFluffyList().stream().filter( body -> Nav.data( body ).GetState() == _FLUFFY_STATE_.FLUFFY_INBUBBLE ).findFirst().get();
		float fall = caught.getLinearVelocity().y;
		device.frames( 30 );
		// The y velocity rises while the fluffy is held, the bubble lifting it.
		assertTrue( caught.getLinearVelocity().y > fall );
		// The hold must end within 90 frames.
		assertTrue( device.until( () -> Nav.data( caught ).GetState() != _FLUFFY_STATE_.FLUFFY_INBUBBLE, 90 ) );
	}

	/** Snow slows a fluffy for its time, then frees it. */
	@Test
	public void snowSlowsTheFluffies() {
		Device device = Nav.play( 11 );
		assertTrue( Nav.fluffy( device, 300, body -> Nav.data( body ).GetState() == _FLUFFY_STATE_.FLUFFY_INSNOW ) );
		Body caught = stage().GetFluffyList().stream().filter( body -> Nav.data( body ).GetState() == _FLUFFY_STATE_.FLUFFY_INSNOW ).findFirst().get();
		assertEquals( 10, Nav.anim( caught.getUserData() ) );
		// While slowed, its speed stays within 4.
		assertTrue( caught.getLinearVelocity().len() <= 4f );
		// Animation 10 shows while the fluffy is slowed and 11 once it is freed, within 80 frames.
		assertTrue( device.until( () -> Nav.anim( caught.getUserData() ) == 11, 80 ) );
	}

	/** A magic door sends a fluffy out of its twin with the same speed. */
	@Test
	public void magicDoorSendsTheFluffiesThroughItsTwin() {
		Device device = Nav.play( 12 );
		// Inside a door the fluffy is hidden; it comes out of the twin near x 21.
		assertTrue( Nav.fluffy( device, 300, body -> Nav.data( body ).GetState() == _FLUFFY_STATE_.FLUFFY_INSTAR && !Nav.data( body ).IsVisible() ) );
		Body caught = stage().GetFluffyList().stream().filter( body -> Nav.data( body ).GetState() == _FLUFFY_STATE_.FLUFFY_INSTAR ).findFirst().get();
		assertTrue( device.until( () -> Nav.data( caught ).GetState() == _FLUFFY_STATE_.FLUFFY_NORMAL, 60 ) );
		assertEquals( 21f, caught.getPosition().x, 0.5f );
		assertTrue( Nav.data( caught ).IsVisible() );
		// the target takes the fluffies out of the doors: one still inside shows again
		assertTrue( Nav.fluffy( device, 300, body -> Nav.data( body ).GetState() == _FLUFFY_STATE_.FLUFFY_INSTAR && !Nav.data( body ).IsVisible() ) );
		Body inside = stage().GetFluffyList().stream().filter( body -> Nav.data( body ).GetState() == _FLUFFY_STATE_.FLUFFY_INSTAR ).findFirst().get();
		// Called directly, as reaching the target would do.
		stage().ReleaseFluffyToTarget();
		assertTrue( Nav.data( inside ).IsVisible() );
	}

	/** The switch turns its lightning off for its waiting time, then back on. */
	@Test
	public void switchTurnsItsLightningOffForAWhile() {
		Device device = Nav.play( 13 );
		// NameId 42 picks stage 13's lightning out of the object list.
		Body lightning = stage().GetObjectList().stream().filter( body -> ( (ObjectData)body.getUserData() ).NameId == 42 ).findFirst().get();
		assertTrue( lightning.isActive() );
		// The lightning goes off, and 200 more frames show that it stays off.
		assertTrue( device.until( () -> !lightning.isActive(), 300 ) );
		device.frames( 200 );
		assertFalse( lightning.isActive() );
		// This is assertEquals on doubles with delta 1, so any count from 0 to 2 passes.
		assertEquals( 1, (int)field( stage(), "m_ArrivedCounter" ), 1 );
		assertTrue( device.until( () -> lightning.isActive(), 300 ) );
	}

	@Test
	public void clearingSavesTheStarsAndShowsThemAfterANewLaunch() {
		Device device = Nav.play( 1 );
		// a bouncy board put aside costs 1500 points: one star by stage 1's thresholds
		device.drag( 47, 294, 650, 100 );
		List<String> states = new ArrayList<>();
		// Records each change of game state, so the exact sequence can be checked against the
		// list.
		device.until( () -> {
			if( states.isEmpty() || !states.get( states.size() - 1 ).equals( device.game() ) ) {
				states.add( device.game() );
			}
			return device.game().equals( "CLEAR" );
		}, 1500 );
		assertEquals( List.of( "GUIDE", "GETTARGET", "CLEAR" ), states );
		// Robolectric's SoundPool shadow records which resources were played.
		assertTrue( org.robolectric.Shadows.shadowOf( (android.media.SoundPool)Device.field( SoundManager.GetInstance(), "m_SoundPool" ) ).wasResourcePlayed( R.raw.se_stage_clear ) );
		// 200 frames give the result screen time to count its stars and save them.
		device.frames( 200 );
		assertEquals( 1, (int)field( field( GameManager.GetInstance(), "m_ResultManager" ), "m_GetStars" ) );
		assertEquals( 1, Nav.saved().getInt( "CLEARSTAGE1", -1 ) );
		device.relaunch();
		assertTrue( device.until( () -> device.menu().equals( "TITLE" ), 300 ) );
		assertEquals( 1, StaticData.GetStageStar( 1 ) );
		assertEquals( 1, StaticData.GetAllStar() );
		// only a better result is a new best
		assertFalse( StaticData.SetStageStar( 1, 0 ) );
		assertTrue( StaticData.SetStageStar( 1, 3 ) );
	}
}

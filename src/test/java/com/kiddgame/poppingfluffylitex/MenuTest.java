/*
 * Robolectric tests of the menu screens, driven by taps at design coordinates through Nav and
 * Device. They cover the title's Play, social links and quit dialog, the options dialogs, the
 * chapter panel with its star count, purchase gate and rate prompt, the stage grid and the opening
 * scene. Screens are told apart by the strings from device.menu() and device.dialog() and by the
 * number from device.scene(). Private fields are read through Device.field, and saved preferences
 * are written before launch so that the loader picks them up.
 */
package com.kiddgame.poppingfluffylitex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.allavia.constdata.StaticData;
import com.allavia.game.ClearGLSurfaceView;
import com.allavia.ui.ChapterButton;
import com.allavia.ui.StageButton;
import com.allavia.ui_menu.MenuSelectChapter;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith( RobolectricTestRunner.class )
public class MenuTest {
	@After
	public void closeTheApp() {
		Device.shutDown();
	}

	@Before
	public void freshCounters() {
		// PlayTimes is static and counts stage changes, so without this reset a previous test's
		// changes could bring up the rate prompt.
		StaticData.PlayTimes = 0;
	}

	@Test
	public void playFadesFromTheTitleToTheChapterSelect() {
		Device device = Nav.title();
		// Play starts a fade: the title stays the current menu until the fade ends, within 10
		// frames.
		device.tap( 400, 180 );
		assertEquals( "TITLE", device.menu() );
		assertEquals( "FADESTATE_IN", String.valueOf( Device.field( device.menuManager(), "m_FadeState" ) ) );
		assertTrue( device.until( () -> device.menu().equals( "CHAPTER" ), 10 ) );
	}

	/** A press and a release that wait for a busy GL thread, each recycled after its handler as the phone does, still press Play. */
	@Test
	public void touchesWaitingForTheGlThreadKeepTheirValues() throws InterruptedException {
		Device device = Nav.title();
		ClearGLSurfaceView view = (ClearGLSurfaceView)Device.field( device, "m_View" );
		// drawing holds the GL thread inside the first queued task, so both touches have to wait
		// behind it.
		CountDownLatch drawing = new CountDownLatch( 1 );
		CountDownLatch done = new CountDownLatch( 1 );
		view.queueEvent( () -> {
			try {
				drawing.await();
			} catch( InterruptedException e ) {
				Thread.currentThread().interrupt();
			}
		} );
		for( int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP } ) {
			// The screen's y runs opposite to the design's y: HEIGHT - 180 on screen is the
			// title's Play at design (400, 180).
			MotionEvent event = MotionEvent.obtain( 0, 0, action, 400, Device.HEIGHT - 180, 0 );
			view.dispatchTouchEvent( event );
			// The event is recycled while its handling is still waiting in the queue, so the view
			// must already have copied its action, x and y.
			event.recycle();
		}
		drawing.countDown();
		// Queued last, this task runs only after the touches have been handled, so waiting on it
		// shows the queue has drained.
		view.queueEvent( done::countDown );
		assertTrue( done.await( 10, TimeUnit.SECONDS ) );
		assertTrue( device.until( () -> device.menu().equals( "CHAPTER" ), 60 ) );
	}

	@Test
	public void twitterAndFacebookOpenTheirPagesFromTheTitleAndOptions() {
		Device device = Nav.title();
		// 760, 350 is Twitter and 760, 420 is Facebook; device.page() gives the last URL opened.
		device.tap( 760, 350 );
		assertEquals( "https://twitter.com/", device.page() );
		device.tap( 760, 420 );
		assertEquals( "https://www.facebook.com/", device.page() );
		// 400, 100 opens options, which has the same two buttons at the same places.
		device.tap( 400, 100 ).tap( 760, 350 );
		assertEquals( "OPTION", device.menu() );
		assertEquals( "https://twitter.com/", device.page() );
		device.tap( 760, 420 );
		assertEquals( "https://www.facebook.com/", device.page() );
	}

	@Test
	public void backOnTheTitleAsksBeforeClosing() {
		Device device = Nav.title();
		device.key( KeyEvent.KEYCODE_BACK );
		assertEquals( "QUIT", device.dialog() );
		// In these dialogs 480, 180 answers No and 320, 180 answers Yes.
		device.tap( 480, 180 );
		assertEquals( "NORMAL", device.dialog() );
		assertFalse( device.activity.isFinishing() );
		device.key( KeyEvent.KEYCODE_BACK ).tap( 320, 180 );
		assertTrue( device.activity.isFinishing() );
	}

	@Test
	public void soundSettingStopsTheMusicAndIsKeptForTheNextLaunch() {
		Device device = Nav.title();
		// 402, 190 in options toggles sound, and the choice is saved as SOUND with 0 for off.
		device.tap( 400, 100 ).tap( 402, 190 );
		assertFalse( device.music() );
		assertEquals( 0, Nav.saved().getInt( "SOUND", 1 ) );
		// The new launch must read SOUND back, so the title stays silent.
		device.relaunch();
		assertTrue( device.until( () -> device.menu().equals( "TITLE" ), 300 ) );
		assertFalse( device.music() );
		device.frames( 30 ).tap( 400, 100 ).tap( 402, 190 );
		assertTrue( device.music() );
		assertEquals( 1, Nav.saved().getInt( "SOUND", 0 ) );
	}

	@Test
	public void resetAsksAndOnlyYesClearsTheStars() {
		// The saved 3 + 2 stars make the 5 that is checked after No.
		Nav.saved().edit().putInt( "CLEARSTAGE1", 3 ).putInt( "CLEARSTAGE5", 2 ).commit();
		Device device = Nav.title();
		device.tap( 400, 100 ).tap( 400, 120 );
		assertEquals( "WILLRESET", device.dialog() );
		device.tap( 480, 180 );
		assertEquals( 5, StaticData.GetAllStar() );
		device.tap( 400, 120 ).tap( 320, 180 );
		assertEquals( "NORMAL", device.dialog() );
		assertEquals( 0, StaticData.GetAllStar() );
		// Reset writes -1, the not-cleared value that the stage buttons also show. The defaults of
		// 3 and 2 prove the keys were overwritten rather than left as they were.
		assertEquals( -1, Nav.saved().getInt( "CLEARSTAGE1", 3 ) );
		assertEquals( -1, Nav.saved().getInt( "CLEARSTAGE5", 2 ) );
		device.relaunch();
		assertTrue( device.until( () -> device.menu().equals( "TITLE" ), 300 ) );
		assertEquals( 0, StaticData.GetAllStar() );
	}

	@Test
	public void aboutScrollsAndBackLeadsOutOfOptions() {
		Device device = Nav.title();
		// 400, 50 in options opens the about text.
		device.tap( 400, 100 ).tap( 400, 50 );
		assertEquals( "ABOUTUS", device.dialog() );
		Object option = Nav.menuScreen( device, "m_MenuOption" );
		float before = (Float)Device.field( option, "m_AboutMoveY" );
		// The about text scrolls by itself, so m_AboutMoveY grows from frame to frame.
		device.frames( 30 );
		float scrolled = (Float)Device.field( option, "m_AboutMoveY" );
		assertTrue( scrolled > before );
		// A drag along y moves the text more than one unit beyond the scroll already made.
		device.drag( 400, 200, 400, 300 );
		assertTrue( (Float)Device.field( option, "m_AboutMoveY" ) > scrolled + 1 );
		// 50, 50 first closes about, then leaves options; Back also leads from options to the
		// title.
		device.tap( 50, 50 );
		assertEquals( "NORMAL", device.dialog() );
		device.tap( 50, 50 );
		assertEquals( "TITLE", device.menu() );
		device.tap( 400, 100 ).key( KeyEvent.KEYCODE_BACK );
		assertEquals( "TITLE", device.menu() );
	}

	/**
	 * Index 2 of the panel's button list is taken as the centred chapter, the one a tap at 393,
	 * 223 opens.
	 */
	private static ChapterButton centredChapter( Device device ) {
		@SuppressWarnings( "unchecked" )
		List<ChapterButton> slots = (List<ChapterButton>)Device.field( Device.field( Nav.menuScreen( device, "m_MenuChapter" ), "m_RotatePanel" ), "m_ButtonList" );
		return slots.get( 2 );
	}

	@Test
	public void chapterSelectTurnsCountsStarsAndLeadsOn() {
		Nav.saved().edit().putInt( "CLEARSTAGE1", 3 ).putInt( "CLEARSTAGE2", 2 ).commit();
		Device device = Nav.chapters( Nav.title() );
		// m_GetStarCounter adds up the saved stars: 3 + 2.
		assertEquals( 5, Device.field( Nav.menuScreen( device, "m_MenuChapter" ), "m_GetStarCounter" ) );
		assertFalse( centredChapter( device ).IsLocked() );
		// A drag from the panel's centre, followed by 80 frames to settle, turns it to the next
		// chapter, which is locked with so few stars.
		device.drag( 393, 223, 440, 400 ).frames( 80 );
		assertTrue( centredChapter( device ).IsLocked() );
		// After four turns in all, the centred chapter is chapter 1 again.
		for( int turn = 2; turn <= 4; turn++ ) {
			device.drag( 393, 223, 440, 400 ).frames( 80 );
		}
		assertEquals( 1, centredChapter( device ).GetChapterNum() );
		device.tap( 393, 223 );
		assertTrue( device.until( () -> device.menu().equals( "STAGE" ), 20 ) );
		// 70, 70 is the back button on both the stage screen and the chapter screen.
		device.frames( 20 ).tap( 70, 70 );
		assertTrue( device.until( () -> device.menu().equals( "CHAPTER" ), 20 ) );
		device.frames( 20 ).tap( 70, 70 );
		assertTrue( device.until( () -> device.menu().equals( "TITLE" ), 20 ) );
		// Back on the chapter screen also returns to the title.
		Nav.chapters( device ).key( KeyEvent.KEYCODE_BACK );
		assertTrue( device.until( () -> device.menu().equals( "TITLE" ), 20 ) );
	}

	/** A drag across the panel's zero angle, right of its pivot (714, 223), turns it by the step made, not by a whole turn less. */
	@Test
	public void chapterPanelFollowsADragAcrossItsZeroAngle() {
		Device device = Nav.chapters( Nav.title() );
		// The first move lands 10 below the pivot's height and the second lands 10 above it, both
		// 46 to its right. Seen from the pivot, the angle goes from about -0.21 to 0.21 radians, a
		// step near 0.42 across zero.
		device.touch( MotionEvent.ACTION_DOWN, 393, 223 ).frames( 1 ).touch( MotionEvent.ACTION_MOVE, 760, 213 ).frames( 1 );
		device.touch( MotionEvent.ACTION_MOVE, 760, 233 );
		float step = (Float)Device.field( Device.field( Nav.menuScreen( device, "m_MenuChapter" ), "m_RotatePanel" ), "m_AngleSpeed" );
		assertEquals( 0.42f, step, 0.05f );
	}

	/** Turns the panel to the next chapter and taps it: a locked one opens the buy dialog. */
	private static void tapNextLockedChapter( Device device, int neededStars ) {
		// Each call turns the panel one more chapter before tapping it.
		device.drag( 393, 223, 440, 400 ).frames( 80 ).tap( 393, 223 );
		assertEquals( "BUY", device.dialog() );
		assertEquals( neededStars, centredChapter( device ).GetNeedStarCounter() );
	}

	/** The purchase gate. */
	@Test
	public void lockedChaptersOpenTheBuyDialog() {
		Device device = Nav.chapters( Nav.title() );
		// The first locked chapter needs 420 stars. No opens nothing, so device.page() still reads
		// "-".
		tapNextLockedChapter( device, 420 );
		device.tap( 480, 180 );
		assertEquals( "NORMAL", device.dialog() );
		assertEquals( "-", device.page() );
		// One more turn reaches a chapter that needs 950 stars, and Yes there opens a market page
		// while the menu stays on the chapters.
		tapNextLockedChapter( device, 950 );
		device.tap( 320, 180 );
		assertEquals( "market://details?id=com.kiddgame.poppingfluffy", device.page() );
		assertEquals( "CHAPTER", device.menu() );
		// The next chapter needs 950 as well, and No simply closes the dialog.
		tapNextLockedChapter( device, 950 );
		device.tap( 480, 180 );
		assertEquals( "NORMAL", device.dialog() );
	}

	@Test
	public void moreThanTenStageChangesBringTheRatePrompt() {
		Device device = Nav.play( 2 );
		// Eleven next-stage changes through the pause panel take PlayTimes past 10.
		for( int i = 0; i < 11; i++ ) {
			device.tap( 45, 45 ).tap( 475, 142 );
			assertTrue( device.until( () -> device.game().equals( "PLAY" ), 200 ) );
		}
		device.tap( 45, 45 ).tap( 636, 92 );
		assertTrue( device.until( () -> device.menu().equals( "TITLE" ), 300 ) );
		// The prompt appears when the chapter screen starts.
		Nav.chapters( device.frames( 30 ) );
		assertEquals( "RATE", device.dialog() );
		device.tap( 320, 180 );
		assertEquals( "market://details?id=com.kiddgame.poppingfluffylitex", device.page() );
		assertTrue( Nav.saved().getBoolean( "ISRATE", false ) );
		// Yes saves ISRATE, and RATETIMES counts the prompts that have been shown.
		assertEquals( 1, Nav.saved().getInt( "RATETIMES", 0 ) );
	}

	/** The rate prompt needs more than 10 changes, no rating yet and fewer than two prompts. */
	@Test
	public void ratePromptConditions() {
		Nav.title();
		MenuSelectChapter chapter = new MenuSelectChapter();
		// 10 is not more than 10, so no prompt is shown.
		StaticData.PlayTimes = 10;
		chapter.Start();
		assertEquals( "CHAPTERSTATE_NORMAL", String.valueOf( Device.field( chapter, "m_State" ) ) );
		StaticData.PlayTimes = 11;
		chapter.Start();
		assertEquals( "CHAPTERSTATE_RATE", String.valueOf( Device.field( chapter, "m_State" ) ) );
		// Showing the prompt zeroes PlayTimes, so each prompt needs another 11 changes.
		assertEquals( 0, StaticData.PlayTimes );
		StaticData.PlayTimes = 11;
		chapter.Start();
		// A second prompt takes RateTimes to 2, and after that Start shows none.
		assertEquals( 2, StaticData.RateTimes );
		StaticData.PlayTimes = 11;
		chapter.Start();
		assertEquals( "CHAPTERSTATE_NORMAL", String.valueOf( Device.field( chapter, "m_State" ) ) );
		// Being rated keeps the prompt away even with RateTimes back at 0.
		StaticData.RateTimes = 0;
		StaticData.SetRate();
		chapter.Start();
		assertEquals( "CHAPTERSTATE_NORMAL", String.valueOf( Device.field( chapter, "m_State" ) ) );
	}

	@Test
	public void stageSelectShowsBestStarsStartsTheStageAndGoesBack() {
		Nav.saved().edit().putInt( "CLEARSTAGE3", 2 ).commit();
		Device device = Nav.stages( Nav.title() );
		StageButton[] buttons = (StageButton[])Device.field( Nav.menuScreen( device, "m_MenuStage" ), "m_StageButtons" );
		// The grid holds 21 buttons, 7 to a row in 3 rows, as tapStage lays them out.
		assertEquals( 21, buttons.length );
		// buttons[2] is stage 3 with its saved 2, and stage 4 has nothing saved, so it shows -1.
		assertEquals( 2, Device.field( buttons[2], "m_StarNum" ) );
		assertEquals( -1, Device.field( buttons[3], "m_StarNum" ) );
		device.key( KeyEvent.KEYCODE_BACK );
		assertTrue( device.until( () -> device.menu().equals( "CHAPTER" ), 20 ) );
		device.frames( 20 ).tap( 393, 223 );
		assertTrue( device.until( () -> device.menu().equals( "STAGE" ), 20 ) );
		Nav.tapStage( device.frames( 20 ), 3 );
		// Scene 2 is play, and ChangeStageNum carries the chosen stage into it.
		assertTrue( device.until( () -> device.scene() == 2, 100 ) );
		assertEquals( 3, StaticData.ChangeStageNum );
	}

	@Test
	public void stageOnePlaysTheOpeningWhichBackSkips() {
		Device device = Nav.stages( Nav.title() );
		Nav.tapStage( device, 1 );
		// Stage 1 goes through scene 5, the opening, first.
		assertTrue( device.until( () -> device.scene() == 5, 100 ) );
		device.frames( 60 );
		// After 60 frames the opening is still running.
		assertEquals( 5, device.scene() );
		device.key( KeyEvent.KEYCODE_BACK );
		assertTrue( device.until( () -> device.scene() == 2, 100 ) );
		assertEquals( 1, com.allavia.game.StageManager.GetInstance().GetStageNum() );
	}

	/** Without the key, the opening runs through its story and then starts stage 1. */
	@Test
	public void openingEndsByItselfIntoStageOne() {
		Device device = Nav.stages( Nav.title() );
		Nav.tapStage( device, 1 );
		assertTrue( device.until( () -> device.scene() == 5, 100 ) );
		// Left alone, the opening takes far longer than 60 frames; 1200 is the bound.
		assertTrue( device.until( () -> device.scene() == 2, 1200 ) );
		assertEquals( 1, com.allavia.game.StageManager.GetInstance().GetStageNum() );
	}
}

package com.kiddgame.poppingfluffylitex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.allavia.constdata.StaticData;
import com.allavia.game.ClearGLSurfaceView;
import com.allavia.game.GameManager;
import com.allavia.game.GameRenderer;
import com.allavia.game.StageManager;
import com.allavia.system.SoundManager;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the phone: runs GameView under Robolectric and does what the device does around
 * it. The media player accepts the game's sounds; the GL thread's part (surface created, surface
 * changed at 800x480, a frame drawn) is played here with GLStub; touches go to the game's view at
 * the design coordinates of the game's buttons (y up from the bottom), keys go through the
 * activity. Run alone, it plays the script in -Dplay and prints what a player would see.
 */
@RunWith( RobolectricTestRunner.class )
public class Device {
	/**
	 * The screen is always 800 by 480 here, and touches are given with y counted up from the
	 * bottom, so touch hands the view HEIGHT - y; on a phone the size comes from the display and
	 * MotionEvent y counts down from the top.
	 */
	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;

	public GameView activity;
	private ActivityController<GameView> m_Controller;
	private ClearGLSurfaceView m_View;
	private final GL10 m_Gl = GLStub.Create();
	private String m_LastPage = "-";

	private static Device s_Running;

	/** Starts GameView as the launcher does and gives it its surface. */
	public Device launch() {
		if( s_Running != this ) {
			shutDown();
		}
		s_Running = this;
		ShadowMediaPlayer.setMediaInfoProvider( source -> {
			// Every sound the game opens is reported as one second long with no preparation delay,
			// whatever its file holds.
			ShadowMediaPlayer.MediaInfo track = new ShadowMediaPlayer.MediaInfo( 1000, 0 );
			// At the end of a looped track the shadow starts the next play-through, and its handler
			// then schedules the end once more: keep one, so that music costs the same each loop.
			track.scheduleEventAtOffset( 1000, ( player, shadow ) -> shadow.getHandler().removeMessages( ShadowMediaPlayer.MEDIA_EVENT ) );
			return track;
		} );
		m_Controller = Robolectric.buildActivity( GameView.class ).setup();
		activity = m_Controller.get();
		m_View = (ClearGLSurfaceView)( (ViewGroup)activity.findViewById( android.R.id.content ) ).getChildAt( 0 );
		surface();
		return this;
	}

	private void surface() {
		GameRenderer.GetInstance().onSurfaceCreated( m_Gl, null );
		GameRenderer.GetInstance().onSurfaceChanged( m_Gl, WIDTH, HEIGHT );
	}

	/**
	 * Each frame moves the device's clock by exactly 16 ms after the draw, however long the draw
	 * took, while a phone's clock runs on its own.
	 */
	public Device frames( int count ) {
		for( int i = 0; i < count; i++ ) {
			GameRenderer.GetInstance().onDrawFrame( m_Gl );
			// A frame every 16 ms of the device's clock, which the game's frame pacing reads.
			shadowOf( Looper.getMainLooper() ).idleFor( Duration.ofMillis( 16 ) );
		}
		return this;
	}

	/** Runs frames until the condition holds, at most limit of them; tells whether it held. */
	public boolean until( java.util.function.BooleanSupplier condition, int limit ) {
		for( int i = 0; i < limit; i++ ) {
			if( condition.getAsBoolean() ) {
				return true;
			}
			frames( 1 );
		}
		return condition.getAsBoolean();
	}

	/** A finger's press and release, a frame apart. */
	public Device tap( float x, float y ) {
		touch( MotionEvent.ACTION_DOWN, x, y );
		frames( 1 );
		touch( MotionEvent.ACTION_UP, x, y );
		return frames( 1 );
	}

	/** Presses at the first point, moves to the second over ten frames, and lets go there. */
	public Device drag( float x1, float y1, float x2, float y2 ) {
		touch( MotionEvent.ACTION_DOWN, x1, y1 );
		frames( 1 );
		for( int i = 1; i <= 10; i++ ) {
			touch( MotionEvent.ACTION_MOVE, x1 + ( x2 - x1 ) * i / 10, y1 + ( y2 - y1 ) * i / 10 );
			frames( 1 );
		}
		touch( MotionEvent.ACTION_UP, x2, y2 );
		return frames( 1 );
	}

	public Device touch( int action, float x, float y ) {
		long now = SystemClock.uptimeMillis();
		m_View.dispatchTouchEvent( MotionEvent.obtain( now, now, action, x, HEIGHT - y, 0 ) );
		// The view hands the touch to the GL thread; the next event there comes after it.
		CountDownLatch done = new CountDownLatch( 1 );
		m_View.queueEvent( done::countDown );
		try {
			done.await( 10, TimeUnit.SECONDS );
		} catch( InterruptedException e ) {
			Thread.currentThread().interrupt();
		}
		return this;
	}

	public Device key( int keyCode ) {
		activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, keyCode ) );
		activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_UP, keyCode ) );
		return frames( 1 );
	}

	public Device pause() {
		m_Controller.pause();
		return this;
	}

	/** Back in front, the surface is made again, as the GL thread does after a pause. */
	public Device resume() {
		m_Controller.resume();
		surface();
		return this;
	}

	public Device relaunch() {
		m_Controller.pause().stop().destroy();
		return launch();
	}

	/** Closes the app that runs, which ends its GL thread, as the system does at the end of a test. */
	public static void shutDown() {
		if( s_Running != null && !s_Running.activity.isDestroyed() ) {
			s_Running.m_Controller.pause().stop().destroy();
			shadowOf( Looper.getMainLooper() ).idle();
		}
		s_Running = null;
	}

	/** The last page the game opened (web or market), or "-". */
	public String page() {
		Intent intent;
		while( ( intent = shadowOf( activity ).getNextStartedActivity() ) != null ) {
			m_LastPage = String.valueOf( intent.getData() );
		}
		return m_LastPage;
	}

	public int scene() {
		return ( (com.allavia.scene.Scene)field( GameRenderer.GetInstance(), "m_CurrentScene" ) ).GetSceneId();
	}

	/** The menus' manager, while the menu scene runs. */
	public Object menuManager() {
		return field( field( GameRenderer.GetInstance(), "m_CurrentScene" ), "m_MenuManager" );
	}

	/** The menu screen shown (TITLE, CHAPTER, STAGE, OPTION), or "-" outside the menus. */
	public String menu() {
		Object menu = scene() == 3 ? menuManager() : null;
		return menu == null ? "-" : field( menu, "m_State" ).toString().replace( "MENU_STATE_", "" );
	}

	/** The state of the menu screen shown: its dialog, or its normal state. */
	public String dialog() {
		String menu = menu();
		if( menu.equals( "-" ) ) {
			return "-";
		}
		String screen = menu.equals( "TITLE" ) ? "m_Title" : menu.equals( "CHAPTER" ) ? "m_MenuChapter" : menu.equals( "STAGE" ) ? "m_MenuStage" : "m_MenuOption";
		String state = String.valueOf( field( field( menuManager(), screen ), "m_State" ) );
		return state.substring( state.lastIndexOf( '_' ) + 1 );
	}

	public String game() {
		return scene() == 2 ? GameManager.GetInstance().GetState().toString().replace( "GAME_STATE_", "" ) : "-";
	}

	public boolean music() {
		Object player = field( SoundManager.GetInstance(), "m_MediaPlayer" );
		return !(Boolean)field( SoundManager.GetInstance(), "m_Released" ) && ( (android.media.MediaPlayer)player ).isPlaying();
	}

	public String status() {
		StageManager stage = StageManager.GetInstance();
		boolean playing = scene() == 2;
		return "scene=" + new String[] { "logo", "loading", "game", "menu", "fade", "opening" }[scene()]
				+ " menu=" + menu() + " dialog=" + dialog() + " game=" + game()
				+ " stage=" + ( playing ? stage.GetStageNum() : StaticData.ChangeStageNum )
				+ " arrived=" + ( playing ? field( stage, "m_ArrivedCounter" ) : "-" )
				+ " boards=" + ( playing ? ( stage.BoardNoMax - stage.BoardNoRes ) + "/" + ( stage.BoardLittleMax - stage.BoardLittleRes ) + "/" + ( stage.BoardLargeMax - stage.BoardLargeRes ) : "-" )
				+ " stars=" + StaticData.GetAllStar()
				+ " music=" + ( music() ? "on" : "off" ) + " page=" + page() + " closed=" + ( activity.isFinishing() ? "yes" : "no" );
	}

	public static Object field( Object target, String name ) {
		for( Class<?> type = target.getClass(); type != null; type = type.getSuperclass() ) {
			try {
				Field field = type.getDeclaredField( name );
				field.setAccessible( true );
				return field.get( target );
			} catch( NoSuchFieldException e ) {
				// look in the superclass
			} catch( IllegalAccessException e ) {
				throw new IllegalStateException( e );
			}
		}
		throw new IllegalArgumentException( name );
	}

	/** Plays -Dplay: commands separated by ";", printing the status after each. */
	@Test
	public void play() {
		launch();
		String script = System.getProperty( "play", "frames 150" );
		for( String command : script.split( ";" ) ) {
			String[] word = command.trim().split( "\\s+" );
			switch( word[0] ) {
			case "frames": frames( Integer.parseInt( word[1] ) ); break;
			case "tap": tap( Float.parseFloat( word[1] ), Float.parseFloat( word[2] ) ); break;
			case "drag": drag( Float.parseFloat( word[1] ), Float.parseFloat( word[2] ), Float.parseFloat( word[3] ), Float.parseFloat( word[4] ) ); break;
			case "key": key( word[1].equals( "menu" ) ? KeyEvent.KEYCODE_MENU : KeyEvent.KEYCODE_BACK ); break;
			case "pause": pause(); break;
			case "resume": resume(); break;
			case "relaunch": relaunch(); break;
			default: throw new IllegalArgumentException( "unknown command: " + command );
			}
			System.out.println( command.trim() + " -> " + status() );
		}
	}
}

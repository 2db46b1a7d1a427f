/*
 * GLSurfaceView renderer base that sets fixed-function GL state, a landscape orthographic
 * projection scaled from a 1600-unit design width, and a frame loop built on fixed 16 ms steps.
 * onDrawFrame sleeps when a frame is ahead and runs extra update calls when it is behind, then
 * calls update and draw once each. update, draw and touchEvent are empty here. onPause clears the
 * init flag, so the next onSurfaceChanged recomputes sizes.
 */
package com.allavia.game;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import com.allavia.constdata.Const;
import com.allavia.system.FPSManager;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

class ClearRenderer implements GLSurfaceView.Renderer {
	public	GL10				g10;

	public float				m_Width;
	public float				m_Height;
	public float				m_ScreenWidth;
	public float				m_ScreenHeight;
	public float				m_ViewWidth;
	public float				m_ViewHeight;

	public Context				m_Context;
	boolean						m_End;

	/**
	 * Time slept in the previous frame, subtracted from the next measured elapsed time.
	 */
	private long				sleepTime;
	private long				frameTime;
	private boolean				frameSkipEnable;
	/**
	 * When false, the next onDrawFrame only arms pacing without measuring. Surface creation, size
	 * change, pause and resume all set it false.
	 */
	public boolean				frameSkipState;

	protected boolean			m_ScaleScreen;
	protected int				activeModel				= 1;

	protected FPSManager		fpsManager;
	protected boolean			m_IfInit;

	protected int				m_StageNum;
	protected StageManager		m_World;

	SensorEventListener			m_SensorEventListener;

	public				ClearRenderer() {
	}

	public void Init( Context newContext ) {
		this.frameSkipEnable		= true;
		this.frameSkipState			= false;
		this.fpsManager				= new FPSManager( 10 );
		this.sleepTime				= 0;
		this.frameTime				= 16;
		m_ScaleScreen				= false;
		m_IfInit					= false;

		m_Context					= newContext;
		m_End						= false;
	}

	public void onSurfaceCreated( GL10 gl, EGLConfig config ) {
		frameSkipState				= false;
		g10							= gl;

		gl.glClearColor( 0.0f, 0.0f, 0.0f, 1.0f );     

		//vertextBuffer
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		gl.glTexParameterx(GL10.GL_TEXTURE_2D, 
				GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, 
				GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);

		gl.glSampleCoverage( 1.0f, true );
		
		gl.glEnable( GL10.GL_DITHER );

		gl.glEnable( GL10.GL_MULTISAMPLE );

		gl.glEnable( GL10.GL_POINT_SMOOTH );

		//aliasing 효과 제거
		gl.glEnable( GL10.GL_LINE_SMOOTH );

		gl.glEnable( GL10.GL_SAMPLE_COVERAGE );

		//point size 연산
		gl.glPointSize( 8.0f );
		gl.glLineWidth( 5.0f );
		gl.glHint(GL10.GL_POINT_SMOOTH_HINT, GL10.GL_NICEST);
		gl.glHint(GL10.GL_LINE_SMOOTH_HINT, GL10.GL_NICEST);
	}

	/**
	 * The body runs once per init, and the swap stores the longer side as m_ScreenWidth. For
	 * w=800, h=480 the scale is 0.5, m_Width is 1600/SCREEN_TIMES and m_Height is
	 * 960/SCREEN_TIMES, so m_ScreenWidth becomes (1600/960)*480 = 800.
	 */
	public void onSurfaceChanged( GL10 gl, int w, int h) {
		frameSkipState				= false;

		if( m_IfInit == false ) {
			if( w > h ) {
				m_ScreenWidth		= w;
				m_ScreenHeight		= h;
			} else {
				m_ScreenWidth		= h;
				m_ScreenHeight		= w;
			}

			// 가로 1600 기준 배율.
			float		widthTimes	= w / 1600.0f;
			m_Width					= w / widthTimes / Const.SCREEN_TIMES;
			m_Height				= h / widthTimes / Const.SCREEN_TIMES;
			// m_Width, m_Height를 구해놓고 그 값을 이용해 실제 스크린의 사이즈를 구한다.
			m_ScreenWidth			= (m_Width/m_Height) * m_ScreenHeight;
			
			GLU.gluOrtho2D( gl, 0, m_Width*Const.GL_WIDTHORTHO_TIMES, 0, m_Height ); 

			// The viewport is twice the computed screen size on each axis, so an 800 by 480 screen
			// gets 1600 by 960.
			m_ViewWidth			= m_ScreenWidth*2.0f;
			m_ViewHeight		= m_ScreenHeight*2.0f;
			gl.glViewport( 0, 0, (int)m_ViewWidth, (int)m_ViewHeight );

			m_IfInit			= true;
		}
	}

	public void onPause(){
		frameSkipState		= false;
		// Clearing the flag lets the next onSurfaceChanged recompute sizes and apply the
		// projection again.
		m_IfInit			= false;
	}

	public void onResume(){
		frameSkipState		= false;
	}

	public void addLine() {}
	public void touchEvent( float x, float y, int eventCode ) {}

	public void setSize( int x, int y ) {
		m_ScreenWidth		= x;
		m_ScreenHeight		= y;
	}

	/**
	 * Each call scales the stored view size by 5% up or down and ignores any other value; only
	 * m_ScaleScreen records the change.
	 */
	public void scaleScreen( int i ) {
		switch( i ) {
		case Const.BIGGER:
			m_ViewWidth		*= 1.05;
			m_ViewHeight	*= 1.05;
			m_ScaleScreen	= true;
			break;

		case Const.SMALLER:
			m_ViewWidth		*= 0.95;
			m_ViewHeight	*= 0.95;
			m_ScaleScreen	= true;
			break;
		}
	}

	public void update( GL10 g10 ) {}

	/**
	 * Worked case with sleepTime 0: if 10 ms elapsed, it sleeps 6 ms. If 50 ms elapsed, one frame
	 * is subtracted to leave 34, the loop runs update twice (34, then 18, then 2), and the final
	 * call makes three updates in all. The sleep is subtracted from the next measurement so it is
	 * not counted as lag.
	 */
	public void onDrawFrame( GL10 gl ) {
		fpsManager.calcFPS();

		if( frameSkipState ) {
			long			elapsedTime	= fpsManager.getElapsedTime();
	
			elapsedTime					-= sleepTime;
			if( ( elapsedTime < frameTime ) && ( elapsedTime > 0 ) ) {
				sleepTime	= frameTime - elapsedTime;
				try{
					Thread.sleep( sleepTime );
				} catch( InterruptedException e ) {
				}
				elapsedTime = 0;
			} else {
				sleepTime	= 0;
				elapsedTime	-= frameTime;
			}
	
			// update별 처리가 frameTime을 초과하여 Frame Skip을 하는 경우.
			if( (elapsedTime >= frameTime) && (this.frameSkipEnable == true) ) {
				while( elapsedTime >= frameTime ) {
					update( gl );
					elapsedTime		-= frameTime;
				}
			}
		} else {
			frameSkipState			= true;
		}

		update( gl );
		draw( gl );
	}

	public void draw( GL10 g10 ) {}
	/**
	 * Passing false makes the next frame skip pacing, as after a pause.
	 */
	public void SetFrameSkip( boolean set )		{ frameSkipState			= set; }
	public GL10 GetGL10()						{ return g10; }
}

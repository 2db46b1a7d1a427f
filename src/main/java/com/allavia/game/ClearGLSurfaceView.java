package com.allavia.game;

import android.content.Context;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.allavia.system.FontManager;
import com.allavia.system.GameAnimManager;
import com.allavia.system.SoundManager;
import com.allavia.system.SpriteManager;
import com.allavia.ui.AlwaysDrawManager;
import com.allavia.ui.GameButtonManager;

public class ClearGLSurfaceView extends GLSurfaceView {
	Context				m_Context;
	GameRenderer		m_Renderer;

	int[]				m_FingerX;
	int[]				m_FingerY;
	int					m_Distance;

	public ClearGLSurfaceView( Context context, SensorManager sensorMgr ) {
		super( context );

		// Every shared manager is finished before the renderer instance is fetched and initialized
		// below.
		GameRenderer.Finish();
		GameManager.Finish();
		StageManager.Finish();
		SpriteManager.Finish();
		GameAnimManager.Finish();
		GameButtonManager.Finish();
		AlwaysDrawManager.Finish();
		FontManager.Finish();
		SoundManager.Finish();

		m_Renderer					= GameRenderer.GetInstance();
		m_Renderer.Init( context );
		setRenderer( m_Renderer );

		m_FingerX					= new int[5];
		m_FingerY					= new int[5];
		m_Distance					= 0;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent event){
		int			pointerCount	= event.getPointerCount();
		// Only single-pointer events reach the renderer. Multi-touch events are dropped here.
		if( pointerCount == 1 ) {
			// Forwarded with queueEvent so the renderer handles touches on its own GL thread, not
			// the UI thread. The values are read here, since the event is recycled once this
			// handler returns.
			final float x = event.getX(), y = event.getY();
			final int action = event.getAction();
			queueEvent(new Runnable(){
			    // This method will be called on the rendering
			    // thread:
			    public void run() {
					m_Renderer.touchEvent( x, y, action );
			    }});
		}

		// Returning true claims every touch, including the dropped ones, so the view keeps getting
		// the rest of each gesture.
		return true;
	}

	@Override
	public void onPause(){
		// The renderer's onPause clears m_IfInit, so the projection and viewport are rebuilt on
		// the next onSurfaceChanged.
		m_Renderer.onPause();
		super.onPause();
	}

	@Override
	public void onResume(){
		m_Renderer.onResume();
		super.onResume();
	}

	@Override
	public void surfaceDestroyed( SurfaceHolder holder ){
		super.surfaceDestroyed( getHolder() );
	}
}

/*
 * Activity that builds a ClearGLSurfaceView with the sensor service and forwards its pause and
 * resume to that view. It passes every key to the GameRenderer singleton first. It opens URL
 * string resources in whatever app handles them.
 */
package com.kiddgame.poppingfluffylitex;

import android.app.Activity;
import android.content.Intent;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;

import com.allavia.game.ClearGLSurfaceView;
import com.allavia.game.GameRenderer;

/**
 * The app's start: shows the game's GL view (full screen by the manifest's theme) and hands it the
 * activity's life cycle and keys. The menus call back here to open web and market pages and to
 * close the app.
 */
public class GameView extends Activity {
	private ClearGLSurfaceView m_View;

	@Override
	protected void onCreate( Bundle savedInstanceState ) {
		super.onCreate( savedInstanceState );
		m_View = new ClearGLSurfaceView( this, (SensorManager)getSystemService( SENSOR_SERVICE ) );
		setContentView( m_View );
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Forwarded so that the game can react to the app going into the background.
		m_View.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning does not unpause play by itself: FlowTest shows the game stays in PAUSE until
		// the player continues.
		m_View.onResume();
	}

	/**
	 * Every key reaches the game; Back and Menu stay with it, so Back never closes the app by
	 * itself (the title's quit dialog calls finish).
	 */
	@Override
	public boolean onKeyDown( int keyCode, KeyEvent event ) {
		// The renderer sees the key before the Back/Menu check, so the game can still pause or
		// open its dialogs on those two keys.
		GameRenderer.GetInstance().OnKeyDown( keyCode );
		if( keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU ) {
			return true;
		}
		return super.onKeyDown( keyCode, event );
	}

	public void GotoTwitter()		{ OpenPage( R.string.url_twitter ); }
	public void GotoFacebook()		{ OpenPage( R.string.url_facebook ); }
	public void GotoMarketBuy()		{ OpenPage( R.string.url_market_buy ); }
	public void GotoMarketRate()	{ OpenPage( R.string.url_market_rate ); }

	private void OpenPage( int urlId ) {
		// getString reads the URL resource, and ACTION_VIEW lets the system choose the app for the
		// URL's scheme, such as a browser or the market.
		startActivity( new Intent( Intent.ACTION_VIEW, Uri.parse( getString( urlId ) ) ) );
	}
}

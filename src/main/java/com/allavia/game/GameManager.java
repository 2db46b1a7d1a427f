/*
 * Runs one stage of play as a state machine held in m_State, between the per-frame Update and
 * Render calls, touch and key input, and the stage, button, guidance, fade and result helpers.
 * Init must run first: it points StageManager at the chosen stage, arms a fade-out for the
 * opening, and creates the result and guidance objects that later states use. Each frame Update
 * advances the current state and picks the next one, while Render draws only the layers that state
 * needs and always puts the buttons on top. Touch-up on the button layer handles pause, retry,
 * next, previous, menu and sound choices. The menu choice only raises a flag that the caller reads
 * through IsBackToMenu.
 */
package com.allavia.game;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.kiddgame.poppingfluffylitex.R;
import com.allavia.constdata.Const;
import com.allavia.debug.KIDD_DEBUG;
import com.allavia.guidance.GuidanceManager;
import com.allavia.system.SoundManager;
import com.allavia.system.SpriteManager;
import com.allavia.ui.GameButtonManager;
import com.allavia.ui.GameFade;
import com.allavia.ui.ResultManager;

import javax.microedition.khronos.opengles.GL10;

public class GameManager {
	/**
	 * Single shared instance, created lazily by GetInstance and dropped by Finish.
	 */
	static GameManager	s_GameManager = null;

	
	/**
	 * Update, Render and the input handlers all branch on these. GETTARGET runs from the moment
	 * the target is met until IsGameClear reports true, and GUIDE counts as playing.
	 */
	public enum _GAME_STATE_ {
		GAME_STATE_PLAY, GAME_STATE_GETTARGET, GAME_STATE_START, GAME_STATE_CLEAR, GAME_STATE_OVER, GAME_STATE_LOAD, GAME_STATE_GUIDE, GAME_STATE_PAUSE,
	};

	
	/**
	 * Null until Init sets it to START; while null it matches no branch in Update or Render.
	 */
	private _GAME_STATE_	m_State;				// 現在のｹﾞｰﾑの状況
	/**
	 * Created in Init rather than the constructor, so DoGuidance and the GUIDE branches need Init
	 * to have run.
	 */
	private GuidanceManager	m_GuidanceManager;

	protected Context							m_Context;
	private boolean m_LoadedTex = false;

	/**
	 * Only stored and returned here; Init resets it to Const.TOUCH_NONEMODE.
	 */
	private int m_TouchMode;

	// クリア結果
	private ResultManager	m_ResultManager;
	// 演出
	private GameFade		m_GameFade;
	// 戻るかどうか
	private boolean			m_BacktoMenu;

	
	public GameManager() {
		m_GuidanceManager = null;
	}

	public void Init( Context _Context, int stageNum ) {
		// Clearing the flag makes the next LoadTexture do a full load for this stage instead of a
		// reload.
		m_LoadedTex = false;
		GameRenderer.GetInstance().frameSkipState = false;

		m_Context = _Context;
		m_TouchMode = Const.TOUCH_NONEMODE;
		m_State = _GAME_STATE_.GAME_STATE_START;

		// マネージャーの初期化
		StageManager.GetInstance().SetStage( stageNum );
		StageManager.GetInstance().SetContext( _Context );
		// Textures and layout are prepared only after the stage number and context are in place.
		StageManager.GetInstance().InitTexture();
		StageManager.GetInstance().StageSetting();

		m_GameFade = new GameFade();
		// Starts in fade-out so the START branch of Update waits for this animation before play or
		// guidance begins.
		m_GameFade.SetState( GameFade._GAMEFADE_STATE_.GAMEFADE_FADEOUT );
		m_GameFade.Replay();
		// Integer division groups stages in blocks of 21: stage 1 gives (0/21)+1 = 1, stage 21
		// gives (20/21)+1 = 1, stage 22 gives (21/21)+1 = 2.
		m_GameFade.SetChapterColor( ((stageNum-1)/21) + 1 );

		m_ResultManager = new ResultManager();

		// その他メンバ初期化
		m_BacktoMenu = false;

		m_GuidanceManager = new GuidanceManager();
	}

	// Singletonなので取得メソッドを用意
	static public GameManager GetInstance() {
		if	( s_GameManager == null )	{
			s_GameManager = new GameManager();
		}
		return	s_GameManager;
	}

	// 終了
	static public void Finish() {
		s_GameManager = null;
	}

	public void LoadTexture(GL10 gl, Context context) {
		// The first call after Init loads the stage textures and the UI sprite sheet; any later
		// call only asks SpriteManager to reload the textures it already holds.
		if (m_LoadedTex == false){
			KIDD_DEBUG.PRINT( "load tex" );
			StageManager.GetInstance().LoadTexture(gl, m_Context);
			SpriteManager.GetInstance().CreateRectModel( R.drawable.ui_game, 40, false ); 	// ui drawable
			m_LoadedTex = true;
		} else {
			KIDD_DEBUG.PRINT( "Reload tex" );
			SpriteManager.GetInstance().ReLoadTexture();
		}
	}

	// タッチイベント : 画面を押した時
	public void onTouchDown(float dx, float dy, float ui_dx, float ui_dy) {
		// In play or guidance both the buttons and the stage get the touch; in pause, clear and
		// over only the buttons do, and other states ignore it.
		if ( IsPlaying() == true ) {
			GameButtonManager.GetInstance().TouchDown( ui_dx, ui_dy );
			StageManager.GetInstance().OnTouchDown( dx, dy );
		}
		else if ( m_State == _GAME_STATE_.GAME_STATE_PAUSE ) {
			GameButtonManager.GetInstance().TouchDown( ui_dx, ui_dy );
		}
		else if ( m_State == _GAME_STATE_.GAME_STATE_CLEAR ) {
			GameButtonManager.GetInstance().TouchDown( ui_dx, ui_dy );
		}
		else if ( m_State == _GAME_STATE_.GAME_STATE_OVER ) {
			GameButtonManager.GetInstance().TouchDown( ui_dx, ui_dy );
		}
	}

	// タッチイベント : 画面をタッチしながらなぞった時
	public void onTouchMove( float dx, float dy ) {
		if ( IsPlaying() == true ) {
			StageManager.GetInstance().OnTouchMove( dx, dy );
		}
	}

	// タッチイベント : 画面を離した時
	public void onTouchUp(float dx, float dy, float ui_dx, float ui_dy) {
		// Button choices take effect on touch-up. Each block reads GetSelectedButton after TouchUp
		// and ends with ResetButtons.
		if ( IsPlaying() == true ) {
			GameButtonManager.GetInstance().TouchUp( ui_dx, ui_dy );
			StageManager.GetInstance().OnTouchUp( dx, dy );
			if ( GameButtonManager.GetInstance().GetSelectedButton() == GameButtonManager._BUTTON_STYLE_.BUTTONSYTYLE_PAUSE ) {
				GameButtonManager.GetInstance().ResetButtons();
				m_State = _GAME_STATE_.GAME_STATE_PAUSE;
			}
			GameButtonManager.GetInstance().ResetButtons();
		}
		
		// This is a separate if, so when the block above has just switched to PAUSE, the same
		// touch-up is also passed to the pause buttons.
		if ( m_State == _GAME_STATE_.GAME_STATE_PAUSE ) {
			GameButtonManager.GetInstance().TouchUp( ui_dx, ui_dy );
			if ( GameButtonManager.GetInstance().GetSelectedButton() == GameButtonManager._BUTTON_STYLE_.BUTTONSYTYLE_CONTINUE ) {
				GameButtonManager.GetInstance().ResetButtons();
				m_State = _GAME_STATE_.GAME_STATE_PLAY;
			}
			
			if ( GameButtonManager.GetInstance().GetSelectedButton() == GameButtonManager._BUTTON_STYLE_.BUTTONSYTYLE_RETRY ) {
				GameButtonManager.GetInstance().ResetButtons();
				// Reinit rebuilds the same stage. Setting START afterwards replaces whatever state
				// Reinit chose, so the opening-fade branch of Update runs next.
				Reinit();
				m_State = _GAME_STATE_.GAME_STATE_START;
			}
			else if ( GameButtonManager.GetInstance().GetSelectedButton() == GameButtonManager._BUTTON_STYLE_.BUTTONSYTYLE_NEXT ) {
				GameButtonManager.GetInstance().ResetButtons();
				// The stage number changes before Reinit so that the rebuild loads the new stage.
				StageManager.GetInstance().NextStage();
				Reinit();
				m_State = _GAME_STATE_.GAME_STATE_START;
			}
			else if ( GameButtonManager.GetInstance().GetSelectedButton() == GameButtonManager._BUTTON_STYLE_.BUTTONSYTYLE_PREV ) {
				GameButtonManager.GetInstance().ResetButtons();
				StageManager.GetInstance().PrevStage();
				Reinit();
				m_State = _GAME_STATE_.GAME_STATE_START;
			}
			else if ( GameButtonManager.GetInstance().GetSelectedButton() == GameButtonManager._BUTTON_STYLE_.BUTTONSYTYLE_MENU ) {
				// Only raises the flag; whoever polls IsBackToMenu acts on it.
				m_BacktoMenu = true;
			}
			else if ( GameButtonManager.GetInstance().GetSelectedButton() == GameButtonManager._BUTTON_STYLE_.BUTTONSYTYLE_SOUNDON ) {
				// Flips the sound setting, then refreshes the button so its image matches.
				if ( SoundManager.GetInstance().IsUseSound() == true ) {
					SoundManager.GetInstance().TurnOffSound();
				}
				else {
					SoundManager.GetInstance().TurnOnSound();
				}
				GameButtonManager.GetInstance().RefleshSoundButton();
			}
			
			GameButtonManager.GetInstance().ResetButtons();
		}
		else if ( m_State == _GAME_STATE_.GAME_STATE_CLEAR ) {
			GameButtonManager.GetInstance().TouchUp( ui_dx, ui_dy );
			if ( GameButtonManager.GetInstance().GetSelectedButton() == GameButtonManager._BUTTON_STYLE_.BUTTONSYTYLE_RETRY ) {
				GameButtonManager.GetInstance().ResetButtons();
				Reinit();
				m_State = _GAME_STATE_.GAME_STATE_START;
			}
			if ( GameButtonManager.GetInstance().GetSelectedButton() == GameButtonManager._BUTTON_STYLE_.BUTTONSYTYLE_NEXT ) {
				GameButtonManager.GetInstance().ResetButtons();
				StageManager.GetInstance().NextStage();
				Reinit();
				m_State = _GAME_STATE_.GAME_STATE_START;
			}
			if ( GameButtonManager.GetInstance().GetSelectedButton() == GameButtonManager._BUTTON_STYLE_.BUTTONSYTYLE_MENU ) {
				m_BacktoMenu = true;
			}
			
			GameButtonManager.GetInstance().ResetButtons();
		}
		else if ( m_State == _GAME_STATE_.GAME_STATE_OVER ) {
			GameButtonManager.GetInstance().TouchUp( ui_dx, ui_dy );
			if ( GameButtonManager.GetInstance().GetSelectedButton() == GameButtonManager._BUTTON_STYLE_.BUTTONSYTYLE_RETRY ) {
				GameButtonManager.GetInstance().ResetButtons();
				Reinit();
				m_State = _GAME_STATE_.GAME_STATE_START;
			}
			else if ( GameButtonManager.GetInstance().GetSelectedButton() == GameButtonManager._BUTTON_STYLE_.BUTTONSYTYLE_MENU ) {
				m_BacktoMenu = true;
			}
			if ( GameButtonManager.GetInstance().GetSelectedButton() == GameButtonManager._BUTTON_STYLE_.BUTTONSYTYLE_NEXT ) {
				GameButtonManager.GetInstance().ResetButtons();
				StageManager.GetInstance().NextStage();
				Reinit();
				m_State = _GAME_STATE_.GAME_STATE_START;
			}
			GameButtonManager.GetInstance().ResetButtons();
		}
	}

	public int GetTouchMode() {
		return m_TouchMode;
	}

	public void SetTouchMode(int _Mode) {
		m_TouchMode = _Mode;
	}

	/**
	 * Handles MotionEvent's down, up and move codes. Any other value is ignored.
	 */
	public void touchEvent( float dx, float dy, float ui_dx, float ui_dy, int event ) {
		switch( event )
    	{
     		case MotionEvent.ACTION_DOWN:
     			// 画面を押した時
     			onTouchDown( dx, dy, ui_dx, ui_dy );
     			break;

     		case MotionEvent.ACTION_UP:
     			// 画面を離した時
     			onTouchUp( dx, dy, ui_dx, ui_dy );
     			break;

    		case MotionEvent.ACTION_MOVE:
    			// 画面をタッチしながらなぞった時
				onTouchMove( dx, dy );
				break;

			default:
				break;
    	}
	}



	public void Update() {
		// The stage keeps updating during guidance; guidance hands back to PLAY once the guidance
		// manager reports it is over.
		if ( m_State == _GAME_STATE_.GAME_STATE_PLAY || m_State == _GAME_STATE_.GAME_STATE_GUIDE ) {
			StageManager.GetInstance().Update();

			if (  m_State == _GAME_STATE_.GAME_STATE_GUIDE ) {
				m_GuidanceManager.Update();
				if ( m_GuidanceManager.IsOver() == true ) {
					m_State = _GAME_STATE_.GAME_STATE_PLAY;
				}
			}

			// The game-over check is only an else, so when both are true in the same frame, target
			// clear wins.
			if ( StageManager.GetInstance().IsTargetClear() == true ) {
				StageManager.GetInstance().ReleaseFluffyToTarget();
				m_State = _GAME_STATE_.GAME_STATE_GETTARGET;
			}
			else if ( StageManager.GetInstance().IsGameOver() == true ) {
				m_State = _GAME_STATE_.GAME_STATE_OVER;
				SoundManager.GetInstance().PlaySe( SoundManager.SE_GAMEOVER );
				SoundManager.GetInstance().SetVolume( 0.3f );
			}
		}
		else if ( m_State == _GAME_STATE_.GAME_STATE_GETTARGET ) {
			StageManager.GetInstance().Update();
			StageManager.GetInstance().ClearFluffyUpdate();
			if ( StageManager.GetInstance().IsGameClear() == true ) {		// 全部落ちきったか
				SoundManager.GetInstance().PlaySe( SoundManager.SE_STAGECLEAR );
				SoundManager.GetInstance().SetVolume( 0.3f );
				m_State = _GAME_STATE_.GAME_STATE_CLEAR;
				RefleshResult();
				// Switching the fade to fade-in here lets Render drop the stage base once it
				// completes, and lets Reinit detect a restart after a clear.
				m_GameFade.SetState( GameFade._GAMEFADE_STATE_.GAMEFADE_FADEIN );
				m_GameFade.Replay();
			}
		}
		else if ( m_State == _GAME_STATE_.GAME_STATE_START ) {
			m_GameFade.Update();
			StageManager.GetInstance().Update();
			if ( m_GameFade.IsAnimOver() == true ) {
				// After the opening fade, stage 1 shows guidance type 1, other stages that allow
				// dragging show type 2, and the rest go straight to PLAY.
				if ( StageManager.GetInstance().GetStageNum() == 1 ) {
					DoGuidance(1);
				}
				else if ( StageManager.GetInstance().CanUseDrag() == true ) {
					DoGuidance(2);
				}
				else {
					m_State = _GAME_STATE_.GAME_STATE_PLAY;
				}
			}
		}
		else if ( m_State == _GAME_STATE_.GAME_STATE_CLEAR ) {
			// クリアリザルトを出す
			m_GameFade.Update();
			StageManager.GetInstance().ClearUpdate();

			m_ResultManager.Update();
		}
		else if ( m_State == _GAME_STATE_.GAME_STATE_PAUSE ) {

		}
		else if ( m_State == _GAME_STATE_.GAME_STATE_OVER ) {
			StageManager.GetInstance().ClearUpdate();
		}

		// Runs in every state, including PAUSE, where nothing else advances.
		GameButtonManager.GetInstance().Update();
	}

	public void Render(GL10 gl) {
		// PLAY and GETTARGET draw the full stage; START and GUIDE draw only the base layer, with
		// the fade or guidance over it.
		if ( m_State == _GAME_STATE_.GAME_STATE_PLAY || m_State == _GAME_STATE_.GAME_STATE_GETTARGET ) {
			StageManager.GetInstance().Render(gl);
		}
		else if ( m_State == _GAME_STATE_.GAME_STATE_START ) {
			StageManager.GetInstance().BaseRender(gl);	// よりベース部分の描画(UIないしろよ)
			m_GameFade.Render(gl);
		}
		else if ( m_State == _GAME_STATE_.GAME_STATE_CLEAR ) {
			// The stage base stays under the result screen only until the fade-in completes.
			if ( m_GameFade.IsFadeInOver() == false ) {
				StageManager.GetInstance().BaseRender(gl);	// よりベース部分の描画(UIないしろよ)
			}
			m_ResultManager.Render();
			m_GameFade.Render(gl);	// フェード系は上に来る
		}
		else if ( m_State == _GAME_STATE_.GAME_STATE_GUIDE ) {
			StageManager.GetInstance().BaseRender(gl);	// よりベース部分の描画(UIないしろよ)
			m_GuidanceManager.Render();
		}
		else if ( m_State == _GAME_STATE_.GAME_STATE_PAUSE ) {
			StageManager.GetInstance().Render(gl);
		}
		else if ( m_State == _GAME_STATE_.GAME_STATE_OVER ) {
			StageManager.GetInstance().Render(gl);
		}

		// Drawn last in every state so the buttons stay on top.
		GameButtonManager.GetInstance().Render();
	}

	// 同じステージをもう一度読み込み
	public void Reinit() {
		// Bodies are removed before reInit so the rebuilt stage starts empty.
		StageManager.GetInstance().deleteAllBody();
		StageManager.GetInstance().reInit();

		// FADEIN is what the stage-clear transition leaves behind, so a restart after a clear
		// replays the opening fade-out; otherwise play resumes directly.
		if ( m_GameFade.GetState() == GameFade._GAMEFADE_STATE_.GAMEFADE_FADEIN ) {
			m_State = _GAME_STATE_.GAME_STATE_START;
			m_GameFade.SetState( GameFade._GAMEFADE_STATE_.GAMEFADE_FADEOUT );
			m_GameFade.Replay();
		}
		else {
			m_State = _GAME_STATE_.GAME_STATE_PLAY;
		}
	}

	public void OnKeyDown( int keyCode ) {
		// The Back and Menu keys toggle between pause and play; in any other state they change
		// nothing.
		if ( keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
			if ( m_State == _GAME_STATE_.GAME_STATE_PLAY || m_State == _GAME_STATE_.GAME_STATE_GUIDE ) {
				m_State = _GAME_STATE_.GAME_STATE_PAUSE;
			}
			else if ( m_State == _GAME_STATE_.GAME_STATE_PAUSE ) {
				m_State = _GAME_STATE_.GAME_STATE_PLAY;
			}
        }

		if ( GameManager.GetInstance().GetState() != _GAME_STATE_.GAME_STATE_PLAY ) {
			if ( GameManager.GetInstance().GetState() == _GAME_STATE_.GAME_STATE_CLEAR ) {
			}
		}
	}

	public void OnPause() {
		// Going to the background during play or guidance pauses the game, so play resumes only
		// through Continue or a key press.
		if ( m_State == _GAME_STATE_.GAME_STATE_PLAY || m_State == _GAME_STATE_.GAME_STATE_GUIDE ) {
			m_State = _GAME_STATE_.GAME_STATE_PAUSE;
		}
	}

	public void OnResume() {

	}

	public void DoGuidance( int type ) {
		// The type is passed unchanged to GuidanceManager.Init, and Update returns to PLAY when
		// guidance ends.
		m_State = _GAME_STATE_.GAME_STATE_GUIDE;
		m_GuidanceManager.Init(type);
	}

	public void SetToMenu( boolean _ToMenu ) {
		m_BacktoMenu = _ToMenu;
	}

	public boolean IsBackToMenu() {
		return m_BacktoMenu;
	}

	public _GAME_STATE_ GetState() {
		return m_State;
	}

	/**
	 * Because GUIDE counts as playing, touches still reach the stage while guidance is shown.
	 */
	public boolean IsPlaying() {
		return ( (m_State == _GAME_STATE_.GAME_STATE_PLAY) ||
						(m_State == _GAME_STATE_.GAME_STATE_GUIDE) );
	}

	public void SetState( _GAME_STATE_ state ) {
		m_State = state;
	}

	public void RefleshResult() {
		// Rebuilds the result models and fills the result data for the current stage number;
		// Update calls this on entering CLEAR.
		m_ResultManager.DrawModelReflesh();
		m_ResultManager.DataReflesh( StageManager.GetInstance().GetStageNum() );
	}

	public void Release() {
		// After Release the fade and result objects are gone, so Init must run again before Update
		// or Render reach states that use them.
		m_GameFade = null;
		m_ResultManager = null;

		SpriteManager.GetInstance().DeleteAllModel();
		GameButtonManager.GetInstance().Release();
	}
}

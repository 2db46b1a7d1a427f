/*
 * Runs the game as a scene state machine on top of ClearRenderer. Init builds a scene factory, a
 * loading scene, a fade scene and a first logo scene, and onSurfaceCreated reloads their textures.
 * When the current scene reports that it wants to exit, update fades in, swaps in the loading
 * scene, loads the next scene's textures over several frames, fades in again and then shows the
 * new scene. draw paints shared elements, the current scene, fonts and finally the fade overlay.
 * Touch input is dropped while the game is ended, fading or loading, and GetInstance and Finish
 * manage one shared instance.
 */
package com.allavia.game;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.allavia.constdata.Const;
import com.allavia.constdata.StaticData;
import com.allavia.debug.KIDD_DEBUG;
import com.allavia.scene.FadeScene;
import com.allavia.scene.LoadingScene;
import com.allavia.scene.Scene;
import com.allavia.scene.SceneFactory;
import com.allavia.system.FontManager;
import com.allavia.system.SoundManager;
import com.allavia.system.SpriteManager;
import com.allavia.ui.AlwaysDrawManager;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * 游戏主循环
 */
public class GameRenderer extends ClearRenderer {
	/// 当前场景
	Scene m_CurrentScene;
	
	/// 等待删除的场景
	Scene m_DeleteScene;   
	
	/// 新场景
	Scene m_NewScene;     
	
	/// 场景生成器
	SceneFactory m_SceneFactory;



	/// 载入场景
	LoadingScene m_LoadingScene;
	/// 淡入淡出场景
	FadeScene    m_FadeScene;
	
	/// 是否初始化过
	boolean m_Init;  
	
	/**
	 * 初始化
	 */
	@Override
	public void Init( Context newContext ){
		
		super.Init( newContext );//调用父类的初始化

		// Because m_Init is reset here, the check below always passes, so every Init call starts
		// again from a fresh logo scene.
		m_Init = false;
		
		//创建
		m_SceneFactory = new SceneFactory();//创建场景生成器
		m_LoadingScene =(LoadingScene) m_SceneFactory.CreateNewScene( Const.SCENE_LOADING );
		m_LoadingScene.Init( m_Context );
		m_FadeScene = (FadeScene) m_SceneFactory.CreateNewScene( Const.SCENE_FADE );
		m_FadeScene.Init( m_Context );
		m_FadeScene.SetFadeTime( 15 );
		if( m_Init == false ){
			frameSkipState = false;//游戏模式
			m_CurrentScene = m_SceneFactory.CreateNewScene( Const.SCENE_LOGO );//设置第一个场景
			//初始化开始场景
			m_CurrentScene.Init( m_Context );
			m_Init = true;
		}
		m_IsLoading = false;
		m_NowLoadTextureStep = 0;

	}
	


	/*
	 * 函数功能：创建失效的时候重建数据
	 * 参数：
	 *      gl 相关的GL10
	 *      config EGL配置
	 */
	@Override
	public void onSurfaceCreated( GL10 gl, EGLConfig config ){
		super.onSurfaceCreated( gl, config );
		// The GL context is new when this runs, so the textures of all three live scenes are
		// loaded again before anything is drawn.
		m_CurrentScene.LoadTexture( gl, m_Context );
		m_LoadingScene.LoadTexture( gl, m_Context );
		m_FadeScene.LoadTexture( gl, m_Context );
		SoundManager.GetInstance().OnResume();
	}
	/**
	 * 游戏暂停
	 * 参数：无
	 * 返回值：无
	 */
	@Override
	public void onPause()
	{
		SoundManager.GetInstance().OnPause();
		// While m_End is true, draw only clears the screen, update does nothing and touches are
		// ignored until onResume clears the flag.
		m_End = true;
		if(m_CurrentScene != null ){
		    m_CurrentScene.OnPause();
		}
	}
	/**
	 * 游戏恢复
	 * 参数：无
	 * 返回值：无
	 */
	@Override
	public void onResume() {
		SoundManager.GetInstance().OnResume();
		m_End = false;
		if(m_CurrentScene != null ){
		    m_CurrentScene.OnResume();
		}
	}

	
	/**
	 * Drawing order matters here: shared elements go first, then the scene and the fonts, and the
	 * fade scene goes last so its overlay sits on top of everything.
	 */
	@Override
	public void draw( GL10 gl ){
		
		//如果游戏结束只清屏
		if( m_End == true ){
			super.draw( gl );
			gl.glClearColor( 0.0f, 0.0f, 0.0f, 1.0f );//设置清屏颜色为黑色不透明
			// 清除颜色和深度缓存
			gl.glClear( GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT );
		}else{
			super.draw( gl );
			gl.glClearColor( 0.0f, 0.0f, 0.0f, 1.0f );//设置清屏颜色为黑色不透明
			// 清除颜色和深度缓存
			gl.glClear( GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT );
			// 纹理环境设为调制模式
			gl.glTexEnvf( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE );
			// 按透明度混合
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			//渲染所有不被切换的场景所共有的元素
			AlwaysDrawManager.GetInstance().Render();
			
			//渲染当前场景
			m_CurrentScene.Render( gl );
			
			// 渲染字体
			FontManager.GetInstance().Render( gl );
			
			// 最后是淡入淡出
			m_FadeScene.Render( gl );
			
		}
	}
	
	/**
	 * 触屏事件
	 */
	@Override
	public void touchEvent( float touchx, float touchy, int touchAction ){
		
		//结束游戏状态不接受触屏事件//淡入淡出正在进行不接受触屏//加载状态不接受
		if( m_End == true || m_FadeScene.GetState() != FadeScene._FADESTATE_.FADESTATE_NONE || m_IsLoading == true ){
			return;
		}
		
		super.touchEvent( touchx, touchy, touchAction );//父类的触屏事件
		
		//计算实际坐标
		touchx = touchx - ( StaticData.ScreenRealWidth - StaticData.ScreenWidth ) / 2;
		// Like x on the line above, y is shifted by half the gap between the real and logical
		// screen height; for example, a real height of 800 with a logical height of 720 gives a
		// 40-pixel offset.
		touchy = touchy - ( StaticData.ScreenRealHeight - StaticData.ScreenHeight ) / 2;
		
		// These are world coordinates: the view offset is added, the sum is scaled from view size
		// to render size, and the offset is taken away again. Y is flipped against m_ScreenHeight
		// so that it counts up from the bottom edge.
		float realTouchX = ( m_ViewVec.x + touchx ) * ( m_Width / m_ViewWidth ) - m_ViewVec.x;
		float realTouchY = ( m_ViewVec.y + ( m_ScreenHeight - touchy ) ) * ( m_Height / m_ViewHeight ) - m_ViewVec.y;
		
		// These are screen-space coordinates with the same scaling but no view offset; the scene
		// receives both pairs.
		touchx *= ( m_Width / m_ViewWidth );
		touchy = ( m_ScreenHeight - touchy ) * ( m_Height / m_ViewHeight );
		
		m_CurrentScene.touchEvent( realTouchX, realTouchY, touchx, touchy, touchAction );//通过触屏来调用当前场景的触屏事件
	}
	
	/**
	 * True from the moment a scene asks to exit until loading step 4 completes; during that time
	 * touches are blocked and the scene's normal logic is skipped.
	 */
	private boolean m_IsLoading;
	
	/// 用于处理加载数据的状态机会跳的Step
	private int m_NowLoadTextureStep;
	
	/// 加载的时候需要用到，用来记录还有多少纹理图需要加载
	private int m_LoadTexCounter;
	
	/**
	 * 场景更新
	 * 
	 */
	@Override
	public void update( GL10 gl ) {
		
		//结束游戏状态不接受更新
		if( m_End == false ){
			
			//普通更新
			frameSkipState = false;//游戏模式
			// Counts updates; FPSTask prints the count and resets it every second.
			++m_FrameRate;
			
			//视图向量更新
			ViewVecUpdate();
			
			//淡入淡出更新
			m_FadeScene.update();
			
			//字体更新
			FontManager.GetInstance().Update();
			
			//声音更新
			SoundManager.GetInstance().Update();
			
			//淡入过程中不处理其他事情
			if( m_FadeScene.GetState() != FadeScene._FADESTATE_.FADESTATE_IN ){
				//淡入结束
				if( m_FadeScene.GetState() == FadeScene._FADESTATE_.FADESTATE_IN_OVER ){
					//所有数据清空
					AlwaysDrawManager.GetInstance().ClearAll();
					// The scene swap happens in the same frame that the fade-in reaches IN_OVER,
					// and the fade is turned back to OUT right away.
					m_FadeScene.SetFade( FadeScene._FADESTATE_.FADESTATE_OUT );
					//删除旧场景创建新场景，读取数据
					if( m_IsLoading == true ){
						//全局处理LOADing                                                
						m_DeleteScene = m_CurrentScene;
						m_DeleteScene.Finish();
						// The finished scene names its successor, so every scene must set a valid
						// next-scene id before it reports IsExit.
						int newScene = m_DeleteScene.GetNextScene();
						m_CurrentScene = null;
						m_NewScene = m_SceneFactory.CreateNewScene( newScene );
						m_NewScene.Init( m_Context );//初始化场景
						// Step 1 starts the per-frame loader further down; making the loading
						// scene current means it is the scene that updates and draws while the
						// textures load.
						m_NowLoadTextureStep = 1;
						m_LoadingScene.SetProcess( 0.05f );
						m_CurrentScene = m_LoadingScene;
						System.gc();
					}		
					//闪亮登场
					else{
						// This branch runs on the second fade-in, which step 4 starts after
						// m_IsLoading is cleared, so the fully loaded new scene becomes current.
						m_CurrentScene = m_NewScene;
					}
				}
				//淡出结束处于正常状态
				else 
				{
					//淡出阶段不处理其他事情
					if( m_FadeScene.GetState() == FadeScene._FADESTATE_.FADESTATE_OUT ){
						//加载过程不处理Logiao
						if( m_IsLoading )
							return;
					}
					//完全结束
					else if( m_FadeScene.GetState() == FadeScene._FADESTATE_.FADESTATE_OUT_OVER ){
						// Returning to NONE is what lets touchEvent accept input again.
						m_FadeScene.SetFade( FadeScene._FADESTATE_.FADESTATE_NONE );
					}
					//正常逻辑处理
					if( m_IsLoading == false ){
						if( m_CurrentScene.IsExit() == false )
						{
							
							// frameSkipState is reset to false at the start of every update and is
							// set true only here, for scenes other than the loading scene.
							if( m_CurrentScene.GetSceneId() != Const.SCENE_LOADING )
								frameSkipState = true;
							
							//运行当前场景
							m_CurrentScene.update();
							AlwaysDrawManager.GetInstance().Update();
						}
					    else{
					    	// An exit request only starts the fade-in; the actual scene swap waits
					    	// until the fade reaches IN_OVER.
					    	m_IsLoading = true;
							m_FadeScene.SetFade( FadeScene._FADESTATE_.FADESTATE_IN );
							AlwaysDrawManager.GetInstance().Update();
						}
					}
					else{
						//加载过程的更新
						m_CurrentScene.update();
						//每一个场景的加载
						if( m_NowLoadTextureStep == 1 ){
							m_LoadingScene.SetProcess( 0.05f );
		                    m_NowLoadTextureStep = 2;
						}else if( m_NowLoadTextureStep == 2 ){
							// The pending-texture count is read right after LoadTexture and kept
							// as the total for the progress bar.
							m_NewScene.LoadTexture( gl, m_Context );
							m_LoadTexCounter = SpriteManager.GetInstance().GetWillLoadTextureCounter();
							m_NowLoadTextureStep = 3;
						}else if( m_NowLoadTextureStep == 3 ){
							SpriteManager.GetInstance().LoadTexturePerFrame();
							// Progress is 1 minus remaining over total; for example, 5 textures
							// left out of 20 gives 0.75. With a total of 0 the division gives NaN,
							// so the next line forces progress to 1.
							float process = 1.0f - ( float )SpriteManager.GetInstance().GetWillLoadTextureCounter()/( float )m_LoadTexCounter;
							if( m_LoadTexCounter == 0 ){
								process = 1.0f;
							}
							m_LoadingScene.SetProcess( process );
							// Step 4 only runs on the next frame, so the full progress bar is
							// drawn at least once.
							if( SpriteManager.GetInstance().GetWillLoadTextureCounter() == 0 ){
								m_NowLoadTextureStep = 4;
							}
		                }else if( m_NowLoadTextureStep == 4 ){
		                	//加载完成
		                	m_IsLoading = false;
		                	m_NowLoadTextureStep = 0;
		                	// When this fade-in reaches IN_OVER, m_IsLoading is already false, so
		                	// the swap above shows m_NewScene.
		                	m_FadeScene.SetFade( FadeScene._FADESTATE_.FADESTATE_IN );
						}
						AlwaysDrawManager.GetInstance().Update();
					}
					// The parent update is skipped during a fade-in and during a fade-out that
					// happens while loading is still in progress.
					super.update( gl );
				}
			}
		}
		
	}
	private Vector2 m_ViewVec = new Vector2( 0.0f, 0.0f );
	/**
	 * 视图向量更新
	 */
	public void ViewVecUpdate(){
		// Only the in-game scene follows the stage's view position; every other scene uses a view
		// offset of zero.
		if( m_CurrentScene != null ){
		    if( m_CurrentScene.GetSceneId() != Const.SCENE_GAME ){
		    	m_ViewVec.set( 0.0f, 0.0f );
		    }else{
		    	m_ViewVec.set( StageManager.GetInstance().GetViewX(), StageManager.GetInstance().GetViewY() );
		    }
		}
	}
	
	 /**
	 * 按钮事件
	 * 参数：按钮编号
	 * 返回值：无
	 */
	 public void OnKeyDown( int keyCode ){
		 if( m_CurrentScene != null ){
	         m_CurrentScene.OnkeyDown( keyCode );			
		 }
	 }
	 
	 //数据查询
	 /**
	  * 返回View向量的X
	  * @return
	  */
	 public float GetViewX(){return m_ViewVec.x;}
	 /**
	  * 返回View向量的Y
	  * @return
	  */
	 public float GetViewY(){return m_ViewVec.y;}
	 
	 /**
	  * 单例
	  */
	 static GameRenderer s_GameRenderer = null;
	 /**
	  * The instance is created on the first call; after Finish, the next call creates a fresh one.
	  */
	 public static GameRenderer GetInstance(){
		 if( s_GameRenderer == null ){
			 s_GameRenderer = new GameRenderer();
		 }
		 return s_GameRenderer;
	 }
	 
	 /**
	  * 帧数显示
	  */
	 protected int m_FrameRate;
	 private Timer m_FPSTimer;	 
		
	 public void BeginFPS(){
		 m_FrameRate = 0;
		 m_FPSTimer = new Timer();
		 // The timer first fires after one second and then once every second, so each printed
		 // value is the number of update calls in the last second.
		 m_FPSTimer.schedule(new FPSTask(), 1000, 1000);
	 }

	 public void StopFPS(){
		if( m_FPSTimer != null )
		{
			m_FPSTimer.cancel();
			m_FPSTimer = null;
		}
	 }
	   
	 /**
	  * Stops the FPS timer before dropping the shared instance, so the timer thread does not keep
	  * running.
	  */
	 public static void Finish(){
		 if( s_GameRenderer != null ){
			 s_GameRenderer.StopFPS();
		 }
		 s_GameRenderer = null;
	 }
	 
	 public class FPSTask extends TimerTask
	 {
			@Override
			public void run() {
				// Runs on the Timer thread, reading and resetting the counter that update
				// increments on the render thread.
				KIDD_DEBUG.PRINT( "frameRate = " + m_FrameRate );
				m_FrameRate = 0;			
			}
	 } 
	 
	 public Context getContext(){
		return m_Context;
		 
	 }
	 
	 /**
	  * Sets the same flag that onPause and onResume set, with the same effect on drawing, updating
	  * and touch.
	  */
	 public void SetEnd( boolean b ){
		 m_End = b;
	 }

}

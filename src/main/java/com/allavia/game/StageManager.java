/*
 * Runs one puzzle stage on a Box2D world. It reads a stage text file into obstacles, an entrance,
 * limit walls and a pool of ten sleeping fluffy bodies. It shoots pooled fluffies from the
 * entrance on a frame timer, and it lets the player place, drag and rotate boards or scroll the
 * view by touch. The expected order is SetStage, then LoadTexture, then StageSetting; after that
 * Update and Render run once per frame, and reInit restarts the same stage. Other code can queue
 * bodies in the public DeleteBodyList and set IfDelete, and deleteObject removes or recycles them
 * after each world step. Lists of bodies mirror what the world holds so the data objects can be
 * synced, updated and drawn in a fixed order.
 */
package com.allavia.game;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.Transform;
import com.badlogic.gdx.utils.Array;
import com.kiddgame.poppingfluffylitex.R;
import com.allavia.background.Background;
import com.allavia.background.BackgroundLv1;
import com.allavia.background.BackgroundLv2;
import com.allavia.background.BackgroundLv3;
import com.allavia.base.GAME_Color;
import com.allavia.base.GAME_FileReader;
import com.allavia.base.GAME_Math;
import com.allavia.clear.StageResultData;
import com.allavia.constdata.Const;
import com.allavia.constdata.ConstStyle;
import com.allavia.constdata.StageData;
import com.allavia.constdata.StaticData;
import com.allavia.debug.KIDD_DEBUG;
import com.allavia.debug.StageDesign;
import com.allavia.fluffy.FluffyData;
import com.allavia.objectdata.EntranceData;
import com.allavia.objectdata.ObjectData;
import com.allavia.objectdata.TargetData;
import com.allavia.physics.ContactCallBack;
import com.allavia.physics.FluffyContact;
import com.allavia.physics.FluffyContactFilter;
import com.allavia.system.DoubleClickChecker;
import com.allavia.system.SoundManager;
import com.allavia.system.Sprite;
import com.allavia.system.SpriteManager;
import com.allavia.ui.Button;
import com.allavia.ui.GameButtonManager;
import com.allavia.ui.GuideRotate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;

/**
 * The world, timeStep, iterations, the shared s_TransforVec, createObject, createBoardBase and
 * getBodyList are used here without being declared, so they come from PhysicsWorld.
 */
public class StageManager extends PhysicsWorld {
	/**
	 * Lazily built by GetInstance and dropped by Finish.
	 */
	public static StageManager s_World = null;
	public static final float ROTATE_RADIUS_IN = 100.0f;
	public static final float ROTATE_RADIUS_OUT = 160.0f;

	/**
	 * Each coasting frame multiplies the scroll speed by 0.95, so a speed of 10 falls to 0.15 or
	 * below after 82 frames.
	 */
	private static final float M_VIEWFRICTION = 0.95f;
	/**
	 * Below this absolute speed the coasting scroll stops outright.
	 */
	private static final float M_VIEWSPEEDMIN = 0.15f;
	
	/**
	 * mFrame must exceed this value before a shot fires, so shots are 151 playing frames apart,
	 * and the entrance animation starts at frame 110.
	 */
	private static final int NEXT_TIME = 150;
	/**
	 * This caps the fluffies in flight, since mCounter drops again on each arrival. It is also the
	 * number of arrivals that sets m_GetTarget.
	 */
	private static final int MAX_FLUFFYCOUNTER = 3;

	private int m_CircleId;
	private int m_BoxId;
	private int m_BGId;
	private int m_ObstacleId;
	private int m_FluffyId;
	private int m_UIId;
	
	/**
	 * The body under the finger at touch down. ifTouchItermUp compares it with the body under the
	 * finger at release to detect a tap.
	 */
	private Body m_SelectItermDown;//save last touch iterm
	private Body m_SelectItermUp;
	/**
	 * Holds the last full drag delta; ViewDragUpdate uses it for inertial scrolling after the
	 * finger lifts.
	 */
	private Vector2 m_ViewSpeed = new Vector2();

	private boolean m_IsInited = false;// refreshed at level switching.
	/**
	 * The scroll range in world units, taken as DragScreenMaxX divided by SCREEN_TIMES. A value of
	 * 0 means the view cannot scroll.
	 */
	private float m_ViewMaxX;
	/**
	 * Each *Max holds the stage file's limit for one board size, and each *Res counts how many of
	 * that size the player has placed so far.
	 */
	public int BoardNoMax;
	public int BoardNoRes;
	public int BoardLittleMax;
	public int BoardLittleRes;
	public int BoardLargeMax;
	public int BoardLargeRes;
	/**
	 * Playing frames since the last shot.
	 */
	private int mFrame;
	/**
	 * Fluffies shot minus fluffies that arrived; ShootFluffy is only called while this is below
	 * MAX_FLUFFYCOUNTER.
	 */
	private int mCounter;
	/**
	 * The finger angle around the controlled board at the previous touch event, in radians within
	 * [0, 2π).
	 */
	private float m_PreAngle;
	
	private int m_StageNum;
	
	/**
	 * Remaining play time in frames. It is 5400 unless the stage file has a GameTime line.
	 */
	private int m_GameFrame;
	private boolean m_DebugDraw;
	private int m_SingleTouchMode;// 1-drag board;2-drag screen;3-rotate board
	private FluffyContact m_Contact;
	private FluffyContactFilter m_ContactFilter;
	private ContactCallBack m_CallBack;
	
	/**
	 * The selected board; dragging, rotating, the guide ring and endTransfer all act on it.
	 */
	private Body m_ControlBoard;
	
	private ArrayList<Body> m_ItermList;//iterm & board
	private ArrayList<Body> m_ObjectList;//box, obstacles
	private ArrayList<Body> m_FluffyList;// active fluffies
	private ArrayList<FluffyData> m_DieFluffyList;
	private ArrayList<Body> m_SleepFluffyList; // pooled fluffies waiting to be shot

	private ArrayList<Button> m_UIList;
	
	/**
	 * Fluffies that reached the target this attempt.
	 */
	private int m_ArrivedCounter;
	private Background m_Background;

	/**
	 * The last touch position, used as the origin for move deltas.
	 */
	private float m_StartX;
	private float m_StartY;
	/**
	 * The horizontal view offset, kept within [-m_ViewMaxX, 0]; DebugDraw adds it to circle
	 * positions.
	 */
	private float m_ViewX;
	private float m_ViewY;
	private Entrance m_Entrance;
	
	private GuideRotate m_GuideRotate;
	private Vector2 m_FluffySpeed;

	/**
	 * Bodies queued for removal. deleteObject handles them after the world step, because Box2D
	 * does not allow destroying bodies inside a step.
	 */
	public  ArrayList<Body> DeleteBodyList;
	/**
	 * Tells NormalPlay to run deleteObject this frame.
	 */
	public boolean IfDelete = false; 
	private DoubleClickChecker m_DoubleClicker;
	
	private boolean m_GameClear;
	private boolean m_GetTarget;
	private boolean m_GameOver;

	
	/**
	 * The order matters here. m_StageNum must be set before InitTextureId reads it, the world must
	 * exist before listeners are attached, and the background must be chosen before initUI calls
	 * its SetDrawModel.
	 */
	public void SetStage(int stage)
	{
		GameRenderer.GetInstance().SetFrameSkip(false);
		IfDelete = false;
		m_ArrivedCounter = 0;
		m_StageNum = stage;
		InitTextureId();
		createWorld();

		// The contact listener gets this manager so collision handling can reach back into stage
		// state.
		m_Contact = new FluffyContact(this);
		m_World.setContactListener(m_Contact);
		m_ContactFilter = new FluffyContactFilter();
		m_World.setContactFilter(m_ContactFilter);
		m_CallBack = new ContactCallBack();
		
		// Stages come in groups of 21: stages 1–21 give 0 and BackgroundLv1, 22–42 give 1 and Lv2,
		// and 43–63 give 2 and Lv3.
		int maincount = (stage-1)/21;
		if(maincount < 1)
		{
			m_Background = new BackgroundLv1();
		}
		else if(maincount == 1)
		{
			m_Background = new BackgroundLv2();
		}
		else if(maincount == 2)
		{
			m_Background = new BackgroundLv3();
		}
		initUI();
		mFrame = 0;
		mCounter = 0;
		m_GameClear = false;
		m_GetTarget = false;
		m_GameOver = false;
		
		// The deletion, dying and sleep lists are rebuilt here; InitObjects then fills the sleep
		// pool.
		DeleteBodyList = new ArrayList<Body>();
		m_DieFluffyList = new ArrayList<FluffyData>();
		m_SleepFluffyList = new ArrayList<Body>();
		
		m_DoubleClicker = new DoubleClickChecker();
		m_DoubleClicker.SetFrameCounter(20);
		m_ControlBoard = null;
		BoardNoRes = BoardLittleRes = BoardLargeRes = 0;
		// A new stage starts in board-transfer mode with no board selected.
		m_SingleTouchMode = Const.TOUCH_TRANSMODE;
	}
	
	/**
	 * The background texture uses the same 21-stage grouping as SetStage, so stage 22 picks
	 * background_2.
	 */
	public void InitTextureId()
	{
		m_CircleId = R.drawable.test;
		m_BoxId = R.drawable.test;
		m_ObstacleId = R.drawable.object_stage1;
		if((m_StageNum - 1) / 21 < 1)
		{
			m_BGId = R.drawable.background_1;
		}
		else if((m_StageNum - 1) / 21 == 1)
		{
			m_BGId = R.drawable.background_2;
		}
		else if((m_StageNum - 1) / 21 == 2)
		{
			m_BGId = R.drawable.background_3;
		}
		m_FluffyId = R.drawable.fluffy;
		m_UIId = R.drawable.button;
	}
	
	/**
	 * The item, UI and active fluffy lists are recreated here. The guide ring is added to m_UIList
	 * so that Update, BaseRender and OnTouchUp all reach it.
	 */
	public void initUI()
	{
		m_ItermList = new ArrayList<Body>();
		m_UIList = new ArrayList<Button>();
		m_FluffyList = new ArrayList<Body>();
		GameButtonManager.GetInstance().InitGameUI();
		GameButtonManager.GetInstance().SetArrivedFluffy(m_ArrivedCounter);
		m_GuideRotate = new GuideRotate();
		m_GuideRotate.SetVisible(false);
		m_GuideRotate.SetDrawModel(m_UIId);
		m_UIList.add(m_GuideRotate);
		m_Background.SetDrawModel(m_BGId);
	}
	
	public void InitTexture()
	{
	}
	
	
	/**
	 * Builds a sprite model for each texture id. BaseRender and DebugDraw later look these models
	 * up by the same ids, so every id they use must be created here first.
	 */
	public void LoadTexture(GL10 gl,Context context)
	{
		// start loading list of textures according to current level
		SpriteManager.GetInstance().CreateRectModelPerFrame(m_BGId, 0, false);
		SpriteManager.GetInstance().CreateCircleModel(m_CircleId, 1);
		SpriteManager.GetInstance().CreateRectModelPerFrame(m_BoxId, 1, false);
		SpriteManager.GetInstance().CreateRectModelPerFrame(m_ObstacleId, 30, false);
		SpriteManager.GetInstance().CreateRectModelPerFrame(m_FluffyId, 10, false);
		SpriteManager.GetInstance().CreateRectModelPerFrame(m_UIId, 50, false);	
	}

	/**
	 * Builds all stage objects before restarting the game music and showing the stage number.
	 */
	public void StageSetting()
	{
		InitObjects();

		SoundManager.GetInstance().ReleaseBgm();
		SoundManager.GetInstance().PlayBgMusic(SoundManager.BGM_GAME);
		SoundManager.GetInstance().SetVolume(1);
		GameButtonManager.GetInstance().SetStageNum(m_StageNum);
	}

	
	/**
	 * Parses the stage file StageData.StageText[m_StageNum - 1], so stage numbers are 1-based.
	 * Each line is matched by substring, and the first match in the order below wins.
	 */
	public void InitObjects() 
	{        
		m_IsInited = false;
        m_ObjectList = new ArrayList<Body>();
        
		 InputStream in = GAME_FileReader.ReadFile(StageData.StageText[m_StageNum - 1]);
		 BufferedReader br = null;
		 try {
			 br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			 
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			KIDD_DEBUG.PRINT("load failed!!!!");
		}
        String line;
        
        // These defaults apply when the file lacks GameTime or DragScreenMaxX; with no
        // DragScreenMaxX the view cannot scroll.
        m_GameFrame =  5400;
        m_ViewMaxX = 0.0f;
        if(br != null) {
            try {
	            	while ((line = br.readLine()) != null)
	                {
            		// Any line holding a '#' anywhere is skipped in full, not only from the '#'
            		// onward.
            		if(line.indexOf("#", 0) == -1)  //has no "#"!!!!
            		{
	            		if(line.indexOf("obstacle", 0) != -1)
	            		{   
		            		// Fields are split on commas. Field 0 is the keyword and is never
		            		// cleaned, and tabs and spaces are removed from the rest. For
		            		// "obstacle, 3, 120, 300, 45, 1.0, 2" this gives id 3, position (120,
		            		// 300), 45 degrees, scale 1.0 and z 2.
		            		String[] temp = line.split(",");	
							String[] str = new String[temp.length];
							for (int i=1;i<temp.length;i++)
							{
								str[i] = temp[i].replaceAll("\t", "");
								str[i] = str[i].replaceAll(" ", "");
							}

		            		int id = Integer.parseInt(str[1]);
		            		float locx = Float.parseFloat(str[2]);
		            		float locy = Float.parseFloat(str[3]);
		            		float rotate = Float.parseFloat(str[4]);
		            		float scale = Float.parseFloat(str[5]);
		            		int zindex = 0;
		            		// The z index is optional and defaults to 0.
		            		if(temp.length > 6)
		            			zindex = Integer.parseInt(str[6]);
		            		//radiance
		            		float factor = rotate / 180;
							Body bodyTemp = createObject(locx,locy,zindex, factor*GAME_Math.PI,id,scale);
							m_ObjectList.add(bodyTemp);
							// Up to three optional parameters follow the z field. SpecialParamWork
							// then runs whether or not any were given.
							if(temp.length > 7)// custom param 1-3
							{
								ObjectData temporaryB = (ObjectData)bodyTemp.getUserData();
			            		float param1 = Float.parseFloat(str[7]);
								temporaryB.SpecialParam1 = param1;
							}
							if(temp.length > 8)
							{
								ObjectData temporaryB = (ObjectData)bodyTemp.getUserData();
			            		float param2 = Float.parseFloat(str[8]);
								temporaryB.SpecialParam2 = param2;
							}
							if(temp.length > 9)
							{
								ObjectData temporaryB = (ObjectData)bodyTemp.getUserData();
			            		float param3 = Float.parseFloat(str[9]);
								temporaryB.SpecialParam3 = param3;
							}
							((ObjectData)bodyTemp.getUserData()).SpecialParamWork();
	            		}
	            		else if(line.indexOf("entrance", 0) != -1)
	            		{
	            			String[] temp = line.split(",");	
							String[] str = new String[temp.length];
							for (int i=1;i<temp.length;i++)
							{
								str[i] = temp[i].replaceAll("\t", "");
								str[i] = str[i].replaceAll(" ", "");
							}
	            			
	            			float locx = Float.parseFloat(str[1]);
		            		float locy = Float.parseFloat(str[2]);

		            		float width = Float.parseFloat(str[3]);
		            		float height = Float.parseFloat(str[4]);
		            		
		            		float targetx = Float.parseFloat(str[5]);
		            		float targety = Float.parseFloat(str[6]);
		            		
		            		float speedx = Float.parseFloat(str[7]);
		            		float speedy = Float.parseFloat(str[8]);
		            		// A later entrance line replaces the stored Entrance and speed. The
		            		// body from the earlier line stays in m_ObjectList.
		            		if(m_Entrance!=null)
		            		{
		            			m_Entrance = null;
		            			m_FluffySpeed = null;
		            		}
		            		m_Entrance = new Entrance(locx,locy,width,height,targetx,targety);
							Body bodyTemp = createObject(locx,locy,-10, 0,Const.ENTRANCE,0.8f);
							m_Entrance.SetBody(bodyTemp);
							m_ObjectList.add(bodyTemp);
							// The launch velocity that ShootFluffy gives every fluffy on this
							// stage.
							m_FluffySpeed = new Vector2( speedx,speedy);
	            		}
	            		else if(line.indexOf("BoardNoResMax", 0) != -1)
	            		{
	            			// Count lines use the form "key = value", split on '='.
	            			String[] temp = line.split("=");	
							String[] str = new String[temp.length];
							for (int i=1;i<temp.length;i++)
							{
								str[i] = temp[i].replaceAll("\t", "");
								str[i] = str[i].replaceAll(" ", "");
							}
	            			
							BoardNoMax =  Integer.parseInt(str[1]);
	            		}
	            		else if(line.indexOf("BoardLittleResMax", 0) != -1)
	            		{
	            			String[] temp = line.split("=");	
							String[] str = new String[temp.length];
							for (int i=1;i<temp.length;i++)
							{
								str[i] = temp[i].replaceAll("\t", "");
								str[i] = str[i].replaceAll(" ", "");
							}	
	            			BoardLittleMax =  Integer.parseInt(str[1]);
	            		}
	            		else if(line.indexOf("BoardLargeResMax", 0) != -1)
	            		{
	            			String[] temp = line.split("=");	
							String[] str = new String[temp.length];
							for (int i=1;i<temp.length;i++)
							{
								str[i] = temp[i].replaceAll("\t", "");
								str[i] = str[i].replaceAll(" ", "");
							}	
	            			BoardLargeMax =  Integer.parseInt(str[1]);
	            		}
	            		else if(line.indexOf("StartScore", 0) != -1)
	            		{
	            			// StartScore holds three comma-separated integers for the star
	            			// thresholds.
	            			String[] temp = line.split(",");	
							String[] str = new String[temp.length];
							for (int i=1;i<temp.length;i++)
							{
								str[i] = temp[i].replaceAll("\t", "");
								str[i] = str[i].replaceAll(" ", "");
							}	
	            			StageResultData.GetInstance().SetStarData(Integer.parseInt(str[1]), Integer.parseInt(str[2]), Integer.parseInt(str[3]));
	            		}
	            		else if(line.indexOf("GameTime", 0) != -1)
	            		{
	            			String[] temp = line.split("=");	
							String[] str = new String[temp.length];
							for (int i=1;i<temp.length;i++)
							{
								str[i] = temp[i].replaceAll("\t", "");
								str[i] = str[i].replaceAll(" ", "");
							}	
	            			m_GameFrame = Integer.parseInt(str[1]);
	            		}
	            		else if(line.indexOf("DragScreenMaxX", 0) != -1)
	            		{
	            			String[] temp = line.split("=");	
							String[] str = new String[temp.length];
							for (int i=1;i<temp.length;i++)
							{
								str[i] = temp[i].replaceAll("\t", "");
								str[i] = str[i].replaceAll(" ", "");
							}	
							// The raw value is divided into world units here; the right limit wall
							// below multiplies it back.
							m_ViewMaxX = (Float.parseFloat(str[1])/Const.SCREEN_TIMES);
							KIDD_DEBUG.PRINT("m_ViewMaxX = "+m_ViewMaxX );
	            		}
	            		else if(line.indexOf("DebugDraw", 0) != -1)
	            		{
	            			// DebugDraw is enabled if the word "true" appears anywhere on the
	            			// line.
	            			if(line.indexOf("true", 0) != -1)
	            			{
	            				SetDebugDraw(true);
	            			}
	            			else SetDebugDraw(false);
	            		}
            		}
           			
	            }
	            // The view starts at the left edge.
	            m_ViewX = 0.0f;
	            
	            // Four limit bodies enclose the play area: two horizontal ones at y 645 and -200,
	            // and two vertical ones at x -170 and on the right.
	            Body bodyTemp = createObject(500,645,0, GAME_Math.DegToRad(0.0f),Const.LIMIT,1.0f);
				m_ObjectList.add(bodyTemp); 
				bodyTemp = createObject(500,-200,0, GAME_Math.DegToRad(0.0f),Const.LIMIT,1.0f);
				m_ObjectList.add(bodyTemp); 
				bodyTemp = createObject(-170,540,0, GAME_Math.DegToRad(90.0f),Const.LIMIT,1.0f);
				m_ObjectList.add(bodyTemp); 
				// m_ViewMaxX*SCREEN_TIMES recovers the raw DragScreenMaxX value, so the right wall
				// moves out by the scrollable width.
				bodyTemp = createObject(1010+m_ViewMaxX*Const.SCREEN_TIMES,540,0, GAME_Math.DegToRad(90.0f),Const.LIMIT,1.0f);
				m_ObjectList.add(bodyTemp); 
				
				StageResultData.GetInstance().SetAllScore(BoardNoMax, BoardLittleMax, BoardLargeMax);
	            // The stream is closed only when parsing finishes without an IOException.
	            in.close();           
            	}
            catch(IOException e)
            {
            	e.printStackTrace();
            }           
        }   
        // Pre-creates ten fluffies off screen in the sleep state. ShootFluffy only reuses these,
        // and deleteObject returns them, so no fluffy bodies are created during play.
        for(int i = 0 ; i < 10; i++)
		{
			Body body = createObject(-100,-900,Const.FLUFFY,0,0);
			FluffyData temp = (FluffyData)body.getUserData();
			temp.SetState(FluffyData._FLUFFY_STATE_.FLUFFY_SLEEP);
			m_SleepFluffyList.add(body);
		}
        
        // Item bars 1, 2 and 3 show the remaining counts for the no, little and large boards. A
        // bar whose limit is 0 or less has its center hidden.
        GameButtonManager.GetInstance().GetItermBar(1).SetBoardNum(BoardNoMax);
        GameButtonManager.GetInstance().GetItermBar(2).SetBoardNum(BoardLittleMax);
        GameButtonManager.GetInstance().GetItermBar(3).SetBoardNum(BoardLargeMax);
        if(BoardNoMax<=0)
        {
        	GameButtonManager.GetInstance().GetItermBar(1).SetCenterVisible(false);
        }
        if(BoardLittleMax<=0)
        {
        	GameButtonManager.GetInstance().GetItermBar(2).SetCenterVisible(false);
        }
        if(BoardLargeMax<=0)
        {
        	GameButtonManager.GetInstance().GetItermBar(3).SetCenterVisible(false);
        }
        	
        GameButtonManager.GetInstance().SetAllTimeFrame( m_GameFrame);
        GameButtonManager.GetInstance().ResetTimeBar();
        
        //set entrance visible false
        ObjectData temporaryB = (ObjectData)m_Entrance.GetBody().getUserData();
		temporaryB.SetVisible(false);
		
		// The star display starts from zero placed boards.
		GameButtonManager.GetInstance().SetBoardStar(this.GetClearStar());
 
	}
	
	
	/**
	 * Restarts the current stage on the existing world. Flags, counters, view and lists are reset,
	 * then StageSetting reloads the stage file and builds new bodies.
	 */
	public void reInit(){
		GameRenderer.GetInstance().SetFrameSkip(false);
		m_IsInited = false;
		m_GameClear = false;
		m_GameOver = false;
		m_GetTarget = false;
		m_ControlBoard = null;
		
        mCounter = 0;
        BoardNoRes = BoardLittleRes = BoardLargeRes = 0;
        m_ArrivedCounter = 0;
        m_ViewX = 0.0f;
		m_ViewY = 0.0f;

	
		m_FluffyList.clear();	
		m_ObjectList.clear();
		m_ItermList.clear();
		
		DeleteBodyList.clear();
		m_DieFluffyList.clear();
		m_SleepFluffyList.clear();
		
		// Clears rain, bubble and target effects so none carry over into the new attempt.
		m_CallBack.ClearAllBubble();
		m_CallBack.ClearAllSnow();
		m_CallBack.ClearAllGetTarget();
		
		m_Background.Reset();
		// All three bar centers are shown again, and InitObjects then hides any whose limit is 0
		// or less.
		GameButtonManager.GetInstance().GetItermBar(1).SetCenterVisible(true);
		GameButtonManager.GetInstance().GetItermBar(2).SetCenterVisible(true);
		GameButtonManager.GetInstance().GetItermBar(3).SetCenterVisible(true);
		GameButtonManager.GetInstance().SetArrivedFluffy(m_ArrivedCounter);
		this.StageSetting();
	}
	
	/**
	 * The background runs first, then the gameplay step, then each UI button including the guide
	 * ring.
	 */
	@Override
	public void Update() {
		m_Background.Update();
		NormalPlay();
		for(int i = 0;i<m_UIList.size();i++)
		{
			Button button = m_UIList.get(i);
			button.Update();
		}
	}
	
	/**
	 * The frame order matters. Anti-gravity runs before the step, and the effect callbacks run
	 * after it. deleteObject handles bodies queued during the step, and UpdateList then syncs the
	 * data objects from the bodies.
	 */
	public void NormalPlay()
	{
		super.Update();
		m_CallBack.AntiGravityUpdate();
		// libGDX step arguments are the time step, the velocity iterations (10 here) and the
		// position iterations.
		m_World.step(timeStep, 10, iterations);
		m_CallBack.RainCallBack();
		m_CallBack.BubleCallBack();
		m_CallBack.SnowCallBack();
		//target
		m_CallBack.ClearCallBack();
		//delete object
		if(IfDelete)
		{
			deleteObject();		
		}

		m_DoubleClicker.Update();
		
		UpdateList(m_ObjectList);
		UpdateList(m_ItermList);
		UpdateList(m_FluffyList);
		DieFluffyListUpdate(m_DieFluffyList);

		BoardUpdate();
		ViewDragUpdate();
		if(GameManager.GetInstance().IsPlaying())
		{
			// The shot timer only advances while playing. At frame 110 the entrance animation
			// replays. When mFrame reaches 151 a fluffy is shot if fewer than three are in flight,
			// and mFrame resets either way.
			mFrame++;
			if(mFrame == NEXT_TIME - 40)
			{//create pre anim
				EntranceData ed = (EntranceData)m_Entrance.GetBody().getUserData();
				ed.SetVisible(true);
				ed.Replay();
			}

			if(mFrame > NEXT_TIME)
			{
				if(mCounter < MAX_FLUFFYCOUNTER)
				{
					ShootFluffy();
					mCounter++;
				}
				mFrame = 0;
			}
			
			if(Const.USE_TIMEMODE)
			{
				// A 600-frame window at the end of the countdown shrinks the target animation.
				GameTimeUpdate(600);
			}
		}
		
		// Runs every frame, even when not playing, so falling fluffies are still collected.
		DeleteObjectCheck();
	}
	
	
	/**
	 * Inertial scrolling runs only when no finger is down. For example, with speed 10 the view
	 * moves 10, then 9.5, then about 9.03 units, and so on. It stops at the speed threshold or
	 * when it hits either end of the range, where speed is zeroed.
	 */
	public void ViewDragUpdate()
	{
		if(m_ViewSpeed.x != 0.0f && GameManager.GetInstance().GetTouchMode() == Const.TOUCH_NONEMODE)
		{
			m_ViewX += m_ViewSpeed.x;
			
			m_ViewSpeed.x *= M_VIEWFRICTION;
			
			if(Math.abs(m_ViewSpeed.x)<=M_VIEWSPEEDMIN)
			{
				m_ViewSpeed.x = 0.0f;
			}
			if(m_ViewX > 0.0f)
			{
				m_ViewX = 0.0f;
				m_ViewSpeed.x = 0.0f;
			}
			else if(IsViewGetMaxX())
			{
				m_ViewX = -m_ViewMaxX;
				m_ViewSpeed.x = 0.0f;
			}
			
		}
	}
	
	/**
	 * True once the view is at or past its left-most scroll limit.
	 */
	public boolean IsViewGetMaxX()
	{
		if(m_ViewX <= -m_ViewMaxX)
		{
			return true;
		}
		return false;
	}
	
	/**
	 * While the clear screen shows, the guide ring is hidden and only fluffies keep syncing.
	 */
	public void ClearUpdate()
	{
		m_GuideRotate.SetVisible(false);
		UpdateList(m_FluffyList);
	}
	
	/**
	 * Three cases apply. A body without data is destroyed. A fluffy is moved to the dying list
	 * unless it is asleep, then parked at (-100, -100) with zero velocity and returned to the
	 * sleep pool. Any other body has its data nulled and is destroyed, and UpdateList and drawList
	 * drop list entries with null data.
	 */
	public void deleteObject()
	{
		 if(DeleteBodyList.size() == 0) 
		 {
			 return;
		 }		 
		 else
		 {
			for(int i = 0 ; i < DeleteBodyList.size(); i++)
			{
				Body deleteBody = DeleteBodyList.get(i);
				ObjectData od = (ObjectData)deleteBody.getUserData();
				
				if(od == null)
				{
					if(deleteBody!=null)
					{
						m_World.destroyBody(deleteBody);
					}	
				}
				else if(od.NameId == ConstStyle.STYLE_FLUFFY)
				{ // fluffy: park it off screen and return it to the sleep pool
					
					FluffyData fd = (FluffyData)deleteBody.getUserData();
					// A sleeping fluffy is not added to the dying list again, so it is not
					// animated twice.
					if(fd!=null && fd.GetState()!=FluffyData._FLUFFY_STATE_.FLUFFY_SLEEP)
					{
						fd.SetState(FluffyData._FLUFFY_STATE_.FLUFFY_DIE);
						m_DieFluffyList.add(fd);
					}

					s_TransforVec.x = -100;
					s_TransforVec.y = -100;
					deleteBody.setTransform(s_TransforVec, 0);
					
					s_TransforVec.x = 0;
					s_TransforVec.y = 0;
					deleteBody.setLinearVelocity(s_TransforVec);
					
					// ShootFluffy only takes pooled bodies whose state is FLUFFY_SLEEP.
					m_SleepFluffyList.add(deleteBody);
					for(int j = 0; j < m_FluffyList.size(); j++)
					{
						Body body = m_FluffyList.get(j);
						if(body == deleteBody)
						{
							m_FluffyList.remove(j);
						}
					}
				}
				else
				{	
					deleteBody.setUserData(null);
					//delete
					m_World.destroyBody(deleteBody);
					
				}		 
			 }	
			DeleteBodyList.clear();
		}
	}
	
	/**
	 * The guide ring follows the selected board's draw position and is shown only while a board is
	 * selected. It resets whenever no finger is down.
	 */
	public void BoardUpdate()
	{
		if(m_ControlBoard!=null)
		{
			//get pos from object
			ObjectData od = (ObjectData)m_ControlBoard.getUserData();
			m_GuideRotate.SetPositionFromWorld(od.GetDrawPos());
			m_GuideRotate.SetVisible(true);
			if(GameManager.GetInstance().GetTouchMode() == Const.TOUCH_NONEMODE)
			{
				m_GuideRotate.Reset();
			}
		}
		else
		{
			m_GuideRotate.SetVisible(false);
		}
	}
	
	/**
	 * Decrements the remaining frames. In the last countDownFrame frames every target scales by
	 * remaining/countdown, so 300 of 600 gives 0.5. m_GameOver is set only on the frame the count
	 * reaches exactly 0.
	 */
	public void GameTimeUpdate(int countDownFrame)
	{
		m_GameFrame--;
		if(m_GameFrame < countDownFrame && m_GameFrame>0)
		{
			for(int i=0;i<m_ObjectList.size();i++)
	    	{
	    		Body body = m_ObjectList.get(i);
	    		ObjectData od = (ObjectData)body.getUserData();
	     		if(od.NameId==ConstStyle.STYLE_TARGET)
	    		{
	    			TargetData td = (TargetData)body.getUserData();
	    			td.SetAnimScale(((float)m_GameFrame)/countDownFrame);
	    		}
	    	}
		}
		else if(m_GameFrame == 0)
		{
			m_GameOver = true;
		}
		GameButtonManager.GetInstance().TimeUIUpdate(m_GameFrame);
	}
	
	/**
	 * Uses a do-while loop, so the world must hold at least one body. The limit walls and the pool
	 * ensure this once InitObjects has run.
	 */
	public void DeleteObjectCheck()
	{  
		Iterator<Body> iter = getBodyList();
		do{
			Body mBody = iter.next();
			Vector2 vec = mBody.getPosition();			
			// Only moving bodies below y -10 and right of x -50 qualify. Parked pool fluffies at x
			// -100 never qualify.
			if (vec.y < -10 && vec.x > -50&&
					(mBody.getLinearVelocity().x!=0||mBody.getLinearVelocity().y!=0)) {		

				ObjectData od = (ObjectData)mBody.getUserData();
				if(od.NameId == ConstStyle.STYLE_FLUFFY )//include only fluffy!
				{	
					FluffyData fd = (FluffyData)mBody.getUserData();
					// Arrived fluffies are already queued by ArriveTarget, and WillBeDeleted stops
					// the same body from being queued twice.
					if(fd.GetState() != FluffyData._FLUFFY_STATE_.FLUFFY_ARRIVE && !WillBeDeleted(mBody))
					{
						if(od!=null) od.DoDelete();
						DeleteBodyList.add(mBody);
						IfDelete = true;	
					}
				}
			}			
		}while(iter.hasNext());

	}
	/**
	 * The stage is clear when no active fluffy has arrived or is still alive. An empty active list
	 * also counts as clear.
	 */
	public void ClearFluffyUpdate()
	{
		if(m_FluffyList.size()!=0)
		{
			boolean result = true;
			for(int i=0;i<m_FluffyList.size();i++)
			{
				Body body = m_FluffyList.get(i);
				FluffyData fd = (FluffyData)body.getUserData();
				if(fd.GetState()==FluffyData._FLUFFY_STATE_.FLUFFY_ARRIVE||fd.IsAlive())
				{
					result = false;
					break;
				}
			}
			SetGameClear(result);
		}
		else
		{
			SetGameClear(true);
		}
	}
	
	/**
	 * Touch priority runs in this order: an item button creates a new board, then a touched item
	 * gets selected, then the ring around the selected board starts rotation, and anything else
	 * deselects and scrolls the screen.
	 */
	public void OnTouchDown(float x,float y)
	{
		GameButtonManager._BUTTON_STYLE_ button = GameButtonManager.GetInstance().GetTouchButton();
		

		if(button == GameButtonManager._BUTTON_STYLE_.BUTTONSYTYLE_ITEM1)
		{
			if(BoardNoRes < BoardNoMax)
			{
				m_SingleTouchMode = Const.TOUCH_TRANSMODE;
				GameManager.GetInstance().SetTouchMode(m_SingleTouchMode);
		         // The touch point is scaled by SCREEN_TIMES before createBoard, with a 50-unit x
		         // offset. Boards use z -49.
		         createBoard( 50+Const.SCREEN_TIMES*x, y*Const.SCREEN_TIMES,-49,0,Const.PALETTE);
		         m_StartX = x;
		         m_StartY = y;	  
		         BoardNoRes ++;
		         // The bar shows the remaining count; for example, a limit of 3 with one board
		         // placed shows 2.
		         GameButtonManager.GetInstance().GetItermBar(1).SetBoardNum(BoardNoMax-BoardNoRes);
		         if(BoardNoRes >= BoardNoMax)
		         {
		        	 GameButtonManager.GetInstance().GetItermBar(1).SetCenterVisible(false);
		         } 
		         m_GuideRotate.Replay();
		         GameButtonManager.GetInstance().SetBoardStar(this.GetClearStar());
			}
		}
		else if(button == GameButtonManager._BUTTON_STYLE_.BUTTONSYTYLE_ITEM2)
		{
			if(BoardLittleRes < BoardLittleMax)
			{
				m_SingleTouchMode = Const.TOUCH_TRANSMODE;
				GameManager.GetInstance().SetTouchMode(m_SingleTouchMode);

				createBoard( 50+Const.SCREEN_TIMES*x, y*Const.SCREEN_TIMES,-49,0,Const.PALETTE2);
		         m_StartX = x;
		         m_StartY = y;  
		         BoardLittleRes ++;
		         GameButtonManager.GetInstance().GetItermBar(2).SetBoardNum(BoardLittleMax-BoardLittleRes);
		         if(BoardLittleRes >= BoardLittleMax)
		         {
		        	 GameButtonManager.GetInstance().GetItermBar(2).SetCenterVisible(false);
		         }
		         m_GuideRotate.Replay();
		         GameButtonManager.GetInstance().SetBoardStar(this.GetClearStar());
			}
		}
		else if(button == GameButtonManager._BUTTON_STYLE_.BUTTONSYTYLE_ITEM3)
		{
			if(BoardLargeRes < BoardLargeMax)
			{
				m_SingleTouchMode = Const.TOUCH_TRANSMODE;
				GameManager.GetInstance().SetTouchMode(m_SingleTouchMode);

				createBoard( 50+Const.SCREEN_TIMES*x, y*Const.SCREEN_TIMES,-49,0,Const.PALETTE3);
		         m_StartX = x;
		         m_StartY = y;  
		         BoardLargeRes ++;
		         GameButtonManager.GetInstance().GetItermBar(3).SetBoardNum(BoardLargeMax-BoardLargeRes);
		         if(BoardLargeRes >= BoardLargeMax)
		         {
		        	 GameButtonManager.GetInstance().GetItermBar(3).SetCenterVisible(false);
		         }
		        	 
		         GameButtonManager.GetInstance().SetBoardStar(this.GetClearStar());
			}
			m_GuideRotate.Replay();
		}
		else if(this.ifTouchItermDown(x, y))
		{
			ObjectData od = (ObjectData)m_SelectItermDown.getUserData();
			// Only draggable items become the selected board; touching any other item leaves the
			// selection unchanged.
			if(od.CanDrag())
			{
				m_SingleTouchMode = Const.TOUCH_TRANSMODE;
				m_ControlBoard = m_SelectItermDown;		
				GameManager.GetInstance().SetTouchMode(m_SingleTouchMode);
				m_GuideRotate.Replay();
			}
		}
		else if(IsBeginRotate(x,y))
		{
			m_SingleTouchMode = Const.TOUCH_ROTATEMODE;
			GameManager.GetInstance().SetTouchMode(m_SingleTouchMode);
		}
		else 
		{
			// A touch on empty space deselects the board, so BoardUpdate hides the guide ring.
			m_ControlBoard = null;
			m_SingleTouchMode = Const.TOUCH_DRAGMODE;
			GameManager.GetInstance().SetTouchMode(m_SingleTouchMode);
		}
		
		// The start point is reset after every branch, so later move deltas measure from this
		// touch.
		m_StartX = x;
        m_StartY = y;
		// Runs the start action for the mode chosen above. Rotation needs the finger angle
		// captured, and transfer needs the board deactivated.
		if(GameManager.GetInstance().GetTouchMode() == Const.TOUCH_ROTATEMODE)
		{			
			if(m_ControlBoard!=null)
			{
				beginRotate(x,y);
			}
		}
		else if(GameManager.GetInstance().GetTouchMode() == Const.TOUCH_TRANSMODE)
		{
			if(m_ControlBoard!=null)
			{
				StartTransfer();
			}
		}
		else if(GameManager.GetInstance().GetTouchMode() == Const.TOUCH_NONEMODE)
		{
			
		}
		
	}
	
	/**
	 * In transfer mode, the finger delta moves the board only if the new position, once scaled,
	 * stays right of 91, left of the scroll range plus the screen width, and within the screen
	 * height. A rejected move does not update the start point, so the delta keeps growing from the
	 * last accepted position.
	 */
	public void OnTouchMove(float x ,float y)
	{
		if(GameManager.GetInstance().GetTouchMode() == Const.TOUCH_TRANSMODE)
		{
			if(m_ControlBoard!=null)
			{   	
				Vector2 posPre = m_ControlBoard.getPosition();	
								
				s_TransforVec.x = x - m_StartX;
		        s_TransforVec.y = y - m_StartY;
		        if( (posPre.x + s_TransforVec.x)*Const.SCREEN_TIMES>91 
		        		&&((posPre.x + s_TransforVec.x)*Const.SCREEN_TIMES)<m_ViewMaxX*Const.SCREEN_TIMES+Const.SCREEN_WIDTH
		        		&&( (posPre.y + s_TransforVec.y)*Const.SCREEN_TIMES)>0
		        		&&( (posPre.y + s_TransforVec.y)*Const.SCREEN_TIMES<Const.SCREEN_HEIGHT))
		        {       	
		        	s_TransforVec.set( posPre.x + s_TransforVec.x, posPre.y + s_TransforVec.y);
		        	m_ControlBoard.setTransform(s_TransforVec, m_ControlBoard.getAngle());
		        	// The board is kept inactive and half transparent while dragged; endTransfer
		        	// restores it.
		        	m_ControlBoard.setActive(false);
		        	ObjectData temporaryB = (ObjectData)m_ControlBoard.getUserData();
		        	temporaryB.SetColor(1.0f,1.0f,1.0f,0.5f);
		        	m_StartX = x;
		        	m_StartY = y;
	        	}
		        
			}
		}
		else if(GameManager.GetInstance().GetTouchMode() == Const.TOUCH_ROTATEMODE)
		{
			rotateIterm(x,y);
		}
		else if(GameManager.GetInstance().GetTouchMode() == Const.TOUCH_DRAGMODE)
		{
			DragScreen(x, y);
		}
		
	}
	
	/**
	 * The tap check comes first, so releasing on the same item selected at touch down makes it the
	 * control board before endTransfer reactivates that board.
	 */
	public void OnTouchUp(float x , float y)
	{
		ifTouchItermUp(x,y);
		if(GameManager.GetInstance().GetTouchMode() == Const.TOUCH_ROTATEMODE)
		{
			// After a rotation the next single touch defaults back to transfer mode.
			m_SingleTouchMode = Const.TOUCH_TRANSMODE;
		}
		GameManager.GetInstance().SetTouchMode(Const.TOUCH_NONEMODE);
		endTransfer();
		
		for(int i = 0;i<m_UIList.size();i++)
		{
			Button button = m_UIList.get(i);
			if(button.CanTouch()) 
				button.Reset();
		}
	}
	
	/**
	 * The view moves a third of the finger delta, and a step that would leave [-m_ViewMaxX, 0] is
	 * undone. For example, a +30 move from -5 would reach 5, so it is undone back to -5. The full
	 * delta is kept as m_ViewSpeed for coasting.
	 */
	public void DragScreen(float x, float y)
	{
		m_ViewX += (x - m_StartX)/3.0f;
		
		if(m_ViewX > 0.0f)
		{
			m_ViewX -= (x - m_StartX)/3.0f;
		}
		else if(m_ViewX < -m_ViewMaxX)
		{
			m_ViewX -= (x - m_StartX)/3.0f;
		}
		
		m_ViewSpeed.x = (x - m_StartX);
        m_ViewSpeed.y = (y - m_StartY);
		
		m_StartX = x;
        m_StartY = y;
	}
	
	/**
	 * A touch between 5 and 8 units from the board center starts rotation, so a touch at 6
	 * rotates. These are the two rings DebugDraw draws, and touchIterm treats 5 or less as
	 * selecting the board.
	 */
	public boolean IsBeginRotate(float fingerX,float fingerY)
	{
		if(m_ControlBoard!=null)
		{
			float distanceX = fingerX-m_ControlBoard.getPosition().x;
			float distanceY = fingerY-m_ControlBoard.getPosition().y;
			float distance = GAME_Math.Sqrtf(distanceX*distanceX + distanceY*distanceY);
			if(distance>5&&distance<8)
			{
				m_GuideRotate.SetDistance(distance);
			return true;
			}
			else return false;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Moves forward within a group of 21 and wraps: 21 goes to 1, 42 goes to 22, and any other
	 * stage goes to the next number.
	 */
	public void NextStage()
	{
		if(m_StageNum % 21 == 0)
		{
			m_StageNum-=20;
		}
		else
		{
			m_StageNum++;
		}
		StaticData.PlayTimes++;
	}
	
	/**
	 * Moves back within a group of 21 and wraps: 1 goes to 21, 22 goes to 42.
	 */
	public void PrevStage()
	{
		if(m_StageNum % 21 == 1)
		{
			m_StageNum+=20;
		}
		else
		{
			m_StageNum--;
		}		
		StaticData.PlayTimes++;
	}
	
	/**
	 * The new board is added to m_ObjectList for drawing and m_ItermList for touch hits. It
	 * replaces the selection, and the previously selected board is restored to full opacity.
	 */
	public void createBoard(float x, float y,int z, float angle , int objectId )
	{	
		Body body = createBoardBase(x,y,angle, objectId);
		m_ObjectList.add(body);
		if(m_ControlBoard!=null)
		{
			ObjectData objectDataPre = (ObjectData)m_ControlBoard.getUserData();
			objectDataPre.SetColor(1.0f,1.0f,1.0f,1.0f);
		}

		m_ControlBoard = body;
		m_ItermList.add(m_ControlBoard);
		ObjectData  objectData = (ObjectData)m_ControlBoard.getUserData();
		objectData.PosZ = z;
		objectData.SetDragged(true);
		
		s_TransforVec.set( m_ControlBoard.getPosition().x, m_ControlBoard.getPosition().y);
		m_ControlBoard.setTransform( s_TransforVec, m_ControlBoard.getAngle());	
		objectData.SetPlusVec(0, 0);
	}
	
	
	/**
	 * Stores the hit for ifTouchItermUp to compare against.
	 */
	public boolean ifTouchItermDown(float fingerX,float fingerY)
	{
		m_SelectItermDown = touchIterm(fingerX,fingerY);
		if(m_SelectItermDown!=null)
		{
			return true;
		}
		else return false;		 

	}
	/**
	 * Selects a body only when the release hits the same body as the press. It then resets every
	 * item to full opacity, clearing any drag transparency.
	 */
	public boolean ifTouchItermUp(float fingerX,float fingerY)
	{
		m_SelectItermUp = touchIterm(fingerX,fingerY);
		if(m_SelectItermUp!=null)
		{
			if(m_SelectItermUp == m_SelectItermDown)
			{
				m_ControlBoard = m_SelectItermUp;
				for(int i = 0 ; i < m_ItermList.size() ; i++)
				{
					Body body = m_ItermList.get(i);	
					ObjectData objectData = (ObjectData)body.getUserData();					
					objectData.SetColor(1.0f, 1.0f, 1.0f, 1.0f);
				}
				return true;
			}
		}
		return false;		 

	}
	
	/**
	 * A body counts as hit when the finger is within twice the larger of its half-width and
	 * half-height; for half sizes 3 and 1 that radius is 6. Among several hits the closest center
	 * wins. With no hit, the selected board is returned if the finger is within 5 of it.
	 */
	public Body touchIterm(float fingerX,float fingerY)
	{
		boolean ifTouched = false;
		Body selectBody = null;
		for(int i = 0 ; i < m_ItermList.size() ; i++)
		{
			Body body = m_ItermList.get(i);	
			ObjectData objectData = (ObjectData)body.getUserData();
			float times = 2.0f;
			float distanceX = fingerX-body.getPosition().x;
			float distanceY = fingerY-body.getPosition().y;
			float distance = GAME_Math.Sqrtf(distanceX*distanceX + distanceY*distanceY);
			if( distance < (objectData.HalfWidth)*times|| distance < (objectData.HalfHeight)*times)
			{

				if(ifTouched == true)
				{
					float prex = selectBody.getPosition().x;
					float prey = selectBody.getPosition().y;
					float distancePre = GAME_Math.Sqrtf((prex-fingerX)*(prex-fingerX) + (prey-fingerY)*(prey-fingerY));

					float nowx = body.getPosition().x;
					float nowy = body.getPosition().y;
					float distanceNow = GAME_Math.Sqrtf((nowx-fingerX)*(nowx-fingerX) + (nowy-fingerY)*(nowy-fingerY));
					if(distanceNow < distancePre)
					{ 
						ObjectData objectDataPre = (ObjectData)selectBody.getUserData();
						objectDataPre.SetColor(1.0f,1.0f,1.0f,1.0f);
						selectBody = body;
						
					}
				}
				else
				{
					ifTouched = true;
					selectBody = body;
				}
			}
		}
		
		if(selectBody == null&&m_ControlBoard!=null)
		{
		float distanceX = fingerX-m_ControlBoard.getPosition().x;
		float distanceY = fingerY-m_ControlBoard.getPosition().y;
		float distance = GAME_Math.Sqrtf(distanceX*distanceX + distanceY*distanceY);
		if(distance<=5)
		selectBody = m_ControlBoard;
		}
		return selectBody;	 
	}
	
	public boolean ifTouchRotate(float worldX, float worldY)
	{
		return false;
	}
	
	/**
	 * Computes the finger angle around the board as asin(dy/dis), mirrored to π minus it when the
	 * finger is left of the center, then wrapped into [0, 2π). Directly left gives π, and (dx 1,
	 * dy -1) gives 7π/4. IsBeginRotate ensures dis is over 5 here.
	 */
	public void beginRotate(float worldX, float worldY)
	{
		if(m_ControlBoard!=null)
		{
			float itermX = m_ControlBoard.getPosition().x;
			float itermY = m_ControlBoard.getPosition().y;
			float dis = GAME_Math.Sqrtf((worldX-itermX)*(worldX-itermX) + (worldY-itermY)*(worldY-itermY));
			m_PreAngle = (float)Math.asin((worldY-itermY)/dis);
			if(worldX-itermX < 0)
			{
				m_PreAngle = GAME_Math.PI - m_PreAngle;
			}
			while(m_PreAngle<0)
			{
				m_PreAngle+=GAME_Math.PI*2.0f;
			}		
		}	
	}
	
	/**
	 * Uses the same angle formula as beginRotate and applies only the change since the previous
	 * event to the body and the guide. A step across the 0/2π seam gives a change near ±2π, which
	 * leaves the board's orientation the same apart from the small part.
	 */
	public void rotateIterm(float worldX, float worldY)
	{
		if(m_ControlBoard!=null)
		{
			Body body = m_ControlBoard;
			float itermX = body.getPosition().x;
			float itermY = body.getPosition().y;
			float dis = GAME_Math.Sqrtf((worldX-itermX)*(worldX-itermX) + (worldY-itermY)*(worldY-itermY));
			float angle = (float)Math.asin((worldY-itermY)/dis);
			if(worldX-itermX < 0)
			{
				angle = GAME_Math.PI - angle;
			}
			while(angle<0)
			{
				angle+=GAME_Math.PI*2.0f;
			}			
			float rotateAngle = angle - m_PreAngle;
			m_PreAngle = angle;
			body.setTransform(body.getPosition(), body.getAngle()+rotateAngle);
			m_GuideRotate.SetRotate(m_GuideRotate.Rotate+rotateAngle);	
			m_GuideRotate.RotateScaleByDis(dis);
		}
		else
		{
			return;
		}
	}
	
	public void unselectItem()
	{
		m_ControlBoard=null;
	}
	
	/**
	 * Clears the drag flag on every item, but only the selected board is reactivated and told its
	 * drag ended.
	 */
	public void endTransfer()
	{
		for(int i = 0 ; i < m_ItermList.size() ; i++)
		{
			Body body = m_ItermList.get(i);
			ObjectData objectData = (ObjectData)body.getUserData();
			objectData.SetDragged(false);
			if(m_ControlBoard == body)
			{
				body.setActive(true);
				objectData.DragOver();
				objectData.SetPlusVec(0, 0);
			}
		}
	
	}
	
	/**
	 * The GetDrag guard makes DragStart run once per drag, even if this is called again.
	 */
	public void StartTransfer()
	{
		if(m_ControlBoard !=null)
		{
			ObjectData objectData = (ObjectData)m_ControlBoard.getUserData();
			if(!objectData.GetDrag())
			{		
				objectData.SetDragged(true);
				m_ControlBoard.setActive(false);
				objectData.DragStart();
				objectData.SetPlusVec(0, 0);
			}
			else
			{
				return;
			}
		}
	}
	
	/**
	 * Takes the first pooled body whose state is FLUFFY_SLEEP. If there is none, nothing is shot.
	 * The body is activated at the entrance with zero angle and spin, and it gets the stage's
	 * launch velocity.
	 */
	public void ShootFluffy()
	{       
		if(!m_IsInited){
			m_IsInited = true;
		}
		Body newFluffy = null;//use existing fluffy object
		for(int i = 0; i < m_SleepFluffyList.size(); i++)
		{
			Body body = m_SleepFluffyList.get(i);
			FluffyData bodyData = (FluffyData)body.getUserData();
			bodyData.PosZ = -50;
			if(bodyData!=null)
			{
				if(bodyData.GetState() == FluffyData._FLUFFY_STATE_.FLUFFY_SLEEP)
				{
					newFluffy = body;
					m_SleepFluffyList.remove(i);
					break;
				}
			}	
		}
		
		if(newFluffy!=null)
		{
			float vx = m_FluffySpeed.x;
			float vy = m_FluffySpeed.y;
			s_TransforVec.set(m_Entrance.getX(), m_Entrance.getY());	
			newFluffy.setActive(true);
			newFluffy.setTransform(s_TransforVec, 0);
			FluffyData bodyData = (FluffyData)newFluffy.getUserData();
			// Reinit runs before Pos and Angle are filled, so the data starts from the body's new
			// transform.
			bodyData.Reinit();
			bodyData.PosZ = -50;
			Vector2 vec = newFluffy.getPosition();
			bodyData.Pos.x = vec.x;
			bodyData.Pos.y = vec.y;
			bodyData.Angle = 0;
			newFluffy.setAngularVelocity(0);
			s_TransforVec.set(vx, vy);
			newFluffy.setLinearVelocity(s_TransforVec);
			m_FluffyList.add(newFluffy);
		}
		
	}

	/**
	 * Frees one in-flight slot so the shot timer can fire again.
	 */
	public void deleteFluffy()
	{
		mCounter--;
	}

	public void FluffyHitRain(Body body)
	{  
		FluffyData fd = (FluffyData)body.getUserData();
		fd.SetState(FluffyData._FLUFFY_STATE_.FLUFFY_NOCOLLISION);
		m_CallBack.AddRainBody(body);
	}
	/**
	 * Makes two passes. The first removes entries without fixtures or data and copies each body's
	 * position, angle and velocity into its data. The second runs each data object's Update, so
	 * every Update runs after the whole list is synced.
	 */
	public void UpdateList(ArrayList<Body> list)
	{
		for(int i = 0;i < list.size();)
		{
			Body body = list.get(i);
			ObjectData od = (ObjectData)body.getUserData();
			Array<Fixture> shapes = body.getFixtureList();
			if(shapes.size==0||body.getUserData() == null)
			{
				list.remove(i);
			}
			else
			{
				Vector2 vec = body.getPosition();
				float rot = body.getAngle();			
				s_TransforVec.set(vec.x, vec.y);
				od.SetPosAndAngle(s_TransforVec, rot);				
				//check overspeed
				od.SetPreVec(body.getLinearVelocity().x, body.getLinearVelocity().y);
				
				i++;
			}
		}
		
		for(int i = 0;i < list.size();i++)
		{		
			ObjectData od = (ObjectData)list.get(i).getUserData();
			if(od!=null)
			{
				od.Update();
			}	
			
		}
	}
	
	/**
	 * Dying fluffies animate here until DeleteMe is set, then get DoDelete and leave the list.
	 */
	public void DieFluffyListUpdate(ArrayList<FluffyData> list)
	{
		for(int i = 0;i < list.size();i++)
		{
			FluffyData fd = list.get(i);
			if(fd!=null)
			{
				if(fd.DeleteMe)
				{	
					fd.DoDelete();
					list.remove(i);
				}
				else
				{
					fd.Update();
				}
			}
		}
	}
	
	/**
	 * Searches the queue by identity.
	 */
	public boolean WillBeDeleted(Body body)
	{
		for(int i = 0 ; i < DeleteBodyList.size();i++)
		{
			if(DeleteBodyList.get(i) == body)
			{
				return true;
			}
		}
		return false;
	}
	/**
	 * Queues the body, counts the arrival, frees a shot slot and marks it ARRIVE, which
	 * DeleteObjectCheck skips. The third arrival while playing sets m_GetTarget.
	 */
	public void ArriveTarget(Body body)
	{
		DeleteBodyList.add(body);
		IfDelete = true;
		m_ArrivedCounter++;
		GameButtonManager.GetInstance().SetArrivedFluffy(m_ArrivedCounter);
		deleteFluffy();
		FluffyData fd = (FluffyData)body.getUserData();
		fd.SetState(FluffyData._FLUFFY_STATE_.FLUFFY_ARRIVE);
		
		if(m_ArrivedCounter >= MAX_FLUFFYCOUNTER && GameManager.GetInstance().IsPlaying())
		{
			m_GetTarget = true;
		}
	}
	/**
	 * If several targets exist, the last one in m_ObjectList is used. Every other object releases
	 * its fluffies first, then each active fluffy that has not arrived or died enters that target.
	 * This needs a target object whenever such fluffies exist.
	 */
	public void ReleaseFluffyToTarget()
	{
		TargetData td = null;
		for(int i = 0 ; i < m_ObjectList.size() ; i++)
		{
			Body body = m_ObjectList.get(i);
			ObjectData od = (ObjectData)body.getUserData();
			if(od.NameId==ConstStyle.STYLE_TARGET)
			{
				td = (TargetData)body.getUserData();
			}
			else
			{
				od.ClearFluffy();
			}
		}
		
		//do objects before fluffy!
		for(int i = 0 ; i < m_FluffyList.size() ; i++)
		{
			Body body = m_FluffyList.get(i);
			FluffyData fd = (FluffyData)body.getUserData();
			if(fd!=null)
			{
				if(fd.GetState()!=FluffyData._FLUFFY_STATE_.FLUFFY_ARRIVE&&!fd.IsDie())
				{//for get bubble ... bubble is fluffy but already got massage to die!
					td.SetFluffyGetIn(body);
				}
			}
		}	
		
	}
	public ArrayList<Body> GetFluffyList()
	{
		return m_FluffyList;
	}
	public ArrayList<Body> GetObjectList()
	{
		return m_ObjectList;
	}
	
	public void Render(GL10 gl)
	{
		BaseRender(gl);
	}	
	
	/**
	 * Draws back to front: background, optional debug shapes, dying fluffies, active fluffies,
	 * objects, callback effects, then UI.
	 */
	public void BaseRender(GL10 gl)
	{
		Sprite model = SpriteManager.GetInstance().GetRectModel(m_BGId);
		m_Background.Render(gl);
		
		if(m_DebugDraw)
		{
			DebugDraw();
		}
		model = SpriteManager.GetInstance().GetRectModel(m_FluffyId);
		DrawFluffyDataList(m_DieFluffyList,model,gl);
		drawList(m_FluffyList,model,gl);
		
		model = SpriteManager.GetInstance().GetRectModel(m_ObstacleId);
		drawList(m_ObjectList,model,gl);	
		

		m_CallBack.Render();
		
		for(int i = 0;i<m_UIList.size();i++)
		{
			Button button = m_UIList.get(i);
			button.Draw();
		}
	}
	
	
	
	/**
	 * Draws every body that has data, using its fixtures. Polygon vertices are moved into world
	 * space with the body transform and drawn half transparent, and circles are placed at the body
	 * position plus local offset plus view offset.
	 */
	public void DebugDraw()
	{
		GL10 gl = GameRenderer.GetInstance().g10;
		Iterator<Body> iter = getBodyList();
		
		do{
			Body mBody = iter.next();
			if(mBody.getUserData() != null)
			{
				Array<Fixture> shapes = mBody.getFixtureList();
				Vector2 vec = mBody.getPosition();
				// Converts radians to degrees for the circle draw.
				float rot = mBody.getAngle()/GAME_Math.PI*180.0f;
				
				for(int i = 0 ; i < shapes.size; i++)
				{
					Fixture fixtureTemp = shapes.get(i);
					if(Shape.Type.Polygon == fixtureTemp.getType())
					{
						PolygonShape poly = (PolygonShape)fixtureTemp.getShape();
						Transform transform = fixtureTemp.getBody().getTransform();	
						if(poly != null){
							int vecCount = poly.getVertexCount();
							Vector2[] vecs = new Vector2[vecCount];
							for(int v = 0; v < vecCount;v++)
							{
								vecs[v] = new Vector2();
								poly.getVertex(v, vecs[v]);
								transform.mul(vecs[v]);
							}
							float texVec[] = new float[8];
							texVec[0] = 0.0f;
							texVec[1] = 0.5f;
							
							texVec[2] = 0.5f;
							texVec[3] = 0.5f;
							
							texVec[4] = 0.5f;
							texVec[5] = 0.0f;
							
							texVec[6] = 0.0f;
							texVec[7] = 0.0f;
							Sprite model = SpriteManager.GetInstance().GetRectModel(m_BoxId);
							model.draw(vecs, texVec,new GAME_Color( 1.0f,1.0f,1.0f,0.5f),0);
						}
					}
					else if(Shape.Type.Circle == fixtureTemp.getType())
					{
						CircleShape circle = (CircleShape)fixtureTemp.getShape();
						float radius = circle.getRadius();
						Sprite model = SpriteManager.GetInstance().GetCircleModel(m_BoxId);
						model.draw(gl,vec.x + circle.getPosition().x+m_ViewX,vec.y + circle.getPosition().y+m_ViewY,0.0f, rot, radius);		
					}
				}
			}
			
    	}while(iter.hasNext());
		// The two rings at radius 5 and 8 mark the select and rotate zones of IsBeginRotate.
		if(m_ControlBoard!=null)
		{
			Sprite circleModel = SpriteManager.GetInstance().GetCircleModel(m_BoxId);
			circleModel.draw(gl, m_ControlBoard.getPosition().x+m_ViewX, m_ControlBoard.getPosition().y+m_ViewY, 0.0f, 0, 5);
			circleModel.draw(gl, m_ControlBoard.getPosition().x+m_ViewX, m_ControlBoard.getPosition().y+m_ViewY, 0.0f, 0, 8);
		}

	}
	
	/**
	 * Prunes entries the same way UpdateList does, while drawing each remaining entry with the
	 * given sprite.
	 */
	public void drawList(ArrayList<Body> list,Sprite picture,GL10 gl)
	{
		for(int i = 0;i < list.size();)
		{
			Body body = list.get(i);
			ObjectData od = (ObjectData)body.getUserData();
			Array<Fixture> mShape = body.getFixtureList();
			if(mShape.size==0 || body.getUserData() == null)
			{
				list.remove(i);
			}
			else
			{
				od.Draw(picture);
				i++;
			}
		}
	}
	
	public void DrawFluffyDataList(ArrayList<FluffyData> list,Sprite picture,GL10 gl)
	{
		for(int i = 0;i < list.size();)
		{
			ObjectData od = list.get(i);
			if( od == null)
			{
				list.remove(i);
			}
			else
			{
				od.Draw(picture);	
				i++;
			}
		}
	}
	
	public Body GetControlBoard() {
		return m_ControlBoard;
	}
	
	public boolean IsGameClear() {
		return m_GameClear;
	}
	public void SetGameClear(boolean clear) {
		m_GameClear = clear;
	}
	public boolean IsTargetClear() {
		return m_GetTarget;
	}
	public boolean IsGameOver() {
		return m_GameOver;
	}
	
	/**
	 * Scrolling is possible only when the stage file gave a positive DragScreenMaxX.
	 */
	public boolean CanUseDrag()
	{
		if(m_ViewMaxX > 0.0f)
		{
			return true;
		}
		else return false;
	}
	
	/**
	 * Stars depend on how many boards of each size have been placed so far.
	 */
	public int GetClearStar()
	{
		return StageResultData.GetInstance().CaculateStars(BoardNoRes, BoardLittleRes, BoardLargeRes);
	}
	
	public ContactCallBack GetCallBack()
	{
		return m_CallBack;
	}
	
	public Entrance GetEntrance() {
		return m_Entrance;
	}
	
	public void OutputObstacleData()
	{
		StageDesign.OutputObstacleData(m_ObjectList,StageManager.GetInstance().GetEntrance());
	}
	
	public float GetViewX()
	{
		return m_ViewX;
	}

	public float GetViewY()
	{
		return m_ViewY;
	}
	
	public boolean IsDebugDraw() {
		return m_DebugDraw;
	}

	public void SetDebugDraw(boolean debugDraw) {
		this.m_DebugDraw = debugDraw;
	}
	public int GetSingleTouchMode() {
		return m_SingleTouchMode;
	}
	public int GetStageNum() {
		return m_StageNum;
	}
	public Vector2 GetDragSpeed()
	{
		return m_ViewSpeed;
	}
	public Vector2 GetFluffySpeed()
	{
		return m_FluffySpeed;
	}
	/**
	 * Created on first use, and the same instance is returned until Finish.
	 */
	public static StageManager GetInstance()
	{
		if(s_World==null)
		{
			s_World = new StageManager();
		}
		return s_World;
	}
	
	/**
	 * The next GetInstance call builds a fresh manager.
	 */
	public static void Finish()
	{
		s_World = null;
	}
}

/*
 * Builds and drives the in-game HUD and three overlays (pause, stage clear, game over), all as
 * Button, DrawPart, ItemBar and UINumber widgets. InitGameUI creates the widgets and sorts them
 * into per-screen lists; Update, Render, TouchButtonCheck and ResetButtons ask GameManager for its
 * current state to choose which lists to use. A press is hit-tested on TouchDown and again on
 * TouchUp, and m_SelectedButton keeps a button only if both hit it. InitGameUI must run before any
 * other instance method, since it allocates the lists and widgets they read. SetStageNum,
 * SetArrivedFluffy, SetBoardStar and TimeUIUpdate push game data into the widgets.
 */
package com.allavia.ui;

import com.badlogic.gdx.math.Vector2;
import com.kiddgame.poppingfluffylitex.R;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.Const;
import com.allavia.constdata.ConstTex;
import com.allavia.game.GameManager;
import com.allavia.system.SoundManager;

import java.util.ArrayList;

public class GameButtonManager {

    /**
     * Created eagerly; GetInstance only builds a new one after Finish has set this to null.
     */
    private static GameButtonManager s_ButtonManager = new GameButtonManager();
    /**
     * Result of the most recent hit test: BUTTONSYTYLE_NONE when nothing valid for the current
     * state was hit.
     */
    private _BUTTON_STYLE_ m_TouchButton;
    /**
     * Button hit on touch-down, kept after touch-up only if the release hit the same button.
     */
    private _BUTTON_STYLE_ m_SelectedButton;
    /**
     * Typed DrawPart rather than Button because the time bar parts are plain DrawParts; holds the
     * HUD that is drawn under every overlay.
     */
    private ArrayList<DrawPart> m_GameUIList;
    private ArrayList<Button> m_PauseUIList;
    private ArrayList<Button> m_ResultUIList;
    private ArrayList<Button> m_OverUIList;
    /**
     * Shared scratch vector, set to 0.85 before it is passed to the result-screen number scales.
     */
    private static Vector2 s_Vector2 = new Vector2();
    /* Game UI */
    private Button m_ItemBarBg;
    private ItemBar m_ItemBar1;
    private ItemBar m_ItemBar2;
    private ItemBar m_ItemBar3;
    /**
     * Three indicator icons whose texture region SetArrivedFluffyState swaps between two states.
     */
    private Button m_ArrivedFluffys[];
    private Button m_ButtonPause;
    private DrawPart m_TimeBarBg;
    private DrawPart m_TimeBar;
    private DrawPart m_TimeBarClock;
    /**
     * Full-size copy of m_TimeBar, the reference geometry TimeUIUpdate scales from.
     */
    private DrawPart m_TimeBarBackUp;

    /* Pause */
    private Button m_BlackBg;
    private Button m_PauseBg;
    private Button m_PauseTitle;
    private Button m_PauseButtonRetry;
    private Button m_PauseButtonContinue;
    private Button m_PauseButtonPrev;
    private Button m_PauseButtonNext;
    private Button m_PauseButtonMenu;
    private Button m_StageLinePause;
    private Button m_TextStagePause;
    private UINumber m_ChapterNumPause;
    private UINumber m_StageNum0Pause;
    private UINumber m_StageNum00Pause;
    /* Result */
    private Button m_ResultBg;
    private Button m_ResultTitle;
    private Button m_ResultButtonRetry;
    private Button m_ResultButtonNext;
    private Button m_ResultButtonMenu;
    private Button m_StageLineResult;
    private Button m_TextStageResult;
    private UINumber m_ChapterNumResult;
    private UINumber m_StageNum0Result;
    private UINumber m_StageNum00Result;
    /* Game Over */
    private Button m_OverBg;
    private Button m_OverTitle;
    private Button m_OverButtonRetry;
    private Button m_OverButtonNext;
    private Button m_OverButtonMenu;
    private Button m_OverComic;
    private Button m_OverQuestion;
    /**
     * Counts frames while in the game-over state and drives the question-mark wobble in Update.
     */
    private int m_OverAnimFrame;
    /**
     * Total frames of the timer; TimeUIUpdate divides by it, so it must be set to a nonzero value
     * before the time bar is updated.
     */
    private int m_AllTimeFrame;

    /**
     * Allocates fresh lists on each call, so calling it again replaces every widget and list
     * rather than adding to them.
     */
    public void InitGameUI() {
        m_GameUIList = new ArrayList<DrawPart>();
        m_PauseUIList = new ArrayList<Button>();
        m_ResultUIList = new ArrayList<Button>();
        m_OverUIList = new ArrayList<Button>();
        m_ItemBarBg = new Button(54, 240, 58, 244, ConstTex.BUTTON_ITEMBARBG_X, ConstTex.BUTTON_ITEMBARBG_Y, ConstTex.BUTTON_ITEMBARBG_W, ConstTex.BUTTON_ITEMBARBG_H);
        // Z values below are relative: the item bar background is lowered by 2 from its default,
        // and most HUD parts then sit one or two steps below it.
        m_ItemBarBg.Z -= 2;
        m_ItemBarBg.SetDrawModel(R.drawable.button);
        // With the time mode off, the four time bar parts stay null; TimeUIUpdate checks the same
        // flag before touching them.
        if(Const.USE_TIMEMODE) {
            m_TimeBarBg = new DrawPart(714, 420, 59, 6, ConstTex.UI_TIMEBARBG_X, ConstTex.UI_TIMEBARBG_Y, ConstTex.UI_TIMEBARBG_W, ConstTex.UI_TIMEBARBG_H);
            m_TimeBarBg.Z = m_ItemBarBg.Z - 1;
            m_TimeBarBg.SetDrawModel(R.drawable.button);
            m_TimeBar = new DrawPart(714, 420, 59, 6, ConstTex.UI_TIMEBAR_X, ConstTex.UI_TIMEBAR_Y, ConstTex.UI_TIMEBAR_W, ConstTex.UI_TIMEBAR_H);
            m_TimeBar.Z = m_TimeBarBg.Z - 1;
            m_TimeBar.SetDrawModel(R.drawable.button);
            m_TimeBarClock = new DrawPart(780, 420, 10, 10, ConstTex.UI_TIMECLOCK_X, ConstTex.UI_TIMECLOCK_Y, ConstTex.UI_TIMECLOCK_W, ConstTex.UI_TIMECLOCK_H);
            m_TimeBarClock.Z = m_TimeBar.Z - 1;
            m_TimeBarClock.SetDrawModel(R.drawable.button);
            // Cloned before any resizing so the backup keeps the full width and texture width;
            // TimeUIUpdate overwrites m_TimeBar each call, so scaling from the bar itself would
            // compound.
            m_TimeBarBackUp = m_TimeBar.Clone();
        }
        m_ItemBar1 = new ItemBar(47, 404, 49, 49, Const.BUTTON_NORES);
        m_ItemBar1.SetCenterObj(Const.PALETTE);
        m_ItemBar1.SetDrawModel(R.drawable.button, R.drawable.object_stage1);
        m_ItemBar1.SetPosZ(m_ItemBarBg.Z - 1);
        m_ItemBar2 = new ItemBar(47, 294, 49, 49, Const.BUTTON_LITTLERES);
        m_ItemBar2.SetCenterObj(Const.PALETTE2);
        m_ItemBar2.SetDrawModel(R.drawable.button, R.drawable.object_stage1);
        // The second item bar sits two steps below the background while the first and third sit
        // one step below.
        m_ItemBar2.SetPosZ(m_ItemBarBg.Z - 2);
        m_ItemBar3 = new ItemBar(47, 184, 49, 49, Const.BUTTON_LARGERES);
        m_ItemBar3.SetCenterObj(Const.PALETTE3);
        m_ItemBar3.SetDrawModel(R.drawable.button, R.drawable.object_stage1);
        m_ItemBar3.SetPosZ(m_ItemBarBg.Z - 1);
        // Icons step 39 units left per index, giving x = 779, 740 and 701, each drawn at 22 * 0.9
        // = 19.8 square.
        m_ArrivedFluffys = new Button[3];
        for (int i = 0; i < m_ArrivedFluffys.length; i++) {
            m_ArrivedFluffys[i] = new Button(779 - i * 39, 457, 22 * 0.9f, 22 * 0.9f, ConstTex.UI_FLUFFY_ARRIVEDOFF_X, ConstTex.UI_FLUFFY_ARRIVEDOFF_Y, ConstTex.UI_FLUFFY_ARRIVEDOFF_W, ConstTex.UI_FLUFFY_ARRIVEDOFF_H);
            m_ArrivedFluffys[i].Z -= 2;
            m_ArrivedFluffys[i].mColor.mAlpha = 0.9f;
            m_ArrivedFluffys[i].SetDrawModel(R.drawable.button);
        }
        m_ButtonPause = new Button(45, 45, 47, 47, ConstTex.BUTTON_PAUSE_X, ConstTex.BUTTON_PAUSE_Y, ConstTex.BUTTON_PAUSE_W, ConstTex.BUTTON_PAUSE_H);
        m_ButtonPause.SetDrawModel(R.drawable.button);
        m_ButtonPause.SetCanTouch(true);
        m_ButtonPause.Z = m_ItemBarBg.Z - 1;

        // The dimming background is shared by the pause and game-over lists.
        m_BlackBg = new Button(400, 240, 420, 260, ConstTex.BUTTON_BLACKBG_X, ConstTex.BUTTON_BLACKBG_Y, ConstTex.BUTTON_BLACKBG_W, ConstTex.BUTTON_BLACKBG_H);
        m_BlackBg.SetDrawModel(R.drawable.button);
        m_BlackBg.mColor.mAlpha = 0.5f;
        m_BlackBg.Z -= 8;
        m_PauseBg = new Button(420, 229, 223, 151, ConstTex.BUTTON_PAUSEBG_X, ConstTex.BUTTON_PAUSEBG_Y, ConstTex.BUTTON_PAUSEBG_W, ConstTex.BUTTON_PAUSEBG_H);
        m_PauseBg.SetDrawModel(R.drawable.button);
        m_PauseBg.Z -= 9;
        m_PauseTitle = new Button(420, 396, 100, 29, ConstTex.BUTTON_PAUSETITLE_X, ConstTex.BUTTON_PAUSETITLE_Y, ConstTex.BUTTON_PAUSETITLE_W, ConstTex.BUTTON_PAUSETITLE_H);
        m_PauseTitle.SetDrawModel(R.drawable.button);
        m_PauseTitle.Z -= 10;

        m_PauseButtonRetry = new Button(330, 260, 66, 65, ConstTex.BUTTON_RETRY_X, ConstTex.BUTTON_RETRY_Y, ConstTex.BUTTON_RETRY_W, ConstTex.BUTTON_RETRY_H);
        m_PauseButtonRetry.SetDrawModel(R.drawable.button);
        m_PauseButtonRetry.SetCanTouch(true);
        m_PauseButtonRetry.Z -= 11;
        m_PauseButtonContinue = new Button(510, 260, 66, 66, ConstTex.BUTTON_CONTINUE_X, ConstTex.BUTTON_CONTINUE_Y, ConstTex.BUTTON_CONTINUE_W, ConstTex.BUTTON_CONTINUE_H);
        m_PauseButtonContinue.SetDrawModel(R.drawable.button);
        m_PauseButtonContinue.SetCanTouch(true);
        m_PauseButtonContinue.Z -= 11;
        m_PauseButtonPrev = new Button(365, 142, 47, 47, ConstTex.BUTTON_PRE_X, ConstTex.BUTTON_PRE_Y, ConstTex.BUTTON_PRE_W, ConstTex.BUTTON_PRE_H);
        m_PauseButtonPrev.SetDrawModel(R.drawable.button);
        m_PauseButtonPrev.SetCanTouch(true);
        m_PauseButtonPrev.Z -= 11;
        m_PauseButtonNext = new Button(475, 142, 47, 47, ConstTex.BUTTON_NEXT_X, ConstTex.BUTTON_NEXT_Y, ConstTex.BUTTON_NEXT_W, ConstTex.BUTTON_NEXT_H);
        m_PauseButtonNext.SetDrawModel(R.drawable.button);
        m_PauseButtonNext.SetCanTouch(true);
        m_PauseButtonNext.Z -= 11;
        m_PauseButtonMenu = new Button(636, 92, 66, 66, ConstTex.BUTTON_MENU_X, ConstTex.BUTTON_MENU_Y, ConstTex.BUTTON_MENU_W, ConstTex.BUTTON_MENU_H);
        m_PauseButtonMenu.SetDrawModel(R.drawable.button);
        m_PauseButtonMenu.SetCanTouch(true);
        m_PauseButtonMenu.Z -= 11;

        //result
        m_ResultBg = new Button(425, 233, 223, 151, ConstTex.BUTTON_PAUSEBG_X, ConstTex.BUTTON_PAUSEBG_Y, ConstTex.BUTTON_PAUSEBG_W, ConstTex.BUTTON_PAUSEBG_H);
        m_ResultBg.SetDrawModel(R.drawable.button);
        m_ResultBg.Z -= 29;
        m_ResultTitle = new Button(425, 386, 103, 30, ConstTex.BUTTON_CLEARTITLE_X, ConstTex.BUTTON_CLEARTITLE_Y, ConstTex.BUTTON_CLEARTITLE_W, ConstTex.BUTTON_CLEARTITLE_H);
        m_ResultTitle.SetDrawModel(R.drawable.button);
        m_ResultTitle.Z -= 31;
        // Result buttons are scaled-down copies of the pause ones: 66 * 0.9 = 59.4, 65 * 0.9 =
        // 58.5, and the menu button 66 * 0.95 = 62.7.
        m_ResultButtonRetry = new Button(207, 309, 59.4f, 58.5f, ConstTex.BUTTON_RETRY_X, ConstTex.BUTTON_RETRY_Y, ConstTex.BUTTON_RETRY_W, ConstTex.BUTTON_RETRY_H);
        m_ResultButtonRetry.SetDrawModel(R.drawable.button);
        m_ResultButtonRetry.SetCanTouch(true);
        m_ResultButtonRetry.Z -= 31;
        m_ResultButtonNext = new Button(646, 233, 59.4f, 58.5f, ConstTex.BUTTON_NEXT_X, ConstTex.BUTTON_NEXT_Y, ConstTex.BUTTON_NEXT_W, ConstTex.BUTTON_NEXT_H);
        m_ResultButtonNext.SetDrawModel(R.drawable.button);
        m_ResultButtonNext.SetCanTouch(true);
        m_ResultButtonNext.Z -= 31;
        m_ResultButtonMenu = new Button(207, 156, 62.7f, 62.7f, ConstTex.BUTTON_MENU_X, ConstTex.BUTTON_MENU_Y, ConstTex.BUTTON_MENU_W, ConstTex.BUTTON_MENU_H);
        m_ResultButtonMenu.SetDrawModel(R.drawable.button);
        m_ResultButtonMenu.SetCanTouch(true);
        m_ResultButtonMenu.Z -= 31;

        // Offset applied to the whole result-screen stage label group; here (0, 5) puts the label
        // text at (383, 336).
        float stageLinePosX = 0;
        float stageLinePosY = 5;
        m_TextStageResult = new Button(383 + stageLinePosX, 331 + stageLinePosY, 41, 18, ConstTex.UI_TEXT_STAGE_X, ConstTex.UI_TEXT_STAGE_Y, ConstTex.UI_TEXT_STAGE_W, ConstTex.UI_TEXT_STAGE_H);
        m_TextStageResult.SetDrawModel(R.drawable.button);
        m_TextStageResult.Z -= 30;
        m_StageLineResult = new Button(457 + stageLinePosX, 331 + stageLinePosY, 9, 3, ConstTex.UI_LINE_X, ConstTex.UI_LINE_Y, ConstTex.UI_LINE_W, ConstTex.UI_LINE_H);
        m_StageLineResult.SetDrawModel(R.drawable.button);
        m_StageLineResult.Z -= 30;
        // Only the three result-screen numbers get this 0.85 scale; the pause-screen numbers keep
        // their default scale.
        s_Vector2.x = 0.85f;
        s_Vector2.y = 0.85f;
        m_ChapterNumResult = new UINumber(438 + stageLinePosX, 331 + stageLinePosY);
        m_ChapterNumResult.SetScale(s_Vector2);
        m_ChapterNumResult.SetDrawModel(R.drawable.button);
        m_ChapterNumResult.Z -= 30;
        m_StageNum0Result = new UINumber(480 + stageLinePosX, 331 + stageLinePosY);
        m_StageNum0Result.SetDrawModel(R.drawable.button);
        m_StageNum0Result.Z -= 30;
        m_StageNum0Result.SetScale(s_Vector2);
        m_StageNum00Result = new UINumber(500 + stageLinePosX, 331 + stageLinePosY);
        m_StageNum00Result.SetDrawModel(R.drawable.button);
        m_StageNum00Result.Z -= 30;
        m_StageNum00Result.SetScale(s_Vector2);
        // Same label group for the pause screen, shifted by (0, 25) instead, e.g. the label text
        // lands at (370, 345).
        stageLinePosX = 0;
        stageLinePosY = 25;
        m_TextStagePause = new Button(370 + stageLinePosX, 320 + stageLinePosY, 41, 18, ConstTex.UI_TEXT_STAGE_X, ConstTex.UI_TEXT_STAGE_Y, ConstTex.UI_TEXT_STAGE_W, ConstTex.UI_TEXT_STAGE_H);
        m_TextStagePause.SetDrawModel(R.drawable.button);
        m_TextStagePause.Z -= 30;
        m_StageLinePause = new Button(455 + stageLinePosX, 320 + stageLinePosY, 9, 3, ConstTex.UI_LINE_X, ConstTex.UI_LINE_Y, ConstTex.UI_LINE_W, ConstTex.UI_LINE_H);
        m_StageLinePause.SetDrawModel(R.drawable.button);
        m_StageLinePause.Z -= 30;
        m_ChapterNumPause = new UINumber(433 + stageLinePosX, 320 + stageLinePosY);
        m_ChapterNumPause.SetDrawModel(R.drawable.button);
        m_ChapterNumPause.Z -= 30;
        m_StageNum0Pause = new UINumber(478 + stageLinePosX, 320 + stageLinePosY);
        m_StageNum0Pause.SetDrawModel(R.drawable.button);
        m_StageNum0Pause.Z -= 30;
        m_StageNum00Pause = new UINumber(505 + stageLinePosX, 320 + stageLinePosY);
        m_StageNum00Pause.SetDrawModel(R.drawable.button);
        m_StageNum00Pause.Z -= 30;

        //UIListにAddする
        m_GameUIList.add(m_ItemBarBg);
        if(Const.USE_TIMEMODE) {
            m_GameUIList.add(m_TimeBar);
            m_GameUIList.add(m_TimeBarBg);
            m_GameUIList.add(m_TimeBarClock);
        }
        m_GameUIList.add(m_ItemBar1);
        m_GameUIList.add(m_ItemBar2);
        m_GameUIList.add(m_ItemBar3);
        m_GameUIList.add(m_ButtonPause);
        for(int i=0; i<m_ArrivedFluffys.length; i++) {
            m_GameUIList.add(m_ArrivedFluffys[i]);
        }
        m_PauseUIList.add(m_BlackBg);
        m_PauseUIList.add(m_PauseBg);
        m_PauseUIList.add(m_PauseTitle);
        m_PauseUIList.add(m_PauseButtonRetry);
        m_PauseUIList.add(m_PauseButtonContinue);
        m_PauseUIList.add(m_PauseButtonPrev);
        m_PauseUIList.add(m_PauseButtonNext);
        m_PauseUIList.add(m_PauseButtonMenu);
        m_PauseUIList.add(m_TextStagePause);
        m_PauseUIList.add(m_StageLinePause);
        m_PauseUIList.add(m_ChapterNumPause);
        m_PauseUIList.add(m_StageNum0Pause);
        m_PauseUIList.add(m_StageNum00Pause);

        m_ResultUIList.add(m_ResultBg);
        m_ResultUIList.add(m_ResultButtonNext);
        m_ResultUIList.add(m_ResultButtonRetry);
        m_ResultUIList.add(m_ResultTitle);
        m_ResultUIList.add(m_ResultButtonMenu);
        m_ResultUIList.add(m_TextStageResult);
        m_ResultUIList.add(m_StageLineResult);
        m_ResultUIList.add(m_ChapterNumResult);
        m_ResultUIList.add(m_StageNum0Result);
        m_ResultUIList.add(m_StageNum00Result);

        // The game-over list reuses the dimming background and all five result-screen stage label
        // widgets, so SetStageNum updates both screens at once.
        m_OverUIList.add(m_BlackBg);
        m_OverUIList.add(m_OverBg);
        m_OverUIList.add(m_OverButtonRetry);
        m_OverUIList.add(m_OverButtonNext);
        m_OverUIList.add(m_OverTitle);
        m_OverUIList.add(m_OverButtonMenu);
        m_OverUIList.add(m_OverComic);
        m_OverUIList.add(m_OverQuestion);
        m_OverUIList.add(m_TextStageResult);
        m_OverUIList.add(m_StageLineResult);
        m_OverUIList.add(m_ChapterNumResult);
        m_OverUIList.add(m_StageNum0Result);
        m_OverUIList.add(m_StageNum00Result);

        RefleshSoundButton();

    }

    /**
     * Only HUD widgets are updated each frame; overlay widgets are only drawn, apart from the
     * game-over question mark that is moved here.
     */
    public void Update() {
        for (int i = 0; i < m_GameUIList.size(); i++) {
            DrawPart button = m_GameUIList.get(i);
            button.Update();
        }
        if(GameManager.GetInstance().GetState() == GameManager._GAME_STATE_.GAME_STATE_OVER) {
            // Over each 80-frame cycle, counts 41 to 79 use the left, -10 degree pose and counts 0
            // to 40 the right, +10 degree pose, so the icon flips roughly every 40 frames.
            m_OverAnimFrame++;
            if(m_OverAnimFrame % 80 > 40) {
                m_OverQuestion.SetX(18);
                m_OverQuestion.SetY(14);
                m_OverQuestion.Rotate = GAME_Math.DegToRad(-10);
            } else {
                m_OverQuestion.SetX(26.75f);
                m_OverQuestion.SetY(13);
                m_OverQuestion.Rotate = GAME_Math.DegToRad(10);
            }
        }
    }

    /**
     * The HUD list is drawn in every state; in pause, clear and game over the matching overlay
     * list is drawn after it.
     */
    public void Render() {
        if (GameManager.GetInstance().GetState() == GameManager._GAME_STATE_.GAME_STATE_PAUSE) {
            for (int i = 0; i < m_GameUIList.size(); i++) {
                DrawPart button = m_GameUIList.get(i);
                button.Draw();
            }
            for (int i = 0; i < m_PauseUIList.size(); i++) {
                Button button = m_PauseUIList.get(i);
                button.Draw();
            }
        } else if (GameManager.GetInstance().GetState() == GameManager._GAME_STATE_.GAME_STATE_CLEAR) {
            for (int i = 0; i < m_GameUIList.size(); i++) {
                DrawPart button = m_GameUIList.get(i);
                button.Draw();
            }
            for (int i = 0; i < m_ResultUIList.size(); i++) {
                Button button = m_ResultUIList.get(i);
                button.Draw();
            }
        } else if (GameManager.GetInstance().GetState() == GameManager._GAME_STATE_.GAME_STATE_OVER) {
            for (int i = 0; i < m_GameUIList.size(); i++) {
                DrawPart button = m_GameUIList.get(i);
                button.Draw();
            }
            for (int i = 0; i < m_OverUIList.size(); i++) {
                Button button = m_OverUIList.get(i);
                button.Draw();
            }
        } else {
            for (int i = 0; i < m_GameUIList.size(); i++) {
                DrawPart button = m_GameUIList.get(i);
                button.Draw();
            }
        }
    }

    /**
     * Not synchronized; the null check only matters after Finish has cleared the instance.
     */
    public static GameButtonManager GetInstance() {
        if (s_ButtonManager == null) {
            s_ButtonManager = new GameButtonManager();
        }
        return s_ButtonManager;
    }

    public void RefleshSoundButton() {
        SoundManager.GetInstance().IsUseSound();
    }

    public _BUTTON_STYLE_ GetTouchButton() {
        return m_TouchButton;
    }

    public _BUTTON_STYLE_ GetSelectedButton() {
        return m_SelectedButton;
    }

    /**
     * Hit-tests with the down flag, then remembers the hit as the pressed button (NONE if nothing
     * was hit).
     */
    public void TouchDown(float worldX, float worldY) {
        TouchButtonCheck(worldX, worldY, true);
        m_SelectedButton = m_TouchButton;
    }

    /**
     * Keeps the pressed button only if the release hits the same one, e.g. press on ITEM1 and
     * release over PAUSE gives NONE; press and release on the same button leaves it selected.
     */
    public void TouchUp(float worldX, float worldY) {
        TouchButtonCheck(worldX, worldY, false);
        if (m_SelectedButton != m_TouchButton) m_SelectedButton = _BUTTON_STYLE_.BUTTONSYTYLE_NONE;
    }

    /**
     * Splits a 1-based overall stage number into chapters of 21 stages, e.g. 23 gives chapter (22
     * / 21) + 1 = 2 and stage (22 % 21) + 1 = 2, shown as digits 0 and 2; 21 gives chapter 1,
     * stage 21, digits 2 and 1.
     */
    public void SetStageNum(int num) {
        int chapterNum = (num - 1) / 21 + 1;
        m_ChapterNumResult.ChangeNum(chapterNum);
        m_ChapterNumPause.ChangeNum(chapterNum);
        // With num = 0, integer division yields chapter 1 and the remainder -1 yields stage 0.
        int stageNum   = (num - 1) % 21 + 1;
        m_StageNum0Result.ChangeNum(stageNum / 10);
        m_StageNum00Result.ChangeNum(stageNum % 10);
        m_StageNum0Pause.ChangeNum(stageNum / 10);
        m_StageNum00Pause.ChangeNum(stageNum % 10);
    }

    /**
     * Only the buttons of the current state are tested, and the else-if chains stop at the first
     * hit, so where buttons overlap the earlier one in the chain wins.
     */
    public void TouchButtonCheck(float worldX, float worldY, boolean isDown) {
        // Cleared first so a touch that hits nothing, or arrives in a state with no branch,
        // reports NONE.
        m_TouchButton = _BUTTON_STYLE_.BUTTONSYTYLE_NONE;
        // The playing check runs before the state comparisons, so whenever IsPlaying is true the
        // HUD buttons are tested, whatever the state enum holds.
        if(GameManager.GetInstance().IsPlaying() == true) {
            if(m_ItemBar1.IfTouchedDown(worldX, worldY, isDown)) {
                m_TouchButton = _BUTTON_STYLE_.BUTTONSYTYLE_ITEM1;
            } else if(m_ItemBar2.IfTouchedDown(worldX, worldY, isDown)) {
                m_TouchButton = _BUTTON_STYLE_.BUTTONSYTYLE_ITEM2;
            } else if(m_ItemBar3.IfTouchedDown(worldX, worldY, isDown)) {
                m_TouchButton = _BUTTON_STYLE_.BUTTONSYTYLE_ITEM3;
            } else if(m_ButtonPause.IfTouchedDown(worldX, worldY, isDown)) {
                m_TouchButton = _BUTTON_STYLE_.BUTTONSYTYLE_PAUSE;
            }
        } else if (GameManager.GetInstance().GetState() == GameManager._GAME_STATE_.GAME_STATE_PAUSE) {
            if(m_PauseButtonRetry.IfTouchedDown(worldX, worldY, isDown)) {
                m_TouchButton = _BUTTON_STYLE_.BUTTONSYTYLE_RETRY;
            } else if(m_PauseButtonContinue.IfTouchedDown(worldX, worldY, isDown)) {
                m_TouchButton = _BUTTON_STYLE_.BUTTONSYTYLE_CONTINUE;
            } else if(m_PauseButtonPrev.IfTouchedDown(worldX, worldY, isDown)) {
                m_TouchButton = _BUTTON_STYLE_.BUTTONSYTYLE_PREV;
            } else if(m_PauseButtonNext.IfTouchedDown(worldX, worldY, isDown)) {
                m_TouchButton = _BUTTON_STYLE_.BUTTONSYTYLE_NEXT;
            } else if(m_PauseButtonMenu.IfTouchedDown(worldX, worldY, isDown)) {
                m_TouchButton = _BUTTON_STYLE_.BUTTONSYTYLE_MENU;
            }
        } else if (GameManager.GetInstance().GetState() == GameManager._GAME_STATE_.GAME_STATE_CLEAR) {
            if(m_ResultButtonRetry.IfTouchedDown(worldX, worldY, isDown)) {
                m_TouchButton = _BUTTON_STYLE_.BUTTONSYTYLE_RETRY;
            } else if(m_ResultButtonNext.IfTouchedDown(worldX, worldY, isDown)) {
                m_TouchButton = _BUTTON_STYLE_.BUTTONSYTYLE_NEXT;
            } else if(m_ResultButtonMenu.IfTouchedDown(worldX, worldY, isDown)) {
                m_TouchButton = _BUTTON_STYLE_.BUTTONSYTYLE_MENU;
            }
        } else if (GameManager.GetInstance().GetState() == GameManager._GAME_STATE_.GAME_STATE_OVER) {
            if(m_OverButtonRetry.IfTouchedDown(worldX, worldY, isDown)) {
                m_TouchButton = _BUTTON_STYLE_.BUTTONSYTYLE_RETRY;
            } else if(m_OverButtonNext.IfTouchedDown(worldX, worldY, isDown)) {
                m_TouchButton = _BUTTON_STYLE_.BUTTONSYTYLE_NEXT;
            } else if(m_OverButtonMenu.IfTouchedDown(worldX, worldY, isDown)) {
                m_TouchButton = _BUTTON_STYLE_.BUTTONSYTYLE_MENU;
            }
        }
    }

    /**
     * Resets only entries that can be touched, so backgrounds and labels are skipped; in any state
     * without a branch here nothing is reset.
     */
    public void ResetButtons() {
        if (GameManager.GetInstance().GetState() == GameManager._GAME_STATE_.GAME_STATE_PAUSE) {
            for (int i = 0; i < m_PauseUIList.size(); i++) {
                Button button = m_PauseUIList.get(i);
                if (!button.CanTouch()) { continue; }
                button.Reset();
            }
        } else if (GameManager.GetInstance().IsPlaying()) {
            for (int i = 0; i < m_GameUIList.size(); i++) {
                DrawPart button = m_GameUIList.get(i);
                if (!button.CanTouch()) { continue; }
                button.Reset();
            }
        } else if (GameManager.GetInstance().GetState() == GameManager._GAME_STATE_.GAME_STATE_CLEAR) {
            for (int i = 0; i < m_ResultUIList.size(); i++) {
                Button button = m_ResultUIList.get(i);
                if (!button.CanTouch()) { continue; }
                button.Reset();
            }
        }
    }

    /**
     * Drops the shared instance so the next GetInstance call builds a fresh one, which then needs
     * InitGameUI again.
     */
    public static void Finish() {
        s_ButtonManager = null;
    }

    /**
     * Turns on the first num icons and the rest off; index 0 is the rightmost icon at x = 779, so
     * icons fill right to left. For num = 2: on, on, off; zero or negative turns all off and more
     * than 3 turns all on.
     */
    public void SetArrivedFluffy(int num) {
        for(int i=0; i<m_ArrivedFluffys.length; i++) {
            if (num > 0) {
                SetArrivedFluffyState(m_ArrivedFluffys[i], true);
            } else {
                SetArrivedFluffyState(m_ArrivedFluffys[i], false);
            }
            num--;
        }
    }

    /**
     * Star visibility fills from the third item bar upwards, e.g. 2 stars shows bars 2 and 3;
     * values outside 0 to 3 leave every bar unchanged.
     */
    public void SetBoardStar(int starNum) {
        if (starNum == 3) {
            m_ItemBar1.SetStarVisible(true);
            m_ItemBar2.SetStarVisible(true);
            m_ItemBar3.SetStarVisible(true);
        } else if (starNum == 2) {
            m_ItemBar1.SetStarVisible(false);
            m_ItemBar2.SetStarVisible(true);
            m_ItemBar3.SetStarVisible(true);
        } else if (starNum == 1) {
            m_ItemBar1.SetStarVisible(false);
            m_ItemBar2.SetStarVisible(false);
            m_ItemBar3.SetStarVisible(true);
        } else if (starNum == 0) {
            m_ItemBar1.SetStarVisible(false);
            m_ItemBar2.SetStarVisible(false);
            m_ItemBar3.SetStarVisible(false);
        }
    }

    /**
     * Only the texture region changes, not the on-screen size set in InitGameUI; both regions are
     * 44 by 44, with the true-state region starting 44 texels right of the false-state one.
     */
    public void SetArrivedFluffyState(Button button, boolean state) {
        int texX, texY, texW, texH;
        if (state) {
            texX = 338;
            texY = 132;
            texW = 44;
            texH = 44;
        } else {
            texX = 294;
            texY = 132;
            texW = 44;
            texH = 44;
        }
        button.TexWidth  = texW;
        button.TexHeight = texH;
        button.TexX = texX;
        button.TexY = texY;
    }

    /**
     * Any number other than 1, 2 or 3 falls back to the first bar, so the result is never null
     * once InitGameUI has run.
     */
    public ItemBar GetItermBar(int num) {
        ItemBar itemBar = null;
        switch (num) {
            case 1: {
                itemBar = m_ItemBar1;
                break;
            }
            case 2: {
                itemBar = m_ItemBar2;
                break;
            }
            case 3: {
                itemBar = m_ItemBar3;
                break;
            }
            default: {
                itemBar = m_ItemBar1;
                break;
            }
        }
        return itemBar;
    }

    public void SetAllTimeFrame(int frame) {
        m_AllTimeFrame = frame;
    }

    /**
     * Passing the full frame count makes elapsed time zero: full bar width, original x and the
     * start colour.
     */
    public void ResetTimeBar() {
        TimeUIUpdate(m_AllTimeFrame);
    }

    /**
     * frame is the remaining count. The bar width and texture width shrink in proportion and x is
     * shifted by the elapsed share, e.g. total 600, frame 450: elapsed 150, width 0.75 * 59 =
     * 44.25 and x = backup x + 0.25 * 59 = 14.75 further.
     */
    public void TimeUIUpdate(float frame) {
        if (Const.USE_TIMEMODE) {
            float beforeTime = m_AllTimeFrame - frame;
            float width      = frame / m_AllTimeFrame * m_TimeBarBackUp.Width;
            float texWidth   = frame / m_AllTimeFrame * m_TimeBarBackUp.TexWidth;
            float x          = m_TimeBarBackUp.getX() + beforeTime / m_AllTimeFrame * m_TimeBarBackUp.Width;
            m_TimeBar.Width  = width;
            m_TimeBar.TexWidth = texWidth;
            m_TimeBar.SetX(x);

            float colorR, colorG, colorB;
            // m_AllTimeFrame / 2 is integer division, so an odd total rounds the midpoint down,
            // e.g. 601 gives 300.
            if (beforeTime < m_AllTimeFrame / 2) {
                // Linear blend from the first colour to the mid colour over the first half, e.g.
                // total 600, elapsed 150: R = 142 + 90 / 300 * 150 = 187, G = 90 + 36 / 300 * 150
                // = 108, B = 43 - 6 / 300 * 150 = 40.
                colorR = (s_FirstR + (s_MidR - s_FirstR) / (m_AllTimeFrame / 2) * beforeTime);
                colorG = (s_FirstG + (s_MidG - s_FirstG) / (m_AllTimeFrame / 2) * beforeTime);
                colorB = (s_FirstB + (s_MidB - s_FirstB) / (m_AllTimeFrame / 2) * beforeTime);
            } else {
                // Second half blends from the mid colour to the end colour, reaching the end
                // values when elapsed equals the total.
                colorR = (s_MidR + (s_EndR - s_MidR) / (m_AllTimeFrame / 2) * (beforeTime - m_AllTimeFrame / 2));
                colorG = (s_MidG + (s_EndG - s_MidG) / (m_AllTimeFrame / 2) * (beforeTime - m_AllTimeFrame / 2));
                colorB = (s_MidB + (s_EndB - s_MidB) / (m_AllTimeFrame / 2) * (beforeTime - m_AllTimeFrame / 2));
            }
            // The 0 to 255 components are divided by 256 to give the fractional colour the widget
            // takes, with full alpha.
            m_TimeBar.mColor.Set(colorR / 256, colorG / 256, colorB / 256, 1);
        }
    }

    /**
     * RGB stops on a 0 to 255 scale used by TimeUIUpdate for the time bar colour at the start,
     * midpoint and end of the countdown.
     */
    static float s_FirstR = 142;
    static float s_FirstG = 90;
    static float s_FirstB = 43;

    static float s_MidR   = 232;
    static float s_MidG   = 126;
    static float s_MidB   = 37;

    static float s_EndR   = 244;
    static float s_EndG   = 61;
    static float s_EndB   = 12;


    /**
     * Empties the HUD, pause and result lists; InitGameUI allocates new lists, so calling it again
     * rebuilds them.
     */
    public void Release() {
        m_GameUIList.clear();
        m_PauseUIList.clear();
        m_ResultUIList.clear();
    }

    /**
     * Identifies which button a hit test found, as returned by GetTouchButton and
     * GetSelectedButton; BUTTONSYTYLE_NONE means no button.
     */
    public static enum _BUTTON_STYLE_ {
        BUTTONSYTYLE_NONE,
        BUTTONSYTYLE_ITEM1,
        BUTTONSYTYLE_ITEM2,
        BUTTONSYTYLE_ITEM3,
        BUTTONSYTYLE_PAUSE,
        BUTTONSYTYLE_RETRY,
        BUTTONSYTYLE_CONTINUE,
        BUTTONSYTYLE_SOUNDON,
        BUTTONSYTYLE_HELP,

        BUTTONSYTYLE_MENU,
        BUTTONSYTYLE_NEXT,
        BUTTONSYTYLE_PREV,
    }

}

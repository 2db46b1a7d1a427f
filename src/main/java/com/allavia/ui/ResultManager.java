/*
 * Builds and runs the stage result screen. The constructor lays out every sprite once and collects
 * them in m_UIList, DrawModelReflesh binds each one to the R.drawable.button texture, and Render
 * draws that list. DataReflesh must run at the start of each showing. It reads the cleared board
 * counts and the star count from StageManager, writes the star count to SharedPreferences when
 * StaticData.SetStageStar returns true, and hides the counts, forks and stars. Update then
 * advances two frame counters: it reveals each board count with its running total at frames 20, 70
 * and 120, the earned stars at 160, and the shine after 205. ChangeFinalScore spreads a total
 * across the five final-score number objects.
 */
package com.allavia.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.kiddgame.poppingfluffylitex.R;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.Const;
import com.allavia.constdata.ConstAnim;
import com.allavia.constdata.ConstTex;
import com.allavia.constdata.StaticData;
import com.allavia.debug.KIDD_DEBUG;
import com.allavia.game.GameRenderer;
import com.allavia.game.StageManager;

import java.util.ArrayList;

/**
 * One instance holds every result-screen part, and the same objects are reused across showings,
 * with DataReflesh resetting their state each time.
 */
public class ResultManager {
	
	/**
	 * Every part built in the constructor, in the order Render draws them. DrawModelReflesh names
	 * the same parts one by one rather than walking this list.
	 */
	private ArrayList<DrawPart> m_UIList;
	/**
	 * Total last passed to ChangeFinalScore. An animated call with the same total returns early,
	 * so the digits do not replay.
	 */
	private int m_FinalScore;
	/**
	 * Frames counted by Update since DataReflesh. Once it exceeds 205, the shine is shown and
	 * advanced.
	 */
	private int m_ShiningFrame;
	/**
	 * Drives the reveal schedule in Update. Only the exact values 20, 70, 120 and 160 trigger a
	 * step, so each step fires once per showing.
	 */
	private int m_StarFrame;
	/**
	 * Cleared boards per kind, each computed in DataReflesh as the kind's maximum minus its
	 * remainder in StageManager. Update multiplies them by 1000, 1500 and 2000.
	 */
	private int m_GetNoResBoardCount;
	private int m_GetLittleResBoardCount;
	private int m_GetLargeResBoardCount;
	/**
	 * Stars earned for the stage, from StageManager.GetClearStar. Star i lights when this value
	 * exceeds i.
	 */
	private int m_GetStars;
	
	private DrawPart m_NoResPic;
	private UIResultNumber m_NoResNum;
	
	private DrawPart m_LittleResPic;
	private UIResultNumber m_LittleResNum;
	
	private DrawPart m_LargeResPic;
	private UIResultNumber m_LargeResNum;
	
	private DrawPart m_Fork1;
	private DrawPart m_Fork2;
	private DrawPart m_Fork3;
	
	private DrawPart m_ScoreFork1;
	private DrawPart m_ScoreFork2;
	private DrawPart m_ScoreFork3;
	
	private UINumber m_BoardScore1_0000;
	private UINumber m_BoardScore1_000;
	private UINumber m_BoardScore1_00;
	private UINumber m_BoardScore1_0;
	
	private UINumber m_BoardScore2_0000;
	private UINumber m_BoardScore2_000;
	private UINumber m_BoardScore2_00;
	private UINumber m_BoardScore2_0;

	private UINumber m_BoardScore3_0000;
	private UINumber m_BoardScore3_000;
	private UINumber m_BoardScore3_00;
	private UINumber m_BoardScore3_0;
	
	private UIResultNumber m_FinalScore_00000;
	private UIResultNumber m_FinalScore_0000;
	private UIResultNumber m_FinalScore_000;
	private UIResultNumber m_FinalScore_00;
	private UIResultNumber m_FinalScore_0;
	/**
	 * The five final-score numbers, highest place first. ChangeFinalScore relies on this order to
	 * pick each entry's place value.
	 */
	private ArrayList<UIResultNumber> m_ResultScoreList;
	
	/**
	 * Star sprites drawn at 52 by 52. SetStar switches their texture region between the on and off
	 * rectangles.
	 */
	private Button m_Stars[];
	/**
	 * Clear animations laid over the stars. At frame 160 they are shown and replayed only for
	 * earned stars.
	 */
	private ButtonWithAnim m_StarAnim[];
	private ButtonWithAnim m_StarShineAnim;
	
	private DrawPart m_PointLine;
	private DrawPart m_ScorePic;
	
	public ResultManager()
	{
		m_UIList = new ArrayList<DrawPart>();
		
		// All three offsets are zero, so the positions below are the literal coordinates. Changing
		// one offset shifts a whole row: the board row or the star row.
		float PlusScreenX = 0;
		float PlusScreenYBoard = 0;
		float PlusScreenYStar = 0;
		
		// Board icons use 60% of their base size, so 56 by 14 becomes 33.6 by 8.4. Each is then
		// rotated 45 degrees.
		float BoardSizeRatio = 0.6f;
		
		//板残１
		m_NoResPic = new DrawPart(331 + PlusScreenX,210 + PlusScreenYBoard,56 * BoardSizeRatio,14 * BoardSizeRatio,ConstTex.UI_RESULT_BOARD1_X,ConstTex.UI_RESULT_BOARD1_Y,ConstTex.UI_RESULT_BOARD1_W,ConstTex.UI_RESULT_BOARD1_H);
		m_NoResPic.Rotate = GAME_Math.DegToRad(45);
		// Every board-row part shares this Z shift of 141. The point line and score caption
		// further down are instead set directly to -143.
		m_NoResPic.Z -= 141;
		//数
		m_NoResNum = new UIResultNumber(368 + PlusScreenX,196 + PlusScreenYBoard);
		// The three count numbers are scaled after construction to 85% of whatever size
		// UIResultNumber gives them by default.
		float NumSizeRatio = 0.85f;
		m_NoResNum.Width *= NumSizeRatio;
		m_NoResNum.Height *= NumSizeRatio;
		m_NoResNum.Z -= 141;
		//板残２
		m_LittleResPic = new DrawPart(423 + PlusScreenX,210 + PlusScreenYBoard,55 * BoardSizeRatio,15 * BoardSizeRatio,ConstTex.UI_RESULT_BOARD2_X,ConstTex.UI_RESULT_BOARD2_Y,ConstTex.UI_RESULT_BOARD2_W,ConstTex.UI_RESULT_BOARD2_H);
		m_LittleResPic.Z -= 141;
		m_LittleResPic.Rotate = GAME_Math.DegToRad(45);
		//数
		m_LittleResNum = new UIResultNumber(457 + PlusScreenX,196 + PlusScreenYBoard);
		m_LittleResNum.Z -= 141;
		m_LittleResNum.Width *= NumSizeRatio;
		m_LittleResNum.Height *= NumSizeRatio;
		//板残３
		m_LargeResPic = new DrawPart(513 + PlusScreenX,210 + PlusScreenYBoard,56 * BoardSizeRatio,14 * BoardSizeRatio,ConstTex.UI_RESULT_BOARD3_X,ConstTex.UI_RESULT_BOARD3_Y,ConstTex.UI_RESULT_BOARD3_W,ConstTex.UI_RESULT_BOARD3_H);
		m_LargeResPic.Z -= 141;
		m_LargeResPic.Rotate = GAME_Math.DegToRad(45);
		//数
		m_LargeResNum = new UIResultNumber(546 + PlusScreenX,196 + PlusScreenYBoard);
		m_LargeResNum.Z -= 141;
		m_LargeResNum.Width *= NumSizeRatio;
		m_LargeResNum.Height *= NumSizeRatio;
		
		//Result画面用のフォーク
		float ForkSizeRatio = 0.85f;
		
		// Forks sit at x 347, 436 and 525 beside each board count. They stay hidden until Update
		// reaches that board's step.
		m_Fork1 = new DrawPart(347 + PlusScreenX,196 + PlusScreenYBoard,12 * ForkSizeRatio,19 * ForkSizeRatio,ConstTex.UI_RESULT_FORK_X,ConstTex.UI_RESULT_FORK_Y,ConstTex.UI_RESULT_FORK_W,ConstTex.UI_RESULT_FORK_H);
		m_Fork1.Z -= 141;
		m_Fork2 = new DrawPart(436 + PlusScreenX,196 + PlusScreenYBoard,12 * ForkSizeRatio,19 * ForkSizeRatio,ConstTex.UI_RESULT_FORK_X,ConstTex.UI_RESULT_FORK_Y,ConstTex.UI_RESULT_FORK_W,ConstTex.UI_RESULT_FORK_H);
		m_Fork2.Z -= 141;
		m_Fork3 = new DrawPart(525 + PlusScreenX,196 + PlusScreenYBoard,12 * ForkSizeRatio,19 * ForkSizeRatio,ConstTex.UI_RESULT_FORK_X,ConstTex.UI_RESULT_FORK_Y,ConstTex.UI_RESULT_FORK_W,ConstTex.UI_RESULT_FORK_H);
		m_Fork3.Z -= 141;
		
		float ScoreForkSizeRatio = 0.8f;
		// Shared tint for the score forks, board point digits, point line and score caption.
		float ScoreR = 0.45098039f;
		float ScoreG = 0.28235294f;
		float ScoreB = 0.1254902f;
		
		float AddX = 0.0f;
		float AddY = -5.0f;
		
		// The size is passed as 12*0.8 by 19*0.8, and Width and Height are then multiplied by 0.8
		// again below.
		m_ScoreFork1 = new DrawPart(316 + PlusScreenX + AddX,170 + PlusScreenYBoard + AddY,12 * ScoreForkSizeRatio,19 * ScoreForkSizeRatio,ConstTex.UI_RESULT_FORX_X,ConstTex.UI_RESULT_FORX_Y,ConstTex.UI_RESULT_FORX_W,ConstTex.UI_RESULT_FORX_H);
		m_ScoreFork1.Z -= 141;
		m_ScoreFork1.Width *= ScoreForkSizeRatio;
		m_ScoreFork1.Height *= ScoreForkSizeRatio;
		m_ScoreFork1.SetColor(ScoreR,ScoreG,ScoreB,1);
		m_ScoreFork2 = new DrawPart(407 + PlusScreenX + AddX,170 + PlusScreenYBoard + AddY,12 * ScoreForkSizeRatio,19 * ScoreForkSizeRatio,ConstTex.UI_RESULT_FORX_X,ConstTex.UI_RESULT_FORX_Y,ConstTex.UI_RESULT_FORX_W,ConstTex.UI_RESULT_FORX_H);
		m_ScoreFork2.Z -= 141;
		m_ScoreFork2.Width *= ScoreForkSizeRatio;
		m_ScoreFork2.Height *= ScoreForkSizeRatio;
		m_ScoreFork2.SetColor(ScoreR,ScoreG,ScoreB,1);
		m_ScoreFork3 = new DrawPart(494 + PlusScreenX + AddX,170 + PlusScreenYBoard + AddY,12 * ScoreForkSizeRatio,19 * ScoreForkSizeRatio,ConstTex.UI_RESULT_FORX_X,ConstTex.UI_RESULT_FORX_Y,ConstTex.UI_RESULT_FORX_W,ConstTex.UI_RESULT_FORX_H);
		m_ScoreFork3.Z -= 141;
		m_ScoreFork3.Width *= ScoreForkSizeRatio;
		m_ScoreFork3.Height *= ScoreForkSizeRatio;
		m_ScoreFork3.SetColor(ScoreR,ScoreG,ScoreB,1);
		
		// New offsets for the board point digits. Each digit is placed 3 further in x and 7 less
		// in y than its listed coordinate, so 327,171 becomes 330,164.
		AddX = 3.0f;
		AddY = -7.0f;
		
		float BoardScoreNumSizeRatio = 0.6f;

		// Each board gets four digits set once here, to 1,0,0,0, then 1,5,0,0, then 2,0,0,0. They
		// read 1000, 1500 and 2000, the points per cleared board that Update adds, and nothing
		// later changes them.
		m_BoardScore1_0000 = new UINumber(327+AddX,171+AddY);
		m_BoardScore1_0000.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_RESULT);
		m_BoardScore1_0000.ChangeNum(1);
		m_BoardScore1_0000.Width *= BoardScoreNumSizeRatio;
		m_BoardScore1_0000.Height *= BoardScoreNumSizeRatio;
		m_BoardScore1_0000.Z -= 141;
		m_BoardScore1_0000.SetColor(ScoreR,ScoreG,ScoreB,1);
			
		m_BoardScore1_000 = new UINumber(337+AddX,171+AddY);
		m_BoardScore1_000.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_RESULT);
		m_BoardScore1_000.ChangeNum(0);
		m_BoardScore1_000.Width *= BoardScoreNumSizeRatio;
		m_BoardScore1_000.Height *= BoardScoreNumSizeRatio;
		m_BoardScore1_000.Z -= 141;
		m_BoardScore1_000.SetColor(ScoreR,ScoreG,ScoreB,1);
			
		m_BoardScore1_00 = new UINumber(350+AddX,171+AddY);
		m_BoardScore1_00.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_RESULT);
		m_BoardScore1_00.ChangeNum(0);
		m_BoardScore1_00.Width *= BoardScoreNumSizeRatio;
		m_BoardScore1_00.Height *= BoardScoreNumSizeRatio;
		m_BoardScore1_00.Z -= 141;
		m_BoardScore1_00.SetColor(ScoreR,ScoreG,ScoreB,1);
			
		m_BoardScore1_0 = new UINumber(363+AddX,171+AddY);
		m_BoardScore1_0.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_RESULT);
		m_BoardScore1_0.ChangeNum(0);
		m_BoardScore1_0.Width *= BoardScoreNumSizeRatio;
		m_BoardScore1_0.Height *= BoardScoreNumSizeRatio;
		m_BoardScore1_0.Z -= 141;
		m_BoardScore1_0.SetColor(ScoreR,ScoreG,ScoreB,1);

		m_BoardScore2_0000 = new UINumber(417+AddX,171+AddY);
		m_BoardScore2_0000.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_RESULT);
		m_BoardScore2_0000.ChangeNum(1);
		m_BoardScore2_0000.Width *= BoardScoreNumSizeRatio;
		m_BoardScore2_0000.Height *= BoardScoreNumSizeRatio;
		m_BoardScore2_0000.Z -= 141;
		m_BoardScore2_0000.SetColor(ScoreR,ScoreG,ScoreB,1);
			
		m_BoardScore2_000 = new UINumber(427+AddX,171+AddY);
		m_BoardScore2_000.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_RESULT);
		m_BoardScore2_000.ChangeNum(5);
		m_BoardScore2_000.Width *= BoardScoreNumSizeRatio;
		m_BoardScore2_000.Height *= BoardScoreNumSizeRatio;
		m_BoardScore2_000.Z -= 141;
		m_BoardScore2_000.SetColor(ScoreR,ScoreG,ScoreB,1);
			
		m_BoardScore2_00 = new UINumber(440+AddX,171+AddY);
		m_BoardScore2_00.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_RESULT);
		m_BoardScore2_00.ChangeNum(0);
		m_BoardScore2_00.Width *= BoardScoreNumSizeRatio;
		m_BoardScore2_00.Height *= BoardScoreNumSizeRatio;
		m_BoardScore2_00.Z -= 141;
		m_BoardScore2_00.SetColor(ScoreR,ScoreG,ScoreB,1);
			
		m_BoardScore2_0 = new UINumber(453+AddX,171+AddY);
		m_BoardScore2_0.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_RESULT);
		m_BoardScore2_0.ChangeNum(0);
		m_BoardScore2_0.Width *= BoardScoreNumSizeRatio;
		m_BoardScore2_0.Height *= BoardScoreNumSizeRatio;
		m_BoardScore2_0.Z -= 141;
		m_BoardScore2_0.SetColor(ScoreR,ScoreG,ScoreB,1);

		m_BoardScore3_0000 = new UINumber(506+AddX,171+AddY);
		m_BoardScore3_0000.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_RESULT);
		m_BoardScore3_0000.ChangeNum(2);
		m_BoardScore3_0000.Width *= BoardScoreNumSizeRatio;
		m_BoardScore3_0000.Height *= BoardScoreNumSizeRatio;
		m_BoardScore3_0000.Z -= 141;
		m_BoardScore3_0000.SetColor(ScoreR,ScoreG,ScoreB,1);
			
		m_BoardScore3_000 = new UINumber(518+AddX,171+AddY);
		m_BoardScore3_000.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_RESULT);
		m_BoardScore3_000.ChangeNum(0);
		m_BoardScore3_000.Width *= BoardScoreNumSizeRatio;
		m_BoardScore3_000.Height *= BoardScoreNumSizeRatio;
		m_BoardScore3_000.Z -= 141;
		m_BoardScore3_000.SetColor(ScoreR,ScoreG,ScoreB,1);
			
		m_BoardScore3_00 = new UINumber(531+AddX,171+AddY);
		m_BoardScore3_00.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_RESULT);
		m_BoardScore3_00.ChangeNum(0);
		m_BoardScore3_00.Width *= BoardScoreNumSizeRatio;
		m_BoardScore3_00.Height *= BoardScoreNumSizeRatio;
		m_BoardScore3_00.Z -= 141;
		m_BoardScore3_00.SetColor(ScoreR,ScoreG,ScoreB,1);
			
		m_BoardScore3_0 = new UINumber(544+AddX,171+AddY);
		m_BoardScore3_0.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_RESULT);
		m_BoardScore3_0.ChangeNum(0);
		m_BoardScore3_0.Width *= BoardScoreNumSizeRatio;
		m_BoardScore3_0.Height *= BoardScoreNumSizeRatio;
		m_BoardScore3_0.Z -= 141;
		m_BoardScore3_0.SetColor(ScoreR,ScoreG,ScoreB,1);
		
		AddX = 15.0f;
		AddY = -5.0f;
		
		float FinalScoreNumSizeRatio = 1.0f;
		
		// Final-score numbers start at 427 and are spaced 23 apart, plus the 15 offset. That gives
		// x of 442, 465, 488, 511 and 534 at y 116.
		float NumDis = 23;
		float NumFirstX = 427;
		
		m_FinalScore_00000 = new UIResultNumber(NumFirstX+AddX,121+AddY);
		m_FinalScore_00000.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_GAME);
		// These starting values are overwritten when DataReflesh calls ChangeFinalScore(0,false).
		m_FinalScore_00000.ChangeNum(2);
		m_FinalScore_00000.Width *= FinalScoreNumSizeRatio;
		m_FinalScore_00000.Height *= FinalScoreNumSizeRatio;
		m_FinalScore_00000.Z -= 141;
		
		m_FinalScore_0000 = new UIResultNumber(NumFirstX + NumDis * 1+AddX,121+AddY);
		m_FinalScore_0000.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_GAME);
		m_FinalScore_0000.ChangeNum(2);
		m_FinalScore_0000.Width *= FinalScoreNumSizeRatio;
		m_FinalScore_0000.Height *= FinalScoreNumSizeRatio;
		m_FinalScore_0000.Z -= 141;
		
		m_FinalScore_000 = new UIResultNumber(NumFirstX + NumDis * 2+AddX,121+AddY);
		m_FinalScore_000.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_GAME);
		m_FinalScore_000.ChangeNum(0);
		m_FinalScore_000.Width *= FinalScoreNumSizeRatio;
		m_FinalScore_000.Height *= FinalScoreNumSizeRatio;
		m_FinalScore_000.Z -= 141;
		
		m_FinalScore_00 = new UIResultNumber(NumFirstX + NumDis * 3+AddX,121+AddY);
		m_FinalScore_00.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_GAME);
		m_FinalScore_00.ChangeNum(0);
		m_FinalScore_00.Width *= FinalScoreNumSizeRatio;
		m_FinalScore_00.Height *= FinalScoreNumSizeRatio;
		m_FinalScore_00.Z -= 141;
		
		m_FinalScore_0 = new UIResultNumber(NumFirstX + NumDis * 4+AddX,121+AddY);
		m_FinalScore_0.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_GAME);
		m_FinalScore_0.ChangeNum(0);
		m_FinalScore_0.Width *= FinalScoreNumSizeRatio;
		m_FinalScore_0.Height *= FinalScoreNumSizeRatio;
		m_FinalScore_0.Z -= 141;

		// Filled in place order, highest first, which the Pow loop in ChangeFinalScore depends on.
		m_ResultScoreList = new ArrayList<UIResultNumber>();
		m_ResultScoreList.add(m_FinalScore_00000);
		m_ResultScoreList.add(m_FinalScore_0000);
		m_ResultScoreList.add(m_FinalScore_000);
		m_ResultScoreList.add(m_FinalScore_00);
		m_ResultScoreList.add(m_FinalScore_0);
		
		// Stars start with the off texture. DataReflesh resets them through SetStar before each
		// showing.
		m_Stars = new Button[3];
		m_Stars[0] = new Button(340 + PlusScreenX,277 + PlusScreenYStar,52,52,ConstTex.UI_RESULT_STAROFF_X,ConstTex.UI_RESULT_STAROFF_Y,ConstTex.UI_RESULT_STAROFF_W,ConstTex.UI_RESULT_STAROFF_H);
		m_Stars[0].Z -= 41;
		m_Stars[1] = new Button(429 + PlusScreenX,277 + PlusScreenYStar,52,52,ConstTex.UI_RESULT_STAROFF_X,ConstTex.UI_RESULT_STAROFF_Y,ConstTex.UI_RESULT_STAROFF_W,ConstTex.UI_RESULT_STAROFF_H);
		m_Stars[1].Z -= 41;
		m_Stars[2] = new Button(518 + PlusScreenX,277 + PlusScreenYStar,52,52,ConstTex.UI_RESULT_STAROFF_X,ConstTex.UI_RESULT_STAROFF_Y,ConstTex.UI_RESULT_STAROFF_W,ConstTex.UI_RESULT_STAROFF_H);
		m_Stars[2].Z -= 41;
		
		m_StarAnim = new ButtonWithAnim[3];
		// The animations share the star positions but are built at size 1 with the off texture
		// rectangle, then given the clear-star animation. Their Z shift is one step beyond the
		// stars' shift.
		m_StarAnim[0] = new ButtonWithAnim(340 + PlusScreenX,277 + PlusScreenYStar,1,1,ConstTex.UI_RESULT_STAROFF_X,ConstTex.UI_RESULT_STAROFF_Y,ConstTex.UI_RESULT_STAROFF_W,ConstTex.UI_RESULT_STAROFF_H);
		m_StarAnim[0].Z -= 42;
		m_StarAnim[1] = new ButtonWithAnim(429 + PlusScreenX,277 + PlusScreenYStar,1,1,ConstTex.UI_RESULT_STAROFF_X,ConstTex.UI_RESULT_STAROFF_Y,ConstTex.UI_RESULT_STAROFF_W,ConstTex.UI_RESULT_STAROFF_H);
		m_StarAnim[1].Z -= 42;
		m_StarAnim[2] = new ButtonWithAnim(518 + PlusScreenX,277 + PlusScreenYStar,1,1,ConstTex.UI_RESULT_STAROFF_X,ConstTex.UI_RESULT_STAROFF_Y,ConstTex.UI_RESULT_STAROFF_W,ConstTex.UI_RESULT_STAROFF_H);
		m_StarAnim[2].Z -= 42;
		
		m_StarAnim[0].SetAnim(ConstAnim.UI_CLEARSTAR);
		m_StarAnim[1].SetAnim(ConstAnim.UI_CLEARSTAR);
		m_StarAnim[2].SetAnim(ConstAnim.UI_CLEARSTAR);
		
		// The shine is built with an empty texture rectangle and starts hidden. What it shows
		// comes from the UI_CLEARSHINE animation once Update makes it visible.
		m_StarShineAnim = new ButtonWithAnim(380 + PlusScreenX,285 + PlusScreenYStar,1.5f,1.5f,0,0,0,0);
		m_StarShineAnim.Z -= 43;
		m_StarShineAnim.SetAnim(ConstAnim.UI_CLEARSHINE);
		m_StarShineAnim.SetVisible(false);
		
		m_PointLine = new DrawPart(429 + PlusScreenX, 144,127, 1, ConstTex.UI_RESULT_POINTLINE_X, ConstTex.UI_RESULT_POINTLINE_Y, ConstTex.UI_RESULT_POINTLINE_W, ConstTex.UI_RESULT_POINTLINE_H);
		m_PointLine.Z = -143;
		m_PointLine.SetColor(ScoreR,ScoreG,ScoreB,1);
	
		m_ScorePic = new DrawPart(366 + PlusScreenX, 115,61.199997f,15.299999f, ConstTex.UI_RESULT_SCORE_X, ConstTex.UI_RESULT_SCORE_Y, ConstTex.UI_RESULT_SCORE_W, ConstTex.UI_RESULT_SCORE_H);
		m_ScorePic.Z = -143;
		m_ScorePic.SetColor(ScoreR,ScoreG,ScoreB,1);
		
		// Render draws in this insertion order, so reordering these adds changes which part is
		// drawn first.
		m_UIList.add(m_NoResPic);
		m_UIList.add(m_LittleResPic);
		m_UIList.add(m_LargeResPic);
		m_UIList.add(m_NoResNum);
		m_UIList.add(m_LittleResNum);
		m_UIList.add(m_LargeResNum);
		m_UIList.add(m_Fork1);
		m_UIList.add(m_Fork2);
		m_UIList.add(m_Fork3);
		
		m_UIList.add(m_ScoreFork1);
		m_UIList.add(m_ScoreFork2);
		m_UIList.add(m_ScoreFork3);
	
		m_UIList.add(m_BoardScore1_0000);
		m_UIList.add(m_BoardScore1_000);
		m_UIList.add(m_BoardScore1_00);
		m_UIList.add(m_BoardScore1_0);
		
		m_UIList.add(m_BoardScore2_0000);
		m_UIList.add(m_BoardScore2_000);
		m_UIList.add(m_BoardScore2_00);
		m_UIList.add(m_BoardScore2_0);
		
		m_UIList.add(m_BoardScore3_0000);
		m_UIList.add(m_BoardScore3_000);
		m_UIList.add(m_BoardScore3_00);
		m_UIList.add(m_BoardScore3_0);
		
		m_UIList.add(m_PointLine);
		m_UIList.add(m_ScorePic);
		
		m_UIList.add(m_FinalScore_00000);
		m_UIList.add(m_FinalScore_0000);
		m_UIList.add(m_FinalScore_000);
		m_UIList.add(m_FinalScore_00);
		m_UIList.add(m_FinalScore_0);
		
		// Stars are added before their animations, and the shine is added last.
		for (int i=0;i<m_Stars.length;i++) {
			m_UIList.add(m_Stars[i]);
		}
		
		for (int i=0;i<m_StarAnim.length;i++) {
			m_UIList.add(m_StarAnim[i]);
		}
	
		m_UIList.add(m_StarShineAnim);
	}
	
	/**
	 * Binds every part to the R.drawable.button texture. Because it names each part directly, a
	 * part added to m_UIList must also be added here.
	 */
	public void DrawModelReflesh()
	{
		m_NoResPic.SetDrawModel(R.drawable.button);
		m_LittleResPic.SetDrawModel(R.drawable.button);
		m_LargeResPic.SetDrawModel(R.drawable.button);
		m_NoResNum.SetDrawModel(R.drawable.button);
		m_LittleResNum.SetDrawModel(R.drawable.button);
		m_LargeResNum.SetDrawModel(R.drawable.button);
		m_Fork1.SetDrawModel(R.drawable.button);
		m_Fork2.SetDrawModel(R.drawable.button);
		m_Fork3.SetDrawModel(R.drawable.button);
		
		m_ScoreFork1.SetDrawModel(R.drawable.button);
		m_ScoreFork2.SetDrawModel(R.drawable.button);
		m_ScoreFork3.SetDrawModel(R.drawable.button);
		
		m_BoardScore1_0000.SetDrawModel(R.drawable.button);
		m_BoardScore1_000.SetDrawModel(R.drawable.button);
		m_BoardScore1_00.SetDrawModel(R.drawable.button);
		m_BoardScore1_0.SetDrawModel(R.drawable.button);
		
		m_BoardScore2_0000.SetDrawModel(R.drawable.button);
		m_BoardScore2_000.SetDrawModel(R.drawable.button);
		m_BoardScore2_00.SetDrawModel(R.drawable.button);
		m_BoardScore2_0.SetDrawModel(R.drawable.button);
		
		m_BoardScore3_0000.SetDrawModel(R.drawable.button);
		m_BoardScore3_000.SetDrawModel(R.drawable.button);
		m_BoardScore3_00.SetDrawModel(R.drawable.button);
		m_BoardScore3_0.SetDrawModel(R.drawable.button);
		
		m_FinalScore_00000.SetDrawModel(R.drawable.button);
		m_FinalScore_0000.SetDrawModel(R.drawable.button);
		m_FinalScore_000.SetDrawModel(R.drawable.button);
		m_FinalScore_00.SetDrawModel(R.drawable.button);
		m_FinalScore_0.SetDrawModel(R.drawable.button);
		
		m_PointLine.SetDrawModel(R.drawable.button);
		m_ScorePic.SetDrawModel(R.drawable.button);
		
		for (int i=0;i<m_Stars.length;i++) {
			m_Stars[i].SetDrawModel(R.drawable.button);
		}
	
		for (int i=0;i<m_StarAnim.length;i++) {
			m_StarAnim[i].SetDrawModel(R.drawable.button);
		}
	
		m_StarShineAnim.SetDrawModel(R.drawable.button);
	
	}
	
	/**
	 * Resets the screen for a newly cleared Stage. It must run before the first Update of a
	 * showing, since it zeroes both frame counters.
	 */
	public void DataReflesh(int Stage)
	{
		m_ShiningFrame = 0;
		m_StarFrame = 0;
		
		// Each count shown is the maximum minus the remainder from StageManager. For example, 8
		// boards with 3 left shows 5.
		m_NoResNum.ChangeNum(StageManager.GetInstance().BoardNoMax - StageManager.GetInstance().BoardNoRes);
		m_LittleResNum.ChangeNum(StageManager.GetInstance().BoardLittleMax - StageManager.GetInstance().BoardLittleRes);
		m_LargeResNum.ChangeNum(StageManager.GetInstance().BoardLargeMax - StageManager.GetInstance().BoardLargeRes);
		
		// The same differences are kept for the score totals built in Update.
		m_GetNoResBoardCount = StageManager.GetInstance().BoardNoMax - StageManager.GetInstance().BoardNoRes;
		m_GetLittleResBoardCount =  StageManager.GetInstance().BoardLittleMax - StageManager.GetInstance().BoardLittleRes;
		m_GetLargeResBoardCount = StageManager.GetInstance().BoardLargeMax - StageManager.GetInstance().BoardLargeRes;
		
		m_GetStars = StageManager.GetInstance().GetClearStar();
		
		// All stars go to the off texture and their animations are hidden, so frame 160 can reveal
		// them.
		for (int i=0;i<m_Stars.length;i++) {
			SetStar(m_Stars[i],false);
			m_StarAnim[i].SetVisible(false);
		}
		
		// The shine restarts from its first frame and stays hidden until frame 206.
		m_StarShineAnim.Replay();
		m_StarShineAnim.SetVisible(false);
		
		// The count is written only when SetStageStar returns true, under a key built from
		// Const.CLEAR_STAGE and Stage. commit writes synchronously, and its return value is
		// ignored here.
		if (StaticData.SetStageStar(Stage, m_GetStars)) {
			KIDD_DEBUG.PRINT("save data");
	    	SharedPreferences.Editor prefs = GameRenderer.GetInstance().m_Context.getSharedPreferences(Const.PREFS_NAME, Context.MODE_PRIVATE).edit();
  		  	prefs.putInt(Const.CLEAR_STAGE + Stage, m_GetStars);
  		  	prefs.commit();
		}
		
		// Counts and forks are hidden here and reappear at their own Update steps.
		m_NoResNum.SetVisible(false);
		m_LittleResNum.SetVisible(false);
		m_LargeResNum.SetVisible(false);
		
		m_Fork1.SetVisible(false);
		m_Fork2.SetVisible(false);
		m_Fork3.SetVisible(false);
		
		// A non-animated reset: the digits jump to their last frame, receive 0, and m_FinalScore
		// becomes 0. The first animated total therefore plays only if it is nonzero.
		ChangeFinalScore(0,false);
	}
	
	
	/**
	 * Called once per frame after DataReflesh. Both counters keep rising after the last step, so
	 * later frames only advance the animations.
	 */
	public void Update()
	{
		m_ShiningFrame++;
		// From frame 206 on, the shine is kept visible and advanced every frame.
		if (m_ShiningFrame > 205) {
			m_StarShineAnim.SetVisible(true);
			m_StarShineAnim.Update();
		}
		m_StarFrame++;
		if (m_StarFrame == 20) {
			m_NoResNum.SetVisible(true);
			m_NoResNum.Replay();
			
			m_Fork1.SetVisible(true);
			
			// Running total after the first kind. For example, 3 cleared boards give 3000.
			ChangeFinalScore(m_GetNoResBoardCount * 1000,true);
		}
		else if(m_StarFrame == 70) {
			m_LittleResNum.SetVisible(true);
			m_LittleResNum.Replay();
			
			m_Fork2.SetVisible(true);
			
			// Adds 1500 per second-kind board, so 3 and 2 cleared give 3000 + 3000 = 6000. If none
			// of this kind were cleared, the total is unchanged and ChangeFinalScore returns
			// without a replay.
			ChangeFinalScore(m_GetNoResBoardCount * 1000 + m_GetLittleResBoardCount * 1500,true);
		}
		else if(m_StarFrame == 120) {
			m_LargeResNum.SetVisible(true);
			m_LargeResNum.Replay();
			
			m_Fork3.SetVisible(true);
			
			// Adds 2000 per third-kind board, so 3, 2 and 1 cleared give 8000.
			ChangeFinalScore(m_GetNoResBoardCount * 1000 + m_GetLittleResBoardCount * 1500 + m_GetLargeResBoardCount * 2000,true);
		}
		else if(m_StarFrame == 160) {
			// Star i lights when m_GetStars > i. With 2 stars, stars 0 and 1 turn on and replay
			// while star 2 stays off. Any count of 3 or more lights all three.
			for (int i=0;i<3;i++) {
				if (m_GetStars > i) {
					SetStar(m_Stars[i],true);
					m_StarAnim[i].SetVisible(true);
					m_StarAnim[i].Replay();
				}
				else {
					SetStar(m_Stars[i],false);
					m_StarAnim[i].SetVisible(false);
				}
			}
		}
		
		// Star animations and the result numbers are updated every frame whether visible or not,
		// which runs the replays started above.
		for (int i=0;i<3;i++) {
			m_StarAnim[i].Update();
		}
		
		m_NoResNum.Update();
		m_LittleResNum.Update();
		m_LargeResNum.Update();
		
		for (int i=0;i<m_ResultScoreList.size();i++) {
			m_ResultScoreList.get(i).Update();
		}
	}
	
	/**
	 * With IsAnim false, every entry first jumps to its last frame and the value is always
	 * applied. With IsAnim true, a total equal to m_FinalScore returns early; otherwise the
	 * entries replay after the change.
	 */
	public void ChangeFinalScore(int Score,boolean IsAnim)
	{
		if (!IsAnim) {
			for (int i=0;i<m_ResultScoreList.size();i++) {
				m_ResultScoreList.get(i).GotoLastFrame();
			}
		}
		else {
			if (m_FinalScore == Score) return;
		}
		
		for (int i=0;i<m_ResultScoreList.size();i++) {
			// Pow is 10 raised to the number of entries after i: 10000 for the first entry and 1
			// for the last.
			int Pow = 1;
			for (int j=i+1;j<m_ResultScoreList.size();j++) {
				Pow *= 10;	
			}
			
			// Each entry receives the whole quotient. For example, Score 8000 passes 0, 8, 80, 800
			// and 8000 in list order.
			int Num = Score / Pow;
			
			m_ResultScoreList.get(i).ChangeNum(Num);
		}
		
		if (IsAnim) {
			for (int i=0;i<m_ResultScoreList.size();i++) {
				m_ResultScoreList.get(i).Replay();
			}
		}
		
		// Recorded after the change, so the next animated call can detect a repeat.
		m_FinalScore = Score;
	}
	
	/**
	 * Draws every part in m_UIList in list order. Hidden parts are still passed to Draw.
	 */
	public void Render()
	{
		for (int i=0;i<m_UIList.size();i++) {
			DrawPart DP = m_UIList.get(i);
			DP.Draw();
		}
	}
	
	/**
	 * Switches a star between two 104 by 104 texture regions: on at 410,142 and off at 409,265.
	 * Only the texture rectangle changes, so the 52 by 52 drawn size stays.
	 */
	public void SetStar(Button Star,boolean IsOn)
	{
		int X;
		int Y;
		int W;
		int H;
		
		if (IsOn) {
			X = 410;
			Y = 142;
			W = 104;
			H = 104;
		}
		else {
			X = 409;
			Y = 265;
			W = 104;
			H = 104;
		}
		
		Star.TexWidth = W;
		Star.TexHeight = H;
		Star.TexX = X;
		Star.TexY = Y;
	}
}

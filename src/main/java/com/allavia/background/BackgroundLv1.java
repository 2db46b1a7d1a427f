/*
 * Builds the first stage's background from five DrawPart layers held in one list that SetDrawModel
 * and Render walk. The constructor sets each layer's texture rectangle, size and position, and
 * gives the three ground layers a rotation center offset from their position. Update turns those
 * ground layers a little per call, Render shifts them by a fifth of the view X only while drawing,
 * and Reset zeroes their angles.
 */
package com.allavia.background;

import com.allavia.base.GAME_Math;
import com.allavia.constdata.Const;
import com.allavia.game.GameRenderer;
import com.allavia.ui.DrawPart;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class BackgroundLv1 extends Background {

	// 所有背景层
	private ArrayList<DrawPart> m_LayerList = new ArrayList<DrawPart>();
	
	// 地远层
	private DrawPart m_BgLayerDiyuan; 

	// 地中层
	private DrawPart m_BgLayerDizhong;
	
	// 地前层
	private DrawPart m_BgLayerDiqian;

	// 底层
	private DrawPart m_BgLayerBase;
	
	private DrawPart m_BgLayerPlanCloud;
	
	public BackgroundLv1() {
		// picTime is 1, so each division by it below leaves the value unchanged, for example 50 /
		// 1 = 50.
		float picTime = 1;
		// 底层空间层
		m_BgLayerBase = new DrawPart();
		m_BgLayerBase.Z = 10;
		m_BgLayerBase.SetX(20);
		m_BgLayerBase.SetY(12);
		
		m_BgLayerBase.Width = 20.25f;
		m_BgLayerBase.Height = 12.25f;
		m_BgLayerBase.TexWidth = 50 / picTime;
		m_BgLayerBase.TexHeight = 50 / picTime;
		m_BgLayerBase.TexX = 0 / picTime;
		m_BgLayerBase.TexY = 204;
		// List order is draw order in Render: base, cloud, then far, middle and near ground.
		m_LayerList.add(m_BgLayerBase);
		
		// 平面云层
		m_BgLayerPlanCloud = new DrawPart();
		m_BgLayerPlanCloud.Z = 6; 	
		m_BgLayerPlanCloud.TexWidth = 1024 / picTime;
		m_BgLayerPlanCloud.TexHeight = 46/ picTime;
		m_BgLayerPlanCloud.TexX = 2 / picTime;
		m_BgLayerPlanCloud.TexY = 0 / picTime;
		m_BgLayerPlanCloud.SetX(20);
		m_BgLayerPlanCloud.SetY(16);
		m_BgLayerPlanCloud.SetRotate(GAME_Math.DegToRad(20));
		// Size here is texture size divided by 40: 1024 / 40 = 25.6 and 46 / 40 = 1.15.
		m_BgLayerPlanCloud.Width = 25.6f;
		m_BgLayerPlanCloud.Height = 1.15f;
		m_LayerList.add(m_BgLayerPlanCloud);
		
		// Both offsets are 0 in this stage, so they add nothing to the positions below.
		float commonX = 0;
		float commonY = 0;

		// 地远层
		m_BgLayerDiyuan = new DrawPart();
		m_BgLayerDiyuan.Z = 9;
		m_BgLayerDiyuan.TexWidth = 606 / picTime;
		m_BgLayerDiyuan.TexHeight = 654 / picTime;
		m_BgLayerDiyuan.TexX = 0 / picTime;
		m_BgLayerDiyuan.TexY = 370 / picTime;
		m_BgLayerDiyuan.Width = 15.15f;
		m_BgLayerDiyuan.Height = 16.35f;
		m_BgLayerDiyuan.SetX((697f + commonX) / Const.SCREEN_TIMES);
		m_BgLayerDiyuan.SetY((148f + commonY)  / Const.SCREEN_TIMES);
		// The center is taken from the position set just above, so SetX and SetY must run first;
		// the shared static s_Vector is overwritten for each layer.
		s_Vector.x = m_BgLayerDiyuan.getX() + 0.15f;
		s_Vector.y = m_BgLayerDiyuan.getY() - 1.4f;
		m_BgLayerDiyuan.SetCenterVec(s_Vector);
		m_LayerList.add(m_BgLayerDiyuan);
		
		// 地中层
		m_BgLayerDizhong = new DrawPart();
		m_BgLayerDizhong.Z = 8;
		m_BgLayerDizhong.TexWidth = 385 / picTime;
		m_BgLayerDizhong.TexHeight = 374 / picTime;
		m_BgLayerDizhong.TexX = 640 / picTime;
		m_BgLayerDizhong.TexY = 363 / picTime;
		m_BgLayerDizhong.Width = 9.675f;
		m_BgLayerDizhong.Height = 9.35f;
		m_BgLayerDizhong.SetX((694f + commonX) / Const.SCREEN_TIMES);
		m_BgLayerDizhong.SetY((120f + commonY) / Const.SCREEN_TIMES);
		s_Vector.x = m_BgLayerDizhong.getX() + 0.2f;
		s_Vector.y = m_BgLayerDizhong.getY();
		m_BgLayerDizhong.SetCenterVec(s_Vector);
		m_LayerList.add(m_BgLayerDizhong);
		
		// 地前层
		m_BgLayerDiqian = new DrawPart();
		m_BgLayerDiqian.Z = 7;
		m_BgLayerDiqian.TexWidth = 278 / picTime;
		m_BgLayerDiqian.TexHeight = 278 / picTime;
		m_BgLayerDiqian.TexX = 724 / picTime;
		m_BgLayerDiqian.TexY = 745 / picTime;
		m_BgLayerDiqian.Width = 6.95f;
		m_BgLayerDiqian.Height = 6.95f;
		m_BgLayerDiqian.SetX((694f + commonX) / Const.SCREEN_TIMES);
		m_BgLayerDiqian.SetY((126f + commonY) / Const.SCREEN_TIMES);
		s_Vector.x = m_BgLayerDiqian.getX() + 0.30f;
		s_Vector.y = m_BgLayerDiqian.getY() - 0.30f;
		m_BgLayerDiqian.SetCenterVec(s_Vector);
		m_LayerList.add(m_BgLayerDiqian);
		
	}
	
	@Override
	public void SetDrawModel(int modelId) {
		// 调整显示模式
		for(int i=0; i<m_LayerList.size(); i++)
		{
			DrawPart dp = m_LayerList.get(i);
			dp.SetDrawModel(modelId);
		}
	}
	
	@Override
	public void Update() {
		m_BgLayerDiyuan.RotateByCenter(m_BgLayerDiyuan.Rotate + GAME_Math.DegToRad(-0.01028f));
		// -225/9000 is -0.025 degrees per call, faster than the far layer's -0.01028.
		m_BgLayerDizhong.RotateByCenter(m_BgLayerDizhong.Rotate + GAME_Math.DegToRad(-(225f/9000)));
		// The near layer's angle is set directly, not through RotateByCenter, and it turns the
		// other way.
		m_BgLayerDiqian.Rotate = m_BgLayerDiqian.Rotate + GAME_Math.DegToRad(0.01028f);
	}

	@Override
	public void Render(GL10 gl) {
		
		// 地面层按视口位置做视差偏移，绘制后还原
		m_BgLayerDiyuan.SetX(m_BgLayerDiyuan.getX()+GameRenderer.GetInstance().GetViewX()/5);
		// With view X at 10 each ground layer moves 2 units for this draw; base and cloud stay
		// put.
		m_BgLayerDiqian.SetX(m_BgLayerDiqian.getX()+GameRenderer.GetInstance().GetViewX()/5);
		m_BgLayerDizhong.SetX(m_BgLayerDizhong.getX()+GameRenderer.GetInstance().GetViewX()/5);
		// 绘制所有层
		for(int i=0; i<m_LayerList.size(); i++)
		{
			DrawPart dp = m_LayerList.get(i);
			dp.Draw();
		}
		
		// Subtracting the same amount restores the stored X, so the offset does not build up
		// across frames.
		m_BgLayerDiyuan.SetX(m_BgLayerDiyuan.getX()-GameRenderer.GetInstance().GetViewX()/5);
		m_BgLayerDiqian.SetX(m_BgLayerDiqian.getX()-GameRenderer.GetInstance().GetViewX()/5);
		m_BgLayerDizhong.SetX(m_BgLayerDizhong.getX()-GameRenderer.GetInstance().GetViewX()/5);
	}

	@Override
	public void Reset() {
		
		// Only the angles are zeroed; RotateByCenter is not called.
		m_BgLayerDiyuan.Rotate = 0;
		m_BgLayerDiqian.Rotate = 0;
		m_BgLayerDizhong.Rotate = 0;
	}
	
}

/*
 * Builds the second stage's background from seven DrawPart layers in one list that SetDrawModel
 * and Render walk: a base, three clouds and three ground layers. The constructor sets each layer's
 * texture rectangle, size and position and gives the ground layers rotation centers. Update turns
 * only the far and near ground layers, Render shifts all three ground layers by a fifth of the
 * view X only while drawing, and Reset zeroes the two turning layers.
 */
package com.allavia.background;

import com.allavia.base.GAME_Math;
import com.allavia.constdata.Const;
import com.allavia.game.GameRenderer;
import com.allavia.ui.DrawPart;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class BackgroundLv2 extends Background {

	// 所有背景层
	private ArrayList<DrawPart> m_LayerList = new ArrayList<DrawPart>();

	// 地远层
	private DrawPart m_BgLayerDiyuan; 

	// 地中层
	private DrawPart m_BgLayerDizhong;
	
	// 地前层
	private DrawPart m_BgLayerDiqian;

	// 底层
	private DrawPart m_BgLayerBase = new DrawPart();
	
	// 后云
	private DrawPart m_BgLayerCloudhou;
	
	// 前云
	private DrawPart m_BgLayerCloudqian;
	
	// 后云 上下颠倒 用于上面的云
	private DrawPart m_BgLayerCloudhou_up;
	
	/**
	 * Layers are added in draw order: base, back cloud, front cloud, upside-down cloud, then far,
	 * middle and near ground.
	 */
	public BackgroundLv2() {
		// 底层空间层
		m_BgLayerBase.Z = 11;
		m_BgLayerBase.TexWidth = 50;
		m_BgLayerBase.TexHeight = 50;		
		m_BgLayerBase.TexX = 34;
		m_BgLayerBase.TexY = 674;
		m_BgLayerBase.SetX(20);
		m_BgLayerBase.SetY(12);
		m_BgLayerBase.Width = 20.25f;
		m_BgLayerBase.Height = 12.25f;
		m_LayerList.add(m_BgLayerBase);
		
		// 后云层
		m_BgLayerCloudhou = new DrawPart();
		m_BgLayerCloudhou.Z = 10; 	
		m_BgLayerCloudhou.TexWidth = 861;
		m_BgLayerCloudhou.TexHeight = 109;
		m_BgLayerCloudhou.TexX = 3;
		m_BgLayerCloudhou.TexY = 823;
		m_BgLayerCloudhou.SetX(20);
		m_BgLayerCloudhou.SetY(2.7f);
		// Size is texture size divided by 40: 861 / 40 = 21.525 and 109 / 40 = 2.725.
		m_BgLayerCloudhou.Width = 21.525f;
		m_BgLayerCloudhou.Height = 2.725f;
		m_LayerList.add(m_BgLayerCloudhou);
		
		// 前云层
		m_BgLayerCloudqian = new DrawPart();
		m_BgLayerCloudqian.Z = 5; 	
		m_BgLayerCloudqian.TexWidth = 802;
		m_BgLayerCloudqian.TexHeight = 78;		
		m_BgLayerCloudqian.TexX = 3;
		m_BgLayerCloudqian.TexY = 946;
		m_BgLayerCloudqian.SetX(20);
		m_BgLayerCloudqian.SetY(1.95f);
		m_BgLayerCloudqian.Width = 20.05f;
		m_BgLayerCloudqian.Height = 1.95f;
		m_LayerList.add(m_BgLayerCloudqian);
		
		// 上方倒置的后云层
		m_BgLayerCloudhou_up = new DrawPart();
		m_BgLayerCloudhou_up.Z = 10; 	
		m_BgLayerCloudhou_up.TexWidth = 861;
		m_BgLayerCloudhou_up.TexHeight = 109;
		m_BgLayerCloudhou_up.TexX = 3;
		m_BgLayerCloudhou_up.TexY = 823;
		m_BgLayerCloudhou_up.SetX(20);
		// 2.7 + 21.3 = 24, so this copy sits mirrored about y = 12, the base layer's Y, and the
		// 180 degree turn below flips the same texture rectangle upside down.
		m_BgLayerCloudhou_up.SetY(21.3f);
		m_BgLayerCloudhou_up.Width = 21.525f;
		m_BgLayerCloudhou_up.Height = 2.725f;
		m_BgLayerCloudhou_up.Rotate = GAME_Math.DegToRad(180);
		m_BgLayerCloudhou_up.SetAlpha(0.4f);
		m_LayerList.add(m_BgLayerCloudhou_up);
		
		// These offsets move all three ground layers together, so the far layer's X becomes (486 -
		// 20) / SCREEN_TIMES = 466 / SCREEN_TIMES.
		float commonX = -20;
		float commonY = -70;
				
		// 地远层
		m_BgLayerDiyuan = new DrawPart();
		m_BgLayerDiyuan.Z = 9;
		m_BgLayerDiyuan.TexWidth = 594;
		m_BgLayerDiyuan.TexHeight = 592;
		m_BgLayerDiyuan.TexX = 0;
		m_BgLayerDiyuan.TexY = 1;
		m_BgLayerDiyuan.Width = 14.85f;
		m_BgLayerDiyuan.Height = 14.8f;
		m_BgLayerDiyuan.SetX((486f + commonX) / Const.SCREEN_TIMES);
		m_BgLayerDiyuan.SetY((-3f + commonY) / Const.SCREEN_TIMES);
		// The center comes from the position just set, so SetX and SetY must come first; s_Vector
		// is shared and rewritten for each layer.
		s_Vector.x = m_BgLayerDiyuan.getX() + 0.40f;
		s_Vector.y = m_BgLayerDiyuan.getY() - 0.1f;
		m_BgLayerDiyuan.SetCenterVec(s_Vector);
		m_LayerList.add(m_BgLayerDiyuan);
		
		// 地中层
		m_BgLayerDizhong = new DrawPart();
		m_BgLayerDizhong.Z = 8;
		m_BgLayerDizhong.TexWidth = 433;
		m_BgLayerDizhong.TexHeight = 543;
		m_BgLayerDizhong.TexX = 590;
		m_BgLayerDizhong.TexY = 1;
		m_BgLayerDizhong.Width = 10.825f;
		m_BgLayerDizhong.Height = 13.6f;
		m_BgLayerDizhong.SetX((495f + commonX) / Const.SCREEN_TIMES);
		m_BgLayerDizhong.SetY((45f + commonY) / Const.SCREEN_TIMES);
		s_Vector.x = m_BgLayerDizhong.getX() - 0.05f;
		s_Vector.y = m_BgLayerDizhong.getY() - 2.50f;
		m_BgLayerDizhong.SetCenterVec(s_Vector);
		// Tilts the middle layer -25 degrees about its center once; neither Update nor Reset
		// changes it afterwards.
		m_BgLayerDizhong.RotateByCenter(GAME_Math.DegToRad(-25));
		m_LayerList.add(m_BgLayerDizhong);
		
		// 地前层
		m_BgLayerDiqian = new DrawPart();
		m_BgLayerDiqian.Z = 7;
		m_BgLayerDiqian.TexWidth = 306;
		m_BgLayerDiqian.TexHeight = 265;
		m_BgLayerDiqian.TexX = 717;
		m_BgLayerDiqian.TexY = 554;
		m_BgLayerDiqian.Width = 7.65f;
		m_BgLayerDiqian.Height = 6.625f;
		m_BgLayerDiqian.SetX((487f + commonX) / Const.SCREEN_TIMES);
		m_BgLayerDiqian.SetY((-17f + commonY) / Const.SCREEN_TIMES);
		s_Vector.x = m_BgLayerDiqian.getX() + 0.35f;
		s_Vector.y = m_BgLayerDiqian.getY() + 0.6f;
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
		// The near layer turns about its center the opposite way to the far layer, 0.01028 degrees
		// per call.
		m_BgLayerDiqian.RotateByCenter(m_BgLayerDiqian.Rotate + GAME_Math.DegToRad(0.01028f));
	}

	@Override
	public void Render(GL10 gl) {
		
		// 地面层按视口位置做视差偏移，绘制后还原
		m_BgLayerDiyuan.SetX(m_BgLayerDiyuan.getX()+GameRenderer.GetInstance().GetViewX()/5);
		// A fifth of view X offsets the ground layers for parallax; with view X at 10 they move 2
		// units, while clouds and base do not.
		m_BgLayerDiqian.SetX(m_BgLayerDiqian.getX()+GameRenderer.GetInstance().GetViewX()/5);
		m_BgLayerDizhong.SetX(m_BgLayerDizhong.getX()+GameRenderer.GetInstance().GetViewX()/5);

		// 绘制所有层
		for(int i=0; i<m_LayerList.size(); i++)
		{
			DrawPart dp = m_LayerList.get(i);
			dp.Draw();
		}
		
		// Taking the same amount back keeps the stored X at its base value between frames.
		m_BgLayerDiyuan.SetX(m_BgLayerDiyuan.getX()-GameRenderer.GetInstance().GetViewX()/5);
		m_BgLayerDiqian.SetX(m_BgLayerDiqian.getX()-GameRenderer.GetInstance().GetViewX()/5);
		m_BgLayerDizhong.SetX(m_BgLayerDizhong.getX()-GameRenderer.GetInstance().GetViewX()/5);
	}

	@Override
	public void Reset(){
		// Unlike the first stage, the angle goes back through RotateByCenter, so it is zeroed
		// about each layer's center.
		m_BgLayerDiyuan.RotateByCenter(0);
		m_BgLayerDiqian.RotateByCenter(0);
	}
}

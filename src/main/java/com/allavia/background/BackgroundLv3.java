/*
 * Builds a level background from textured layers and animates it. The constructor sets each
 * layer's texture rectangle, size, position and rotation pivot, and collects the drawn layers in
 * m_LayerList in a fixed order. SetDrawModel hands one model buffer to every listed layer. Update
 * advances four layers' rotation by a small step per call, and Reset sets those four back to zero.
 * Render moves six layers sideways by a fraction of the renderer's view X, draws the list, then
 * moves them back so the stored positions never change.
 */
package com.allavia.background;

import com.allavia.base.GAME_Math;
import com.allavia.constdata.Const;
import com.allavia.game.GameRenderer;
import com.allavia.ui.DrawPart;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class BackgroundLv3 extends Background
{
	//背景图层
	private ArrayList<DrawPart> m_LayerList = new ArrayList<DrawPart>();
	
	//本地图层
	private DrawPart m_BgLayerBase = new DrawPart();		//深渊
	private DrawPart m_BgLayerCloudhou;	//后云层
	private DrawPart m_BgLayerCloudqian;	//前云层
	private DrawPart m_BgLayerDiyuan;		//地原
	private DrawPart m_BgLayerTrain;		//车
	private DrawPart m_BgLayerDizhong;		//地中
	private DrawPart m_BgLayerDiqian;		//地前
	private DrawPart m_BgLayerFlower;		//花
	private DrawPart m_BgLayerBehind;	//圈
	private DrawPart m_BgLayerFar;	//远景
	
	public BackgroundLv3()
	{
		// The base texture is 50x50 pixels but is stretched to 20.25 by 12.25 units to fill behind
		// the other layers.
		m_BgLayerBase.Z = 11;
		m_BgLayerBase.TexWidth = 50;
		m_BgLayerBase.TexHeight = 50;
		m_BgLayerBase.TexX = 0;
		m_BgLayerBase.TexY = 227;
		m_BgLayerBase.SetX(20);
		m_BgLayerBase.SetY(12);
		m_BgLayerBase.Width = 20.25f;
		m_BgLayerBase.Height = 12.25f;
		m_LayerList.add(m_BgLayerBase);
		
		//后云层
		m_BgLayerCloudhou = new DrawPart();
		m_BgLayerCloudhou.Z = 10;
		m_BgLayerCloudhou.TexWidth = 800;
		m_BgLayerCloudhou.TexHeight = 178;
		m_BgLayerCloudhou.TexX = 0;
		m_BgLayerCloudhou.TexY = 337;
		m_BgLayerCloudhou.SetX(20);
		m_BgLayerCloudhou.SetY(10);
		m_BgLayerCloudhou.Width = 20;
		m_BgLayerCloudhou.Height = 4.45f;
		m_LayerList.add(m_BgLayerCloudhou);
		
		//前云层
		m_BgLayerCloudqian = new DrawPart();
		m_BgLayerCloudqian.Z = 5;
		m_BgLayerCloudqian.TexWidth = 800;
		m_BgLayerCloudqian.TexHeight = 89;
		m_BgLayerCloudqian.TexX = 0;
		m_BgLayerCloudqian.TexY = 526;
		m_BgLayerCloudqian.SetX(20);
		m_BgLayerCloudqian.SetY(7.5f);
		m_BgLayerCloudqian.Width = 20;
		m_BgLayerCloudqian.Height = 2.225f;
		m_LayerList.add(m_BgLayerCloudqian);
		
		// Zero offsets added to every pixel position below before it is divided by
		// Const.SCREEN_TIMES, so changing them moves the whole group of ground layers together.
		float posX = 0;
		float posY = 0;
		
		//地原
		m_BgLayerDiyuan = new DrawPart();
		m_BgLayerDiyuan.Z = 9;
		m_BgLayerDiyuan.TexWidth = 304;
		m_BgLayerDiyuan.TexHeight = 307;
		m_BgLayerDiyuan.TexX = 503;
		m_BgLayerDiyuan.TexY = 0;
		// Sizes are texture pixels divided by 40: 304/40 = 7.6 and 307/40 = 7.675; every layer
		// after the base follows the same ratio.
		m_BgLayerDiyuan.Width = 7.6f;
		m_BgLayerDiyuan.Height = 7.675f;
		m_BgLayerDiyuan.SetX((posX + 486) / Const.SCREEN_TIMES);
		m_BgLayerDiyuan.SetY((posY + 240) / Const.SCREEN_TIMES);
		// The pivot is the layer's own position, so rotating spins it in place.
		s_Vector.x = m_BgLayerDiyuan.getX();
		s_Vector.y = m_BgLayerDiyuan.getY();
		m_BgLayerDiyuan.SetCenterVec(s_Vector);
		m_LayerList.add(m_BgLayerDiyuan);
		
		//车
		m_BgLayerTrain = new DrawPart();
		m_BgLayerTrain.Z = 8;
		m_BgLayerTrain.TexWidth = 198;
		m_BgLayerTrain.TexHeight = 231;
		m_BgLayerTrain.TexX = 823;
		m_BgLayerTrain.TexY =3;
		m_BgLayerTrain.SetX((posX + 410) / Const.SCREEN_TIMES);
		m_BgLayerTrain.SetY((posY + 280) / Const.SCREEN_TIMES);
		// The train's pivot is offset by (5.6, -1.85) from its position, so its rotation swings it
		// around that point instead of spinning it in place.
		s_Vector.x = m_BgLayerTrain.getX() + 5.6f;
		s_Vector.y = m_BgLayerTrain.getY() - 1.85f;
		m_BgLayerTrain.SetCenterVec(s_Vector);
		m_BgLayerTrain.Width = 4.95f;
		m_BgLayerTrain.Height = 5.775f;
		m_LayerList.add(m_BgLayerTrain);
		
		//地中
		m_BgLayerDizhong = new DrawPart();
		m_BgLayerDizhong.Z = 7;
		m_BgLayerDizhong.TexWidth = 275;
		m_BgLayerDizhong.TexHeight = 310;
		m_BgLayerDizhong.TexX = 213;
		m_BgLayerDizhong.TexY = 0;
		m_BgLayerDizhong.Width = 6.875f;
		m_BgLayerDizhong.Height = 7.75f;
		m_BgLayerDizhong.SetX((posX + 520) / Const.SCREEN_TIMES);
		m_BgLayerDizhong.SetY((posY + 250) / Const.SCREEN_TIMES);
		// The pivot sits 2.5 units below; this layer is turned once to -25 degrees here and is
		// left alone by Update and Reset.
		s_Vector.x = m_BgLayerDizhong.getX() - 0.05f;
		s_Vector.y = m_BgLayerDizhong.getY() - 2.5f;
		m_BgLayerDizhong.SetCenterVec(s_Vector);
		m_BgLayerDizhong.RotateByCenter(GAME_Math.DegToRad(-25));
		m_LayerList.add(m_BgLayerDizhong);
		
		//地前
		m_BgLayerDiqian = new DrawPart();
		m_BgLayerDiqian.Z = 6;
		m_BgLayerDiqian.TexWidth = 190;
		m_BgLayerDiqian.TexHeight = 188;
		m_BgLayerDiqian.TexX = 0;
		m_BgLayerDiqian.TexY = 0;
		m_BgLayerDiqian.Width = 4.75f;
		m_BgLayerDiqian.Height = 4.7f;
		m_BgLayerDiqian.SetX((posX + 528) / Const.SCREEN_TIMES);
		m_BgLayerDiqian.SetY((posY + 245) / Const.SCREEN_TIMES);
		s_Vector.x = m_BgLayerDiqian.getX();
		s_Vector.y = m_BgLayerDiqian.getY();
		m_BgLayerDiqian.SetCenterVec(s_Vector);
		m_LayerList.add(m_BgLayerDiqian);
		
		//花（不加入绘制列表）
		m_BgLayerFlower = new DrawPart();
		m_BgLayerFlower.Z = 5;
		m_BgLayerFlower.TexWidth = 53;
		m_BgLayerFlower.TexHeight = 56;
		m_BgLayerFlower.TexX = 905;
		m_BgLayerFlower.TexY = 441;
		m_BgLayerFlower.Width = 1.325f;
		m_BgLayerFlower.Height = 1.4f;
		m_BgLayerFlower.SetX((posX + 613) / Const.SCREEN_TIMES);
		m_BgLayerFlower.SetY((posY + 315) / Const.SCREEN_TIMES);
		s_Vector.x = m_BgLayerFlower.getX();
		s_Vector.y = m_BgLayerFlower.getY();
		m_BgLayerFlower.SetCenterVec(s_Vector);
		
		//圈
		m_BgLayerBehind = new DrawPart();
		m_BgLayerBehind.Z = 10;
		m_BgLayerBehind.TexWidth = 136;
		m_BgLayerBehind.TexHeight = 135;
		m_BgLayerBehind.TexX = 863;
		m_BgLayerBehind.TexY = 287;
		m_BgLayerBehind.Width = 3.4f;
		m_BgLayerBehind.Height = 3.375f;
		m_BgLayerBehind.SetX((posX + 621) / Const.SCREEN_TIMES);
		m_BgLayerBehind.SetY((posY + 316) / Const.SCREEN_TIMES);
		s_Vector.x = m_BgLayerBehind.getX();
		s_Vector.y = m_BgLayerBehind.getY();
		m_BgLayerBehind.SetCenterVec(s_Vector);
		m_LayerList.add(m_BgLayerBehind);
		
		//远景
		m_BgLayerFar = new DrawPart();
		m_BgLayerFar.Z = 10;
		m_BgLayerFar.TexWidth = 187;
		m_BgLayerFar.TexHeight = 180;
		m_BgLayerFar.TexX = 1;
		m_BgLayerFar.TexY = 684;
		m_BgLayerFar.Width = 4.675f;
		m_BgLayerFar.Height = 4.5f;
		m_BgLayerFar.SetX(5);
		m_BgLayerFar.SetY(20);
		s_Vector.x = m_BgLayerFar.getX();
		s_Vector.y = m_BgLayerFar.getY();
		m_BgLayerFar.SetCenterVec(s_Vector);
		m_LayerList.add(m_BgLayerFar);
	}
	
	/**
	 * 设置模型
	 * @param buffer 模型
	 */
	@Override
	public void SetDrawModel(int buffer)
	{
		// Only listed layers receive the buffer.
		for (int i = 0; i < m_LayerList.size(); i++)
		{
			DrawPart dp = m_LayerList.get(i);
			dp.SetDrawModel(buffer);
		}
	}
	
	/**
	 * 更新
	 */
	@Override
	public void Update()
	{
		// Each call passes the current angle plus a fixed step; the train and the ring turn
		// opposite to the two ground layers, and the speed depends on how often Update is called.
		m_BgLayerDiyuan.RotateByCenter(m_BgLayerDiyuan.Rotate - GAME_Math.DegToRad(0.0278f));
		m_BgLayerTrain.RotateByCenter(m_BgLayerTrain.Rotate + GAME_Math.DegToRad(0.0528f));
		m_BgLayerDiqian.RotateByCenter(m_BgLayerDiqian.Rotate - GAME_Math.DegToRad(0.04028f));
		m_BgLayerBehind.RotateByCenter(m_BgLayerBehind.Rotate + GAME_Math.DegToRad(0.01028f));
	}
	
	/**
	 * 渲染背景
	 */
	@Override
	public void Render(GL10 gl)
	{
		// Parallax shift: nearer layers move by view X / 5, the ring by / 7 and the far scene by /
		// 10; with a view X of 10 the ground moves 2 units while the far scene moves 1.
		m_BgLayerDiyuan.SetX(m_BgLayerDiyuan.getX() + GameRenderer.GetInstance().GetViewX() / 5);
		m_BgLayerDiqian.SetX(m_BgLayerDiqian.getX() + GameRenderer.GetInstance().GetViewX() / 5);
		m_BgLayerDizhong.SetX(m_BgLayerDizhong.getX() + GameRenderer.GetInstance().GetViewX() / 5);
		m_BgLayerTrain.SetX(m_BgLayerTrain.getX() + GameRenderer.GetInstance().GetViewX() / 5);
		m_BgLayerBehind.SetX(m_BgLayerBehind.getX() + GameRenderer.GetInstance().GetViewX() / 7);
		m_BgLayerFar.SetX(m_BgLayerFar.getX() + GameRenderer.GetInstance().GetViewX() / 10);
		
		// Layers without a shift, such as the clouds and base, are drawn at their fixed positions.
		for (int i = 0; i < m_LayerList.size(); i++)
		{
			DrawPart dp = m_LayerList.get(i);
			dp.Draw();
		}
		
		// Subtracts the same amounts so the next frame starts from the base positions instead of
		// adding up shifts.
		m_BgLayerDiyuan.SetX(m_BgLayerDiyuan.getX() - GameRenderer.GetInstance().GetViewX() / 5);
		m_BgLayerDiqian.SetX(m_BgLayerDiqian.getX() - GameRenderer.GetInstance().GetViewX() / 5);
		m_BgLayerDizhong.SetX(m_BgLayerDizhong.getX() - GameRenderer.GetInstance().GetViewX() / 5);
		m_BgLayerTrain.SetX(m_BgLayerTrain.getX() - GameRenderer.GetInstance().GetViewX() / 5);
		m_BgLayerBehind.SetX(m_BgLayerBehind.getX() - GameRenderer.GetInstance().GetViewX() / 7);
		m_BgLayerFar.SetX(m_BgLayerFar.getX() - GameRenderer.GetInstance().GetViewX() / 10);
	}
	
	@Override
	public void Reset()
	{
		// Only the four layers turned by Update go back to angle 0; the middle ground keeps its
		// -25 degrees.
		m_BgLayerDiyuan.RotateByCenter(0);
		m_BgLayerTrain.RotateByCenter(0);
		m_BgLayerDiqian.RotateByCenter(0);
		m_BgLayerBehind.RotateByCenter(0);
	}
}

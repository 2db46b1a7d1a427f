/*
 * Draws a level-select button that layers three star icons, a two-digit level number and an
 * optional lock icon over the base Button. Callers set the level with SetStage and the earned
 * stars with SetStageStar, and SetIsLockBuy decides whether Draw shows the lock in place of the
 * digits. SetVectorZ, SetDrawModel, SetScale and SetPosition pass each change on to the child
 * parts so they stay layered and placed with the button. These methods touch the lock part only
 * while a lock flag is set, because that part is created only in SetIsLockBuy(true).
 */
package com.allavia.ui;

import com.badlogic.gdx.math.Vector2;
import com.kiddgame.poppingfluffylitex.R;
import com.allavia.constdata.Const;
import com.allavia.constdata.ConstTex;

public class StageButton extends Button {
	private DrawPart[] m_Stars = new DrawPart[3];// 小星
	private UINumber m_NumPic0; 								// 关卡数 右位
	private UINumber m_NumPic00; 							// 关卡数 左位
	private int m_Stage; 											// 关卡号
	private int m_StarNum; 										// 星数
	private DrawPart m_LockPic;								// 锁
	/**
	 * While either lock flag is true, Draw shows m_LockPic instead of the digits, so m_LockPic
	 * must already be non-null.
	 */
	private boolean m_IsLockBuy;								// 锁
	private boolean m_IsLockRate;								// 锁
	
	/**
	 * Places every part at the inherited m_Pos and stacks the stars at Z - 2, below the digits at
	 * Z - 1; the digits stay hidden until SetStage runs.
	 */
	public StageButton() {
		// 星
		m_Stars[0] = new DrawPart( m_Pos.x - 10, m_Pos.y, 14, 14, ConstTex.UI_STAGE_STAROFF_X, ConstTex.UI_STAGE_STAROFF_Y, ConstTex.UI_STAGE_STAROFF_W, ConstTex.UI_STAGE_STAROFF_H);
		m_Stars[0].Z = Z - 2;
		m_Stars[1] = new DrawPart( m_Pos.x, m_Pos.y, 14, 14, ConstTex.UI_STAGE_STAROFF_X, ConstTex.UI_STAGE_STAROFF_Y, ConstTex.UI_STAGE_STAROFF_W, ConstTex.UI_STAGE_STAROFF_H);
		m_Stars[1].Z = Z - 2;
		m_Stars[2] = new DrawPart( m_Pos.x + 10, m_Pos.y, 14, 14, ConstTex.UI_STAGE_STAROFF_X, ConstTex.UI_STAGE_STAROFF_Y, ConstTex.UI_STAGE_STAROFF_W, ConstTex.UI_STAGE_STAROFF_H);
		m_Stars[2].Z = Z - 2;
		
		// 数字
		m_NumPic0 = new UINumber( m_Pos.x, m_Pos.y);
		m_NumPic0.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_MENU);
		m_NumPic0.SetVisible(false);
		m_NumPic0.Z = Z - 1;
		m_NumPic00 = new UINumber( m_Pos.x, m_Pos.y);
		m_NumPic00.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_MENU);
		m_NumPic00.SetVisible(false);
		m_NumPic00.Z = Z - 1;
		
		// 解锁的东西
		m_IsLockBuy = false;
		m_IsLockRate = false;
	}
		
	/**
	 * Offsets the children from (fx, fy): the stars are 20 apart and 25 below, and the tens and
	 * ones digits are 9 left and 9 right and 8 above. The stars sit at Z - 1 here, unlike the
	 * no-argument constructor and SetVectorZ, which use Z - 2.
	 */
	public StageButton( float fx, float fy, float w, float h, float tx, float ty, float tw, float th) {
		super(fx, fy, w, h, tx, ty, tw, th);
		
		// 星
		m_Stars[0] = new DrawPart( fx - 20, fy - 25, 11.2f, 11.2f, ConstTex.UI_STAGE_STAROFF_X, ConstTex.UI_STAGE_STAROFF_Y, ConstTex.UI_STAGE_STAROFF_W, ConstTex.UI_STAGE_STAROFF_H);
		m_Stars[0].Z = Z - 1;
		m_Stars[1] = new DrawPart( fx, fy - 25, 11.2f, 11.2f, ConstTex.UI_STAGE_STAROFF_X, ConstTex.UI_STAGE_STAROFF_Y, ConstTex.UI_STAGE_STAROFF_W, ConstTex.UI_STAGE_STAROFF_H);
		m_Stars[1].Z = Z - 1;
		m_Stars[2] = new DrawPart( fx + 20, fy - 25, 11.2f, 11.2f, ConstTex.UI_STAGE_STAROFF_X, ConstTex.UI_STAGE_STAROFF_Y, ConstTex.UI_STAGE_STAROFF_W, ConstTex.UI_STAGE_STAROFF_H);
		m_Stars[2].Z = Z - 1;
		
		// 数字
		m_NumPic0 = new UINumber( fx + 9, fy + 8);
		m_NumPic0.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_MENU);
		m_NumPic0.SetVisible(false);
		// Shrinks the digit to 80% of the default Width and Height that UINumber sets.
		m_NumPic0.Width *= 0.8f;m_NumPic0.Height *= 0.8f;
		m_NumPic0.Z = Z - 1;
		m_NumPic00 = new UINumber( fx - 9, fy + 8);
		m_NumPic00.SetNumStyle(UINumber._UINUMBER_STYLE_.UINUMBER_STYLE_MENU);
		m_NumPic00.SetVisible(false);
		m_NumPic00.Width *= 0.8f;m_NumPic00.Height *= 0.8f;
		m_NumPic00.Z = Z - 1;
		
		// 解锁的东西
		m_IsLockBuy = false;
		m_IsLockRate = false;
	}
	
	/**
	 * A lock part is built only when isBuy is true, offset by (7, 5) from m_Pos scaled by
	 * Const.SCREEN_TIMES. Passing false keeps any earlier lock part but stops it being drawn
	 * unless m_IsLockRate is set.
	 */
	public void SetIsLockBuy(boolean isBuy) {
		m_IsLockBuy = isBuy;
		if(m_IsLockBuy) {
			// 锁
			m_LockPic = new DrawPart( m_Pos.x * Const.SCREEN_TIMES + 7, m_Pos.y * Const.SCREEN_TIMES + 5, 30.8f, 28, ConstTex.UI_MENU_BUYCAR_X, ConstTex.UI_MENU_BUYCAR_Y,  ConstTex.UI_MENU_BUYCAR_W, ConstTex.UI_MENU_BUYCAR_H);
			m_LockPic.Z = Z - 1;
			m_LockPic.SetDrawModel(R.drawable.font);
		}
	}
	
	// 看当前关卡有几颗星
	public void SetStageStar( int starCounter) {
		m_StarNum = starCounter;
		// 星数为负时隐藏星
		if ( m_StarNum < 0 ) {
			for( int i = 0; i < m_Stars.length; i++) { 
				m_Stars[i].SetVisible(false);
			}
		}
		else {
			for( int i = 0; i < m_Stars.length; i++) { 
				m_Stars[i].SetVisible(true);
			}
		}

		// 先全部关闭，再点亮已得的星
		for( int i = 0; i < m_Stars.length; i++) { 
			SetStar( m_Stars[i], false);
		}
		// starCounter above 3 would index past m_Stars, so callers must keep it in 0..3; for
		// example 2 lights stars 0 and 1 and leaves star 2 off.
		for( int i = 0; i < m_StarNum; i++) {
			SetStar( m_Stars[i], true);
		}
	}
	
	public void SetVectorZ( int z) {
		Z = z;
		for( int i = 0; i < m_Stars.length; i++) { 
			m_Stars[i].Z = Z - 2;
		}
		m_NumPic0.Z = Z - 1;
		m_NumPic00.Z = Z - 1;
		// m_LockPic is null until SetIsLockBuy(true), so it is only touched while a lock flag is
		// set.
		if( m_IsLockBuy || m_IsLockRate ) {
			m_LockPic.Z = Z - 1;
		}
	}
	
	/*
	 * 星的样式
	 */
	public void SetStar( DrawPart star, boolean isOn){
		// 某个样式的星
		// 开启
		int tx, ty, w0, h0;
		// Only the texture source rectangle changes: both states use the same 29 by 28 size and
		// differ only in origin.
		if( isOn) {
			tx = 970; ty = 3; w0 = 29; h0 = 28;
		}
		else {
			tx = 980; ty = 45; w0 = 29; h0 = 28;
		}
		
		star.TexWidth = w0;
		star.TexHeight = h0;
		star.TexX = tx;
		star.TexY = ty;
	}
	
	/*
	 * 更新关卡样式
	 */
	public void SetStage( int stage) {
		m_Stage = stage;
		
		// 个位与十位
		int num0 = m_Stage % 10;
		int num1 = m_Stage / 10;

		// 换样式
		m_NumPic0.ChangeNum( num0);
		m_NumPic00.ChangeNum( num1);

		// 显示 关卡数字
		m_NumPic0.SetVisible(true);
		m_NumPic00.SetVisible(true);
	}
	
	/*
	 * 得到对应关卡号
	 */
	public int GetStageNum() {
		return m_Stage;
	}
	
	@Override
	public void SetDrawModel( int model) {
		// The lock part is left out here; SetIsLockBuy gives it its own draw model.
		super.SetDrawModel( model);
		for( int i = 0; i < m_Stars.length; i++) {
			m_Stars[i].SetDrawModel(model);
		}
		m_NumPic0.SetDrawModel( model);
		m_NumPic00.SetDrawModel( model);
	}
	
	@Override
	public void Draw() {
		super.Draw();
		for( int i = 0; i < m_Stars.length; i++) {
			m_Stars[i].Draw();
		}
		if( m_IsLockBuy || m_IsLockRate ) {
			m_LockPic.Draw();
		}
		else {
			m_NumPic0.Draw();
			m_NumPic00.Draw();
		}
	}
	
	@Override
	public void SetScale( Vector2 scale) {
		// Stores the scale directly instead of calling super.SetScale, then hands the same vector
		// to every child.
		ScaleX = scale.x;
		ScaleY = scale.y;
		for( int i = 0; i< m_Stars.length; i++) {
			m_Stars[i].SetScale(scale);
		}
		m_NumPic0.SetScale(scale);
		m_NumPic00.SetScale(scale);
		if( m_IsLockBuy || m_IsLockRate ) {
			m_LockPic.SetScale(scale);
		}
	}
	
	@Override
	public void SetPosition( Vector2 pos) {
		super.SetPosition( pos);
		for( int i = 0; i < m_Stars.length; i++) {
			m_Stars[i].SetPosition( pos);
		}
		m_NumPic0.SetPosition( pos);
		m_NumPic00.SetPosition( pos);
		if( m_IsLockBuy || m_IsLockRate ) {
			m_LockPic.SetPosition( pos);
		}
	}
	
}

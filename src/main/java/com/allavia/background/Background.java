package com.allavia.background;

import com.badlogic.gdx.math.Vector2;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base class whose methods all do nothing, so a level overrides only what it uses. s_Vector is
 * static and shared by every instance of every subclass.
 */
public class Background {

	// 计算旋转中心时使用的临时向量
	protected static  Vector2 s_Vector = new Vector2();;
	
	/**
	 * @brief 初始化背景类
	 * @para stage 背景层次 
	 */
	public void init(int stage)
	{
		
	}
	
	/**
	 * @brief 设置背景层颜色
	 */
	public void SetColor(float red, float green, float blue, float alpha)
	{
		
	}
	
	/**
	 * @brief 渲染背景
	 * @param gl
	 */
	public void Render(GL10 gl)
	{
	}
	
	/**
	 * @brief 更新
	 */
	public void Update()
	{
		
	}
	
	/**
	 * @brief 重置所有的层
	 */
	public void Reset()
	{
		
	}
	
	/**
	 * @brief 设置渲染模式
	 * @param modelId
	 */
	public void SetDrawModel(int modelId) {
	}
    
}

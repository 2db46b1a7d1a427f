/*
 * Keeps one shared registry of textured sprites in two lists, circle and rect. Each list is kept
 * in ascending layer order and keyed by texture resource id, so a resource is created only once.
 * Rect models can be queued so that LoadTexturePerFrame loads at most one texture per call. Each
 * frame, Render flattens every sprite's render instances into three parallel lists, sorts them by
 * Z from high to low, and draws them in three viewport passes. The instance captures the
 * renderer's Context and GL10 when it is built, so GetInstance after Finish picks up the current
 * ones.
 */
package com.allavia.system;

import android.content.Context;

import com.allavia.constdata.Const;
import com.allavia.game.GameRenderer;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class SpriteManager{
	static public SpriteManager s_SpriteManager = null;
	/**
	 * Per-frame scratch lists rebuilt by Render, kept at matching positions: the Z value, the
	 * owning sprite, and the instance index passed to Sprite.Render.
	 */
	ArrayList<Integer> m_TexPosList = new ArrayList<Integer>();
	ArrayList<Integer> m_TexIdList = new ArrayList<Integer>();
	ArrayList<Sprite> m_ModelList = new ArrayList<Sprite>();

	/**
	 * 等待加载纹理的矩形模型列表
	 */
	ArrayList<Sprite> m_PreModeRectlList = new ArrayList<Sprite>();


	static public SpriteManager GetInstance()
	{
		return s_SpriteManager == null ? s_SpriteManager = new SpriteManager() : s_SpriteManager;
	}
	static public void  Finish()
	{
		s_SpriteManager = null;
	}

	private ArrayList<Sprite> m_ModelRectList = new ArrayList<Sprite>();
	private ArrayList<Sprite> m_ModelCircleList = new ArrayList<Sprite>();
	private Context m_Context ;
	private GL10 m_Gl10;

	/**
	 * Context and GL10 are read once here, and every later load and reload uses these stored
	 * values, so the renderer must already hold them when the first instance is built.
	 */
	public SpriteManager()	{
		m_Context =  GameRenderer.GetInstance().getContext();
		m_Gl10 =  GameRenderer.GetInstance().GetGL10();
	}
	/**
	 * Does nothing if a circle model already has this texture id, so a duplicate call's layer is
	 * ignored. Otherwise the texture is loaded at once and the sprite goes before the first entry
	 * whose layer is at least its own; for layers [1, 3, 3, 5] and new layer 3, the index stops at
	 * 1.
	 */
	public void CreateCircleModel(int resource,int layer) {
		Sprite newModel = null;
		boolean isFind = false;
		for (int i = 0; i < m_ModelCircleList.size();i++)	{
			newModel = m_ModelCircleList.get(i);
			if (newModel.GetTexId() == resource)
			{
				isFind = true;
				break;
			}
		}
		if (!isFind)
		{
			newModel = new Sprite(2);
			newModel.loadTexture(m_Gl10, m_Context,resource);
			newModel.SetLayer(layer);
			int index = 0;
			for (int i = 0; i < m_ModelCircleList.size(); i++){
				Sprite preModel = m_ModelCircleList.get(i);
				if (newModel.GetLayerNum() <= preModel.GetLayerNum()){
					break;
				}
				index++;
			}
			m_ModelCircleList.add(index,newModel);
		}		
	}

	/**
	 * Same lookup and layer-ordered insert as CreateCircleModel, on the rect list, also recording
	 * isStatic for DeleteAllModel.
	 */
	public void CreateRectModel(int resource,int layer ,boolean isStatic){
		Sprite newModel = null;
		boolean isFind = false;
		for (int i = 0; i < m_ModelRectList.size();i++){
			newModel = m_ModelRectList.get(i);
			if (newModel.GetTexId() == resource){
				isFind = true;
				break;
			}
		}
		if (!isFind){
			newModel = new Sprite(1);
			newModel.loadTexture(m_Gl10, m_Context,resource);
			newModel.SetLayer(layer);
			int index = 0;
			for(int i = 0 ; i < m_ModelRectList.size(); i++)
			{
				Sprite preModel = m_ModelRectList.get(i);
				if (newModel.GetLayerNum() <= preModel.GetLayerNum()) {
					break;
				}
				index++;
			}
			newModel.m_IsStatic = isStatic;
			m_ModelRectList.add(index,newModel);
		}		
	}

	/**
	 * 创建矩形模型但不立即加载纹理，纹理留待 LoadTexturePerFrame 中逐帧加载。
	 */
	public void CreateRectModelPerFrame(int resource, int layer, boolean isStatic) {
		Sprite newModel = null;
		boolean isFind = false;
		for (int i = 0; i < m_ModelRectList.size(); i++){
			newModel = m_ModelRectList.get(i);
			if (newModel.GetTexId() == resource){
				isFind = true;
				break;
			}
		}
		if (!isFind) {
			newModel = new Sprite(1);
			newModel.SetLayer(layer);
			// Only the id is stored, so GetRectModel and the duplicate check find the sprite
			// before its texture exists; LoadTexturePerFrame later loads from this id.
			newModel.SetTexId(resource);
			
			int index = 0;
			for (int i = 0; i < m_ModelRectList.size(); i++){
				Sprite preModel = m_ModelRectList.get(i);
				if (newModel.GetLayerNum() <= preModel.GetLayerNum()) {
					break;
				}
				index++;
			}
			newModel.m_IsStatic = isStatic;
			m_ModelRectList.add(index, newModel);
			m_PreModeRectlList.add(newModel);
		}
	}

	/** 每帧加载纹理 */
	public void LoadTexturePerFrame() {
		// Entries that already have a texture are dropped and the scan stays at the same index;
		// the first entry without one is loaded, dropped, and ends the call. A queue of [loaded,
		// unloaded, unloaded] is left with one entry.
		for (int i = 0; i < m_PreModeRectlList.size(); i++) {
			Sprite model = m_PreModeRectlList.get(i);
			if (!model.IsHasTexture()) {
				model.loadTexture(m_Gl10, m_Context, model.GetTexId());
				m_PreModeRectlList.remove(i);
				break;
			}
			else {
				m_PreModeRectlList.remove(i);
				i--;
			}
		}
	}
	
	/**
	 * Removes every matching rect model, freeing its buffer; the index advances only when nothing
	 * is removed, so the shifted next entry is not skipped.
	 */
	public void DeleteRectModel(int resource) {
		Sprite model = null;
		for (int i = 0; i < m_ModelRectList.size();){
			model = m_ModelRectList.get(i);
			if (model.GetTexId() == resource){
				model.DeleteTextureBuffer();
				m_ModelRectList.remove(i);
				// A texture still waiting for LoadTexturePerFrame is not loaded any more.
				m_PreModeRectlList.remove(model);
			}
			else{
				i++;
			}
		}		
	}
	public void DeleteCircleModel(int resource){
		Sprite model = null;
		for (int i = 0; i < m_ModelCircleList.size();)
		{
			model = m_ModelCircleList.get(i);
			if (model.GetTexId() == resource){
				model.DeleteTextureBuffer();
				m_ModelCircleList.remove(i);
			}
			else
				i++;
		}		
	}
	public void ReLoadTexture(){
		Sprite model = null;
		for (int i = 0; i < m_ModelCircleList.size(); i++)	{
			model  = m_ModelCircleList.get(i);
			model.ReLoadTexture(m_Gl10, m_Context);
		}
		

		for (int i = 0; i < m_ModelRectList.size(); i++) {
			model  = m_ModelRectList.get(i);
			model.ReLoadTexture(m_Gl10, m_Context);
		}		
	}
	
	/**
	 * Frees every circle model, but only the rect models whose m_IsStatic is false; static ones
	 * stay registered with their textures until DeleteRectModel removes them.
	 */
	public void DeleteAllModel() {
		Sprite model = null;
		for (int i = 0; i < m_ModelCircleList.size();)	{
			model  = m_ModelCircleList.get(i);
			model.DeleteTextureBuffer();
			m_ModelCircleList.remove(i);
		}
		m_ModelCircleList.clear();
		for (int i = 0; i < m_ModelRectList.size();)	{
			model = m_ModelRectList.get(i);
			if (!model.m_IsStatic) {
				model.DeleteTextureBuffer();
				m_ModelRectList.remove(i);
				m_PreModeRectlList.remove(model);
			}
			else {
				i++;
			}
		}
	}
	
	/**
	 * Returns the first match or null; a model made by CreateRectModelPerFrame is returned even
	 * before its texture is loaded.
	 */
	public Sprite GetRectModel(int resource)
	{
		Sprite model = null;
		for (int i = 0; i < m_ModelRectList.size(); i++)
		{
			model = m_ModelRectList.get(i);
			if (model.GetTexId() == resource)
			{
				return model;
			}
		}	
		return null;	
	}

	public Sprite GetCircleModel(int resource)
	{
		Sprite model = null;
		for (int i = 0; i < m_ModelCircleList.size(); i++)
		{
			model = m_ModelCircleList.get(i);
			if (model.GetTexId() == resource)
			{
				return model;
			}
		}		
		return null;
	}

	/**
	 * One entry is added per render instance: circle models first, then rect models, each in layer
	 * order.
	 */
	public void Render(GL10 gl)	{
		m_TexPosList.clear();
		m_TexIdList.clear();
		m_ModelList.clear();
		for (int i = 0; i < m_ModelCircleList.size();i++) {
			Sprite model = m_ModelCircleList.get(i);
			
			for (int counter = 0; counter < model.GetRenderCounter(); counter++) {
				m_TexPosList.add(model.PosZs[counter]);
				m_ModelList.add(model);
				m_TexIdList.add(counter);
			}
		}
		
		for (int i = 0; i < m_ModelRectList.size();i++) {
			Sprite model = m_ModelRectList.get(i);
			for (int counter = 0;counter < model.GetRenderCounter();counter++){
				m_TexPosList.add(model.PosZs[counter]);
				m_ModelList.add(model);
				m_TexIdList.add(counter);
			}
		}
		
		// Bubble sort into descending Z. It swaps only on strict less-than, so entries with equal
		// Z keep their list order, and it stops after a pass with no swap. With zero or one entry,
		// EndInt is below 1 and the loop is skipped.
		int StartInt = 0;
		int EndInt = m_TexPosList.size() - 1;
		boolean Sorted = false;	
		
		// 按 Z 值从大到小冒泡排序
		for (int i = StartInt; i < EndInt; i++){
			Sorted = false;
			for (int j = EndInt - 1; j >= i; j--){
				if (m_TexPosList.get(j) < m_TexPosList.get(j + 1)){
					Sorted = true;
					int Temp = m_TexPosList.get(j+1);
					m_TexPosList.set(j+1,m_TexPosList.get(j));
					m_TexPosList.set(j,Temp);
					Sprite ProsTemp = m_ModelList.get(j + 1);
					m_ModelList.set(j+1,m_ModelList.get(j));
					
					m_ModelList.set(j,ProsTemp);
					Temp = m_TexIdList.get(j+1);
					m_TexIdList.set(j+1,m_TexIdList.get(j));
					m_TexIdList.set(j, Temp);
				}
			}
			if (!Sorted)
			break;
		}
		
		// Index carries across the three passes, so each entry is drawn once, in the first pass
		// whose range it falls in.
		int Index = 0;
		//画界面 
		gl.glViewport(0, 0, (int) GameRenderer.GetInstance().m_ViewWidth, (int) GameRenderer.GetInstance().m_ViewHeight);
		// First pass: Z above 0, in the viewport at the origin.
		for (; Index < m_TexPosList.size(); Index++){
			if (m_TexPosList.get(Index) <= 0){
				break;
			}
			// InitRender runs only when the sprite differs from the one drawn just before, so
			// consecutive instances of one sprite share a single setup.
			if (Index == 0) {
				m_ModelList.get(Index).InitRender(gl);
				m_ModelList.get(Index).Render(gl,m_TexIdList.get(Index));
			}
			else {
				if (m_ModelList.get(Index) != m_ModelList.get(Index - 1))
					m_ModelList.get(Index).InitRender(gl);
				m_ModelList.get(Index).Render(gl, m_TexIdList.get(Index));
			}		
		}

		// Second pass: Z in (-100, 0], in a viewport shifted by the renderer's view position.
		// Sorted Z [5, 3, -50, -100] draws 5 and 3 in the first pass, -50 here, and -100 in the
		// last.
		gl.glViewport((int) (GameRenderer.GetInstance().GetViewX() * Const.SCREEN_TIMES * Const.GL_CAMERADRAWX_TIMES),
				(int) (GameRenderer.GetInstance().GetViewY() * Const.SCREEN_TIMES),
				(int) GameRenderer.GetInstance().m_ViewWidth,
				(int) GameRenderer.GetInstance().m_ViewHeight);
		for (; Index < m_TexPosList.size(); Index++) {
			if (m_TexPosList.get(Index) <= -100){
				break;
			}
			if (Index == 0) {
				m_ModelList.get(Index).InitRender(gl);
				m_ModelList.get(Index).Render(gl,m_TexIdList.get(Index));
			}
			else {
				if (m_ModelList.get(Index) != m_ModelList.get(Index - 1))
					m_ModelList.get(Index).InitRender(gl);
				m_ModelList.get(Index).Render(gl,m_TexIdList.get(Index));
			}
		}
		
		// Last pass: everything left, with Z at or below -100, back in the origin viewport.
		gl.glViewport(0, 0, (int) GameRenderer.GetInstance().m_ViewWidth, (int) GameRenderer.GetInstance().m_ViewHeight);
		for (; Index < m_TexPosList.size(); Index++) {
			if (Index == 0) {
				m_ModelList.get(Index).InitRender(gl);
				m_ModelList.get(Index).Render(gl, m_TexIdList.get(Index));
			}
			else
			{
				if (m_ModelList.get(Index) != m_ModelList.get(Index - 1))
					m_ModelList.get(Index).InitRender(gl);
				m_ModelList.get(Index).Render(gl,m_TexIdList.get(Index));
			}				
		}
		gl.glDisable(GL10.GL_TEXTURE_2D);
		//请理形状数据
		for (int i = 0; i < m_ModelCircleList.size(); i++){
			Sprite model = m_ModelCircleList.get(i);
			model.FinishRender();					
		}

		for (int i = 0; i < m_ModelRectList.size(); i++){
			Sprite model = m_ModelRectList.get(i);
			model.FinishRender();					
		}		

	}

	/** 由于每帧加载纹理的优化，需要等待纹理加载的模型数量 */
	public int GetWillLoadTextureCounter() {
		// Includes entries that already have a texture, until a LoadTexturePerFrame call drops
		// them.
		return m_PreModeRectlList.size();
	}
	
}

/*
 * Drives an object's drawing from a GameAnim fetched by id. SetAnim picks the animation and resets
 * m_LocalTime, Update advances that time on each call, and the texture rectangle, size, local
 * offset, angle and color are all sampled at the current time. Draw, the getters and IsAnimOver
 * read m_Anim without a null check, so SetAnim must succeed first.
 */
package com.allavia.objectdata;

import com.badlogic.gdx.math.Vector2;
import com.allavia.base.GAME_Color;
import com.allavia.system.GameAnim;
import com.allavia.system.GameAnimManager;
import com.allavia.system.Sprite;

public class ObjectDataWithAnim extends ObjectData {
    /*!
    @brief アニメーションのインターフェースになるデータ
     */

    protected GameAnim m_Anim;
    protected GAME_Color m_DrawColor = new GAME_Color();

    protected int m_LocalTime = 0;

    protected boolean m_IsAnimLoop = true;

    public ObjectDataWithAnim(){

    }

    public ObjectDataWithAnim(int _objectId) {
        super(_objectId);
    }

    //アニメーションの設定(同じものがあれば処理しない：有効/無効を返す)
    public boolean SetAnim(int _animId){
        // Always resets m_LocalTime to 0, even when the id maps to the current animation or to
        // nothing. Returns true only when m_Anim is replaced by a different, non-null animation.
        boolean CreateAnim = false;

        m_LocalTime = 0;
        GameAnim Anim = GameAnimManager.GetInstance().GetAnimData(_animId);
        //違うアニメーションをセットする場合のみ
        if(Anim!=null&& m_Anim!=Anim){
            CreateAnim = true;
            m_Anim = Anim;
        }
        return CreateAnim;
    }

    //ループ設定
    public void SetLoop(boolean _loop){
        m_IsAnimLoop = _loop;
    }

    //アニメーション終了か
    public boolean IsAnimOver() {
        return m_Anim.IsOver(m_LocalTime);
    }

    //更新
    public void Update(){
        if(m_Anim!=null) {
            // GameAnim.Update receives the loop flag and returns the new local time.
            m_LocalTime = m_Anim.Update(m_LocalTime,m_IsAnimLoop);
        }
    }

    /*
		アニメーションの再生
	 */
    public void Replay(){
        m_LocalTime = 0;
    }

    //自分のテクスチャ座標取得
    public Vector2 GetTexPos() {
        return m_Anim.GetPos(m_LocalTime);
    }

    //テクスチャサイズ取得
    public Vector2 GetTextureSize() {
        return m_Anim.GetSize(m_LocalTime);
    }

    //描画処理
    public void Draw(Sprite _sprite){
        if( m_Visible ){
            _sprite.draw(Pos.x + m_PlusVec.x + GetLocalPosX(),Pos.y + m_PlusVec.y + GetLocalPosY(),
                    0.0f,
                    GetDrawAngle(),
                    GetDrawWidth()*2.0f , GetDrawHeight()*2.0f,
                    this);
        }
    }


    //色取得
    @Override
    public GAME_Color GetColor() {
        // Multiplies the frame color by the SetColor tint channel by channel, for example alpha
        // 0.5 × 0.8 = 0.4. The result goes into m_DrawColor, which is reused and overwritten on
        // each call.
        GAME_Color col = m_Anim.GetColor(m_LocalTime);
        m_DrawColor.mAlpha = col.mAlpha * mColor.mAlpha;
        m_DrawColor.mRed = col.mRed * mColor.mRed;
        m_DrawColor.mBlue = col.mBlue * mColor.mBlue;
        m_DrawColor.mGreen = col.mGreen * mColor.mGreen;
        return m_DrawColor;
    }

    //描画サイズ取得
    public float GetDrawWidth() {
        // With Size.x 0.02, Scale 1, animation scale 1.5 and frame width 50, the result is 0.02 ×
        // 1.5 × 50 = 1.5, which Draw then doubles.
        return Size.x * Scale  * m_Anim.GetScale(m_LocalTime).x * m_Anim.GetSize(m_LocalTime).x;
    }

    //描画サイズ取得
    public float GetDrawHeight() {
        return Size.y * Scale  * m_Anim.GetScale(m_LocalTime).y * m_Anim.GetSize(m_LocalTime).y;
    }

    //描画位置の計算
    public float GetLocalPosX() {
        // The offset is scaled like the draw size, except that the frame size does not enter it.
        return Size.x * Scale  * m_Anim.GetLocalPos(m_LocalTime).x * m_Anim.GetScale(m_LocalTime).x;
    }

    //描画位置の計算
    public float GetLocalPosY() {
        return Size.y * Scale  * m_Anim.GetLocalPos(m_LocalTime).y * m_Anim.GetScale(m_LocalTime).y;
    }

    public float GetDrawAngle() {
        return Angle +  m_Anim.GetAngle(m_LocalTime);
    }
}

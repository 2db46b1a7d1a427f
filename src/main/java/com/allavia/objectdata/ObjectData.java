/*
 * Holds the per-object data of a game object: shape values for the physics side, texture rectangle
 * and draw size, color, visibility and position. The id constructor fills these from a table keyed
 * by object id. It then divides every length by Const.SCREEN_TIMES, so later code such as SetScale
 * works on values that are already converted. Draw and GetDrawPos add m_PlusVec to Pos, and the
 * draw size is Size times Scale, doubled when passed to the sprite. Many methods are empty or
 * return fixed answers, and subclasses such as ObjectDataWithAnim replace some of them.
 */
package com.allavia.objectdata;

import com.badlogic.gdx.math.Vector2;
import com.allavia.base.GAME_Color;
import com.allavia.constdata.Const;
import com.allavia.constdata.ConstAnim;
import com.allavia.constdata.ConstStyle;
import com.allavia.system.PolygonData;
import com.allavia.system.SoundManager;
import com.allavia.system.Sprite;

import java.util.ArrayList;

public class ObjectData {
    /*!
    @brief オブジェクトのインターフェースになるデータ
     */

    //!オブジェクトID
    protected int m_ObjectId;

    //本体画像情報
    //! テクスチャ座標
    public Vector2 TexPos = new Vector2();
    //! 描画サイズ
    public Vector2 Size = new Vector2(0.0f, 0.0f);
    //! テクスチャの描画サイズ
    public Vector2 TexSize = new Vector2();

    //!物理オブジェクトの関連情報
    public ArrayList<PolygonData> polygonArray;
    //!半分の幅
    public float HalfWidth;
    //!半分の高さ
    public float HalfHeight;
    //!半径
    public float Radius;
    //!摩擦
    public float Friction;
    //!密度
    public float Density;
    //!反発
    public float Restitution;
    //!角度
    public float Angle;
    //!スタイル
    public int objectStyle;


    //オブジェクトパラム
    //スペシャルパラム1
    public float SpecialParam1;
    //スペシャルパラム2
    public float SpecialParam2;
    //スペシャルパラム3
    public float SpecialParam3;
    //!Z座標
    public int PosZ = 0;
    //!前のX座標
    public float PrevX;
    //!前のY座標
    public float PrevY;


    //!テクスチャカラー
    protected GAME_Color mColor = new GAME_Color(1.0f, 1.0f, 1.0f, 1.0f);
    //!位置
    public Vector2 Pos = new Vector2();

    /// 直前フレームの移動ベクトル
    protected Vector2 m_PreVec = new Vector2();
    ///別のオブジェクトに押し出される前のベクトル
    protected Vector2 m_VecBeforeCol = new Vector2();
    //!フラッフィーのアニメID
    public int FluffyAnimID;
    //!名前ID
    public int NameId;
    //!拡大率
    public float Scale = 1.0f;
    ///ベクトルを使う
    private boolean m_UsePreVec = false;
    //!使用有無
    public boolean Activity = true;
    //!プラスベクトル
    protected Vector2 m_PlusVec = new Vector2(0.0f, 0.0f);

    //クリエイトサイズ
    protected float m_CreateSize;

    //!SE番号
    protected int m_SeId = -1;

    //作業用の静的ベクトル
    protected static Vector2 s_Vector = new Vector2();

    //!見えるか
    protected boolean m_Visible = true;

    /**
     * Leaves every field at its initializer: Pos at (0,0), m_ObjectId 0, no polygonArray and no
     * pixel conversion, unlike the id constructor.
     */
    public ObjectData() {
    }

    /**
     * Fills the object from m_ObjectId in three steps. It resets the vectors and color, sets
     * shape, physics and texture values for the id, then converts lengths once by dividing by
     * Const.SCREEN_TIMES. Ids with no case set nothing in the switch and keep the field defaults.
     */
    public ObjectData(int _objectId) {
        m_ObjectId = _objectId;

        // Pos starts at (-100, -100) until SetPosAndAngle writes a real position.
        Pos = new Vector2(-100.0f, -100.0f);

        m_PlusVec = new Vector2(0.0f, 0.0f);

        m_PreVec = new Vector2();
        m_VecBeforeCol = new Vector2();

        m_UsePreVec = false;

        Size = new Vector2(0.0f, 0.0f);
        TexSize = new Vector2();

        mColor = new GAME_Color(1.0f, 1.0f, 1.0f, 1.0f);

        FluffyAnimID = 0;

        // objectStyle: 1=箱 2=円 3=複合
        switch (m_ObjectId) {

            // The limit is a wide, hidden, inactive box with half extents 2000 by 80 before
            // conversion. Size stays (0,0), so its draw size is zero as well.
            case Const.LIMIT:
                NameId = ConstStyle.STYLE_LIMIT;
                objectStyle = Const.RECT;
                HalfWidth = 2000.0f;
                HalfHeight = 80.0f;
                Angle = 0.0f;
                Density = 0.0f;
                Friction = 300.0f;
                Restitution = 0.0f;
                FluffyAnimID = ConstAnim.FLUFFY_ANIM_LIMIT;
                Activity = false;

                m_Visible = false;	//見せない

                break;
            // The basket is built from three rectangles. The floor has half size 15 by 2 at LocalY
            // -18, and two thin walls of half size 2 by 10 sit at LocalX -26 and 30, tilted by 23
            // and -11. All parts have Density 0, Friction 1 and Restitution 0.2.
            case Const.BASKET:
                NameId = ConstStyle.STYLE_BASKET;
                objectStyle = Const.MULTI_SHAPE;

                {

                    polygonArray = new ArrayList<PolygonData>();

                    PolygonData polygonData;

                    polygonData = new PolygonData();
                    polygonData.PolygonStyle = Const.RECT;
                    polygonData.Density = 0.0f;
                    polygonData.Friction = 1.0f;
                    polygonData.Restitution = 0.2f;
                    polygonData.HalfWidth = 15.0f;
                    polygonData.HalfHeight = 2.0f;
                    polygonData.Angle = 0.0f;
                    polygonData.LocalX = 0.0f;
                    polygonData.LocalY = -18.0f;
                    polygonArray.add(polygonData);

                    polygonData = new PolygonData();
                    polygonData.PolygonStyle = Const.RECT;
                    polygonData.Density = 0.0f;
                    polygonData.Friction = 1.0f;
                    polygonData.Restitution = 0.2f;
                    polygonData.HalfWidth = 2.0f;
                    polygonData.HalfHeight = 10.0f;
                    polygonData.LocalX =  -26.0f;
                    polygonData.LocalY =  -3.0f;
                    polygonData.Angle = 23;
                    polygonArray.add(polygonData);

                    polygonData = new PolygonData();
                    polygonData.PolygonStyle = Const.RECT;
                    polygonData.Density = 0.0f;
                    polygonData.Friction = 1.0f;
                    polygonData.Restitution = 0.2f;
                    polygonData.HalfWidth = 2.0f;
                    polygonData.HalfHeight = 10.0f;
                    polygonData.LocalX =  30.0f;
                    polygonData.LocalY =  3.0f;
                    polygonData.Angle = -11;
                    polygonArray.add(polygonData);

                    // Size 38 by 23 is a quarter of the texture rectangle 152 by 92 at (0, 260);
                    // like every other length, Size is divided by Const.SCREEN_TIMES further down.
                    TexPos.x = 0.0f;
                    TexPos.y = 260.0f;
                    Size.x = 38; Size.y = 23;
                    TexSize.x = 152;
                    TexSize.y = 92;
                }

                break;
            // All three cloud ids share one shape: three circles of radius 23, 18 and 15 side by
            // side, plus a flat rectangle under them at LocalY -19 tilted by 5.
            case Const.CLOUND1:
            case Const.CLOUND2:
            case Const.CLOUND3:
                NameId = ConstStyle.STYLE_CLOUND;
                objectStyle = Const.MULTI_SHAPE;
                {

                    polygonArray = new ArrayList<PolygonData>();

                    PolygonData polygonData;

                    polygonData = new PolygonData();
                    polygonData.PolygonStyle = Const.CIRCLE;
                    polygonData.Density = 0.0f;
                    polygonData.Friction = 1.0f;
                    polygonData.Restitution = 0.2f;
                    polygonData.Radius = 23.0f;
                    polygonData.Angle = 0.0f;
                    polygonData.LocalX = -1.0f;
                    polygonData.LocalY = 5.0f;
                    polygonArray.add(polygonData);

                    polygonData = new PolygonData();
                    polygonData.PolygonStyle = Const.CIRCLE;
                    polygonData.Density = 0.0f;
                    polygonData.Friction = 1.0f;
                    polygonData.Restitution = 0.2f;
                    polygonData.Radius = 18.0f;
                    polygonData.LocalX =  -26.0f;
                    polygonData.LocalY =  -4.0f;
                    polygonArray.add(polygonData);

                    polygonData = new PolygonData();
                    polygonData.PolygonStyle = Const.CIRCLE;
                    polygonData.Density = 0.0f;
                    polygonData.Friction = 1.0f;
                    polygonData.Restitution = 0.2f;
                    polygonData.Radius = 15.0f;
                    polygonData.LocalX =  29.0f;
                    polygonData.LocalY =  -7.0f;
                    polygonArray.add(polygonData);

                    polygonData = new PolygonData();
                    polygonData.PolygonStyle = Const.RECT;
                    polygonData.Density = 0.0f;
                    polygonData.Friction = 1.0f;
                    polygonData.Restitution = 0.2f;
                    polygonData.HalfWidth = 15.0f;
                    polygonData.HalfHeight = 2.0f;
                    polygonData.LocalX =  6.0f;
                    polygonData.LocalY =  -19.0f;
                    polygonData.Angle =  5.0f;
                    polygonArray.add(polygonData);

                    TexPos.x = 0; TexPos.y = 112;

                    // Unlike the basket's 38 by 23, Size here is 0.3, and it is divided by
                    // Const.SCREEN_TIMES below all the same.
                    Size.x = 0.3f; Size.y = 0.3f;
                    TexSize.x = 250; TexSize.y = 146;
                    Activity = true;
                    FluffyAnimID = ConstAnim.FLUFFY_ANIM_CLOUND;
                }

                break;
            // Rain is a tall inactive box with half extents 20 by 157 before conversion.
            case Const.RAIN:
                NameId = ConstStyle.STYLE_RAIN;
                objectStyle = Const.RECT;
                HalfWidth = 20;
                HalfHeight = 157;
                Angle = 0.0f;
                Density = 0.0f;	Friction = 300.0f;	Restitution = 0.0f;
                Size.x = 0.35f; Size.y = 0.35f;
                FluffyAnimID = ConstAnim.FLUFFY_ANIM_RAIN;
                Activity = false;
                break;
            // Wind is an inactive circle of radius 27 with Size 0.21.
            case Const.WIND:
                NameId = ConstStyle.STYLE_WIND;
                objectStyle = Const.CIRCLE;
                Radius = 27.0f;
                Angle = 0.0f;
                Density = 0.0f;	Friction = 300.0f;	Restitution = 0.0f;
                Size.x = 0.21f;	Size.y = 0.21f;
                FluffyAnimID = ConstAnim.FLUFFY_ANIM_WIND;
                Activity = false;
                break;
            case Const.LIGHTNING:
                NameId = ConstStyle.STYLE_LIGHTNING;
                objectStyle = Const.RECT;
                Angle = 0.0f;
                // Same parameters as SWITCHLIGHTNING apart from NameId; Activity keeps its default true
                // here.
                Density = 0.0f;	Friction = 2.2f;	Restitution = 2.0f;
                Size.x = 85; Size.y = 11;
                HalfWidth = 40;
                HalfHeight = 1;
                FluffyAnimID = ConstAnim.FLUFFY_ANIM_CLOUND;
                break;
            // BUBBLE and SNOW are identical apart from NameId: inactive circles of radius 14 with
            // Size 0.21.
            case Const.BUBBLE:
                NameId = ConstStyle.STYLE_BUBBLE;
                objectStyle = Const.CIRCLE;
                Radius = 14.0f;
                Angle = 0.0f;
                Density = 0.0f;	Friction = 300.0f;	Restitution = 0.0f;
                Size.x = 0.21f;	Size.y = 0.21f;
                FluffyAnimID = ConstAnim.FLUFFY_ANIM_CLOUND;
                Activity = false;
                break;
            case Const.SNOW:
                NameId = ConstStyle.STYLE_SNOW;
                objectStyle = Const.CIRCLE;
                Radius = 14.0f;
                Angle = 0.0f;
                Density = 0.0f;	Friction = 300.0f;	Restitution = 0.0f;
                Size.x = 0.21f;	Size.y = 0.21f;
                FluffyAnimID = ConstAnim.FLUFFY_ANIM_CLOUND;
                Activity = false;
                break;
            // The magic door is an inactive box with half extents 5 by 12.
            case Const.MAGICDOOR:
                NameId = ConstStyle.STYLE_MAGICDOOR;
                objectStyle = Const.RECT;
                HalfWidth = 5;
                HalfHeight = 12;
                Angle = 0.0f;
                Density = 0.0f;	Friction = 300.0f;	Restitution = 0.0f;
                Size.x = 0.21f;	Size.y = 0.21f;
                FluffyAnimID = ConstAnim.FLUFFY_ANIM_CLOUND;
                Activity = false;
                break;
            // The switch triangle is half the bubble: radius 7 instead of 14 and Size 0.105
            // instead of 0.21.
            case Const.SWITCHTRIANGLE:
                NameId = ConstStyle.STYLE_SWITCHTRIANGLE;
                objectStyle = Const.CIRCLE;
                Radius = 7.0f;
                Angle = 0.0f;
                Density = 0.0f;	Friction = 300.0f;	Restitution = 0.0f;
                Size.x = 0.105f;	Size.y = 0.105f;
                FluffyAnimID = ConstAnim.FLUFFY_ANIM_CLOUND;
                Activity = false;
                break;
            case Const.SWITCHLIGHTNING:
                NameId = ConstStyle.STYLE_SWITCHLIGHTNING;
                objectStyle = Const.RECT;
                Angle = 0.0f;
                Density = 0.0f;	Friction = 2.2f;	Restitution = 2.0f;
                Size.x = 85; Size.y = 11;
                HalfWidth = 40;
                HalfHeight = 1;
                FluffyAnimID = ConstAnim.FLUFFY_ANIM_CLOUND;
                Activity = true;
                break;
            // All three boards share NameId STYLE_BOARD and differ only in Restitution constant,
            // FluffyAnimID and texture rectangle.
            case Const.PALETTE:
                NameId = ConstStyle.STYLE_BOARD;
                objectStyle = Const.RECT;
                Angle = 0.0f;
                Density = 0.0f;	Friction = 2.2f;	Restitution = Const.BOARD_NORMAL_RES;
                Size.x = 0.36f; Size.y = 0.36f;
                // Half extents follow the texture rectangle scaled by Size: 104 × 0.36 / 2 = 18.72
                // px, then 0.936 m after conversion. PALETTE2 and PALETTE3 repeat this with their own
                // texture sizes and higher Restitution.
                HalfWidth = 104 * Size.x / 2; HalfHeight = 22 * Size.y / 2;
                // TexSize repeats the literals 104 and 22 used for HalfWidth and HalfHeight above,
                // so a texture change must update both places.
                TexSize.x = 104; TexSize.y = 22;
                TexPos.x = 869; TexPos.y = 119;
                FluffyAnimID = ConstAnim.FLUFFY_ANIM_NORES;
                break;
            case Const.PALETTE2:
                NameId = ConstStyle.STYLE_BOARD;
                objectStyle = Const.RECT;
                Angle = 0.0f;
                Density = 0.0f;	Friction = 2.2f;	Restitution = Const.BOARD_ART_RES;
                Size.x = 0.36f; Size.y = 0.36f;
                // 105 × 0.36 / 2 = 18.9 and 26 × 0.36 / 2 = 4.68, before the division by
                // Const.SCREEN_TIMES.
                HalfWidth = 105 * Size.x / 2; HalfHeight = 26 * Size.y / 2;
                TexPos.x = 868; TexPos.y = 145;
                TexSize.x = 105; TexSize.y = 26;

                FluffyAnimID = ConstAnim.FLUFFY_ANIM_LITTLERES;
                break;

            case Const.PALETTE3:
                NameId = ConstStyle.STYLE_BOARD;
                objectStyle = Const.RECT;
                Angle = 0.0f;
                Density = 0.0f;	Friction = 2.2f;	Restitution = Const.BOARD_2B_RES;
                Size.x = 0.36f; Size.y = 0.36f;
                // 103 × 0.36 / 2 = 18.54 and 19 × 0.36 / 2 = 3.42, before the division by
                // Const.SCREEN_TIMES.
                HalfWidth = 103 * Size.x / 2; HalfHeight = 19 * Size.y / 2;
                TexPos.x = 868; TexPos.y = 176;
                TexSize.x = 103; TexSize.y = 19;

                FluffyAnimID = ConstAnim.FLUFFY_ANIM_LARGERES;
                break;
            // Fluffy is two circles of radius 15, one offset 1.5 up and one 1.5 down. These are
            // the only parts in the table with nonzero Density (5).
            case Const.FLUFFY:
                NameId = ConstStyle.STYLE_FLUFFY;
                objectStyle = Const.MULTI_SHAPE;
                {

                    polygonArray = new ArrayList<PolygonData>();

                    PolygonData polygonData;

                    polygonData = new PolygonData();
                    polygonData.PolygonStyle = Const.CIRCLE;
                    polygonData.Density = 5.0f;
                    polygonData.Friction = 100.0f;
                    polygonData.Restitution = 0.1f;
                    polygonData.Radius = 15.0f;
                    polygonData.LocalX = 0.0f;
                    polygonData.LocalY = 1.5f;
                    polygonArray.add(polygonData);

                    polygonData = new PolygonData();
                    polygonData.PolygonStyle = Const.CIRCLE;
                    polygonData.Density = 5.0f;
                    polygonData.Friction = 100.0f;
                    polygonData.Restitution = 0.1f;
                    polygonData.Radius = 15.0f;
                    polygonData.LocalX = 0.0f;
                    polygonData.LocalY = -1.5f;
                    polygonArray.add(polygonData);

                    // Radius is also set on the object itself so GetRadius has a value for this
                    // multi-shape object; it is converted and scaled along with the parts.
                    Radius = 15.0f;
                    TexPos.x = 350; TexPos.y = 0;
                    Size.x = 0.38f; Size.y = 0.38f;
                    TexSize.x = 50; TexSize.y = 50;
                }

                break;
            case Const.TARGET:
                // Same shape as ENTRANCE; only NameId differs. Radius 33 becomes 1.65.
                NameId = ConstStyle.STYLE_TARGET;
                FluffyAnimID = ConstAnim.FLUFFY_ANIM_CLEAR;
                objectStyle = Const.CIRCLE;
                Radius = 33;
                Size.x = 0.22f; Size.y = 0.22f;
                Angle = 0.0f;
                Density = 0.0f;	Friction = 300.0f;	Restitution = 0.0f;
                Activity = false;

                break;
            case Const.ENTRANCE:
                NameId = ConstStyle.STYLE_ENTRANCE;
                FluffyAnimID = ConstAnim.FLUFFY_ANIM_CLEAR;
                objectStyle = Const.CIRCLE;
                Radius = 33;
                Size.x = 0.22f; Size.y = 0.22f;
                Angle = 0.0f;
                Density = 0.0f;	Friction = 300.0f;	Restitution = 0.0f;
                Activity = false;
                break;
            // Unlisted ids set nothing here; objectStyle keeps its default and polygonArray stays
            // null.
            default:
                break;

        }

        //ピクセルからメートルへ変換
        if(objectStyle == Const.MULTI_SHAPE) {
            // polygonArray is non-null here because every id that sets MULTI_SHAPE (basket, the
            // clouds, fluffy) also builds it. Each part's lengths and local offset are divided,
            // while Angle is left as is. For fluffy, LocalY 1.5 becomes 1.5 / Const.SCREEN_TIMES.
            for (int i = 0; i < polygonArray.size(); i++) {
                PolygonData pData = polygonArray.get(i);
                switch (pData.PolygonStyle) {
                    case Const.RECT:
                        pData.HalfWidth = pData.HalfWidth / Const.SCREEN_TIMES;
                        pData.HalfHeight = pData.HalfHeight / Const.SCREEN_TIMES;
                        pData.LocalX = pData.LocalX / Const.SCREEN_TIMES;
                        pData.LocalY = pData.LocalY / Const.SCREEN_TIMES;
                        break;

                    case Const.CIRCLE:
                        pData.Radius = pData.Radius / Const.SCREEN_TIMES;
                        pData.LocalX = pData.LocalX / Const.SCREEN_TIMES;
                        pData.LocalY = pData.LocalY / Const.SCREEN_TIMES;
                        break;

                    default:
                        break;
                }
            }

            // Size is divided in every branch, so the basket's 38 by 23 ends up as 38 /
            // Const.SCREEN_TIMES by 23 / Const.SCREEN_TIMES.
            Size.x = Size.x / Const.SCREEN_TIMES;
            Size.y = Size.y / Const.SCREEN_TIMES;

            Radius = Radius / Const.SCREEN_TIMES;
        }else if(objectStyle == Const.CIRCLE) {

            // Circles convert Size and Radius only; HalfWidth and HalfHeight are left alone, and
            // the circle ids never set them.
            Size.x = Size.x / Const.SCREEN_TIMES;
            Size.y = Size.y / Const.SCREEN_TIMES;

            Radius = Radius / Const.SCREEN_TIMES;
        }else if(objectStyle == Const.RECT){
            // Boxes convert Size and the half extents only; Radius is left alone, and the box ids
            // never set it.
            Size.x = Size.x / Const.SCREEN_TIMES;
            Size.y = Size.y / Const.SCREEN_TIMES;

            HalfWidth = HalfWidth / Const.SCREEN_TIMES;
            HalfHeight = HalfHeight / Const.SCREEN_TIMES;
        }
        // Scale is reset to 1. SetScale later resizes Size and the shape values directly and never
        // changes Scale.
        Scale = 1.0f;
    }

    /********************************************************************************
     * スペシャルパラムの処理
     ********************************************************************************/
    public void SpecialParamWork() {

    }


    /**
     * Base answers for the collision and drag queries: always collide, never report being dragged,
     * always draggable, and SetDragged ignores its argument. A subclass can override them.
     */
    public boolean UseCollision() {
        return true;
    }

    public boolean GetDrag(){
        return false;
    }

    public boolean CanDrag() {
        return true;
    }

    public void SetDragged(boolean _enable){

    }

    //色セット
    public void SetColor(float _r, float _g, float _b, float _a){
        // Writes the tint that GetColor returns; ObjectDataWithAnim multiplies it by the
        // animation's color channel by channel.
        mColor.mRed = _r;
        mColor.mBlue = _b;
        mColor.mGreen = _g;
        mColor.mAlpha = _a;
    }

    //色を取得
    public GAME_Color GetColor(){return mColor;}

    /**
     * Does nothing here; ObjectDataWithAnim overrides it to advance its animation time.
     */
    public void Update() {

    }

    //当たり判定処理
    public void CollisionWork() {

    }

    //描画サイズ取得
    public float GetDrawWidth() {
        // Returns Size times Scale, which Draw doubles: with Scale 1 and Size.x 0.02, the sprite
        // gets width 0.04.
        return Size.x * Scale;
    }

    //描画サイズ取得
    public float GetDrawHeight() {
        return Size.y * Scale;
    }

    //拡大率変更(メートル法換算値も変更)
    public void SetScale(float Param) {
        // Multiplies the already converted values, so calls compound. Param 2 applied twice leaves
        // a circle at four times its Radius and Size, while m_CreateSize holds only the last
        // Param, 2. Any style other than RECT or CIRCLE goes through polygonArray, which the
        // constructor builds only for multi-shape ids.
        switch (objectStyle) {
            case Const.RECT:
                Size.x *= Param;
                Size.y *= Param;
                HalfWidth *= Param;
                HalfHeight *= Param;
                m_CreateSize = Param;
                break;

            case Const.CIRCLE:
                Size.x *= Param;
                Size.y *= Param;
                Radius *= Param;
                m_CreateSize = Param;
                break;

            default:
                // Each part's local offset is scaled along with its size, so the parts keep their
                // layout relative to the center.
                for (int i = 0; i < polygonArray.size(); i++) {
                    PolygonData pData = polygonArray.get(i);
                    switch (pData.PolygonStyle) {
                        case Const.RECT:
                            pData.HalfWidth *= Param;
                            pData.HalfHeight *= Param;
                            pData.LocalX *= Param;
                            pData.LocalY *= Param;
                            break;

                        case Const.CIRCLE:
                            pData.Radius *= Param;
                            pData.LocalX *= Param;
                            pData.LocalY *= Param;
                            break;

                        default:
                            break;
                    }
                }

                Size.x *= Param;
                Size.y *= Param;

                Radius *= Param;
                m_CreateSize = Param;
                break;
        }
    }

    //SE再生
    public void PlaySE() {
        // m_SeId starts at -1, so nothing plays until it is set to 0 or more.
        if (m_SeId >= 0) {
            SoundManager.GetInstance().PlaySe(m_SeId);
        }
    }

    /*!
    @brief 位置と角度セット
     */
    public void SetPosAndAngle(Vector2 _vec, float _angle) {

        // Copies the components, so the caller's vector is not kept and can be reused.
        Pos.x = _vec.x;
        Pos.y = _vec.y;

        Angle = _angle;
    }

    //サイズ取得
    public Vector2 GetSize() {
        // Returns the live Size vector, so a change made through it alters the object's draw size.
        return Size;
    }

    //テクスチャサイズ取得
    public Vector2 GetTextureSize() {
        return TexSize;
    }

    //位置取得
    public Vector2 GetPos() {
        return Pos;
    }

    /**
     * Returns the texture position fixed in the constructor; ObjectDataWithAnim returns the
     * current animation frame's position instead.
     */
    public Vector2 GetTexPos() {
        return TexPos;
    }

    public float GetRadius() {
        return Radius;
    }

    public void DragStart() {

    }

    public void DragOver() {

    }

    //描画座標取得
    public Vector2 GetDrawPos() {
        // The result is the one static s_Vector shared by all objects, so each call overwrites the
        // previous result. Copy it before calling again on any object.
        s_Vector.x = Pos.x + m_PlusVec.x;
        s_Vector.y = Pos.y + m_PlusVec.y;
        return s_Vector;
    }


    public void Draw(Sprite _sprite) {
        if (m_Visible) {
            // Draws at Pos plus m_PlusVec, with the width and height from GetDrawWidth and
            // GetDrawHeight doubled. Hidden objects skip drawing entirely.
            _sprite.draw(Pos.x + m_PlusVec.x, Pos.y + m_PlusVec.y, 0.0f,
                    GetDrawAngle(),
                    GetDrawWidth() * 2.0f, GetDrawHeight() * 2.0f,
                    this);
        }
    }

    //見えるようにする
    public void SetVisible(boolean _visible) {
        m_Visible = _visible;
    }

    //描画角度取得
    public float GetDrawAngle() {
        // Returns the stored Angle; ObjectDataWithAnim adds the animation's angle on top.
        return Angle;
    }

    public void ClearFluffy() {

    }

    //表示しているか否か
    public boolean IsVisible() {
        return m_Visible;
    }

    /*****************************************
     * 時間が来たら消すようにする
     ****************************************/
    public void DoDelete() {

    }

    /*****************************************
     * ゲッターセッター
     ****************************************/
    //移動ベクトルをセット
    public void SetPreVec(float _x, float _y) {
        // m_PreVec, m_VecBeforeCol and m_UsePreVec are only stored and returned here; nothing in
        // this class reads them.
        m_PreVec.x = _x;
        m_PreVec.y = _y;
    }

    //移動ベクトルを取得
    public Vector2 GetPreVec() {
        return m_PreVec;
    }

    //衝突直前の移動ベクトルセット
    public void SetVecBeforeCol(float _x, float _y) {
        m_VecBeforeCol.x = _x;
        m_VecBeforeCol.y = _y;
    }

    //衝突直前の移動ベクトル取得
    public Vector2 GetVecBeforeCol() {
        return m_VecBeforeCol;
    }

    //ベクトルを使うかセット
    public void SetUsePreVec(boolean _set) {
        m_UsePreVec = _set;
    }

    //ベクトルを使うか
    public boolean IsUsePreVec() {
        return m_UsePreVec;
    }

    //初期位置からプラスするベクトルのセット
    public void SetPlusVec(float _x, float _y) {
        // The offset is added to Pos only when drawing, in Draw and GetDrawPos; Pos itself stays
        // unchanged.
        m_PlusVec.x = _x;
        m_PlusVec.y = _y;
    }

    //初期位置からプラスするベクトルの取得
    public Vector2 GetPlusVec() {
        return m_PlusVec;
    }

    //アクティビティ取得
    public boolean IsUseActive() {
        // Returns Activity, which the constructor sets false for the limit, rain, wind, bubble,
        // snow, magic door, switch triangle, target and entrance ids.
        return Activity;
    }

    //オブジェクトのIDを取得する
    public int GetObjectId() {
        return m_ObjectId;
    }

    //!< クリエイト時点でのスケール
    public float GetCreateSize() {
        // Holds the Param of the last SetScale call, or 0 if SetScale was never called.
        return m_CreateSize;
    }


}

/*
 * Runs a paired teleport door: each frame it scans the stage's physics bodies for live fluffies
 * inside its rotated hit box, hides and freezes them, and hands them to every other door sharing
 * its star ID. A receiving door queues them as DoorFluffy entries and counts down a delay. It then
 * reactivates each body at its own position with the velocity saved on entry, and drops the entry
 * once the fluffy has left its box. The hit-box lines are rebuilt from position and angle before
 * each use, and absorb effects live in a separate list that is updated and drawn with the door.
 */
package com.allavia.objectdata;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.ConstAnim;
import com.allavia.constdata.ConstStyle;
import com.allavia.fluffy.FluffyData;
import com.allavia.game.StageManager;
import com.allavia.system.GameAnimManager;
import com.allavia.system.Sprite;

import java.util.ArrayList;
import java.util.Iterator;

public class MagicDoorData extends ObjectDataWithAnim
{

    /**
     * Queue entry for one absorbed fluffy: holds the body, the velocity it had on entry, the exit
     * position and a frame countdown. m_IsOver marks the delay as finished, and m_IsShoot marks
     * that the body has already been released.
     */
    private class DoorFluffy
    {
        private Body m_FluffyBody;
        private Vector2 m_Speed;
        private int m_Frame;
        private boolean m_IsOver;
        private Vector2 m_ShootPos;
        private boolean m_IsShoot;
        /**
         * Speed components are copied so the stored velocity does not follow later changes to the
         * vector passed in; the countdown starts at 30 updates.
         */
        public DoorFluffy(Body body, Vector2 speed)
        {
            m_FluffyBody = body;
            m_Speed = new Vector2();
            m_ShootPos =new Vector2();
            m_Speed.x = speed.x;
            m_Speed.y = speed.y;
            m_Frame = 30;
            m_IsOver = false;
            m_IsShoot = false;
        }

        /**
         * Reactivates the body, restores its entry velocity and moves it to the exit position
         * while keeping its current angle; SetShootPos must run first, or the exit position stays
         * at the origin.
         */
        public void ShootOutFluffy()
        {
            m_FluffyBody.setActive(true);
            m_FluffyBody.setLinearVelocity(m_Speed);
            m_FluffyBody.setTransform(m_ShootPos, m_FluffyBody.getAngle());
            m_IsOver = true;
        }

        /**
         * With the start value of 30, the 30th call brings the counter to zero and ends the delay.
         */
        public void Update()
        {
            m_Frame --;

                if (m_Frame == 0)
                {
                    m_IsOver = true;
            }
        }

        public boolean IsShooted()
        {
            return m_IsShoot;
        }

        public void SetShoot(boolean isShoot)
        {
            m_IsShoot = isShoot;
        }

        public void SetShootPos(Vector2 pos)
        {
            m_ShootPos.x = pos.x;
            m_ShootPos.y = pos.y;
        }

        public Body GetFluffyBody()
        {
            return m_FluffyBody;
        }

        public boolean IsOver()
        {
            return m_IsOver;
        }
    }

    /**
     * Fluffies waiting to leave through this door, filled by other doors through AddStarFluffy.
     */
    private ArrayList<DoorFluffy> m_FluffyBodys;
    /**
     * Absorb effect animations, kept until their animation reports it is over.
     */
    private ArrayList<ObjectDataWithAnim> m_StarAnimList;

    /**
     * Pairing key read from SpecialParam1; doors with equal values send fluffies to each other.
     */
    private int m_StarID;

    private float m_HitWidth, m_HitHeight;
    private Vector2 m_WidthVec1, m_WidthVec2, m_HeightVec1, m_HeightVec2;
    /**
     * Both constructors set the same state: the normal door animation played once, empty queues,
     * and zeroed line endpoints that CaculateCenterLineVec fills in later.
     */
    public MagicDoorData()
    {
        super();
        m_LocalTime = 0;
        m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.MAGICDOOR_ANIM_NORMAL);
        m_FluffyBodys = new ArrayList<DoorFluffy>()   ;
        m_StarAnimList = new ArrayList<ObjectDataWithAnim>();
        m_IsAnimLoop = false;
        m_HitWidth = (HalfWidth * 2);
        m_HitHeight = (HalfHeight * 2);
        m_WidthVec1 = new Vector2();
        m_WidthVec2 = new Vector2();
        m_HeightVec1 = new Vector2();
        m_HeightVec2 = new Vector2();
    }

    public MagicDoorData(int id)
    {
        super(id);
        m_LocalTime = 0;
        m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.MAGICDOOR_ANIM_NORMAL);
        m_FluffyBodys = new ArrayList<DoorFluffy>()   ;
        m_StarAnimList = new ArrayList<ObjectDataWithAnim>();
        m_IsAnimLoop = false;
        m_HitWidth = (HalfWidth * 2);
        m_HitHeight = (HalfHeight * 2);
        m_WidthVec1 = new Vector2();
        m_WidthVec2 = new Vector2();
        m_HeightVec1 = new Vector2();
        m_HeightVec2 = new Vector2();
    }

    @Override
    public void SpecialParamWork()
    {

        // The parameter is truncated to an int; a star ID of 2 also tints the door, and that
        // colour is copied onto the absorb effects it spawns.
        m_StarID = (int)SpecialParam1;

        if (m_StarID == 2)
        {
            mColor.Set(0.9647059f, 0.4156862f, 1.0f, 1.0f);
        }

        CaculateCenterLineVec();
    }
    @Override
    public void Update()
    {
        // 1.更新，看看，是否有进入门中的的Fluffy，
        // 需要保存进入门中的Fluffy数据，并把他们解除活动状态；
        // 并关掉显示，先停留一段时间；再从同编号的门中飞出。
        //2.更新保存的Fluffy数据，直到他们外移完成；
        super.Update();
        CaculateCenterLineVec();
        // The loop calls next before checking hasNext, so the body list is expected to be
        // non-empty.
        Iterator<Body> bodies = StageManager.GetInstance().getBodyList();

        do {
            Body body = bodies.next();
            if (body.getUserData() != null) {
                ObjectData od = (ObjectData) body.getUserData();

                if (od.NameId == ConstStyle.STYLE_FLUFFY) {
                    FluffyData fd = (FluffyData) body.getUserData();
                    if (fd.IsAlive() == false)
                    {
                        continue;
                    }
                    float dis1 = GAME_Math.GetDistanceFromPointToLine( body.getPosition(), m_WidthVec1, m_WidthVec2);
                    float dis2 = GAME_Math.GetDistanceFromPointToLine( body.getPosition(), m_HeightVec1, m_HeightVec2);
                    // Example: with Pos (0,0), Angle 0, HalfWidth 1 and HalfHeight 0.5, a body at
                    // (1.5, 0.8) lies 0.8 from the width line (limit 1) and 1.5 from the height
                    // line (limit 2), so it is absorbed.
                    if (dis1 <= m_HitHeight && dis2 <= m_HitWidth)
                    {
                        fd.SetState( FluffyData._FLUFFY_STATE_.FLUFFY_INSTAR);
                        fd.SetVisible(false);
                        // The velocity is captured before the body is deactivated, and the same
                        // entry is then passed to every paired door.
                        DoorFluffy doorFluffy = new DoorFluffy(body , body.getLinearVelocity());
                        body.setActive(false);
                        TransFluffy(doorFluffy);

                        SetAnim(ConstAnim.MAGICDOOR_ANIM_ABSORB);

                        // The effect is drawn 1.2 times the door size and one layer behind it.
                        ObjectDataWithAnim data =new ObjectDataWithAnim();
                        data.SetColor(mColor.mRed, mColor.mGreen, mColor.mBlue, 1.0f);
                        data.Pos.x = this.Pos.x;
                        data.Pos.y = this.Pos.y;
                        data.Size.x = this.Size.x * 1.2f;
                        data.Size.y = this.Size.y * 1.2f;
                        data.PosZ = this.PosZ -1;
                        data.SetLoop(false);
                        data.SetAnim(ConstAnim.MAGICDOOR_ANIM_STAR);
                        m_StarAnimList.add(data);
                    }
                }
            }
        } while (bodies.hasNext());


        // The index advances only when nothing was removed, so the element shifted into slot i is
        // not skipped.
        for (int i = 0;i < m_FluffyBodys.size();)
        {
            boolean isNext = true;

            DoorFluffy sf = m_FluffyBodys.get(i);

            sf.Update();
            if (sf.IsOver())
            {
                // First pass after the delay: release the body at this door and show it again, but
                // keep the entry queued.
                if (sf.IsShooted() == false)
                {
                    FluffyData fd = (FluffyData) sf.GetFluffyBody().getUserData();
                    sf.ShootOutFluffy();
                    fd.SetVisible(true);
                    sf.SetShoot(true);
                }
                else
                {
                    FluffyData fd = (FluffyData) sf.GetFluffyBody().getUserData();
                    {
                        Body body = sf.GetFluffyBody();

                        float dis1 = GAME_Math.GetDistanceFromPointToLine( body.getPosition(), m_WidthVec1, m_WidthVec2);
                        float dis2 = GAME_Math.GetDistanceFromPointToLine( body.getPosition(), m_HeightVec1, m_HeightVec2);

                        // Once released, the entry stays until the body is outside this door's box
                        // on either axis; only then is the fluffy set back to normal and the shoot
                        // animation started.
                        if (dis1 > m_HitHeight || dis2 > m_HitWidth)
                        {
                            fd.SetState(FluffyData._FLUFFY_STATE_.FLUFFY_NORMAL);
                            m_FluffyBodys.remove(i);
                            isNext = false;
                            SetAnim(ConstAnim.MAGICDOOR_ANIM_SHOOT);
                        }
                    }
                }

            }

            if(isNext)
            {
                i++;
            }
        }

        // Finished effects are removed without advancing the index; the others are updated and the
        // index moves on.
        for (int i = 0; i < m_StarAnimList.size(); )
        {
            ObjectDataWithAnim data = m_StarAnimList.get(i);

            if (data.IsAnimOver())
            {
                m_StarAnimList.remove(i);
                continue;
            }
            data.Update();
            i++;
        }
    }

    /**
     * Builds two lines through Pos: one along Angle and one turned a quarter turn from it, each
     * reaching the full width or full height to either side. Example: Pos (0,0), Angle 0,
     * HalfWidth 1, HalfHeight 0.5 gives width-line ends (2,0) and (-2,0) and height-line ends
     * (0,1) and (0,-1).
     */
    public void CaculateCenterLineVec()
    {
        m_HitWidth = (HalfWidth * 2);
        m_HitHeight = (HalfHeight * 2);

        m_WidthVec1.x = Pos.x + m_HitWidth * GAME_Math.Cosf(Angle);
        m_WidthVec1.y = Pos.y + m_HitWidth  * GAME_Math.Sinf(Angle);

        m_WidthVec2.x = Pos.x - m_HitWidth * GAME_Math.Cosf(Angle);
        m_WidthVec2.y = Pos.y - m_HitWidth * GAME_Math.Sinf(Angle);

        float angle2 = Angle + (GAME_Math.PI / 2.0f);
        m_HeightVec1.x = Pos.x + m_HitHeight * GAME_Math.Cosf(angle2);
        m_HeightVec1.y = Pos.y + m_HitHeight * GAME_Math.Sinf(angle2);

        m_HeightVec2.x = Pos.x - m_HitHeight * GAME_Math.Cosf(angle2);
        m_HeightVec2.y = Pos.y - m_HitHeight * GAME_Math.Sinf(angle2);


    }

    /**
     * The exit position is copied from this door's position at hand-over time, not when the fluffy
     * is later released.
     */
    public void AddStarFluffy(DoorFluffy fluffy)
    {

        fluffy.SetShootPos(Pos);
        m_FluffyBodys.add(fluffy);
    }

    /**
     * Every other door with a matching star ID receives the same DoorFluffy object, so with
     * several partners one entry is shared between their queues.
     */
    public void TransFluffy(DoorFluffy fluffy)
    {
        Iterator<Body> bodies = StageManager.GetInstance().getBodyList();
        do {
            Body body = bodies.next();
            if (body.getUserData() != null) {
                ObjectData od = (ObjectData) body.getUserData();

                if (od.NameId == ConstStyle.STYLE_MAGICDOOR && od != this) {
                        MagicDoorData sd = (MagicDoorData)body.getUserData();
                         if (sd.GetStarID() == m_StarID)
                             sd.AddStarFluffy(fluffy);
                    }
            }
        } while (bodies.hasNext());
    }
    @Override
    public boolean IsUseActive()
    {
        return false;
    }

    @Override
    public void SetScale(float  size)
    {
        super.SetScale(size);
    }

    public int GetStarID()
    {
        return m_StarID;
    }

    /**
     * Effects are drawn after the door, in list order.
     */
    @Override
    public void Draw(Sprite model)
    {
        super.Draw(model);

        for (int i = 0; i < m_StarAnimList.size(); i++)
        {
            ObjectDataWithAnim data = m_StarAnimList.get(i);
            data.Draw(model);
        }
    }

        /**
         * Empties the queue, making any fluffy that is still hidden visible again before its entry
         * is removed.
         */
        @Override
    public void ClearFluffy() {
        for (int i = 0; i < m_FluffyBodys.size(); )
        {

            DoorFluffy sf = m_FluffyBodys.get(i);

            FluffyData fd = (FluffyData) sf.GetFluffyBody().getUserData();
            if (!fd.IsVisible())
            {
                fd.SetVisible(true);
            }
            m_FluffyBodys.remove(i);
        }

        m_FluffyBodys.clear();
    }

}

/*
 * Picks the concrete ObjectData type for an object id and constructs it, passing that id to the
 * constructor. Callers get every object through this single static method, which returns it typed
 * as ObjectData.
 */
package com.allavia.objectdata;

import com.allavia.constdata.Const;
import com.allavia.fluffy.FluffyData;

public class ObjectDataFactory {

    /**
     * Picks the class for an id. Every id yields an object, because unlisted ids, including 2,
     * fall back to a plain ObjectData. Ids 7 and 8 share CloudData and its table entry with 6.
     */
    public static ObjectData CreateObjectData(int _objectId)
    {
        ObjectData Obj = null;
        switch(_objectId){
            // Listing default first does not change the match: it runs only for ids that no case
            // names.
            default:
                Obj = new ObjectData(_objectId);
                break;
            case Const.LIMIT:
                Obj = new LimitData(_objectId);
                break;

            case Const.CLOUND1:
            case Const.CLOUND2:
            case Const.CLOUND3:
                Obj = new CloudData(_objectId);
                break;
            case Const.RAIN:
                Obj = new RainData(_objectId);
                break;
            case Const.PALETTE:
                Obj = new BoardNoResData(_objectId);
                break;
            case Const.PALETTE2:
                Obj = new BoardNormalResData(_objectId);
                break;
            case Const.PALETTE3:
                Obj = new BoardLargeResData(_objectId);
                break;
            case Const.WIND:
                Obj = new WindData(_objectId);
                break;
            case Const.LIGHTNING:
                Obj = new LightningData(_objectId);
                break;
            case Const.BUBBLE:
                Obj = new BubbleData(_objectId);
                break;
            case Const.SNOW:
                Obj = new SnowData(_objectId);
                break;
            case Const.MAGICDOOR:
                Obj = new MagicDoorData(_objectId);
                break;
            case Const.SWITCHTRIANGLE:
                Obj = new SwitchTriangleData(_objectId);
                break;
            case Const.SWITCHLIGHTNING:
                Obj = new SwitchLightningData(_objectId);
                break;
            // Fluffy objects come from the fluffy package rather than this one, yet are still
            // returned as ObjectData.
            case Const.FLUFFY:
                Obj = new FluffyData(_objectId);
                break;

            case Const.ENTRANCE:
                Obj = new EntranceData(_objectId);
                break;
            case Const.TARGET:
                Obj = new TargetData(_objectId);
                break;
        }

        return Obj;
    }
}

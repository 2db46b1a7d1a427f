package com.allavia.objectdata;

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
            default:
                Obj = new ObjectData(_objectId);
                break;
            case 1:
                Obj = new LimitData(_objectId);
                break;

            case 6:
            case 7:
            case 8:
                Obj = new CloudData(_objectId);
                break;
            case 9:
                Obj = new RainData(_objectId);
                break;
            case 3:
                Obj = new BoardNoResData(_objectId);
                break;
            case 4:
                Obj = new BoardNormalResData(_objectId);
                break;
            case 5:
                Obj = new BoardLargeResData(_objectId);
                break;
            case 10:
                Obj = new WindData(_objectId);
                break;
            case 11:
                Obj = new LightningData(_objectId);
                break;
            case 12:
                Obj = new BubbleData(_objectId);
                break;
            case 13:
                Obj = new SnowData(_objectId);
                break;
            case 14:
                Obj = new MagicDoorData(_objectId);
                break;
            case 15:
                Obj = new SwitchTriangleData(_objectId);
                break;
            case 16:
                Obj = new SwitchLightningData(_objectId);
                break;
            case 200:
                Obj = new FluffyData(_objectId);
                break;

            case 401:
                Obj = new EntranceData(_objectId);
                break;
            case 301:
                Obj = new TargetData(_objectId);
                break;
        }

        return Obj;
    }
}

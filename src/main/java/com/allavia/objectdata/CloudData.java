/*
 * Cloud object whose only work is choosing the normal cloud animation in both constructors;
 * everything else comes from ObjectDataWithAnim.
 */
package com.allavia.objectdata;

import com.allavia.constdata.ConstAnim;
import com.allavia.system.GameAnimManager;

public class CloudData extends ObjectDataWithAnim {

	public CloudData() {
		super();
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.CLOUND_ANIM_NORMAL);
	}
	
	public CloudData(int id) {
		super(id);
		m_Anim = GameAnimManager.GetInstance().GetAnimData(ConstAnim.CLOUND_ANIM_NORMAL);
	}
	
}

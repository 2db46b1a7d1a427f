/*
 * A single table of string resource ids, one for each stage. Its length, 63, sets the size of
 * StaticData.StageStar and the loop bounds in StaticData's load and reset. Adding or removing an
 * entry therefore changes how many stage records are read, kept and cleared.
 */
package com.allavia.constdata;

import com.kiddgame.poppingfluffylitex.R;

public class StageData 
{
	/**
	 * Index i holds the text for stage i+1, so the order of entries must follow stage order. The
	 * array reference is final, but its elements can still be changed. It has more entries than
	 * Const.MAX_STAGE (42).
	 */
	final static public int[] StageText =
	{
		R.string.STAGETEXT_1,
		R.string.STAGETEXT_2,
		R.string.STAGETEXT_3,
		R.string.STAGETEXT_4,
		R.string.STAGETEXT_5,
		R.string.STAGETEXT_6,
		R.string.STAGETEXT_7,
		R.string.STAGETEXT_8,
		R.string.STAGETEXT_9,   

		R.string.STAGETEXT_10,
		R.string.STAGETEXT_11,  
		R.string.STAGETEXT_12,  
		R.string.STAGETEXT_13,  
		R.string.STAGETEXT_14, 
		R.string.STAGETEXT_15,  
		R.string.STAGETEXT_16,  
		R.string.STAGETEXT_17,  
		R.string.STAGETEXT_18,  
		R.string.STAGETEXT_19,   
		
		R.string.STAGETEXT_20,
		R.string.STAGETEXT_21,   
		R.string.STAGETEXT_22,  
		R.string.STAGETEXT_23,  
		R.string.STAGETEXT_24, 
		R.string.STAGETEXT_25, 
		R.string.STAGETEXT_26, 
		R.string.STAGETEXT_27, 
		R.string.STAGETEXT_28, 
		R.string.STAGETEXT_29, 
		
		R.string.STAGETEXT_30,
		R.string.STAGETEXT_31,   
		R.string.STAGETEXT_32,  
		R.string.STAGETEXT_33,
		R.string.STAGETEXT_34,
		R.string.STAGETEXT_35,
		R.string.STAGETEXT_36,
		R.string.STAGETEXT_37,
		R.string.STAGETEXT_38,
		R.string.STAGETEXT_39,
		
		R.string.STAGETEXT_40,
		R.string.STAGETEXT_41,   
		R.string.STAGETEXT_42,  
		R.string.STAGETEXT_43,
		R.string.STAGETEXT_44,
		R.string.STAGETEXT_45,
		R.string.STAGETEXT_46,
		R.string.STAGETEXT_47,
		R.string.STAGETEXT_48,
		R.string.STAGETEXT_49,
		
		
		R.string.STAGETEXT_50,
		R.string.STAGETEXT_51,   
		R.string.STAGETEXT_52,  
		R.string.STAGETEXT_53,  
		R.string.STAGETEXT_54,  
		R.string.STAGETEXT_55,  
		R.string.STAGETEXT_56,  
		R.string.STAGETEXT_57,  
		R.string.STAGETEXT_58,  
		R.string.STAGETEXT_59,
		
		R.string.STAGETEXT_60,
		R.string.STAGETEXT_61,   
		R.string.STAGETEXT_62,  
		R.string.STAGETEXT_63,   
	};
}

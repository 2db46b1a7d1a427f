/*
 * Three clear-sequence states, in declared order: clear animation, result, end.
 */
package com.allavia.clear;

public enum _CLEAR_STATE_ 
{
	CLEARSTATE_PLAYCLEARANIM ,
	CLEARSTATE_PLAYRESULT ,
	CLEARSTATE_END ,
};

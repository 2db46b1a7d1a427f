/*
 * Reads animation definitions from a text resource into a list of GameAnim, sorts them by id, and
 * looks them up by binary search. Load can run more than once to append entries, but Sort must
 * follow before GetAnimData, because the search assumes ascending ids. The class is a lazily built
 * singleton, and Finish drops it.
 */
package com.allavia.system;

import com.allavia.base.GAME_FileReader;
import com.allavia.debug.KIDD_DEBUG;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

public class GameAnimManager {

	private ArrayList<GameAnim> m_AnimList;

	private static GameAnimManager s_GameAnimManager = null;

	public GameAnimManager() {
		m_AnimList = new ArrayList<GameAnim>();
	}

	public void Load(int resId) {
		InputStream in = GAME_FileReader.ReadFile(resId);
		BufferedReader br = null;

		try {
			br = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			KIDD_DEBUG.PRINT("load failed!!!!");
		}

		if (br == null) {
			return;
		}

		// Placeholder until the first '{' line; frames read before that line are attached to this
		// object, which is never added to the list.
		GameAnim anim = new GameAnim();
		String str;

		try {
			while ((str = br.readLine()) != null) {
				// lines containing '#' are comments
				if (str.indexOf("#", 0) != -1) {
					continue;
				}
				// Each line is matched by substring in this order, so a line containing '{' starts
				// a new animation whatever else it holds.
				if (str.indexOf("{", 0) != -1) {
					anim = new GameAnim();
					m_AnimList.add(anim);
				} else if (str.indexOf("ID", 0) != -1) {
					// Only the text after the first '=' is used, with tabs and spaces stripped, as
					// in "ID = 7", which yields 7; a non-numeric value throws
					// NumberFormatException, which the catch below does not handle.
					String[] strl = str.split("=");
					String[] param = new String[strl.length];

					for (int i = 1; i < strl.length; i++) {
						param[i] = strl[i].replaceAll("\t", "");
						param[i] = param[i].replaceAll(" ", "");
					}
					anim.SetId(Integer.parseInt(param[1]));
				} else if (str.indexOf("frameAnim", 0) != -1) {
					// Fields are comma-separated: the first two are ignored, then come texture x,
					// y, width and height, scale x and y, local x and y, alpha and rotation; a
					// line with fewer than 12 fields throws.
					String[] strl = str.split(",");
					String[] param = new String[strl.length];

					for (int i = 1; i < strl.length; i++) {
						param[i] = strl[i].replaceAll("\t", "");
						param[i] = param[i].replaceAll(" ", "");
					}

					AnimData animData = new AnimData();
					animData.SetParam(Integer.parseInt(param[2]), Integer.parseInt(param[3]),
							Integer.parseInt(param[4]), Integer.parseInt(param[5]));
					animData.Scale.x = Float.parseFloat(param[6]);
					animData.Scale.y = Float.parseFloat(param[7]);
					animData.LocalPos.x = Float.parseFloat(param[8]);
					animData.LocalPos.y = Float.parseFloat(param[9]);
					animData.Color.mAlpha = Float.parseFloat(param[10]);
					animData.Rotate = Float.parseFloat(param[11]);
					anim.AddTexture(animData);
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Closed on every path, also when a line fails to parse.
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Selection sort: each pass finds the smallest id from i onward and moves it to i. Ids [5, 2,
	 * 9] become [2, 5, 9] after the first pass, and with equal ids the earlier one is kept.
	 */
	public void Sort() {
		for (int i = 0; i < m_AnimList.size(); i++) {
			GameAnim anim = m_AnimList.get(i);
			for (int j = i; j < m_AnimList.size(); j++) {
				GameAnim cAnim = m_AnimList.get(j);
				if (cAnim.GetId() < anim.GetId()) {
					anim = cAnim;
				}
			}
			// The smallest id not yet placed moves to slot i.
			m_AnimList.remove(anim);
			m_AnimList.add(i, anim);
		}

	}

	/**
	 * Static search bounds, shared by every instance and reset at the start of each GetAnimData
	 * call.
	 */
	static int first, last = 0;

	// binary search by animation id
	public GameAnim GetAnimData(int id) {
		// With ids [2, 5, 9], a search for 3 checks 5, sets last to 0, then checks 2, and stops
		// with null once first equals last.
		first = 0;
		last = m_AnimList.size() - 1;
		while (first <= last) {
			GameAnim anim = m_AnimList.get((first + last) / 2);

			if (anim.GetId() == id) {
				return anim;
			} else if (first == last) {
				break;
			} else {
				if (anim.GetId() < id) {
					first = (first + last) / 2 + 1;
				} else {
					last = (first + last) / 2 - 1;
				}
			}

		}
		return null;
	}

	/**
	 * Built on first use; after Finish, the next call returns an empty manager that must be loaded
	 * and sorted again.
	 */
	public static GameAnimManager GetInstance() {
		if (s_GameAnimManager == null) {
			s_GameAnimManager = new GameAnimManager();
		}
		return s_GameAnimManager;
	}

	public static void Finish() {
		s_GameAnimManager = null;
	}

}

/*
 * Turns strings into lists of per-character DrawParts cut from one font texture and stores them by
 * text id. Each frame, Update empties the draw queue, DrawText queues stored texts, and Render
 * draws the queued parts. So DrawText must be called after Update and before Render on every frame
 * the text should show. The class is a lazily built singleton.
 */
package com.allavia.system;

import com.kiddgame.poppingfluffylitex.R;
import com.allavia.constdata.Const;
import com.allavia.ui.DrawPart;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class FontManager {
	private class TextInfo {
		public _TEXT_CONTENT_ TextType;
		public ArrayList<DrawPart> TextList;
	};

	public enum _TEXT_CONTENT_ {
		TEXT_RESETGAME,
		TEXT_BUYGAME,
		TEXT_EVALUATEGAME,// to rate the game
	};

	/**
	 * Reference glyph size: SetDrawParam scales by size / s_Size, so a size of 40 draws at scale
	 * 1.
	 */
	private static final int s_Size = 40;
	/**
	 * Half of this width, 25, is the per-character step passed as the first argument of
	 * DrawPart.Init.
	 */
	private static final int s_TexWidth = 50;

	private ArrayList<TextInfo> m_TextList;
	/**
	 * Rebuilt every frame: Update clears it, DrawText fills it, and Render reads it.
	 */
	private ArrayList<TextInfo> m_DrawList;

	static FontManager s_FontManager = null;

	public FontManager() {
		m_TextList = new ArrayList<TextInfo>();
		m_DrawList = new ArrayList<TextInfo>();
		Initialize();
	}

	public void Initialize() {
	}

	public void Update() {
		m_DrawList.clear();
	}

	public void BeginAddingText(GL10 gl) {
	}

	/**
	 * Each call appends a new entry even when the same content id already exists; GetText returns
	 * the earliest one, so a later duplicate is never drawn.
	 */
	public void AddText(String contentString, _TEXT_CONTENT_ content, GL10 gl) {

		TextInfo text = new TextInfo();
		text.TextList = GetTextPart(contentString);
		text.TextType = content;
		m_TextList.add(text);
	}

	/**
	 * The index i counts every character, including those that get no part, so a skipped character
	 * still uses up its 25-unit step.
	 */
	public ArrayList<DrawPart> GetTextPart(String str) {

		ArrayList<DrawPart> textList = new ArrayList<DrawPart>();

		char ch[] = str.toCharArray();

		for (int i = 0; i < ch.length; i++) {
			int val = ch[i];
			DrawPart dp = null;
			// A~Z
			if (val >= 'A' && val <= 'Z') {
				dp = new DrawPart();
				val = val - 'A';
				// Uppercase cells are 30 wide on an 8-column grid; for 'C', val is 2, so the
				// source is x = 2 * 40 * 3 / 4 = 60, y = 0.
				dp.Init(i * s_TexWidth / 2, 0, 25, s_Size / 2 - 5, val % 8 * s_Size * 3 / 4,
						val / 8 * s_Size * 3 / 4, s_Size * 3 / 4, s_Size * 3 / 4);
				dp.Z = -200;
				dp.SetDrawModel(R.drawable.font);
			} else {
				if (val >= 'a' && val <= 'z') {
					dp = new DrawPart();
					val = val - 'a';
					// Lowercase cells are 50 wide; for 'k', val is 10, so the source is x = 2 * 40
					// * 5 / 4 = 100, y = 1 * 40 * 5 / 4 = 50.
					dp.Init(i * s_TexWidth / 2, 0, 25, s_Size / 2 + 5, val % 8 * s_Size * 5 / 4,
							val / 8 * s_Size * 5 / 4, s_Size * 5 / 4, s_Size * 5 / 4);
					dp.Z = -200;
					dp.SetDrawModel(R.drawable.font);

				} else {
					if (val == 21) {
						dp = new DrawPart();
						val = val - 'a';
						dp.Init(i * s_TexWidth / 2, 0, 25, s_Size / 2 + 5, val % 8 * s_Size * 5 / 4,
								val / 8 * s_Size * 5 / 4, s_Size * 5 / 4, s_Size * 5 / 4);
						dp.Z = -200;
						dp.SetDrawModel(R.drawable.font);
					}
					// Comma, period, question mark and space use fixed 50-unit cells in the row at
					// source y 350.
					if (val == ',') {
						dp = new DrawPart();
						dp.Init(i * s_TexWidth / 2, 0, 25, s_Size / 2 + 5, 150, 350,
								s_Size * 5 / 4, s_Size * 5 / 4);
						dp.Z = -200;
						dp.SetDrawModel(R.drawable.font);
					} else {
						if (val == '.') {
							dp = new DrawPart();
							dp.Init(i * s_TexWidth / 2, 0, 25, s_Size / 2 + 5, 100, 350,
									s_Size * 5 / 4, s_Size * 5 / 4);
							dp.Z = -200;
							dp.SetDrawModel(R.drawable.font);
						} else {
							if (val == '?') {
								dp = new DrawPart();
								dp.Init(i * s_TexWidth / 2, 0, 25, s_Size / 2 + 5, 200, 350,
										s_Size * 5 / 4, s_Size * 5 / 4);
								dp.Z = -200;
								dp.SetDrawModel(R.drawable.font);
							} else {
								if (val == ' ') {
									dp = new DrawPart();
									dp.Init(i * s_TexWidth / 2, 0, 25, s_Size / 2 + 5, 300, 350,
											s_Size * 5 / 4, s_Size * 5 / 4);
									dp.Z = -200;
									dp.SetDrawModel(R.drawable.font);

								}
							}
						}
					}
				}
			}
			// Any character not matched above gets no part and is left out of the list.
			if (dp != null) {
				textList.add(dp);
			}
		}
		return textList;
	}

	/**
	 * Linear search that returns the first entry with this content id, or null if none was added.
	 */
	public TextInfo GetText(_TEXT_CONTENT_ content) {

		for (int i = 0; i < m_TextList.size(); i++) {
			TextInfo text = m_TextList.get(i);

			if (text.TextType == content) {
				return text;
			}
		}
		return null;
	}

	public void DrawText(_TEXT_CONTENT_ content) {
		TextInfo text = GetText(content);
		if (text != null) {
			m_DrawList.add(text);
		}
	}

	/**
	 * The content must already have been added with AddText. For size 20 the scale is 0.5, and
	 * each glyph is offset by i * 12.5 / SCREEN_TIMES from x.
	 */
	public void SetDrawParam(_TEXT_CONTENT_ content, float x, float y, int size) {
		TextInfo text = GetText(content);
		ArrayList<DrawPart> textList = text.TextList;

		for (int i = 0; i < textList.size(); i++) {
			DrawPart dp = textList.get(i);
			dp.ScaleX = size / (float) s_Size;
			dp.ScaleY = size / (float) s_Size;
			dp.SetX(i * (25 * (size / (float) s_Size) / Const.SCREEN_TIMES) + x);
			dp.SetY(y);
		}
	}

	public void EndAdding(GL10 gl) {
	}

	public void Render(GL10 gl) {

		for (int i = 0; i < m_DrawList.size(); i++) {
			TextInfo drawInfo = m_DrawList.get(i);
			ArrayList<DrawPart> textList = drawInfo.TextList;
			for (int m = 0; m < textList.size(); m++) {
				DrawPart dp = textList.get(m);
				dp.Draw();
			}
		}

		// The SpriteManager is flushed only when something was queued this frame.
		if (m_DrawList.size() != 0) {
			SpriteManager.GetInstance().Render(gl);
		}
	}

	public static FontManager GetInstance() {
		if (s_FontManager == null) {
			s_FontManager = new FontManager();
		}

		return s_FontManager;
	}

	/**
	 * After Finish, the next GetInstance builds an empty manager, so all texts must be added
	 * again.
	 */
	public static void Finish() {
		s_FontManager = null;
	}
}

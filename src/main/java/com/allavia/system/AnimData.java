/*
 * Holds one frame of an animation: texture source rectangle, scale, local offset, color and
 * rotation.
 */
package com.allavia.system;

import com.badlogic.gdx.math.Vector2;
import com.allavia.base.GAME_Color;

public class AnimData {
	public Vector2 TexturePos;// texture start point
	public Vector2 TextureSize;// texture draw size

	public Vector2 Scale; // X/Y scale
	public Vector2 LocalPos;// local position

	public GAME_Color Color;
	public float Rotate;

	/**
	 * Must run before the other fields are read, since it allocates every vector and the color;
	 * Scale and LocalPos start at (0, 0) until the loader overwrites them.
	 */
	public void SetParam(int tX, int tY, int tW, int tH) {
		TexturePos = new Vector2(tX, tY);
		TextureSize = new Vector2(tW, tH);
		Scale = new Vector2();
		LocalPos = new Vector2();
		Color = new GAME_Color();
	}

	/**
	 * The texture getters truncate the stored floats to int.
	 */
	public int GetTexX() {
		return (int) TexturePos.x;
	}

	public int GetTexY() {
		return (int) TexturePos.y;
	}

	public int GetTexW() {
		return (int) TextureSize.x;
	}

	public int GetTexH() {
		return (int) TextureSize.y;
	}

	public Vector2 GetTexSize() {
		return TextureSize;
	}

	public Vector2 GetTexPos() {
		return TexturePos;
	}

	public Vector2 GetLocalPos() {
		return LocalPos;
	}
}

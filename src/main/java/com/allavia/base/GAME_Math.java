package com.allavia.base;

import com.badlogic.gdx.math.Vector2;

/**
 * 数学方法
 */
public class GAME_Math
{
	public static float PI = 3.1415927f;
	
	/**
	 * 求两点距离
	 * @param pt1 点1
	 * @param pt2 点2
	 * @return 距离
	 */
	public static float CalLength(Vector2 pt1, Vector2 pt2)
	{
		float len = Sqrtf((pt2.x - pt1.x) * (pt2.x - pt1.x) + (pt2.y - pt1.y) * (pt2.y - pt1.y));
		return len;
	}
	
	/**
	 * 计算角度
	 * @param vec 向量
	 * @return 角度（-π ~ π）
	 */
	public static float CalAngle(Vector2 vec)
	{
		float rad = (float)Math.atan2(vec.y, vec.x);
		return rad;
	}
	
	/**
	 * 度转弧度
	 * @param deg 度
	 * @return 弧度
	 */
	public static float DegToRad(float deg)
	{
		return deg / 180.0f * PI;
	}
	
	/**
	 * 弧度转度
	 * @param rad 弧度
	 * @return 度
	 */
	public static float RadToDeg(float rad)
	{
		return rad / PI * 180.0f;
	}
	
	/**
	 * 获取点到直线的距离
	 * @param pt 点
	 * @param pt1 直线上的点1
	 * @param pt2 直线上的点2
	 * @return 返回距离
	 */
	public static float GetDistanceFromPointToLine(Vector2 pt, Vector2 pt1, Vector2 pt2)
	{
		float dis;
		// Lines whose x gap is under 1e-5, coincident points included, use horizontal distance,
		// which avoids dividing by zero.
		if (Math.abs(pt1.x - pt2.x) < 1e-5)
		{
			dis = Math.abs(pt.x - pt1.x);
		}
		else
		{
			float lineK = (pt2.y - pt1.y) / (pt2.x - pt1.x);
			float lineC = (pt2.x * pt1.y - pt1.x  * pt2.y) / (pt2.x - pt1.x);

			// The line is written as y = kx + c; e.g. through (0,0) and (1,1) with point (1,0):
			// k=1, c=0, distance 1/√2 ≈ 0.707.
			dis = Math.abs(pt.x * lineK - pt.y + lineC) / Sqrtf(lineK * lineK + 1);
		}
		
		return dis;
	}
	
	/**
	 * 获取从点2指向点1的方向角，两点x相同时返回0
	 * @param pt1 点1
	 * @param pt2 点2
	 * @return 角度（弧度）
	 */
	public static float GetAngle(Vector2 pt1, Vector2 pt2)
	{
		float angle = 0;
		if(pt2.x != pt1.x)
		{
			float dx = pt1.x - pt2.x;
			float dy = pt1.y - pt2.y;
            angle = (float)Math.atan2(dy, dx);
        }
		
		return angle;
	}
	
	/**
	 * 弧度转为1PI范围内
	 */
	public static float RadTo1PI(float rad)
	{
		// The result lies in [-π, π]; each pass removes one 2π, so huge inputs loop long and
		// infinite ones never finish.
		while (rad > PI)
		{
			rad = rad - PI * 2;
		}
		
		while (rad < -PI)
		{
			rad = rad + PI * 2;
		}
		
		return rad;
	}
	
	/**
	 * 旋转点
	 * @param rotateVec 旋转的点
	 * @param centerVec 中心点
	 * @param radian 旋转弧度
	 * @param outVec 返回点		
	 */
	public static void RotateVector(Vector2 rotateVec, Vector2 centerVec, float radian, Vector2 outVec)
	{
		
        // Inputs are copied to locals first, so outVec may be the same object as rotateVec or
        // centerVec.
        float x =  rotateVec.x, y = rotateVec.y;
        float sx = centerVec.x, sy = centerVec.y;

        x -= sx;
        y -= sy;

        // Apply rotation matrix
        outVec.x = x * Cosf(radian) - y * Sinf(radian);
        outVec.y = x * Sinf(radian) + y * Cosf(radian);

        outVec.x += sx;
        outVec.y += sy;
	}
	
	public static float Cosf(float cos)
	{
		return (float) Math.cos(cos);
	}
	
	public static float Sinf(float sin)
	{
		return (float) Math.sin(sin);
	}
	
	public static float Sqrtf(float sqrt)
	{
		return (float) Math.sqrt(sqrt);
	}
	
	public static float GetRandom(float total)
	{
		// The result is in [0, total).
		return (float)Math.random() * total;
	}
}

package com.allavia.system;

/**
 * 
 * @file PolygonData.java
 * @brief box2d polygon data struct
 */
public class PolygonData {

	/**
	 * 
	 * Polygon shape local position
	 */
	public float LocalX;
	public float LocalY;

	/**
	 * The original data
	 */
	public float HalfWidth;
	public float HalfHeight;
	public float Radius;
	public float Angle;

	/**
	 * Box2D fixture material values: density, friction and restitution. Each is 0 until set.
	 */
	public float Density;
	public float Friction;
	public float Restitution;

	/**
	 * 
	 * Polygon shape style
	 */
	public int PolygonStyle;
}

/*
 * Wraps a Box2D World and builds bodies from ObjectData templates looked up by object id.
 * createWorld must run before any other call, since every builder uses m_World. The createObject
 * variants divide screen coordinates by Const.SCREEN_TIMES and dispatch on objectStyle to addBox,
 * addBall or addMultiplyShape. Each builder makes fixtures from the data's density, friction and
 * restitution, stores the ObjectData as the body's user data, and makes the body static when the
 * density is zero. A single static vector is reused to pass gravity, positions and velocities.
 */
package com.allavia.game;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.allavia.base.GAME_Math;
import com.allavia.constdata.Const;
import com.allavia.objectdata.ObjectData;
import com.allavia.objectdata.ObjectDataFactory;
import com.allavia.system.PolygonData;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 计算世界
 *
 */
public class PhysicsWorld {
	
	public PhysicsWorld(){
	}
	
	// Box2D物理世界
	protected World           m_World;   
	// 重力
	protected Vector2         m_Gravity; 

	// 下面为用于调整运行方式的几个参数
	final protected float FRAMERATE = 30;
	/**
	 * A fixed step of 1/30 of a second, derived from FRAMERATE.
	 */
	protected float timeStep = 1.0f / FRAMERATE;
	protected int iterations   = 5;
	protected int count        = 0;
	
	public void createWorld(){
		m_Gravity = new Vector2( 0.0f, -1.3f );
		// Passing false here turns off sleeping for the whole world, whatever allowSleep a single
		// body asks for.
		boolean doSleep = false;
		// 新生成一个世界，参数为世界重力和是否允许休眠
		m_World = new World( m_Gravity, doSleep ); 
	}
	
	// 临时变换向量
	static Vector2 s_TransforVec  = new Vector2();
	/** 设定重力 */
	public void setGrav( float x, float y ){
		s_TransforVec.set( x, y );
		m_World.setGravity( s_TransforVec );
	}
	
	//添加box
	public Body addBox( float x, float y, float angle, ObjectData od ){
		PolygonShape rectShape = new PolygonShape();
		// The shape's angle is stored in degrees and converted to radians here; for example, 90
		// becomes PI/2.
		rectShape.setAsBox( od.HalfWidth * 2, od.HalfHeight * 2, new Vector2( 0.0f, 0.0f ), od.Angle / 180.0f * GAME_Math.PI );

		FixtureDef fdef = new FixtureDef();  
		fdef.shape       = rectShape;
		fdef.density     = od.Density; 
		fdef.restitution = od.Restitution; 
		fdef.friction    = od.Friction;

		BodyDef bd   = new BodyDef();
		Body    body = m_World.createBody( bd );
		body.createFixture( fdef );
		body.setUserData( od );
		// A density of exactly zero marks a body as immovable scenery; any other value makes it
		// dynamic.
		if( od.Density == 0.0f ){
			body.setType( BodyDef.BodyType.StaticBody );
		}else{
			body.setType( BodyDef.BodyType.DynamicBody );
		}	
		s_TransforVec.set( x, y );
		// The position is in physics units, since callers have already divided by SCREEN_TIMES.
		body.setTransform( s_TransforVec, angle ); // 运动方向
		return body;
	}
	
	//添加ball
	public Body addBall( float x, float y, float angle, ObjectData od ){
		CircleShape sd = new CircleShape();
		sd.setRadius( od.Radius );

		//创建固定属性
		FixtureDef fdef = new FixtureDef(); 
		fdef.shape       = sd;
		fdef.density     = od.Density; 
		fdef.friction    = od.Friction;
		fdef.restitution = od.Restitution;

		BodyDef bd = new BodyDef();
		// This body-level setting has no effect while the world was created with sleeping
		// disabled.
		bd.allowSleep = true;
		Body body = m_World.createBody( bd );
		body.createFixture( fdef );
		body.setUserData( od );
		if( od.Density == 0.0f ){
			body.setType( BodyDef.BodyType.StaticBody );
		}else{
			body.setType( BodyDef.BodyType.DynamicBody );
		}	
		s_TransforVec.set( x, y );
		body.setTransform( s_TransforVec, angle ); // 运动方向
		return body;
	}
	
	/**
	 * 增加一个Object到世界 :　x, y, z, direct, objectId, size
	 */
	public Body createObject( float x, float y, int z, float angle, int objectId, float size ){
		// ObjectData
		ObjectData od = ObjectDataFactory.CreateObjectData( objectId );
		// The data is scaled by size before the shape is built, so dimensions such as Radius and
		// HalfWidth are already scaled by the time the builders read them.
		od.SetScale( size ); // 按比例缩放
		// 设置z值
		od.PosZ = z;
		
		Body body = null;
		switch( od.objectStyle ){
		case Const.RECT:
			  body = addBox( x / Const.SCREEN_TIMES, y / Const.SCREEN_TIMES, angle, od );
			break;
		case Const.CIRCLE:
			  body = addBall( x / Const.SCREEN_TIMES, y / Const.SCREEN_TIMES, angle, od );
			break;
		case Const.MULTI_SHAPE:
			  body = addMultiplyShape( x / Const.SCREEN_TIMES, y / Const.SCREEN_TIMES, angle, od );
			break;
		}
		// If objectStyle matches none of the three cases, body is still null and this line throws
		// a NullPointerException.
		body.setTransform( body.getPosition( ), angle ); // 运动方向
		// Objects whose data does not use activation are kept inactive, so the simulation does not
		// move them.
		if( od.IsUseActive( ) == false ){
		   body.setActive( false ); // 始终不被激活
		}
		return body;
	}
	
	/**
	 * 增加一个Object到世界.
	 */
	public Body createObject( float x, float y, int objectId, float vx, float vy ){
		// ObjectData
		ObjectData od = ObjectDataFactory.CreateObjectData( objectId );
		// Unlike the other overload, this one applies no scale, no z value and no activation
		// check; it places the body at angle 0 with an initial velocity.
		return addObject( x / Const.SCREEN_TIMES, y / Const.SCREEN_TIMES, od, vx, vy );
	}
	
	/**
	 * 增加一个底座Object到世界
	 */
	public Body createBoardBase( float x, float y, float angle, int objectId ){
		// Builds a body without scaling, z or the activation check, and returns null if the style
		// is unknown.
		ObjectData od = ObjectDataFactory.CreateObjectData( objectId );
		Body body = null;
		switch( od.objectStyle ){
		case Const.RECT:
			  body = addBox( x / Const.SCREEN_TIMES, y / Const.SCREEN_TIMES, angle, od );
			break;
		case Const.CIRCLE:
			  body = addBall( x / Const.SCREEN_TIMES, y / Const.SCREEN_TIMES, angle, od );
			break;
		case Const.MULTI_SHAPE:
			  body = addMultiplyShape( x / Const.SCREEN_TIMES, y / Const.SCREEN_TIMES, angle, od );
			break;
		}
		return body;
	}
	
    /**
     * 物理刚体实体的多边形，  所有Polygen的方向都是一样的.
     */
	public Body addMultiplyShape( float x, float y, float angle, ObjectData od ){
		// Each part gets its own fixture, with its own material values and an offset from the body
		// origin.
		ArrayList<FixtureDef> shapeArray = new ArrayList<FixtureDef>();
		for( int i = 0; i < od.polygonArray.size( ); ++i ){
			PolygonData pData = od.polygonArray.get( i );
			//生成这个多边形周围的一些属性
			switch( pData.PolygonStyle ){
			case Const.RECT:
				 PolygonShape rectShape = new PolygonShape();
				 s_TransforVec.set( pData.LocalX, pData.LocalY );
			     // The box is offset by the part's local position and rotated by the part's own
			     // angle, converted from degrees.
			     rectShape.setAsBox( pData.HalfWidth * 2, pData.HalfHeight * 2, s_TransforVec, pData.Angle / 180.0f * GAME_Math.PI );

			     FixtureDef fdef = new FixtureDef();  
			     fdef.shape       = rectShape;
			     fdef.density     = pData.Density; 
			     fdef.restitution = pData.Restitution; 
			     fdef.friction    = pData.Friction;

			     shapeArray.add( fdef );
				break;
			case Const.CIRCLE:
				 CircleShape sd = new CircleShape( );
				 sd.setRadius( pData.Radius );

				 s_TransforVec.set( pData.LocalX, pData.LocalY );
				 // The circle's center is placed at the part's local offset within the body.
				 sd.setPosition( s_TransforVec );

				 // 创建固定属性
				 FixtureDef fdef1 = new FixtureDef( ); 
				 fdef1.shape       = sd;
				 fdef1.density     = pData.Density; 
				 fdef1.friction    = pData.Friction;
				 fdef1.restitution = pData.Restitution;

				 shapeArray.add( fdef1 );
				break;
			}
		}
		
		//生成整个物理实体的有关数据
		BodyDef bodyDef = new BodyDef( );
		Body body = m_World.createBody( bodyDef );
		for( int j = 0; j < od.polygonArray.size( ); ++j ){
			 body.createFixture( shapeArray.get( j ) );
		}    
		// Whether the body is static or dynamic depends only on the first part's density; an empty
		// polygon list makes this call throw.
		if( shapeArray.get( 0 ).density == 0.0f ){
			body.setType( BodyDef.BodyType.StaticBody );
		}else{
			body.setType( BodyDef.BodyType.DynamicBody );
		}	
		body.setUserData( od );
		s_TransforVec.set( x, y );
		body.setTransform( s_TransforVec, angle ); // 运动方向
		return body;
	}
	
	public Body addObject( float x, float y, ObjectData od, float vx, float vy ){
		Body body = null;
		switch( od.objectStyle ){
		case Const.RECT:
			  body = addBox( x, y, 0.0f, od );
			break;
		case Const.CIRCLE:
			  body = addBall( x, y, 0.0f, od );
			break;
		case Const.MULTI_SHAPE:
			  body = addMultiplyShape( x, y, 0.0f, od );
			break;
		}
		s_TransforVec.set( vx, vy );
		// The velocity is set after placement, so the body starts moving from (x, y) at angle 0.
		body.setLinearVelocity( s_TransforVec );
		return body;
	}
	

	// 世界运行时的效果
	public void  Update( ){
	}
	
	/**
	 * 删除所有物体.
	 */
	public  void deleteAllBody(){
		// 刚体一一删除
		Iterator<Body> iter = getBodyList( );
		// The loop walks a snapshot array from getBodyList, so destroying bodies does not disturb
		// the iteration.
		while( iter.hasNext( ) ){
			Body b = iter.next( );
			// 删除
			m_World.destroyBody( b );
			b.setUserData( null );
		}
	}
	
	public int getCount( ){
		return count;
	}
	
	/** @return 获取所有world中的Bodies */
	public Iterator<Body> getBodyList( ){
		// Each call fills a new Array, so the iterator reflects the bodies present at the time of
		// the call.
		Array<Body> bodies = new Array<Body>( );
		m_World.getBodies( bodies );
		return bodies.iterator( );
	}

	// 上下文
	protected Context m_Context;
		
	public void SetContext( Context context ){
		m_Context = context;
	}
	
}

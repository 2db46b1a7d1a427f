package com.kiddgame.poppingfluffylitex;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Stand-in for the GPU: a GL10 and GL11 that draw nothing. glGenTextures hands out new texture
 * names, every other call returns zero, false or null.
 */
public class GLStub {
	/**
	 * Nothing is drawn, and glGetString gives null here, unlike OpenGL ES, which returns the
	 * driver's strings.
	 */
	public static GL10 Create() {
		int[] nextName = { 1 };
		return (GL10)Proxy.newProxyInstance( GLStub.class.getClassLoader(), new Class<?>[] { GL10.class, GL11.class },
				( proxy, method, args ) -> {
					if( method.getName().equals( "glGenTextures" ) && args[1] instanceof int[] ) {
						int[] names = (int[])args[1];
						for( int i = 0; i < (int)args[0]; i++ ) {
							names[(int)args[2] + i] = nextName[0]++;
						}
					}
					Class<?> type = method.getReturnType();
					if( type == boolean.class ) return false;
					if( type == int.class ) return 0;
					if( type == float.class ) return 0f;
					if( type == long.class ) return 0L;
					if( method.getName().equals( "toString" ) ) return "GLStub";
					return null;
				} );
	}
}

/*
 * Holds one mesh shape and one OpenGL ES texture, and draws the mesh either at once through the
 * matrix stack or as queued batches of textured quads. Type 1 builds a quad drawn as a five-index
 * fan, and type 2 builds a circle drawn as a fan around a centre vertex. The batch draw overloads
 * fill per-slot vertex, texture-coordinate, colour and PosZs entries, up to MAX_TEXSUM, and
 * advance m_RenderCounter. Render then binds the texture once, draws one fan per slot and resets
 * the counter. loadTexture must run with a current GL context before any textured draw, and it
 * records the resource id that ReLoadTexture decodes again later.
 */
package com.allavia.system;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.math.Vector2;
import com.allavia.base.GAME_Color;
import com.allavia.base.GAME_Math;
import com.allavia.debug.KIDD_DEBUG;
import com.allavia.game.GameRenderer;
import com.allavia.game.StageManager;
import com.allavia.objectdata.ObjectData;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/*==================================================+
 | このクラスはOpenGL ESで画像を表すクラスです。	|
 +==================================================*/

public class Sprite {

	/**
	 * Caps the queued slots per frame; every per-slot array below is sized by it.
	 */
	private final int MAX_TEXSUM = 128;
	private ShortBuffer mIndexBuffer;
	private FloatBuffer m_VertexBuffer[] = new FloatBuffer[MAX_TEXSUM];
	private FloatBuffer m_TexBuffer[]    = new FloatBuffer[MAX_TEXSUM];
	private GAME_Color  m_Colors[]       = new GAME_Color[MAX_TEXSUM];
	/**
	 * Each queued slot's PosZ is stored here beside its geometry; nothing in this class reads it
	 * back.
	 */
	public  int         PosZs[]          = new int[MAX_TEXSUM];
	public  boolean     m_IsStatic;

	/**
	 * Number of slots filled since the last Render or FinishRender, from 0 to MAX_TEXSUM.
	 */
	private int m_RenderCounter;

	/**
	 * Fixed texture coordinates of the constructor's shape, used only by the immediate draw(gl,
	 * color) path.
	 */
	private FloatBuffer mTexBuffer;
	/**
	 * Index count handed to glDrawElements for both the immediate and the batched paths.
	 */
	private int   vertexCount = 0;
	/**
	 * Scratch array of four u,v pairs; it is all zeros until the ObjectData draw fills it.
	 */
	private float textureRect[];
	private int   mTexture[]  = new int[1];
	private boolean hasTexture = false;
	private int m_TexId; // テクスチャID
	
	/**
	 * Each row holds four vertices as x,y,z, which is 12 floats, and backs the matching slot in
	 * m_VertexBuffer.
	 */
	private float[][] m_Vetex = new float[MAX_TEXSUM][12];
	
	/**
	 * Bitmap size in pixels, used to turn texel positions into 0..1 texture coordinates.
	 */
	private int m_TexWidth;
	private int m_TexHeight;
	
	private int m_LayerNum;
	
	/**
	 * Type 1's quad samples the top-left quarter of the image, with u and v in 0..0.5. Its indices
	 * 0,1,2,3,0 with count 5 close the fan back on the first corner. Type 2's circle maps each rim
	 * point as u = 0.5 + 0.5x and v = 0.5 - 0.5y, so (0,1) becomes (0.5,0) and v runs downward.
	 * With count 14, the fan uses vertices 0 to 13, and the last rim point repeats (0,1) to close
	 * the circle.
	 */
	public Sprite(int type) {
		m_IsStatic     = false;
		m_RenderCounter = 0;
		
		switch(type) {
		case 1: {
				float vertices[] = {		
					-1.0f,  -1.0f, 0.0f,  // bottom left
					 1.0f,  -1.0f, 0.0f,  // bottom right
					 1.0f,   1.0f, 0.0f,  // top right
					-1.0f,   1.0f, 0.0f   // top left
				};
				
				float textureCoords[] = {
					0.0f, 0.5f, 
					0.5f, 0.5f,
					0.5f, 0.0f,
					0.0f, 0.0f
				};
							
				short indies[] = {
						0, 1, 2, 3, 0
				};
				Init(vertices, textureCoords, indies, 5);
			}
			break;

			case 2: {
			float vertices[] = {	
				0.0f, 0.0f, 0.0f,
				0.0f, 1.0f, 0.0f,						
				-0.5f, 0.866f, 0.0f,
				-0.866f, 0.5f, 0.0f,
				-1.0f, 0.0f, 0.0f,		
				-0.866f, -0.5f, 0.0f,	
				-0.5f, -0.866f, 0.0f,		
				0.0f, -1.0f, 0.0f,	
				0.5f, -0.866f, 0.0f,			
				0.866f, -0.5f, 0.0f,	
				1.0f, 0.0f, 0.0f,		
				0.866f, 0.5f, 0.0f,	
				0.5f, 0.866f, 0.0f,			
				0.0f, 1.0f, 0.0f
			};						
			
			float textureCoords[] = {
				0.5f, 0.5f,
				0.5f, 0.0f,
				0.25f, 0.067f,
				0.067f, 0.25f,
				0.0f, 0.5f,		
				0.067f, 0.75f,					
				0.25f, 0.933f,					
				0.5f, 1.0f,		
				0.75f, 0.933f,					
				0.933f, 0.75f,					
				1.0f, 0.5f,		
				0.933f, 0.25f,
				0.75f, 0.067f,	
				0.5f, 0.0f			
			};			
					
			short indies[] = {
					0, 1, 2, 3, 4, 5, 6, 7,
					8, 9, 10, 11, 12, 13, 14
			};
			Init(vertices, textureCoords, indies, 14);
		}
		break;
		}		
		
		// Slot buffers are made once, here, from the zeroed 12-float rows and the 8-float
		// textureRect. Later puts of exactly those lengths therefore fit without reallocation.
		for(int i  = 0;i < m_VertexBuffer.length;i++)
			m_VertexBuffer[i] = makeFloatBuffer(m_Vetex[i]);
		
		for(int i  = 0;i < m_TexBuffer.length;i++)
			m_TexBuffer[i] = makeFloatBuffer(textureRect);
	}
	
	/**
	 * Builds the vertex and index buffers through the three-argument Init first, then the
	 * texture-coordinate buffer at 4 bytes per float. It also gives every slot its own colour
	 * object.
	 */
	public void Init(float vertices[],float textureCoords[],short O_Vertices[] ,int vertexCount) {
		Init(vertices, O_Vertices,vertexCount);	
		
		ByteBuffer tbb;
		tbb = ByteBuffer.allocateDirect(textureCoords.length * 4);
		tbb.order(ByteOrder.nativeOrder());		
		mTexBuffer = tbb.asFloatBuffer();
		mTexBuffer.put(textureCoords);
		mTexBuffer.position(0);
		
		m_LayerNum = 0;
		
		for(int i = 0;i < m_Colors.length;i++)
			m_Colors[i] = new GAME_Color();
	}
	
	/**
	 * Also allocates a fresh, zeroed textureRect.
	 */
	public void Init(float vertices[],short O_Vertices[],int vertexCount) {
		this.vertexCount = vertexCount;
		mVertexBuffer = makeFloatBuffer(vertices);
		mIndexBuffer  = makeShortBuffer(O_Vertices);			
		
		textureRect = new float[8];
	}
	
	protected static FloatBuffer makeFloatBuffer(float[] arr) {
		// GL reads these arrays straight from memory, so the buffer is direct and in native byte
		// order.
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
		bb.order(ByteOrder.nativeOrder());
		FloatBuffer fb = bb.asFloatBuffer();
		fb.put(arr);
		// The position is reset to 0 so that GL reads from the first element.
		fb.position(0);
		return fb;
	}
	
	protected static ShortBuffer makeShortBuffer(short[] arr) {
		ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
		bb.order(ByteOrder.nativeOrder());
		ShortBuffer ib = bb.asShortBuffer();
		ib.put(arr);
		ib.position(0);
		return ib;
	}
	
	/**
	 * Creates a texture name, sets linear filtering, decodes the raw resource and uploads it. It
	 * then stores the size and sets the crop rectangle.
	 */
	public void loadTexture(GL10 gl, Context context,int id) {
		hasTexture = true;
		m_TexId = id;
		
		
		// Every GL call here needs a current context on the calling thread.
		gl.glGenTextures(1, mTexture, 0);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture[0]);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
		GL10.GL_LINEAR);
		gl.glTexParameterf(GL10.GL_TEXTURE_2D, 
		GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		InputStream is = context.getResources().openRawResource(id);
			
		Bitmap bitmap;
		// The stream is closed even when decoding throws, and a failed close is ignored.
		try {
		bitmap = BitmapFactory.decodeStream(is);
		} finally {
		try {
		is.close();
		} catch(IOException e) {
		// Ignore.
		}
		}
		// The upload reads the bitmap's pixels, so it must come before recycle.
		myTexImage2D(gl,bitmap);
		
		m_TexWidth  = bitmap.getWidth();
		m_TexHeight = bitmap.getHeight();
		
		// The cast throws ClassCastException when the GL object does not implement GL11.
		GL11 glBufferTex = (GL11) gl;
		// The crop rectangle starts at row h with height -h, which selects the whole image flipped
		// vertically.
		glBufferTex.glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, 
		        new int[]{0, bitmap.getHeight(), bitmap.getWidth(), -bitmap.getHeight()}, 0); 

		
		bitmap.recycle();
		
	}
	
	/**
	 * getPixels yields ARGB ints. GL_RGBA with GL_UNSIGNED_BYTE reads the bytes as R,G,B,A in
	 * memory order, so each int is repacked to suit the native byte order. On a little-endian
	 * device, opaque red 0xFFFF0000 becomes 0xFF0000FF, which is stored as the bytes FF,00,00,FF.
	 */
	private void myTexImage2D(GL10 gl,Bitmap bitmap)
	{
		int pixels[] = extractPixels(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight());
		
		// Convert Android ARGB pixels to the RGBA byte order GL expects
		for (int i = pixels.length - 1; i >= 0; i--) {
			int pix = pixels[i];
			int red   = (pix >> 16) & 0xFF;
			int green = (pix >> 8 ) & 0xFF;
			int blue  = (pix      ) & 0xFF;
			int alpha = (pix >> 24) & 0xFF;
			
			if (IS_LITTLE_ENDIAN) {
				pixels[i] = 
					(alpha << 24) | 
					(blue  << 16) | 
					(green <<  8) | 
					(red );
			} else {
				pixels[i] = 
					(red   << 24) | 
					(green << 16) | 
					(blue  <<  8) | 
					(alpha );
			}
		}
		
		IntBuffer ib = IntBuffer.wrap(pixels);
		
		gl.glTexImage2D(GL10.GL_TEXTURE_2D,
				0,                  // level
				GL10.GL_RGBA,       // internalformat
				bitmap.getWidth(),  // width
				bitmap.getHeight(), // height
				0,                  // border
				GL10.GL_RGBA,       // format
				GL10.GL_UNSIGNED_BYTE, // type
				ib);
	}
	
	/**
	 * The pixels are copied with a row stride equal to width. The logged figure divides the pixel
	 * count by 512*512, which is megabytes at 4 bytes per pixel; a 1024x1024 bitmap prints 4.0.
	 */
	public static int[] extractPixels(Bitmap bitmap, int x, int y, int width, int height) {
		KIDD_DEBUG.PRINT("load texture size[ " + ((width * height) / (512f * 512f)) + " ] MB");
		final int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, x, y, width, height);
		return pixels;
	}
	
	/**
	 * Does nothing unless loadTexture has run. It generates a new name into mTexture and decodes
	 * m_TexId again, but leaves m_TexWidth and m_TexHeight unchanged.
	 */
	public void ReLoadTexture(GL10 gl, Context context) {
		if(hasTexture) {
			gl.glGenTextures(1, mTexture, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture[0]);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);		
			Bitmap bitmap;				
			bitmap = BitmapFactory.decodeResource(context.getResources(), m_TexId);
			myTexImage2D(gl,bitmap);
			
			GL11 glBufferTex = (GL11) gl;
			glBufferTex.glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, 
			        new int[]{0, bitmap.getHeight(), bitmap.getWidth(), -bitmap.getHeight()}, 0); 
			bitmap.recycle();
		}
	}
	
	/**
	 * Draws the constructor's shape under the current matrix. The colour and texture are applied
	 * only when a texture is loaded. Blending stays enabled afterward, while texturing is switched
	 * off.
	 */
	public void draw(GL10 gl, GAME_Color color) {

		if(hasTexture) {
			gl.glColor4f(color.mRed, color.mGreen, color.mBlue, color.mAlpha);
			gl.glEnable(GL10.GL_BLEND);
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture[0]);
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTexBuffer);
		}
		else
			gl.glDisable(GL10.GL_TEXTURE_2D);
		// Marks clockwise winding as front-facing; this matters only when face culling is enabled.
		gl.glFrontFace(GL10.GL_CW);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVertexBuffer);		
				
		gl.glDrawElements(GL10.GL_TRIANGLE_FAN, vertexCount, GL10.GL_UNSIGNED_SHORT,mIndexBuffer);	
		
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}
	
	/**
	 * Flushes the queue. Slot vertices are already placed in world space by the CPU, so no matrix
	 * is pushed per slot.
	 */
	public void Render(GL10 gl) {
		
		InitRender(gl);
		
		for(int i = 0;i < m_RenderCounter;i++) {
			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_TexBuffer[i]);
			
			// In debug draw mode, every slot's alpha is forced to 0.5.
			if(StageManager.GetInstance().IsDebugDraw())
				gl.glColor4f(m_Colors[i].mRed, m_Colors[i].mGreen, m_Colors[i].mBlue,0.5f);
			else
				gl.glColor4f(m_Colors[i].mRed, m_Colors[i].mGreen, m_Colors[i].mBlue,m_Colors[i].mAlpha);

			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, m_VertexBuffer[i]);					
			gl.glDrawElements(GL10.GL_TRIANGLE_FAN, vertexCount, GL10.GL_UNSIGNED_SHORT,mIndexBuffer);
		}

		gl.glDisable(GL10.GL_TEXTURE_2D);
		
		// Resetting the counter makes the next frame's draws start again at slot 0.
		m_RenderCounter = 0;
	}
	
	/**
	 * Discards queued slots without drawing them, for callers that drew slots one at a time with
	 * Render(gl, i).
	 */
	public void FinishRender() {
		m_RenderCounter = 0;
	}
	
	/**
	 * Draws one slot and leaves the counter unchanged. InitRender must run first to bind the
	 * texture. Slots at or above GetRenderCounter still hold data from earlier frames.
	 */
	public void Render(GL10 gl,int i) {
		
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_TexBuffer[i]);
		
		if(StageManager.GetInstance().IsDebugDraw())
			gl.glColor4f(m_Colors[i].mRed, m_Colors[i].mGreen, m_Colors[i].mBlue,0.5f);
		else
			gl.glColor4f(m_Colors[i].mRed, m_Colors[i].mGreen, m_Colors[i].mBlue,m_Colors[i].mAlpha);				
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, m_VertexBuffer[i]);							
		gl.glDrawElements(GL10.GL_TRIANGLE_FAN, vertexCount, GL10.GL_UNSIGNED_SHORT,mIndexBuffer);								
	}
	
	public void InitRender(GL10 gl) {
		if(hasTexture) {
			gl.glEnable(GL10.GL_TEXTURE_2D);
			gl.glEnable(GL10.GL_BLEND);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, mTexture[0]);
		}
		else
			gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glFrontFace(GL10.GL_CW);		
	}
	
	public void draw(GL10 gl,float x,float y,float z,float rot,float scale)
	{
		draw(gl,x,y,z,rot,scale,scale);
	}
	
	/**
	 * The push/pop pair restores the caller's matrix. With translate, then rotate about z, then
	 * scale, vertices are scaled first and translated last. Unlike the other matrix overloads,
	 * this one draws white at alpha 0.5.
	 */
	public void draw(GL10 gl,float x,float y,float z,float rot,float scaleX,float scaleY) {
		gl.glPushMatrix();					
		
		gl.glTranslatef(x, y, z);
		gl.glRotatef(rot, 0.0f, 0.0f, 1.0f);			
		gl.glScalef(scaleX, scaleY, 1.0f);	
		
		// s_DrawColor is one static object shared by every instance, and it is overwritten on each
		// call.
		s_DrawColor.Set(1f, 1f, 1f, 0.5f);

		draw(gl,s_DrawColor);
		
		gl.glPopMatrix();		
	}	
	
	/**
	 * Static scratch values shared by every instance and overwritten on every queued quad.
	 */
	static float x1,x2,y1,y2,vetex[];
	
	/**
	 * Queues one quad without touching GL. For example, on a 256x256 texture, a texel rect at
	 * (64,0) of size 32x32 gives u 0.25..0.375 and v 0..0.125. The bottom vertices get v = 0.125.
	 */
	public void draw(float x,float y,float z,float rot,float width,float height,ObjectData od) {
		
		textureRect[0] = od.GetTexPos().x / m_TexWidth;
		textureRect[1] = (od.GetTexPos().y + od.GetTextureSize().y) / m_TexHeight;
		textureRect[2] = (od.GetTexPos().x + od.GetTextureSize().x) / m_TexWidth;
		textureRect[3] = (od.GetTexPos().y + od.GetTextureSize().y) / m_TexHeight;
		textureRect[4] = (od.GetTexPos().x + od.GetTextureSize().x) / m_TexWidth;
		textureRect[5] = od.GetTexPos().y / m_TexHeight;
		textureRect[6] = od.GetTexPos().x / m_TexWidth;
		textureRect[7] = od.GetTexPos().y / m_TexHeight;
		
		// Once MAX_TEXSUM slots are filled, further quads in the frame are silently dropped.
		if(m_RenderCounter < MAX_TEXSUM) {
			m_TexBuffer[m_RenderCounter].put(textureRect);
			m_TexBuffer[m_RenderCounter].position(0);		
			
			PosZs[m_RenderCounter] = od.PosZ;
			
			// The corner formulas below turn by minus their angle. Negating rot first makes x' = x
			// cos rot - y sin rot and y' = x sin rot + y cos rot, a counterclockwise turn by rot.
			rot *= -1;
			
			// Corners are taken relative to the centre, in the order bottom-left, bottom-right,
			// top-right, top-left, matching the textureRect pairs.
			x1 = -width  / 2;
			x2 = width  / 2;
			y1 = -height / 2;
			y2 = height / 2;
			
			
			vetex = m_Vetex[m_RenderCounter];
			vetex[0 ]  = x + ( x1 * GAME_Math.Cosf(rot)) + ( y1 * GAME_Math.Sinf(rot));
			vetex[1 ]  = y + (-x1 * GAME_Math.Sinf(rot)) + ( y1 * GAME_Math.Cosf(rot));
			vetex[2 ]  = z;
			vetex[3 ]  = x + ( x2 * GAME_Math.Cosf(rot)) + ( y1 * GAME_Math.Sinf(rot));
			vetex[4 ]  = y + (-x2 * GAME_Math.Sinf(rot)) + ( y1 * GAME_Math.Cosf(rot));
			vetex[5 ]  = z;
			vetex[6 ]  = x + ( x2 * GAME_Math.Cosf(rot)) + ( y2 * GAME_Math.Sinf(rot));
			vetex[7 ]  = y + (-x2 * GAME_Math.Sinf(rot)) + ( y2 * GAME_Math.Cosf(rot));
			vetex[8 ]  = z;
			vetex[9 ]  = x + ( x1 * GAME_Math.Cosf(rot)) + ( y2 * GAME_Math.Sinf(rot));
			vetex[10] = y + (-x1 * GAME_Math.Sinf(rot)) + ( y2 * GAME_Math.Cosf(rot));
			vetex[11] = z;					
			
			// The 12 floats overwrite the slot's existing buffer in place, and the position reset
			// lets GL read from the start.
			m_VertexBuffer[m_RenderCounter].put(vetex);
			m_VertexBuffer[m_RenderCounter].position(0);		
					
			m_Colors[m_RenderCounter].mBlue  = od.GetColor().mBlue;
			m_Colors[m_RenderCounter].mRed   = od.GetColor().mRed;
			m_Colors[m_RenderCounter].mGreen = od.GetColor().mGreen;
			m_Colors[m_RenderCounter].mAlpha = od.GetColor().mAlpha;
	
			
			m_RenderCounter++;	
		}
		
	}
	
	/**
	 * Unlike the ObjectData overload, this makes new buffers for the slot on each call. Each
	 * m_Vetex row holds 12 floats, so rect has at most 4 points. Calls beyond MAX_TEXSUM slots
	 * in one frame are dropped, as in the ObjectData overload.
	 */
	public void draw(Vector2[] rect,float []texV,GAME_Color color,int PosZ)
	{
		if(m_RenderCounter >= MAX_TEXSUM) return;
		int a = 0;
		// Each point becomes x, y, 0. Row entries past the written points keep their old values,
		// and the new buffer copies all 12 floats.
		float vetex[] = m_Vetex[m_RenderCounter];
	
		for(int i = 0;i< rect.length;i++)
		{
			vetex[a] = rect[i].x; a++;
			vetex[a] = rect[i].y; a++;
			vetex[a] = 0;         a++;	
		}
		m_VertexBuffer[m_RenderCounter] = makeFloatBuffer(vetex);
		
		m_Colors[m_RenderCounter].mBlue  = color.mBlue;
		m_Colors[m_RenderCounter].mRed   = color.mRed;
		m_Colors[m_RenderCounter].mGreen = color.mGreen;
		m_Colors[m_RenderCounter].mAlpha = color.mAlpha;
		
		// texV is copied in full, and GL reads two floats per vertex from it.
		m_TexBuffer[m_RenderCounter] = makeFloatBuffer(texV);
		
		PosZs[m_RenderCounter] = PosZ;
		m_RenderCounter++;		
	}
	
	/**
	 * Rotates about z with no scaling and draws opaque white.
	 */
	public void draw(GL10 gl,float x,float y,float z,float rot) {
		gl.glPushMatrix();		
		
		gl.glTranslatef(x, y, z);		
		gl.glRotatef(rot, 0.0f, 0.0f, 1.0f);					
		
		s_DrawColor.Set(1f, 1f, 1f, 1f);
		
		draw(gl,s_DrawColor);
		
		gl.glPopMatrix();
	}
	
	
	/**
	 * Translation only, drawn in opaque white.
	 */
	public void draw(GL10 gl,float x,float y,float z) {
		gl.glPushMatrix();		
		
		gl.glTranslatef(x, y, z);		
		
		s_DrawColor.Set(1f, 1f, 1f, 1f);
		draw(gl,s_DrawColor);
		
		gl.glPopMatrix();
	}	
	
	/**
	 * Deletes the texture through the renderer's stored GL object. hasTexture stays true, so
	 * ReLoadTexture will still create a new texture.
	 */
	public void DeleteTextureBuffer()
	{
		int[] buffer = GetTexBuffer();
		GameRenderer.GetInstance().g10.glDeleteTextures(1, buffer, 0);
		KIDD_DEBUG.PRINT("delete texture size[ " + ( (m_TexWidth * m_TexHeight) / (512f * 512f)) + " ] MB");
	}
	
	/**
	 * Returns the field array itself, so callers see and can change the live texture name.
	 */
	public int[] GetTexBuffer() { return mTexture; }
	
	public int GetTexId() { return m_TexId; }
	
	public int GetRenderCounter() { return m_RenderCounter; }
	
	public void SetLayer(int layer) { m_LayerNum = layer; }
	
	public int GetLayerNum() { return m_LayerNum; }
	
	public void SetTexId(int texId) { m_TexId = texId; }
	
	public boolean IsHasTexture() { return hasTexture; }
	
	/**
	 * Fixed once, when the class loads, from the device's native byte order.
	 */
	private static final boolean IS_LITTLE_ENDIAN =
	        ByteOrder.nativeOrder() == ByteOrder.LITTLE_ENDIAN;
	
	private static GAME_Color s_DrawColor = new GAME_Color();
	
	/**
	 * The shape vertices set by Init and drawn only by the immediate draw(gl, color) path.
	 */
	private FloatBuffer mVertexBuffer;

}

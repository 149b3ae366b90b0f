package com.bratetro.game.tankflingProG;

import android.graphics.Bitmap;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * Something drawn with OpenGL ES 1.0: a textured triangle mesh drawn at the current model-view
 * matrix. Group overrides draw to draw a whole screen instead.
 */
public class Mesh {
    private FloatBuffer mVerticesBuffer;
    private FloatBuffer mTextureBuffer;
    private ShortBuffer mIndicesBuffer;
    private int mNumOfIndices;
    private Bitmap mBitmap;
    // 0 until the bitmap has gone to GL on the first draw.
    private int mTextureId;

    public void draw(GL10 gl) {
	if (mBitmap != null && mTextureId == 0) {
	    loadGLTexture(gl);
	}
	gl.glEnable(GL10.GL_BLEND);
	// Android bitmaps hold premultiplied alpha.
	gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	gl.glVertexPointer(3, GL10.GL_FLOAT, 0, mVerticesBuffer);
	if (mTextureId != 0) {
	    gl.glEnable(GL10.GL_TEXTURE_2D);
	    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	    gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, mTextureBuffer);
	    gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
	}
	gl.glDrawElements(GL10.GL_TRIANGLES, mNumOfIndices, GL10.GL_UNSIGNED_SHORT, mIndicesBuffer);
	gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
	gl.glDisable(GL10.GL_TEXTURE_2D);
	gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
	gl.glDisable(GL10.GL_BLEND);
    }

    protected void setVertices(float[] vertices) {
	mVerticesBuffer = floatBuffer(vertices);
    }

    protected void setTextureCoordinates(float[] textureCoords) {
	mTextureBuffer = floatBuffer(textureCoords);
    }

    protected void setIndices(short[] indices) {
	ByteBuffer ibb = ByteBuffer.allocateDirect(indices.length * 2);
	ibb.order(ByteOrder.nativeOrder());
	mIndicesBuffer = ibb.asShortBuffer();
	mIndicesBuffer.put(indices);
	mIndicesBuffer.position(0);
	mNumOfIndices = indices.length;
    }

    /** Keeps the bitmap; it goes to GL on the first draw, since planes are made before any GL context. */
    public void loadBitmap(Bitmap bitmap) {
	mBitmap = bitmap;
	mTextureId = 0;
    }

    private void loadGLTexture(GL10 gl) {
	int[] textures = new int[1];
	gl.glGenTextures(1, textures, 0);
	mTextureId = textures[0];
	gl.glBindTexture(GL10.GL_TEXTURE_2D, mTextureId);
	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
	gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
	GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
    }

    private static FloatBuffer floatBuffer(float[] values) {
	ByteBuffer bb = ByteBuffer.allocateDirect(values.length * 4);
	bb.order(ByteOrder.nativeOrder());
	FloatBuffer fb = bb.asFloatBuffer();
	fb.put(values);
	fb.position(0);
	return fb;
    }
}

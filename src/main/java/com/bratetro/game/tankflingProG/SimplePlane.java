package com.bratetro.game.tankflingProG;

import javax.microedition.khronos.opengles.GL10;

/**
 * A textured quad, width by height in the view's -1..1 units, centred on where it is drawn. The
 * picture's top row is the quad's top. Every draw leaves the model-view matrix as it found it.
 */
public class SimplePlane extends Mesh {
    private final float width, height;

    public SimplePlane(float width, float height) {
	this.width = width;
	this.height = height;
	float w = width / 2, h = height / 2;
	setVertices(new float[] { -w, -h, 0, w, -h, 0, -w, h, 0, w, h, 0 });
	setIndices(new short[] { 0, 1, 2, 1, 3, 2 });
	setTextureCoordinates(new float[] { 0, 1, 1, 1, 0, 0, 1, 0 });
    }

    public float width() {
	return width;
    }

    public float Height() {
	return height;
    }

    public void drawPos(GL10 gl, float x, float y) {
	gl.glPushMatrix();
	gl.glTranslatef(x, y, 0);
	draw(gl);
	gl.glPopMatrix();
    }

    /** Turned counter-clockwise by angle degrees about its centre, which sits at (x, y). */
    public void drawRotate(GL10 gl, float angle, float x, float y) {
	gl.glPushMatrix();
	gl.glTranslatef(x, y, 0);
	gl.glRotatef(angle, 0, 0, 1);
	draw(gl);
	gl.glPopMatrix();
    }

    /** Turned by angle degrees about the middle of its bottom edge, which sits at (x, y). */
    public void drawRotatePin(GL10 gl, float angle, float x, float y) {
	gl.glPushMatrix();
	gl.glTranslatef(x, y, 0);
	gl.glRotatef(angle, 0, 0, 1);
	gl.glTranslatef(0, height / 2, 0);
	draw(gl);
	gl.glPopMatrix();
    }

    /** Scaled by sx and sy about its centre, which sits at (x, y). */
    public void drawScal(GL10 gl, float sx, float sy, float x, float y) {
	gl.glPushMatrix();
	gl.glTranslatef(x, y, 0);
	gl.glScalef(sx, sy, 1);
	draw(gl);
	gl.glPopMatrix();
    }
}

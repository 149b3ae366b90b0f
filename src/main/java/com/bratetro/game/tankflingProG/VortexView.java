package com.bratetro.game.tankflingProG;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The game's surface, inflated from R.layout.game. Start hands it the renderer twice: once to draw
 * (setRenderer) and once to take the touches (showRenderer), which go to the screen tree in
 * renderer.root.
 */
public class VortexView extends GLSurfaceView {
    private GameRenderer renderer;

    public VortexView(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    public void showRenderer(GameRenderer renderer) {
	this.renderer = renderer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
	return renderer.root.TouchEvent(event);
    }
}

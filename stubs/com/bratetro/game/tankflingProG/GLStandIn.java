// Stand-in for the device's OpenGL ES 1.0 renderer: the GPU is not rebuilt here. Under Robolectric
// GLSurfaceView never calls its renderer, so the start and the tests hand this GL10 to
// GameRenderer's callbacks themselves. It takes every GL10 call and draws nothing; glGenTextures
// hands out fresh texture names.
package com.bratetro.game.tankflingProG;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public final class GLStandIn {
    private GLStandIn() {
    }

    public static GL10 create() {
	final int[] lastName = { 0 };
	return (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
		(proxy, method, args) -> {
		    if (method.getName().equals("glGenTextures")) {
			for (int i = 0; i < (Integer) args[0]; i++)
			    ((int[]) args[1])[(Integer) args[2] + i] = ++lastName[0];
		    }
		    return method.getReturnType() == int.class ? (Object) 0 : null;
		});
    }
}

// Stand-in for the phone's GL driver (device stand-in, test class path only): replaces the
// android-all class that EGL10's constants name. Its GL10 names an OpenGL ES 2.0 driver and
// draws nothing.
package com.google.android.gles_jni;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;
import javax.microedition.khronos.opengles.GL10;

public class EGLContextImpl extends EGLContext {
	private static final GL GL_DRIVER = (GL) Proxy.newProxyInstance(EGLContextImpl.class.getClassLoader(),
			new Class<?>[] {GL10.class}, (proxy, method, args) -> {
				Class<?> type = method.getReturnType();
				if (method.getName().equals("glGetString")) return "OpenGL ES 2.0";
				if (type == int.class) return 0;
				if (type == boolean.class) return false;
				return null;
			});

	long mEGLContext;

	public EGLContextImpl(long ctx) {
		mEGLContext = ctx;
	}

	@Override
	public GL getGL() {
		return GL_DRIVER;
	}
}

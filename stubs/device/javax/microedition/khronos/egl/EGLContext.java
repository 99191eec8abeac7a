// Stand-in for the phone's EGL driver (device stand-in, test class path only): replaces the
// android-all class, whose EGL dies on native methods off a device. Its EGL10 reports one
// OpenGL ES 2.0 config, a display and a current context.
package javax.microedition.khronos.egl;

import com.google.android.gles_jni.EGLContextImpl;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGLContext CONTEXT = new EGLContextImpl(1);
	private static final EGLDisplay DISPLAY = new EGLDisplay() {
	};
	private static final EGL EGL = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] {EGL10.class}, (proxy, method, args) -> {
				switch (method.getName()) {
				case "eglChooseConfig":
					if (args[2] != null) ((EGLConfig[]) args[2])[0] = new EGLConfig() {
					};
					((int[]) args[4])[0] = 1;
					return true;
				case "eglGetDisplay":
					return DISPLAY;
				case "eglGetCurrentContext":
					return CONTEXT;
				default:
					return method.getReturnType() == boolean.class ? Boolean.TRUE : null;
				}
			});

	public static EGL getEGL() {
		return EGL;
	}

	public abstract GL getGL();
}

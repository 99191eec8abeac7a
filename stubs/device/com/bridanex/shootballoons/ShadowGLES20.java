// Stand-in for the phone's OpenGL ES 2.0 driver (device stand-in, test class path only): a
// Robolectric shadow of GLES20 that names the driver, hands out object ids and reports shaders as
// compiled and linked; every other GL call draws nothing.
package com.bridanex.shootballoons;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.IntBuffer;

@Implements(GLES20.class)
public class ShadowGLES20 {
	private static int ids;

	@Implementation
	protected static String glGetString(int name) {
		return "OpenGL ES 2.0";
	}

	@Implementation
	protected static synchronized int glCreateShader(int type) {
		return ++ids;
	}

	@Implementation
	protected static synchronized int glCreateProgram() {
		return ++ids;
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}

	@Implementation
	protected static synchronized void glGenTextures(int n, int[] textures, int offset) {
		for (int i = 0; i < n; i++) textures[offset + i] = ++ids;
	}

	@Implementation
	protected static synchronized void glGenBuffers(int n, int[] buffers, int offset) {
		for (int i = 0; i < n; i++) buffers[offset + i] = ++ids;
	}
}

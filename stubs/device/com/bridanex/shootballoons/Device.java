// Stand-in for the phone (device stand-in, test class path only): it launches SGameAndroid under
// Robolectric as the launcher would, runs the GL thread that a GLSurfaceView would run (a
// 320x480 surface, a frame about every 16 ms), serves the main looper meanwhile, and feeds taps
// and keys into the game view as the touch screen and buttons would.
package com.bridanex.shootballoons;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL10;

public class Device {
	public static final int WIDTH = 320, HEIGHT = 480;

	public SGameAndroid activity;
	private ActivityController<SGameAndroid> controller;
	public Thread glThread;
	private volatile boolean running;
	private volatile Throwable failure;

	/** Starts the app from its launcher activity and lets the GL thread draw until the game is created. */
	public Device launch() {
		controller = Robolectric.buildActivity(SGameAndroid.class).setup();
		activity = controller.get();
		final AndroidGraphics graphics = (AndroidGraphics) activity.getGraphics();
		final GL10 gl = (GL10) ((EGL10) EGLContext.getEGL()).eglGetCurrentContext().getGL();
		final EGLConfig[] config = new EGLConfig[1];
		((EGL10) EGLContext.getEGL()).eglChooseConfig(null, null, config, 1, new int[1]);
		running = true;
		glThread = new Thread(() -> {
			try {
				graphics.onSurfaceCreated(gl, config[0]);
				graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
				while (running) {
					graphics.onDrawFrame(gl);
					Thread.sleep(16);
				}
			} catch (InterruptedException e) {
				// the surface went away
			} catch (Throwable t) {
				failure = t;
			}
		}, "GLThread");
		glThread.start();
		until(() -> game().getScreen() != null, 20);
		return this;
	}

	private View view() {
		return ((AndroidGraphics) activity.getGraphics()).getView();
	}

	public SGame game() {
		return (SGame) activity.getApplicationListener();
	}

	public boolean bannerShows() {
		return SGameAndroid.adViewAD.getVisibility() == View.VISIBLE;
	}

	public int interstitialsShown() {
		return SGameAndroid.interstitial.shown;
	}

	/** Serves the main looper for the given real time while frames run. */
	public void serve(double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		do {
			shadowOf(Looper.getMainLooper()).idle();
			if (failure != null) throw new AssertionError("the game failed on the GL thread", failure);
			try {
				Thread.sleep(4);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		} while (System.nanoTime() < end);
	}

	/** Serves until the condition holds; fails after the given seconds. */
	public void until(BooleanSupplier condition, double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!condition.getAsBoolean()) {
			if (System.nanoTime() > end) throw new AssertionError("timed out waiting on the game");
			serve(0.01);
		}
	}

	/** A finger down and up at screen pixel (x, y), y from the top. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		serve(0.06);
		touch(MotionEvent.ACTION_UP, x, y);
		serve(0.06);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view().dispatchTouchEvent(event);
		event.recycle();
	}

	/** The BACK key, held for a few frames. */
	public void back() {
		View view = view();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		serve(0.1);
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		serve(0.06);
	}

	/** Pauses, stops and destroys the app, then launches it again with its saved data. */
	public void restart() {
		close();
		ShadowDialog.reset();
		launch();
	}

	/** Pauses, stops and destroys the app (the game saves on pause), then ends the GL thread. */
	public void close() {
		if (controller == null) return;
		controller.pause().stop().destroy();
		running = false;
		try {
			glThread.join(5000);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
		controller = null;
	}

	/** The activities the app started since the last call. */
	public List<Intent> started() {
		List<Intent> intents = new ArrayList<>();
		Intent intent;
		while ((intent = shadowOf(activity).getNextStartedActivity()) != null) intents.add(intent);
		return intents;
	}

	/** The dialogs showing now, the newest last. */
	public List<Dialog> dialogs() {
		List<Dialog> showing = new ArrayList<>();
		for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) showing.add(dialog);
		return showing;
	}

	/** Clicks the view with that text in the newest dialog showing that has one. */
	public void press(String text) {
		List<Dialog> showing = dialogs();
		for (int i = showing.size() - 1; i >= 0; i--) {
			View view = find(showing.get(i).findViewById(android.R.id.content), text);
			if (view != null) {
				view.performClick();
				serve(0.05);
				return;
			}
		}
		throw new AssertionError("no dialog shows " + text);
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && ((TextView) view).getText().toString().trim().equals(text)) return view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), text);
				if (found != null) return found;
			}
		}
		return null;
	}
}

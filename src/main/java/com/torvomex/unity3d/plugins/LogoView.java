/*
 * Shows logo.png from the app assets centered on a white surface for about three seconds, then
 * starts UnityPlayerNativeActivity. The constructor reads the display size, registers a surface
 * callback that refreshes that size, decodes the bitmap and starts a background thread whose run
 * method repeatedly draws the frame and finally fires the intent. LogoActivity.activity must be
 * set before construction, because the super call and the display field both read it. show() must
 * be called to make this view the activity's content.
 */
package com.torvomex.unity3d.plugins;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Display;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.lorrorio.U3D_Bobble.a.UnityPlayerNativeActivity;

import java.io.IOException;
import java.io.InputStream;

public class LogoView extends SurfaceView implements Runnable {

	private SurfaceHolder holder;
	private Bitmap bitmap;
	private int screenWidth;
	private int screenHeight;
	private Paint paint;
	/**
	 * Field initializers run right after the super call, so this reads LogoActivity.activity
	 * before the constructor body does.
	 */
	public final Display display = LogoActivity.activity.getWindowManager().getDefaultDisplay();

	public LogoView() {
		super(LogoActivity.activity);
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		holder = getHolder();
		holder.addCallback(new SurfaceCallback());
		try (InputStream in = getResourceAsStreamFromAssets("logo.png")) {
			bitmap = BitmapFactory.decodeStream(in);
		}
		catch (IOException e) {
			e.printStackTrace();
		}
		// The thread starts before show() attaches the view, so early frames may find no surface
		// to draw on.
		new Thread(this).start();
	}

	private void render() {
		// lockCanvas returns null while the surface does not exist yet, and that frame is skipped.
		Canvas canvas = holder.lockCanvas(null);
		if (canvas != null) {
			canvas.drawColor(Color.WHITE);
			// Centering example: a 1080-pixel-wide screen with a 400-pixel-wide bitmap gives a
			// left edge of 540 - 200 = 340.
			canvas.drawBitmap(bitmap, screenWidth / 2 - bitmap.getWidth() / 2, screenHeight / 2 - bitmap.getHeight() / 2, paint);
			holder.unlockCanvasAndPost(canvas);
		}
	}
	
	public void show() {
		LogoActivity.activity.setContentView(this);
		setFocusable(true);
        setFocusableInTouchMode(true);
	}
	
	public InputStream getResourceAsStreamFromAssets(String path) throws IOException {
		return LogoActivity.activity.getAssets().open(path);
	}

	@Override
	public void run() {
		long mills = System.currentTimeMillis();
		// The do-while renders at least once, then redraws every 500 ms until 3000 ms have passed
		// since the start, which is about six frames.
		do {
			render();
			try {
				Thread.sleep(500);
			}
			catch (InterruptedException e) {
				e.printStackTrace();
			}
		} while (System.currentTimeMillis() - mills < 3000);
		Intent intent = new Intent(LogoActivity.activity, UnityPlayerNativeActivity.class);
		LogoActivity.activity.startActivity(intent);
	}

	private final class SurfaceCallback implements SurfaceHolder.Callback {

		@Override
		public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
		}

		@Override
		public void surfaceCreated(SurfaceHolder holder) {
			
		}

		@Override
		public void surfaceDestroyed(SurfaceHolder holder) {
			
		}
	}

}

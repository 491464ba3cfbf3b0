/*
 * A background thread asks for a redraw about every 50 ms, and each onDraw advances the frame
 * counter count that drives the whole sequence. Frames 1 to 50 show logo[0] and frames 51 to 100
 * show logo[1], each over white with alpha stepped by 32 per frame. Past frame 100, goToMain
 * recycles both logos and switches activity.
 */
package com.quavobex.google.demonsiege;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

//Shows the two start-up logos with fade in / fade out, then opens MainActivity.
public class LogoView extends View implements Runnable {

	boolean m_IsQuit;
	long m_LastUpdateTime;
	Bitmap[] logo = null;
	
	Paint    m_paint;
	int count;
	protected long mMoveDelay = 50;
	LogoActivity m_Activity;
	boolean isRun = true;
	int[][] time = {{8,50,42},{58,100,92},{108,150,142}};//per logo: fadeIn end, fadeOut end, fadeOut start
	/**
	 * Carried across phases rather than reset. Frames 1 to 7 fade in up to 224, and the hold draws
	 * at 255 without changing it. The fade-out over frames 43 to 50 therefore starts from 224 and
	 * reaches 0 at frame 49, so the second logo fades in from 0.
	 */
	int alpha =0;

	public LogoView(Context context) {
		super(context);
		m_Activity = (LogoActivity)context;
		m_paint= new Paint();
		logo = new Bitmap[2];
		Bitmap tempBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.logo0)).getBitmap();	
		logo[0] = Bitmap.createScaledBitmap(tempBitmap, LogoActivity.deviceWidth, LogoActivity.deviceHeight, true);
		// createScaledBitmap can return its input when the size already matches, so the source is
		// recycled only when a new bitmap was made.
		if(tempBitmap != logo[0]) tempBitmap.recycle();
		tempBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.logo1)).getBitmap();	
		logo[1] = Bitmap.createScaledBitmap(tempBitmap, LogoActivity.deviceWidth, LogoActivity.deviceHeight, true);
		if(tempBitmap != logo[1]) tempBitmap.recycle();
		count = 0;
		isRun = true;
		
		Thread m_Thread;
		m_Thread = new Thread(this);
		m_Thread.start();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		count +=1;
		m_paint.setColor(Color.BLACK);
		canvas.drawRect(0, 0, getWidth(), getHeight(), m_paint);
		// Boundaries are tested in order, so frame 50 belongs to the first logo and frame 42 to
		// its hold, not its fade.
		if(count <= time[0][1]){
			m_paint.setColor(Color.WHITE);
			canvas.drawRect(0, 0, getWidth(), getHeight(), m_paint);
			if(count < time[0][0]){
				alpha += 32;
				if(alpha > 255) alpha = 255;
				m_paint.setAlpha(alpha);
				canvas.drawBitmap(logo[0], 0, 0, m_paint);
			}
			else if(count >= time[0][0] && count <= time[0][2]){
				m_paint.setAlpha(255);
				canvas.drawBitmap(logo[0], 0, 0, m_paint);
			}
			else if(count >= time[0][2] && count <= time[0][1]){
				alpha -= 32;
				if(alpha < 0) alpha = 0;
				m_paint.setAlpha(alpha);
				canvas.drawBitmap(logo[0], 0, 0, m_paint);
			}
		}
		else if(count >= time[0][1] && count <= time[1][1]){
			m_paint.setColor(Color.WHITE);
			canvas.drawRect(0, 0, getWidth(), getHeight(), m_paint);
			if(count < time[1][0]){
				alpha += 32;
				if(alpha > 255) alpha = 255;
				m_paint.setAlpha(alpha);
				canvas.drawBitmap(logo[1], 0, 0, m_paint);
			}
			else if(count >= time[1][0] && count <= time[1][2]){
				m_paint.setAlpha(255);
				canvas.drawBitmap(logo[1], 0, 0, m_paint);
			}
			else if(count >= time[1][2] && count <= time[1][1]){
				alpha -= 32;
				if(alpha < 0) alpha = 0;
				m_paint.setAlpha(alpha);
				canvas.drawBitmap(logo[1], 0, 0, m_paint);
			}
		}
		else if(count > time[1][1])
		{
			goToMain();
		}			
	}
	public void exit(){
		m_IsQuit = true;
	}

	
	public void goToMain(){
		// onDraw can run again before the activity is gone, so isRun makes the recycle and the
		// activity switch happen only once. Later frames land here and draw no logo, so the
		// recycled bitmaps are not touched.
		if(isRun ){
			logo[0].recycle();
			logo[1].recycle();
			Intent intent = new Intent(m_Activity, MainActivity.class);			
			m_Activity.startActivity(intent);
			m_Activity.overridePendingTransition(R.anim.zoomin, R.anim.zoomout);
			m_Activity.finish();
			isRun = false;
			exit();
		}
	}

	@Override
	public void run() {
		m_LastUpdateTime = System.currentTimeMillis();
		while(!m_IsQuit)
		{
			try {
				long deltatime = System.currentTimeMillis() - m_LastUpdateTime;
				if(deltatime < mMoveDelay)
				{
					// Sleeps only for what is left of the 50 ms since the previous invalidate, so
					// a slow iteration is not delayed further.
					Thread.sleep(mMoveDelay-deltatime);
				}
				postInvalidate();
				m_LastUpdateTime = System.currentTimeMillis();
			}
			catch (Exception e) {
			}
		}
	}
}

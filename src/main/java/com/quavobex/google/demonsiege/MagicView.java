/*
 * Subclasses supply paint and Release. The constructors start no thread, so run must be handed to
 * one; onDestroy ends that loop, after which Release runs on the same thread. The text size for
 * m_paintColor is 14 when MainActivity.deviceWidth is 480 and 26 otherwise.
 */
package com.quavobex.google.demonsiege;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

//Base game view: redraws itself periodically from its own run loop and
//delegates the actual drawing to paint().
public class MagicView extends View implements Runnable {
	private float mPreviousX;
	private float mPreviousY;	

   private int m_FPS;
   private long m_LastTime;
   private int m_Counter;

	protected long mMoveDelay = 50;
	long m_LastUpdateTime;
	boolean m_IsQuit;

	Paint    m_paintColor;	

	public MagicView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFocusable(true);

		m_paintColor = new Paint();
                if (MainActivity.deviceWidth == 480)
                {
                    m_paintColor.setTextSize(14);
                } else {
		    m_paintColor.setTextSize(26);
                }

		m_FPS = 0;
		m_LastTime = 0;
		m_Counter = 0;
	    
		mPreviousX = 0f;
	   	mPreviousY = 0f;
	}	

	public MagicView(Context context) {
		super(context);
		setFocusable(true);

		m_paintColor = new Paint();
		if (MainActivity.deviceWidth == 480)
		{
			m_paintColor.setTextSize(14);
		} else {
		    m_paintColor.setTextSize(26);
		}
		
		m_FPS = 0;
		m_LastTime = 0;
		m_Counter = 0;
	    
		mPreviousX = 0f;
	   	mPreviousY = 0f;
	}

	protected void paint(Canvas canvas) {
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Draw the game screen first
		paint(canvas);

		long currentTime = System.currentTimeMillis();
		// Counts frames, and each time more than a second has passed, moves the count into m_FPS
		// and restarts it; on a 50 ms loop that is about 20.
		if(currentTime - m_LastTime > 1000)
		{
			m_FPS = m_Counter;
			m_Counter = 0;
			m_LastTime = currentTime;
		} else {
			m_Counter ++;
		}

		m_paintColor.setARGB(255,255,255,255);
		
		super.onDraw(canvas);
	}

	@Override
	public void run() {
		m_LastUpdateTime = System.currentTimeMillis();
		while(!m_IsQuit)
		{
			try {
				long deltatime = System.currentTimeMillis() - m_LastUpdateTime;
				// Waits only for what remains of mMoveDelay since the last request, so a redraw is
				// posted about every 50 ms.
				if(deltatime < mMoveDelay)
				{
					Thread.sleep(mMoveDelay-deltatime);
				}
				postInvalidate();
				m_LastUpdateTime = System.currentTimeMillis();
			}
			catch (Exception e) {
			}
		}
		// Reached only after onDestroy sets m_IsQuit, so subclass cleanup runs on the loop's
		// thread once the loop stops.
		Release();
	}
	
	public void Release(){
	}
	public void onDestroy()
	{
		m_IsQuit = true;
	}
	
	public static void log(String s)
	{
		Log.d("slib",s);
	}
}

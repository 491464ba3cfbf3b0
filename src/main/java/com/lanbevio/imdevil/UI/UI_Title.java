/*
 * Runs the title screen as a small state machine keyed on STATE[1]: an intro animation, a
 * transition, the main menu, and the options, help and save-slot screens. Draw uses the images
 * that Init loads. On the first frame after BeginState[1] is set, each state sets up its own
 * fields and then clears that flag. The touch and key handlers dispatch on the same STATE[1],
 * either hit-testing the menu rectangles or passing the event to the UI_SetOption, UI_Help or
 * UI_Save child. When MainActivity.unLock is 0 the menu has six rows and uses the "_active" text
 * images; otherwise it has five. The message-box callbacks OnOk and OnCancel finish the continue
 * and exit prompts started by BeginGame and the back key.
 */
package com.lanbevio.imdevil.UI;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import com.lanbevio.imdevil.game.HU2DF;
import com.lanbevio.imdevil.game.PublicFuncF;
import com.lanbevio.imdevil.game.UI_Help;
import com.lanbevio.imdevil.game.UI_SetOption;
import com.lanbevio.imdevil.game.cGameCanvas;
import com.flurry.android.FlurryAgent;
import com.mopub.mobileads.R;
import com.quavobex.google.demonsiege.GlobalClass;
import com.quavobex.google.demonsiege.Graphics;
import com.quavobex.google.demonsiege.Image;
import com.quavobex.google.demonsiege.MainActivity;

public class UI_Title extends UI_FSM implements TouchHelper {
	/**
	 * Each layout constant is value/(3-cs)/cs*8/10, using integer division at every step, so cs
	 * must be neither 0 nor 3. For example, 120 gives 120/2/1*8/10 = 48 when cs is 1, and
	 * 120/1/2*8/10 = 48 when cs is 2.
	 */
	int TITLEPOSX = (120 / (3 - GlobalClass.cs)) / GlobalClass.cs * 8 / 10;
	int TITLEPOSY = (290 / (3 - GlobalClass.cs)) / GlobalClass.cs * 8 / 10;
	int TITLEENDPOSX = (-480 / (3 - GlobalClass.cs)) / GlobalClass.cs * 8 / 10;
	int TITLESPEED = (70 / (3 - GlobalClass.cs)) / GlobalClass.cs * 8 / 10;
	int TITLEMOVE = (15 / (3 - GlobalClass.cs)) / GlobalClass.cs * 8 / 10;
	int TITLETEXTY = (490 / (3 - GlobalClass.cs)) / GlobalClass.cs * 8 / 10;
	int BACKGROUNDX = (205 / (3 - GlobalClass.cs)) / GlobalClass.cs * 8 / 10;
	int BACKGROUNDY = (-65 / (3 - GlobalClass.cs)) / GlobalClass.cs * 8 / 10;
	int BACKGROUNDENDX = (-15 / (3 - GlobalClass.cs)) / GlobalClass.cs * 8 / 10;
	int BACKGROUNDSPEED = (50 / (3 - GlobalClass.cs)) / GlobalClass.cs * 8 / 10;
	int MENUPOSENDY = (68 / (3 - GlobalClass.cs)) / GlobalClass.cs * 8 / 10;
	int MENUPOSY = (-332 / (3 - GlobalClass.cs)) / GlobalClass.cs * 8 / 10;
	int MENUPOSX = (737 / (3 - GlobalClass.cs)) / GlobalClass.cs * 8 / 10;
	int MENUSPEED = (70 / (3 - GlobalClass.cs)) / GlobalClass.cs * 8 / 10;
	/**
	 * These two stay unscaled, unlike the other positions, and Draw uses them directly as the text
	 * image origin.
	 */
	int TEXTPOSX = 292;
	int TEXTPOSY = 55;
	/**
	 * TEXTW and TEXTH skip the 8/10 factor. TEXTH is later split into 5 or 6 equal rows to
	 * highlight one menu entry.
	 */
	int TEXTW = (196 / (3 - GlobalClass.cs)) / GlobalClass.cs;
	int TEXTH = (358 / (3 - GlobalClass.cs)) / GlobalClass.cs;
	int HELPPOSX = ((80 / (3 - GlobalClass.cs)) / GlobalClass.cs) * 8/ 10-15;
	int HELPPOSY = ((520 / (3 - GlobalClass.cs)) / GlobalClass.cs) * 8/ 10 + 15;
	int jtext_wh[][] = { { 0, 45 / GlobalClass.cs },
			{ 45 / GlobalClass.cs, 45 / GlobalClass.cs },
			{ 90 / GlobalClass.cs, 80 / GlobalClass.cs },
			{ 170 / GlobalClass.cs, 45 / GlobalClass.cs },
			{ 215 / GlobalClass.cs, 45 / GlobalClass.cs },
			{ 260 / GlobalClass.cs, 45 / GlobalClass.cs },
			{ 315 / GlobalClass.cs, 45 / GlobalClass.cs } };
	int HELPSIZE = (120 / GlobalClass.cs) * 8 / 10;
	/**
	 * Each row is {x, y, w, h}, already divided by (3-cs); the constructor divides by cs again.
	 * There are five rows, 80 apart in y, used when unLock is not 0.
	 */
	int[][] MenuPos =
		{
			{(685 / (3 - GlobalClass.cs)),(135 / (3 - GlobalClass.cs)),(230 / (3 - GlobalClass.cs)),(80 / (3 - GlobalClass.cs))},
			{(685 / (3 - GlobalClass.cs)),(215 / (3 - GlobalClass.cs)),(230 / (3 - GlobalClass.cs)),(80 / (3 - GlobalClass.cs))},
			{(685 / (3 - GlobalClass.cs)),(295 / (3 - GlobalClass.cs)),(230 / (3 - GlobalClass.cs)),(80 / (3 - GlobalClass.cs))},
			{(685 / (3 - GlobalClass.cs)),(375 / (3 - GlobalClass.cs)),(230 / (3 - GlobalClass.cs)),(80 / (3 - GlobalClass.cs))},
			{(685 / (3 - GlobalClass.cs)),(455 / (3 - GlobalClass.cs)),(230 / (3 - GlobalClass.cs)),(80 / (3 - GlobalClass.cs))}		
			};
	 /**
	  * Six rows, 60 apart in y, used when unLock is 0. The row count must match the m_MenuRects
	  * length chosen in the constructor.
	  */
	 int[][] MenuPos_active =
		{

			{(685 / (3 - GlobalClass.cs)),(135 / (3 - GlobalClass.cs)),(250 / (3 - GlobalClass.cs)),(60 / (3 - GlobalClass.cs))},
			{(685 / (3 - GlobalClass.cs)),(195 / (3 - GlobalClass.cs)),(250 / (3 - GlobalClass.cs)),(60 / (3 - GlobalClass.cs))},
			{(685 / (3 - GlobalClass.cs)),(255 / (3 - GlobalClass.cs)),(250 / (3 - GlobalClass.cs)),(60 / (3 - GlobalClass.cs))},
			{(685 / (3 - GlobalClass.cs)),(315 / (3 - GlobalClass.cs)),(250 / (3 - GlobalClass.cs)),(60 / (3 - GlobalClass.cs))},
			{(685 / (3 - GlobalClass.cs)),(375 / (3 - GlobalClass.cs)),(250 / (3 - GlobalClass.cs)),(60 / (3 - GlobalClass.cs))},
			{(685 / (3 - GlobalClass.cs)),(435 / (3 - GlobalClass.cs)),(250 / (3 - GlobalClass.cs)),(60 / (3 - GlobalClass.cs))}		
			};
	Image m_ImgBg;
	Image m_ImgBg1;
	Image m_ImgBg2;
	Image m_ImgBg3;
	Image m_ImgMenu;
	Image m_ImgTextSelect;
	Image m_ImgText;
	Image m_ImgTitle;
	Image m_ImgPress;
	Image[] m_ImgBloodAnim;
    int m_AnimPosX=cGameCanvas.REAL_WIDTH;
    int m_AnimPosY=0;
    /**
     * Incremented once per Draw call. It is reset to 0 when entering states 1, 4, 5, 6 and 7, but
     * not state 0, so the intro timeline counts from construction.
     */
    int m_AnimFrame;
    /**
     * Cached result of LoadGameData, read by BeginGame to decide whether to ask about continuing.
     */
    public boolean m_IsLoadGame;

	/**
	 * Index of the pressed menu row, or -1 when none is highlighted.
	 */
	int m_CurrentSelectButton;
	int m_BackGroundSpeed;
	int m_BackGroundX;
	int m_BackGroundY;
	int m_BackGroundEndX;
	int m_MenuPosX;
	int m_MenuPosY;
	int m_TitlePosX;
	int m_TitlePosY;
	/**
	 * hxalpha pulses between 20 and 240 in steps of 8; hxdir is 0 while it rises and 1 while it
	 * falls.
	 */
	int hxdir=0;
	int hxalpha=0;
	
	/**
	 * Position and climbing speed of the image that rises during intro frames 41 to 55.
	 */
	int m_rolePosX;
	int m_rolePosY;
	int m_moveYSpeed;
	
	PublicFuncF g_PublicFunc;
	private HU2DF g_HU2D;
	UI_Unit[] m_MenuRects;
	UI_SetOption m_UI_SetOption;
	UI_Help m_UI_Help;
	UI_Save m_Save;
	/**
	 * Reads the shared helpers from cGameCanvas.g_MainCanvas, so that canvas must exist before
	 * this constructor runs.
	 */
	public UI_Title() {
		 g_PublicFunc=cGameCanvas.g_MainCanvas.g_PublicFunc;
		 g_HU2D=cGameCanvas.g_MainCanvas.g_HU2D;
		
		// The number of rows is fixed here. A later change to unLock alters which images Init and
		// initLangue load, but not this array's length.
		if(MainActivity.unLock==0)
    	{
    		m_MenuRects =new UI_Unit[6];
    	}
    	else
    	{
    		m_MenuRects =new UI_Unit[5];
    	}
		for (int i = 0; i < m_MenuRects.length; i++) {
			 m_MenuRects[i]=new UI_Unit();
			if(MainActivity.unLock==0)
	    	{
				// The final rect divides once more by cs, with no 8/10 factor. With cs = 1, row 0
				// becomes x 342, y 67, w 125, h 30.
				m_MenuRects[i].m_x = MenuPos_active[i][0] / GlobalClass.cs;
				m_MenuRects[i].m_y = MenuPos_active[i][1] / GlobalClass.cs;
				m_MenuRects[i].m_w = MenuPos_active[i][2] / GlobalClass.cs;
				m_MenuRects[i].m_h = MenuPos_active[i][3] / GlobalClass.cs;
	    	}else
			{
			 	m_MenuRects[i].m_x = MenuPos[i][0] / GlobalClass.cs;
			 	m_MenuRects[i].m_y = MenuPos[i][1] / GlobalClass.cs;
			 	m_MenuRects[i].m_w = MenuPos[i][2] / GlobalClass.cs;
			 	m_MenuRects[i].m_h = MenuPos[i][3] / GlobalClass.cs;
			}
		}
		// The children are only constructed here; their images load in Init. UI_Save receives this
		// title screen.
		m_UI_SetOption = new UI_SetOption();
		m_UI_Help = new UI_Help();
		m_Save = new UI_Save(this);
	}

	/**
	 * Loads all images used by Draw, then initializes the three child screens. Release undoes
	 * this.
	 */
	public void Init() {
		System.out.println("-------------------------UI_title_Init---------------------------------");
		 m_ImgBloodAnim=new Image[4];
		m_ImgBloodAnim[0]=Image.createImage("imgextra/title/1.png");
		m_ImgBloodAnim[1]=Image.createImage("imgextra/title/2.png");
		m_ImgBloodAnim[2]=Image.createImage("imgextra/title/3.png");
		m_ImgBloodAnim[3]=Image.createImage("imgextra/title/4.png");
		m_ImgBg = Image.createImage("imgextra/title/bg.png");
		m_ImgBg1 = Image.createImage("imgextra/title/bg1.png");
		m_ImgBg2 = Image.createImage("imgextra/title/bg2.png");
		m_ImgBg3 = Image.createImage("imgextra/title/bg3.png");
		if(MainActivity.unLock==0)
    	{
			// The folder name comes from the Image_path1 string resource, so resource-selected
			// strings decide which text images load.
			m_ImgTextSelect = Image.createImage("imgextra/title/" + Graphics.m_activity.getString(R.string.Image_path1) + "/text1_active.png");
			m_ImgText = Image.createImage("imgextra/title/" + Graphics.m_activity.getString(R.string.Image_path1) + "/text0_active.png");
    	}else
		{
	        m_ImgTextSelect = Image.createImage("imgextra/title/" + Graphics.m_activity.getString(R.string.Image_path1) + "/text1.png");
			m_ImgText = Image.createImage("imgextra/title/" + Graphics.m_activity.getString(R.string.Image_path1) + "/text0.png");
		}
		
		
		// These two paths start at the resource folder itself, without the imgextra/title prefix.
		m_ImgTitle = Image.createImage(Graphics.m_activity.getString(R.string.Image_path1) + "/225.png");
		m_ImgPress = Image.createImage(Graphics.m_activity.getString(R.string.Image_path1) + "/290.png");
		m_UI_SetOption.Init();
		m_UI_Help.Init();
		m_Save.Init();
	}

	/**
	 * Releases and reloads the four resource-dependent images so that a changed Image_path1 takes
	 * effect. The null checks let it run even when nothing is loaded. State 4 calls it on entry.
	 */
	public void initLangue()
	{
		if (m_ImgTextSelect != null) {
			m_ImgTextSelect.Release();
			m_ImgTextSelect = null;
		}
		if (m_ImgText != null) {
			m_ImgText.Release();
			m_ImgText = null;
		}
		if (m_ImgTitle != null) {
			m_ImgTitle.Release();
			m_ImgTitle = null;
		}
		if (m_ImgPress != null) {
			m_ImgPress.Release();
			m_ImgPress = null;
		}
		if(MainActivity.unLock==0)
    	{
			m_ImgTextSelect = Image.createImage("imgextra/title/" + Graphics.m_activity.getString(R.string.Image_path1) + "/text1_active.png");
			m_ImgText = Image.createImage("imgextra/title/" + Graphics.m_activity.getString(R.string.Image_path1) + "/text0_active.png");
    	}else
		{
	        m_ImgTextSelect = Image.createImage("imgextra/title/" + Graphics.m_activity.getString(R.string.Image_path1) + "/text1.png");
			m_ImgText = Image.createImage("imgextra/title/" + Graphics.m_activity.getString(R.string.Image_path1) + "/text0.png");
		}
		
		
		m_ImgTitle = Image.createImage(Graphics.m_activity.getString(R.string.Image_path1) + "/225.png");
		m_ImgPress = Image.createImage(Graphics.m_activity.getString(R.string.Image_path1) + "/290.png");
		m_Save.initLangue();
	}
	
	/**
	 * Releases every loaded image and the children's resources. It indexes m_ImgBloodAnim
	 * directly, so Init must have run first.
	 */
	public void Release() {
		System.out.println("-------------------------UI_title_Release---------------------------------");
		if (m_ImgBloodAnim[0] != null) {
			m_ImgBloodAnim[0].Release();
			m_ImgBloodAnim[0] = null;
		}
		if (m_ImgBloodAnim[1] != null) {
			m_ImgBloodAnim[1].Release();
			m_ImgBloodAnim[1] = null;
		}
		if (m_ImgBloodAnim[2] != null) {
			m_ImgBloodAnim[2].Release();
			m_ImgBloodAnim[2] = null;
		}
		if (m_ImgBloodAnim[3] != null) {
			m_ImgBloodAnim[3].Release();
			m_ImgBloodAnim[3] = null;
		}
		if (m_ImgBg != null) {
			m_ImgBg.Release();
			m_ImgBg = null;
		}
		if (m_ImgBg1 != null) {
			m_ImgBg1.Release();
			m_ImgBg1 = null;
		}
		if (m_ImgBg2 != null) {
			m_ImgBg2.Release();
			m_ImgBg2 = null;
		}
		if (m_ImgBg3 != null) {
			m_ImgBg3.Release();
			m_ImgBg3 = null;
		}
		if (m_ImgMenu != null) {
			m_ImgMenu.Release();
			m_ImgMenu = null;
		}
		if (m_ImgTextSelect != null) {
			m_ImgTextSelect.Release();
			m_ImgTextSelect = null;
		}
		if (m_ImgText != null) {
			m_ImgText.Release();
			m_ImgText = null;
		}
		if (m_ImgTitle != null) {
			m_ImgTitle.Release();
			m_ImgTitle = null;
		}
		if (m_ImgPress != null) {
			m_ImgPress.Release();
			m_ImgPress = null;
		}
		m_UI_SetOption.Release();
		m_UI_Help.Release();
		m_Save.Release();
		System.gc();
	}
	
	/**
	 * The frame counter advances before the state switch, so a state's entry block sees the
	 * already-incremented value before resetting it.
	 */
	public void Draw(Graphics _g) {
		m_AnimFrame++;
		switch (STATE[1]) {
		case 0:
			if (BeginState[1]) 
			{
				// Title X and the rising image's start values are fixed pixel values, not scaled
				// by cs.
				m_TitlePosX = 15;
				m_TitlePosY = 111;
				m_rolePosX = 100;
				m_rolePosY = 240;
				m_moveYSpeed = 9;
				LoadGameData();
				BeginState[1] = false;
			}
			_g.drawImage(m_ImgBg, 0, 0);
			// In frames 1 to 6, image 1 slides right by 10 per frame, from x -130 to -80. From
			// frame 15 onward it rests at (0, 61).
			if (m_AnimFrame < 7) {
				_g.drawImage(m_ImgBloodAnim[1], m_AnimFrame * 10 - 140, 61);
			}
			if (m_AnimFrame > 14) {
				_g.drawImage(m_ImgBloodAnim[1], 0, 61);
			}
			if (m_AnimFrame > 14 && m_AnimFrame < 21) {
				// In frames 15 to 20, image 0 drops from y -140 to -90. From frame 30 it is drawn
				// at (0, 0).
				_g.drawImage(m_ImgBloodAnim[0], 0, (m_AnimFrame - 14) * 10 - 150);
			}
			if (m_AnimFrame > 29) {
				_g.drawImage(m_ImgBloodAnim[0], 0, 0);
			}
			if (m_AnimFrame > 29&& m_AnimFrame < 35) {
				// In frames 30 to 34, image 3 slides left from x 390 to 350. It rests at x 294
				// from frame 40.
				_g.drawImage(m_ImgBloodAnim[3], 400 - (m_AnimFrame - 29) * 10,0);
			}
			if (m_AnimFrame > 39) {
				_g.drawImage(m_ImgBloodAnim[3], 294, 0);
			}
			// After frame 64 the three overlays pulse. Alpha goes in the top byte, so hxalpha 240
			// gives 0xF0FFFFFF.
			if (m_AnimFrame > 64) {
				_g.drawAlphaImage(m_ImgBg1, 0, 61, ((hxalpha<<24)|0xffffff));
				_g.drawAlphaImage(m_ImgBg2, 0, 0, ((hxalpha<<24)|0xffffff));
				_g.drawAlphaImage(m_ImgBg3, 294, 0, ((hxalpha<<24)|0xffffff));
				// Starting at 0, the alpha climbs 0, 8, …, 240, then 248 is clamped to 240 and the
				// direction flips. Falling, 16 is clamped to 20 and it flips back.
				if (hxdir == 0) {
				hxalpha += 8;
				if (hxalpha > 240) {
					hxalpha = 240;
					hxdir = 1;
				}
				} else {
					hxalpha -= 8;
					if (hxalpha < 20) {
					hxalpha = 20;
					hxdir = 0;
					}
				}
			}
			// The speed starts at 9 and grows by 1 before each step, so frames 41 to 55 move up by
			// 10+11+…+24 = 255. Y goes from 240 to -15.
			if (m_AnimFrame > 40 && m_AnimFrame < 56) {
				m_moveYSpeed++;
				m_rolePosY -= m_moveYSpeed;
				_g.drawImage(m_ImgBloodAnim[2], m_rolePosX, m_rolePosY);
			}
			if (m_AnimFrame > 55 && m_AnimFrame <= 64) {
				_g.drawImage(m_ImgBloodAnim[2], m_rolePosX, m_rolePosY);
			}
			if (m_AnimFrame > 64) {
				_g.drawImage(m_ImgBloodAnim[2], 100, 0);
			}
			if (m_AnimFrame > 64) {
				 // The title bobs with sin(frame*0.2), a period of about 31 frames. When cs is 1,
				 // TITLEMOVE is 5, so it moves ±5 pixels.
				 m_TitlePosY = TITLEPOSY
					+ (int) (TITLEMOVE * Math.sin(m_AnimFrame * 0.2F));
				 // Fades in by 8 per frame from frame 65 and reaches the 255 cap at frame 96. That
				 // is the frame from which OnTouchPress accepts taps.
				 int alpha=(m_AnimFrame-64)*8;
				 if(alpha>255){
					 alpha=255;
				 }
				 _g.drawAlphaImage(m_ImgTitle, m_TitlePosX,
							m_TitlePosY,(alpha<<24)|0xffffff);
				 // The press prompt is visible only when frame%9 is 6, 7 or 8, which makes it
				 // blink.
				 if(m_AnimFrame%9>5){
					 _g.drawImage(m_ImgPress,cGameCanvas.REAL_WIDTH1 / 2, TITLETEXTY,Graphics.HCENTER | Graphics.VCENTER);
				 }
			}
			
		
			// This switch runs after the drawing above. It adds extra passes of the slide-ins,
			// white full-screen flashes at frames 40–41 and 44–45, and a small bounce of
			// m_rolePosY. Because it runs last, each nudge shows on the next frame.
			switch (m_AnimFrame) {
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
					_g.drawImage(m_ImgBloodAnim[1],m_AnimFrame*10-140, 65, 0, 32,  0xffffff);
					break;
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
				case 27:
				case 28:
				case 29:
					_g.drawImage(m_ImgBloodAnim[0],0, (m_AnimFrame - 14) * 10 - 150, 0, 32,  0xffffff);
					break;
				case 35:
				case 36:
				case 37:
				case 38:
				case 39:
					_g.drawImage(m_ImgBloodAnim[3],400 - (m_AnimFrame - 29) * 10, 0, 0, 32,  0xffffff);
					break;
				case 40:
				case 41:
					_g.setColor(0xffffffff);
					_g.fillRect(0,0,cGameCanvas.REAL_WIDTH,cGameCanvas.REAL_HEIGHT);
					break;
					case 44:
					case 45:
						_g.setColor(0xffffffff);
						_g.fillRect(0,0,cGameCanvas.REAL_WIDTH,cGameCanvas.REAL_HEIGHT);
						break;
				case 56:
					// The bounce goes -15 → 5 → -15 → -5 → -15 across frames 56 to 62.
					m_rolePosY +=20;
					break;
				case 58:
					m_rolePosY -=20;
					break;
				case 60:
					m_rolePosY +=10;
					break;
				case 62:
					m_rolePosY -=10;
					break;
			}
			
			
			break;
		// Transition state: images 3 and 2 slide left by 10 per frame for frames 0 to 7, then are
		// drawn at x 208 and 5.
		case 1:
			if (BeginState[1]) {
				m_BackGroundSpeed = BACKGROUNDSPEED;
				m_AnimFrame = 0;
				BeginState[1] = false;
			}
			_g.drawImage(m_ImgBg, 0, 0);
			_g.drawImage(m_ImgBloodAnim[1], 0, 61);
			_g.drawImage(m_ImgBloodAnim[0], 0, 0);
			if (m_AnimFrame < 8) {
				_g.drawImage(m_ImgBloodAnim[3], 294 - m_AnimFrame * 10, 0);
				_g.drawImage(m_ImgBloodAnim[2], 100 - m_AnimFrame * 10, 0);
			} else {
				_g.drawImage(m_ImgBloodAnim[3], 208, 0);
				_g.drawImage(m_ImgBloodAnim[2], 5, 0);
			}
			
			if(m_AnimFrame>8)
			{
				// The menu text fades in by 8 per frame from frame 9 and is opaque by frame 40.
				int alpha=(m_AnimFrame-8)*8;
				if(alpha>255){
					alpha=255;
				}
				_g.drawAlphaImage(m_ImgText, TEXTPOSX,TEXTPOSY ,(alpha<<24)|0xffffff);
			}
			// Once the text is opaque, at frame 41, this moves to 4, the STATE[1] value the switch
			// uses for the menu.
			if(m_AnimFrame>40)
			{
				SET_STATE(-1, 4, -1, -1, -1);
			}
			m_TitlePosY = TITLEPOSY + (int) (TITLEMOVE *Math.sin(m_AnimFrame * 0.2F));
			_g.drawImage(m_ImgTitle, m_TitlePosX, m_TitlePosY);
			break;
		case 4:
			// Entering the menu clears the highlight, reloads the resource-dependent images and
			// refreshes the save flag, so the menu reflects any change made in the options or save
			// screens.
			if (BeginState[1]) {
				m_CurrentSelectButton = -1;
				m_MenuPosX = MENUPOSX;
				m_MenuPosY = MENUPOSENDY;
				m_AnimFrame = 0;
				hxdir = 0;
				hxalpha = 0;
				initLangue();
				LoadGameData();
				BeginState[1] = false;
			}
			_g.drawImage(m_ImgBg, 0, 0);
			_g.drawImage(m_ImgBloodAnim[1], 0, 61);
			_g.drawImage(m_ImgBloodAnim[0], 0, 0);
			_g.drawImage(m_ImgBloodAnim[3], 208, 0);
			_g.drawAlphaImage(m_ImgBg1, 0, 61, ((hxalpha<<24)|0xffffff));
			_g.drawAlphaImage(m_ImgBg2, 0, 0, ((hxalpha<<24)|0xffffff));
			_g.drawAlphaImage(m_ImgBg3, 208, 0, ((hxalpha<<24)|0xffffff));
			if (hxdir == 0) {
				hxalpha += 8;
				if (hxalpha > 240) {
					hxalpha = 240;
					hxdir = 1;
				}
			} else {
				hxalpha -= 8;
				if (hxalpha < 20) {
					hxalpha = 20;
					hxdir = 0;
				}
			}
			_g.setColor(0xffffffff);
			_g.drawImage(m_ImgBloodAnim[2], 5, 0);
			_g.drawImage(m_ImgText, TEXTPOSX, TEXTPOSY,0);
			m_TitlePosY = TITLEPOSY
					+ (int) (TITLEMOVE * Math.sin(m_AnimFrame * 0.2F));
			_g.drawImage(m_ImgTitle, m_TitlePosX, m_TitlePosY);
			
			
			// The highlight copies one row of the selected-text image over the plain one. The row
			// height is TEXTH divided by the row count; with cs 1 and six rows, row 2 starts at
			// 2*179/6 = 59.
			if (m_CurrentSelectButton != -1) {
				if(MainActivity.unLock==0)
		    	{
					_g.drawRegionOverLay(
							TEXTPOSX,
							TEXTPOSY + (m_CurrentSelectButton * TEXTH / 6),
							TEXTW, (TEXTH / 6), m_ImgTextSelect, 0,
							(m_CurrentSelectButton * TEXTH / 6), 0, 0);
		    		
		    	}else
				{
					_g.drawRegionOverLay(
							TEXTPOSX,
							TEXTPOSY + (m_CurrentSelectButton * TEXTH / 5),
							TEXTW, (TEXTH / 5), m_ImgTextSelect, 0,
							(m_CurrentSelectButton * TEXTH / 5), 0, 0);
				}
				
			}
			
			
			// Draws the version string in yellow near the bottom-left corner on every menu frame.
			g_PublicFunc.HO_DrawEffectText(5, cGameCanvas.REAL_HEIGHT1-5, Graphics.m_activity.getString(R.string.version),  g_HU2D
						.HU2D_MAKERGB(255, 255, 0), 0, 16, 6, false);
				
			break;	
		case 5:
			if (BeginState[1]) {
				// Reads STATE[3] as the options mode, then sets it to -1 so the value is consumed
				// once.
				m_UI_SetOption.m_Type = STATE[3];
				STATE[3] = -1;
				m_AnimFrame = 0;
				hxdir = 0;
				hxalpha = 0;
				BeginState[1] = false;
			}
			_g.drawImage(m_ImgBg, 0, 0);
			_g.drawImage(m_ImgBloodAnim[1], 0, 61);
			_g.drawImage(m_ImgBloodAnim[0], 0, 0);
			_g.drawImage(m_ImgBloodAnim[3], 208, 0);
			_g.drawAlphaImage(m_ImgBg1, 0, 61, ((hxalpha<<24)|0xffffff));
			_g.drawAlphaImage(m_ImgBg2, 0, 0, ((hxalpha<<24)|0xffffff));
			_g.drawAlphaImage(m_ImgBg3, 208, 0, ((hxalpha<<24)|0xffffff));
			if (hxdir == 0) {
				hxalpha += 8;
				if (hxalpha > 240) {
					hxalpha = 240;
					hxdir = 1;
				}
			} else {
				hxalpha -= 8;
				if (hxalpha < 20) {
					hxalpha = 20;
					hxdir = 0;
				}
			}
			m_UI_SetOption.Draw(_g);
			break;
		case 6:
			if (BeginState[1]) {
				// Help always opens at its first page.
				m_UI_Help.m_Type = 0;
				m_UI_Help.m_Page = 0;
				m_AnimFrame = 0;
				hxdir = 0;
				hxalpha = 0;
				BeginState[1] = false;
			}
			_g.drawImage(m_ImgBg, 0, 0);
			_g.drawImage(m_ImgBloodAnim[1], 0, 61);
			_g.drawImage(m_ImgBloodAnim[0], 0, 0);
			_g.drawImage(m_ImgBloodAnim[3], 208, 0);
			_g.drawAlphaImage(m_ImgBg1, 0, 61, ((hxalpha<<24)|0xffffff));
			_g.drawAlphaImage(m_ImgBg2, 0, 0, ((hxalpha<<24)|0xffffff));
			_g.drawAlphaImage(m_ImgBg3, 208, 0, ((hxalpha<<24)|0xffffff));
			if (hxdir == 0) {
				hxalpha += 8;
				if (hxalpha > 240) {
					hxalpha = 240;
					hxdir = 1;
				}
			} else {
				hxalpha -= 8;
				if (hxalpha < 20) {
					hxalpha = 20;
					hxdir = 0;
				}
			}
			m_UI_Help.Draw(_g);
			break;
		case 7:
			if (BeginState[1]) {
				// The save screen refreshes its data once on entry.
				m_Save.Update();
				m_AnimFrame = 0;
				hxdir = 0;
				hxalpha = 0;
				BeginState[1] = false;
			}
			// The background is skipped while g_nGameState is 4; m_Save still draws in that case.
			if (cGameCanvas.g_MainCanvas.g_HUAppInf.g_nGameState != 4) {
				_g.drawImage(m_ImgBg, 0, 0);
				_g.drawImage(m_ImgBloodAnim[1], 0, 61);
				_g.drawImage(m_ImgBloodAnim[0], 0, 0);
				_g.drawImage(m_ImgBloodAnim[3], 208, 0);
				_g.drawAlphaImage(m_ImgBg1, 0, 61, (hxalpha << 24) | 0xffffff);
				_g.drawAlphaImage(m_ImgBg2, 0, 0, (hxalpha << 24) | 0xffffff);
				_g.drawAlphaImage(m_ImgBg3, 208, 0, (hxalpha << 24) | 0xffffff);
				if (hxdir == 0) {
					hxalpha += 8;
					if (hxalpha > 240) {
						hxalpha = 240;
						hxdir = 1;
					}
				} else {
					hxalpha -= 8;
					if (hxalpha < 20) {
						hxalpha = 20;
						hxdir = 0;
					}
				}
			}
			m_Save.Draw(_g);
			break;
		}
	}

	/**
	 * Every path returns false. Which action follows depends only on STATE[1].
	 */
	public boolean OnTouchPress(int x, int y) {
		switch (STATE[1]) {
			case 0:
			// Taps are ignored until frame 96, when the title has fully faded in.
			if(m_AnimFrame<96)
			{
				return false ;
			}

				FlurryAgent.logEvent("TAP_TOUCH_SCREEN");
				Log.w("", "========================dddddd===========================");
				Graphics.m_activity.chartBoostView();
				SET_STATE(-1, 1, -1, -1, -1);
			break;
			case 4:

				// Pressing marks the first row whose rect reports a hit; nothing is triggered
				// until release.
				for (int i = 0; i < m_MenuRects.length; i++) {
					if (m_MenuRects[i].OnTouchPress(x, y)) {
						m_CurrentSelectButton = i;
						break;
					}
				}

				break;
			case 5:
				m_UI_SetOption.OnTouchPress(x, y);
				break;
			case 6:
				m_UI_Help.OnTouchPress(x, y);
				break;
			case 7:
				m_Save.OnTouchPress(x, y);
				break;
		}
		return false;
	}

	/**
	 * The action fires for the first row containing the release point. A visible message box
	 * blocks it, and the highlight is cleared either way.
	 */
	public boolean OnTouchRelease(int x, int y) {
		switch (STATE[1]) {
		case 4:
			int i=0;
			for (i = 0; i < m_MenuRects.length; i++) {
				if (m_MenuRects[i].OnInSide(x, y)) {

					// true thi ko xu ly
					if (UI_MessageBox.m_Visable)
						break;
					// up trong khoang ngay
					if(i==0){
						// The fourth argument 1 here, and 0 or 1 in the options branches, is what
						// state 5 later reads back from STATE[3].
						FlurryAgent.logEvent("TAP_START_GAME");
						SET_STATE(-1, 7, -1, 1, -1);
					}else if(i==1){
						FlurryAgent.logEvent("TAP_GAME_SETTING");
						SET_STATE(-1, 5, -1, 0, -1);
					}else if(i==2){
						// When unLock is 0 there is an extra purchase row at index 2, so the later
						// entries shift down by one. Index 5 exists only in that layout.
						if(MainActivity.unLock==0)
				    	{
							FlurryAgent.logEvent("TAP_IN_APP_PURCHASE");
							Graphics.m_activity.DialogForPurchase(0);
				    	}else
						{
							FlurryAgent.logEvent("TAP_ABOUT_GAME");
							SET_STATE(-1, 5, -1, 1, -1);
				    	}
					}
					
					
					else if(i==3){
						if(MainActivity.unLock==0)
				    	{
							FlurryAgent.logEvent("TAP_ABOUT_GAME");
							SET_STATE(-1, 5, -1, 1, -1);
				    	}else
						{
							 FlurryAgent.logEvent("TAP_TUTORIAL");
							 SET_STATE(-1, 6, -1, -1, -1);
						}
					}else if(i==4){
						if(MainActivity.unLock==0)
				    	{
					        FlurryAgent.logEvent("TAP_TUTORIAL");
							SET_STATE(-1, 6, -1, -1, -1);
				    	}else
						{
					        FlurryAgent.logEvent("TAP_MORE_GAME");
		        			// Opens a web page through a view intent, with the device's ANDROID_ID
		        			// added as a query parameter.
		        			String android_id = Settings.Secure.getString(Graphics.m_activity.getContentResolver(),Settings.Secure.ANDROID_ID); 
		        			Uri moreGamesUri = Uri.parse("https://moreapps.example/moreapps/android/?app=com.example.demonsiege&device="+android_id);   
		        			Intent intent = new Intent(Intent.ACTION_VIEW, moreGamesUri); 
		        			Graphics.m_activity.startActivityForResult(intent, 1);
				    	}
					}else if(i==5){
						if(MainActivity.unLock==0)
				    	{
					        FlurryAgent.logEvent("TAP_MORE_GAME");
		        			String android_id = Settings.Secure.getString(Graphics.m_activity.getContentResolver(),Settings.Secure.ANDROID_ID); 
		        			Uri moreGamesUri = Uri.parse("https://moreapps.example/moreapps/android/?app=com.example.demonsiege&device="+android_id);   
		        			Intent intent = new Intent(Intent.ACTION_VIEW, moreGamesUri); 
		        			Graphics.m_activity.startActivityForResult(intent, 1);
				    	}
					}					

					break;
				} 
				
			}
			m_CurrentSelectButton = -1;
			break;
		case 5:
			m_UI_SetOption.OnTouchRelease(x, y);
			break;
		case 6:
			m_UI_Help.OnTouchRelease(x, y);
			break;
		case 7:
			m_Save.OnTouchRelease(x, y);
			break;
		}
		return false;
	}

	/**
	 * While the finger moves on the menu, the highlight follows the first row whose OnTouchRelease
	 * check returns true.
	 */
	public boolean OnTouchMove(int x, int y) {
		switch (STATE[1]) {
		case 4:
			for (int i = 0; i < m_MenuRects.length; i++) {
				if (m_MenuRects[i].OnTouchRelease(x, y)) {
					m_CurrentSelectButton = i;
					break;
				}
			}
			break;
		case 7:
			m_Save.OnTouchMove(x, y);
			break;
		}
		return false;
	}

	/**
	 * Key -7 acts as back. In the menu it asks to confirm exit; in the options and help screens it
	 * returns to the menu.
	 */
	public void OnKeyProcPressed(int pKey) { 
		switch (STATE[1]) {
		case 4:
			if (pKey == -7) {
				UI_Manager.ShowMessageBox(UI_MessageBox.MESSAGEBOX_EXITGAME,this);
			}
			break;
		case 5:
			if (pKey == -7) {
				SET_STATE(-1, 4, -1, -1, -1);
			}
			break;
		case 6:
			if (pKey == -7) {
				SET_STATE(-1, 4, -1, -1, -1);
			}
			break;
		case 7:
			if (pKey == -7) {
				// On the save screen, back first closes an open popup and resets its press
				// tracking. Only without a popup does it return to the menu.
				if(m_Save.isPopuMenu){
					m_Save.isPopuMenu=false;
					m_Save.isPressDown=false;
					m_Save.pressDownTime=0;
				}
				else{
				SET_STATE(-1, 4, -1, -1, -1);
			}
			}
			break;
		}
	}

	/**
	 * Caches whether LoadSaveData succeeded, for use by BeginGame.
	 */
	public void LoadGameData() {
		if (cGameCanvas.g_MainCanvas.g_PublicFunc.LoadSaveData()) {
			m_IsLoadGame = true;
			Log.d("GameStateF", "m_IsLoadGame true");
		} else {
			m_IsLoadGame = false;
			Log.d("GameStateF", "m_IsLoadGame false");
		}

	}

	/**
	 * With save data, it asks through a message box, and OnOk or OnCancel then continues or starts
	 * new. Without save data it starts a new game at once.
	 */
	public void BeginGame() {
		if (m_IsLoadGame) {
			UI_Manager.ShowMessageBox(UI_MessageBox.MESSAGEBOX_CONTINUEGAME,this);
		} else {
			cGameCanvas.g_MainCanvas.g_GameState.NewGame();
		}
		
	}

	/**
	 * Stores the slot id before attempting the load. If LoadSaveData fails, a new game starts
	 * instead.
	 */
	public void BeginGame(int SaveId) {
		SET_STATE(-1, -1, -1, -1, -1);
		GlobalClass.SaveId = SaveId;
		if (cGameCanvas.g_MainCanvas.g_PublicFunc.LoadSaveData()) {
			
			cGameCanvas.g_MainCanvas.g_GameState.ContinueGame();
			
		} else {
			cGameCanvas.g_MainCanvas.g_GameState.NewGame();
		}
	}

	/**
	 * Starts a new game in the given slot without trying to load it.
	 */
	public void BeginNewGame(int SaveId) {
		SET_STATE(-1, -1, -1, -1, -1);
		GlobalClass.SaveId = SaveId;
		cGameCanvas.g_MainCanvas.g_GameState.NewGame();
	}

	@Override
	public void OnPickUp() {

	}

	@Override
	public void OnOk(int Type) {
		// Confirming the continue prompt resumes the save; confirming the exit prompt quits.
		if (Type == UI_MessageBox.MESSAGEBOX_CONTINUEGAME) {
			cGameCanvas.g_MainCanvas.g_GameState.ContinueGame();
		}else if (Type == UI_MessageBox.MESSAGEBOX_EXITGAME) {
			Graphics.Quit();
		}
	}

	@Override
	public void OnCancel(int Type) {
		// Declining to continue starts a new game; cancelling the exit prompt does nothing.
		if (Type == UI_MessageBox.MESSAGEBOX_CONTINUEGAME) {
			cGameCanvas.g_MainCanvas.g_GameState.NewGame();
		}
	}

}

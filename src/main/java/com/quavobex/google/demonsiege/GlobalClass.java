/*
 * Static game-wide state: the fixed screen size, the cs scale factor, the sound, vibration,
 * pointer-speed and skin settings, and the save slot. LoadOptionData and SaveOptionData move the
 * four settings to and from storage through the Graphics object stored by SetGraphic, so that call
 * has to come first.
 */
package com.quavobex.google.demonsiege;

public class GlobalClass {
	public static final boolean DEBUG = false;
	public static final int SCREENWIDTH = 400;
	public static final int SCREENHEIGHT = 240;
	
	
	static Graphics m_g=null;
	static boolean m_Vibration;
	static int m_Volume=1;
	static int m_PointerSpeed=0;
	public static final int m_TouchAdjust 	= 10;
	
	public static int m_nCurrentSkinIdx = 0;
	
	/*'''''''''''''''''''''''''''''''''
		Option関連
	'''''''''''''''''''''''''''''''''*/
	static final String KEY_VOLUME			= "volume";			// 音量の設定
	static final int DEFAULT_VOLUME			= 1;
	static final String KEY_VIBRATION		= "vibration";		// バイブの設定 
	static final boolean DEFAULT_VIBRATION	= true;
	static final String KEY_POINTER_SPEED	= "pointer_speed";	// ポインタのスピード設定
	static final int DEFAULT_POINTER_SPEED  = 0;
	static final String KEY_POINTER_ACCEL	= "pointer_accel";	// ポインタの加速設定
	
	static final int DEFAULT_POINTER_ACCEL  = 1;
	
	public static final int SHOOTSOUNDTYPE_FAST = 0;
	public static final int SHOOTSOUNDTYPE_SLOW = 1;
	public static int m_ShootSoundType = SHOOTSOUNDTYPE_FAST;
	
	public static boolean SHUTDOWN = false;
	static boolean MOTO = false;
	
	/**
	 * DynamicBackGround multiplies every logical size and position by this, so 2 turns a 10-unit
	 * width into 20 pixels.
	 */
	public static int cs = 2;
	
	public static int SaveId = 0;
	
	public GlobalClass()
	{
		
	}
	
	public static void SetGraphic(Graphics _g)
	{
		m_g = _g;
	}
	
	
	
	//音量とってくる
	public static int GetVolume()
	{
		return m_Volume;
	}
	//音量設定する
	public static void SetVolume(int cVolume){
		
		m_Volume=cVolume;
	}
	
	//バイブの設定をとる
	public static boolean GetVibration() 
	{ 
		return m_Vibration; 
	}
	//バイブの設定
	public static void SetVibration(boolean bVibration) 
	{
		m_Vibration = bVibration; 
	}
	
	//ポインタの速度をとる
	public static int GetPointerSpeed() 
	{
		return m_PointerSpeed;
	}
	//ポインタの速度を設定
	public static void SetPointerSpeed(int cPointerSpeed){
		m_PointerSpeed=cPointerSpeed;
	}
	
	//オプション設定を読み込む
	public static void LoadOptionData()
	{
		// Each read passes the matching DEFAULT_ constant along with its key.
		m_Volume = m_g.LoadIntValue(KEY_VOLUME, DEFAULT_VOLUME);
		m_Vibration   	= m_g.LoadBooleanValue(KEY_VIBRATION, DEFAULT_VIBRATION);
		m_PointerSpeed 	= m_g.LoadIntValue(KEY_POINTER_SPEED, DEFAULT_POINTER_SPEED);
		m_nCurrentSkinIdx = m_g.LoadIntValue(KEY_SEL_SKIN, DEFAULT_SEL_SKIN_IDX);
	}
	static final String KEY_SEL_SKIN        = "skin";			// 皮肤
	static final int DEFAULT_SEL_SKIN_IDX             = 0;
	
	
	public static void SaveOptionData()
	{
		// Writes the same four keys that LoadOptionData reads, so the two methods must change
		// together.
		m_g.SaveValue(KEY_VOLUME, m_Volume);
		m_g.SaveValue(KEY_VIBRATION, m_Vibration);
		m_g.SaveValue(KEY_POINTER_SPEED, m_PointerSpeed);
		m_g.SaveValue(KEY_SEL_SKIN, m_nCurrentSkinIdx);
	}
	
	public static void ShutDown()
	{
		// When SHUTDOWN is set, this divides by zero. The ArithmeticException is caught at once
		// and only its stack trace, showing who called ShutDown, is printed, so execution carries
		// on.
		if(SHUTDOWN)
		{
			try
			{
				int i = 1/0;
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
	public static String GetSaveName()
	{
		// SaveId 3 gives "_3".
		return "_"+SaveId;
	}
	
}

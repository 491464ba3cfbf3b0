/*
 * Draws and drives a weapon-experience panel with one row each for sword, fist and gun. Each row
 * has a bar filled by the weapon's experience against the amount from Hero_GetExpAddition, plus
 * level and experience numbers, and PostDraw shows the hero's unspent pool. Pressing one of three
 * touch rectangles sets a flag for that weapon. While the flag stays set, Draw moves experience
 * from the pool into that weapon through AddExp on six of every ten frames, and any release clears
 * all flags. The constructor rescales design-space coordinates, Init loads the images that Draw
 * and PostDraw use, and Release frees them.
 */
package com.lanbevio.imdevil.game;

import com.lanbevio.imdevil.UI.UI_Config;
import com.lanbevio.imdevil.UI.UI_Unit;
import com.mopub.mobileads.R;
import com.quavobex.google.demonsiege.GlobalClass;
import com.quavobex.google.demonsiege.Graphics;
import com.quavobex.google.demonsiege.Image;

import java.util.ArrayList;
import java.util.List;

public class UI_Param 
{   
    /**
     * Side of each touch rectangle in pixels; unlike the other sizes it is used as is, with no
     * screen scaling.
     */
    final static int UNITSIZE = 30;
    /**
     * Full bar length, scaled like the positions and then taken to 80%: with cs 1, 353/2 is 176,
     * times 8 is 1408, over 10 is 140; cs 2 gives 353/1/2 = 176 and the same 140.
     */
    final static int PIPEWIDTH = 353 / (3 - GlobalClass.cs) / GlobalClass.cs * 8 / 10;
    /**
     * Same scaling for the bar height: 114 becomes 57, then 456, then 45.
     */
    final static int PIPEHEIGHT = 114 / (3 - GlobalClass.cs) / GlobalClass.cs * 8 / 10;
    
    /**
     * Runs after the field initializers, so each position below still holds its raw design value
     * when it is rescaled. Dividing by (3 - cs) and then by cs halves it when cs is 1 or 2. X
     * values are then shifted right by half the gap between REAL_WIDTH and PAGEWIDTH to centre the
     * page; for example m_PipePatten0PosY 116 becomes 58.
     */
    public UI_Param()
    {
    	m_PipePatten0PosX = (m_PipePatten0PosX  / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	m_PipePatten0PosY = (m_PipePatten0PosY  / (3 - GlobalClass.cs) / GlobalClass.cs);
    	m_PipePatten1PosX = (m_PipePatten1PosX  / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	m_PipePatten1PosY = (m_PipePatten1PosY  / (3 - GlobalClass.cs) / GlobalClass.cs);
    	m_PipePatten2PosX = (m_PipePatten2PosX  / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	m_PipePatten2PosY = (m_PipePatten2PosY  / (3 - GlobalClass.cs) / GlobalClass.cs);
    	
    	m_Pipe0PosX = (m_Pipe0PosX  / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	m_Pipe0PosY = (m_Pipe0PosY  / (3 - GlobalClass.cs) / GlobalClass.cs);
    	m_Pipe1PosX = (m_Pipe1PosX  / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	m_Pipe1PosY = (m_Pipe1PosY  / (3 - GlobalClass.cs) / GlobalClass.cs);
    	m_Pipe2PosX = (m_Pipe2PosX  / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	m_Pipe2PosY = (m_Pipe2PosY  / (3 - GlobalClass.cs) / GlobalClass.cs);
    	// This value was built from the raw m_Pipe0PosX during field initialization (92 + 56 =
    	// 148), so it scales to 74 plus the centring offset. Clipping from here hides the left
    	// part of each pipe image.
    	m_PipeClipPosX = (m_PipeClipPosX / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	
    	m_BackIcon0PosX = (m_BackIcon0PosX  / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	m_BackIcon0PosY = (m_BackIcon0PosY  / (3 - GlobalClass.cs) / GlobalClass.cs);
    	m_BackIcon1PosX = (m_BackIcon1PosX  / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	m_BackIcon1PosY = (m_BackIcon1PosY  / (3 - GlobalClass.cs) / GlobalClass.cs);
    	m_BackIcon2PosX = (m_BackIcon2PosX  / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	m_BackIcon2PosY = (m_BackIcon2PosY  / (3 - GlobalClass.cs) / GlobalClass.cs);
    	
    	m_WeaponIcon0PosX = (m_WeaponIcon0PosX  / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	m_WeaponIcon0PosY = (m_WeaponIcon0PosY  / (3 - GlobalClass.cs) / GlobalClass.cs);
    	m_WeaponIcon1PosX = (m_WeaponIcon1PosX  / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	m_WeaponIcon1PosY = (m_WeaponIcon1PosY  / (3 - GlobalClass.cs) / GlobalClass.cs);
    	m_WeaponIcon2PosX = (m_WeaponIcon2PosX  / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	m_WeaponIcon2PosY = (m_WeaponIcon2PosY  / (3 - GlobalClass.cs) / GlobalClass.cs);
    	
    	m_Weapon0LevelPosX = (m_Weapon0LevelPosX  / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	m_Weapon0LevelPosY = (m_Weapon0LevelPosY  / (3 - GlobalClass.cs) / GlobalClass.cs);
    	m_Weapon1LevelPosX = (m_Weapon1LevelPosX  / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	m_Weapon1LevelPosY = (m_Weapon1LevelPosY  / (3 - GlobalClass.cs) / GlobalClass.cs);
    	m_Weapon2LevelPosX = (m_Weapon2LevelPosX  / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	m_Weapon2LevelPosY = (m_Weapon2LevelPosY  / (3 - GlobalClass.cs) / GlobalClass.cs);
    	
    	m_Weapon0ExpPosX = (m_Weapon0ExpPosX  / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	m_Weapon0ExpPosY = (m_Weapon0ExpPosY  / (3 - GlobalClass.cs) / GlobalClass.cs);
    	m_Weapon1ExpPosX = (m_Weapon1ExpPosX  / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	m_Weapon1ExpPosY = (m_Weapon1ExpPosY  / (3 - GlobalClass.cs) / GlobalClass.cs);
    	m_Weapon2ExpPosX = (m_Weapon2ExpPosX  / (3 - GlobalClass.cs) / GlobalClass.cs) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    	m_Weapon2ExpPosY = (m_Weapon2ExpPosY  / (3 - GlobalClass.cs) / GlobalClass.cs);
        
    	
    	// One touch rectangle per row of m_ButtonRect. Draw, OnTouchPress and OnTouchRelease use
    	// indices 0 to 2 directly, so the list must keep three entries in sword, fist, gun order.
    	m_ExpAddRects = new ArrayList<UI_Unit>();
    	for(int i = 0; i < m_ButtonRect.length; ++i)
	    {
	        UI_Unit pRect = new UI_Unit();
	        // Unlike the drawn positions, these also get the 80% factor and are shifted back by
	        // half of REAL_WIDTH minus REAL_WIDTH1, with the same treatment for height on Y. For
	        // the first button with cs 1, 166 gives 83 and then 66 before the offsets.
	        pRect.m_x = (((m_ButtonRect[i][0]  / (3 - GlobalClass.cs) / GlobalClass.cs) * 8 / 10) + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2) - ((cGameCanvas.REAL_WIDTH - cGameCanvas.REAL_WIDTH1)/2);
	        pRect.m_y =  ((m_ButtonRect[i][1] / (3 - GlobalClass.cs) / GlobalClass.cs) * 8 / 10) - ((cGameCanvas.REAL_HEIGHT - cGameCanvas.REAL_HEIGHT1)/2);
	        pRect.m_w = UNITSIZE;
	        pRect.m_h = UNITSIZE;
	        m_ExpAddRects.add(pRect);
	    }
    	
    }
    /**
     * Loaded from the sword, fist and gun icon files at indices 0, 1 and 2, matching the stLevel
     * slots and the weapon index given to AddExp.
     */
    Image[] m_ImgWeaponIcon;
    Image m_ImgBackIcon;
    Image m_ImgPipePatten;
    Image m_ImgPipe;
    Image m_ImgNum;
    Image m_ImgNum_; // 去掉背景的数字
    
    Image m_ImgExp;
    /**
     * Positions of the pool label and total drawn by PostDraw. With cs 1 the X design values 100
     * and 200 become 40 and 80 before centring, and both Y values become 6.
     */
    int m_ExpTextPosX = (100 / (3 - GlobalClass.cs) / GlobalClass.cs) * 8 / 10 + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    int m_ExpTextPosY = 16 / (3 - GlobalClass.cs) / GlobalClass.cs *8 /10;
    int m_ExpPosX = 200 / (3 - GlobalClass.cs) / GlobalClass.cs * 8 / 10 + cGameCanvas.REAL_WIDTH / 2 - UI_Config.PAGEWIDTH / 2;
    int m_ExpPosY = 16 / (3 - GlobalClass.cs) / GlobalClass.cs *8 /10;
    
    
    int m_PipePatten0PosX = 91;
    int m_PipePatten0PosY = 116;
    
    int m_PipePatten1PosX = 91;
    int m_PipePatten1PosY = 232;
    
    int m_PipePatten2PosX = 91;
    int m_PipePatten2PosY = 358;
    
    int m_Pipe0PosX = 92;
    int m_Pipe0PosY = 116;
    
    int m_Pipe1PosX = 92;
    int m_Pipe1PosY = 232;
    
    int m_Pipe2PosX = 92;
    int m_Pipe2PosY = 358;
    int m_PipeClipPosX = m_Pipe0PosX + 56;
    
    int m_BackIcon0PosX = 94;
    int m_BackIcon0PosY = 120;
    
    int m_BackIcon1PosX = 94;
    int m_BackIcon1PosY = 235;
    
    int m_BackIcon2PosX = 94;
    int m_BackIcon2PosY = 361;
    
    int m_WeaponIcon0PosX = 115;
    int m_WeaponIcon0PosY = 140;
    
    int m_WeaponIcon1PosX = 115;
    int m_WeaponIcon1PosY = 256;
    
    int m_WeaponIcon2PosX = 115;
    int m_WeaponIcon2PosY = 384;
    
    int m_Weapon0LevelPosX = 176;
    int m_Weapon0LevelPosY = 131;
    
    int m_Weapon1LevelPosX = 176;
    int m_Weapon1LevelPosY = 248;
    
    int m_Weapon2LevelPosX = 176;
    int m_Weapon2LevelPosY = 376;
    
    int m_Weapon0ExpPosX = 344;
    int m_Weapon0ExpPosY = 128;
    
    int m_Weapon1ExpPosX = 344;
    int m_Weapon1ExpPosY = 240;
    
    int m_Weapon2ExpPosX = 344;
    int m_Weapon2ExpPosY = 368;

    /**
     * With cs 1, 19 scales to 7 and 26 scales to 10.
     */
    int NUMWIDTH = 19 / (3 - GlobalClass.cs) / GlobalClass.cs *8 /10;
    int NUMHEIGHT = 26 / (3 - GlobalClass.cs) / GlobalClass.cs *8 /10;

    /**
     * Counter advanced once per Draw; it paces how often held buttons transfer experience.
     */
    int m_Frame;
    
    /**
     * Set by OnTouchPress when the matching rectangle is hit and cleared together by
     * OnTouchRelease; while a flag is set, Draw keeps calling AddExp for that weapon.
     */
    boolean m_AddSwordExp;
    boolean m_AddFistExp;
    boolean m_AddGunExp;
    
    /**
     * Design-space corners of the three add buttons. As an instance initializer it is already
     * filled when the constructor body reads it.
     */
    int[][] m_ButtonRect = { {166,196},
			            {166,340},
			            {166,500}};
    List<UI_Unit> m_ExpAddRects;
    
    /**
     * Must run before Draw or PostDraw, which use these images without null checks. The exp label
     * path takes a subfolder name from the Android string resource Image_path1, so the folder
     * follows that resource's value.
     */
    public void Init()
    {
    	System.out.println("--------------------UI_Param_Init-----------------------------");
    	m_ImgWeaponIcon = new Image[3];
        m_ImgWeaponIcon[0] = Image.createImage("imgextra/config/sword_icon.png");
        m_ImgWeaponIcon[1] = Image.createImage("imgextra/config/fist_icon.png");
        m_ImgWeaponIcon[2] = Image.createImage("imgextra/config/gun_icon.png");
        
        m_ImgBackIcon = Image.createImage("imgextra/config/bk_icon.png");
        m_ImgPipePatten = Image.createImage("imgextra/config/pipepatten.png");
        m_ImgPipe = Image.createImage("imgextra/config/pipe.png");
        m_ImgNum = Image.createImage("imgextra/config/num.png");
        m_ImgNum_ = Image.createImage("imgextra/config/num_.png");
        
        m_ImgExp = Image.createImage("imgextra/config/" + Graphics.m_activity.getString(R.string.Image_path1) +"/exp.png");
    }
    
    /**
     * Each image is released and nulled behind a null check, so a second call, or a call before
     * Init, skips what is already gone. The icon array itself stays allocated.
     */
    public void Release()
    {
    	System.out.println("--------------------UI_Param_Release-----------------------------");
    	if (m_ImgWeaponIcon != null)
    	{
    		if (m_ImgWeaponIcon[0] != null)
    		{
    			m_ImgWeaponIcon[0].Release();
    			m_ImgWeaponIcon[0] = null;
    		}
    		
    		if (m_ImgWeaponIcon[1] != null)
    		{
    			m_ImgWeaponIcon[1].Release();
    			m_ImgWeaponIcon[1] = null;
    		}
    		
    		if (m_ImgWeaponIcon[2] != null)
    		{
    			m_ImgWeaponIcon[2].Release();
    			m_ImgWeaponIcon[2] = null;
    		}
    	}
    	
    	if (m_ImgBackIcon != null)
    	{
    		m_ImgBackIcon.Release();
    		m_ImgBackIcon = null;
    	}
    	
    	if (m_ImgPipePatten != null)
    	{
    		m_ImgPipePatten.Release();
    		m_ImgPipePatten = null;
    	}
    	
    	if (m_ImgPipe != null)
    	{
    		m_ImgPipe.Release();
    		m_ImgPipe = null;
    	}
    	
    	if (m_ImgNum != null)
    	{
    		m_ImgNum.Release();
    		m_ImgNum = null;
    	}
    	if (m_ImgNum_ != null)
    	{
    		m_ImgNum_.Release();
    		m_ImgNum_ = null;
    	}
    	
    	if (m_ImgExp != null)
    	{
    		m_ImgExp.Release();
    		m_ImgExp = null;
    	}
    }
    
    public void Draw(Graphics _g)
    {

        // Reset to 0 past 0x1000000 so the counter never overflows.
        ++m_Frame;
        if (m_Frame > 0x1000000)
            m_Frame = 0;

        // Per-weapon stats live in stLevel[0..2] of the hero record reached through nExtraDataID.
        HERO pHeroData = (HERO)cGameCanvas.g_MainCanvas.g_Hero.g_HeroMemID.nExtraDataID;
	
        // Clip width is the bar length times experience over the amount returned by
        // Hero_GetExpAddition, which must not be zero. For example, 30 of 60 gives 140 * 30 / 60 =
        // 70 pixels, so only that much of the pipe shows.
        _g.setClip(m_PipeClipPosX, m_Pipe0PosY, (PIPEWIDTH * pHeroData.stLevel[0].nExp) / cGameCanvas.g_MainCanvas.g_Hero.Hero_GetExpAddition((short)0), PIPEHEIGHT);
        _g.drawImage(m_ImgPipe, m_Pipe0PosX, m_Pipe0PosY);
        
        
        _g.setClip(m_PipeClipPosX, m_Pipe1PosY, (PIPEWIDTH * pHeroData.stLevel[1].nExp) / cGameCanvas.g_MainCanvas.g_Hero.Hero_GetExpAddition((short)1), PIPEHEIGHT);
        _g.drawImage(m_ImgPipe, m_Pipe1PosX, m_Pipe1PosY);
        
        _g.setClip(m_PipeClipPosX, m_Pipe2PosY, (PIPEWIDTH * pHeroData.stLevel[2].nExp) / cGameCanvas.g_MainCanvas.g_Hero.Hero_GetExpAddition((short)2), PIPEHEIGHT);
        _g.drawImage(m_ImgPipe, m_Pipe2PosX, m_Pipe2PosY);
        
        
        // This reset must follow the three bars, or every later draw would be cut to the last
        // bar's clip.
        _g.setClip(0,0,cGameCanvas.REAL_WIDTH,cGameCanvas.REAL_HEIGHT); //还原整个区域
        // Patterns are drawn after the fills so they overlay them.
        _g.drawImage(m_ImgPipePatten, m_PipePatten0PosX, m_PipePatten0PosY);
        _g.drawImage(m_ImgPipePatten, m_PipePatten1PosX, m_PipePatten1PosY);
        _g.drawImage(m_ImgPipePatten, m_PipePatten2PosX, m_PipePatten2PosY);

        // The back icon for a row is shown only while that row's rectangle has m_Active set.
        if(m_ExpAddRects.get(0).m_Active)
            _g.drawImage(m_ImgBackIcon, m_BackIcon0PosX, m_BackIcon0PosY);
        if(m_ExpAddRects.get(1).m_Active)
            _g.drawImage(m_ImgBackIcon, m_BackIcon1PosX, m_BackIcon1PosY);
        if(m_ExpAddRects.get(2).m_Active)
            _g.drawImage(m_ImgBackIcon, m_BackIcon2PosX, m_BackIcon2PosY);

        // Levels are stored from 0 and shown from 1.
        _g.DrawImgNumber(m_Weapon0LevelPosX, m_Weapon0LevelPosY, m_ImgNum, pHeroData.stLevel[0].nLevel + 1,1,0);
        _g.DrawImgNumber(m_Weapon1LevelPosX, m_Weapon1LevelPosY, m_ImgNum, pHeroData.stLevel[1].nLevel + 1,1,0);
        _g.DrawImgNumber(m_Weapon2LevelPosX, m_Weapon2LevelPosY, m_ImgNum, pHeroData.stLevel[2].nLevel + 1,1,0);

        _g.drawImage(m_ImgWeaponIcon[0], m_WeaponIcon0PosX, m_WeaponIcon0PosY);
        _g.drawImage(m_ImgWeaponIcon[1], m_WeaponIcon1PosX, m_WeaponIcon1PosY);
        _g.drawImage(m_ImgWeaponIcon[2], m_WeaponIcon2PosX, m_WeaponIcon2PosY);


        // Each row shows the weapon's experience, the m_ImgNum_ image 3 pixels to the right, and
        // the Hero_GetExpAddition amount 10 pixels to the right.
        _g.DrawImgNumber(m_Weapon0ExpPosX, m_Weapon0ExpPosY, m_ImgNum, pHeroData.stLevel[0].nExp,3,0);
        _g.drawImage(m_ImgNum_, m_Weapon0ExpPosX + 3, m_Weapon0ExpPosY);
        _g.DrawImgNumber(m_Weapon0ExpPosX + 10, m_Weapon0ExpPosY, m_ImgNum, cGameCanvas.g_MainCanvas.g_Hero.Hero_GetExpAddition((short)0), 1,0);


        _g.DrawImgNumber(m_Weapon1ExpPosX, m_Weapon1ExpPosY, m_ImgNum, pHeroData.stLevel[1].nExp,3,0);
        _g.drawImage(m_ImgNum_, m_Weapon1ExpPosX + 3 , m_Weapon1ExpPosY);
        _g.DrawImgNumber(m_Weapon1ExpPosX + 10, m_Weapon1ExpPosY, m_ImgNum, cGameCanvas.g_MainCanvas.g_Hero.Hero_GetExpAddition((short)1), 1,0);

        _g.DrawImgNumber(m_Weapon2ExpPosX, m_Weapon2ExpPosY, m_ImgNum, pHeroData.stLevel[2].nExp,3,0);
        _g.drawImage(m_ImgNum_, m_Weapon2ExpPosX + 3, m_Weapon2ExpPosY);
        _g.DrawImgNumber(m_Weapon2ExpPosX + 10, m_Weapon2ExpPosY, m_ImgNum, cGameCanvas.g_MainCanvas.g_Hero.Hero_GetExpAddition((short)2), 1,0);

        // Remainders 4 to 9 pass, so held buttons transfer on 6 of every 10 frames. Several
        // weapons can fill at once, all drawing on the same pool.
        if (m_Frame % 10 > 3) // 只在部分帧加经验
        {
            if (m_AddSwordExp)
                AddExp((short) 0);
            if (m_AddFistExp)
                AddExp((short) 1);
            if (m_AddGunExp)
                AddExp((short) 2);
        }
    }
    
    /**
     * Draws the label and the hero's unspent pool nCurrentExp, the value that AddExp drains.
     */
    public void PostDraw(Graphics _g)
    {
    
    	HERO pHeroData = (HERO)cGameCanvas.g_MainCanvas.g_Hero.g_HeroMemID.nExtraDataID;
        _g.drawImage(m_ImgExp, m_ExpTextPosX, m_ExpTextPosY);
        _g.DrawImgNumber(m_ExpPosX, m_ExpPosY, m_ImgNum, pHeroData.nCurrentExp, 1,0);
    
    }
    
    
    /**
     * Each rectangle is tested on its own, so one press can set more than one flag; the method
     * always returns false.
     */
    public boolean OnTouchPress(int x, int y)
    {
        if(m_ExpAddRects.get(0).OnTouchPress(x,y))
        	m_AddSwordExp = true;
        if(m_ExpAddRects.get(1).OnTouchPress(x,y))
        	m_AddFistExp = true;
        if(m_ExpAddRects.get(2).OnTouchPress(x,y))
        	m_AddGunExp = true;
    	return false;
    }
    /**
     * Every rectangle gets the release. Then all three flags are cleared wherever the touch lifts,
     * which stops any transfer in progress; the method always returns false.
     */
    public boolean OnTouchRelease(int x, int y)
    {
    	for(int i = 0; i < m_ExpAddRects.size(); ++i)
        {
            m_ExpAddRects.get(i).OnTouchRelease(x,y);
        }
    	{
            
            m_AddSwordExp = false;
            m_AddFistExp = false;
            m_AddGunExp = false;
            
    	}
    	return false;
    }
    public boolean OnTouchMove(int x, int y)
    {
        return false;
    }
    
   public void OnClick(int x, int y)
   {
	   
   }
   
   public void OnLongTouch(int x, int y)
   {
	   
   }
	
	/**
	 * Moves at most 10 points from the pool to weapon nWeapon per call. A pool of 25 goes to 15,
	 * then 5, then 0 over three calls, and an empty or negative pool does nothing. A pool of
	 * exactly 10 takes the second branch, which also moves all 10.
	 */
	public void AddExp(short nWeapon )
	{
	    HERO pHeroData = (HERO)cGameCanvas.g_MainCanvas.g_Hero.g_HeroMemID.nExtraDataID;
	    if (pHeroData.nCurrentExp > 10)
		{
			cGameCanvas.g_MainCanvas.g_Hero.Hero_AddExp((short) 10, nWeapon);
			pHeroData.nCurrentExp -= 10;
		}
		else if (pHeroData.nCurrentExp > 0)
		{
			cGameCanvas.g_MainCanvas.g_Hero.Hero_AddExp(pHeroData.nCurrentExp, nWeapon);
            pHeroData.nCurrentExp = 0;
		}
	}
}

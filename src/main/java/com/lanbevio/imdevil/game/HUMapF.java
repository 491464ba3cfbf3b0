/*
 * Loads a world/map resource into an HU_MAP, then draws it and answers tile-attribute queries.
 * HUMAP_LoadMap reads the image list, map info, tiles and objects from the resource bytes in that
 * order. HUMAP_ReCalcRect then packs rectangle sizes into each tile's index so that HUMAP_DrawMap
 * and HUMAP_DrawMapLastLayer can draw a whole block of neighbouring tiles with one drawRegion
 * call. The collaborators are taken from the global canvas in init(), which has to run before any
 * load, draw or release call. The two draw methods share the g_tmpMapTile scratch array.
 */
package com.lanbevio.imdevil.game;

import android.util.Log;

import com.flurry.android.FlurryAgent;
import com.quavobex.google.demonsiege.GlobalClass;
import com.quavobex.google.demonsiege.Graphics;
import com.quavobex.google.demonsiege.MainActivity;

public class HUMapF {
	
	/**
	 * Each tile holds this many tile indices and image indices, and the loader reads as many of each.
	 */
	public static final int        HUMAP_MAXLAYER          = 3; 

	/**
	 * Collaborators copied from the canvas by init(); they stay null until then.
	 */
	private HUFileF g_HUFile;
	private ImageCacherF g_ImageCacher;
	private HU2DF g_HU2D;
	private PublicFuncF g_PublicFunc;
	private cGameCanvas g_MainCanvas;
	 
	public final  int _OBJECT_SPR_0                = 0;
	public final  int _OBJECT_SPR_1                = 1;
	public final  int _OBJECT_SPR_MAX              = 2;
	
	/**
	 * Captures only the global canvas; the other collaborators are fetched later in init(), once
	 * the canvas has created them.
	 */
	public HUMapF() {
		g_MainCanvas = cGameCanvas.g_MainCanvas;
	}
	
	public void init() {
		g_HUFile = g_MainCanvas.g_HUFile;
		g_ImageCacher = g_MainCanvas.g_ImageCacher;
		g_HU2D = g_MainCanvas.g_HU2D;
		g_PublicFunc = g_MainCanvas.g_PublicFunc;
	}
	
    public void HUMAP_LoadMap(int nWorldIndex, int nMapIndex, HU_MAP pMap) {
    	
    	Log.w("HUMapF", "HUMAP_LoadMap " + "WorldIndex/nMapIndex" + nWorldIndex + "/" +nMapIndex);
    	
    	if (nWorldIndex == GameStateF.TUTORIALWORLD && nMapIndex == 0) {
    		Log.w("", "===============================ENTERED_LEVEL_THE_BEGINNING===============================");
    		FlurryAgent.logEvent("ENTERED_LEVEL_THE_BEGINNING");
    	}
    	 
    	    // Clears the last controller state and releases every on-screen button, so that a
    	    // press held during the transition does not carry over into the new map.
    	    cGameCanvas.g_MainCanvas.m_PlayerController.m_LastState = 0;
            System.out.println("m_LastState-------------StateMain_OnTouchPressed--------------"+ cGameCanvas.g_MainCanvas.m_PlayerController.m_LastState);
 
            cGameCanvas.g_MainCanvas.m_PlayerController.m_LeftButton.Release();
            cGameCanvas.g_MainCanvas.m_PlayerController.m_RightButton.Release();
            cGameCanvas.g_MainCanvas.m_PlayerController.m_UpButton.Release();
            cGameCanvas.g_MainCanvas.m_PlayerController.m_DownButton.Release();
            cGameCanvas.g_MainCanvas.m_PlayerController.m_Skill0Button.Release();
            cGameCanvas.g_MainCanvas.m_PlayerController.m_Skill1Button.Release();
            cGameCanvas.g_MainCanvas.m_PlayerController.m_Skill2Button.Release();
            cGameCanvas.g_MainCanvas.m_PlayerController.m_SelectButton.Release();
            cGameCanvas.g_MainCanvas.m_PlayerController.m_LeftJumpButton.Release();
            cGameCanvas.g_MainCanvas.m_PlayerController.m_RightJumpButton.Release();
    	    
        int     nImageID;
        byte[] ResID;
        int     i;  short   j;
        int     nOffset, nLength;
        short[] pImageIndexList;
        
        // Encodes world and map together, e.g. world 3 map 2 becomes 302.
        pMap.nMapIndex = nWorldIndex * 100 + nMapIndex;
    
        // j indexes the image list here and is reused further down as the layer counter in the
        // tile loop.
        j = 0;
        ResID = g_HUFile.HURES_ResOpen_MAP(nWorldIndex, nMapIndex);
        // When the resource cannot be opened, only nMapIndex has changed: no tiles, objects,
        // rectangle data or controls are set up.
        if (ResID != null) {
            nOffset = 0;
            // The image count is a 1-byte field, and each image id after it takes 2 bytes.
            pMap.nMapImageCnt = HUFileF.HURES_ResRead(ResID, nOffset, 1);
            nOffset++;
            if (pMap.nMapImageCnt > 0) {
                pMap.nMemIdMapImage = new short[pMap.nMapImageCnt];            
                pImageIndexList = pMap.nMemIdMapImage;
                for (i = 0;i < pMap.nMapImageCnt;i++) {
                    nImageID = HUFileF.HURES_ResRead(ResID, nOffset, 2);
                    nOffset += 2;
                    pImageIndexList[j] = (short) nImageID;
                    j++;
                    
                    // Loads each map image into the cacher up front, so the draw methods can fetch
                    // them by index later.
                    g_ImageCacher.ImageCacher_GetImage(nImageID, false);
                }

                // An HU_MAPINFO left over from an earlier map is reused; ReadFromFile returns the
                // offset just past the info block, where the tile records begin.
                if (pMap.sMapInfo == null) {
                    pMap.sMapInfo = new HU_MAPINFO();
                }
                nOffset = pMap.sMapInfo.ReadFromFile(ResID, nOffset);
                
                
                if ((pMap.sMapInfo.nMapCntX != 1 || pMap.sMapInfo.nMapCntY != 1)) {
                    g_MainCanvas.PrintLog("HUMAP_LoadMap");
                    
                    // deliberately throws ArithmeticException: only single-chunk maps are supported
                    int i1 = 1 / 0;
                }
                
                // Total tile count. With the single chunk enforced above it is
                // nMapSizeX*nMapSizeY, e.g. 40 by 12 gives 480 tiles.
                nLength = pMap.sMapInfo.nMapSizeX*pMap.sMapInfo.nMapCntX * (pMap.sMapInfo.nMapSizeY*pMap.sMapInfo.nMapCntY);
                
                // Width and height in tiles. Tiles are stored row-major, so tile (x, y) sits at
                // nMapCntX*y+x everywhere in this class.
                pMap.nMapCntX = (short) (pMap.sMapInfo.nMapCntX*pMap.sMapInfo.nMapSizeX);
                pMap.nMapCntY = (short) (pMap.sMapInfo.nMapCntY*pMap.sMapInfo.nMapSizeY);
                pMap.nTileSizeX = pMap.sMapInfo.nTileSizeX;
                pMap.nTileSizeY = pMap.sMapInfo.nTileSizeY;
                pMap.nObjectCnt = pMap.sMapInfo.nObjectCnt;

                pMap.nMemIdMapTile = new HU_MAPTILE[nLength];
                // Each tile record is 16 bytes: three tile indices, three image indices, the
                // attribute and the event data, 2 bytes each.
                for (i = 0; i < nLength; i++) {
                    pMap.nMemIdMapTile[i] = new HU_MAPTILE();
                    HU_MAPTILE pMapData = pMap.nMemIdMapTile[i];
                    
                    for (j = 0;j < HUMAP_MAXLAYER;j++) {
                        pMapData.nTileIndex[j] = HUFileF.HURES_ResRead(ResID, nOffset, 2);
                        nOffset += 2;
                        
                    }
                    
                    for (j = 0;j < HUMAP_MAXLAYER;j++) {
                        pMapData.nImageIndex[j] = HUFileF.HURES_ResRead(ResID, nOffset, 2);
                        nOffset += 2;
                    }

                    pMapData.nTileAtt = HUFileF.HURES_ResRead(ResID, nOffset, 2); 
                    nOffset += 2;
                    pMapData.nEvtData = HUFileF.HURES_ResRead(ResID, nOffset, 2);
                    nOffset += 2;
                    
                    // Attributes of 10000 or more are only logged here as portals; they are still
                    // stored like any other attribute.
                    if (pMapData.nTileAtt >= 10000) {
                        g_MainCanvas.PrintLog("Portal: i="+i+",Att="+pMapData.nTileAtt);
                    }
                    
                }
                
                // Object records follow the tiles, 6 bytes each: index, x and y.
                pMap.nMemIdMapEntity = new HU_MAP_OBJECT[pMap.sMapInfo.nObjectCnt];
                for (i = 0;i < pMap.sMapInfo.nObjectCnt;i++) {
                    pMap.nMemIdMapEntity[i] = new HU_MAP_OBJECT();        
                    HU_MAP_OBJECT pMapObject = pMap.nMemIdMapEntity[i];
                    pMapObject.nIndex = (short) HUFileF.HURES_ResRead(ResID, nOffset, 2);
                    nOffset += 2;
                    pMapObject.nX = (short) HUFileF.HURES_ResRead(ResID, nOffset, 2);
                    nOffset += 2;
                    pMapObject.nY = (short) HUFileF.HURES_ResRead(ResID, nOffset, 2);
                    nOffset += 2;
                    
                    // Corrects the positions of specific objects after they are read: in world 37,
                    // object 43 at x 38 moves to x 35; in world 1 map 1, objects 22 and 20 at y 7
                    // move to y 15.
                    if (nWorldIndex == 37) {
                    	if (pMapObject.nIndex == 43) {
                    		if (pMapObject.nX == 38) {
                    			pMapObject.nX = 35;
                    		}
 
                    	}
                    }
                    
                    if (nWorldIndex == 1 && nMapIndex == 1) {
                    	if (pMapObject.nIndex == 22) {
                    		if (pMapObject.nY == 7) {
                    			pMapObject.nY = 15;
                    		}
 
                    	}
                    }
                    
                    if (nWorldIndex == 1 && nMapIndex == 1) {
                    	if (pMapObject.nIndex == 20) {
                    		if (pMapObject.nY == 7) {
                    			pMapObject.nY = 15;
                    		}
 
                    	}
                    }
                    
                    System.out.println("nWorldIndex===============" + nWorldIndex);
                    System.out.println("nMapIndex==================" + nMapIndex);
                    System.out.println("nIndex["+ i +"]="+pMapObject.nIndex);
                    System.out.println("pMapObject.nX=" + pMapObject.nX);
                    System.out.println("pMapObject.nY=" + pMapObject.nY);
                    
                }
                // Has to run after every tile is read and before any drawing, because the draw
                // methods depend on the packed rectangle sizes it writes.
                HUMAP_ReCalcRect(pMap);
             
                // Drops the byte buffer reference before asking the canvas to collect garbage.
                ResID = null;
                g_MainCanvas.gc();
    
                // The map-rect helper loads its own data for this world/map first, then builds
                // from the fully loaded pMap.
                cGameCanvas.g_MainCanvas.m_MapRectF.Load(nWorldIndex, nMapIndex);
                cGameCanvas.g_MainCanvas.m_MapRectF.GenerateMap(pMap);
                
                // This test uses the saved world index, not the nWorldIndex argument. It raises
                // tutorial flag 1 from 0 to 1 and leaves any other value alone.
                if ((g_PublicFunc.m_sSaveData.nWorldIndex == GameStateF.TUTORIALWORLD)&&nMapIndex==2){
                	if(PlayerController.m_teachSign[GlobalClass.SaveId][1] == 0){
                		PlayerController.m_teachSign[GlobalClass.SaveId][1] = 1;  
                	}
                }
                
                
                // Same pattern for tutorial flag 0 on world 2, map 0.
                if ((g_PublicFunc.m_sSaveData.nWorldIndex == 2)&&nMapIndex==0){
                	if(PlayerController.m_teachSign[GlobalClass.SaveId][0] == 0){
                		PlayerController.m_teachSign[GlobalClass.SaveId][0] = 1;  
                	}
                }
                
	             // The 20/20 defaults are always overwritten, because every branch below assigns
	             // both values.
	             int posx = 20;
	             int posy = 20;
	             
	             // Worlds 32 and 33 on map 0 differ from the general case only in y, which is 50
	             // or 40 pixels higher on narrow screens. For example, deviceHeight 480 at width
	             // 800 gives 384 here instead of 424.
	             if ((g_PublicFunc.m_sSaveData.nWorldIndex==32)&& (nMapIndex==0)){
	                 if (MainActivity.deviceWidth >= 960){
	                 	if (MainActivity.deviceWidth > 1024){
	                 		posx  = 150;
	                 		posy = 384;
	                 	}else{
	                 		posx = 175;
	                 	    posy = MainActivity.deviceHeight-60-50;
	                 	}
	                 	
	                 }else if (MainActivity.deviceWidth == 480){
	                     posx = 175;
	                     posy = MainActivity.deviceHeight*2-60-50;
	                 }else{
	                     posx  = 150;
	                     posy = MainActivity.deviceHeight-56-40;
	                 }
	                
	                 	              
	             }else if (((g_PublicFunc.m_sSaveData.nWorldIndex==33)&& (nMapIndex==0))) {
	                 if (MainActivity.deviceWidth >= 960) {
	                	 if (MainActivity.deviceWidth > 1024){
	                		 posx  = 150;
	                		 posy = 384;
	                	}else{ 
	                		posx =175;
	                		posy = MainActivity.deviceHeight-60-50; 
	                	}
	                     
	                 }else if (MainActivity.deviceWidth == 480) {
	                     posx =  175;
	                     posy = MainActivity.deviceHeight*2-60-50;
	                 } else {
	                     posx  = 150;
	                     posy = MainActivity.deviceHeight-56-40;
	                 }
	              
	                
	             }else {
	                 System.out.println("MainActivity.deviceWidth============================="+MainActivity.deviceWidth);
	                 
	                 if (MainActivity.deviceWidth >= 960) {
	                	 if (MainActivity.deviceWidth > 1024){
	                		 posx  = 150;
	                		 posy = 384;
		                 }else{
		                 posx = 175;
		                 posy = MainActivity.deviceHeight-60-50;
		                 }
	                 } else if (MainActivity.deviceWidth == 480) {
	                     posx = 175;
	                     posy = MainActivity.deviceHeight*2-60;
	                 } else {
	                     posx  = 150;
	                     posy = MainActivity.deviceHeight-56;
	                 }
	                 System.out.println("posx1=========================" + posx);
	                 System.out.println("posy1=========================" + posy);
	                 
	             }
	             
                // Places the on-screen controls for the new map using the position chosen above.
                cGameCanvas.g_MainCanvas.g_GameState.m_PlayerController.initControl(posx, posy);
        
            }
    	}
    
    }

    /**
     * For layers 0 and 1 only, merges runs of map tiles that are consecutive tiles of the same
     * source sheet into rectangles. It scans row-major; at each unprocessed tile it grows a
     * rectangle right, then down, and stores in every covered tile the remaining width in bits
     * 24-31 and the remaining height in bits 16-23 of nTileIndex. Those non-zero upper bits also
     * mark the tiles as done, so later positions in the scan skip them.
     */
    public void HUMAP_ReCalcRect(HU_MAP pMap) {
        int index, y, x, x1, y1, nx, ny;
        int nTileIndex, nTileIndex1, nImageIndex, nTileX, nTileY, nImageTileWidth, nImageTileHeight, nTileX1, nTileY1;
        HU_MAPTILE pMapData, pMapData1;
        
        short pImageIndexList[] = pMap.nMemIdMapImage; 
        
        for (index = 0;index < 2;index++) {
            for (y = 0; y < (pMap.nMapCntY);y++) {
                for (x = 0; x < (pMap.nMapCntX);x++) {
                    pMapData = pMap.nMemIdMapTile[(pMap.nMapCntX)*y+x];
                    nTileIndex = pMapData.nTileIndex[index];
                    // Skips tiles already packed into an earlier rectangle and empty tiles
                    // (0xffff).
                    if ((nTileIndex&0xFFFF0000)!=0x00000000 || nTileIndex == 0xffff) {
                        
                    } else {
                        nImageIndex = pMapData.nImageIndex[index];
                        
                        HUIMG pImage = g_ImageCacher.ImageCacher_GetImage(pImageIndexList[nImageIndex], false);  
                        
                        // Size of the sheet in tiles, e.g. a 128-pixel-wide sheet with 16-pixel
                        // tiles has 8 columns, so tile index 19 is nTileX 3, nTileY 2.
                        nImageTileWidth = pImage.w/pMap.nTileSizeX;
                        nImageTileHeight = pImage.h/pMap.nTileSizeY;
                        nTileX = nTileIndex%nImageTileWidth;
                        nTileY = nTileIndex/nImageTileWidth;
                        
                        // extend the run of consecutive tiles to the right
                        nTileX1 = nTileX+1;
                        // Stops at the map edge, at the sheet's right edge, or at the first tile
                        // that is not the next sheet tile of the same image. nTileX1 ends one past
                        // the last match.
                        for (x1 = x+1; x1 < (pMap.nMapCntX) && nTileX1 < nImageTileWidth; x1++, nTileX1++) {
                            pMapData1 = pMap.nMemIdMapTile[(pMap.nMapCntX)*y+x1];
                            nTileIndex1 = pMapData1.nTileIndex[index];
                            if ((nTileIndex1&0xFFFF0000)!=0x00000000 || nTileIndex1 == 0xffff 
                            		|| pMapData1.nImageIndex[index]!=nImageIndex 
                            		|| nTileIndex1-nTileIndex != nTileX1-nTileX) {
                                break;
                            }
                        }
                        // Run width, e.g. a start at sheet column 3 followed by two matching tiles
                        // gives nTileX1 6 and nx 3.
                        nx = nTileX1-nTileX;
                        
                        // extend the rectangle downwards while whole rows match
                        nTileY1 = nTileY+1;
                        // A row below is accepted only if all nx tiles match; the expected sheet
                        // index adds one sheet row (nImageTileWidth) per map row, e.g. 19+8 = 27
                        // directly below tile 19.
                        for (y1 = y + 1; y1 < (pMap.nMapCntY) && nTileY1 < nImageTileHeight; y1++, nTileY1++) {
                        	for (nTileX1 = nTileX, x1 = x;x1 < x + nx;nTileX1++, x1++) {
                                pMapData1 = pMap.nMemIdMapTile[(pMap.nMapCntX)*y1+x1];
                                nTileIndex1 = pMapData1.nTileIndex[index];
                                if ((nTileIndex1&0xFFFF0000)!=0x00000000) {
                                	g_MainCanvas.PrintLog("HUMAP_ReCalcRect");
                                	
            			            int i = 1 / 0;
            			            
                                    break;
                                } 
                                if (nTileIndex1 == 0xffff 
                                		|| pMapData1.nImageIndex[index]!=nImageIndex 
                                		|| nTileIndex1-nTileIndex != nTileX1-nTileX+(nTileY1-nTileY)*nImageTileWidth) {
                                    break;
                                }
                            }
                            // The inner loop broke early, so this row does not fully match and the
                            // rectangle stops growing above it.
                            if (x1 != x + nx) {
                                break;
                            }
                        }
                        ny = nTileY1-nTileY;
                        
                        // store the remaining rectangle size in the upper bits of each tile
                        for (y1 = y;y1 < y + ny;y1++) {
                        	for (x1 = x;x1 < x + nx;x1++) {
                                pMapData1 = pMap.nMemIdMapTile[(pMap.nMapCntX)*y1+x1];
                                pMapData1.nTileIndex[index] |= (nx-(x1-x)) << 24;
                                pMapData1.nTileIndex[index] |= (ny-(y1-y)) << 16;
                            }
                        }                
                    }
                }
            }      
        }
    }
    
    /**
     * Frees each cached image index, then drops the image list, tile array, object array and the
     * shared RGB buffer. sMapInfo is kept, and the next LoadMap reuses it. A null image list is
     * tolerated.
     */
    public void HUMAP_ReleaseMap(HU_MAP pMap) {
        int     nCount;
        int     i;
        short[] pImageIndexList;
        
        g_MainCanvas.PrintLog("HUMAP_ReleaseMap("+pMap+") ");
        
        nCount = pMap.nMapImageCnt;
        
        pImageIndexList = pMap.nMemIdMapImage;
        if (pImageIndexList != null) {
            for (i = 0;i < nCount;i++) {
            	g_ImageCacher.ImageCacher_FreeIndex(pImageIndexList[i]);
            }
        }
        pMap.nMemIdMapImage = null;
        pMap.nMemIdMapTile = null;
        pMap.nMemIdMapEntity = null;
        g_HU2D.g_ImageRGBData = null;
        g_MainCanvas.gc();
    }

    /**
     * Per-call scratch flags marking window cells already covered by a drawn rectangle. Both draw
     * methods clear and reuse it, and it grows when sw*sh exceeds its length.
     */
    public boolean[] g_tmpMapTile = new boolean[600];
    /**
     * Draws layer 0 for the tile window sx..sx+sw-1 by sy..sy+sh-1 at pixel origin (dx, dy). Each
     * cell not yet covered draws one region sized from its packed width and height, then marks the
     * cells that region covers. Pixel maths assumes 16-pixel tiles (shifts by 4), whatever
     * nTileSizeX holds.
     */
    public void HUMAP_DrawMap(int dx, int dy, HU_MAP pMap, int sx, int sy, int sw, int sh) {
        int         x, y, w, h, x1, y1;
        int         nTileIndex, nx, ny;
        int         x2, y2;
        HUIMG       pImage;
        HU_MAPTILE  pMapData;
        short[]     pImageIndexList;

        pImageIndexList = pMap.nMemIdMapImage;
        w = sx+sw;
        h = sy+sh;

        if (g_tmpMapTile.length < sw*sh) {
            g_tmpMapTile = new boolean[sw*sh];
        }

        for (x = 0;x < sw*sh;x++) {
            g_tmpMapTile[x] = false;
        }

        for (y = sy, y2 = 0;y < h;y++, y2++) {
            for (x = sx, x2 = 0;x < w;x++, x2++) {
                if (g_tmpMapTile[y2*sw+x2] == false) {
                    pMapData = pMap.nMemIdMapTile[(pMap.nMapCntX)*y+x];
                    nTileIndex = pMapData.nTileIndex[0];
                    // Unpacks the remaining rectangle size written by HUMAP_ReCalcRect, then keeps
                    // only the sheet index in the low 16 bits.
                    nx = (nTileIndex>>24) & 0x000000FF;
                    ny = (nTileIndex>>16) & 0x000000FF;
                    nTileIndex &= 0x0000FFFF;
                    // Empty tiles are never packed by HUMAP_ReCalcRect, so their low bits still
                    // read 0xffff here.
                    if (nTileIndex == 0xffff) {
                        continue;
                    }
                    pImage = g_ImageCacher.ImageCacher_GetImage(pImageIndexList[pMapData.nImageIndex[0]], true);
                    // Source position in the sheet, e.g. a 128-pixel sheet holds 8 tiles per row,
                    // so index 19 is taken from (48, 32).
                    HUMAP_DrawTileImage(dx+(x2<<4), dy+(y2<<4), nx*16, ny*16, pImage, (nTileIndex%(pImage.w>>4))<<4, (nTileIndex/(pImage.w>>4))<<4, pMapData.isTrans[0]);
                    // Marking is clipped to the window, because a rectangle can extend past its
                    // right or bottom edge.
                    for (y1 = y2;y1 < (y2+ny) && y1 < sh;y1++) {
                        for (x1 = x2;x1 < (x2+nx) && x1 < sw;x1++) {
                            g_tmpMapTile[y1*sw+x1] = true;
                        }                            
                    }
                }
            }            
        }
    }
    
 

    /**
     * Same scheme as HUMAP_DrawMap, applied to layer 1 with that layer's image index and isTrans
     * flag; Map_Draw calls it after layer 0 so layer 1 appears above.
     */
    public void HUMAP_DrawMapLastLayer(int dx, int dy, HU_MAP pMap, int sx, int sy, int sw, int sh) {
        
        int         x, y, w, h, x1, y1;
        int         nTileIndex, nx, ny;
        int         x2, y2;
        HUIMG       pImage;
        HU_MAPTILE  pMapData;
        short[]     pImageIndexList;

        pImageIndexList = pMap.nMemIdMapImage;
        w = sx+sw;
        h = sy+sh;

        if (g_tmpMapTile.length < sw*sh) {
            g_tmpMapTile = new boolean[sw*sh];
        }

        for (x = 0;x < sw*sh;x++) {
            g_tmpMapTile[x] = false;
        }

        for (y = sy, y2 = 0;y < h;y++, y2++) {
            for (x = sx, x2 = 0;x < w;x++, x2++) {
                if (g_tmpMapTile[y2*sw+x2] == false) {
                    pMapData = pMap.nMemIdMapTile[(pMap.nMapCntX)*y+x];
                    nTileIndex = pMapData.nTileIndex[1];
                    nx = (nTileIndex>>24) & 0x000000FF;
                    ny = (nTileIndex>>16) & 0x000000FF;
                    nTileIndex &= 0x0000FFFF;
                    if (nTileIndex == 0xffff) {
                        continue;
                    }
                    pImage = g_ImageCacher.ImageCacher_GetImage(pImageIndexList[pMapData.nImageIndex[1]], true);

                    HUMAP_DrawTileImage(dx+(x2<<4), dy+(y2<<4), nx*16, ny*16, pImage, (nTileIndex%(pImage.w>>4))<<4, (nTileIndex/(pImage.w>>4))<<4, pMapData.isTrans[1]);
 
                    for (y1 = y2;y1 < (y2+ny) && y1 < sh;y1++) {
                        for (x1 = x2;x1 < (x2+nx) && x1 < sw;x1++) {
                            g_tmpMapTile[y1*sw+x1] = true;
                        }                            
                    }
                }
            }            
        }
    }

    /**
     * Takes tile coordinates. Anything outside the map returns 1, a null tile returns 0, and
     * otherwise the stored attribute is narrowed to short.
     */
    public short HUMAP_GetTileAtt(HU_MAP pMap, int x, int y) {
        HU_MAPTILE pTile;
        short   TileAtt;
        
        TileAtt = 0;
        if (x < 0 || x > (pMap.nMapCntX-1)) TileAtt = 1;
        else if (y < 0 || y > (pMap.nMapCntY-1)) TileAtt = 1;
        else {
            pTile = pMap.nMemIdMapTile[(pMap.nMapCntX)*y+x];
            if (pTile == null) {
                TileAtt = 0;
            } else {
                TileAtt = (short) pTile.nTileAtt;
            }
        }
        return TileAtt;
    }

    public short HUMAP_GetTileAtt_By_Position(HU_MAP pMap, int x, int y) {
        HU_MAPTILE pTile;
        short   TileAtt;
        int     nTileX;
        int     nTileY;
        
        TileAtt = 0;

        // The bounds use the last tile's starting pixel, so with 40 tiles of 16 pixels, x up to
        // 624 maps to a tile and any larger x returns 1.
        if (x < 0 || x > (pMap.nMapCntX-1)*pMap.nTileSizeX) TileAtt = 1;
        else if (y < 0 || y > (pMap.nMapCntY-1)*pMap.nTileSizeY) TileAtt = 1;
        else {
            nTileX = x/pMap.nTileSizeX;
            nTileY = y/pMap.nTileSizeY;
            pTile = pMap.nMemIdMapTile[(pMap.nMapCntX)*nTileY+nTileX];
            if (pTile == null) {
                TileAtt = 0;
            } else {
                TileAtt = (short) pTile.nTileAtt;
            }
        }
        return TileAtt;
    }
    
    /**
     * Clips the source rectangle to the image, then the destination to REAL_WIDTH by REAL_HEIGHT,
     * and moves the source origin by the amount cut off the left or top. For example, nXDest -5
     * with width 32 draws 27 pixels at x 0, starting 5 pixels into the source.
     */
    public void HUMAP_DrawTileImage(int nXDest, int nYDest, int nWidth, int nHeight, HUIMG pHuImgSrc, int nXSrc, int nYSrc, boolean isTrans) {
        int xView, yView, wView, hView;

        if (nXSrc < 0) {
            nWidth += nXSrc;
            nXSrc = 0;
        }

        if (nYSrc < 0) {
            nHeight += nYSrc;
            nYSrc = 0;
        }

        if (nXSrc+nWidth > pHuImgSrc.w) nWidth = pHuImgSrc.w-nXSrc;
        if (nYSrc+nHeight > pHuImgSrc.h) nHeight = pHuImgSrc.h-nYSrc;

        xView = nXDest;
        yView = nYDest;
        wView = nWidth;
        hView = nHeight;
        if (xView < 0) {
            wView += xView;
            xView = 0;
        }
        if (xView+wView > cGameCanvas.REAL_WIDTH) {
            wView = cGameCanvas.REAL_WIDTH-xView;
        }
        if (yView < 0) {
            hView += yView;
            yView = 0;
        }
        if (yView+hView > cGameCanvas.REAL_HEIGHT) {
            hView = cGameCanvas.REAL_HEIGHT-yView;
        }

        // Nothing is drawn when the clipped region is empty, e.g. fully off screen.
        if (wView > 0 && hView > 0) {        
            if (nWidth != wView) {
                if (nXDest < 0) {
                    nXSrc -= nXDest;
                }
            }
            if (nHeight != hView) {
                if (nYDest < 0) {
                    nYSrc -= nYDest;
                }
            }
    
		    g_MainCanvas.m_graphics.drawRegion(pHuImgSrc.ImageObject, nXSrc, nYSrc, wView, hView, 0, xView, yView, Graphics.TOP|Graphics.LEFT);
        }
    }

    /**
     * Optionally draws a parallax layer first, only when the map has one and quality is below 1.
     * It is scrolled at ratio percent of the map position and repeated across the screen. Tile
     * layers 0 and 1 are then drawn over it.
     */
    public void Map_Draw(HU_MAP g_Map, int BgOffsetX, int sx, int sy, int sw, int sh) {
        int i,ratio=20,virtualX,virtualY,virtualW;
        HUIMG pBgImage;
        if (g_Map.nMapLayerImageIndex >= 0 && g_PublicFunc.m_sConfig.m_iQuality < 1) {
            // For example, 100 tiles of 16 pixels gives virtualW 320, and nX 50 gives virtualX
            // 160.
            virtualW = g_Map.nTileSizeX*g_Map.nMapCntX*ratio/100;
            virtualX = g_Map.nTileSizeX*g_Map.nX*ratio/100;
 
            // Vertical position derives from the rows between nY and the map bottom, less 3, plus
            // 8 pixels.
            virtualY = g_Map.nTileSizeY*(g_Map.nMapCntY-g_Map.nY-3)+8;
            pBgImage = g_ImageCacher.ImageCacher_GetImage(g_Map.nMapLayerImageIndex, true);
            // Draws screenWidth/virtualW+1 copies, each shifted by the image width.
            for (i = 0;i < (g_HU2D.HU2D_GetScreenWidth()/(virtualW))+1;i++) {
                g_PublicFunc.Wook_DrawImageAnchor(BgOffsetX-virtualX+pBgImage.w*i, virtualY, pBgImage.w, pBgImage.h, pBgImage, 0, 0, 0, 0, 0, 6);
            }
        }
        
        HUMAP_DrawMap(0, 0, g_Map, sx, sy, sw, sh);
        HUMAP_DrawMapLastLayer(0, 0, g_Map, sx, sy, sw, sh);
    }

    /**
     * Repeats the background image along the bottom of the screen, 16 pixels above the bottom when
     * REAL_WIDTH is 176 and 19 otherwise. It then fills the area above with a colour chosen from
     * the image index.
     */
    public void _Map_DrawBg(HU_MAP g_Map, int BgOffsetX) {
    	short nColor;
        int i1;
        HUIMG pBgImage;
      
        if (g_Map.nMapBgImageIndex >= 0) {
            nColor = 0;
            pBgImage = g_ImageCacher.ImageCacher_GetImage(g_Map.nMapBgImageIndex, true);
            do {
                BgOffsetX += pBgImage.w;
            } while (BgOffsetX < -pBgImage.w);
            BgOffsetX = 0;
            // screenWidth/imageWidth+1 copies cover the screen width even when it is not an exact
            // multiple of the image width.
            for (i1 = 0;i1 < (g_HU2D.HU2D_GetScreenWidth()/(pBgImage.w))+1;i1++) {
               
            	
	            if (cGameCanvas.REAL_WIDTH == 176) {
	            	g_PublicFunc.Wook_DrawImageAnchor(pBgImage.w*i1+BgOffsetX, (g_HU2D.HU2D_GetScreenHeight())-16, pBgImage.w, pBgImage.h, pBgImage, 0, 0, 0, 0, 0, 6);
	            }
	            else{
	            	g_PublicFunc.Wook_DrawImageAnchor(pBgImage.w*i1+BgOffsetX, (g_HU2D.HU2D_GetScreenHeight())-19, pBgImage.w, pBgImage.h, pBgImage, 0, 0, 0, 0, 0, 6);
	            }
	            
	            
            }
            // Image indices 184 to 190 each select a fill colour; any other index keeps colour 0.
            switch (g_Map.nMapBgImageIndex) {
                case 184:
                    nColor = (short)g_HU2D.HU2D_MAKERGB(141, 201, 177);
                    break;
                case 185:
                    nColor = (short)g_HU2D.HU2D_MAKERGB(82, 124, 198);
                    break;
                case 186:
                    nColor = (short)g_HU2D.HU2D_MAKERGB(24, 49, 115);
                    break;
                case 187:
                    nColor = (short)g_HU2D.HU2D_MAKERGB(107, 44, 156);
                    break;
                case 188:
                    nColor = (short)g_HU2D.HU2D_MAKERGB(90, 116, 189);
                    break;
                case 189:
                    nColor = (short)g_HU2D.HU2D_MAKERGB(107, 77, 206);
                    break;
                case 190:
                    nColor = (short)g_HU2D.HU2D_MAKERGB(247, 240, 198);
                    break;
            }
            // The fill height stops where the repeated image starts: screen height minus the
            // bottom offset minus the image height.
            if (cGameCanvas.REAL_WIDTH == 176) {
            	g_HU2D.HU2D_DrawFillRect(BgOffsetX, 0, g_HU2D.HU2D_GetScreenWidth(), g_HU2D.HU2D_GetScreenHeight()-16-pBgImage.h, nColor);
            }
            else
            	g_HU2D.HU2D_DrawFillRect(BgOffsetX, 0, g_HU2D.HU2D_GetScreenWidth(), g_HU2D.HU2D_GetScreenHeight()-19-pBgImage.h, nColor);
        }
    }

}

/*
 * Contract a game implements: pause, resume and back hooks, sound control, per-frame Update and
 * Render, pointer events, and its speed.
 */
package com.quavobex.google.demonsiege;

public interface MainGame {

	  void OnPause();
	  void OnResume();
	  void OnBack();	   
	  
	  void UpdateSound(int cType);
	  void StopAllSound();
	  
	  void Update();		  
	  void Render();		
	  void pointerPressed (int x, int y);
	  void pointerReleased (int x, int y);
	  void pointerMove (int x, int y);
	  
	  int GetGameSpeed();

}

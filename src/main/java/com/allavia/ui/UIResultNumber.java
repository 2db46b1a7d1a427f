/*
 * Adds a pop animation to a digit by counting Update calls and changing scale by frame.
 */
package com.allavia.ui;

public class UIResultNumber extends UINumber{
	private int m_Frame;
	public UIResultNumber() {
		super();
	}
	
	public UIResultNumber( float fx, float fy) {
		super( fx, fy);
	}
	
	@Override
	public void Update() {
		m_Frame++;
		// From scale 1 this peaks at 1.5 after frame 5, dips to 0.9 at frame 11 and snaps back to
		// 1 at frame 12.
		if( m_Frame < 6) {
			// 放大
			ScaleX += 0.1f;
			ScaleY += 0.1f;
		}
		else if( m_Frame < 12) {
			// 缩小
			ScaleX -= 0.1f;
			ScaleY -= 0.1f;
		}
		else {
			ScaleX = 1;
			ScaleY = 1;
		}
	}
	
	public void Replay() {
		m_Frame = 0;
		this.ScaleX = 1;
		this.ScaleY = 1;
	}

	public void GotoLastFrame() {
		// Setting frame 12 sends the next Update to the final branch, so the pop is skipped.
		m_Frame = 12;
		this.ScaleX = 1;
		this.ScaleY = 1;
	}
	
	
}

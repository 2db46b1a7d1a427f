/*
 * Records uptime at each calcFPS so that the span since the previous call can be read back for
 * frame pacing.
 */
package com.allavia.system;

import android.os.SystemClock;

/**
 * Frame timer for ClearRenderer's pacing: calcFPS marks each frame, and getElapsedTime gives the
 * milliseconds between the last two marks (0 after the first).
 */
public class FPSManager {
	private long m_LastTime;
	private long m_ElapsedTime;

	/**
	 * frames is the span an average would be taken over; pacing needs only the last frame.
	 */
	public FPSManager( int frames ) {
	}

	public void calcFPS() {
		long now = SystemClock.uptimeMillis();
		// m_LastTime is 0 only before the first mark. Marks at 1000 and 1016 ms give 16.
		m_ElapsedTime = ( m_LastTime == 0 ) ? 0 : now - m_LastTime;
		m_LastTime = now;
	}

	public long getElapsedTime() {
		return m_ElapsedTime;
	}
}

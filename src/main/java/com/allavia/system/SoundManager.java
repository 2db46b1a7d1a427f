package com.allavia.system;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.kiddgame.poppingfluffylitex.R;
import com.allavia.constdata.StaticData;
import com.allavia.debug.KIDD_DEBUG;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Singleton playing effects through SoundPool and one looping background track through
 * MediaPlayer. SetContext must come before LoadResource or PlayBgMusic.
 */
public class SoundManager {

	private static SoundManager s_SoundManager = null;
	private MediaPlayer m_MediaPlayer;

	/**
	 * Game sound music
	 */
	private static SoundPool m_SoundPool;
	/**
	 * The pool and map are static, so an instance created after Finish keeps the ones last loaded.
	 */
	private static HashMap<Integer, Integer> m_SoundPoolMap;
	private int m_BgMusic;
	private Context m_Context;

	/**
	 * Table positions are the SE_ and BGM_ constants, so the order of entries must match them.
	 */
	private int[] m_Se_res_tbl = { R.raw.se_stage_clear, R.raw.se_gameover, R.raw.se_button, };

	private int[] m_Bgm_res_tbl = { R.raw.menu_bgm, R.raw.game_bgm, };

	public static final int SE_STAGECLEAR = 0;
	public static final int SE_GAMEOVER = 1;
	public static final int SE_BUTTON = 2;

	public static final int BGM_MENU = 0;
	public static final int BGM_GAME = 1;

	/**
	 * True while no player is live. It guards SetVolume, OnPause, OnResume, ReleaseBgm and
	 * TurnOffSound.
	 */
	private boolean m_Released = true;

	/**
	 * 
	 * Maximum number of sound effects
	 */
	public int m_SeMax;

	/**
	 * 
	 * Play sound effect list, to avoid repetition of the same frame a number of
	 * sound
	 */
	private ArrayList<Integer> m_SeList;
	
	/**
	 * 
	 * use sound?
	 */
	private boolean m_IsUseSound;

	public SoundManager() {
		m_SeList = new ArrayList<Integer>();
		// The initial on/off state comes from the saved setting.
		if(StaticData.IsUseSoundInData())
		{
			m_IsUseSound = true;
		}
		else
		{
			m_IsUseSound = false;
		}
	}

	public static SoundManager GetInstance() {
		if (s_SoundManager == null) {
			s_SoundManager = new SoundManager();
		}
		return s_SoundManager;
	}

	public static void Finish() {
		s_SoundManager = null;
	}
	
	public boolean IsUseSound()
	{
		return m_IsUseSound;
	}

	public void LoadResource() {

		KIDD_DEBUG.PRINT(" Load sound resource ");
		m_SeMax = 12;
		// At most m_SeMax (12) effects play at the same time.
		m_SoundPool = new SoundPool(m_SeMax, AudioManager.STREAM_MUSIC, 100);

		m_SoundPoolMap = new HashMap<Integer, Integer>();

		for (int i = 0; i < m_Se_res_tbl.length; i++) {
			// Keys are table indexes, which PlaySe receives. Values are the ids SoundPool
			// returned.
			m_SoundPoolMap.put(i, m_SoundPool.load(m_Context, m_Se_res_tbl[i], 1));
		}

		System.gc();
	}

	public void PlaySe(int numID) {
		// Each effect plays at most once between Update calls; repeats in the same frame are
		// dropped.
		for (int i = 0; i < m_SeList.size(); i++) {
			if (numID == m_SeList.get(i)) {
				return;
			}
		}
		if(m_IsUseSound)
		{
			float streamVolume = 1;

			// LoadResource must have run first. Plays at full volume, priority 1, no loop, normal
			// rate.
			m_SoundPool.play(m_SoundPoolMap.get(numID), streamVolume, streamVolume, 1, 0, 1f);
			m_SeList.add(numID);
		}		
	}

	public void SetContext(Context c) {
		m_Context = c;
	}

	public void PlayBgMusic(int num) {
		if(m_IsUseSound)
		{
			// A player left from before, for example stopped by TurnOffSound, is released first.
			ReleaseBgm();
			m_BgMusic = num;
			m_MediaPlayer = MediaPlayer.create(m_Context, m_Bgm_res_tbl[m_BgMusic]);
			m_MediaPlayer.setLooping(true);
			m_MediaPlayer.start();
			// Marks a live player so the volume, pause and resume calls act on it.
			m_Released = false;
		}		
	}

	public void SetVolume(float percent) {
		if (m_Released || (!m_IsUseSound) ) {
			return;
		}
		m_MediaPlayer.setVolume(percent, percent);
	}

	/**
	 * Call once per frame so effects played last frame may play again.
	 */
	public void Update() {
		m_SeList.clear();
	}

	public void ReleaseBgm() {
		if (m_Released) {
			return;
		}
		if (m_MediaPlayer.isPlaying()) {
			m_MediaPlayer.stop();
		}
		// A released player cannot be reused, so PlayBgMusic must create a new one.
		m_MediaPlayer.release();
		m_Released = true;
	}

	public void OnPause() {
		if (m_Released || (!m_IsUseSound)) {
			return;
		}
		m_MediaPlayer.pause();
	}

	public void OnResume() {
		if (m_Released || (!m_IsUseSound)) {
			return;
		}
		m_MediaPlayer.start();
	}

	public void Restar() {
		m_MediaPlayer.stop();
		m_MediaPlayer.setLooping(true);
		if(m_IsUseSound)
		{
			// A stopped player must be prepared again before it starts.
			try {
				m_MediaPlayer.prepare();
			} catch (IOException e) {
				e.printStackTrace();
			}
			m_MediaPlayer.start();	
		}		
	}
	 
	/**
	 * Replays the last track passed to PlayBgMusic (BGM_MENU if none) and saves the setting.
	 */
	public void TurnOnSound()
	{
		m_IsUseSound = true;
		PlayBgMusic(m_BgMusic); 
		StaticData.SaveUseSound(true);
	}
	public void TurnOffSound()
	{
		// No live player when no music started yet or it was released.
		if (!m_Released) {
			m_MediaPlayer.stop();
		}
		m_IsUseSound = false;
		StaticData.SaveUseSound(false);
	}
}

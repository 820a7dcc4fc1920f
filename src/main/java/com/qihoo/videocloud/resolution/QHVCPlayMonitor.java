/*
 * Collects playback statistics pushed through stat(), such as cache size, position, the source
 * list, buffering, seek and playback rate, and uses them in needSwitchResolution to decide whether
 * to move to the next source. Low cache readings raise a counter. A buffering start after the
 * first one, or a slow first buffering, forces that counter to its maximum. A seek clears the
 * counter and causes the next buffering start to be skipped. resetStat clears the counters and
 * stamps the switch time, which blocks a normal switch for 3 s afterwards.
 */
package com.qihoo.videocloud.resolution;

import android.content.Context;
import android.text.TextUtils;

import com.qihoo.livecloud.tools.NetUtil;
import com.qihoo.livecloud.utils.PlayerLogger;

public class QHVCPlayMonitor {
	private static final String TAG = "QHVCPlayMonitor";
	public static final int STAT_CACHE_SIZE = 0;
	public static final int STAT_PLAY_POSITION = 1;
	public static final int STAT_DATA_SOURCE = 2;
	public static final int STAT_PLAYER_SWITCH_RESULT = 3;
	public static final int STAT_PLAYER_BUFFERING = 4;
	public static final int STAT_SET_RESOLUTION_ADAPT = 5;
	public static final int STAT_SEEK = 6;
	public static final int STAT_PLAYABCK_RATE = 7;
	
	private final int maxCacheSize = 30000;
	private final int maxCheckCacheSize = 10000;
	private static final int CACHE_NOT_FULL_COUNT_MAX = 3;
	private static final int CACHE_CHECK_THRESHOLD = 10000;
	private static final long DURATION_TO_END = 10000;
	private static final long VIDEO_DURATION = 0;
	
	private int lastCacheSize;
	private int currentCacheSize;
	private int cacheNotFullCount = 0;
	private int duration;
	private int playPos;
	private int bufferingCount = 0;
	private boolean isFirstBuffering = true;
	private long firstBufferingStartTick = 0;
	private long firstBufferingUseTime = 0;
	private volatile boolean isSeek = false;
	private volatile long mLastSwitchTick = 0;
	private float mPlayBackRate = 1.0f;
	
	String[] src;
	int srcIdx;
	
	public QHVCPlayMonitor() {
		
	}
	
	/**
	 * The meaning of arg1, arg2 and obj depends on what; unknown what values are ignored.
	 */
	public void stat(int what, final int arg1, final int arg2, final Object obj) {
		PlayerLogger.v(TAG, "stat. what: " + what + " arg1: " + arg1 + " arg2: " + arg2 + " obj: " + (obj == null ? "" : obj));
		switch (what) {
		case STAT_CACHE_SIZE:
			lastCacheSize = currentCacheSize;
			currentCacheSize = arg1;
			//缓存是否变小
			if (currentCacheSize < maxCheckCacheSize) {
				// At a rate of 1 or less the threshold is 10000, so with a non-negative previous
				// reading every report under 10000 counts. For example, current 8000 and last 2000
				// gives a difference of 6000, which is below 10000, so the counter rises.
				if (currentCacheSize < lastCacheSize || (currentCacheSize - lastCacheSize) < getCheckCacheThresholdValue()) { 
					cacheNotFullCount++;
				}
				PlayerLogger.d(TAG, "max_cache: " + maxCacheSize + " last_cache:" + lastCacheSize
						+ " current_cache: " + currentCacheSize + " count: " + cacheNotFullCount);
			} else {
				// Any reading at or above 10000 clears the count of low readings.
				cacheNotFullCount = 0;
			}
			break;
		case STAT_PLAY_POSITION:
			duration = arg1;
			playPos = arg2;
			break;
		case STAT_DATA_SOURCE:
			if (obj != null && obj instanceof String[]) {
				src = (String[]) obj;
				srcIdx = arg1;
			}
			break;
		case STAT_PLAYER_SWITCH_RESULT:
			resetStat();
			break;
		case STAT_PLAYER_BUFFERING:
			//buffering end
			if (arg1 == 1) {
				if (isFirstBuffering) {
					long current = System.currentTimeMillis();
					firstBufferingUseTime = current - firstBufferingStartTick;
					isFirstBuffering = false;
					PlayerLogger.d(TAG, "first buffering use: " + firstBufferingUseTime);
				}
				break;
			}
			// Only 1 (end) and 0 (start) are handled; other values are ignored.
			if (arg1 != 0) {
				break;
			}
			
			//buffering start
			if (isFirstBuffering) {
				firstBufferingStartTick = System.currentTimeMillis();
				PlayerLogger.d(TAG, "first buffering tick: " + firstBufferingStartTick);
			}
			// The first buffering start after a seek is dropped and does not add to
			// bufferingCount.
			if (isSeek) {
				isSeek = false;
				PlayerLogger.d(TAG, "seek effect. filter this buffering.");
				break;
			}
			//第一次buffering消耗的时间超过阈值,则直接计为cache不足
			bufferingCount++;
			// The second counted buffering forces the maximum only if the first one took more than
			// 100 ms; the third and later ones always force it.
			if (bufferingCount > 1) {
				if (bufferingCount == 2) {
					if (firstBufferingUseTime > 100) {
						cacheNotFullCount = CACHE_NOT_FULL_COUNT_MAX;
					}
					PlayerLogger.d(TAG, "set cache count max. because first buffering use time: " + firstBufferingUseTime);
				} else {
					cacheNotFullCount = CACHE_NOT_FULL_COUNT_MAX;
					PlayerLogger.d(TAG, "set cache count max. because buffering count: " + bufferingCount);
				}
			}
			break;
		case STAT_SET_RESOLUTION_ADAPT:
			// A zero tick makes the 3 s interval check pass at once.
			mLastSwitchTick = 0;
			break;
		case STAT_SEEK:
			cacheNotFullCount = 0;
			isSeek = true;
			break;
		case STAT_PLAYABCK_RATE:
			if (obj instanceof Float) {
				mPlayBackRate = (Float) obj;
			} else {
				PlayerLogger.e(TAG, "STAT_SWITCH_MULTIPLE_FACTOR param error. " + obj);
			}
			break;
		}
	}
	
	public boolean needSwitchResolution(Context context, boolean isAdapt, boolean isSwitchFastCheck) {
		boolean needSwitch = false;
		// Without a context or a network connection the result is false. A connected, non-adaptive
		// call returns true at once.
		if(context!= null && NetUtil.isConnected(context)) {
			if (isAdapt) {
				if (isSourceValid()) {
					// A fast check needs only a usable next source.
					if (isSwitchFastCheck) {
						needSwitch = true;
					} else if (isPlayPosValid() && isCacheDecrease()) {
						//距离上次切换超过3s
						long interval = System.currentTimeMillis() - mLastSwitchTick;
						PlayerLogger.d(TAG, "between prev switch: " + interval);
						if (interval > 3000) {
							needSwitch = true;
						}
					}
				} else {
					return false;
				}
			} else {
				return true;
			}
		}
		return needSwitch;
	}
	
	public void resetStat() {
		PlayerLogger.d(TAG, "reset stat.");
		lastCacheSize = 0;
		currentCacheSize = 0;
		cacheNotFullCount = 0;
		duration = 0;
		playPos = 0;
		mLastSwitchTick = System.currentTimeMillis();
	}
	
	private boolean isSourceValid() {
		int nextIdx = srcIdx + 1;
		// The next entry must exist and be non-empty; srcIdx is the current index in src.
		return src != null && nextIdx >= 0 && nextIdx < src.length && !TextUtils.isEmpty(src[nextIdx]);
	}
	
	private boolean isPlayPosValid() {
		PlayerLogger.d(TAG, "duration: " + duration + " position: " + playPos);
		// Requires at least 10 s left. For example, duration 60000 and position 45000 gives 55000,
		// which is below 60000, so the position is valid; position 51000 gives 61000, so it is
		// not.
		return playPos != 0 && duration != 0 && duration > 0 && (playPos + VIDEO_DURATION + DURATION_TO_END) < duration;
	}
	
	private boolean isCacheDecrease() {
		//缓存不足
		//cacheNotFullCount必须达到最大值CACHE_NOT_FULL_COUNT_MAX
		//且当前缓存低于阈值
		return cacheNotFullCount >= CACHE_NOT_FULL_COUNT_MAX && currentCacheSize < maxCheckCacheSize;
	}
	
	private int getCheckCacheThresholdValue() {
		float multiple = mPlayBackRate;
		if (multiple < 1) {
			multiple = 1;
		}
		// Rate 2.0 gives 20000; rate 3.0 gives 30000, which is capped to 25000; rate 0.5 is raised
		// to 1 and gives 10000.
		int threshold = (int) (CACHE_CHECK_THRESHOLD * multiple);
		if (threshold > (maxCheckCacheSize /2 * 5)) { //2.5s bitrate
			threshold = maxCheckCacheSize /2 * 5;
		}
		return threshold;
	}
}

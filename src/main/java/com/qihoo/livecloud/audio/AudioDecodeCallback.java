package com.qihoo.livecloud.audio;

/**
 *
 *         音频解码回调监听
 */
public interface AudioDecodeCallback {

	/**
	 * 开始，结束 回调
	 */
	interface StateCode{
		/**开始*/
		int STATE_START = 0;
		/**结束*/
		int STATE_STOP = 1;
	}

	/**
	 *  播放开始时回调
	 */
	void onStart();

	/**
	 * 播放结束时回调(异常情况结束回调也会触发)
	 */
	void onComplete();

	/**
	 * 播放进度
	 * @param currTime 当前时刻（s）
	 * @param duringTime 总时长（s）
	 * @param progress 百分比
	 */
	void progress(int currTime, int duringTime, int progress);
	
	/**
	 * 混音状态
	 * @param action StateCode
	 *             <br>0：视频混音开始</br>
	 *             <br>1：视频混音结束</br>
	 */
	void mixState(int action, int status);
}

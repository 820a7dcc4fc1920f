/*
 * Passed to AudioDecode.getInputParam(); holds channel count, sample rate and sample depth,
 * defaulting to mono, 44100 Hz, 16 bits.
 */
package com.qihoo.livecloud.audio;

/**
 *
 *         音频解码参数设置
 */
public class AudioInputParam {

	private int channel;	//声道数
	private int samplerate;	//采样率
	private int sampleDepth;//位深(声音采样精度)
	
	public AudioInputParam() {
		channel = 1;
		samplerate = 44100;
		sampleDepth = 16;
	}

	@Override
	public String toString() {
		return "AudioInputParam [channel=" + channel + ", samplerate=" + samplerate + ", sampleDepth=" + sampleDepth + "]";
	}

}

/*
 * Output format that AudioDecode.start() applies: channel count, sample rate and sample depth,
 * defaulting to mono, 44100 Hz, 16 bits.
 */
package com.qihoo.livecloud.audio;

/**
 *
 *         音频解码参数设置说明
 */
public class AudioDecodeSetting {

	private int channel;	//声道数
	private int samplerate;	//采样率
	private int sampleDepth;//位深(声音采样精度)
	
	
	public AudioDecodeSetting() {
		channel = 1;
		samplerate = 44100;
		sampleDepth = 16;
	}
	

	/**
	 * 获取声道数
	 */
	public int getChannel() {
		return channel;
	}


	/**
	 * 设置声道数（默认为1）
	 */
	public void setChannel(int channel) {
		// start() maps 1 to mono and any other value to stereo.
		this.channel = channel;
	}


	/**
	 * 获取采样率
	 */
	public int getSamplerate() {
		return samplerate;
	}


	/**
	 * 设置采样率
	 */
	public void setSamplerate(int samplerate) {
		this.samplerate = samplerate;
	}


	/**
	 * 获取 位深(声音采样精度)
	 */
	public int getSampleDepth() {
		return sampleDepth;
	}


	/**
	 * 设置 位深(声音采样精度)
	 */
	public void setSampleDepth(int sampleDepth) {
		this.sampleDepth = sampleDepth;
	}


	/**
	 * Compares all three fields, and null gives false; start() uses it to skip a restart with an
	 * unchanged setting.
	 */
	public boolean equalsSetting(AudioDecodeSetting setting) {
		boolean bool = false;
		if (setting != null) {
			if (this.channel == setting.getChannel() && 
					this.samplerate == setting.getSamplerate() && 
					this.sampleDepth == setting.getSampleDepth()) {
				bool = true;
			}
		}
		return bool;
	}
}

/*
 * Cuts an incoming byte stream into chunks of bufferSize bytes, scales each with the music volume
 * and queues it in inputList for a consumer that calls getBytes(). Chunks handed back through
 * addCatch() wait in catchQueue and become later fill buffers. addBytes() holds the producer in 50
 * ms sleeps while too many chunks are pending, until the consumer drains them or stop() is called.
 * Nothing is stored until setBufferSize() has set a positive size.
 */
package com.qihoo.livecloud.audio;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 *
 *         解码音频管理
 */
public class DecodeManager {

	/**
	 * One chunk: data is its capacity, length the bytes filled, playTime the time value it was
	 * queued with.
	 */
	public static class AudioData {
		public byte[] data = null;
		public int length = 0;
		public int playTime = 0;

		public AudioData(int size) {
			data = new byte[size];
		}
	}

	/**
	 * Chunk being filled, carried over between addBytes() calls.
	 */
	private AudioData bufferData = null;							// 缓存数据
	private ArrayList<AudioData> inputList = null;					// 要播放的数据集合
	private LinkedBlockingQueue<AudioData> catchQueue = null;		// 播放完的数据
	private int bufferSize = 0;										// 缓存数据大小
	/**
	 * addBytes() waits while more than this many chunks are pending; with 3 it waits once a fourth
	 * is queued.
	 */
	private int listMaxNum = 3;										// 要播放的数据集合，最大个数（防止占用过多内存）
	private AtomicBoolean isStop = new AtomicBoolean(false);		// 是否要停止解码
	
	
	/**
	 * 设置缓存大小
	 */
	public synchronized void setBufferSize(int size) {
		// Pending chunks are dropped on a change; a part-filled buffer of the old size is never
		// queued, since only full chunks whose length equals bufferSize are.
		if (bufferSize != size) {
			bufferSize = size;
			if (inputList != null) {
				inputList.clear();
			}
		}
	}
	
	
	/**
	 * 设置 inputList最大个数
	 */
	public void setMaxNum(int maxSize) {
		listMaxNum = maxSize;
	}
	
	
	/**
	 * 解码数据放入缓存
	 */
	public int addBytes(byte[] data, int size, int time, boolean isEnd) {
		// Returns 1 to ask for more data; 0 when bufferSize is 0, on the end call, or when stop()
		// ends the wait.
		int ret = 0;
		if (bufferSize > 0) {
			if (data != null && size > 0) {
				if (bufferData == null) {
					bufferData = new AudioData(bufferSize);
			    }
				
			    // Example: bufferSize 4096 and size 10000 queue two full chunks and leave 1808
			    // bytes in bufferData for the next call.
			    for (int i=0; i<size; i++) {
			    	if (bufferData.length < bufferData.data.length) {
				    	bufferData.data[bufferData.length] = data[i];
			    		bufferData.length += 1;
			    		
			    		
			    		if (bufferData.length == bufferData.data.length) {
			    			if (inputList == null) {
			    				inputList = new ArrayList<AudioData>();
			    			}
			    			if (bufferData.length == bufferSize) {
			    				bufferData.playTime = time;
								AudioDecode.scaleMusic(bufferData.data, bufferData.length, 16);
			    				synchronized (this) {
			    					inputList.add(bufferData);
			    				}
			    			}
			    			
							// The next fill buffer is a cached chunk of the current size when one
							// exists, otherwise a new one.
							if (catchQueue != null && catchQueue.size() > 0) {
								bufferData = catchQueue.poll();
								if (bufferData.data == null || bufferData.data.length != bufferSize) {
									bufferData = new AudioData(bufferSize);
								}
							} else {
								bufferData = new AudioData(bufferSize);
							}
				    		bufferData.length = 0;
			    		}
					}
				}
				
				// The partial tail is queued only once inputList exists, which happens when a
				// chunk has filled; bufferData is then dropped so the next stream starts empty.
				if (isEnd) {
					if (bufferData != null && bufferData.length < bufferData.data.length) {
						if (inputList != null) {
							bufferData.playTime = time;
							AudioDecode.scaleMusic(bufferData.data, bufferData.length, 16);
		    				synchronized (this) {
		    					inputList.add(bufferData);
		    				}
		    				bufferData = null;
						}
					}
				} else {
					// The caller sleeps in 50 ms steps until the consumer drains the list or
					// stop() sets the flag.
					while (inputList != null && inputList.size() > listMaxNum && isEnd == false) {
						if (isStop.get()) {// 外部停止了
							return 0;
						}
						try {
							Thread.sleep(50);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					ret = 1;
				}
			} else {
				ret = 1;
			}
		}

		return ret;
	}
	
	
	/**
	 * 拿出byte数
	 */
	public synchronized AudioData getBytes() {
		// Removes and returns the oldest chunk, or null when none is pending.
		AudioData data = null;
		if (inputList != null && inputList.size() > 0) {
			data = inputList.get(0);
			inputList.remove(0);
		}
		return data;
	}
	
	
	/**
	 * 加入缓存
	 */
	public void addCatch(AudioData data) {
		// Only buffers of the current size are cached for reuse; others are dropped.
		if (data != null && data.data != null && data.data.length == bufferSize) {
			if (catchQueue == null) {
				catchQueue = new LinkedBlockingQueue<AudioData>();
			}
			catchQueue.offer(data);
		}
	}
	
	
	/**
	 * 停止
	 */
	public synchronized void stop() {
		// Sets the flag that ends a waiting addBytes() and discards pending and cached chunks.
		isStop.set(true);
		
		if (inputList != null) {
			inputList.clear();
		}
		if (catchQueue != null) {
			catchQueue.clear();
		}
	}
}

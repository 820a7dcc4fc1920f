/*
 * Result of the native request build: bytes to send, or null with an error code.
 */
package com.qihoo.faceapi.util;

public class QhBuildRequestInfo{
	public int errCode = 0;
	public byte[] buildData;	
}

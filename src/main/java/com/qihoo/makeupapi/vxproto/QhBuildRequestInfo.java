/*
 * Carries the native request build result: bytes to send, or null with errCode to report.
 */
package com.qihoo.makeupapi.vxproto;

public class QhBuildRequestInfo {
    public byte[] buildData;
    public int errCode;
}

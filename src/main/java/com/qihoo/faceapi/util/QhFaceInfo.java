/*
 * One detected face: a bounding rectangle, attribute integers, and up to 100 landmark points
 * stored as interleaved x,y floats. getPointsArray and setPointsArray convert between that flat
 * array and PointF objects.
 */
package com.qihoo.faceapi.util;

import android.graphics.PointF;
import android.graphics.Rect;

public class QhFaceInfo {
    public Rect faceRect = new Rect();
    /**
     * Fixed at 200 floats, room for 100 pairs; point i is at indexes 2i and 2i+1.
     */
    public float[] points = new float[200];

    public int id = 0;
    public int pointsNum = 0;
    public int age = 0;
    public int gender = 0;
    public int look = 0;
    public int glass = 0;
    public int openMouth = 0;
    public int smile = 0;

    public PointF[] getPointsArray(){
        PointF[] ans = new PointF[pointsNum];
        for (int index = 0 ; index < pointsNum ; index++){
            ans[index] = new PointF();
            ans[index].x = points[index + index];
            ans[index].y = points[index + index + 1];
        }
        return ans;
    }

    public void setPointsArray(PointF[] arrPoints){
        // Null or empty input leaves points and pointsNum unchanged. Otherwise pointsNum becomes
        // the new length, and any older values past it stay in the array.
        if (arrPoints != null && arrPoints.length > 0){
            int count = arrPoints.length;
            for (int index = 0 ; index < count ; index++){
                points[index + index] = arrPoints[index].x;
                points[index + index + 1] = arrPoints[index].y;
            }
            pointsNum = count;
        }
    }
   
}

/*
 * Geometry helpers for touch math. centerPoint and crossRect fill the given output object and
 * allocate one only when it is null, so callers can reuse objects.
 */
package com.talrivel.zhuoyueparent.utils;

import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.NonNull;

class PointUtils {

     /**
      * Returns the angle turned around the middle point in radians, e.g. first (1,0) and last
      * (0,1) relative to the middle give π/2. The result is not wrapped, so it lies between -2π
      * and 2π.
      */
     public static double deltaDegree(float firstTouchX, float firstTouchY, float middleX, float middleY, float lastTouchX, float lastTouchY) {
         double fDegree = Math.atan2(firstTouchY - middleY, firstTouchX - middleX);
         double lDegree = Math.atan2(lastTouchY - middleY, lastTouchX - middleX);
         return lDegree - fDegree;
     }

     public static double pointDistance(float ax, float ay, float bx, float by) {
         return Math.abs(Math.sqrt(Math.pow(ax - bx, 2) + Math.pow(ay - by, 2)));
     }

     public static PointF centerPoint(@NonNull PointF sp, @NonNull PointF ep, PointF outPoint) {
         if (outPoint == null) outPoint = new PointF();
         outPoint.set((sp.x + ep.x) / 2, (sp.y + ep.y) / 2);
         return outPoint;
     }

     public static RectF crossRect(@NonNull RectF rectF1, @NonNull RectF rectF2, RectF outRectF) {
         if (outRectF == null) outRectF = new RectF();
         // There is no overlap check, so disjoint rectangles give left greater than right or top
         // greater than bottom.
         outRectF.set(
                 Math.max(rectF1.left, rectF2.left),
                 Math.max(rectF1.top, rectF2.top),
                 Math.min(rectF1.right, rectF2.right),
                 Math.min(rectF1.bottom, rectF2.bottom));
         return outRectF;
     }
 }

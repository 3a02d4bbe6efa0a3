/*
 * Holds one simulated straight-line gesture: its start and end points, the step per period on each
 * axis, and a counter of steps done.
 */
package com.talrivel.zhuoyueparent.utils;

class GestureBean {
    float startX;        //起始位置X
    float startY;        //起始位置Y
    float endX;          //结束位置X
    float endY;          //结束位置Y
    float ratioX;        //每个周期的x坐标改变量
    float ratioY;        //每个周期的y坐标改变量
    long totalCount;     //运动的总次数（总时长/模拟周期）
    long count = 0;           //判断是否做完动作的计数器
    int period = GestureTouchUtils.NORMAL;  //模拟周期

    GestureBean(float startX, float startY, float endX, float endY, long totalTime, int period) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.period = period;
        // Long division truncates: a totalTime of 1000 with a period of 16 gives 62 steps, so a
        // move from x 0 to 124 has a ratioX of 2. The period must be nonzero, and a totalTime
        // below the period gives 0 steps and non-finite ratios.
        this.totalCount = (totalTime / period);
        this.ratioX = (endX - startX) / totalCount;
        this.ratioY = (endY - startY) / totalCount;
    }
}

/*
 * Supplies the millisecond timings and stop checks used by DLNA projection. Most polling intervals
 * start at 2000 ms and, when a third-party InitConfig is set, take its position-change interval
 * instead. The stat and progress intervals then drop to 600 ms while the projection API reports
 * that reading as not yet ready. isPlayComplete compares the current request's duration with the
 * player's progress, and checkPlayerStopDuration relies on it to choose how long a stopped player
 * is tolerated.
 */
package com.yunos.tvhelper.youku.dlna.biz.proj;

import com.tmalltv.tv.lib.ali_tvsharelib.all.utils.AssertEx;
import com.yunos.tvhelper.youku.dlna.api.DlnaApiBu;
import com.yunos.tvhelper.youku.dlna.api.DlnaPublic;
import com.yunos.youku.multiscreen.YkMultiscreenEntry;

class DlnaProjCfgs {

    public DlnaProjCfgs() {}

    public static int updateDopPlayerInfoInterval() {
        return 2000;
    }

    public static int updatePlayerStatInterval() {
        int intervalMs = 2000;
        if (null != YkMultiscreenEntry.getmInitConfig() && YkMultiscreenEntry.getmInitConfig().isThird()) {
            intervalMs = YkMultiscreenEntry.getmInitConfig().getPositionChangeInterval();
        }
        // Applied after the third-party override, so the 600 ms fast poll wins even for
        // third-party apps until stats are ready.
        if (!DlnaApiBu.api().proj().isPlayerStatReady())
            intervalMs = 600;
        return intervalMs;
    }

    /**
     * Counts playback as complete once progress reaches 90% of the duration, or a third of it when
     * the duration is at most 380 s. For example, 300000 ms needs 100000 ms, while 600000 ms needs
     * 540000 ms.
     */
    public static boolean isPlayComplete() {
        DlnaPublic.DlnaProjReq curReq = DlnaApiBu.api().proj().req();

        boolean isComplete = false;
        // A non-positive duration or progress counts as unknown, so the result stays false.
        if (curReq.mDuration > 0) {
            int curMs = DlnaApiBu.api().proj().getPlayerProgress();
            if (curMs > 0) {
                if (curMs >= curReq.mDuration * 9 / 10) {
                    isComplete = true;
                } else if (curReq.mDuration <= 380 * 1000 && curMs >= curReq.mDuration / 3) {
                    isComplete = true;
                }
            }
        }
        return isComplete;
    }

    public static int updatePlayerMediaInfoInterval() {
        int intervalMs = 2000;
        if (null != YkMultiscreenEntry.getmInitConfig() && YkMultiscreenEntry.getmInitConfig().isThird()) {
            intervalMs = YkMultiscreenEntry.getmInitConfig().getPositionChangeInterval();
        }
        return intervalMs;
    }

    public static int reqRetryInterval() {
        return 3000;
    }

    public static int reqRetryCnt() {
        return 1;
    }

    public static int preBizDelayDuration() {
        return 2500;
    }

    public static int updatePlayerVolumeInterval() {
        int intervalMs = 2000;
        if (null != YkMultiscreenEntry.getmInitConfig() && YkMultiscreenEntry.getmInitConfig().isThird()) {
            intervalMs = YkMultiscreenEntry.getmInitConfig().getPositionChangeInterval();
        }
        return intervalMs;
    }

    public static int updatePlayerProgInterval() {

        int intervalMs = 2000;
        if (null != YkMultiscreenEntry.getmInitConfig() && YkMultiscreenEntry.getmInitConfig().isThird()) {
            intervalMs = YkMultiscreenEntry.getmInitConfig().getPositionChangeInterval();
        }
        if (!DlnaApiBu.api().proj().isPlayerProgReady())
            intervalMs = 600;
        return intervalMs;
    }

    public static int constrainSeekProgOffset() {
        return 5000;
    }

    public static int checkPlayerKickoutDuration() {
        return 4500;
    }

    public static int preBizStopTimeout() {
        return 3000;
    }

    public static int preBizCheckAvailTimeout() {
        return 5000;
    }

    /**
     * Returns 60000 ms while player stats are not ready. Otherwise it returns 0 when playback
     * counts as complete, 3000 ms for STOPPED and 12000 ms for NONE; any other stat fails the
     * logic assert and falls through with 0.
     */
    public static int checkPlayerStopDuration(DlnaPublic.DlnaPlayerStat stat) {

        int interval = 0;
        if (DlnaApiBu.api().proj().isPlayerStatReady()) {
            if (!isPlayComplete()) {
                if (DlnaPublic.DlnaPlayerStat.STOPPED == stat) {
                    interval = 3000;
                } else if (DlnaPublic.DlnaPlayerStat.NONE == stat) {
                    interval = 12000;
                } else {
                    AssertEx.logic(false);
                }
            }
        } else {
            interval = 60 * 1000;
        }
        return interval;
    }
}

package com.talrivel.zhuoyueparent.ui.activity.wallet;

import com.talrivel.zhuoyueparent.ui.activity.MineBuyActivity;

/**
 * 已购课程, opened by in-app links of type 27. It is the purchases screen (我的已购) itself: the
 * layout, the title bar and the lesson tabs all come from MineBuyActivity, whose view binding
 * ButterKnife finds through the superclass.
 */
public class PurchasedActivity extends MineBuyActivity {
}

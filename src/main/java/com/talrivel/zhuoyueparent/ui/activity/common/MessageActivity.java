/*
 * Builds four MessageFragment pages, each told its position through the "index" argument, and
 * shows them in a ViewPager linked to the tab strip. The unread count is fetched on start and
 * again after 全部已读 succeeds, from a GET whose body is a bare number. After a successful mark-all,
 * each fragment that is attached reloads its first page. Network callbacks hand their view changes
 * to the UI thread and skip them once the activity is finishing.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.fragment.MessageFragment;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的消息
 * Message centre: four tabs of MessageFragment (index 0 notices, 1 likes, 2 comments, 3 follows).
 * The title shows how many messages are still unread, and "全部已读" marks them all read.
 * MessageFragment calls searchData() after it marks one message read.
 */
@Route(path = "/user/message")
public class MessageActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.tab_message)
    TabLayout tabMessage;
    @BindView(R.id.vp_message)
    ViewPager vpMessage;

    /**
     * Tab order here fixes each fragment's "index" argument and the pager title at that position,
     * so reordering these labels changes which list each tab shows.
     */
    private final String[] titles = new String[]{"通知", "点赞", "评论", "关注"};
    /**
     * Filled once in initView; the adapter returns these same instances, and readAll walks them to
     * refresh.
     */
    private final List<MessageFragment> fragments = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        titleBar.setTitle("消息");
        titleBar.getRightTextView().setText("全部已读");
        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readAll();
            }
        });
        for (int i = 0; i < titles.length; i++) {
            MessageFragment fragment = new MessageFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("index", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        vpMessage.setAdapter(new MessagePagerAdapter(getSupportFragmentManager()));
        // All four tabs stay loaded, so "全部已读" can refresh each of them.
        vpMessage.setOffscreenPageLimit(titles.length);
        tabMessage.setupWithViewPager(vpMessage);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        searchData();
    }

    /**
     * Reads the number of unread messages: the title shows it, and "全部已读" is offered only
     * while there is something unread.
     */
    public void searchData() {
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        HttpHelper.getHttpHelper().doGet(Connects.unread_message, map, new CallBack() {
            @Override
            public void success(int type, final String result) {
                int count = 0;
                try {
                    // The body is read as a plain integer after trimming whitespace: " 3 " gives 3
                    // and a title of 消息(3), while a non-numeric body falls back to 0, which shows
                    // plain 消息 and hides 全部已读.
                    count = Integer.parseInt(result.trim());
                } catch (NumberFormatException e) {
                    count = 0;
                }
                final int unread = count;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The reply can arrive after the user has left; returning here avoids
                        // updating views of a closing activity.
                        if (isFinishing()) {
                            return;
                        }
                        titleBar.setTitle(unread > 0 ? "消息(" + unread + ")" : "消息");
                        titleBar.setRightTextViewVisibility(unread > 0 ? View.VISIBLE : View.GONE);
                    }
                });
            }

            // On failure the title and the 全部已读 button keep whatever state they had.
            @Override
            public void failure(int type, String message) {

            }
        });
    }

    /**
     * Marks every message read, then reloads the count and the first page of each tab.
     */
    private void readAll() {
        HttpHelper.getHttpHelper().doGet(Connects.change_message, new HashMap<String, Object>(), new CallBack() {
            @Override
            public void success(int type, String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        showToastShort(MessageActivity.this, "已全部标为已读");
                        // The count is fetched again rather than set to zero, so the title follows
                        // the server's state after the change.
                        searchData();
                        for (MessageFragment fragment : fragments) {
                            // Only fragments already attached are refreshed, each starting again
                            // from page 1.
                            if (fragment.isAdded()) {
                                fragment.getMessage(1, false);
                            }
                        }
                    }
                });
            }

            @Override
            public void failure(int type, String message) {
                showToastUiShort(MessageActivity.this, "网络错误，稍后再试");
            }
        });
    }

    /**
     * Serves the prebuilt fragments by position; getCount equals the number of titles, so each
     * position is a valid index into both titles and fragments.
     */
    private class MessagePagerAdapter extends FragmentPagerAdapter {

        MessagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}

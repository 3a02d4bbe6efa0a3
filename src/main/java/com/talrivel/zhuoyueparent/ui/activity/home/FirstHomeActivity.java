/*
 * Hosts one of two home content fragments for the column whose id arrives as the "columnId" intent
 * extra. initView reads the cached "vipList" preference, finds the entry with that column id and
 * titles the bar with its name. Depending on a substring of that name, it adds either a
 * HomeNewFragment or a Home360Fragment to the fragment container and wires the share button. The
 * select field then tells onResume, onPause and onDestroy which fragment's VideoPlayView to
 * resume, pause or release. onKeyDown uses the last fetched view to leave full screen before
 * finishing.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.VipListEntity;
import com.talrivel.zhuoyueparent.ui.fragment.Home360Fragment;
import com.talrivel.zhuoyueparent.ui.fragment.HomeNewFragment;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.ConnectsH5;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.view.VideoPlayView;

import java.util.List;

public class FirstHomeActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    private FragmentManager fragmentManager; // 用于管理Fragment
    private FragmentTransaction fragmentTransaction; // 用于处理事务，包括加载各种Fragment
    private List<VipListEntity> vipListEntities;
    private String columnId;
    /**
     * 0 once Home360Fragment is added and non-zero once HomeNewFragment is added; otherwise the
     * index of the matched column, and 0 when nothing matched. The lifecycle methods treat 0 as
     * the Home360Fragment case and any other value as HomeNewFragment.
     */
    private int select;
    private VideoPlayView videoPlayView;
    private Home360Fragment home360Fragment;
    private HomeNewFragment homeNewFragment;

    @Override
    public int getContentView() {
        return R.layout.activity_first_home;
    }

    @Override
    public void initView() {

        titlebar.setRightImageResource(R.mipmap.share_bg_black);
        // columnId must be set before vipList runs, because the lookup compares each entry against
        // it and the share URL later reads it.
        columnId = getIntent().getStringExtra("columnId");
        vipList();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle hook re-reads the player view from whichever fragment select points to;
        // if that fragment was never created, the exception is caught and printed and the hook
        // does nothing further.
        try {
            if (select == 0) {
                videoPlayView = home360Fragment.getVideoPlayView();
            } else {
                videoPlayView = homeNewFragment.getVideoPlayView();
            }
            // Only a paused player is restarted, so a player in any other state is left as it is.
            if (videoPlayView.getVideoPlayer().isPaused()){
                videoPlayView.getVideoPlayer().restart();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (select == 0) {
                videoPlayView = home360Fragment.getVideoPlayView();
            } else {
                videoPlayView = homeNewFragment.getVideoPlayView();
            }
            if (videoPlayView.getVideoPlayer().isPlaying()) {
                videoPlayView.getVideoPlayer().pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (select == 0) {
                videoPlayView = home360Fragment.getVideoPlayView();
            } else {
                videoPlayView = homeNewFragment.getVideoPlayView();
            }
            // release is skipped when the view has no player; any other exception is printed and
            // ignored.
            if (videoPlayView.getVideoPlayer() != null) {
                videoPlayView.getVideoPlayer().release();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves full screen first when the player is full screen and otherwise finishes;
        // videoPlayView stays null until a lifecycle hook has fetched it, and in that case back
        // simply finishes.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (videoPlayView == null) {
                finish();
            } else {
                if (videoPlayView.getVideoPlayer() == null) {
                    finish();
                } else {
                    if (videoPlayView.getVideoPlayer().isFullScreen()) {
                        videoPlayView.getVideoPlayer().exitFullScreen();
                    } else {
                        finish();
                    }
                }
            }
            // Returning false without calling super keeps the default back handling from running,
            // so the branches above decide alone what back does.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void vipList() {
        try {
            // With no cached list, no title, fragment or share listener is set, and the activity
            // shows only its layout.
            String vipList = PreferencesUtils.getStringPreference(this, "vipList", null);
            if (vipList == null) {
                return;
            }
            vipListEntities = DataFactory.jsonToArrayList(vipList, VipListEntity.class);
            // Every entry is scanned, so each entry that matches the column id and has a fitting
            // name adds a fragment and sets the share listener. Example: a match at index 2 whose
            // name contains "新家风" first sets select to 2, then sets it to 1 after the
            // HomeNewFragment is added.
            for (int i = 0; i < vipListEntities.size(); i++) {
                if (vipListEntities.get(i).getColumnId().equals(columnId)) {
                    select = i;
                    //设置标题
                    titlebar.setTitle(vipListEntities.get(select).getName());
                    if (vipListEntities.get(select).getName().contains("新家风")) {
                        homeNewFragment = new HomeNewFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("columnId", columnId);
                        homeNewFragment.setArguments(bundle);
                        addFragment(homeNewFragment);
                        select = 1;
                        share(vipListEntities.get(i).getName(), vipListEntities.get(i).getDesc());
                    } else if (vipListEntities.get(select).getName().contains("家庭成长")) {
                        home360Fragment = new Home360Fragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("columnId", columnId);
                        home360Fragment.setArguments(bundle);
                        addFragment(home360Fragment);
                        select = 0;
                        share(vipListEntities.get(i).getName(), vipListEntities.get(i).getDesc());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void share(String name, String desc) {
        titlebar.setRightLayoutClickListener(view -> {
            // The URL is built when the share button is tapped, so it uses the current columnId
            // and user, and the same user id fills both userId and joinTraderId.
            String h5String2 = ConnectsH5.vip_introduce + "?id=" + columnId + "&userId=" +
                    AppUtils.getUserBean(FirstHomeActivity.this).getId() +
                    "&joinTraderId=" + AppUtils.getUserBean(FirstHomeActivity.this).getId();
            CommentView commentView = new CommentView(FirstHomeActivity.this);
            ShareUtils.shareWeb(FirstHomeActivity.this, name, "点击查看" + name + "详情", "", h5String2, commentView);
        });
    }

    /**
     * 加载Fragment
     *
     * @param fragment fragment对象
     */
    private void addFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragmentLayout, fragment);
        // commitAllowingStateLoss lets the add go through even after the activity state was saved,
        // at the cost that the transaction may be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }
}

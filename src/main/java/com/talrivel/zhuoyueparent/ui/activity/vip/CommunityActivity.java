/*
 * Hosts a community member list fragment under a title bar whose right icon opens a bottom menu
 * leading to the appeal and appeal-list screens. The activity registers with EventBus in onCreate,
 * unregisters in onDestroy and stores the web title it receives. A share-image path set through
 * setImg is deleted both on restart and on destroy. Restart also posts a PopShareSuccessEvent.
 */
package com.talrivel.zhuoyueparent.ui.activity.vip;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.talrivel.zhuoyueparent.Event.WebTitleEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.request.PopShareSuccessEvent;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.fragment.CommunityUser2Fragment;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.FileUtils;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/community")
public class CommunityActivity extends BaseActivity {
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    CommunityUser2Fragment communityUser2Fragment;
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.fragmentLayout)
    public FrameLayout fragmentLayout;

    private String picPath; // 保存图片的路径
    private String webTitle; // 网页标题
    /**
     * Read from the stored user bean; it stays 0 if reading the bean throws.
     */
    int status;
    private BottomDialog bottomDialog; // 更多ui


    @Override
    public int getContentView() {
        return R.layout.activity_community;
    }

    @Override
    public void initView() {
        // After the activity is recreated, the FragmentManager has already restored the fragment
        // into the container, so it is reused instead of stacking a second copy.
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.fragmentLayout);
        communityUser2Fragment = restored instanceof CommunityUser2Fragment
                ? (CommunityUser2Fragment) restored : new CommunityUser2Fragment();
        try {
            status = AppUtils.getUserBean(this).getValidateStatus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only a newly created fragment is added, because a restored one is already attached.
        if (communityUser2Fragment != restored) {
            addFragment(communityUser2Fragment);
        }
        titleBar.setTitle("社群成员");
        titleBar.setRightLayoutVisibility(View.VISIBLE);
        // initView runs on the UI thread, so runOnUiThread runs this block at once instead of
        // posting it.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                titleBar.setRightLayoutVisibility(View.VISIBLE);
                titleBar.setRightImageResource(R.mipmap.comm_handle_black);
                titleBar.getRightLayout().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The order matters: onItemClickListener sends index 0 and index 1 to
                        // screens, and index 2 only closes the menu.
                        List<String> sampleList = Arrays.asList("成员申诉", "申诉列表", "取消");
                        bottomDialog = BottomDialog.showBottom(CommunityActivity.this, sampleList, onItemClickListener);
                    }
                });
            }
        });
    }


    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册到事件主线
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Each return from a stopped state removes the last saved share image and tells
        // subscribers that the share finished.
        FileUtils.deleteFile(picPath);
        EventBus.getDefault().post(new PopShareSuccessEvent(1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters only when the subscriber is still registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        FileUtils.deleteFile(picPath);
    }

    /**
     * 接收网页标题事件的方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WebTitleEvent event) {
        webTitle = event.getName();
    }

    /**
     * 接收分享图片路径的方法
     */
    public void setImg(String imgPath) {
        this.picPath = imgPath;
    }

    BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int item) {
            // The dialog closes first for every choice, including Cancel at index 2, which does
            // nothing else.
            bottomDialog.cancel();
            switch (item) {
                case 0:
                    startActivity(CommunityAppealActivity.class);
                    break;
                case 1:
                    startActivity(CommunityAppealListActivity.class);
                    break;
                case 2:
                    break;
            }
        }
    };

    /**
     * 添加fragment
     */
    private void addFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragmentLayout, fragment);
        // commitAllowingStateLoss does not throw after state has been saved, but the add can then
        // be lost if the activity is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


}

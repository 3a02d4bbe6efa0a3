/*
 * Shows one of two community fragments in a single container, chosen by the user's validation
 * status, which is re-read on every onResume. Status 0 or 10 shows the number fragment and makes
 * the title bar's right button a share action; that action snapshots the container to an image and
 * shares a link carrying the user id. Any other status except 15 shows the user fragment and makes
 * the right button open an appeal menu. Two boolean flags make each swap happen only once per
 * change of status. A web title posted over EventBus is stored while the activity is registered.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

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
import com.talrivel.zhuoyueparent.entity.UserInformation;
import com.talrivel.zhuoyueparent.ui.fragment.CommunityNumber2Fragment;
import com.talrivel.zhuoyueparent.ui.fragment.CommunityUserFragment;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.H5Connects;
import com.talrivel.zhuoyueparent.utils.ImageUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;
import com.talrivel.zhuoyueparent.view.BottomDialog;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/user/community")
public class CommunityActivity extends BaseActivity {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;

    /**
     * Both fragments are created once in initView and reused, so a status change removes and
     * re-adds the same instances instead of building new ones.
     */
    CommunityNumber2Fragment communityNumber2Fragment;
    CommunityUserFragment communityUserFragment;

    /**
     * Reassigned by every add or remove call, so it only ever holds the most recent transaction.
     */
    FragmentTransaction fragmentTransaction;
    FragmentManager fragmentManager;


    @BindView(R.id.fragmentLayout)
    public FrameLayout fragmentLayout;

    /**
     * Status last read in onResume: 0 and 10 select the number fragment, 15 changes nothing, and
     * any other value selects the user fragment.
     */
    int status;
    UserInformation userInformation;
    private String webTitle;
    /**
     * Image path handed to the share call, overwritten by each new snapshot or by setImg.
     */
    private String picPath;

    //是否已添加对应的Fragment
    private boolean isUserFragment = false;
    /**
     * True for the fragment currently added; after a swap exactly one of the two is true.
     */
    private boolean isNumberFragment = false;

    @Override
    public int getContentView() {
        return R.layout.activity_community;
    }

    @Override
    public void initView() {
        // Created here rather than in onResume, so the fragments removed and added later are
        // always these instances.
        communityUserFragment = new CommunityUserFragment();
        communityNumber2Fragment = new CommunityNumber2Fragment();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering after super.onCreate makes WebTitleEvent posts reach Event() on the main
        // thread until onDestroy.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(WebTitleEvent webTitleEvent) {
        webTitle = webTitleEvent.getName();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check avoids the error EventBus raises when unregistering a subscriber
        // it does not hold.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read again on each resume, so a status changed on another screen takes effect when the
        // user returns here.
        status = AppUtils.getUserBean(CommunityActivity.this).getValidateStatus();

        if (status == 0 || status == 10) {
            // The guard runs the swap and listener setup once per entry into this branch: resuming
            // twice with status 10 swaps only on the first resume.
            if (!isNumberFragment) {
                // Removing before adding keeps just one fragment in the container.
                removeFragment(communityUserFragment);
                addFragment(communityNumber2Fragment);
                isNumberFragment = true;
                isUserFragment = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        titleBar.setRightImageResource(R.mipmap.share_bg_black);
                        titleBar.setRightLayoutClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The current time in milliseconds serves as the image name, so
                                // each share click produces a new name.
                                String days = System.currentTimeMillis() + "";
                                picPath = ImageUtils.viewSaveToImage(fragmentLayout, days);
                                CommentView commentView = new CommentView(CommunityActivity.this);
                                // userId and joinTraderId both take the current user's id.
                                String url = H5Connects.community_shared + "?userId=" + AppUtils.getUserBean(CommunityActivity.this).getId() + "&joinTraderId=" + AppUtils.getUserBean(CommunityActivity.this).getId();

                                ShareUtils.shareWeb(CommunityActivity.this, "社区大家长", "VIP免费升级大家长", picPath, url, commentView);
                            }
                        });
                    }
                });
            }
        } else {
            // Status 15 falls through without a swap, leaving whichever fragment and title bar
            // were shown before.
            if (status != 15) {
                if (!isUserFragment) {
                    isUserFragment = true;
                    isNumberFragment = false;
                    removeFragment(communityNumber2Fragment);
                    addFragment(communityUserFragment);
                    titleBar.setTitle("社群成员");
                    titleBar.setRightLayoutVisibility(View.VISIBLE);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            titleBar.setRightLayoutVisibility(View.VISIBLE);
                            titleBar.setRightImageResource(R.mipmap.comm_handle_black);
                            //申诉
                            titleBar.getRightLayout().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String[] titles = {"成员申诉", "申诉列表", "取消"};
                                    List<String> titleList = Arrays.asList(titles);
                                    // The dialog is kept in bottomDialog so the item listener can
                                    // close it when an item is picked.
                                    bottomDialog = BottomDialog.showBottom(CommunityActivity.this, titleList, onItemClickListener);
                                }
                            });

                        }
                    });
                }
            }
        }

    }

    /**
     * Positions follow the titles list: 0 opens the appeal form, 1 opens the appeal list, and 2
     * (cancel) only closes the dialog.
     */
    BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            bottomDialog.cancel();
            switch (position) {
                case 0: //成员申诉
                    startActivity(CommunityAppealActivity.class);
                    break;
                case 1://申诉列表
                    startActivity(CommunityAppealListActivity.class);
                    break;
            }

        }
    };
    private BottomDialog bottomDialog;

    @Override
    public void initListener() {

    }


    @Override
    public void initData() {

    }


    /**
     * Lets callers replace the share image path; the next share in the number branch overwrites it
     * with a fresh snapshot.
     */
    public void setImg(String img) {
        picPath = img;
    }

    /**
     * 添加Fragment
     */
    private void addFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fragmentLayout, fragment);
        // commitAllowingStateLoss lets the change commit from onResume even after state was saved;
        // the cost is that the change may not survive a state restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 删除Fragment
     */
    private void removeFragment(Fragment fragment) {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

}

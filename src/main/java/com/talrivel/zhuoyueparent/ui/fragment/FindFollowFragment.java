/*
 * Fills fragmentLayout with one of two child fragments, chosen by the logged-in user's follow
 * count. On every resume of a logged-in user it requests the follow and fan counts. A followNum of
 * "0" shows FollowNoFragment, any other value shows FollowYesFragment, and a failed request falls
 * back to FollowNoFragment. The add field records which child is showing (0 none, 1 no-follow, 2
 * follow), so a repeated result leaves the current child in place.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;

import java.util.HashMap;
import java.util.Map;

public class FindFollowFragment extends BaseFragment {
    @BindView(R.id.fragmentLayout)
    public FrameLayout fragmentLayout;

    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    FollowNoFragment followNoFragment;
    FollowYesFragment followYesFragment;

    /**
     * 0 until the first result; 1 once FollowNoFragment is added, 2 once FollowYesFragment is
     * added.
     */
    private int add;

    @Override
    protected void initView() {
        // Each child is created once per initView and reused by every later swap.
        followYesFragment = new FollowYesFragment();
        followNoFragment = new FollowNoFragment();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_find_follow;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users trigger no request, so the container keeps whatever it last showed.
        if(AppUtils.isLogin(activity)){
            getFocusFansData(AppUtils.getUserId(activity));
        }
    }

    private void getFocusFansData(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("userId", id);
        HttpHelper.getHttpHelper().doGet(Connects.focus_fans_count, map, new CallBack() {
            @Override
            public void success(int code, String result) {
                JsonParser parser = new JsonParser();
                JsonObject countJsonObject = parser.parse(result).getAsJsonObject();
                // Both counts are read as strings, so followNum is compared with the text "0", not
                // a number.
                final String followNum = countJsonObject.get("followNum").getAsString();
                String fansNum = countJsonObject.get("fansNum").getAsString();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // For example, a first resume with followNum "0" sees add 0, shows the
                        // no-follow child and sets add to 1. A later resume with "3" swaps in the
                        // follow child and sets add to 2.
                        if(followNum.equals("0")){
                            if(add != 1){
                                removeFragment(followYesFragment);
                                addFragment(followNoFragment);
                                add = 1;
                            }
                        }else{  
                            if(add != 2){
                                removeFragment(followNoFragment);
                                addFragment(followYesFragment);
                                add = 2;
                            }
                        }
                    }
                });
            }

            @Override
            public void failure(int code, String message) {
                // A failed request falls back to the no-follow child, unless that child is already
                // showing.
                if(add != 1){
                    removeFragment(followYesFragment);
                    addFragment(followNoFragment);
                    add = 1;
                }
            }
        });
    }

    private void addFragment(Fragment fragment) {
        // The child fragment manager nests these fragments inside this one.
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.add(R.id.fragmentLayout, fragment);
        // commitAllowingStateLoss commits even after the state has been saved, so the swap is not
        // refused then, though it may be lost on a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void removeFragment(Fragment fragment) {
        fragmentManager = getChildFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();

        // Removal also uses commitAllowingStateLoss, so every swap is committed as two separate
        // transactions.
        fragmentTransaction.remove(fragment);
        fragmentTransaction.commitAllowingStateLoss();
    }
}

/*
 * Shows a join poster and lets the user start joining. initView attaches the join handler and then
 * requests the poster list. A successful request stores the first entry's id and price and loads
 * its cover image into img_join. Tapping join opens AffirmActivity with that id and price and then
 * finishes the host activity. If join is tapped before the request succeeds, both extras are null.
 */
package com.talrivel.zhuoyueparent.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.Community;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.user.AffirmActivity;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;

import java.util.ArrayList;

public class CommunityNumberFragment extends BaseFragment {
   @BindView(R.id.img_join)
   public ImageView img_join;
   @BindView(R.id.join)
   public TextView join;
   ArrayList<Community> community;
   String productId;
   Double price;
    @Override
    protected int getContentView() {
        return R.layout.fragment_community_number;
    }

    @Override
    protected void initView() {
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AffirmActivity.class);
                intent.putExtra("productId",productId);
                intent.putExtra("price",price);
                startActivity(intent);
                getActivity().finish();
            }
        });
        // The poster is requested after the click handler is attached, so the button works even
        // while the request is still running.
        getPoster();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    private void getPoster() {
        HttpHelper.gethttpHelper().doGet(Connects.user_poster, null, new CallBack() {

            @Override
            public void success(int type, String result) {
                community = DataFactory.jsonToArrayList(result, Community.class);
                // A null or empty list leaves productId and price null and the image unset.
                if(community!=null && !community.isEmpty()){
                    productId = community.get(0).getId();
                    price= community.get(0).getPrice();
                    // The image load is posted to the UI thread because it touches a view.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The cover image key is appended to the fixed image host to form the
                            // full URL.
                            Glide.with(getActivity()).load("http://oss.parentapp.example/"+community.get(0).getCorerImage()).into(img_join);

                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {
                // On failure a fixed network-error toast is shown; productId and price keep their
                // earlier values.
                showToastUiShort(getActivity(), "网络出现问题啦");
            }
        });
    }
}

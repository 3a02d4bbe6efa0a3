/*
 * Builds a fragment from a serialized NewJhkVipBean and, in initView, lists the content categories
 * of the bean's first data entry in rv360Vip through JhkVipContentAdapter. newInstance creates the
 * fragment with the bean attached. The other bound views and the see-all click handler are set up
 * but are given no data here.
 */
package com.talrivel.zhuoyueparent.ui.fragment.vip;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.JhkVipContentAdapter;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.bean.JhkVipConetntBean;
import com.talrivel.zhuoyueparent.bean.NewJhkVipBean;

import java.util.ArrayList;
import java.util.List;

public class NewJhkVipFootFragment extends BaseFragment {
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.tv_xjf_title)
    TextView tvXjfTitle;
    @BindView(R.id.tv_xjf_name)
    TextView tvXjfName;
    @BindView(R.id.tv_hot_learn_num)
    TextView tvHotLearnNum;
    @BindView(R.id.rv_hot_learn)
    RecyclerView rvHotLearn;
    @BindView(R.id.tv_hot_learn_see_all)
    TextView tvHotLearnSeeAll;
    @BindView(R.id.ll_hot)
    LinearLayout llHot;
    @BindView(R.id.collapse_toolbar)
    CollapsingToolbarLayout collapseToolbar;
    @BindView(R.id.rv_360_title)
    RecyclerView rv360Title;
    @BindView(R.id.rv_360_vip)
    RecyclerView rv360Vip;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    private List<String> mDatas = new ArrayList<>();
    private List<JhkVipConetntBean> mJhkVipContentBean = new ArrayList<>();

    /**
     * Stores the bean under the "bean" key that initView reads back.
     */
    public static NewJhkVipFootFragment newInstance(NewJhkVipBean dataBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", dataBean);
        NewJhkVipFootFragment fragment = new NewJhkVipFootFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView() {
        Bundle arguments = getArguments();
        NewJhkVipBean dataBean = (NewJhkVipBean) arguments.getSerializable("bean");
        // With a bean the list holds four empty strings, and without one it holds three.
        if (dataBean != null) {
            mDatas.add("");
        }
        mDatas.add("");
        mDatas.add("");
        mDatas.add("");

        // Two content entries, built with 1 and 2, are passed to the adapter along with the
        // categories.
        mJhkVipContentBean.add(new JhkVipConetntBean(1));
        mJhkVipContentBean.add(new JhkVipConetntBean(2));
        // Without a bean the method stops here, so rv360Vip gets neither a layout manager nor an
        // adapter.
        if (dataBean == null) {
            return;
        }
        dataBean.getData().get(0).getContentCategories();

        // Reads the first element of the bean's data list, so that list must not be empty.
        JhkVipContentAdapter jhkVipContentAdapter = new JhkVipContentAdapter(mJhkVipContentBean, dataBean.getData().get(0).getContentCategories());
        rv360Vip.setLayoutManager(new LinearLayoutManager(activity));
        rv360Vip.setAdapter(jhkVipContentAdapter);


    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_new_jhk_vip_foot;
    }


    @OnClick(R.id.tv_hot_learn_see_all)
    public void onViewClicked() {

    }
}

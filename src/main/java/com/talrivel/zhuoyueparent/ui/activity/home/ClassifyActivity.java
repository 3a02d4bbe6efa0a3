/*
 * Shows a category picker: a list of category names and, in a frame beside it, a ClassifyFragment
 * for the selected category. initData fetches the category list. On success the tabs are replaced,
 * the list is redrawn, and the fragment for mPosition is opened if that index exists. Tapping a
 * row updates mPosition, redraws the list so the highlight moves, and swaps in a new fragment. The
 * adapter reads mPosition to style each row, so the field and the list's redraws must stay in
 * step.
 */
package com.talrivel.zhuoyueparent.ui.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.HomeTab;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类的activity页面
 */
public class ClassifyActivity extends BaseActivity {
    @BindView(R.id.listview)
    public ListView listView;
    @BindView(R.id.fragment_container)
    public FrameLayout flContainer;
    @BindView(R.id.titlebar)
    public TitleBar titleBar;

    private MyAdapter adapter;
    /**
     * This is the same list object the adapter holds. It is updated in place so the adapter sees
     * new categories.
     */
    private ArrayList<HomeTab> homeTabs;
    /**
     * Selected category row. It starts at 2, so the first load opens the third category when the
     * loaded list has at least three entries.
     */
    private int mPosition = 2;


    @Override
    public int getContentView() {
        return R.layout.activity_classify;
    }


    @Override
    public void initView() {
        titleBar.setTitle("分类");
        homeTabs = new ArrayList<>();
        adapter = new MyAdapter(this, R.layout.item_classify, homeTabs);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {//点击监听，更新选中位置，显示对应布局
                // mPosition is set before the redraw so that convert highlights the tapped row.
                mPosition = position;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();
                    }
                });
                changeFragment(position);
            }
        });
    }

    /**
     * Builds a new fragment on every call and replaces whatever the container holds. It passes the
     * category id of the given row as the fragment's argument, so position must be a valid index
     * into homeTabs.
     */
    private void changeFragment(int position) {
        ClassifyFragment myFragment = new ClassifyFragment();
        FragmentTransaction f = getSupportFragmentManager().beginTransaction();
        f.replace(R.id.fragment_container, myFragment);
        Bundle bundle = new Bundle();
        bundle.putString("category_id", homeTabs.get(position).getCategoryId());
        // The arguments are attached before commit, so they are present when the fragment reads
        // category_id in its initView.
        myFragment.setArguments(bundle);
        f.commit();
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        getClassifyIndex();
    }


    /**
     * 获取分类列表数据
     */
    private void getClassifyIndex() {
        HttpHelper.gethttpHelper().doGet("https://prodapi.parentapp.example/api/content/v1/app/getHomeCateList", null, new CallBack() {
            @Override
            public void success(int type, String result) {
                // Only results whose type is not 2 are handled. A type 2 result leaves the list
                // and the fragment unchanged.
                if (type != 2) {
                    ArrayList<HomeTab> list = DataFactory.jsonToArrayList(result, HomeTab.class);
                    // A null or empty result keeps the previous tabs; the fragment for
                    // mPosition is opened only when that tab exists.
                    if (list != null && list.size() > 0) {
                        homeTabs.clear();
                        homeTabs.addAll(list);
                    }
                    // The redraw and the fragment swap run on the UI thread because they touch
                    // views and the fragment manager.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyDataSetChanged();
                            // This guards against a short list. For example, with two tabs and
                            // mPosition at its starting value of 2, no fragment is opened and the
                            // frame stays empty.
                            if (mPosition < homeTabs.size()) {
                                changeFragment(mPosition);
                            }
                        }
                    });
                }
            }

            @Override
            public void failure(int type, String msg) {

            }
        });
    }

    class MyAdapter extends CommonAdapter<HomeTab> {
        List<HomeTab> datas;

        public MyAdapter(Context context, int layoutId, List<HomeTab> mDatas) {
            super(context, layoutId, mDatas);
            datas = mDatas;
        }

        @Override
        protected void convert(ViewHolder viewHolder, final HomeTab item, int position) {
            // The selected row gets black text on white with the marker view shown. Every other
            // row gets gray text on the gray background with the marker hidden.
            if (mPosition == position) {
                viewHolder.setTextColorRes(R.id.tv_item_classify_name, R.color.main_text_black);
                viewHolder.setBackgroundRes(R.id.tv_item_classify_name, R.color.white);
                viewHolder.setVisible(R.id.view_item_classify, true);
            } else {
                viewHolder.setTextColorRes(R.id.tv_item_classify_name, R.color.main_text_gray);
                viewHolder.setBackgroundRes(R.id.tv_item_classify_name, R.color.classify_gray);
                viewHolder.setVisible(R.id.view_item_classify, false);
            }
            // Spaces in a name become line breaks, so a two-word name such as "Early Years" shows
            // on two lines.
            String s = item.getCategoryName().replace(" ", "\n");
            viewHolder.setText(R.id.tv_item_classify_name, s);
        }
    }
}

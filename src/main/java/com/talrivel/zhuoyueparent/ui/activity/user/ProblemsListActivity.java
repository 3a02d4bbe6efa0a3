/*
 * Shows the screen titled 常见问题 with a fixed list of three question titles. Each row uses the
 * item_common_jiantou layout with only its title text filled in. No data is loaded and no
 * listeners are set here.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.widget.ListView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.Arrays;
import java.util.List;

public class ProblemsListActivity extends BaseActivity {

    /**
     * Fixed question titles, shown in this order; adding an entry adds a row with no other change.
     */
    String[] titles = {"什么是余额", "如何充值", "如何体现"};
    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.lv_problems)
    public ListView listView;

    @Override
    public int getContentView() {
        return R.layout.activity_problems_list;
    }

    @Override
    public void initView() {
        titleBar.setTitle("常见问题");
        // Arrays.asList wraps the array, so the adapter gets a fixed-size list of these titles.
        List<String> strings = Arrays.asList(titles);

        listView.setAdapter(new CommonAdapter<String>(this, R.layout.item_common_jiantou, strings) {
            @Override
            protected void convert(ViewHolder viewHolder, String item, int position) {
                viewHolder.setText(R.id.tv_item_title, item);
            }
        });
    }

    /**
     * Left empty, so this class adds no tap handling to the rows.
     */
    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

}

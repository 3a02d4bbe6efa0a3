/*
 * Shows one help question with its HTML answer and a list of related questions. initView takes the
 * question id and the category title from the intent, binds the adapter and calls getHelpDetail.
 * That call fetches the question by id and, on the UI thread, fills in the title, the rendered
 * answer and the related list. Tapping a related item replaces id and reloads this same screen
 * rather than opening a new one.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.HelpDetailEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HelpDetailActivity extends BaseActivity {


    @BindView(R.id.titleBar)
    public TitleBar titleBar;
    @BindView(R.id.help_title)
    public TextView help_title;
    @BindView(R.id.help_detail)
    public TextView help_detail;
    @BindView(R.id.more_title)
    public TextView more_title;
    @BindView(R.id.more_list)
    public ListView more_list;
    /**
     * id is the question shown now and is rewritten by related-item taps; title is used only in
     * the related-list heading.
     */
    private String id, title;
    private List<HelpDetailEntity.ListBean> list = new ArrayList<>();
    private MyAdapter myAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_help_detail;
    }

    @Override
    public void initView() {
        titleBar.setTitle("帮助中心");
        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        more_title.setText("更多" + title);
        myAdapter = new MyAdapter(HelpDetailActivity.this, R.layout.item_help_more, list);
        more_list.setAdapter(myAdapter);
        more_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The field is qualified because the listener's long parameter named id hides it.
                HelpDetailActivity.this.id = list.get(position).getId();
                getHelpDetail();
            }
        });
        getHelpDetail();
    }

    private void getHelpDetail() {
        Map<String, Object> params = new HashMap<>();
        // Reads the current id at call time, so a reload fetches whichever question was tapped
        // last.
        params.put("id", id);
        HttpHelper.getHttpHelper().doGet(Connects.help_detail, params, new CallBack() {
            @Override
            public void success(int code, String body) {
                final HelpDetailEntity helpDetailEntity = (HelpDetailEntity) DataFactory.getInstanceByJson(HelpDetailEntity.class, body);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // A null name or content clears the view rather than leaving the
                            // previous question's text.
                            if (helpDetailEntity.getQuestion().getName() != null) {
                                help_title.setText(helpDetailEntity.getQuestion().getName());
                            } else {
                                help_title.setText("");
                            }
                            if (helpDetailEntity.getQuestion().getContent() != null) {
                                // Content is HTML and is rendered through Html.fromHtml rather
                                // than shown as raw markup.
                                help_detail.setText(Html.fromHtml(helpDetailEntity.getQuestion().getContent()));
                            } else {
                                help_detail.setText("");
                            }
                            // Cleared first so each load replaces the related items. If getList
                            // returns null, addAll throws after the clear and the list ends up
                            // empty.
                            list.clear();
                            list.addAll(helpDetailEntity.getList());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        myAdapter.notifyDataSetChanged();

                    }
                });
            }

            @Override
            public void failure(int code, String body) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    /**
     * Binds each related question's name to a row built from item_help_more.
     */
    class MyAdapter extends CommonAdapter<HelpDetailEntity.ListBean> {

        public MyAdapter(Context context, int layoutId, List<HelpDetailEntity.ListBean> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, HelpDetailEntity.ListBean item, int position) {
            holder.setText(R.id.child_description, item.getName());
            if (position == list.size() - 1) {
                // 最后一项隐藏下划线
                holder.setVisible(R.id.line, false);
            } else {
                holder.setVisible(R.id.line, true);
            }
        }
    }
}

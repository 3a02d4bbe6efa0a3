/*
 * Shows a two-level help center, with categories and their questions in an expandable list, plus
 * an online help entry. initView reads the number and userId extras, binds the adapter and starts
 * getHelpList. Its callback appends the parsed categories to list on the UI thread and refreshes
 * the adapter. The adapter and the child click listener both read list by position, and a child
 * click opens HelpDetailActivity with the question id and the category name as title. The online
 * help row passes userId and a split of number to UdeskView.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.Event.HelpListEntity;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.view.TitleBar;
import com.talrivel.zhuoyueparent.view.UdeskView;

import java.util.ArrayList;
import java.util.List;

public class FeedHelpActivity extends BaseActivity {


    @BindView(R.id.titlebar)
    public TitleBar titlebar;
    @BindView(R.id.myList)
    public ExpandableListView myList;
    @BindView(R.id.onlineHelper)
    public LinearLayout onlineHelper;
    /**
     * Categories shown by the adapter; filled only by getHelpList's callback and indexed by group
     * and child position everywhere else.
     */
    private List<HelpListEntity> list = new ArrayList<>();
    ExpandableAdapter expandableAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_feed_help;
    }

    @Override
    public void initView() {
        titlebar.setTitle("帮助中心");
        Intent intent = getIntent();
        number = intent.getStringExtra("number");
        // Both extras are kept for showUdesk, which does nothing unless both are present.
        userId = intent.getStringExtra("userId");
        onlineHelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showUdesk();
            }
        });
        expandableAdapter = new ExpandableAdapter();
        myList.setAdapter(expandableAdapter);
        // Must follow the adapter's creation, because the request callback refreshes
        // expandableAdapter.
        getHelpList();
        myList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                Intent intent = new Intent(FeedHelpActivity.this, HelpDetailActivity.class);
                // Child positions index the category's questions list, so the clicked question's
                // id is passed; the category name is used on the detail page in its
                // related-questions heading.
                intent.putExtra("id", list.get(groupPosition).getQuestions().get(childPosition).getId());
                intent.putExtra("title", list.get(groupPosition).getName());
                startActivity(intent);
                // Returning false reports the click as not consumed, so the list's default
                // child-click handling still runs.
                return false;
            }
        });

    }

    private void getHelpList() {
        // Sent with no parameters; a failed request leaves the list as it is.
        HttpHelper.getHttpHelper().doGetList(Connects.help_list, null, new CallBack() {
            @Override
            public void success(int code, final String body) {
                final List<HelpListEntity> helpListEntities = DataFactory.jsonToArrayList(body, HelpListEntity.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Mutated on the UI thread, where the adapter reads it, before the adapter
                        // is told to redraw.
                        list.addAll(helpListEntities);
                        expandableAdapter.notifyDataSetInvalidated();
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

    class ExpandableAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return list.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            try {
                // A category whose questions list is null throws here, and is then counted as
                // having no children instead of crashing the list.
                return list.get(groupPosition).getQuestions().size();
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public Object getGroup(int groupPosition) {
            return list.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Unlike getChildrenCount, this has no guard, so it holds only for positions the
            // counts allowed.
            return list.get(groupPosition).getQuestions().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_help_parent, parent, false);
            TextView title = (TextView) view.findViewById(R.id.parent_name);
            TextView description = (TextView) view.findViewById(R.id.parent_description);
            ImageView more = (ImageView) view.findViewById(R.id.more);
            ImageView line = (ImageView) view.findViewById(R.id.line);
            title.setText(list.get(groupPosition).getName());
            description.setText(list.get(groupPosition).getRemark());

            if (groupPosition==list.size()-1){
                // 最后一项隐藏下划线
                line.setVisibility(View.INVISIBLE);
            }else {
                line.setVisibility(View.VISIBLE);
            }

            // Expanded groups show the up arrow and no divider. Collapsed ones show the down arrow
            // and keep the divider set above, so the last group has none.
            if (isExpanded) {
                more.setImageResource(R.mipmap.help_up);
                line.setVisibility(View.INVISIBLE);
            } else {
                more.setImageResource(R.mipmap.help_down);
            }
            return view;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_help_child, parent, false);
            // Failures while binding, such as a null questions list, are printed, and the inflated
            // row is returned with whatever was set before the failure.
            try {
                ImageView line = (ImageView) view.findViewById(R.id.line);
                TextView description = (TextView) view.findViewById(R.id.child_description);
                description.setText(list.get(groupPosition).getQuestions().get(childPosition).getName());
                if (childPosition==list.get(groupPosition).getQuestions().size()-1){
                    // 最后一项隐藏下划线
                    line.setVisibility(View.INVISIBLE);
                }else {
                    line.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

    }
    /**
     * Extras kept from initView; showUdesk splits number at its first space.
     */
    private String number;
    private String userId;

    private void showUdesk(){
        // With either extra missing, a tap on online help has no effect.
        if (number!=null&&userId!=null){
            String cityName=number;
            String server;
            // Example: "X Y Z" gives server "X" and cityName " Y Z", keeping the leading space.
            // Text with no space keeps cityName as the whole value and uses a fixed fallback label
            // for server.
            if (cityName.contains(" ")){
                server = cityName.substring(0,cityName.indexOf(" "));
                cityName = cityName.substring(cityName.indexOf(" "));
            }else {
                server="暂无省中心";
            }
            UdeskView.goUdesk(this,userId, server, cityName);
        }
    }


}

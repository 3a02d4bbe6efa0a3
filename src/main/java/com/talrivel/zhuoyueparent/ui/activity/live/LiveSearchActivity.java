/*
 * Lets the user type a search term or pick an earlier one, posts the chosen text as a
 * LiveSearchEvent on the default EventBus, then closes. Past terms are stored in preferences as a
 * JSON string list under "historyList". initView reads that list into historyList and draws it as
 * tags. The search action prepends a term and writes the whole list back, and the clear button
 * empties both.
 */
package com.talrivel.zhuoyueparent.ui.activity.live;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.talrivel.zhuoyueparent.Event.LiveSearchEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.PreferencesUtils;
import com.talrivel.zhuoyueparent.view.TagLayout;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 搜索界面
 */
public class LiveSearchActivity extends BaseActivity {
    @BindView(R.id.et_search_content)
    public EditText etContent;
    //搜索
    @BindView(R.id.tv_search_search)
    public TextView tvSearch;
    @BindView(R.id.tv_search_clear)
    public TextView tv_search_clear;
    @BindView(R.id.ll_search_hothis)
    public LinearLayout llHothis;
    /**
     * 历史布局
     */
    @BindView(R.id.tagLayout_history)
    public TagLayout tagHistory;
    /**
     * Holds every saved term, newest at index 0. It is not trimmed to HISTORY and duplicates are
     * not removed, so the stored list keeps every search.
     */
    private List<String> historyList = new ArrayList<>();
    /**
     * Limits only how many tags are drawn. With 20 saved terms, the first 15 are shown, and these
     * are the newest.
     */
    private int HISTORY = 15;//显示历史的最大条数

    @Override
    public int getContentView() {
        return R.layout.activity_live_search;
    }


    @Override
    public void initView() {
        try {
            // Any failure reading or parsing the stored list is printed, and the screen opens
            // without history tags.
            historyList = DataFactory.jsonToStringList(PreferencesUtils.getStringPreference(this, "historyList", null));
            setHistoryView(historyList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        etContent.requestFocus();
        etContent.addTextChangedListener(new mTextWatcher());
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key is handled here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String s = etContent.getText().toString();
                    // Only one leading and one trailing space are stripped. For example "  cat "
                    // becomes " cat", and that value is saved and sent as it is.
                    if (s.startsWith(" ")) {
                        s = s.substring(1);
                    }
                    if (s.endsWith(" ")) {
                        s = s.substring(0, s.length() - 1);
                    }
                    // Blank input shows a prompt and keeps the page open. Otherwise the term is
                    // saved before the event is posted, and a failed save is printed without
                    // stopping the search.
                    if (!StringUtils.isBlank(s)) {
                        try {
                            historyList.add(0, s);
                            String jsonToList = DataFactory.toJson(historyList);
                            PreferencesUtils.setStringPreferences(LiveSearchActivity.this, "historyList", jsonToList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        EventBus.getDefault().post(new LiveSearchEvent(s));
                        finish();
                    } else {
                        Toast.makeText(LiveSearchActivity.this, "请输入搜索字段", Toast.LENGTH_SHORT).show();
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        //关闭页面
        tvSearch.setOnClickListener(v -> finish());
        //清空
        tv_search_clear.setOnClickListener(v -> {
            try {
                // The stored value, the drawn tags and the in-memory list are all cleared so the
                // three stay in step.
                PreferencesUtils.setStringPreferences(LiveSearchActivity.this, "historyList", null);
                tagHistory.removeAllViews();
                historyList.clear();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
    }

    /**
     * All three callbacks are empty, so attaching this watcher has no effect on typing.
     */
    static class mTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for LiveSearchEvent, which includes the events this screen posts itself.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The isRegistered check skips unregister for an instance that is not registered.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    /**
     * 历史记录显示
     *
     * @param searchHistories 历史记录
     */
    private void setHistoryView(final List<String> searchHistories) {
        // Tags are appended to tagHistory without removing existing ones, so each call expects an
        // empty tag row.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int length ;
                if (searchHistories == null) {
                    tagHistory.removeAllViews();
                    return;
                }
                if (searchHistories.size() > HISTORY) {//最多显示HISTORY条
                    length = HISTORY;
                } else {
                    length = searchHistories.size();
                }

                for (int i = 0; i < length; i++) {
                    TextView textView = new TextView(LiveSearchActivity.this);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Margins are in pixels, while setTextSize(14) below is in sp.
                    layoutParams.setMargins(10, 10, 10, 10);// 4个参数按顺序分别是左上右下
                    textView.setLayoutParams(layoutParams);
                    textView.setText(searchHistories.get(i));
                    textView.setTextSize(14);
                    textView.setTextColor(Color.parseColor("#333333"));
                    textView.setBackgroundResource(R.drawable.bg_text_search);
                    tagHistory.addView(textView);
                    // The index is copied into a final local so the click handler posts the term
                    // shown on this tag.
                    final int finalI = i;
                    textView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            EventBus.getDefault().post(new LiveSearchEvent(searchHistories.get(finalI)));
                            finish();
                        }
                    });
                }

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LiveSearchEvent event) {


    }


}

/*
 * Shows a two-card looping ViewPager of VIP plans, with an expiry or summary line and a pay button
 * whose style and text follow the plan on the current card. init inflates the layout and wires the
 * arrows and the pay tap. The first list builds the pager and keeps its page listener in
 * pageListener. That listener is the only place the labels change: it wraps the edge pages,
 * records position and reads the plan at index (position + 1) % 2.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.AdapterCycle;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.IsVipList;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;
import com.talrivel.zhuoyueparent.utils.ViewScaleUtils;

import java.util.ArrayList;
import java.util.List;

public class AboutmeVipView extends LinearLayout {

    private LinearLayout last;
    private LinearLayout next;
    private TextView time;
    private TextView pay;

    private ViewPager viewPager;
    private BaseActivity activity;
    private int position;
    private List<IsVipList> isVipLists = new ArrayList<>();
    private List<Integer> imgUrls = new ArrayList<>();
    final int limit = 10;
    private boolean init = false;
    /**
     * Kept so setIsVipLists can re-run the label logic for the current page. It stays null until
     * the first list arrives.
     */
    private ViewPager.OnPageChangeListener pageListener;

    public AboutmeVipView(Context context) {
        super(context);
    }

    public AboutmeVipView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AboutmeVipView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        activity = (BaseActivity) context;
        LayoutInflater.from(context).inflate(R.layout.layout_aboutme_vip, this);
        viewPager = findViewById(R.id.viewPager);
        last = findViewById(R.id.lastLayout);
        next = findViewById(R.id.nextLayout);
        time = findViewById(R.id.time);
        pay = findViewById(R.id.pay);
        ViewScaleUtils.changeViewScale(347, 240, viewPager, activity);
        // Wrap around the looping pager when stepping past either end
        last.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With two images and limit 10, stepping back from page 1 jumps without animation
                // to page 20.
                if (position == 1) {
                    viewPager.setCurrentItem(imgUrls.size() * limit, false);
                } else {
                    viewPager.setCurrentItem(position - 1);
                }
            }
        });

        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping forward from page 20 jumps without animation back to page 1.
                if (position == imgUrls.size() * limit) {
                    viewPager.setCurrentItem(1, false);
                } else {
                    viewPager.setCurrentItem(position + 1);
                }
            }
        });

        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, NumberActivity.class);
                // isVipLists.get(0) throws if pay is tapped before any list is set.
                intent.putExtra("columnId",isVipLists.get(0).getColumnId());
                // Sends position % 2, so the starting page 5 sends 1, while the labels on page 5
                // come from plan (5 + 1) % 2 = 0.
                intent.putExtra("type",position % 2);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * Only the first call builds the pager. Later lists refresh the labels for the current page.
     */
    public void setIsVipLists(List<IsVipList> list) {
        isVipLists.clear();
        isVipLists.addAll(list);
        if (!init) {
            initImageViews();
        } else {
            pageListener.onPageSelected(position);
        }
    }

    private void initImageViews() {
        imgUrls.add(R.mipmap.vip_true);
        imgUrls.add(R.mipmap.vip_false);
        // Overridden by the setOffscreenPageLimit(2) call below.
        viewPager.setOffscreenPageLimit(imgUrls.size());
        viewPager.setAdapter(new AdapterCycle(activity, viewPager, imgUrls, limit));
        viewPager.setPageTransformer(true, new CardPageTransformer(viewPager));
        viewPager.setOffscreenPageLimit(2);
        // Registered before setCurrentItem below, so the move to the starting page fills the
        // labels through this listener.
        viewPager.setOnPageChangeListener(pageListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (imgUrls.size() > 1) {
                    // With two images, pages 0 and 21 act as edges. Landing on one jumps to 20 or
                    // 1 and returns early, and the jump fires this callback again for the target
                    // page, which then sets position and the labels.
                    if (position == 0) {
                        viewPager.setCurrentItem(imgUrls.size() * limit, false);
                        return;
                    } else if (position == imgUrls.size() * limit + 1) {
                        viewPager.setCurrentItem(1, false);
                        return;
                    }
                }
                AboutmeVipView.this.position = position;
                try {
                    // The plan index alternates: page 5 reads plan 0 and page 6 reads plan 1. A
                    // list with fewer than two entries makes odd-indexed reads throw, and the
                    // catch then leaves the previous labels.
                    if (isVipLists.get((position + 1) % imgUrls.size()).getName().contains("家庭成长")) {
                        pay.setBackgroundResource(R.drawable.bg_pay_vip2);
                        pay.setTextColor(Color.parseColor("#333333"));
                        time.setTextColor(Color.parseColor("#F2D2AA"));
                    } else {
                        pay.setBackgroundResource(R.drawable.bg_pay_vip);
                        pay.setTextColor(Color.parseColor("#F2D2AA"));
                        time.setTextColor(Color.parseColor("#333333"));
                    }
                    if (isVipLists.get((position + 1) % imgUrls.size()).isVip()) {
                        String time1 = isVipLists.get((AboutmeVipView.this.position + 1) % imgUrls.size()).getExpireDate();
                        // Keeps the date text up to its first space. A date with no space makes
                        // substring throw, and the catch leaves the old text even though the
                        // colours above have already changed.
                        time.setText("有效期至：" + time1.substring(0, time1.indexOf(" ")));
                        pay.setText("立即续费");
                    } else {
                        time.setText(isVipLists.get((AboutmeVipView.this.position + 1) % imgUrls.size()).getSummary());
                        pay.setText("立即开通");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The starting page is 10 / 2 = 5, inside the walkable range of pages 1 to 20.
        position = limit / imgUrls.size();
        viewPager.setCurrentItem(position);
        init = true;
    }


}

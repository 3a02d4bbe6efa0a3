/*
 * Shows a single VIP card in a looping ViewPager, with an expiry or summary line and a pay button
 * whose colours depend on the first entry's name. init inflates the layout, loads the card image
 * with Glide and wires the previous and next arrows and a card tap that opens NumberActivity. It
 * then tries to fill the labels before any data exists. setIsVipLists stores the list. Its first
 * call builds the pager and registers the listener that keeps position current, and every call
 * re-applies the labels. With one image, any index taken modulo imgUrls.size() is 0.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.AdapterCycle;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.entity.IsVipList;
import com.talrivel.zhuoyueparent.imgview.MineVipImage;
import com.talrivel.zhuoyueparent.ui.activity.vip.NumberActivity;

import java.util.ArrayList;
import java.util.List;

public class AboutmeVip extends LinearLayout {

    private LinearLayout last;
    private LinearLayout next;
    private TextView time;
    private TextView pay;

    private ViewPager viewPager;
    private BaseActivity activity;
    /**
     * Pager index of the selected page. The page listener keeps it current, and the arrows and the
     * card tap read it.
     */
    private int position;
    private List<IsVipList> isVipLists = new ArrayList<>();
    private List<Integer> imgUrls = new ArrayList<>();
    /**
     * Repeat factor for the loop: with n images, the arrows treat pages 1 to n times limit as the
     * range they walk.
     */
    final int limit = 10;
    /**
     * Becomes true once initImageViews has run, so the pager is built only on the first
     * setIsVipLists call.
     */
    private boolean init = false;

    public AboutmeVip(Context context) {
        super(context);
    }

    public AboutmeVip(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public AboutmeVip(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        activity = (BaseActivity) context;
        LayoutInflater.from(context).inflate(R.layout.layout_about_vip, this);
        viewPager = findViewById(R.id.viewPager);
        last = findViewById(R.id.lastLayout);
        next = findViewById(R.id.nextLayout);
        // vipView and image below are looked up by the same id, so the click handler and the Glide
        // load act on one view.
        ImageView vipView = findViewById(R.id.view);
        time = findViewById(R.id.time);
        pay = findViewById(R.id.pay);
        MineVipImage image = findViewById(R.id.view);
        Glide.with(activity).load("https://oss.app.example/image/default/mobile/my_JHKvip.png?v=1").into(image);
        // Wrap around the looping pager when stepping past either end
        last.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stepping back from page 1 jumps, without animation, to the last page:
                // imgUrls.size() times limit, which is 10 with one image.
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
                // Stepping forward from the last page, 10 with one image, jumps back to page 1
                // without animation.
                if (position == imgUrls.size() * limit) {
                    viewPager.setCurrentItem(1, false);
                } else {
                    viewPager.setCurrentItem(position + 1);
                }
            }
        });

        // At this point no list has been set, so isVipLists.get(0) throws
        // IndexOutOfBoundsException. The catch prints it, and the labels keep their layout text.
        setVip();


        vipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, NumberActivity.class);
                intent.putExtra("columnId", isVipLists.get(0).getColumnId());
                // With one image, position modulo the size is always 0. isVipLists.get(0) throws
                // if the card is tapped before any list is set.
                intent.putExtra("type", position % imgUrls.size());
                activity.startActivity(intent);
            }
        });
    }

    private void setVip() {
        try {
            if (isVipLists.get(0).getName().contains("家庭成长")) {
                pay.setBackgroundResource(R.drawable.bg_pay_vip2);
                pay.setTextColor(Color.parseColor("#333333"));
                time.setTextColor(Color.parseColor("#F2D2AA"));
            } else {
                pay.setBackgroundResource(R.drawable.bg_pay_vip);
                pay.setTextColor(Color.parseColor("#F2D2AA"));
                time.setTextColor(Color.parseColor("#333333"));
            }
            if (isVipLists.get(0).isVip()) {
                // Keeps only the expiry text before its first space. If there is no space, indexOf
                // returns -1 and substring throws. The catch then leaves the old text, although
                // the colours above have already changed.
                String time1 = isVipLists.get((position + 1) % imgUrls.size()).getExpireDate();
                time.setText("有效期至：" + time1.substring(0, time1.indexOf(" ")));
                pay.setText("立即续费");
            } else {
                time.setText(isVipLists.get(0).getSummary());
                pay.setText("立即开通");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setIsVipLists(List<IsVipList> list) {
        isVipLists.clear();
        isVipLists.addAll(list);
        // Later calls skip the pager setup and only refresh the labels through setVip below.
        if (!init) {
            initImageViews();
        }
        setVip();
    }

    private void initImageViews() {
        imgUrls.add(R.mipmap.vip_true);
        // The setOffscreenPageLimit(2) call below overrides this one, so the limit ends up at 2.
        viewPager.setOffscreenPageLimit(imgUrls.size());
        viewPager.setAdapter(new AdapterCycle(activity, viewPager, imgUrls, limit));
        viewPager.setPageTransformer(true, new CardPageTransformer(viewPager));
        viewPager.setOffscreenPageLimit(2);
        viewPager.setCurrentItem(0);
        // This line sits outside the try, so an empty list passed to setIsVipLists throws here.
        Log.e("VipDebug", "initImageViews: " + isVipLists.get(0).getName());
        try {
            if (isVipLists.get(0).getName().contains("家庭成长")) {
                pay.setBackgroundResource(R.drawable.bg_pay_vip2);
                pay.setTextColor(Color.parseColor("#333333"));
                time.setTextColor(Color.parseColor("#F2D2AA"));
            } else {
                pay.setBackgroundResource(R.drawable.bg_pay_vip);
                pay.setTextColor(Color.parseColor("#F2D2AA"));
                time.setTextColor(Color.parseColor("#333333"));
            }
            if (isVipLists.get(0).isVip()) {
                String time1 = isVipLists.get((position + 1) % imgUrls.size()).getExpireDate();
                time.setText("有效期至：" + time1.substring(0, time1.indexOf(" ")));
                pay.setText("立即续费");
            } else {
                time.setText(isVipLists.get(0).getSummary());
                pay.setText("立即开通");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The wrap jumps run only with more than one image. With one image, every selected
                // index is stored as it is.
                if (imgUrls.size() > 1) {
                    if (position == 0) {
                        viewPager.setCurrentItem(imgUrls.size() * limit, false);
                    } else if (position == imgUrls.size() * limit + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
                AboutmeVip.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Starts on limit divided by the image count, which is 10 with one image and is also the
        // page the next arrow wraps from.
        position = limit / imgUrls.size();
        viewPager.setCurrentItem(position);
        init = true;
    }


}

/*
 * Builds every home row in code, with no layout files. The adapter's view type is the row's
 * position for the first four rows and 4 for every category row after them. Each bind reads the
 * shared HomeData again, so the page can fill in its lists and refresh the adapter. A list that is
 * still null leaves its row empty, and the banner row is hidden. Small helpers make titles and
 * text views and convert dp to pixels.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.banner.IndicatorLocation;
import com.talrivel.zhuoyueparent.banner.LoopLayout;
import com.talrivel.zhuoyueparent.banner.OnDefaultImageViewLoader;
import com.talrivel.zhuoyueparent.banner.bean.BannerInfo;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.HomeCategory;
import com.talrivel.zhuoyueparent.entity.HomeData;
import com.talrivel.zhuoyueparent.entity.HomeGuide;
import com.talrivel.zhuoyueparent.entity.Item;
import com.talrivel.zhuoyueparent.entity.UserGuide;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the older home page (Home1Fragment), all read from one HomeData that the page fills in
 * as its requests come back: 0 the ad banner, 1 the shortcut row, 2 recommended courses, 3
 * recommended teachers, and from 4 on one row per category. A row whose data has not come yet is
 * empty. A course opens its detail page and a teacher his profile.
 */
public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.RowHolder> {
    /**
     * The first four types are also the positions of the fixed rows. TYPE_CATEGORY is both the
     * type of every category row and the index of the first one.
     */
    private static final int TYPE_ADS = 0;
    private static final int TYPE_ITEMS = 1;
    private static final int TYPE_COURSES = 2;
    private static final int TYPE_USERS = 3;
    private static final int TYPE_CATEGORY = 4;

    private final Context context;
    /**
     * Shared with the page, which fills it in, and never copied here. It must be non-null because
     * getItemCount reads it directly.
     */
    private final HomeData homeData;

    public HomeAdapter(Context context, HomeData homeData) {
        this.context = context;
        this.homeData = homeData;
    }

    @Override
    public int getItemCount() {
        List<HomeCategory> categories = homeData.getHomeCategories();
        // The four fixed rows are counted even before any data arrives. For example, three
        // categories give 7 rows.
        return 4 + (categories == null ? 0 : categories.size());
    }

    @Override
    public int getItemViewType(int position) {
        // Position 5 maps to type 4, and onBindViewHolder gets category index 1 from 5 - 4.
        return position < TYPE_CATEGORY ? position : TYPE_CATEGORY;
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row;
        // The banner row is a 150 dp LoopLayout. Every other row is an empty white vertical
        // LinearLayout that wraps its content and is filled when bound.
        if (viewType == TYPE_ADS) {
            LoopLayout loopLayout = new LoopLayout(context);
            loopLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(150)));
            row = loopLayout;
        } else {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row = layout;
        }
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_ADS) {
            // This returns before removeAllViews because the banner builds its own children in
            // initializeData.
            bindAds((LoopLayout) holder.itemView);
            return;
        }
        LinearLayout row = (LinearLayout) holder.itemView;
        // A recycled row may still hold another row's children, so each bind starts from an empty
        // layout.
        row.removeAllViews();
        if (type == TYPE_ITEMS) {
            bindItems(row);
        } else if (type == TYPE_COURSES) {
            bindCourses(row);
        } else if (type == TYPE_USERS) {
            bindUsers(row);
        } else {
            // getItemCount only adds category rows when the category list exists, so the list is
            // non-null here.
            HomeCategory category = homeData.getHomeCategories().get(position - TYPE_CATEGORY);
            row.addView(sectionTitle(category.getName()));
        }
    }

    private void bindAds(LoopLayout loopLayout) {
        List<Ad> ads = homeData.getAds();
        if (ads == null || ads.isEmpty()) {
            loopLayout.setVisibility(View.GONE);
            return;
        }
        loopLayout.setVisibility(View.VISIBLE);
        loopLayout.setIndicatorLocation(IndicatorLocation.Center);
        // initializeData rebuilds the pager on every bind and stops the loop, so the loader and
        // data are set after it and startLoop comes last.
        loopLayout.initializeData(context);
        loopLayout.setOnLoadImageViewListener(new OnDefaultImageViewLoader() {
            @Override
            public void onLoadImageView(ImageView view, Object url) {
                Glide.with(view.getContext()).load(url).into(view);
            }
        });
        ArrayList<BannerInfo> infos = new ArrayList<>();
        for (Ad ad : ads) {
            // Only the image URL is used; the second BannerInfo value is an empty string.
            infos.add(new BannerInfo(ad.getImgUrl(), ""));
        }
        loopLayout.setLoopData(infos);
        loopLayout.startLoop();
    }

    private void bindItems(LinearLayout row) {
        List<Item> items = homeData.getItems();
        // Only a null list skips the row. An empty list still adds an empty line with 12 dp
        // padding.
        if (items == null) {
            return;
        }
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setPadding(0, dp(12), 0, dp(12));
        for (Item item : items) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            ImageView icon = new ImageView(context);
            icon.setImageResource(item.getIcon());
            cell.addView(icon, new LinearLayout.LayoutParams(dp(36), dp(36)));
            TextView name = text(item.getName(), 12, "#333333");
            name.setPadding(0, dp(4), 0, 0);
            cell.addView(name);
            // Width 0 with weight 1 gives each shortcut an equal share of the row. For example,
            // four items take a quarter each.
            line.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        row.addView(line);
    }

    private void bindCourses(LinearLayout row) {
        List<HomeGuide> guides = homeData.getHomeGuides();
        if (guides == null || guides.isEmpty()) {
            return;
        }
        row.addView(sectionTitle("推荐课程"));
        for (final HomeGuide guide : guides) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(LinearLayout.HORIZONTAL);
            line.setPadding(dp(15), dp(8), dp(15), dp(8));
            ImageView cover = new ImageView(context);
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The relative cover path is appended to a fixed image host.
            // GlideUtil.getCourseOptions() supplies the request options.
            Glide.with(context).load("http://oss.parentapp.example/" + guide.getCoverImagePath())
                    .apply(GlideUtil.getCourseOptions()).into(cover);
            line.addView(cover, new LinearLayout.LayoutParams(dp(120), dp(68)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(dp(10), 0, 0, 0);
            TextView title = text(guide.getCourseName(), 15, "#333333");
            title.setMaxLines(2);
            texts.addView(title);
            // Shows the lesson count as 共N课, where N is getCourseCount().
            TextView count = text("共" + guide.getCourseCount() + "课", 12, "#999999");
            count.setPadding(0, dp(6), 0, 0);
            texts.addView(count);
            // The text column takes all the width left beside the 120 dp cover.
            line.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            line.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // guide is final, so each line opens the course it was built for.
                    RouterCenter.toCourseComplete(guide.getId());
                }
            });
            row.addView(line);
        }
    }

    private void bindUsers(LinearLayout row) {
        List<UserGuide> users = homeData.getUserGuides();
        if (users == null || users.isEmpty()) {
            return;
        }
        row.addView(sectionTitle("推荐名师"));
        // Teachers stay on one line that scrolls sideways, with the scrollbar hidden.
        HorizontalScrollView scroll = new HorizontalScrollView(context);
        scroll.setHorizontalScrollBarEnabled(false);
        LinearLayout line = new LinearLayout(context);
        line.setOrientation(LinearLayout.HORIZONTAL);
        line.setPadding(dp(10), dp(4), dp(10), dp(12));
        for (final UserGuide user : users) {
            LinearLayout cell = new LinearLayout(context);
            cell.setOrientation(LinearLayout.VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(dp(8), 0, dp(8), 0);
            CircleImageView avatar = new CircleImageView(context);
            Glide.with(context).load(user.getAvatar()).apply(GlideUtil.getAvarOptions()).into(avatar);
            cell.addView(avatar, new LinearLayout.LayoutParams(dp(56), dp(56)));
            TextView name = text(user.getNickname(), 13, "#333333");
            name.setPadding(0, dp(4), 0, 0);
            cell.addView(name);
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterCenter.toUserDetail(user.getId());
                }
            });
            line.addView(cell);
        }
        scroll.addView(line);
        row.addView(scroll);
    }

    /**
     * A bold 16 sp title with 15 dp side padding, used by the fixed sections and by every category
     * row.
     */
    private TextView sectionTitle(String title) {
        TextView view = text(title, 16, "#333333");
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setPadding(dp(15), dp(12), dp(15), dp(4));
        return view;
    }

    /**
     * The color must be a string Color.parseColor accepts, such as #333333; otherwise it throws.
     */
    private TextView text(String value, int sp, String color) {
        TextView view = new TextView(context);
        view.setText(value);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setTextColor(Color.parseColor(color));
        return view;
    }

    /**
     * Converts for the screen density and truncates the result. For example, 150 dp at density 2.0
     * gives 300 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    /**
     * Rows are reached through itemView, so the holder stores nothing else.
     */
    static class RowHolder extends RecyclerView.ViewHolder {
        RowHolder(View itemView) {
            super(itemView);
        }
    }
}

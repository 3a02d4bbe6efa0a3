/*
 * Row of five icon columns, each with an image and a label, that opens a fixed screen per column.
 * init seeds the default labels and calls getIcon. On success or failure, getIcon posts UI work
 * that clears the old views, rebuilds strings and mImgs, and calls addView. addView creates the
 * five columns and attaches a click handler for each index through setListener. strings, mImgs and
 * imageViews are shared state that is changed only inside runOnUiThread callbacks, and refreshIcon
 * repeats the whole cycle.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.FirstIconEntity;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.ui.activity.SpecailGroundActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.CharitableActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.CourseActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.WelfareActivity;
import com.talrivel.zhuoyueparent.ui.activity.live.LiveActivity;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.CheckImgUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Home icon row of five columns. Labels and images come from the server only when it returns
 * exactly five entries of type 2. Otherwise the built-in labels and mipmaps are used.
 */
public class FirstIconView extends LinearLayout {

    /**
     * Set only by casting the context in init, so the view must be inflated inside a BaseActivity.
     */
    private BaseActivity activity;
    /**
     * addView reads indices 0 to 4, so this list must hold at least five labels whenever addView
     * runs.
     */
    private List<String> strings = new ArrayList<>();
    /**
     * Fallback images, index-aligned with the default labels and with the switch cases in
     * setListener.
     */
    private int[] mipmaps = {R.mipmap.icon_first_charitable, R.mipmap.icon_first_welfare, R.mipmap.icon_first_pay, R.mipmap.icon_specical,R.mipmap.icon_home_zhibo};


    /**
     * Overwritten on each loop pass, so after addView it holds only the last column.
     */
    private LinearLayout linearLayout;
    /**
     * Server image URLs, used only when there are exactly five of them.
     */
    private List<String> mImgs = new ArrayList<>();

    public FirstIconView(Context context) {
        super(context);
        init(context, null);
    }

    public FirstIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Delegates to the two-argument constructor, so defStyleAttr is ignored.
     */
    public FirstIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        activity = (BaseActivity) context;

        // init never calls addView, so the row stays empty until the getIcon callback runs.
        strings.add("慈善");
        strings.add("公益");
        strings.add("知识超市");
        strings.add("特训营");
        strings.add("直播");
        getIcon();

    }

    /**
     * Private no-argument overload of ViewGroup.addView; the addView(linearLayout, params) call
     * inside it reaches the inherited method.
     */
    private void addView() {
        // 每次重建图标时丢弃旧的图标视图
        imageViews.clear();

        // setListener looks up imageViews.get(i), so the list must start empty here for index i to
        // mean this pass's image view.
        for (int i = 0; i < 5; i++) {
            linearLayout = new LinearLayout(activity);
            linearLayout.setOrientation(VERTICAL);
            linearLayout.setGravity(Gravity.CENTER);
            final ImageView imageView = new ImageView(activity);
            // Server images are used only when there are exactly five URLs; otherwise column i
            // shows mipmaps[i].
            if (mImgs.size() == 5) {
                Glide.with(XjfApplication.context)

                        .load(mImgs.get(i))
                        .into(imageView);
            } else {
                Glide.with(XjfApplication.context)
                        .load(mipmaps[i])
                        .into(imageView);
            }

            // Each icon is a 45 dp square, converted to pixels.
            linearLayout.addView(imageView, DensityUtil.dip2px(activity, 45), DensityUtil.dip2px(activity, 45));


            final TextView textView = new TextView(activity);
            textView.setText(strings.get(i));
            textView.setTextColor(Color.parseColor("#000000"));
            textView.setTextSize(12);
            textView.setGravity(Gravity.CENTER);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DensityUtil.dip2px(activity, 5), 0, 0);
            textView.setLayoutParams(layoutParams);
            linearLayout.addView(textView);

            // With weight 1 on every column, spare horizontal width is split evenly across the
            // five.
            LayoutParams layoutParams1 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1);
            addView(linearLayout, layoutParams1);

            // Must be added before setListener runs, because setListener reads this view back by
            // index.
            imageViews.add(imageView);
            setListener(i);

        }

    }

    /**
     * Declared after the methods, but field initializers run before the constructor body, so the
     * list exists when init reaches addView.
     */
    private List<ImageView> imageViews = new ArrayList<>();

    /**
     * Only the image is clickable, not the label. The index-to-screen mapping is fixed, so column
     * 2 always opens CourseActivity whatever label the server sent.
     */
    private void setListener(final int i) {
        imageViews.get(i).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user who is not logged in goes to the login screen instead of the column's
                // screen.
                if (!AppUtils.isLogin(activity)) {
                    activity.startActivity(LoginActivity.class);
                    return;
                }

                switch (i) {
                    case 0:
                        activity.startActivity(CharitableActivity.class);
                        break;
                    case 1:
                        activity.startActivity(WelfareActivity.class);
                        break;
                    case 2:
                        activity.startActivity(CourseActivity.class);
                        break;
                    case 3:
                        activity.startActivity(SpecailGroundActivity.class);
                        break;
                    case 4:
                        activity.startActivity(LiveActivity.class);
                        break;
                }
            }
        });
    }

    /**
     * Public entry point that repeats the request and rebuilds the row when it finishes.
     */
    public void refreshIcon() {
        getIcon();
    }

    private void getIcon() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 20);
        map.put("status", 1);
        map.put("createTime", -1);
        // type 2 matches the entry filter applied to the response below.
        map.put("type", 2);
        map.put("imagesOrder", 1);

        HttpHelper.getHttpHelper().doGetList(Connects.first_icon, map, new CallBack() {
            @Override
            public void success(int code, final String msg) {
                Log.e("result", "success:金刚区 " + msg);

                // Two separate posts run in order on the main thread, so the old views are removed
                // before the rebuild runs.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removeAllViews();
                    }
                });
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        strings.clear();
                        mImgs.clear();
                        // Parsing happens on the UI thread, inside this posted runnable.
                        ArrayList<FirstIconEntity> firstIconEntities = DataFactory.jsonToArrayList(msg, FirstIconEntity.class);
                        // Only a response of exactly five entries is used. Within it, entries
                        // whose type is not 2 add neither a label nor an image, and fewer than
                        // five labels fall back to the built-in ones.
                        if (firstIconEntities.size() == 5) {
                            for (int i = 0; i < firstIconEntities.size(); i++) {
                                if (firstIconEntities.get(i).getType() == 2) {
                                    // An exception from one entry is printed and that entry is
                                    // skipped. Because the label is added first, a failure in
                                    // checkImg leaves five labels and four URLs, so the server
                                    // labels appear with the built-in mipmaps.
                                    try {
                                        strings.add(firstIconEntities.get(i).getImagesName());
                                        mImgs.add(CheckImgUtils.checkImg(firstIconEntities.get(i).getImgUrl()));
                                        Log.e("devuser", "run: " + CheckImgUtils.checkImg(firstIconEntities.get(i).getImgUrl()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                        // Clearing mImgs too forces the mipmap fallback. For example, five entries
                        // with only four of type 2 give four labels, which switches both labels
                        // and images back to the defaults.
                        if (strings.size() < 5) {
                            strings.clear();
                            mImgs.clear();
                            strings.add("慈善");
                            strings.add("公益");
                            strings.add("知识超市");
                            strings.add("特训营");
                            strings.add("直播");
                        }
                        addView();
                    }

                });

            }

            @Override
            public void failure(int code, String ex) {
                // On failure, the old views are removed in the same runnable, and the row is
                // rebuilt with the default labels and mipmaps.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        removeAllViews();
                        strings.clear();
                        mImgs.clear();

                        strings.add("慈善");
                        strings.add("公益");
                        strings.add("知识超市");
                        strings.add("特训营");
                        strings.add("直播");
                        addView();
                    }

                });

            }
        });
    }

}

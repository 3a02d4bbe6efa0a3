/*
 * Builds the whole bar in code when constructed: an inner white 44dp RelativeLayout holds a padded
 * left strip with the back icon, a centred single-line title, and a right strip with two icons and
 * a text view in that order. Setters change those child views directly, and the getters hand out
 * the inner layouts for anything the setters don't cover. Showing something on the right takes two
 * steps: set the child's content, then make both that child and the right strip visible. Some
 * setters do both steps.
 */
package com.talrivel.zhuoyueparent.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;

/**
 * Screen title bar: a back button on the left (finishes the activity unless another listener is
 * set), the title in the middle, and on the right up to two icons and a text button, each hidden
 * until a caller sets it up.
 */
public class TitleBar extends RelativeLayout {

    /**
     * The visible bar. The TitleBar itself only wraps it, so backgrounds set through
     * setBackgroundRes go here and not on the outer view.
     */
    private RelativeLayout titleLayout;
    private LinearLayout leftLayout;
    private ImageView leftImage;
    private TextView titleView;
    private LinearLayout rightLayout;
    private ImageView rightImage;
    private ImageView rightImage2;
    private TextView rightTextView;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Truncates the scaled value, for example 44dp at density 2.75 gives 121 px.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void init(Context context) {
        titleLayout = new RelativeLayout(context);
        titleLayout.setBackgroundColor(Color.WHITE);
        // The bar stays 44dp high whatever height the outer TitleBar is given.
        addView(titleLayout, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));

        leftLayout = new LinearLayout(context);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftLayout.setPadding(dp(12), 0, dp(12), 0);
        leftImage = new ImageView(context);
        leftImage.setImageResource(R.mipmap.comm_back_black);
        leftLayout.addView(leftImage, new LinearLayout.LayoutParams(dp(22), dp(22)));
        // Matches the bar's height so the whole padded strip, not just the 22dp icon, takes the
        // tap.
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        titleLayout.addView(leftLayout, leftParams);
        // Default back action. A view keeps one click listener, so setLeftLayoutClickListener
        // replaces this one.
        leftLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context may wrap the activity, for example in a themed wrapper, so it
                // is unwrapped before finishing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });

        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine(true);
        // Together with single line and end ellipsis, a long title is cut at about 12 ems and
        // stays centred.
        titleView.setMaxEms(12);
        titleView.setEllipsize(android.text.TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        titleParams.addRule(CENTER_IN_PARENT);
        titleLayout.addView(titleView, titleParams);

        rightLayout = new LinearLayout(context);
        rightLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The right strip itself is never hidden here; with all three children GONE it still
        // measures its 8+12dp padding.
        rightLayout.setPadding(dp(8), 0, dp(12), 0);
        rightImage2 = new ImageView(context);
        rightImage2.setVisibility(GONE);
        LinearLayout.LayoutParams image2Params = new LinearLayout.LayoutParams(dp(22), dp(22));
        // Keeps the second icon 14dp to the left of the first.
        image2Params.rightMargin = dp(14);
        rightLayout.addView(rightImage2, image2Params);
        rightImage = new ImageView(context);
        rightImage.setVisibility(GONE);
        rightLayout.addView(rightImage, new LinearLayout.LayoutParams(dp(22), dp(22)));
        rightTextView = new TextView(context);
        rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        rightTextView.setTextColor(Color.parseColor("#333333"));
        rightTextView.setVisibility(GONE);
        rightLayout.addView(rightTextView, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rightParams.addRule(ALIGN_PARENT_RIGHT);
        titleLayout.addView(rightLayout, rightParams);
    }

    private static Activity findActivity(Context context) {
        // Walks base contexts until an Activity turns up. A chain that ends in a non-wrapper, such
        // as a plain application context, gives null, and then a back tap does nothing.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Background of the bar itself (a colour or drawable resource).
     */
    public void setBackgroundRes(int resId) {
        titleLayout.setBackgroundResource(resId);
    }

    public RelativeLayout getTitleLayout() {
        return titleLayout;
    }

    public LinearLayout getLeftLayout() {
        return leftLayout;
    }

    public LinearLayout getRightLayout() {
        return rightLayout;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public void setLeftImageResource(int resId) {
        leftImage.setImageResource(resId);
    }

    /**
     * Replaces the default back action (finish the activity).
     */
    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftLayout.setOnClickListener(listener);
    }

    /**
     * Also makes the right strip visible again, undoing an earlier setRightLayoutVisibility(GONE).
     */
    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
        rightImage.setVisibility(VISIBLE);
        rightLayout.setVisibility(VISIBLE);
    }

    /**
     * The second right icon, left of the first (for example the collect star).
     */
    public void setRightImageResource2(int resId) {
        rightImage2.setImageResource(resId);
        rightImage2.setVisibility(VISIBLE);
        rightLayout.setVisibility(VISIBLE);
    }

    /**
     * Shows an animated (gif) share icon as the right icon.
     */
    public void setShare(int resId) {
        // Unlike the two icon setters, this leaves the right strip's visibility alone, so after
        // setRightLayoutVisibility(GONE) the icon stays hidden. Glide's load replaces any image
        // set with setRightImageResource.
        rightImage.setVisibility(VISIBLE);
        Glide.with(getContext()).load(resId).into(rightImage);
    }

    public void setRightLayoutClickListener(OnClickListener listener) {
        // The listener covers the whole strip. A tap on the second icon reaches it only until
        // setRightLayoutClickListener2 gives that icon its own listener.
        rightLayout.setOnClickListener(listener);
    }

    /**
     * Click on the second right icon only.
     */
    public void setRightLayoutClickListener2(OnClickListener listener) {
        rightImage2.setOnClickListener(listener);
    }

    public void setRightLayoutVisibility(int visibility) {
        rightLayout.setVisibility(visibility);
    }

    public void setRightTextViewVisibility(int visibility) {
        // No setter fills in the text, so callers set it through getRightTextView and then show it
        // here.
        rightTextView.setVisibility(visibility);
    }
}

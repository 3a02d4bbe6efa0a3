/*
 * Fakes an endless pager by reporting 2 × LOOP_PAGES copies of the data and mapping each virtual
 * page to an item with position modulo the item count. It starts in the middle of that range, so
 * the user can swipe far in either direction. Autoplay is a Runnable on a main-thread Handler that
 * moves one page and posts itself again while looping is true; touches, detach and attach cancel
 * or reschedule it. The dots, the background container and the click index all use the same modulo
 * index. Settings made before initializeData are applied when the pager is built.
 */
package com.talrivel.zhuoyueparent.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.talrivel.zhuoyueparent.banner.bean.BannerInfo;
import com.talrivel.zhuoyueparent.banner.listener.OnBannerItemClickListener;
import com.talrivel.zhuoyueparent.banner.view.BannerBgContainer;

import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Endless image banner: a ViewPager that turns to the next page every loop_ms milliseconds (the
 * turn itself takes loop_duration ms) and wraps around, with a row of dots under it. Touching
 * the banner pauses it. Pages are made and loaded by an OnDefaultImageViewLoader; taps go to an
 * OnBannerItemClickListener with the page's index in the data. An optional BannerBgContainer
 * behind it follows the pages.
 *
 * Use: set the options, initializeData(context), the loader and listener, setLoopData(data),
 * then startLoop().
 */
public class LoopLayout extends RelativeLayout {
    /** Pages either side of the start of the endless pager. */
    private static final int LOOP_PAGES = 10000;

    /**
     * Read each time the task is posted, so a change takes effect from the next post.
     */
    private int loop_ms = 4000;
    /**
     * The replaced Scroller reads this on every scroll it starts, so it times swipe settling as
     * well as autoplay turns.
     */
    private int loop_duration = 800;
    private boolean scaleAnimation;
    /**
     * Any style other than Empty turns on the shrinking page transformer, the same as
     * scaleAnimation does.
     */
    private LoopStyle loop_style = LoopStyle.Empty;
    private IndicatorLocation indicatorLocation = IndicatorLocation.Center;

    private ViewPager viewPager;
    private LinearLayout indicatorLayout;
    private final ArrayList<BannerInfo> bannerInfos = new ArrayList<BannerInfo>();
    private OnDefaultImageViewLoader imageLoader;
    private OnBannerItemClickListener onBannerItemClickListener;
    private BannerBgContainer bannerBgContainer;
    /**
     * Set only by startLoop and cleared by stopLoop and initializeData. The task, the touch
     * handler and onAttachedToWindow all check it before posting again.
     */
    private boolean looping;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            // With fewer than two items the task ends without posting again. After that, only
            // startLoop, a reattach or a lifted touch starts it again.
            if (looping && viewPager != null && bannerInfos.size() > 1) {
                // For example, 3 items start at page 30000 of 60000, so reaching the end takes
                // 30000 turns, about 33 hours at 4 s each.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                handler.postDelayed(this, loop_ms);
            }
        }
    };

    public LoopLayout(Context context) {
        super(context);
    }

    public LoopLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoopLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Time a page stays, in ms. */
    public void setLoop_ms(int loop_ms) {
        // Not rescheduled here, so a task that is already posted still fires after the old delay.
        this.loop_ms = loop_ms;
    }

    /** Time a page turn takes, in ms. */
    public void setLoop_duration(int loop_duration) {
        this.loop_duration = loop_duration;
        applyDuration();
    }

    /** Whether the pages beside the current one are drawn a little smaller. */
    public void setScaleAnimation(boolean scaleAnimation) {
        this.scaleAnimation = scaleAnimation;
        applyTransformer();
    }

    public void setLoop_style(LoopStyle loop_style) {
        this.loop_style = loop_style;
        applyTransformer();
    }

    public void setIndicatorLocation(IndicatorLocation indicatorLocation) {
        this.indicatorLocation = indicatorLocation;
        applyIndicatorLocation();
    }

    public void setOnLoadImageViewListener(OnDefaultImageViewLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setOnBannerItemClickListener(OnBannerItemClickListener listener) {
        this.onBannerItemClickListener = listener;
    }

    public void setBannerBgContainer(BannerBgContainer bannerBgContainer) {
        this.bannerBgContainer = bannerBgContainer;
        // If data is already shown, the background gets the current item at once, found by modulo
        // from the virtual page.
        if (bannerBgContainer != null && viewPager != null && !bannerInfos.isEmpty()) {
            bannerBgContainer.onBannerSelected(viewPager.getCurrentItem() % bannerInfos.size());
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Builds the pager and the dot row. Called again, it starts over empty.
     */
    public void initializeData(Context context) {
        // Clears the pending task and old children so a second call leaves nothing stale. Because
        // looping is cleared too, startLoop must be called again afterwards.
        stopLoop();
        removeAllViews();
        viewPager = new ViewPager(context) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // A finger on the banner holds it still; lifting it restarts the timer.
                int action = ev.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    handler.removeCallbacks(loopTask);
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    // Only a running loop restarts, and it waits a full loop_ms counted from when
                    // the finger lifts.
                    if (looping) {
                        handler.removeCallbacks(loopTask);
                        handler.postDelayed(loopTask, loop_ms);
                    }
                }
                // The event is still passed on, so swipes and taps keep working while the timer is
                // held.
                return super.dispatchTouchEvent(ev);
            }
        };
        viewPager.setId(View.generateViewId());
        // Keeps two pages alive on each side, so nearby pages are not rebuilt and reloaded on
        // every turn.
        viewPager.setOffscreenPageLimit(2);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams indicatorParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.bottomMargin = dp(8);
        addView(indicatorLayout, indicatorParams);
        // Called after addView because it reads the layout params back from the view.
        applyIndicatorLocation();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (bannerBgContainer != null && !bannerInfos.isEmpty()) {
                    // Passes the item index and the 0 to 1 fraction toward the next page. For
                    // example, virtual page 30001 with 3 items is item 1.
                    bannerBgContainer.onBannerScrolled(position % bannerInfos.size(), positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (!bannerInfos.isEmpty()) {
                    selectIndicator(position % bannerInfos.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // These two setters returned early while viewPager was null, so their settings are applied
        // now.
        applyDuration();
        applyTransformer();
    }

    /**
     * Shows these pages from the first one on.
     */
    public void setLoopData(ArrayList<BannerInfo> data) {
        // Builds the pager on demand if initializeData has not been called.
        if (viewPager == null) {
            initializeData(getContext());
        }
        bannerInfos.clear();
        if (data != null) {
            bannerInfos.addAll(data);
        }
        // One 6 dp dot per item with a 3 dp margin on each side, coloured by selectIndicator.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < bannerInfos.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dp(6), dp(6));
            dotParams.leftMargin = dp(3);
            dotParams.rightMargin = dp(3);
            indicatorLayout.addView(dot, dotParams);
        }
        // A single page needs no dots.
        indicatorLayout.setVisibility(bannerInfos.size() > 1 ? VISIBLE : GONE);
        // A new adapter drops every page built from the old data.
        viewPager.setAdapter(new LoopAdapter());
        // A multiple of the size lands on item 0 in the middle of the range: with 3 items the
        // start is 30000, and 30000 % 3 = 0. A single item uses its one real page.
        int start = bannerInfos.size() > 1 ? LOOP_PAGES * bannerInfos.size() : 0;
        viewPager.setCurrentItem(start, false);
        // The first dot and the background are set directly rather than left to the page listener.
        selectIndicator(0);
        if (bannerBgContainer != null) {
            bannerBgContainer.onBannerSelected(0);
        }
    }

    /**
     * Starts turning the pages (needs two or more).
     */
    public void startLoop() {
        // Clears any pending post first, so repeated calls never run two timers.
        looping = true;
        handler.removeCallbacks(loopTask);
        handler.postDelayed(loopTask, loop_ms);
    }

    /**
     * Stops turning the pages.
     */
    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Nothing runs while the view is off screen. looping stays true, so reattaching resumes
        // the loop.
        handler.removeCallbacks(loopTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes with a full delay when a looping banner comes back, for example a RecyclerView
        // row scrolled back into view.
        if (looping) {
            handler.removeCallbacks(loopTask);
            handler.postDelayed(loopTask, loop_ms);
        }
    }

    private void selectIndicator(int index) {
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            // Each dot gets a new oval: white for the current item and translucent white for the
            // others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == index ? Color.WHITE : Color.parseColor("#80FFFFFF"));
            indicatorLayout.getChildAt(i).setBackground(dot);
        }
    }

    private void applyIndicatorLocation() {
        if (indicatorLayout == null) {
            return;
        }
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        // Center is the only location the enum has. It adds CENTER_HORIZONTAL to the bottom rule
        // set in initializeData.
        if (indicatorLocation == IndicatorLocation.Center) {
            params.addRule(CENTER_HORIZONTAL);
        }
        indicatorLayout.setLayoutParams(params);
    }

    private void applyTransformer() {
        if (viewPager == null) {
            return;
        }
        // Either option installs the same transformer. The true argument asks the pager to draw
        // pages in reverse order.
        if (scaleAnimation || loop_style != LoopStyle.Empty) {
            viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
                @Override
                public void transformPage(View page, float position) {
                    // The page in view is full size; neighbours shrink to 90 % as they move away.
                    float scale = 1f - Math.min(1f, Math.abs(position)) * 0.1f;
                    // For example, a page half way out (position 0.5) gets scale 0.95, and any
                    // page one or more pages away stays at 0.9.
                    page.setScaleX(scale);
                    page.setScaleY(scale);
                }
            });
        } else {
            // Removes any transformer when neither option is set.
            viewPager.setPageTransformer(false, null);
        }
    }

    /**
     * ViewPager has no public setting for the length of a page turn: its scroller is swapped for
     * one with loop_duration.
     */
    private void applyDuration() {
        if (viewPager == null) {
            return;
        }
        try {
            // Reuses the pager's own static interpolator, so the easing curve stays and only the
            // length of the turn changes.
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            Interpolator interpolator = (Interpolator) interpolatorField.get(null);
            scrollerField.set(viewPager, new Scroller(getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // The duration the pager asks for is ignored, and every scroll uses
                    // loop_duration as it is at call time.
                    super.startScroll(startX, startY, dx, dy, loop_duration);
                }

                @Override
                public void startScroll(int startX, int startY, int dx, int dy) {
                    super.startScroll(startX, startY, dx, dy, loop_duration);
                }
            });
        } catch (Exception e) {
            // Without the field the pager keeps its own turn length.
            e.printStackTrace();
        }
    }

    private class LoopAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            int size = bannerInfos.size();
            // Two or more items give 2 × LOOP_PAGES copies, so 3 items make 60000 pages. One item
            // or none is shown as is, with no wrapping.
            return size > 1 ? size * LOOP_PAGES * 2 : size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // bannerInfos is not empty here, because getCount returns 0 when it is and no page is
            // made.
            final int index = position % bannerInfos.size();
            ImageView imageView;
            // Without a loader the page is a blank, center-cropped ImageView.
            if (imageLoader != null) {
                imageView = imageLoader.createImageView(container.getContext());
                imageLoader.onLoadImageView(imageView, bannerInfos.get(index).url);
            } else {
                imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBannerItemClickListener != null) {
                        // Reports the real item index and the whole list, not the virtual
                        // position.
                        onBannerItemClickListener.onBannerClick(index, bannerInfos);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Each page object is the ImageView returned by instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }
    }
}

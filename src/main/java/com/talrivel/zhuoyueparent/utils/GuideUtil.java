/*
 * Shows a chained onboarding overlay. Building the object starts the first highlight on view1, and
 * dismissing each guide starts the next one on the following view if that view is non-null. The
 * activity, the three target views and the callback are fields shared by all the steps. Only
 * dismissing the third guide calls callBack.onComplete and stores the app's version code under
 * "version". A null view2 or view3 therefore ends the chain with neither of those happening. The
 * image overlays are Component implementations whose numeric anchor and fit values are passed
 * unchanged to the guide library.
 */
package com.talrivel.zhuoyueparent.utils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.binioter.guideview.Component;
import com.binioter.guideview.Guide;
import com.binioter.guideview.GuideBuilder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;

public class GuideUtil {

    /**
     * The views are highlighted in this order; the first null one stops the sequence at that step.
     */
    private View view1;
    private View view2;
    private View view3;
    private Activity activity;
    /**
     * Invoked only from the third guide's dismissal, never when the chain stops early.
     */
    private CallBack callBack;

    /**
     * 引导所有定位
     *
     * @param view1
     * @param view2
     * @param view3
     * @param callBack
     */
    public GuideUtil(Activity activity, View view1, View view2, View view3, CallBack callBack) {
        this.activity = activity;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.callBack = callBack;
        // With a null view1 nothing is shown, and the callback and the version preference are
        // never reached.
        if (this.view1 != null) {
            guide1();
        }
    }

    /**
     * Highlights view1 with corners of 4dp converted to pixels and a single image component; its
     * dismissal hands over to guide2.
     */
    private void guide1() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view1)
                .setHighTargetCorner(DensityUtil.dip2px(activity, 4))
                .addComponent(new SimpleComponent1());
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                if (view2 != null) {
                    guide2();
                }
            }
        });
        // All three steps pass this same mask alpha to the builder.
        builder.setAlpha(150);
        Guide guide = builder.createGuide();
        guide.show(activity);
    }

    /**
     * Same pattern as guide1, but two image components are placed around view2, each with its own
     * anchor.
     */
    private void guide2() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view2)
                .setHighTargetCorner(DensityUtil.dip2px(activity, 4))
                .addComponent(new SimpleComponent2())
                .addComponent(new SimpleComponent3());
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                if (view3 != null) {
                    guide3();
                }
            }
        });
        builder.setAlpha(150);
        Guide guide = builder.createGuide();

        guide.show(activity);

    }

    /**
     * The last step rounds the highlight with 100dp instead of 4dp. It is the only step whose
     * dismissal finishes the flow.
     */
    private void guide3() {
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(view3)
                .setHighTargetCorner(DensityUtil.dip2px(activity, 100))
                .addComponent(new SimpleComponent4());
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {
                // The callback runs before the version code is written to preferences.
                callBack.onComplete();
                PreferencesUtils.setIntPreference(activity, "version", XjfApplication.mVersionCode);
            }
        });
        builder.setAlpha(150);
        Guide guide = builder.createGuide();

        guide.show(activity);

    }

    public interface CallBack {
        void onComplete();
    }

    /**
     * An inner (non-static) class, because it needs the outer activity to build its ImageView. It
     * ignores the inflater the library hands it.
     */
    class SimpleComponent1 implements Component {

        @Override
        public View getView(LayoutInflater inflater) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(R.mipmap.new_guide1);
            return imageView;
        }

        @Override
        public int getAnchor() {
            return 5;
        }

        @Override
        public int getFitPosition() {
            return 32;
        }

        @Override
        public int getXOffset() {
            return 0;
        }

        @Override
        public int getYOffset() {
            return 0;
        }
    }

    /**
     * First of the two overlays shown with view2; it shares fit value 16 with SimpleComponent3 and
     * differs only in anchor and image.
     */
    class SimpleComponent2 implements Component {

        @Override
        public View getView(LayoutInflater inflater) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(R.mipmap.new_guide2);
            return imageView;
        }

        @Override
        public int getAnchor() {
            return 2;
        }

        @Override
        public int getFitPosition() {
            return 16;
        }

        @Override
        public int getXOffset() {
            return 0;
        }

        @Override
        public int getYOffset() {
            return 0;
        }
    }

    class SimpleComponent3 implements Component {

        @Override
        public View getView(LayoutInflater inflater) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(R.mipmap.new_guide3);
            return imageView;
        }

        @Override
        public int getAnchor() {
            return 4;
        }

        @Override
        public int getFitPosition() {
            return 16;
        }

        @Override
        public int getXOffset() {
            return 0;
        }

        @Override
        public int getYOffset() {
            return 0;
        }
    }

    /**
     * Overlay for the final step, with zero offsets like the other three components.
     */
    class SimpleComponent4 implements Component {

        @Override
        public View getView(LayoutInflater inflater) {
            ImageView imageView = new ImageView(activity);
            imageView.setImageResource(R.mipmap.new_guide4);
            return imageView;
        }

        @Override
        public int getAnchor() {
            return 2;
        }

        @Override
        public int getFitPosition() {
            return 32;
        }

        @Override
        public int getXOffset() {
            return 0;
        }

        @Override
        public int getYOffset() {
            return 0;
        }
    }
}

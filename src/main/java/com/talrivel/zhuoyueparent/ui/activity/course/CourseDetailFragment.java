/*
 * Displays a course passed in the fragment arguments and shares it with other screens through the
 * default EventBus. initView fills the name and HTML description, copies the auth and buy flags
 * onto the course data, then posts a CourseEvent. The fragment registers with EventBus in onCreate
 * and unregisters in onDestroy, and in between it keeps the latest Chapter it receives. getVideoId
 * asks the server for a playable video id and posts it as a VideoIdEvent. URLImageParser lets HTML
 * images load asynchronously with Glide into placeholder drawables.
 */
package com.talrivel.zhuoyueparent.ui.activity.course;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.talrivel.player.utils.VideoPlayerUtils;
import com.talrivel.zhuoyueparent.Event.CourseEvent;
import com.talrivel.zhuoyueparent.Event.VideoIdEvent;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.BaseFragment;
import com.talrivel.zhuoyueparent.entity.Chapter;
import com.talrivel.zhuoyueparent.entity.Course;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.HtmlFromUtils;
import com.talrivel.zhuoyueparent.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CourseDetailFragment extends BaseFragment {
    @BindView(R.id.tv_coursedetail_coursename)
    public TextView tvCourseName;
    @BindView(R.id.tv_coursedetail_coursedesc)
    public TextView tvCourseDesc;

    String mTitle;
    private String courseId;
    private Chapter chapter;
    private Course course;

    @Override
    protected int getContentView() {
        return R.layout.fragment_detail_course;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration matches the guarded unregister in onDestroy, and without it the
        // Chapter subscriber below would never be called.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initView() {
        // Needs a non-null arguments bundle. When the "Course" parcelable is absent, both
        // TextViews stay empty and no CourseEvent is posted.
        Bundle bundle = getArguments();
        courseId = bundle.getString("course_id");
        course = bundle.getParcelable("Course");
        ViewGroup contentView = VideoPlayerUtils.scanForActivity(activity).findViewById(android.R.id.content);
        FrameLayout.LayoutParams mLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mLayoutParams.gravity = Gravity.BOTTOM;
        if (course != null) {
            tvCourseName.setText(course.getCourseData().getCourseName());
            HtmlFromUtils.setTextFromHtml(activity, tvCourseDesc, course.getCourseData().getCourseDetails());
            // This is posted after setAuth and setBuy. A main-thread subscriber runs
            // synchronously, so it sees the course data with those flags already copied.
            course.getCourseData().setAuth(course.isAuth());
            course.getCourseData().setBuy(course.isBuy());
            EventBus.getDefault().post(new CourseEvent(course.getCourseData()));
        }
    }

    /**
     * A null chapter sends no request. The query combines courseId from the arguments with the
     * chapter's look, free and kpoint values.
     */
    private void getVideoId(final Chapter chapter) {
        if (null != chapter) {
            final Map<String, Object> map = new HashMap<>();
            map.put("courseId", courseId);
            map.put("whetherLook", chapter.getWhetherLook());
            map.put("whetherFree", chapter.getWhetherFree());
            map.put("kpointId", chapter.getKpointId());
            HttpHelper.gethttpHelper().doGet("https://api.example/api/content/v1/app/getPlayVideoId", map, new CallBack() {
                @Override
                public void success(int requestCode, String json) {
                    if (requestCode != 2) {
                        String videoId = DataFactory.getValue("videoId", json);
                        LogUtil.e("videoID----" + videoId);
                        // A blank or missing id posts nothing, so VideoIdEvent subscribers only
                        // ever get a non-blank id, tagged with this chapter's kpoint id.
                        if (StringUtils.isNotBlank(videoId)) {
                            EventBus.getDefault().post(new VideoIdEvent(videoId, 0, chapter.getKpointId()));
                        }
                    }
                }

                @Override
                public void failure(int requestCode, String json) {

                }
            });
        }
    }


    /**
     * Sets only the title and no arguments bundle, so the caller must call setArguments before
     * initView runs.
     */
    public static CourseDetailFragment getInstance(String mTitle) {
        CourseDetailFragment sf = new CourseDetailFragment();
        sf.mTitle = mTitle;
        return sf;
    }

    /**
     * Runs on the main thread and keeps the most recent non-null Chapter. A null event leaves the
     * stored chapter unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(Chapter chapter) {
        if (null != chapter) {
            this.chapter = chapter;
        }
    }

    public class URLImageParser implements Html.ImageGetter {
        TextView mTextView;

        public URLImageParser(TextView t) {
            mTextView = t;
        }

        /**
         * Returns an empty URLDrawable at once because Html needs a drawable synchronously. Glide
         * fills it in later.
         */
        @Override
        public Drawable getDrawable(String source) {
            final URLDrawable urlDrawable = new URLDrawable();
            Glide.with(activity).load(source).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    if (resource != null) {
                        // A BitmapDrawable gives its bitmap directly. Any other Drawable type
                        // is drawn into a new bitmap.
                        Bitmap bitmap = toBitmap(resource);
                        urlDrawable.bitmap = bitmap;
                        // The TextView sizes the image span from the drawable's bounds, which stay
                        // zero until now, so without this the loaded image would take no space.
                        urlDrawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                        mTextView.invalidate();
                        // re-set the text so the loaded image is laid out
                        mTextView.setText(mTextView.getText());
                    }
                }
            });
            return urlDrawable;
        }
    }

    /**
     * Drawables without an intrinsic size report -1, and createBitmap rejects non-positive sizes.
     * Math.max therefore turns an intrinsic size of -1 by 40 into a 1 by 40 bitmap.
     */
    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Stays blank until the Glide callback sets bitmap, then draws it at the top-left of its
     * bounds with this drawable's paint.
     */
    public class URLDrawable extends BitmapDrawable {
        protected Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, 0, 0, getPaint());
            }
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check makes the unregister call a no-op when this instance was never
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

}

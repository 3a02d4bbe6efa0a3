/*
 * Lays out the recommendation home page as one vertical list of up to six sections built from a
 * single RecommendData: a banner, live sessions, micro courses, a horizontal strip of user guides,
 * articles and courses. getItemCount rebuilds the types list from whichever data lists are
 * non-empty, and getItemViewType and onBindViewHolder then read a row's section type from it by
 * position. Those two methods therefore depend on getItemCount having run first. Each section row
 * gets a fresh inner adapter on every bind. Clicks open detail screens, fetch a micro course
 * before routing to it, follow a user, or remove a guide from the shared data.
 */
package com.talrivel.zhuoyueparent.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.entity.Ad;
import com.talrivel.zhuoyueparent.entity.CourseLive;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.entity.OtherArticle;
import com.talrivel.zhuoyueparent.entity.OtherCourse;
import com.talrivel.zhuoyueparent.entity.RecommendData;
import com.talrivel.zhuoyueparent.entity.UserGuide;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.common.ArticleDetailActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.ArtSmaCourseActivity;
import com.talrivel.zhuoyueparent.ui.activity.home.FamousTeacherActivity;
import com.talrivel.zhuoyueparent.ui.activity.user.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.Dateutils;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.GlideImageLoader;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.CustomDialog;
import com.talrivel.zhuoyueparent.view.LaybelLayout;
import com.talrivel.zhuoyueparent.view.RecycleViewDivider;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used as the Context for inflating, Glide and intents, and as the Activity whose
     * runOnUiThread moves HTTP and banner work onto the main thread.
     */
    Activity context;
    /**
     * The one source for every section; the user guide delete handler changes its guide list
     * directly, so the row count depends on this object's current state.
     */
    RecommendData data;

    public RecommendAdapter(Activity context, RecommendData data) {
        this.context = context;
        this.data = data;
    }

    /**
     * View types match the codes in types: 0 is the banner, 3 the user strip, and 1, 2, 4 and 5
     * share one titled list layout whose content is chosen at bind time.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_banner, parent, false));
        } else if (viewType == 1 || viewType == 2 || viewType == 4 || viewType == 5) {
            return new CommonRecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_common, parent, false));
        } else if (viewType == 3) {
            return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_user_view, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // Dispatches on the holder class rather than on the view type; the list sections then look
        // up types again to pick their content.
        if (holder instanceof BannerViewHolder) {
            final BannerViewHolder viewHolder = (BannerViewHolder) holder;
            final List<Ad> ads = data.getAds();
            if (ads != null && ads != null && ads.size() > 0) {
                // Builds one image URL per ad and an equally long list of empty titles, so index i
                // in both lists matches ads.get(i) and a banner click position can index ads.
                final List<String> images = new ArrayList<>();
                final List<String> titles = new ArrayList<>();
                for (int i = 0; i < ads.size(); i++) {
                    titles.add("");
                    images.add(ads.get(i).getImgUrl());
                }
                // Banner setup is posted to the Activity's UI thread rather than run inline.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initBanner(viewHolder.banner, ads, images, titles);
                    }
                });
            }

        } else if (holder instanceof UserViewHolder) {
            // The newly built adapter is stored in the shared userAdapter field so the delete
            // handler can refresh it; each bind replaces the previous one.
            final UserViewHolder viewHolder = (UserViewHolder) holder;
            if (data.getUserGuides() != null) {
                userAdapter = new UserAdapter(R.layout.item_user_guide, data.getUserGuides());
                viewHolder.recyclerView.setAdapter(userAdapter);
                viewHolder.llMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(FamousTeacherActivity.class);
                    }
                });
                userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    }
                });
            }
        } else if (holder instanceof CommonRecommendViewHolder) {
            // Example: types [0, 2, 4] puts micro courses at position 1, so types.get(1) == 2
            // picks the micro course title and adapter.
            CommonRecommendViewHolder viewHolder = (CommonRecommendViewHolder) holder;
            if (types.get(position) == 1) {
                // The live section hides its more link and, by the check below, gets no click
                // listener.
                viewHolder.llMore.setVisibility(View.GONE);
                viewHolder.tvTitle.setText("直播Live");
                LiveAdapter adapter = new LiveAdapter(context, R.layout.item_home_live, data.getLives());
                viewHolder.listView.setAdapter(adapter);
            } else if (types.get(position) == 2) {
                viewHolder.tvTitle.setText("微课");
                SmallCourseAdapter adapter = new SmallCourseAdapter(context, R.layout.item_home_smallcourse, data.getMicroCourses());
                viewHolder.listView.setAdapter(adapter);
            } else if (types.get(position) == 4) {
                viewHolder.tvTitle.setText("推荐阅读");
                ArticleAdapter adapter = new ArticleAdapter(context, R.layout.item_home_article, data.getOtherArticles());
                viewHolder.listView.setAdapter(adapter);
            } else if (types.get(position) == 5) {
                viewHolder.tvTitle.setText("课程精选");
                CourseAdapter adapter = new CourseAdapter(context, R.layout.item_home_course, data.getOtherCourses());
                viewHolder.listView.setAdapter(adapter);
            }
            // The listener reads types at click time using the captured position; a more tap on
            // the micro course row opens ArtSmaCourseActivity with index 1, on articles with 0,
            // and on courses with 2.
            if (types.get(position) != 1) {
                viewHolder.llMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ArtSmaCourseActivity.class);
                        if (types.get(position) == 2) {
                            intent.putExtra("index", 1);
                        } else if (types.get(position) == 4) {
                            intent.putExtra("index", 0);
                        } else if (types.get(position) == 5) {
                            intent.putExtra("index", 2);
                        }
                        context.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // Rebuilds types from scratch on each call, in a fixed section order, and counts only
        // non-null, non-empty lists. Example: ads 2, lives empty, micro courses 3, guides empty,
        // articles 1, courses empty gives types [0, 2, 4] and a count of 3. At most six rows
        // exist.
        int count = 0;
        types = new ArrayList<>();
        List<Ad> ads = data.getAds();
        if (ads != null && ads.size() > 0) {
            types.add(0);
            count++;
        }
        List<CourseLive> lives = data.getLives();
        if (lives != null && lives.size() > 0) {
            types.add(1);
            count++;
        }
        List<MicroCourse> microCourses = data.getMicroCourses();
        if (microCourses != null && microCourses.size() > 0) {
            types.add(2);
            count++;
        }
        List<UserGuide> userGuides = data.getUserGuides();
        if (userGuides != null && userGuides.size() > 0) {
            types.add(3);
            count++;
        }
        List<OtherArticle> otherArticles = data.getOtherArticles();
        if (otherArticles != null && otherArticles.size() > 0) {
            types.add(4);
            count++;
        }
        List<OtherCourse> otherCourses = data.getOtherCourses();
        if (otherCourses != null && otherCourses.size() > 0) {
            types.add(5);
            count++;
        }
        return count;
    }

    /**
     * Maps positions 0 to 5 straight to the entry at that index in types, which is the same as
     * types.get(position); since getItemCount yields at most six rows, the super fallback covers
     * only positions past that range.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return types.get(0);
        } else if (position == 1) {
            return types.get(1);
        } else if (position == 2) {
            return types.get(2);
        } else if (position == 3) {
            return types.get(3);
        } else if (position == 4) {
            return types.get(4);
        } else if (position == 5) {
            return types.get(5);
        }
        return super.getItemViewType(position);
    }

    /**
     * Holds the banner view from layout_banner for initBanner to configure.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        private final Banner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Shared holder for the four list sections: the inner ListView, the more link and the section
     * title.
     */
    class CommonRecommendViewHolder extends RecyclerView.ViewHolder {
        private final ListView listView;
        private final LinearLayout llMore;
        private final TextView tvTitle;

        public CommonRecommendViewHolder(View itemView) {
            super(itemView);
            listView = itemView.findViewById(R.id.listview);
            llMore = itemView.findViewById(R.id.ll_recommend_more);
            tvTitle = itemView.findViewById(R.id.tv_recommend_moduletitle);
        }
    }


    //初始化轮播图
    private void initBanner(Banner banner, final List<Ad> ads, List<String> images, List<String> titles) {
        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.DepthPage);
        banner.isAutoPlay(true);
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        banner.start();
        // The click position indexes the ads list, which matches the images order; only ads with
        // objectType 1 do anything, routing by their object URL to the course page.
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                if (ads == null || ads.size() == 0) return;
                Ad ad = ads.get(position);
                if (ad.getObjectType() == 1) {
                    RouterCenter.toCourseComplete(ad.getObjectUrl());
                }
            }
        });
    }


    /**
     * 直播适配器
     */
    public class LiveAdapter extends CommonAdapter<CourseLive> {


        /**
         * Accepts a raw List, so the element type is not checked at compile time.
         */
        public LiveAdapter(Context context, int layoutId, List datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CourseLive courseLive, int position) {


        }
    }

    /**
     * 文章适配器
     */
    public class ArticleAdapter extends CommonAdapter<OtherArticle> {


        public ArticleAdapter(Context context, int layoutId, List<OtherArticle> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final OtherArticle otherArticle, int position) {
            // Shows the author's formatted nickname, the title, a round avatar and the article
            // image from getImages.
            holder.setText(R.id.tv_item_other_nickname, AppUtils.getNickName(otherArticle.getUserName()));
            holder.setText(R.id.tv_item_other_title, otherArticle.getTitle());
            Glide.with(context).load(otherArticle.getHeadImg()).apply(GlideUtil.getAvarOptions()).into((CircleImageView) holder.getView(R.id.civ_item_other_avar));
            Glide.with(context).load(otherArticle.getImages()).apply(GlideUtil.getCourseOptions()).into((ImageView) holder.getView(R.id.iv_item_other_icon));
            // Tapping the row opens ArticleDetailActivity with the article id under the article_id
            // extra.
            holder.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, ArticleDetailActivity.class);
                    intent.putExtra("article_id", otherArticle.getId());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Loading dialog shared by getSmallcourseData calls; the latest shown dialog is the one its
     * callbacks cancel.
     */
    private CustomDialog customDialog;

    /**
     * 微课适配器
     */
    public class SmallCourseAdapter extends CommonAdapter<MicroCourse> {


        public SmallCourseAdapter(Context context, int layoutId, List<MicroCourse> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final MicroCourse otherSmallCourse, int position) {
            // The nickname ends with a separator so it reads inline with the relative creation
            // time beside it; the duration is formatted separately.
            holder.setText(R.id.tv_item_other_nickname, AppUtils.getNickName(otherSmallCourse.getUserName()) + " · ");
            holder.setText(R.id.tv_item_other_time, Dateutils.getRencentTime(otherSmallCourse.getCreateTime()));
            holder.setText(R.id.tv_item_other_tiemlength, Dateutils.formatTime(otherSmallCourse.getDuration()));
            holder.setText(R.id.tv_item_other_title, otherSmallCourse.getTitle());
            Glide.with(context).load(otherSmallCourse.getHeadImg()).apply(GlideUtil.getAvarOptions()).into((CircleImageView) holder.getView(R.id.civ_item_other_avar));
            // The cover image is stored as a relative path and is prefixed with a fixed base
            // address before loading.
            Glide.with(context).load("http://oss.parentapp.example/" + otherSmallCourse.getCoverImage()).apply(GlideUtil.getCourseOptions()).into((ImageView) holder.getView(R.id.iv_item_other_bg));
            holder.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-out users are sent to LoginActivity; logged-in users trigger a detail
                    // fetch first, and routing happens only once that fetch succeeds.
                    if (!AppUtils.isLogin(mContext)) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        getSmallcourseData(otherSmallCourse.getId());
                    }
                }
            });
        }
    }


    /**
     * Shows a loading dialog, requests the micro course detail at the detail endpoint with the id
     * appended as a path segment and a type parameter of 4, then routes using the id from the
     * parsed response.
     */
    private void getSmallcourseData(final String id) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customDialog = CustomDialog.show(context, true);
            }
        });
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("type", 4);
        String url = Connects.smallcourse_detail + "/" + id;
        HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {

            @Override
            public void success(int type, String result) {
                // The JSON is parsed in the callback; the dialog is cancelled on the UI thread
                // whether or not parsing produced an object, and routing is skipped when it did
                // not.
                final MicroCourse microCourse = (MicroCourse) DataFactory.getInstanceByJson(MicroCourse.class, result);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        if (microCourse != null) {
                            RouterCenter.toSmallComplete(microCourse.getId());
                        }
                    }
                });

            }

            @Override
            public void failure(int type, String msg) {
                // On failure the dialog is only cancelled, so the user stays on this page with no
                // message.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                    }
                });
            }
        });
    }

    /**
     * 课程适配器
     */
    public class CourseAdapter extends CommonAdapter<OtherCourse> {


        public CourseAdapter(Context context, int layoutId, List<OtherCourse> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final OtherCourse otherCourse, int position) {
            // Course rows show the teacher's nickname, then the teacher title prefixed with a
            // separator, the course name, the lesson count and the learner count.
            holder.setText(R.id.tv_item_other_nickname, AppUtils.getNickName(otherCourse.getNickName()));
            holder.setText(R.id.tv_item_other_usertitle, " · " + otherCourse.getTitle());
            holder.setText(R.id.tv_item_other_title, otherCourse.getObjectName());
            holder.setText(R.id.tv_item_other_coursecount, otherCourse.getSumNum() + "课");
            holder.setText(R.id.tv_item_other_studycount, " · " + otherCourse.getObjectNum() + "人已学习");
            // Only when both discount and market price are zero is the free label shown; otherwise
            // the currency sign is followed by the discount price, even if that price is zero
            // while the market price is not.
            if (otherCourse.getDiscountPrice() == 0 && otherCourse.getMarketPrice() == 0) {
                holder.setText(R.id.tv_item_other_price, "免费");
            } else {
                holder.setText(R.id.tv_item_other_price, "¥" + otherCourse.getDiscountPrice());
            }

            // Both branches set visibility because list rows are reused; without the explicit
            // hide, a member badge from an earlier VIP course could show on a reused row.
            if (otherCourse.getWhetherVip() == 1) {
                holder.setVisible(R.id.tv_item_other_member, true);
            } else {
                holder.setVisible(R.id.tv_item_other_member, false);
            }

            // The vertical cover image is a relative path and is loaded with the same fixed base
            // address prefix as micro course covers.
            Glide.with(context).load("http://oss.parentapp.example/" + otherCourse.getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into((ImageView) holder.getView(R.id.iv_item_other_icon));
            String tag = otherCourse.getTags();
            LaybelLayout laybelLayout = (LaybelLayout) holder.getView(R.id.laybelLayout);
            // Full-width commas are first turned into ASCII commas so that mixed separators split
            // alike, and at most three tags are kept. Example: a，b,c,d becomes a,b,c,d, splits
            // into four, and shows a, b and c.
            if (StringUtils.isNotBlank(tag)) {
                tag = tag.replace("，", ",");
                String[] split = tag.split(",");
                List<String> asList = Arrays.asList(split);
                if (asList != null && asList.size() > 3) {
                    asList = asList.subList(0, 3);
                }
                laybelLayout.setAdapter(new LaybelLayout.Adapter(asList));
            } else {
                // Clearing the adapter removes any tags left from a reused row when this course
                // has none.
                laybelLayout.setAdapter(null);
            }
            holder.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping routes to the course page by the course's object id.
                    RouterCenter.toCourseComplete(otherCourse.getObjectId());
                }
            });
        }
    }

    /**
     * The horizontal layout manager and the 10 dp white divider are set here, once per holder;
     * adding the decoration in onBindViewHolder instead would stack another divider on every
     * rebind.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView recyclerView;
        private final LinearLayout llMore;

        public UserViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView_homepersons);
            llMore = itemView.findViewById(R.id.ll_home_focusmore);
            LinearLayoutManager hLayoutManager = new LinearLayoutManager(context);
            hLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(hLayoutManager);
            recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, DensityUtil.dip2px(context, 10), context.getResources().getColor(R.color.white)));
        }
    }

    /**
     * Refers to the adapter of the most recently bound user strip; the delete handler refreshes it
     * through this field.
     */
    private UserAdapter userAdapter;
    /**
     * Section codes in display order, rebuilt by getItemCount and read by position in
     * getItemViewType and onBindViewHolder.
     */
    private List<Integer> types;

    public class UserAdapter extends BaseQuickAdapter<UserGuide, BaseViewHolder> {

        /**
         * Takes a raw List like LiveAdapter; the delete handler removes from this same list
         * through data.getUserGuides().
         */
        public UserAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(final BaseViewHolder helper, final UserGuide item) {
            // Every guide starts with the follow label; only a successful follow in focus changes
            // it.
            helper.setText(R.id.tv_item_userguide_name, AppUtils.getNickName(item.getNickname()));
            helper.setText(R.id.tv_item_userguide_focus, "关注");
            Glide.with(context).load(item.getAvatar()).apply(GlideUtil.getAvarOptions()).into((ImageView) helper.getView(R.id.civ_item_userguide_avar));
            helper.getView(R.id.iv_item_userguide_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the guide from the list held by RecommendData itself, then refreshes
                    // the inner horizontal list and the outer rows.
                    data.getUserGuides().remove(item);
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            userAdapter.notifyDataSetChanged();
                            RecommendAdapter.this.notifyDataSetChanged();
                        }
                    });
                }
            });
            // The text view is passed along so the follow result can relabel this row's button
            // directly.
            helper.getView(R.id.tv_item_userguide_focus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    focus(item,(TextView)helper.getView(R.id.tv_item_userguide_focus));
                }
            });
        }
    }

    /**
     * Logged-out users are sent to login. Otherwise a GET with followUserId is sent to the follow
     * endpoint, and on success the button text is set on the UI thread. A failure leaves the label
     * unchanged.
     */
    private void focus(final UserGuide userGuide,final TextView textView) {
        if (!AppUtils.isLogin(context)) {
            context.startActivity(new Intent(context, LoginActivity.class));
        } else {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("followUserId", userGuide.getId());

            String url = "https://prodapi.parentapp.example/api/user/v1/follow/add";
            HttpHelper.gethttpHelper().doGet(url, map, new CallBack() {
                @Override
                public void success(int type, String result) {
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textView.setText("已关注");
                        }
                    });
                }

                @Override
                public void failure(int type, String msg) {

                }
            });
        }
    }

    /**
     * Starts the given Activity class from the adapter's context with no extras; used by the user
     * strip's more link.
     */
    public void startActivity(Class<?> class1) {
        Intent i = new Intent(context, class1);
        context.startActivity(i);
    }
}

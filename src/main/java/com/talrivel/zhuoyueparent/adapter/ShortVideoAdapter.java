/*
 * Builds a scrolling recommendation feed from one RecommendData object, with one row for each
 * non-empty section: banner ads, lives, micro courses, user guides, articles and courses.
 * getItemCount rebuilds the shared types list, and getItemViewType and onBindViewHolder then read
 * it by position, so the count must be taken before either of them runs. Rows of types 1, 2, 4 and
 * 5 share a titled ListView layout, and each gets one of the inner CommonAdapter subclasses. Type
 * 3 gets a horizontal RecyclerView driven by UserAdapter, and type 0 gets a Banner. Clicks open
 * activities or go through RouterCenter, and the micro course and follow actions check login
 * first, then make HTTP GET calls whose callbacks update views through runOnUiThread.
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
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Row view types are the section codes themselves: 0 banner, 1 lives, 2 micro courses, 3 user
 * guides, 4 articles, 5 courses.
 */
public class ShortVideoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Held as an Activity rather than a plain Context so that callbacks can use runOnUiThread and
     * start other screens.
     */
    Activity context;
    /**
     * Single source for every row; the user-guide delete button removes entries from its list
     * directly.
     */
    RecommendData data;
    /**
     * Section codes of the rows currently shown, in display order; index i is the type of adapter
     * position i.
     */
    private List<Integer> types;
    /**
     * Refers to the user-guide adapter created by the most recent bind of the type 3 row, and is
     * used by its delete handler.
     */
    private UserAdapter userAdapter;
    /**
     * Set when getSmallcourseData shows its progress dialog and cancelled in that request's
     * callbacks.
     */
    private CustomDialog customDialog;
    public ShortVideoAdapter(Activity context, RecommendData data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Layouts map to codes: code 0 gets the banner layout, codes 1, 2, 4 and 5 share the common
     * list layout, and code 3 gets the user strip; any other code yields null.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new BannerViewHolder(LayoutInflater.from(context).inflate(R.layout.layout_banner, parent, false));
        } else if (viewType == 1 || viewType == 2||viewType == 4||viewType == 5) {
            return new CommonRecommendViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_common, parent, false));
        } else if (viewType == 3) {
            return new UserViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_user_view, parent, false));
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The holder's class decides the branch; for list rows, the exact section is then read
        // again from types.
        if (viewHolder instanceof BannerViewHolder) {
            BannerViewHolder holder = (BannerViewHolder) viewHolder;
            // The getAds list backs both the banner image URLs and the click routing, so a banner
            // position indexes the same Ad.
            final List<Ad> ads = data.getAds();
            // getItemCount only adds a banner row when ads are non-empty, so this check normally
            // passes; if it fails, the banner is left unconfigured.
            if (ads != null && ads != null && ads.size() > 0) {
                // One empty title is added per image, so both lists stay the same length as ads.
                List<String> images = new ArrayList<>(); //轮播图资源集合
                List<String> titles = new ArrayList<>(); //轮播图标题集合
                for (int i = 0; i < ads.size(); i++) {
                    titles.add("");
                    images.add(ads.get(i).getImgUrl());
                }
                // runOnUiThread runs the setup at once when already on the UI thread and posts it
                // otherwise; the lambda captures the holder and lists built above.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initBanner(holder.banner, ads, images, titles);
                    }
                });

            }
        } else if (viewHolder instanceof UserViewHolder) {
            UserViewHolder holder = (UserViewHolder) viewHolder;
            // A new UserAdapter is built on every bind, replacing the field value, so the delete
            // handlers always notify the latest one.
            if (data.getUserGuides() != null) {
                userAdapter = new UserAdapter(R.layout.item_user_guide, data.getUserGuides());
                holder.recyclerView.setAdapter(userAdapter);
                holder.llMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(FamousTeacherActivity.class);
                    }
                });
                userAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                    }
                });

            }
        } else if (viewHolder instanceof CommonRecommendViewHolder) {
            CommonRecommendViewHolder holder = (CommonRecommendViewHolder) viewHolder;
            // Depends on types having been rebuilt by getItemCount for the current data, since
            // position is used directly as an index.
            if (types.get(position) == 1) {
                // The lives row hides its more link, and no listener is attached to it below.
                holder.llMore.setVisibility(View.GONE);
                holder.tvTitle.setText("直播Live");
                // LiveAdapter's convert binds nothing, so live rows show the item layout without
                // data.
                LiveAdapter adapter = new LiveAdapter(context, R.layout.item_home_live, data.getLives());
                holder.listView.setAdapter(adapter);
            } else if (types.get(position) == 2) {
                holder.tvTitle.setText("微课");
                SmallCourseAdapter adapter = new SmallCourseAdapter(context, R.layout.item_home_smallcourse, data.getMicroCourses());
                holder.listView.setAdapter(adapter);
            } else if (types.get(position) == 4) {
                holder.tvTitle.setText("推荐阅读");
                ArticleAdapter adapter = new ArticleAdapter(context, R.layout.item_home_article,data.getOtherArticles());
                holder.listView.setAdapter(adapter);
            } else if (types.get(position) == 5) {
                holder.tvTitle.setText("课程精选");
                ShortVideoAdapter.CourseAdapter adapter = new CourseAdapter(context, R.layout.item_home_course,data.getOtherCourses());
                holder.listView.setAdapter(adapter);
            }
            // Only micro courses, articles and courses open the combined list screen.
            if (types.get(position) != 1){
                holder.llMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ArtSmaCourseActivity.class);
                        // The code is read at click time from types as last rebuilt, using the
                        // position captured at bind; codes map to tab index 2→1, 4→0, 5→2.
                        if (types.get(position) == 2) {
                            intent.putExtra("index", 1);
                        }else if (types.get(position) == 4) {
                            intent.putExtra("index", 0);
                        }else if (types.get(position) == 5) {
                            intent.putExtra("index", 2);
                        }
                        context.startActivity(intent);
                    }
                });
            }

        }
    }

    /**
     * Also rebuilds types, which is why this must run before position-based lookups. Example: with
     * ads, micro courses and other courses present and the rest null or empty, types becomes [0,
     * 2, 5] and the count is 3, so position 1 is shown as a micro course row.
     */
    @Override
    public int getItemCount() {
        // Always ends equal to types.size(), since each branch adds one entry and one count
        // together.
        int type = 0;
        types = new ArrayList<>();
        if (data.getAds() != null && data.getAds().size() > 0) {
            types.add(0);
            type++;
        }
        if (data.getLives() != null && data.getLives().size() > 0) {
            types.add(1);
            type++;
        }
        if (data.getMicroCourses() != null && data.getMicroCourses().size() > 0) {
            types.add(2);
            type++;
        }
        if (data.getUserGuides() != null && data.getUserGuides().size() > 0) {
            types.add(3);
            type++;
        }
        if (data.getOtherArticles() != null && data.getOtherArticles().size() > 0) {
            types.add(4);
            type++;
        }
        if (data.getOtherCourses() != null && data.getOtherCourses().size() > 0) {
            types.add(5);
            type++;
        }
        return type;
    }

    @Override
    public int getItemViewType(int position) {
        // Because at most six sections exist, positions 0 to 5 cover every count getItemCount can
        // return; RecyclerView's default view type is 0 otherwise.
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
     * Holds only the Banner view that initBanner configures.
     */
    class BannerViewHolder extends RecyclerView.ViewHolder {

        private final Banner banner;

        public BannerViewHolder(View itemView) {
            super(itemView);
            banner = (Banner) itemView.findViewById(R.id.banner);
        }
    }

    /**
     * Shared by all four list sections; the title text, adapter and more-link behaviour are chosen
     * in onBindViewHolder.
     */
    class CommonRecommendViewHolder extends RecyclerView.ViewHolder {

        private final ListView listView;
        private final LinearLayout llMore;
        private final TextView tvTitle;

        public CommonRecommendViewHolder(View itemView) {
            super(itemView);
            listView = (ListView) itemView.findViewById(R.id.listview);
            llMore = (LinearLayout) itemView.findViewById(R.id.ll_recommend_more);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_recommend_moduletitle);
        }
    }
    public class LiveAdapter extends CommonAdapter<CourseLive> {

        public LiveAdapter(Context context, int layoutId, List<CourseLive> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, CourseLive label, int position) {

        }
    }
    public class SmallCourseAdapter extends CommonAdapter<MicroCourse> {

        public SmallCourseAdapter(Context context, int layoutId, List<MicroCourse> datas) {
            super(context, layoutId, datas);
        }

        /**
         * Binds one micro course item: author, relative creation time, formatted duration, title,
         * avatar and cover.
         */
        @Override
        protected void convert(ViewHolder holder, final MicroCourse otherSmallCourse, int position) {
            // A separator is appended after the nickname so the time view reads as a continuation.
            holder.setText(R.id.tv_item_other_nickname, AppUtils.getNickName(otherSmallCourse.getUserName())+" · ");
            holder.setText(R.id.tv_item_other_time, Dateutils.getRencentTime(otherSmallCourse.getCreateTime()));
            holder.setText(R.id.tv_item_other_tiemlength, Dateutils.formatTime(otherSmallCourse.getDuration()));
            holder.setText(R.id.tv_item_other_title, otherSmallCourse.getTitle());
            Glide.with(context).load(otherSmallCourse.getHeadImg()).apply(GlideUtil.getAvarOptions()).into((CircleImageView) holder.getView(R.id.civ_item_other_avar));
            // The cover path is joined to a fixed media host prefix, while the avatar URL is used
            // as given.
            Glide.with(context).load("http://oss.media.example/"+otherSmallCourse.getCoverImage()).apply(GlideUtil.getCourseOptions()).into((ImageView) holder.getView(R.id.iv_item_other_bg));
            holder.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged-out users are sent to login; logged-in users fetch details before
                    // routing.
                    if(!AppUtils.isLogin(mContext)){
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                    }else{
                        getSmallcourseData(otherSmallCourse.getId());
                    }
                }
            });
        }
    }
    /**
     * Article rows open ArticleDetailActivity with the article id under the article_id extra.
     */
    public class ArticleAdapter extends CommonAdapter<OtherArticle> {

        public ArticleAdapter(Context context, int layoutId, List<OtherArticle> datas) {
            super(context, layoutId, datas);
        }

        @Override
        protected void convert(ViewHolder holder, final OtherArticle otherArticle, int position) {
            holder.setText(R.id.tv_item_other_nickname, AppUtils.getNickName(otherArticle.getUserName()));
            holder.setText(R.id.tv_item_other_title, otherArticle.getTitle());
            Glide.with(context).load(otherArticle.getHeadImg()).apply(GlideUtil.getAvarOptions()).into((CircleImageView) holder.getView(R.id.civ_item_other_avar));
            // The getImages value is handed to Glide unchanged as the thumbnail source.
            Glide.with(context).load(otherArticle.getImages()).apply(GlideUtil.getCourseOptions()).into((ImageView) holder.getView(R.id.iv_item_other_icon));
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
    public class CourseAdapter extends CommonAdapter<OtherCourse> {

        public CourseAdapter(Context context, int layoutId, List<OtherCourse> datas) {
            super(context, layoutId, datas);
        }

        /**
         * Binds one course card: author and title, course name, lesson and learner counts, price,
         * VIP badge, cover and up to three tags.
         */
        @Override
        protected void convert(ViewHolder holder, final OtherCourse otherCourse, int position) {
            holder.setText(R.id.tv_item_other_nickname, AppUtils.getNickName(otherCourse.getNickName()));
            holder.setText(R.id.tv_item_other_usertitle, " · "+otherCourse.getTitle());
            holder.setText(R.id.tv_item_other_title,otherCourse.getObjectName());
            holder.setText(R.id.tv_item_other_coursecount,otherCourse.getSumNum()+"课");
            holder.setText(R.id.tv_item_other_studycount," · "+otherCourse.getObjectNum()+"人已学习");
            // The free label is used only when both prices are exactly 0.0; otherwise the discount
            // price is shown, so 19.9 gives "¥19.9", and a zero discount with a non-zero market
            // price gives "¥0.0".
            if(otherCourse.getDiscountPrice() ==0.0&& otherCourse.getMarketPrice() ==0.0){
                holder.setText(R.id.tv_item_other_price,"免费");
            }else {
                holder.setText(R.id.tv_item_other_price,"¥"+otherCourse.getDiscountPrice()+"");
            }
            // The member badge is shown only for a whetherVip value of 1; every other value hides
            // it.
            if(otherCourse.getWhetherVip() == 1){
                holder.setVisible(R.id.tv_item_other_member,true);
            }else{
                holder.setVisible(R.id.tv_item_other_member,false);
            }
            Glide.with(context).load("http://oss.media.example/"+otherCourse.getCoverImageVertical()).apply(GlideUtil.getCourseOptions()).into((ImageView) holder.getView(R.id.iv_item_other_icon));
            String tag =  otherCourse.getTags();
            LaybelLayout laybelLayout = holder.getView(R.id.laybelLayout);
            if(StringUtils.isNotBlank(tag)){
                // Full-width commas are turned into ASCII commas before splitting, so "a，b,c,d"
                // gives [a, b, c, d]. A blank tag string hides the label layout.
                String[] arrays = tag.replace("，", ",").split(",");
                // Arrays.asList returns a fixed-size view of the split array, and subList below
                // narrows it without copying.
                List<String> data = Arrays.asList(arrays);
                // At most three tags are shown: "a,b,c,d" becomes [a, b, c].
                if(data !=null && data.size() > 3){
                    data= data.subList(0,3);
                }
                LaybelLayout.Adapter adapter = new LaybelLayout.Adapter(data);
                laybelLayout.setAdapter(adapter);
                laybelLayout.setVisibility(View.VISIBLE);
            } else {
                laybelLayout.setVisibility(View.GONE);
            }
            // The route uses objectId, not any other id on the course.
            holder.setOnClickListener(R.id.ll_item_home, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RouterCenter.toCourseComplete(otherCourse.getObjectId());
                }
            });
        }
    }
    /**
     * Fetches a micro course by id and routes to its page: it shows a progress dialog, sends a GET
     * with type=4 to the detail path with the id appended, and cancels the dialog on either
     * outcome.
     */
    private void getSmallcourseData(String id){
        // The dialog is created in a posted UI task, and the callbacks then cancel it through the
        // same customDialog field.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customDialog = CustomDialog.show(context, true);
            }
        });
        Map<String, Object> map = new HashMap<>();
        map.put("type", 4);
        String url = Connects.smallcourse_detail + "/" + id;
        HttpHelper.gethttpHelper().doGet(url,map, new CallBack() {
            @Override
            public void success(int type, String result) {
                // The JSON result is parsed into a MicroCourse, and routing uses the id from that
                // parsed response.
                final MicroCourse microCourse = DataFactory.getInstanceByJson(MicroCourse.class, result);
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        // If parsing yields null, the dialog closes and nothing opens.
                        if(microCourse != null){
                            RouterCenter.toSmallComplete(microCourse.getId());
                        }
                    }
                });
            }
            // Failure only dismisses the dialog, so the user stays on the feed.
            @Override
            public void failure(int type, String str) {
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
     * Sets up a horizontal list of user guides with a white 10 dp divider between items;
     * DensityUtil converts the dp value to pixels for the current screen.
     */
    class UserViewHolder extends RecyclerView.ViewHolder {

        private final RecyclerView recyclerView;
        private final LinearLayout llMore;

        public UserViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView_homepersons);
            llMore = (LinearLayout) itemView.findViewById(R.id.ll_home_focusmore);
            LinearLayoutManager hLayoutManager = new LinearLayoutManager(context);
            hLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            //设置布局管理器
            recyclerView.setLayoutManager(hLayoutManager);
            recyclerView.addItemDecoration(new RecycleViewDivider(
                    context, LinearLayoutManager.HORIZONTAL,
                    DensityUtil.dip2px(context, 10), context.getResources().getColor(R.color.white)));
        }
    }
    //关注
    private void focus(final UserGuide userGuide, final TextView textView) {
        // Without login this only opens the login screen and sends no request.
        if(!AppUtils.isLogin(context)){
            context.startActivity(new Intent(context, LoginActivity.class));
        }else{
            // The guide's id is sent as followUserId on a GET request.
            Map<String,Object> param=new HashMap<String,Object>();
            param.put("followUserId",userGuide.getId());
            String url= "https://api.service.example/api/user/v1/follow/add";
            HttpHelper httpHelper= HttpHelper.gethttpHelper();
            httpHelper.doGet(url,param,new CallBack(){

                @Override
                public void success(int type, String result) {
                    // On success the given button text is changed to the followed label; the item
                    // data itself is not changed, so rebinding shows the follow label again.
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            textView.setText("已关注");
                        }
                    });
                }

                // A failed follow leaves the button text unchanged.
                @Override
                public void failure(int type, String str) {

                }
            });
        }

    }

    /**
     * Opens the given activity class from this adapter's Activity, with no extras.
     */
    public void startActivity(Class<?> obj){
        Intent intent=new Intent(context, obj);
        context.startActivity(intent);
    }
    public class UserAdapter extends BaseQuickAdapter<UserGuide, BaseViewHolder> {

        public UserAdapter(int layoutResId, List<UserGuide> data) {
            super(layoutResId, data);
        }

        /**
         * Binds one user guide with name, avatar and follow label, plus delete and follow handlers
         * tied to this item.
         */
        @Override
        protected void convert(BaseViewHolder helper, final UserGuide item) {
            helper.setText(R.id.tv_item_userguide_name, AppUtils.getNickName(item.getNickname()));
            helper.setText(R.id.tv_item_userguide_focus, "关注");
            Glide.with(context).load(item.getAvatar()).apply(GlideUtil.getAvarOptions()).into(((ImageView) helper.getView(R.id.civ_item_userguide_avar)));

            helper.getView(R.id.iv_item_userguide_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Removes the guide from the shared RecommendData list; when it empties, the
                    // outer refresh makes getItemCount drop code 3, so the whole user row
                    // disappears.
                    data.getUserGuides().remove(item);
                    context.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The inner strip and the outer feed are both refreshed, so the row
                            // count and the strip contents follow the removal.
                            userAdapter.notifyDataSetChanged();
                            ShortVideoAdapter.this.notifyDataSetChanged();
                        }
                    });

                }
            });
            helper.getView(R.id.tv_item_userguide_focus).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The view for this holder is passed in so the success callback updates the
                    // button that was tapped.
                    focus(item, (TextView) helper.getView(R.id.tv_item_userguide_focus));
                }
            });

        }
    }
    /**
     * Configures and starts the banner; images and ads share indexes, so a clicked page position
     * selects the matching Ad.
     */
    private void initBanner(Banner banner, final List<Ad> ads, List<String> images, List<String> titles) {
        //set banner style
        banner.setBannerStyle(1);
        //set image loader
        banner.setImageLoader(new GlideImageLoader());
        //set url
        banner.setImages(images);
        //set auto play
        banner.isAutoPlay(true);
        //set auto play delay
        banner.setDelayTime(3000);
        // set indicator gravity
        banner.setIndicatorGravity(6);
        //start play
        banner.start();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Guards against a missing or empty ad list before indexing it by position.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                Ad ad = ads.get(position);
                // Only object type 1 routes, sending objectUrl to the course page; any other type
                // does nothing on click.
                if (ad.getObjectType() == 1) {//课程
                    RouterCenter.toCourseComplete(ad.getObjectUrl());
                }
            }
        });

    }
}

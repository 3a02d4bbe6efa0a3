/*
 * Shows the user's notes in a pull-to-refresh list, ten per page, and lets each note be deleted
 * after a confirmation. getData serves the first load, pull-to-refresh (page reset to 1) and
 * load-more (current num). On success it replaces or appends to beanList, advances num and redraws
 * through the shared adapter. Each row shows either a lone image, or a title with text and an
 * optional thumbnail, plus an avatar and a delete button. Delete asks the server first and then
 * removes the matching row by comment id.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.adapter.common.CommonAdapter;
import com.talrivel.zhuoyueparent.adapter.common.ViewHolder;
import com.talrivel.zhuoyueparent.base.BaseBGARefreshActivity;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.entity.MyComment;
import com.talrivel.zhuoyueparent.entity.VideoId;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.dialog.CustomDialog;
import com.talrivel.zhuoyueparent.utils.AlertDialogUtil;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DataFactory;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.view.CircleImageView;
import com.talrivel.zhuoyueparent.view.TitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * Description:我的笔记页面
 */

public class MyCommentActivity extends BaseBGARefreshActivity implements BGARefreshLayout.BGARefreshLayoutDelegate {

    @BindView(R.id.titlebar)
    public TitleBar titleBar;
    @BindView(R.id.listview)
    public ListView listView;
    @BindView(R.id.refreshLayout)
    public BGARefreshLayout refreshLayout;
    @BindView(R.id.rl_empty)
    RelativeLayout rlEmpty;

    /**
     * Backing list shared with the adapter. Loads and deletes change it in place and then tell the
     * adapter to redraw.
     */
    List<MyComment> beanList = new ArrayList<>();
    private MyAdapter adapter;
    /**
     * Next page to request. It starts at 1 and grows by one only after a page that returns rows.
     */
    private int num;
    /**
     * Progress dialog for the micro-course detail request; both of that request's callbacks cancel
     * it.
     */
    private CustomDialog customDialog;

    @Override
    public int getContentView() {
        return R.layout.activity_my_comment;
    }

    @Override
    public void initView() {
        setRefresh(refreshLayout,true);
        titleBar.setTitle("我的笔记");
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {
        num = 1;
        adapter = new MyAdapter(this, R.layout.item_my_comment, beanList);
        listView.setAdapter(adapter);
        // The first load counts as a refresh (isLoadMore false), so it replaces rows instead of
        // appending.
        getData(num, false);
    }

    @Override
    protected void setDelegate(BGARefreshLayout refreshLayout) {
        refreshLayout.setDelegate(this);
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        // Pull-to-refresh restarts at page 1, and the success path then replaces the whole list.
        num = 1;
        getData(num, false);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Uses num as it stands. It was already advanced after the last non-empty page, so this
        // asks for the following page.
        getData(num, true);
        return true;
    }

    private void getData(final int page, final boolean isLoadMore) {
        Map<String, Object> map = new HashMap<>();
        // Each request asks for the given page with a fixed limit of 10.
        map.put("page", page);
        map.put("limit", 10);
        HttpHelper.getHttpHelper().doGet(Connects.my_comment_list, map, new CallBack() {
            @Override
            public void success(final int type, String json) {
                // Parsed before switching to the UI thread. The result may be null or empty, and
                // both are handled the same way below.
                final ArrayList list = (ArrayList) DataFactory.jsonToArrayList(json, MyComment.class);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //没有数据
                        if (type == 2 && isLoadMore == false) {
                            finishRefresh(refreshLayout, isLoadMore);
                            rlEmpty.setVisibility(View.VISIBLE);
                        }
                        if (list == null || list.size() == 0) {
                            // An empty refresh clears the old rows so the list matches the empty
                            // result. An empty load-more keeps what is already shown.
                            if (!isLoadMore) {
                                beanList.clear();
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            // Any rows hide the empty view again, for example when a refresh
                            // follows an empty state.
                            rlEmpty.setVisibility(View.GONE);
                        }
                    }
                });

                // A null or empty list only stops the spinner here (a refresh empties the list
                // above). num is not advanced, so the next load-more asks for the same page again.
                if (list == null || list.size() == 0) {
                    finishRefresh(refreshLayout, isLoadMore);
                } else {
                    // Refresh replaces and load-more appends. After pages 1 and 2 with 10 rows
                    // each, beanList holds 20 and num is 3.
                    if (!isLoadMore) {
                        beanList.clear();
                    }
                    beanList.addAll(list);
                    num += 1;
                    refreshUi(refreshLayout, isLoadMore, adapter);
                }
            }

            @Override
            public void failure(int errorType, String message) {
                // Failure only stops the spinner. num and beanList stay unchanged, so the next
                // attempt asks for the same page.
                finishRefresh(refreshLayout, isLoadMore);
            }
        });
    }

    /**
     * Binds MyComment rows to item_my_comment. myComments is the same list object passed in, which
     * here is beanList.
     */
    class MyAdapter extends CommonAdapter<MyComment>{
        List<MyComment> myComments;
        public MyAdapter(Context context, int layoutId, List<MyComment> datas) {
            super(context, layoutId, datas);
            this.myComments = datas;
        }

        @Override
        protected void convert(ViewHolder holder, final MyComment myComment, final int position) {
            holder.setText(R.id.tv_item_mycomment_name,myComment.getNickName());
            holder.setText(R.id.tv_item_mycomment_time,myComment.getCreateTime());
            holder.setText(R.id.tv_item_mycomment_comment,myComment.getContent());
            // A type 2 note with blank text and at least one image uses the image-only layout and
            // shows only its first image. For example, images "a.jpg,b.jpg" loads a.jpg.
            if (myComment.getType()==2 && StringUtils.isBlank(myComment.getContent()) && StringUtils.isNotBlank(myComment.getImages())){
                holder.setVisible(R.id.ll_item_mycomment_textandimage,false);
                holder.setVisible(R.id.ll_item_mycomment_image,true);
                String[] images = myComment.getImages().split(",");
                Glide.with(XjfApplication.context).load("http://images.example/"+images[0])
                        .apply(GlideUtil.getCourseOptions())
                        .into((ImageView) holder.getView(R.id.iv_item_mycomment_simage));
            }else{
                // Rows are reused, so both layouts' visibility is set on each branch; otherwise a
                // recycled row could keep the previous note's layout.
                holder.setVisible(R.id.ll_item_mycomment_textandimage,true);
                holder.setVisible(R.id.ll_item_mycomment_image,false);
                holder.setText(R.id.tv_item_mycomment_title,myComment.getTitle());
                // A blank images value hides the thumbnail, which also clears one left visible by
                // a reused row.
                if (StringUtils.isBlank(myComment.getImages())){
                    holder.setVisible(R.id.iv_item_mycomment_image,false);
                }else{
                    // Type 2 notes hold comma-separated images and use the first one. Other types
                    // use the whole images string as a single path.
                    String iamge = myComment.getType() == 2 ?myComment.getImages().split(",")[0]:myComment.getImages();
                    holder.setVisible(R.id.iv_item_mycomment_image,true);
                    Glide.with(XjfApplication.context).load("http://images.example/"+iamge)
                            .apply(GlideUtil.getCourseOptions())
                            .into((ImageView) holder.getView(R.id.iv_item_mycomment_image));
                }
            }
            Glide.with(XjfApplication.context).load(myComment.getHeadImg()).apply(GlideUtil.getAvarOptions()).into((CircleImageView) holder.getView(R.id.civ_item_mycomment_avar));
            // Set on every bind, which replaces the listener from the row's earlier use, so a
            // click always targets this row's comment.
            holder.getView(R.id.iv_item_mycomment_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(position,myComment.getCommentId());
                }
            });
        }
    }

    /**
     * 根据kpoint请求videoid
     * @param kpoint
     */
    private void getVideoId(final String kpoint) {
        // Sends the kpoint as kpointId; the JSON answer is parsed into a VideoId.
        Map<String,Object> map = new HashMap<>();
        map.put("kpointId",kpoint);
        String reqUrl = Connects.getvideoid_url;
        HttpHelper.getHttpHelper().doGet(reqUrl, map, new CallBack() {
            @Override
            public void success(int type, String json) {
                VideoId videoId = (VideoId)DataFactory.getInstanceByJson(VideoId.class,json);
                if (videoId != null){
                    // Navigates only when the video id is blank and a course id is present. A null
                    // parse, a present video id or a failure leaves the screen unchanged.
                    if (StringUtils.isBlank(videoId.getVideoId()) && StringUtils.isNotBlank(videoId.getCourseId())){
                        RouterCenter.toCourseComplete(videoId.getCourseId());
                    }
                }
            }

            @Override
            public void failure(int type, String message) {

            }
        });

    }


    /**
     * 获取极速微课详情
     * @param courseId 课程id
     */
    private void getSmallcourseData(final String courseId) {
        // Shown on the UI thread before the request starts. Each callback cancels it, so it closes
        // whether or not the detail loads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                customDialog =  CustomDialog.show(MyCommentActivity.this,true);
            }
        });
        Map<String,Object> map = new HashMap<>();
        map.put("type",4);
        // The course id becomes a path segment: courseId "15" gives smallcourse_detail + "/15".
        String url = Connects.smallcourse_detail + "/" +courseId;
        HttpHelper.getHttpHelper().doGet(url, map, new CallBack() {
            @Override
            public void success(int type, String json) {
                final MicroCourse microCourse = (MicroCourse) DataFactory.getInstanceByJson(MicroCourse.class, json);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        // Opens the micro-course screen only when parsing produced an object;
                        // otherwise the dialog just closes.
                        if(microCourse != null) {
                            RouterCenter.toSmallComplete(microCourse.getId());
                        }
                    }
                });
            }
            @Override
            public void failure(int type, String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                    }
                });
            }
        });
    }

    private void showDeleteDialog(final int posiiton,final String commentId){
            // Only the positive button leads to deleteComment. The negative button does nothing
            // here, and the dialog is cancelable.
            AlertDialogUtil.createNormalDialog(this, "是否删除", null, true,
                    new AlertDialogUtil.DialogClick() {
                        @Override
                        public void positiveButton(DialogInterface dialog, int paramInt) {
                            // The dialog is closed before the request starts, so it is gone while
                            // the delete is in flight.
                            dialog.cancel();
                            deleteComment(posiiton,commentId);
                        }

                        @Override
                        public void negativeButton(DialogInterface dialog, int paramInt) {

                        }
                    });
    }

    private void deleteComment(final int posiiton, final String commentId) {
        Map<String,Object> map = new HashMap<>();
        // The server receives only the comment id; the position is not sent.
        map.put("id",commentId);
        HttpHelper.getHttpHelper().doGet(Connects.delete_comment, map, new CallBack() {
            @Override
            public void success(int type, String json) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToastUiShort(MyCommentActivity.this,"删除成功");
                        // Removes the row with the deleted comment id, then redraws
                        // the list.
                        for (int i = 0; i < beanList.size(); i++) {
                            // Matching by id finds the right row even if the list has shifted
                            // since the dialog opened. The break stops after the first match,
                            // since indices move once a row is removed.
                            if (StringUtils.equals(beanList.get(i).getCommentId(), commentId)) {
                                beanList.remove(i);
                                break;
                            }
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void failure(int type, String message) {
                // Failure shows a toast and leaves the list unchanged.
                showToastUiShort(MyCommentActivity.this,"删除失败");
            }
        });
    }
}

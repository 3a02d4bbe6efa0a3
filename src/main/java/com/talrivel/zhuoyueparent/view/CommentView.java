/*
 * Provides a bottom bar for a course or other item with a comment input and like, share and
 * collect icons, plus helpers that send a ShareBean to WeChat or QQ. setCommentView stores the
 * item and, when the user is logged in, asks the server for the current like and collect states.
 * Network callbacks never touch the icons directly: they post a message to handler, which swaps
 * the image. isLike and isCollection are shared between those queries and the click toggles, and
 * they decide which endpoint the next click calls. share and shareClass route a ShareBean by
 * target type to the WeChat, QQ or QZone senders.
 */
package com.talrivel.zhuoyueparent.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.CommentBean;
import com.talrivel.zhuoyueparent.entity.MicroCourse;
import com.talrivel.zhuoyueparent.entity.ShareBean;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.paywx.Util;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.ui.activity.video.CourseCompleteDetailActivity;
import com.talrivel.zhuoyueparent.ui.dialog.BottomDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CourseBillDialog;
import com.talrivel.zhuoyueparent.ui.dialog.CustomDialog;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.LogUtil;
import com.talrivel.zhuoyueparent.utils.QrCodeUtils;
import com.talrivel.zhuoyueparent.utils.ShareUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CommentView extends LinearLayout implements View.OnClickListener {
    /**
     * Set only through setMicroCourse and read by the share dialog and poster paths, which return
     * early while it is null.
     */
    private MicroCourse microCourse;
    public ImageView ivGood;
    public ImageView ivShare;
    public ImageView ivCollection;
    public EditText etInput;
    public OnCommentClickListener onCommentClickListener;
    /**
     * Last state reported by the server for the item, written from network callbacks and read by
     * collection() to pick the next endpoint; false until a query or toggle succeeds.
     */
    private boolean isCollection;
    private boolean isLike;
    private CommentBean commentBean;
    public Context context;
    private CustomDialog customDialog;
    private BottomDialog bottomDialog;
    /**
     * Message codes for handler, each mapped to one icon image; the four values must stay distinct
     * for the switch to pick the right case.
     */
    public static final int COLLECTION_TRUE = 1;
    public static final int COLLECTION_FALSE = 2;
    public static final int LIKE_TRUE = 3;
    public static final int LIKE_FALSE = 4;
    /**
     * Copied from the bean's type; 2 and 5 switch the hint to note-taking, and 1, 2 and 5 also
     * fetch the collect state.
     */
    private int mType;
    /**
     * Created with no Looper argument, so it is bound to the thread that builds the view; HTTP
     * callbacks send messages here so icon changes run on that thread.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case COLLECTION_TRUE:
                    ivCollection.setImageResource(R.mipmap.comm_collection_true);
                    break;
                case COLLECTION_FALSE:
                    ivCollection.setImageResource(R.mipmap.comm_collection);
                    break;
                case LIKE_TRUE:
                    ivGood.setImageResource(R.mipmap.comm_good_up);
                    break;
                case LIKE_FALSE:
                    ivGood.setImageResource(R.mipmap.comm_good_down);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The one- and two-argument constructors chain down to the three-argument one, so init runs
     * exactly once whichever is used.
     */
    public CommentView(Context context) {
        this(context, null);
    }

    public CommentView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Stored before init because init inflates the layout with this context.
        this.context = context;
        init();
    }

    /**
     * Inflates the bar's layout into this view and makes this class the single click listener for
     * all four children, so onClick tells them apart by view id.
     */
    private void init() {
        LayoutInflater.from(context).inflate(R.layout.layout_comm_comment, this);
        etInput = (EditText) findViewById(R.id.et_comment_bottom_input);
        ivGood = (ImageView) findViewById(R.id.iv_comment_bottom_good);
        ivShare = (ImageView) findViewById(R.id.iv_comment_bottom_shares);
        ivCollection = (ImageView) findViewById(R.id.iv_comment_bottom_collection);
        etInput.setOnClickListener(this);
        ivGood.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivCollection.setOnClickListener(this);
    }

    /**
     * A null bean is ignored and the previous bean stays in place. Type 2 gives the notes hint and
     * fetches both states; type 3 gives the comment hint and fetches only the like state. When
     * logged out nothing is fetched, so the icons keep their layout images and the flags keep
     * their old values.
     */
    public void setCommentView(CommentBean commentBean) {
        if (commentBean == null)
            return;
        mType = commentBean.getType();

        this.commentBean = commentBean;
        if(mType == 2 || mType == 5 ){
            etInput.setHint("做笔记...");
        }else {
            etInput.setHint("写评论...");
        }

        if (AppUtils.isLogin(context)) {

            if(mType == 1 || mType == 2 || mType == 5){
                getCollectionData(commentBean);
                getLikeData(commentBean);
            }else{
                getLikeData(commentBean);
            }
        }
    }


    /**
     * A null course is ignored, leaving any earlier course in place.
     */
    public void setMicroCourse(MicroCourse microCourse) {
        if (microCourse==null)
            return;
        this.microCourse=microCourse;

    }

    /**
     * Like runs its own network toggle and then notifies the listener at once, before the request
     * finishes; input and share are only forwarded, and collect is handled here without notifying
     * the listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_comment_bottom_input:
                if (onCommentClickListener != null)
                    onCommentClickListener.input();
                break;
            case R.id.iv_comment_bottom_good:
                like();
                if (onCommentClickListener != null)
                    onCommentClickListener.like();

                break;
            case R.id.iv_comment_bottom_shares:
                if (onCommentClickListener != null)
                    onCommentClickListener.share();
                break;
            case R.id.iv_comment_bottom_collection:
                collection();
                break;

        }
    }

    /**
     * The three labels map to positions 0, 1 and 2 in onItemClickListener; the dialog is kept in a
     * field so that listener can close it.
     */
    private void showShareBottomDialog() {
        List<String> list= Arrays.asList("分享课程","分享海报","取消");
       bottomDialog= BottomDialog.showBottom(context,list,onItemClickListener);
    }

    /**
     * Position 0 shares the course through ShareUtils, position 1 builds the poster, and position
     * 2 only closes the dialog.
     */
    private BottomDialog.OnItemClickListener onItemClickListener = new BottomDialog.OnItemClickListener() {
        @Override
        public void onItemClick(int position) {
            if (position==0){
                CommentView commentView=new CommentView(context);
                if (microCourse==null){
                    return;
                }
                try {
                    // The cast to Activity and the share call both sit inside the try, so a
                    // failure here is printed instead of ending the click handler.
                    ShareUtils.share((Activity) context, 1,
                            5, microCourse.getId(), commentView,null);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if (position==1){
                getQrcode();
            }
            bottomDialog.cancel();
        }
    };

    /**
     * 获取课程海报
     */
    private void getQrcode() {
        // With no course there is no loading dialog and no request.
        if (microCourse==null){
            return;
        }
        // The loading dialog is opened before the request and cancelled in both the success and
        // failure callbacks.
        customDialog = CustomDialog.show(context,true);
        final Map<String, Object> params = new HashMap<>();

        params.put("objectType", 1);
        params.put("type", 5);
        params.put("id", microCourse.getId());


        // userId is sent only for a logged-in user with a non-blank id; anonymous requests leave
        // the key out.
        if (AppUtils.isLogin(context)&&StringUtils.isNotBlank(AppUtils.getUserId(context))){
            params.put("userId", AppUtils.getUserId(context));
        }
        final CourseCompleteDetailActivity activity = new CourseCompleteDetailActivity();
        HttpHelper.getHttpHelper().doGet(Connects.qrcode_content_url, params, new CallBack() {
            @Override
            public void success(int code, final String body) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        try{
                    // The body has its quote characters stripped before QrCodeUtils turns it into
                    // a bitmap. A null course, user or bitmap, or any exception along the way,
                    // ends in the same failure toast.
                    Bitmap seaBitmap = QrCodeUtils.convertStringToIcon(body.replace("\"", ""));
                    User userBean = AppUtils.getUserBean(context);
                    if (microCourse==null||userBean == null||seaBitmap==null){

                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    CourseBillDialog.showCourseBill((Activity)context, microCourse.getAdImage(),userBean, seaBitmap);

                }catch (Exception e){
                    e.printStackTrace();

                    Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                }
                    }
                });


            }

            @Override
            public void failure(int code, String error) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        customDialog.cancel();
                        Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
                    }
                });

            }
        });


    }

    /**
     * Any response code other than 2 is parsed: the body without quotes becomes true only when it
     * reads "true" in any case, so a body of "true" in quotes sets the flag and posts
     * COLLECTION_TRUE, while anything else posts COLLECTION_FALSE. Code 2 leaves the flag and icon
     * as they were, and a failure is only logged.
     */
    private void getCollectionData(CommentBean commentBean) {
        Map<String,Object> params = new HashMap<>();
        params.put("type",commentBean.getType());
        params.put("id",commentBean.getId());
        HttpHelper.getHttpHelper().doGet(Connects.is_collection, params, new CallBack() {
            @Override
            public void success(int code, String body) {
                switch(code){
                    default:
                        boolean collect = Boolean.parseBoolean(body.replace("\"", ""));
                        Message msg = new Message();

                        if(collect){
                            isCollection=true;
                            msg.what = COLLECTION_TRUE;
                            handler.sendMessage(msg);
                        }else {
                            isCollection=false;
                            msg.what = COLLECTION_FALSE;
                            handler.sendMessage(msg);

                        }
                        break;
                    case 2:
                        break;
                }


            }

            @Override
            public void failure(int code, String error) {
                LogUtil.e("getCollectionData----fail-----"+error);
            }
        });
    }

    /**
     * Same parsing as getCollectionData but for the like state: any code except 2 sets isLike and
     * posts LIKE_TRUE or LIKE_FALSE, and a failure changes nothing.
     */
    private void getLikeData(CommentBean commentBean) {
        Map<String,Object> params = new HashMap<>();
        params.put("type",commentBean.getType());
        params.put("id",commentBean.getId());
        HttpHelper.getHttpHelper().doGet(Connects.is_like, params, new CallBack() {
            @Override
            public void success(int code, String body) {
                switch(code){
                    default:
                        boolean collect = Boolean.parseBoolean(body.replace("\"", ""));
                        Message msg = new Message();

                        if(collect){
                            isLike=true;
                            msg.what = LIKE_TRUE;
                            handler.sendMessage(msg);
                        }else {
                            isLike=false;
                            msg.what = LIKE_FALSE;
                            handler.sendMessage(msg);
                        }
                        break;
                    case 2:
                        break;
                }


            }

            @Override
            public void failure(int code, String error) {

            }
        });
    }


    /**
     * A null bean does nothing; a logged-out user is sent to LoginActivity and no request is made.
     */
    private void like() {
        if (commentBean == null)
            return;
        if (!AppUtils.isLogin(context)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("objectId", commentBean.getId());
        params.put("type", commentBean.getType());
        // The current flag picks the endpoint. The flag and icon take the state that endpoint sets,
        // only on success, so a failed request leaves both unchanged.
        String url =isLike?Connects.like_cancel:Connects.like;
        // Example: with isLike false the like endpoint is called and liked is true, so a
        // successful reply sets isLike and posts LIKE_TRUE. The target is captured before the
        // request, so the callback applies it even if isLike changes in the meantime.
        final boolean liked = !isLike;
        HttpHelper.getHttpHelper().doGet(url, params, new CallBack() {
            @Override
            public void success(int code, String body) {
                Message msg = new Message();
                if(!liked){
                    isLike = false;
                    msg.what = LIKE_FALSE;
                    handler.sendMessage(msg);
                }else{
                    isLike = true;
                    msg.what = LIKE_TRUE;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failure(int code, String error) {

            }
        });
    }

    /**
     * Same toggle pattern as like(), for collect: login check, endpoint chosen by the current
     * flag, the state that endpoint sets taken only on success.
     */
    private void collection() {
        if (commentBean == null)
            return;
        if (!AppUtils.isLogin(context)) {
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        Map<String, Object> params = new HashMap<>();
        params.put("objectId", commentBean.getId());
        params.put("type", commentBean.getType());
        // Example: with isCollection true the cancel endpoint is called and collected is false, so
        // success posts COLLECTION_FALSE and clears the flag.
        String url =isCollection?Connects.collection_cancel:Connects.collection;
        final boolean collected = !isCollection;
        HttpHelper.getHttpHelper().doGet(url, params, new CallBack() {
            @Override
            public void success(int code, String body) {
                Message msg = new Message();
                if(!collected){
                    isCollection = false;
                    msg.what = COLLECTION_FALSE;
                    handler.sendMessage(msg);
                }else{
                    isCollection = true;
                    msg.what = COLLECTION_TRUE;
                    handler.sendMessage(msg);
                }
            }

            @Override
            public void failure(int code, String error) {

            }
        });
    }


    /**
     * onClick calls input, like and share; like is called just after the like request starts, not
     * after it succeeds.
     */
    public interface OnCommentClickListener {
        void input();

        void like();

        void share();

        void comment();
    }

    /**
     * Only one listener is held, and each call replaces the last; passing null stops forwarding
     * because onClick checks for null.
     */
    public void setOnCommentClickListener(OnCommentClickListener onCommentClickListener) {
        this.onCommentClickListener = onCommentClickListener;
    }

    /**
     * shareBean must be non-null. WECHAT and WXCIRCLE go to shareWeChat with scene codes 1 and 2,
     * QQ and QZONE go to their senders, and any other type does nothing.
     */
    public void share(final ShareBean shareBean) {
        ShareBean.Type shareType = shareBean.getType();

        LogUtil.e("image-----"+shareBean.getImage());
        if (shareType == ShareBean.Type.WECHAT) { // 微信好友
            shareWeChat(shareBean, 1);
        } else if (shareType == ShareBean.Type.WXCIRCLE) {// 微信朋友圈
            shareWeChat(shareBean, 2);
        } else if (shareType == ShareBean.Type.QQ) {// QQ好友
            shareToQQ(shareBean);
        } else if (shareType == ShareBean.Type.QZONE) {
            shareToQZone(shareBean);

        }

    }

    /**
     * Same routing as share, except that the QQ type only writes a log line and sends nothing.
     */
    public void shareClass(final ShareBean shareBean) {
        ShareBean.Type shareType = shareBean.getType();

        LogUtil.e("image-----" + shareBean.getImage());
        if (shareType == ShareBean.Type.WECHAT) { // 微信好友
            shareWeChat(shareBean, 1);
        } else if (shareType == ShareBean.Type.WXCIRCLE) {// 微信朋友圈
            shareWeChat(shareBean, 2);
        } else if (shareType == ShareBean.Type.QQ) {// QQ好友
            Log.e("ContentValues", "shareClass: 点击生成海报");
        } else if (shareType == ShareBean.Type.QZONE) {
            shareToQZone(shareBean);
        }

    }

    /**
     * type 1 targets a chat session and type 2 the timeline; any other value leaves req.scene
     * unset. Web pages need a thumbnail first, so their request is sent from inside the image-load
     * callback, while image shares are sent synchronously.
     */
    public void shareWeChat(final ShareBean shareBean, final int type) {

        if (shareBean.getRescouseType() == ShareBean.RescouseType.WEBURL) {

            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareBean.getUrl();
            final WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareBean.getTitle();
            msg.description = shareBean.getDescription();
            // Glide loads with the application context, so the load is not tied to this view; the
            // cast to BitmapDrawable assumes Glide delivers a bitmap-backed drawable.
            Glide.with(XjfApplication.context).load(shareBean.getImage()).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    Bitmap Image =((BitmapDrawable)resource).getBitmap();
                    Bitmap thumbnail =cropBitmap(Image);
                    // Example: a 300x200 image is cropped to 200x200 and then scaled to 100x100.
                    // An 80x80 crop stays as it is, because both sides must exceed 100 to be
                    // scaled.
                    if (thumbnail.getHeight()>100&&thumbnail.getWidth()>100){
                        thumbnail=Bitmap.createScaledBitmap(thumbnail, 100, 100, true);
                    }
                    if (thumbnail != null) {
                        msg.thumbData = bmpToByteArray(thumbnail, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = buildTransaction("webpage"); // transaction字段用于唯一标识一个请求
                        req.message = msg;

                        if (type == 1) {
                            req.scene = SendMessageToWX.Req.WXSceneSession; // 分享到好友会话
                        } else if (type == 2) {
                            req.scene = SendMessageToWX.Req.WXSceneTimeline; // 分享到朋友圈
                        }
                        XjfApplication.mWxApi.sendReq(req);
                    }
                }
            });

        } else if (shareBean.getRescouseType() == ShareBean.RescouseType.IMAGE) {

            // The path must be a local file. A missing file returns without sending, while an
            // exception during the check is only printed and sending goes on.
            String localUrl = shareBean.getImage();//分享图片路径

                try {
                    File file = new File(localUrl);
                    if (!file.exists()) {
                        return;
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

            WXImageObject imageObj = new WXImageObject();
            imageObj.setImagePath(localUrl);

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObj;

            // The full file is decoded just to build a 120x150 thumbnail, and the original bitmap
            // is recycled once the scaled copy exists.
            Bitmap bmp = BitmapFactory.decodeFile(localUrl);
            Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
            bmp.recycle();

            msg.thumbData = Util.bmpToByteArray(thumbBmp, true);

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("img"); // transaction字段用于唯一标识一个请求
            req.message = msg;

            if (type == 1) {
                req.scene = SendMessageToWX.Req.WXSceneSession; // 分享到好友会话
            } else if (type == 2) {
                req.scene = SendMessageToWX.Req.WXSceneTimeline; // 分享到朋友圈
            }
            //调用api接口，发送数据到微信
            XjfApplication.mWxApi.sendReq(req);


        }


    }

    /**
     * Landscape images give a centred square of side h, for example 300x200 gives retX 50 and a
     * 200x200 square from x=50. Portrait or square images give a square of side w from the
     * top-left corner, so 200x300 keeps the top 200x200 and drops the bottom.
     */
    private Bitmap cropBitmap(Bitmap bitmap) {

        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        int retX = 0;
        int retY = 0;
        Bitmap result =null;
        if (w > h) {
            retX = (w - h) / 2;
            result = Bitmap.createBitmap(bitmap, retX, retY, h, h, null,
                    false);

        } else {
            retX = 0;
            result = Bitmap.createBitmap(bitmap, retX, retY, w, w, null,
                    false);
        }
        return result;
    }

    /**
     * The prefix is followed by the current millisecond count, for example "webpage" followed by
     * the digits; a null prefix yields the digits alone. Two calls in the same millisecond with
     * the same prefix give equal values.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();

    }

    /**
     * A Tencent instance is created on every call. IMAGE sends req_type 5 with the local path when
     * it is not blank; WEBURL sends req_type 1 with title, summary, target URL and an optional
     * image URL. Any other resource type sends an empty bundle. The Activity comes from
     * getActivityFromView and can be null.
     */
    private void shareToQQ(ShareBean shareBean) {
        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        final Bundle params = new Bundle();
        if (shareBean.getRescouseType() == ShareBean.RescouseType.IMAGE) {
            params.putInt("req_type", 5);
            if (StringUtils.isNotBlank(shareBean.getImage()))
                params.putString("imageLocalUrl", shareBean.getImage());
        } else if (shareBean.getRescouseType() == ShareBean.RescouseType.WEBURL) {
            params.putInt("req_type", 1);
            params.putString("title", shareBean.getTitle());
            params.putString("summary", shareBean.getDescription());
            params.putString("targetUrl", shareBean.getUrl());
            if (StringUtils.isNotBlank(shareBean.getImage()))
                params.putString("imageUrl", shareBean.getImage());
            params.putString("cflag", "其它附加功能");
        }

        mTencent.shareToQQ(getActivityFromView(this), params, new BaseUiListener());
    }

    /**
     * IMAGE goes through shareToQQ with an int cflag of 1, and WEBURL goes through shareToQzone
     * with req_type 0 and an image list that is empty when no image is set. Any other resource
     * type sends nothing.
     */
    private void shareToQZone(ShareBean shareBean) {

        Tencent mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        final Bundle params = new Bundle();
        if (shareBean.getRescouseType() == ShareBean.RescouseType.IMAGE) {
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", shareBean.getImage());
            params.putInt("cflag", 1);
            mTencent.shareToQQ(getActivityFromView(this), params, new BaseUiListener());
        } else if (shareBean.getRescouseType() == ShareBean.RescouseType.WEBURL) {
            params.putInt("req_type", 0);
            params.putString("title", shareBean.getTitle());
            params.putString("summary", shareBean.getDescription());
            params.putString("targetUrl", shareBean.getUrl());
            ArrayList<String> imageUrls = new ArrayList<String>();
            if (StringUtils.isNotBlank(shareBean.getImage())) {
                LogUtil.e("imageurl"+shareBean.getImage());
                imageUrls.add(shareBean.getImage());
            }
            params.putStringArrayList("imageUrl", imageUrls);
            params.putString("cflag", "其它附加功能");
            mTencent.shareToQzone(getActivityFromView(this), params, new BaseUiListener());
        }
    }

    /**
     * Completion and error results are only logged, and cancel is ignored, so the caller gets no
     * feedback from a QQ share.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public void onComplete(Object o ) {
            LogUtil.e("qq_response-----"+o.toString());

        }
        @Override
        public void onError(UiError uiError) {
            LogUtil.e("qq_response-----"+uiError.errorMessage+"----"+uiError.errorDetail);

        }
        @Override
        public void onCancel() {
        }

    }

    /**
     * Follows the getBaseContext chain through ContextWrapper layers until it reaches an Activity.
     * For example, a ContextThemeWrapper around an Activity returns on the second pass. It returns
     * null when the chain ends in a context that is neither a wrapper nor an Activity.
     */
    public static Activity getActivityFromView(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Downloads and decodes the image at url on a new thread; the method returns at once and
     * reports the outcome only through log lines.
     */
    public static void getBitmap(final String url) {
        Log.v("ContentValues", "getbitmap:" + url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //利用HttpURLConnection对象从网络中获取网页数据
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    BitmapFactory.decodeStream(is);
                    is.close();
                    Log.v("ContentValues", "image download finished." + url);
                } catch (OutOfMemoryError e1) {
                    e1.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.v("ContentValues", "getbitmap bmp fail---");
                }
            }
        }).start();
    }

    /**
     * Both locals hold the shorter side, so the result is a square cut from the top-left corner.
     * For example, a 120x150 bitmap keeps its top 120x120, and a 100x100 bitmap is kept whole.
     */
    public static byte[] bmpToByteArray(Bitmap bitmap, boolean needRecycle) {
        int height ;
        int width;

        if (bitmap.getHeight() > bitmap.getWidth()) {
            height =  bitmap.getWidth();
            width = bitmap.getWidth();
        } else {
            height = bitmap.getHeight();
            width =  bitmap.getHeight();
        }

        Bitmap scaledBitmap = Bitmap.createBitmap(height, width, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(scaledBitmap);
        Rect rect = new Rect(0, 0, height, width);
        canvas.drawBitmap(bitmap, rect, rect, null);
        // The source is recycled only after drawBitmap has copied its pixels; when needRecycle is
        // true the caller must not use the bitmap again.
        if (needRecycle) {
            bitmap.recycle();
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // RGB_565 has no alpha channel, so transparent areas are not kept; JPEG at quality 100
        // keeps the most detail at the largest byte size.
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        scaledBitmap.recycle();
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    private String getOpenId(){

        return "YOUR_OPEN_ID";
    }
}

/*
 * Shows an author's avatar, name, follower count and title, and lets the viewer follow or unfollow
 * that author. setAuthorView stores the User and fills the views, then setFocusView decides
 * whether the follow button shows and, for a logged-in viewer looking at someone else, asks the
 * server for the current follow state. The isFocus flag is shared between that query and the
 * follow toggle: the toggle picks the cancel or follow endpoint from it and flips it only when the
 * request succeeds. Every redraw of the button's state goes through handler as a FOCUS_TRUE or
 * FOCUS_FALSE message.
 */
package com.talrivel.zhuoyueparent.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.entity.User;
import com.talrivel.zhuoyueparent.http.CallBack;
import com.talrivel.zhuoyueparent.http.HttpHelper;
import com.talrivel.zhuoyueparent.router.RouterCenter;
import com.talrivel.zhuoyueparent.ui.activity.safe.LoginActivity;
import com.talrivel.zhuoyueparent.utils.AppUtils;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.GlideUtil;
import com.talrivel.zhuoyueparent.utils.ImageLoadUtils;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class AuthorInfoView extends LinearLayout {

    private CircleImageView circleImageView;
    private TextView tvName,tvFans,tvTag;
    private LinearLayout llAuthor;
    private FocusView focusview;
    private User user;
    private Context context;
    /**
     * Last known follow state for user. It is false until a state query or toggle succeeds, and is
     * reset to false whenever the viewer is found logged out.
     */
    private boolean isFocus;
    /**
     * Message codes for handler: FOCUS_TRUE draws the button as following, FOCUS_FALSE as not
     * following.
     */
    public static final int FOCUS_TRUE =1;
    public static final int FOCUS_FALSE =2;

    public AuthorInfoView(Context context) {
        this(context,null);
    }

    public AuthorInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public AuthorInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for inflating, for login checks and for starting the login screen from focus().
        this.context=context;
        init();
    }

    private void init() {
        // Inflates with this view as root, so the children are attached here and the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_common_author_info,this);
        circleImageView=findViewById(R.id.civ_authorinfo_avar);
        llAuthor=findViewById(R.id.ll_authorinfo_author);
        tvFans=findViewById(R.id.tv_authorinfo_fans);
        tvName=findViewById(R.id.tv_authorinfo_name);
        tvTag=findViewById(R.id.tv_authorinfo_tag);
        focusview=findViewById(R.id.focusview_authorinfo_focus);
        focusview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                focus();
            }
        });

        llAuthor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // user stays null until setAuthorView receives a non-null User, so taps on the
                // header before then do nothing.
                if(user!=null){
                    RouterCenter.toUserDetail(user.getId());
                }
            }
        });
    }
    /**
     * 关注，取消关注
     */
    private void focus() {
        // A logged-out viewer is sent to the login screen and no request is made, so isFocus and
        // the button stay as they are.
        if(!AppUtils.isLogin(context)){
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }

        Map<String,Object> params=new HashMap<>();
        // Without a stored user the request is still sent, just with no followUserId.
        if(user!=null){
            params.put("followUserId",user.getId());
        }

        String url;
        // The state at tap time is captured so success flips it according to the endpoint actually
        // called, even if a state query changes isFocus before the response arrives.
        final boolean wasFocus=isFocus;
        if(isFocus){
            url= Connects.focus_cancel;
        }else{
            url=Connects.focus;
        }

        HttpHelper.getHttpHelper().doGet(url,params,new CallBack(){

            @Override
            public void success(int code, String result) {
                // The state follows the endpoint called, only on success. The redraw goes through
                // handler so focusview is touched on the handler's thread.
                Message message=new Message();
                if(wasFocus){
                    isFocus=false;
                    message.what=FOCUS_FALSE;
                    handler.sendMessage(message);
                }else{
                    isFocus=true;
                    message.what=FOCUS_TRUE;
                    handler.sendMessage(message);
                }
            }

            // A failed request leaves both isFocus and the button unchanged.
            @Override
            public void failure(int code, String msg) {

            }
        });
    }

    /**
     * Built with the no-argument constructor, so it uses the Looper of the thread that constructs
     * this view; what values other than the two codes fall through the switch and are ignored.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case FOCUS_TRUE:
                    focusview.setFocusView(true);
                    break;
                case FOCUS_FALSE:
                    focusview.setFocusView(false);
                    break;
            }
        }
    };

    /**
     * Sets name and avatar without a User, so the stored user and follow state are left untouched.
     */
    public void setNameAndImg(String name,String imgUrl){
        Log.e("名字", "run: "+name );
        tvName.setText(name);
        Glide.with(XjfApplication.context).load(imgUrl).apply(GlideUtil.getAvarOptions())
                .into(circleImageView);
    }

    public void setOutTeacherName(String name){
        tvName.setText(name);
    }

    public void setAuthorView(User user){
        // Stored before the null check, so passing null clears the user and disables the header
        // tap while the text and image already shown remain.
        this.user=user;
        if (user==null){
            return;
        }
        // The name is replaced only when AppUtils.getNickName returns non-null; otherwise the
        // previous name stays.
        if(AppUtils.getNickName(user.getNickname())!=null){
            tvName.setText(AppUtils.getNickName(user.getNickname()));
        }

        // The follower count is concatenated with the fans suffix, e.g. 12 follows gives "12粉丝".
        tvFans.setText(user.getFollows()+"粉丝");

        // Blank titles and the literal text "null" are skipped, leaving the previous tag text in
        // place.
        if(StringUtils.isNotBlank(user.getTitle())&&!"null".equals(user.getTitle())){
            tvTag.setText(user.getTitle());
        }

        // An empty avatar loads the fixed default image through ImageLoadUtils; any other value is
        // loaded with Glide using the avatar options.
        if(StringUtils.isEmpty(user.getAvatar())){
            ImageLoadUtils.loadHeadImg(XjfApplication.context, "https://cdn.example/image/default/avatar.png",circleImageView);
        }else{
            Glide.with(XjfApplication.context).load(user.getAvatar()).apply(GlideUtil.getAvarOptions())
                    .into(circleImageView);
        }
        setFocusView(user);
    }

    /**
     * 设置是否关注
     */
    public void setFocusView(User user){
        // Three outcomes: the viewer's own profile hides the button, another author shows it and
        // queries the state, and a logged-out viewer sees it as not following.
        if(AppUtils.isLogin(context)){
            // user must be non-null here; when called from setAuthorView the earlier null return
            // guarantees that.
            if(AppUtils.getUserId(context).equals(user.getId())){
                focusview.setVisibility(GONE);
            }else{
                focusview.setVisibility(VISIBLE);
                getFocusData();
            }
        }else{
            focusview.setVisibility(VISIBLE);
            isFocus=false;
            Message message=new Message();
            message.what=FOCUS_FALSE;
            handler.sendMessage(message);
        }
    }

    private void getFocusData(){

        Map<String,Object> params=new HashMap<>();
        // Reads the field user rather than the argument given to setFocusView; from setAuthorView
        // both are the same object.
        params.put("followUserId",user.getId());

        HttpHelper.getHttpHelper().doGet(Connects.is_focus,params,new CallBack(){

            @Override
            public void success(int code, String result) {
                // A response code of 2 leaves isFocus and the button as they were.
                if(code==2){
                    return;
                }

                // Double quotes are stripped so a JSON string body such as "true" with quotes
                // still parses; any text other than true, ignoring case, counts as not following.
                boolean isfocus= Boolean.parseBoolean(result.replace("\"",""));
                Message message=new Message();

                if(isfocus){
                    isFocus=true;
                    message.what=FOCUS_TRUE;
                    handler.sendMessage(message);
                }else{
                    isFocus=false;
                    message.what=FOCUS_FALSE;
                    handler.sendMessage(message);
                }
            }

            @Override
            public void failure(int code, String msg) {
            }
        });

    }
}

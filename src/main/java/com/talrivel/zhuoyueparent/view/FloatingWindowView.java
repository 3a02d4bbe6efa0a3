/*
 * Shows a small playback bar for a VideoPlayer as a system overlay window, drawn over other apps,
 * from inside the given Service. showFloatingWindow must run first: it inflates the view, builds
 * the window layout params and wires the exit and play buttons. openFloatingWindow and
 * offFloatingWindow then attach and detach that view through the WindowManager. initWindow and
 * updateProgress refresh the title, cover image and progress text, and the title update is posted
 * through a Handler. A drag moves the window by changing layoutParams. A tap with no movement asks
 * the PlayerService to reopen its activity.
 */
package com.talrivel.zhuoyueparent.view;

import android.app.Service;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talrivel.player.player.VideoPlayer;
import com.talrivel.player.utils.VideoPlayerUtils;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.base.XjfApplication;
import com.talrivel.zhuoyueparent.service.PlayerService;
import com.talrivel.zhuoyueparent.utils.Connects;
import com.talrivel.zhuoyueparent.utils.DensityUtil;
import com.talrivel.zhuoyueparent.utils.LogUtil;

/**
 * 播放界面悬浮窗
 */
public class FloatingWindowView {

    private WindowManager windowManager;
    private WindowManager.LayoutParams layoutParams;
    private View floatView;
    /**
     * Cast to PlayerService in the click and touch handlers, so any other Service type throws
     * ClassCastException there.
     */
    private Service service;//只能是可播放的Service
    private TextView progressText;
    private ImageView exit;
    private VideoPlayer floatPlayer;
    private TextView nameText;
    private String name;
    private String imgUrl;
    private ImageView imgView;
    private ImageView play;
    /**
     * True only after windowManager.addView succeeded and until removeFloatingWindow runs; open,
     * off and updateProgress check it.
     */
    private boolean isAdd=false;
    /**
     * Set once showFloatingWindow has built the view and never reset, so later calls to
     * showFloatingWindow do nothing.
     */
    private boolean isShow=false;

    public FloatingWindowView(Service service){
        this.service=service;
    }

    /**
     * The no-argument Handler uses the looper of the thread that constructs this object, so
     * handleMessage runs on that thread.
     */
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages can arrive before showFloatingWindow has inflated the view, and then the
            // text and image views are still null.
            if(floatView==null){
                return;
            }
            switch (msg.arg1){
                case 2:
                    nameText.setText(name);
                    // Shows the current position and the duration as two formatted times joined by
                    // a slash, both read from floatPlayer when the message is handled.
                    progressText.setText(VideoPlayerUtils.formatTime(floatPlayer.getCurrentPosition())
                            + "/" + VideoPlayerUtils.formatTime(floatPlayer.getDuration()));
                    Glide.with(XjfApplication.context).load(imgUrl).into(imgView);
                    break;
            }
        }
    };

    /**
     * Builds the overlay only on Android M and later, only once per instance, and only if the user
     * has granted the draw-over-other-apps permission; otherwise it returns without storing the
     * player.
     */
    public void showFloatingWindow(VideoPlayer player){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if(!isShow){
                if (Settings.canDrawOverlays(service)) {
                    //创建WindowManager
                    windowManager = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
                    //加载布局
                    floatView = LayoutInflater.from(service).inflate(R.layout.layout_floating_window, null);

                    layoutParams = new WindowManager.LayoutParams();
                    // On O and later, app overlays must use TYPE_APPLICATION_OVERLAY, and older
                    // releases fall back to the toast window type.
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                        layoutParams.type=WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    }else {
                        layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
                    }
                    // The overlay never takes key focus, and touches outside its bounds go to the
                    // windows behind it, so the app underneath stays usable.
                    layoutParams.flags =   WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
                    layoutParams.format = PixelFormat.RGBA_8888;

                    DisplayMetrics dm = service.getResources().getDisplayMetrics();
                    int screenWidth = dm.widthPixels;
                    int screenHeight = dm.heightPixels;

                    // The width is the screen width minus dip2px(30), and the height is a fixed
                    // dip2px(50).
                    layoutParams.width = screenWidth-DensityUtil.dip2px(service,30);
                    layoutParams.height = DensityUtil.dip2px(service,50);


                    // For a 1920 px tall screen, y starts at 960 minus dip2px(100).
                    layoutParams.y = screenHeight / 2 - DensityUtil.dip2px(service,100);// y坐标的初始位置

                    // The player is kept so the buttons, initWindow and the handler can use it.
                    floatPlayer=player;

                    progressText=floatView.findViewById(R.id.progressText);
                    nameText=floatView.findViewById(R.id.nameText);
                    imgView=floatView.findViewById(R.id.imgView);
                    exit=floatView.findViewById(R.id.exit);
                    play=floatView.findViewById(R.id.play);

                    isShow=true;

                    // Captured as effectively final for the listeners below, which send status
                    // text to its notification.
                    PlayerService playerService=(PlayerService)service;

                    exit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(floatPlayer==null){
                                return;
                            }
                            // After release, the window is removed and the notification shows a
                            // stopped status, but floatPlayer is still referenced.
                            floatPlayer.pause();
                            floatPlayer.release();
                            offFloatingWindow();
                            playerService.getNotificationUpload().setText("家慧库","播放停止");
                        }
                    });
                    play.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(floatPlayer==null){
                                return;
                            }
                            // Toggles playback and swaps the button icon so it shows the action
                            // the next tap will take.
                            if(floatPlayer.isPlaying()){
                                floatPlayer.pause();
                                playerService.getNotificationUpload().setText(null,"播放暂停");
                                play.setImageResource(R.mipmap.float_play);
                            }else {
                                floatPlayer.restart();
                                play.setImageResource(R.mipmap.float_pause);
                                playerService.getNotificationUpload().setText(null,"正在播放...");
                            }
                        }
                    });
                }
            }
        }

    }

    /**
     * Stores the title and image URL before posting the message, so the handler reads the new
     * values.
     */
    public void initWindow(String name,String img){
        this.name=name;
        this.imgUrl=img;
        Message message=new Message();
        // arg1 2 is the only case handleMessage acts on.
        message.arg1=2;
        handler.sendMessage(message);
        LogUtil.e("imgUrl-----------------"+img);
        try {
            if(floatPlayer==null){
                return;
            }
            // If the quality list contains BaseAudioQuality and the current quality is different,
            // the player switches to it. Any exception thrown along the way is printed and
            // ignored.
            if(floatPlayer.getQuality()==null){
                return;
            }
            for (int i=0;i<floatPlayer.getQuality().size();i++){
                if(floatPlayer.getQuality().get(i).equals(floatPlayer.BaseAudioQuality)){
                    if(!floatPlayer.getCurrentQuality().equals(floatPlayer.BaseAudioQuality)){
                        floatPlayer.qualityChange(floatPlayer.BaseAudioQuality);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public boolean isAdd(){
        return isAdd;
    }

    public boolean isShow(){
        return isShow;
    }

    public void openFloatingWindow() {
        LogUtil.e("openFloatingWindow....");
        // Each call that finds the view detached re-adds it and installs a fresh touch listener,
        // which starts with zeroed positions.
        if(!isAdd){
            addFloatingWindow(floatView);
            floatView.setOnTouchListener(new FloatingOnTouchListener());
        }
    }

    public void offFloatingWindow(){
        // Does nothing while the view is detached, so repeated calls are harmless.
        if(isAdd){
            removeFloatingWindow(floatView);
        }
    }

    public void updateProgress(String progress){
        // Progress text is dropped while the window is detached.
        if(isAdd){
            if(progressText!=null){
                progressText.setText(progress);
            }
        }
    }

    /**
     * Tracks the last raw pointer position for dragging and the down position for telling a tap
     * from a drag.
     */
    private class FloatingOnTouchListener implements View.OnTouchListener {
        private int lastX;
        private int lastY;
        private int startX;
        private int startY;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = (int) event.getRawX();
                    lastY = (int) event.getRawY();
                    startX=lastX;
                    startY=lastY;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int x = (int) event.getRawX();
                    int y = (int) event.getRawY();

                    // The delta is taken from the previous event, not from the down point, so each
                    // move shifts the window by the step since the last event only.
                    int dx = x - lastX;
                    int dy = y - lastY;
                    lastX = x;
                    lastY = y;
                    //更新悬浮球控件位置//悬浮窗的左上角会跟随手指移动
                    layoutParams.x += dx;
                    layoutParams.y += dy;
                    // Applies the new x and y to the live window.
                    updateFloatingWindow(v);
                    break;
                case MotionEvent.ACTION_UP:
                    LogUtil.e("\nx:"+(event.getRawX()-startX)+"\ny:"+(event.getRawY()-startY));
                    // A release counts as a tap when both raw distances from the down point are
                    // under 1px. IS_FLOAT_COME is set after the activity jump.
                    if(Math.abs(event.getRawX()-startX)<1&&Math.abs(event.getRawY()-startY)<1){
                        try {
                            PlayerService playerService=(PlayerService)service;
                            playerService.jumpActivity(playerService.getServiceActivity());
                            Connects.IS_FLOAT_COME=true;
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    break;
            }
            // Returning false leaves the event unconsumed by this listener, so the view's own
            // touch handling still runs.
            return false;
        }
    }

    private void addFloatingWindow(View floatView) {
        //添加View
        try {
            windowManager.addView(floatView, layoutParams);
            // Set only after addView returns, so a failed add leaves isAdd false and
            // openFloatingWindow can try again.
            isAdd=true;
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void removeFloatingWindow(View floatView) {
        //移除View
        try {
            // Cleared before removeView, so the flag reads detached even if the removal throws.
            isAdd=false;
            windowManager.removeView(floatView);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Throws if the view is not attached, because it is called without a try block.
     */
    private void updateFloatingWindow(View v) {
        //更新View的位置
        windowManager.updateViewLayout(v, layoutParams);
    }

}

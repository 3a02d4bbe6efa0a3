/*
 * Assigns the bound view fields of MainTestActivity from a root view and clears them again on
 * unbind. The constructor looks up each id in the source view and casts it, and unbind nulls those
 * same fields and drops the target, so one instance can be unbound only once.
 */
package com.talrivel.zhuoyueparent.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.R;

public class MainTestActivity_ViewBinding<T extends MainTestActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainTestActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name appears in that error message.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.btnzfbpay = Utils.findRequiredViewAsType(source, R.id.btn_zfb_pay, "field 'btnzfbpay'", Button.class);
    target.btnweichatpay = Utils.findRequiredViewAsType(source, R.id.btn_weichat_pay, "field 'btnweichatpay'", Button.class);
    target.btnVoicePlay = Utils.findRequiredViewAsType(source, R.id.btn_voice_play, "field 'btnVoicePlay'", Button.class);
    target.btnVideoPlay = Utils.findRequiredViewAsType(source, R.id.btn_video_play, "field 'btnVideoPlay'", Button.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", VideoPlayer.class);
    target.btncourse =  Utils.findRequiredViewAsType(source, R.id.btn_course, "field 'btncourse'", Button.class);
    target.btnupload = Utils.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnupload'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and fails here rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLogin = null;
    target.btnzfbpay = null;
    target.btnweichatpay = null;
    target.btnVoicePlay = null;
    target.btnVideoPlay = null;
    target.videoPlayer = null;
    target.btncourse = null;
    target.btnupload =  null;



    this.target = null;
  }
}

/*
 * Connects a VoicePlayActivity to its layout by looking up six views by id in a source view and
 * storing each, cast to its type, in a field of the activity. unbind later nulls the same six
 * fields and drops the target, so it may run only once.
 */
package com.talrivel.zhuoyueparent.ui.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.player.player.VideoPlayer;
import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.CommentView;
import com.talrivel.zhuoyueparent.view.HorizontalListView;

public class VoicePlayActivity_ViewBinding<T extends VoicePlayActivity> implements Unbinder {
    /**
     * The activity whose fields are filled. unbind sets it to null, which is how a repeated unbind
     * is detected and rejected.
     */
    protected T target;

    @UiThread
    public VoicePlayActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup is required. The quoted field name only appears in the error Butter Knife
        // raises when the id is missing or the view has another type.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.videoPlayer, "field 'videoPlayer'", VideoPlayer.class);
        target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_voice_comment, "field 'lvComment'", ListView.class);
        target.commentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentView'", CommentView.class);
        target.hlv = Utils.findRequiredViewAsType(source, R.id.hlv_voice_catalog, "field 'hlv'", HorizontalListView.class);
        target.authorInfoView = Utils.findRequiredViewAsType(source, R.id.authorInfoView_voice, "field 'authorInfoView'", AuthorInfoView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.videoPlayer = null;
        target.lvComment = null;
        target.commentView = null;
        target.hlv = null;
        target.authorInfoView = null;
        target.refreshLayout = null;

        this.target = null;
    }
}

/*
 * Connects an article detail screen's views to the fields of its activity. The constructor finds
 * nine views by resource id in the given root view and assigns each to its field. unbind sets
 * those same fields back to null. The constructor must run before the fields are read, and unbind
 * may run only once per binding.
 */
package com.talrivel.zhuoyueparent.ui.activity.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.AuthorInfoView;
import com.talrivel.zhuoyueparent.view.CommentView;

public class ArticleDetailActivity_ViewBinding<T extends ArticleDetailActivity> implements Unbinder {
  protected T target;

  @UiThread
  public ArticleDetailActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from source or the
    // view has another type, so a layout mismatch shows up at bind time.
    target.lvComment = Utils.findRequiredViewAsType(source, R.id.lv_articledetail_comment, "field 'lvComment'", ListView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentView'", CommentView.class);
    target.authorInfoView = Utils.findRequiredViewAsType(source, R.id.authorInfoView_articledetail, "field 'authorInfoView'", AuthorInfoView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", BGARefreshLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_articledetail_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_articledetail_content, "field 'tvContent'", TextView.class);
    target.llAuthor = Utils.findRequiredViewAsType(source, R.id.ll_articledetail_platformauthor, "field 'llAuthor'", LinearLayout.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_articledetail_author, "field 'tvAuthor'", TextView.class);
    target.tvPublishTime = Utils.findRequiredViewAsType(source, R.id.tv_articledetail_publictime, "field 'tvPublishTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call to unbind reaches this throw, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lvComment = null;
    target.commentView = null;
    target.authorInfoView = null;
    target.refreshLayout = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.llAuthor = null;
    target.tvAuthor = null;
    target.tvPublishTime = null;

    // Clearing the reference releases the activity and also arms the check above.
    this.target = null;
  }
}

/*
 * Connects DrawMoneyActivity's annotated fields and click handler to the views found in source,
 * and undoes that in unbind. The constructor looks each view up by id, casts it to the field's
 * type and assigns it on target; for six clickable views it also installs a
 * DebouncingOnClickListener that calls target.onClick and keeps the view in a private field.
 * unbind must follow construction exactly once: it clears target's fields, detaches those
 * listeners and drops target, and a second call throws.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;
import com.talrivel.zhuoyueparent.view.TitleBar;

/**
 * T lets the same binding fill the inherited fields of subclasses of DrawMoneyActivity.
 */
public class DrawMoneyActivity_ViewBinding<T extends DrawMoneyActivity> implements Unbinder {
    protected T target;

    /**
     * Each of these fields keeps one clicked view so unbind can remove its listener; nothing else
     * reads them.
     */
    private View view2131231034;
    private View view2131232028;
    private View view2131231723;
    private View view2131230842;
    private View view2131230806;
    private View view2131231713;

    @UiThread
    public DrawMoneyActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The description string labels the error raised when the id is absent from source or the
        // view has another type, so every listed view is required.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
        target.etDrawmoneynum = Utils.findRequiredViewAsType(source, R.id.et_drawmoney_num, "field 'etDrawmoneynum'", EditText.class);
        // Views that are both fields and click targets are found once, cast for the field, and
        // kept for the listener.
        view = Utils.findRequiredView(source, R.id.et_drawmoney_submit, "field 'etSubmit' and method 'onClick'");
        target.etSubmit = Utils.castView(view, R.id.et_drawmoney_submit, "field 'etSubmit'", EditText.class);
        view2131231034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // target is final and captured, so each listener holds the activity until unbind
                // detaches it.
                target.onClick(p0);
            }
        });
        target.tvCandraw = Utils.findRequiredViewAsType(source, R.id.tv_drawmoney_candraw, "field 'tvCandraw'", TextView.class);
        target.notification = Utils.findRequiredViewAsType(source, R.id.notification, "field 'notification'", TextView.class);
        // frozen gets a field but no listener, so it is not touched in the listener cleanup.
        target.frozen = Utils.findRequiredViewAsType(source, R.id.frozen, "field 'frozen'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_drawmoney_all, "field 'tvAll' and method 'onClick'");
        target.tvAll = Utils.castView(view, R.id.tv_drawmoney_all, "field 'tvAll'", TextView.class);
        view2131232028 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.record, "field 'record' and method 'onClick'");
        target.record = Utils.castView(view, R.id.record, "field 'record'", TextView.class);
        view2131231723 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_drawmoney_type = Utils.findRequiredViewAsType(source, R.id.tv_drawmoney_type, "field 'tv_drawmoney_type'", TextView.class);
        view = Utils.findRequiredView(source, R.id.binding, "field 'binding' and method 'onClick'");
        target.binding = Utils.castView(view, R.id.binding, "field 'binding'", TextView.class);
        view2131230842 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.authentication, "field 'authentication' and method 'onClick'");
        target.authentication = Utils.castView(view, R.id.authentication, "field 'authentication'", TextView.class);
        view2131230806 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.wxLayout = Utils.findRequiredViewAsType(source, R.id.wxLayout, "field 'wxLayout'", LinearLayout.class);
        // question has only a click handler and no field, so its view is kept solely for unbind.
        view = Utils.findRequiredView(source, R.id.question, "method 'onClick'");
        view2131231713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind, so a second call fails here before touching
        // any view.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titleBar = null;
        target.etDrawmoneynum = null;
        target.etSubmit = null;
        target.tvCandraw = null;
        target.notification = null;
        target.frozen = null;
        target.tvAll = null;
        target.record = null;
        target.tv_drawmoney_type = null;
        target.binding = null;
        target.authentication = null;
        target.wxLayout = null;

        // Removing the listeners drops the references to target held by the anonymous listeners.
        view2131231034.setOnClickListener(null);
        view2131231034 = null;
        view2131232028.setOnClickListener(null);
        view2131232028 = null;
        view2131231723.setOnClickListener(null);
        view2131231723 = null;
        view2131230842.setOnClickListener(null);
        view2131230842 = null;
        view2131230806.setOnClickListener(null);
        view2131230806 = null;
        view2131231713.setOnClickListener(null);
        view2131231713 = null;

        // Clearing target last is what makes the guard above trip on any later call.
        this.target = null;
    }
}

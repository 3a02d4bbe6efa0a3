/*
 * Binds the nine view fields of RegistActivity to views found by id under a given root, and sets
 * them back to null on unbind. The constructor assigns every field at once, so all nine views must
 * exist in the layout. unbind may be called only once per binding, because it drops its reference
 * to the activity at the end.
 */
package com.talrivel.zhuoyueparent.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talrivel.zhuoyueparent.R;

public class RegistActivity_ViewBinding<T extends RegistActivity> implements Unbinder {
    protected T target;

    @UiThread
    public RegistActivity_ViewBinding(T target, View source) {
        // Kept so that unbind can reach the same activity later and can tell whether it has
        // already run.
        this.target = target;

        // findRequiredViewAsType throws if an id is absent from source or the view's class does
        // not match, and the quoted label names the failing field. Each lookup is independent, so
        // the order of these assignments does not matter.
        target.etphone = Utils.findRequiredViewAsType(source, R.id.et_regist_phone, "field 'etphone'", EditText.class);
        target.etcode = Utils.findRequiredViewAsType(source, R.id.et_regist_code, "field 'etcode'", EditText.class);
        target.btngetcode = Utils.findRequiredViewAsType(source, R.id.btn_regist_getcode, "field 'btngetcode'", Button.class);
        target.btnvalidcode = Utils.findRequiredViewAsType(source, R.id.btn_regist_valid, "field 'btnvalidcode'", Button.class);
        target.etpwd = Utils.findRequiredViewAsType(source, R.id.et_regist_pwd, "field 'etpwd'", EditText.class);
        target.etconfirmpwd = Utils.findRequiredViewAsType(source, R.id.et_regist_confirmpwd, "field 'etconfirmpwd'", EditText.class);
        target.btnconfirm = Utils.findRequiredViewAsType(source, R.id.btn_regist_confirm, "field 'btnconfirm'", Button.class);
        target.btnbind = Utils.findRequiredViewAsType(source, R.id.btn_regist_bind, "field 'btnbind'", Button.class);
        target.etregistcode = Utils.findRequiredViewAsType(source, R.id.et_regist_registCode, "field 'etregistcode'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because target is set to null at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments the activity no longer refers to these views, so any use of
        // these fields after unbinding sees null.
        target.etphone = null;
        target.etcode = null;
        target.btngetcode = null;
        target.btnvalidcode = null;
        target.etpwd = null;
        target.etconfirmpwd = null;
        target.btnconfirm = null;
        target.btnbind = null;
        target.etregistcode = null;

        this.target = null;
    }
}

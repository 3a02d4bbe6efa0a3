/*
 * Every view supplies a Context, which presenters use, for example for toasts.
 */
package com.talrivel.zhuoyueparent.mvp.view;

import android.content.Context;

//实现类中都拥用的方法 抽象到BaseView中
public interface BaseView {
    Context getContext();
}

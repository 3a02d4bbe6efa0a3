package com.talrivel.zhuoyueparent.mvp.presenter;

import com.talrivel.zhuoyueparent.mvp.view.BaseView;

import java.lang.ref.WeakReference;

//mvp的Presenter基类 持有View的引用
public abstract class BasePresenter<V extends BaseView> {
    /**
     * Held weakly, so a request that answers after the screen is gone does not keep it alive.
     */
    private WeakReference<V> mViewRef;

    //关联View 在MvpBaseActivity的onCreate中调用
    public void attachView(V view) {
        mViewRef = new WeakReference<V>(view);
    }

    //解除关联 在MvpBaseActivity的onDestroy中调用
    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    public boolean isViewAttached() {
        return mViewRef != null && mViewRef.get() != null;
    }

    /**
     * The attached view, or null once the screen is destroyed.
     */
    public V getView() {
        return mViewRef != null ? mViewRef.get() : null;
    }
}

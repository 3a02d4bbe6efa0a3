/*
 * Holds up to a fixed number of objects (5 by default) as a stack of weak references: put pushes
 * into the next slot and returns false once every slot is full, and get pops the most recent
 * entry. Because entries are weak, get can return null while the pool still has entries if the
 * object was garbage collected. get, put and clearPool are synchronized on the instance.
 */
package com.talrivel.zhuoyueparent.other;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
 * 一个最简单的对象池的编写。
 * @param <T> 泛型
 */
public final class SimpleWeakObjectPool<T> {
    private WeakReference<T>[] objsPool;
    /**
     * Index of the top filled slot; -1 means the pool is empty.
     */
    private int curPointer = -1;
    private int size;

    @SuppressWarnings("unchecked")
    public SimpleWeakObjectPool(int size) {
        this.size = size;
        objsPool = (WeakReference<T>[]) Array.newInstance(WeakReference.class,
                size);
    }

    public SimpleWeakObjectPool() {
        this(5);
    }

    public synchronized T get() {
        if (curPointer != -1 && curPointer <= objsPool.length) {
            T obj = objsPool[curPointer].get();
            objsPool[curPointer] = null;
            curPointer--;
            return obj;
        } else {
            return null;
        }

    }

    public synchronized boolean put(T obj) {
        if (curPointer == -1 || curPointer < objsPool.length - 1) {
            curPointer++;
            objsPool[curPointer] = new WeakReference<>(obj);
            return true;
        } else {
            return false;
        }
    }

    public synchronized void clearPool() {
        for (int i = 0; i < objsPool.length; i++) {
            if (objsPool[i] != null) {
                objsPool[i].clear();
            }
            objsPool[i] = null;
        }
        curPointer = -1;
    }

    public int size() {
        return objsPool == null ? 0 : objsPool.length;
    }
}

/*
 * Registers a single back-gesture callback on a view's dispatcher and later removes it, forwarding
 * each back invocation to a BackCallbackListener. The registered callback is kept in
 * mBackCallback. That is how register knows one is already installed, and how unregister hands the
 * same instance back to the dispatcher.
 */
package com.welsavex.base;

import android.view.View;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

/**
 * 用于注册/解除注册{@link BackCallbackListener BackCallbackListener}接口的回调方法的助手类。
 */
public class BackCallbackHelper {
    public OnBackInvokedCallback mBackCallback;
    public OnBackInvokedCallback createCallback(BackCallbackListener listener){
        Objects.requireNonNull(listener);
        return new OnBackInvokedCallback() {
            @Override
            public void onBackInvoked() {
                listener.onBackInvoked();
            }
        };
    }
    /**
     * 为给定的View注册返回手势(仅Android 13+)。
     *
     * @param v     注册目标
     * @param priority  true为PRIORITY_OVERLAY优先级，false为PRIORITY_DEFAULT优先级
     */
    public void register(BackCallbackListener listener,View v,boolean priority) {
        // Only one callback is held at a time; another register call before unregister is ignored,
        // even with a different listener or view.
        if (mBackCallback == null) {
            OnBackInvokedDispatcher dispatcher = v.findOnBackInvokedDispatcher();
            // If no dispatcher is found, nothing is registered and mBackCallback stays null, so a
            // later call can try again.
            if (dispatcher != null) {
                int p = priority ? OnBackInvokedDispatcher.PRIORITY_OVERLAY : OnBackInvokedDispatcher.PRIORITY_DEFAULT;
                dispatcher.registerOnBackInvokedCallback(p, mBackCallback = createCallback(listener));
            }
        }
    }
    /**
     * 为给定的View解除返回手势(仅Android 13+)的注册。
     *
     * @param v     解除注册目标
     */
    public void unregister(View v) {
        OnBackInvokedDispatcher dispatcher = v.findOnBackInvokedDispatcher();
        if (dispatcher == null) {
            return;
        }
        dispatcher.unregisterOnBackInvokedCallback(mBackCallback);
        // Clearing the field lets a later register install a new callback.
        mBackCallback = null;
    }
}

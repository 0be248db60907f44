/*
 * Builds one Renderable from a RequestContext2 parent, with kind choosing the type: 0 gives an
 * ImageAsset, 1 gives a ContentView that the parent also records, and any other value gives an
 * AdTask2. Each product takes its label and timeouts from the parent's params, and gets the parent
 * as its context only when withParent is true.
 */
package com.welsavex.base;

import java.lang.ref.WeakReference;

public final class ComponentFactory implements Producer {
    public ComponentFactory(RequestContext2 parent, String label, boolean withParent, int kind) {
        this.kind = kind;
        this.parent = parent;
        this.label = label;
        this.withParent = withParent;
    }

    @Override
    public final Renderable create() {
        int i = this.kind;
        // parent.params is read in every branch, so parent must be non-null even when withParent
        // is false; only the context handed to the product becomes null.
        RequestContext2 parent = this.parent;
        boolean withParent = this.withParent;
        if (i != 0) {
            if (i != 1) {
                Pool pool = new Pool(11);
                RequestContext2 context = true != withParent ? null : parent;
                AdTask2 asset = new AdTask2(this.label, parent.params.connectTimeout, parent.params.readTimeout, true, pool);
                // AdTask2 gets its context through attach rather than its constructor, so with
                // withParent false nothing is attached.
                if (context != null) {
                    asset.attach(context);
                }
                return asset;
            }
            RequestContext2 context2 = true != withParent ? null : parent;
            ViewParams params = parent.params;
            Object contentLock = ContentView.LOCK;
            ContentView holder = new ContentView(this.label, context2, params.connectTimeout, params.readTimeout, params.retryLimit);
            // the parent keeps only weak references to the views it hands out
            parent.activeSources.add(new WeakReference(holder));
            return holder;
        }
        RequestContext2 context3 = true != withParent ? null : parent;
        ViewParams params2 = parent.params;
        Object imageLock = ImageAsset.LOCK;
        return new ImageAsset(this.label, context3, params2.connectTimeout, params2.readTimeout, params2.minChunkSize, params2.maxChunkSize);
    }

    public final int kind;
    public final RequestContext2 parent;
    public final String label;
    public final boolean withParent;
}

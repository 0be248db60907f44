package com.welsavex.blank.glide;

import android.content.Context;

import com.bumptech.glide.a;
import com.welsavex.base.BillingState;
import com.welsavex.base.ComponentRegistry;
import com.welsavex.base.RegistryComponent;

public final class MyAppGlideModule extends BillingState {

    /**
     * Registers a single component built with argument 0 on every call; builder is not used.
     */
    @Override
    public final void registerComponents(Context context,  a builder, ComponentRegistry registry) {
        registry.register(new RegistryComponent(0));
    }

}

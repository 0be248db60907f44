/*
 * Two entry points for one action: handle returns nothing and handleForResult returns an object,
 * and both take the same context, parameters and callback.
 */
package com.welsavex.base;

import com.google.android.gms.internal.ads.zzehf;
import com.google.android.gms.internal.ads.zzfdd;

public interface ActionHandler {
  void handle(RequestContext requestContext, RequestParams requestParams, RequestCallback requestCallback) throws zzfdd;
  Object handleForResult(RequestContext requestContext, RequestParams requestParams, RequestCallback requestCallback) throws zzehf, zzfdd;
}

package com.welsavex.base;

import com.welsavex.base.coupon.Ab;
import com.welsavex.base.model.VersionInfo;
import com.welsavex.base.net.HttpResult;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/** The app server's version and coupon-config endpoints (Retrofit). */
public interface VersionService {

    /** The newest version for this app; params say which app and version asks. */
    @GET("app/version")
    ApiCall<HttpResult<VersionInfo>> getVersionInfo(@QueryMap Map<String, String> params);

    /** The coupon config ("ab_config": coupons, more apps) for this app; params as for the version. */
    @GET("app/ab_config")
    ApiCall<HttpResult<Ab>> getCouponInfo(@QueryMap Map<String, String> params);
}

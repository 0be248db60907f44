/*
 * Builds a new signal task on each provideValue call, with a shape chosen by which constructor was
 * used. Variants 0 and 2 combine a context, the ConfigSource's version info, the request params
 * and the ServiceBridge's targeting info into a SignalInitTask. That task runs through
 * AsyncSignalTask on AdExecutors.defaultExecutor, and the two variants differ only in the int
 * passed last. Variant 1 combines the params with three provided signal sources into a
 * CompositeSignalTask.
 */
package com.welsavex.base;

import android.content.Context;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;

public final class ServiceSupplier implements Provider4
{
    /**
     * Set only by the constructors: 0 for the form taking a SignalModule, 1 for the form taking
     * three Provider3 values, and 2 for the remaining form.
     */
    public final int variant;
    public final ValueProvider firstProvider;
    public final ValueProvider secondProvider;
    public final RequestParamsProvider paramsProvider;
    public final ValueProvider thirdProvider;

    public ServiceSupplier(SignalModule module, Provider3 firstProvider, ConfigSource secondProvider, RequestParamsProvider paramsProvider, ServiceBridge thirdProvider)
    {
        this.variant = 0;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.paramsProvider = paramsProvider;
        this.thirdProvider = thirdProvider;
    }

    public ServiceSupplier(RequestParamsProvider paramsProvider, Provider3 firstProvider, Provider3 secondProvider, Provider3 thirdProvider)
    {
        this.variant = 1;
        this.paramsProvider = paramsProvider;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
    }

    public ServiceSupplier(Provider3 firstProvider, ConfigSource secondProvider, RequestParamsProvider paramsProvider, ServiceBridge thirdProvider)
    {
        this.variant = 2;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.paramsProvider = paramsProvider;
        this.thirdProvider = thirdProvider;
    }

    @Override
    public final Object provideValue()
    {
        Object value;
        switch (this.variant)
        {
            case 0:
            {
                Object context = this.firstProvider.provideValue();
                // This cast holds because the constructors that set variants 0 and 2 take a
                // ConfigSource for secondProvider and a ServiceBridge for thirdProvider.
                Object versionInfo = ((ConfigSource) this.secondProvider).getVersionInfo();
                Object params = this.paramsProvider.getRequestParams();
                // Variant 0 passes 0 as the last SignalInitTask argument; variant 2 below is the
                // same apart from passing 1.
                value = new AsyncSignalTask(new SignalInitTask((Context) context, (VersionInfoParcel) versionInfo, (RequestParams) params, ((ServiceBridge) this.thirdProvider).getTargetingInfo(), 0), AdExecutors.defaultExecutor);
                break;
            }
            case 1:
            {
                // Here the params are read before the three providers. Their values are cast to
                // AppSignalSource, DeviceSignalSource and NetworkSignalSource, so a provider
                // returning another type fails with ClassCastException.
                Object params = this.paramsProvider.getRequestParams();
                Object appSource = this.firstProvider.provideValue();
                Object deviceSource = this.secondProvider.provideValue();
                Object networkSource = this.thirdProvider.provideValue();
                value = new CompositeSignalTask((RequestParams) params, (AppSignalSource) appSource, (DeviceSignalSource) deviceSource, (NetworkSignalSource) networkSource);
                break;
            }
            default:
            {
                Object context = this.firstProvider.provideValue();
                Object versionInfo = ((ConfigSource) this.secondProvider).getVersionInfo();
                Object params = this.paramsProvider.getRequestParams();
                value = new AsyncSignalTask(new SignalInitTask((Context) context, (VersionInfoParcel) versionInfo, (RequestParams) params, ((ServiceBridge) this.thirdProvider).getTargetingInfo(), 1), AdExecutors.defaultExecutor);
            }
        }
        return value;
    }
}

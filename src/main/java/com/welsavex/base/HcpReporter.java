/*
 * Builds and sends a single event carrying the action hcp and a 0 or 1 value derived from the
 * signal's source, together with the request parameters held in eventSink.
 */
package com.welsavex.base;

import com.google.android.gms.ads.internal.client.zzbd;
import com.google.android.gms.ads.internal.util.zzac;

/** Sends an "hcp" event when the corresponding flag is enabled. */
public final class HcpReporter implements AdEventHandler {
  public final HcpSignal signal;
  public final EventBuilderFactory builderProvider;
  public final RequestParams eventSink;

  public HcpReporter(HcpSignal signal, EventBuilderFactory builderProvider, RequestParams eventSink) {
    this.signal = signal;
    this.builderProvider = builderProvider;
    this.eventSink = eventSink;
  }

  @Override
  public final void reportHcp() {
    // Nothing is sent when the config flag is off or there is no signal.
    if (((Boolean) zzbd.zzc().get(ConfigKeys.hcpReportingEnabled)).booleanValue()
        && this.signal != null) {
      String adxHcpResp = zzac.zza(this.signal.getSource()) ? "1" : "0";

      EventBuilder hcpNotificationDefinition = builderProvider.create();

      hcpNotificationDefinition.put("action", "hcp");
      hcpNotificationDefinition.put("hcp", adxHcpResp);
      // The parameters are attached before send is called.
      hcpNotificationDefinition.withParams(eventSink);
      hcpNotificationDefinition.send();
    }
  }
}

/*
 * Forwards each sent event to ReportDispatcher, converting the numeric code through EventCodes and
 * passing only the report's payload.
 */
package com.welsavex.base;

public final class ReportSender extends BaseReporter {
  public ReportSender() {}

  public ReportSender(Handler2 handler) {
    super(handler);
  }

  @Override
  public void send(int eventCode, EventData report) {
    ReportDispatcher.dispatch(this.receiver, EventCodes.fromCode(eventCode), report.getPayload());
  }
}

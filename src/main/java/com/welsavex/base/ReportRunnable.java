/*
 * When run, sends one of nine fixed media events to the dispatcher reached through the owner. The
 * variant chosen at construction selects the event code and message. Three constructors fix the
 * variant at 2, 7 or 1, and the fourth takes it directly. Every branch stamps the event with the
 * dispatcher's reading-period event time.
 */
package com.welsavex.base;

public final class ReportRunnable implements Runnable {
  /**
   * Selects the branch in run: 0 to 7 send codes 1007, 1010, 1011, 1031, 1032, 1029, 1014 and
   * 1008, and any other value sends 1012.
   */
  public final int variant;
  public final Owner target;

  /**
   * Fixes variant 2, so run sends code 1011 with an EventMessageN.
   */
  public ReportRunnable(Owner owner, int size, long first, long second) {
    this.variant = 2;
    this.target = owner;
  }

  /**
   * Fixes variant 7, so run sends code 1008 with an EventMessageK.
   */
  public ReportRunnable(Owner owner, String name, long first, long second) {
    this.variant = 7;
    this.target = owner;
  }

  /**
   * Fixes variant 1, so run sends code 1010 with an EventMessageA.
   */
  public ReportRunnable(Owner owner, long delayMs) {
    this.variant = 1;
    this.target = owner;
  }

  /**
   * Takes the variant as given, and a value outside 0 to 7 falls through to the default branch.
   */
  public ReportRunnable(Owner owner, Object argument, int variant) {
    this.variant = variant;
    this.target = owner;
  }

  public final void run() {
    int i = this.variant;
    Owner owner = this.target;
    switch (i) {
      case 0:
        String text = PlayerConstants.text;
        // Each branch walks owner.listener.host at run time, so those links must be set when the
        // runnable executes, not when it is built.
        MediaEventDispatcher eventDispatcher = owner.listener.host.eventDispatcher;
        eventDispatcher.sendEvent(eventDispatcher.getReadingMediaPeriodEventTime(), 1007, new EventMessageB(7));
        return;
      case 1:
        String text2 = PlayerConstants.text;
        MediaEventDispatcher eventDispatcher2 = owner.listener.host.eventDispatcher;
        eventDispatcher2.sendEvent(eventDispatcher2.getReadingMediaPeriodEventTime(), 1010, new EventMessageA(9));
        return;
      case 2:
        String text3 = PlayerConstants.text;
        MediaEventDispatcher eventDispatcher3 = owner.listener.host.eventDispatcher;
        eventDispatcher3.sendEvent(eventDispatcher3.getReadingMediaPeriodEventTime(), 1011, new EventMessageN(8));
        return;
      case 3:
        String text4 = PlayerConstants.text;
        MediaEventDispatcher eventDispatcher4 = owner.listener.host.eventDispatcher;
        eventDispatcher4.sendEvent(eventDispatcher4.getReadingMediaPeriodEventTime(), 1031, new EventMessageJ(11));
        return;
      case 4:
        String text5 = PlayerConstants.text;
        MediaEventDispatcher eventDispatcher5 = owner.listener.host.eventDispatcher;
        eventDispatcher5.sendEvent(eventDispatcher5.getReadingMediaPeriodEventTime(), 1032, new EventMessageJ(12));
        return;
      case 5:
        String text6 = PlayerConstants.text;
        MediaEventDispatcher eventDispatcher6 = owner.listener.host.eventDispatcher;
        eventDispatcher6.sendEvent(eventDispatcher6.getReadingMediaPeriodEventTime(), 1029, new EventMessageA(12));
        return;
      case 6:
        String text7 = PlayerConstants.text;
        MediaEventDispatcher eventDispatcher7 = owner.listener.host.eventDispatcher;
        eventDispatcher7.sendEvent(eventDispatcher7.getReadingMediaPeriodEventTime(), 1014, new EventMessageK(12));
        return;
      case 7:
        String text8 = PlayerConstants.text;
        MediaEventDispatcher eventDispatcher8 = owner.listener.host.eventDispatcher;
        eventDispatcher8.sendEvent(eventDispatcher8.getReadingMediaPeriodEventTime(), 1008, new EventMessageK(9));
        return;
      // Reached for any variant other than 0 to 7, including negative values, and sends code 1012
      // with an EventMessageK.
      default:
        String text9 = PlayerConstants.text;
        MediaEventDispatcher eventDispatcher9 = owner.listener.host.eventDispatcher;
        eventDispatcher9.sendEvent(eventDispatcher9.getReadingMediaPeriodEventTime(), 1012, new EventMessageK(7));
        return;
    }
  }
}

/*
 * Builds four int tables, one per enum, indexed by a constant's ordinal and holding a small case
 * number starting at 1, so a switch can branch on table[value.ordinal()] instead of on the enum
 * itself. Each table is sized from values().length when the class loads, and any slot the static
 * block does not set stays 0, which a switch reads as matching no case.
 */
package com.welsavex.base;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class EnumSwitchMaps {
    /**
     * The QuotaPolicy table is sized in its declaration while the other three are created inside
     * the static block, each just before its own entries are written.
     */
    public static final int[] $SwitchMap$com$vector123$base$QuotaPolicy = new int[QuotaPolicy.values().length];
    public static final int[] $SwitchMap$com$vector123$base$NetworkKind;
    public static final int[] $SwitchMap$com$vector123$base$BackoffKind;
    public static final int[] $SwitchMap$com$vector123$base$WorkState;

    static {
        // Each assignment sits in its own try so that a constant missing from the enum at run time
        // (NoSuchFieldError) leaves only that slot at 0 while the other constants still get their
        // numbers; for example, without DROP_WORK_REQUEST, RUN_AS_NON_EXPEDITED_WORK_REQUEST still
        // maps to 1.
        try {
            $SwitchMap$com$vector123$base$QuotaPolicy[QuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vector123$base$QuotaPolicy[QuotaPolicy.DROP_WORK_REQUEST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vector123$base$NetworkKind = new int[NetworkKind.values().length];
        try {
            $SwitchMap$com$vector123$base$NetworkKind[NetworkKind.NOT_REQUIRED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vector123$base$NetworkKind[NetworkKind.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vector123$base$NetworkKind[NetworkKind.UNMETERED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vector123$base$NetworkKind[NetworkKind.NOT_ROAMING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vector123$base$NetworkKind[NetworkKind.METERED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$vector123$base$BackoffKind = new int[BackoffKind.values().length];
        try {
            $SwitchMap$com$vector123$base$BackoffKind[BackoffKind.EXPONENTIAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vector123$base$BackoffKind[BackoffKind.LINEAR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // WorkState numbers run 1 to 6 in the order ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED,
        // CANCELLED, so case 3 in a switch means SUCCEEDED whatever ordinal SUCCEEDED has.
        $SwitchMap$com$vector123$base$WorkState = new int[WorkState.values().length];
        try {
            $SwitchMap$com$vector123$base$WorkState[WorkState.ENQUEUED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vector123$base$WorkState[WorkState.RUNNING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vector123$base$WorkState[WorkState.SUCCEEDED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vector123$base$WorkState[WorkState.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vector123$base$WorkState[WorkState.BLOCKED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$vector123$base$WorkState[WorkState.CANCELLED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
    }
}

package com.welsavex.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.SystemAlarmService;

public abstract class ConstraintsChangedReceiver extends BroadcastReceiver {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        Logger3.createTag("ConstraintProxy");
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        Logger3 logger = Logger3.get();
        // the formatted message is not passed on to the logger
        String.format("onReceive : %s", intent);
        logger.debug();
        // reading the field makes sure CommandHandler is initialised
        String tag = CommandHandler.TAG;
        // The receiver does no work itself. Each broadcast becomes an explicit start of
        // SystemAlarmService with the ACTION_CONSTRAINTS_CHANGED action.
        Intent intent2 = new Intent(context, SystemAlarmService.class);
        intent2.setAction("ACTION_CONSTRAINTS_CHANGED");
        context.startService(intent2);
    }
}

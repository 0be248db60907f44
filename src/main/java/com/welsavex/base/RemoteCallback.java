/*
 * Callback interface whose methods all take no arguments and return nothing, so a call carries
 * only which method was invoked. Extending IInterface means an implementation must also supply
 * asBinder(), the IBinder behind the interface.
 */
package com.welsavex.base;

import android.os.IInterface;

public interface RemoteCallback extends IInterface {

    void onCallbackV();

    void onCallbackG0();

    void onCallbackD1();

    void onCallbackM1();

    void onCallbackW1();

    void onCallbackY1();

    void onCallbackJ1();

    void onCallbackJ();

    /**
     * Separate from onCallbackA1 below; an implementation handles the Alt and plain variants as
     * distinct callbacks.
     */
    void onCallbackA1Alt();

    void onCallbackA1();

    void onCallbackO();

    void onCallbackZ0();

    void onCallbackU0();

    void onCallbackL0();

    void onCallbackO0();

    void onCallbackI0();

    void onCallbackT1();

    void onCallbackV1();

    void onCallbackY0();

    void onCallbackR2();

    void onCallbackB1();

    void onCallbackP2();

    void onCallbackJ2();

    void onCallbackK1();

    void onCallbackO2();

    void onCallbackF0();

    void onCallbackH0Alt();

    void onCallbackX0();

    void onCallbackX1();

    void onCallbackX0Alt();

    void onCallbackR0();

    void onCallbackW2();

    void onCallbackM2();

    void onCallbackS2();

    void onCallbackF2();

    void onCallbackL2();

    void onCallbackG();

    void onCallbackH0();

    void onCallbackH2();

    void onCallbackP1();

    void onCallbackC0();

    void onCallbackP0();

    void onCallbackZ();

    void onCallbackC1();
}

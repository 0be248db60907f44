/*
 * Wraps a Play Billing client that is built with a caller-supplied purchases-updated listener and
 * pending one-time purchases enabled. Once the caller has connected the client, queryPurchases
 * asks the store for one-time purchases and passes the answer to the stored purchasesListener.
 */
package com.welsavex.base;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

/** A connection to Play Billing that, once set up, asks the store for the user's purchases. */
public class BillingClientImpl {
    public final BillingClient client;
    public final PurchasesResponseListener purchasesListener;

    public BillingClientImpl(Context context, PurchasesUpdatedListener updates, PurchasesResponseListener purchasesListener) {
        // The client reports purchase updates to the given listener. Pending one-time purchases
        // are enabled through PendingPurchasesParams.
        this.client = BillingClient.newBuilder(context)
                .setListener(updates)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        this.purchasesListener = purchasesListener;
    }

    public static void logMessage(String format, Object... args) {
        // With no arguments the text is logged unformatted, so a '%' in it is not read as a format
        // specifier, and a null text is logged as "null".
        Log.d("BillingClient", args == null || args.length == 0 ? String.valueOf(format) : String.format(format, args));
    }

    /** Asks the store for the one-time purchases; the answer goes to purchasesListener. */
    public void queryPurchases() {
        // This method never connects the client itself. If the client is not ready, the call only
        // logs, and purchasesListener gets no answer.
        if (!client.isReady()) {
            logMessage("queryPurchases: client not ready");
            return;
        }
        client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                purchasesListener);
    }
}

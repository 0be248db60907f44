/*
 * Sells and restores the one-time Pro product through one lazily built Play Billing client. Each
 * public request goes through whenReady, which runs the work at once when connected. Otherwise it
 * queues the work and starts a single connection attempt, and finishConnecting later runs the
 * queue on the main thread. Store answers are posted to the main thread. Purchased Pro items go
 * through handlePurchases, which acknowledges them and sets Purchases.MANAGER to Pro. Outcomes
 * reach three listener lists, and each is notified through a copy of its list.
 */
package com.welsavex.base;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Buys and restores Pro through Google Play Billing. Only a purchase the store reports as PURCHASED
 * makes the app Pro (through Purchases.MANAGER); with no store service every request fails and the
 * app stays unpaid. Listeners are called on the main thread.
 */
public final class BillingManager implements PurchasesUpdatedListener {

    /** The store's id of the one-time Pro product. */
    public static final String PRO_PRODUCT_ID = "white_border_pro";

    /**
     * Purchase listeners are cast to PayActionListener and restore listeners to
     * DialogDismissListener when notified, so each list must hold only that type. A product
     * listener that is not a ProductListener is skipped.
     */
    public final List<Object> purchaseListeners = new ArrayList<>();
    public final List<Object> restoreListeners = new ArrayList<>();
    public final List<Object> productListeners = new ArrayList<>();
    /** The Pro product once loaded, else null. */
    public Object productInfo;

    /**
     * Built on first use by client() and reused afterwards.
     */
    private BillingClient client;
    /**
     * Work waiting for the current connection attempt to end. Each entry checks readiness itself
     * when it runs.
     */
    private final List<Runnable> pending = new ArrayList<>();
    /**
     * True while a connection attempt is outstanding, so that later requests only queue.
     */
    private boolean connecting;

    private BillingClient client() {
        if (client == null) {
            // Built from AppUtils2.getApplication(), with this manager as the purchases-updated
            // listener.
            client = BillingClient.newBuilder(AppUtils2.getApplication())
                    .setListener(this)
                    .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                    .build();
        }
        return client;
    }

    /** Runs work once connected; on a failed connection fails it through onFailure. */
    private void whenReady(Runnable work, Runnable onFailure) {
        BillingClient c = client();
        // When the client is already connected, the work runs immediately on the caller's thread.
        if (c.isReady()) {
            work.run();
            return;
        }
        // The queued wrapper checks readiness only when the queue is drained, so a failed setup
        // runs onFailure instead. For example, two requests made before connecting are both queued
        // behind one startConnection.
        pending.add(() -> {
            if (client().isReady()) {
                work.run();
            } else {
                onFailure.run();
            }
        });
        // Only the first waiting request starts a connection.
        if (connecting) {
            return;
        }
        connecting = true;
        try {
            c.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult result) {
                    // Setup-finished and disconnected both drain the queue on the main thread. The
                    // result code is not read here; client().isReady() in each queued entry
                    // decides between work and failure.
                    MainThread.handler.post(() -> finishConnecting());
                }

                @Override
                public void onBillingServiceDisconnected() {
                    MainThread.handler.post(() -> finishConnecting());
                }
            });
        } catch (RuntimeException e) {
            // If startConnection throws, the queue is still drained after posting, and each entry
            // fails because the client is not ready.
            Log.w("BillingManager", "billing service unavailable", e);
            MainThread.handler.post(this::finishConnecting);
        }
    }

    private void finishConnecting() {
        connecting = false;
        // The queue is copied and then cleared before the entries run. Work that calls whenReady
        // again lands in a fresh list, and because connecting is already false it starts a new
        // attempt.
        List<Runnable> work = new ArrayList<>(pending);
        pending.clear();
        for (Runnable r : work) {
            r.run();
        }
    }

    /** Loads the Pro product; product listeners get it, or null when it cannot be loaded. */
    public void queryProducts() {
        whenReady(() -> {
            QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder()
                    .setProductList(Collections.singletonList(QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(PRO_PRODUCT_ID)
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()))
                    .build();
            client().queryProductDetailsAsync(params, (result, details) -> MainThread.handler.post(() -> {
                List<ProductDetails> list = details == null ? null : details.getProductDetailsList();
                // productInfo changes only on an OK answer with a non-empty list. Otherwise its
                // previous value is reported: null if nothing has loaded yet, or the earlier
                // product if a load had succeeded.
                if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null && !list.isEmpty()) {
                    productInfo = new ProductInfo(list.get(0));
                }
                notifyProduct((ProductInfo) productInfo);
            }));
        }, () -> notifyProduct(null));
    }

    /** Opens the store's purchase screen for Pro. */
    public void purchase(Activity activity) {
        // A purchase needs an earlier successful queryProducts. Without one, the error is reported
        // without connecting.
        ProductInfo product = (ProductInfo) productInfo;
        if (product == null) {
            notifyPurchaseError();
            return;
        }
        whenReady(() -> {
            BillingFlowParams params = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(Collections.singletonList(BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(product.details)
                            .build()))
                    .build();
            BillingResult result = client().launchBillingFlow(activity, params);
            // OK here only means the store screen opened; the purchase outcome arrives later in
            // onPurchasesUpdated.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                for (Object l : new ArrayList<>(purchaseListeners)) {
                    ((PayActionListener) l).onPurchaseRequested();
                }
            } else {
                notifyPurchaseError();
            }
        }, this::notifyPurchaseError);
    }

    /** Asks the store for this account's purchases; a Pro purchase makes the app Pro. */
    public void restore() {
        whenReady(() -> client().queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (result, purchases) -> MainThread.handler.post(() -> {
                    // No items is reported both when the answer is not OK and when no purchased
                    // Pro item is among the results.
                    boolean found = result.getResponseCode() == BillingClient.BillingResponseCode.OK && handlePurchases(purchases);
                    if (!found) {
                        notifyNoItems();
                    }
                })), this::notifyNoItems);
    }

    /** Quietly asks the store for this account's purchases (at start); only a Pro purchase changes anything. */
    public void syncPurchases() {
        // The failure action does nothing, so a startup sync never notifies any listener.
        whenReady(() -> client().queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                (result, purchases) -> MainThread.handler.post(() -> {
                    if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        handlePurchases(purchases);
                    }
                })), () -> { });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        MainThread.handler.post(() -> {
            // An OK answer with purchases is handled, and a user cancel is silent. Any other code
            // is reported as a purchase error, while OK with a null list does nothing.
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
                handlePurchases(purchases);
            } else if (result.getResponseCode() != BillingClient.BillingResponseCode.USER_CANCELED) {
                notifyPurchaseError();
            }
        });
    }

    /** Marks Pro for a purchased Pro product (acknowledging it); returns whether one was found. */
    private boolean handlePurchases(List<Purchase> purchases) {
        boolean pro = false;
        if (purchases != null) {
            for (Purchase purchase : purchases) {
                // Both the Pro product id and the PURCHASED state are required, so purchases in
                // any other state do not grant Pro.
                if (purchase.getProducts().contains(PRO_PRODUCT_ID)
                        && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    pro = true;
                    // Only purchases not yet acknowledged are acknowledged, and the
                    // acknowledgement result is not used.
                    if (!purchase.isAcknowledged()) {
                        client().acknowledgePurchase(AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken()).build(), r -> { });
                    }
                }
            }
        }
        // Pro is only ever set to true here; a list without Pro leaves the current state
        // unchanged.
        if (pro) {
            Purchases.MANAGER.setPro(true);
        }
        return pro;
    }

    private void notifyProduct(ProductInfo product) {
        // Each notifier iterates over a copy of its list.
        for (Object l : new ArrayList<>(productListeners)) {
            if (l instanceof ProductListener) {
                ((ProductListener) l).onProductResult(product);
            }
        }
    }

    private void notifyPurchaseError() {
        for (Object l : new ArrayList<>(purchaseListeners)) {
            ((PayActionListener) l).onPurchaseError();
        }
    }

    private void notifyNoItems() {
        for (Object l : new ArrayList<>(restoreListeners)) {
            ((DialogDismissListener) l).onNoItemsFound();
        }
    }
}

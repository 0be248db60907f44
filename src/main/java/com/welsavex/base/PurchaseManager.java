package com.welsavex.base;

import java.util.ArrayList;

/**
 * Keeps the listeners of the Pro state. refresh() reports the current state; setPro() is called by
 * the billing flow once a purchase is verified (or lost) and tells every listener.
 */
public final class PurchaseManager {
    public final ArrayList purchaseListeners = new ArrayList();
    public final ArrayList stateListeners = new ArrayList();

    public void refresh() {
        notifyListeners(ProState.INSTANCE.isPro);
    }

    public void setPro(boolean pro) {
        // Stored before notifying, so listeners that read ProState see the new value.
        ProState.INSTANCE.isPro = pro;
        notifyListeners(pro);
    }

    private void notifyListeners(boolean pro) {
        // Iterates a copy so a listener may add or remove listeners while being told.
        for (Object o : new ArrayList(stateListeners)) {
            PurchaseListener listener = (PurchaseListener) o;
            if (pro) {
                listener.onShown();
            } else {
                listener.onHidden();
            }
        }
    }
}

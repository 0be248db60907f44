/*
 * Routes a StatusResult by kind: kind 0 passes it to the SettingsStore in payload, and any other
 * kind uses payload as a String key into PendingCallbacks and replays the result to every callback
 * listed under that key.
 */
package com.welsavex.base;

import java.util.ArrayList;

public final class CallbackDispatcher implements ResultCallback {
    public final int kind;
    public final Object payload;

    public CallbackDispatcher(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final void accept(Object object) {
        switch (kind) {
            case 0:
                StatusResult ln = (StatusResult) object;
                // A null result is replaced by a StatusResult with code -3, so onResult never
                // receives null.
                if (ln == null) {
                    ln = new StatusResult(-3);
                }
                ((SettingsStore) payload).onResult(ln);
                break;
            default:
                StatusResult ln2 = (StatusResult) object;
                ArrayList arrayList;
                synchronized (PendingCallbacks.LOCK) {
                    RoleMap roleMap = PendingCallbacks.PENDING;
                    arrayList = (ArrayList) roleMap.get((String) payload);
                    if (arrayList == null) {
                        return;
                    }
                    // Removing the list while holding the lock lets only one caller take it; the
                    // callbacks then run after the lock is released.
                    roleMap.remove((String) payload);
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    ((ResultCallback) arrayList.get(i)).accept(ln2);
                }
                break;
        }
    }
}

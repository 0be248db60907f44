package com.welsavex.base;

import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A runtime permission request being built for a host (activity or fragment): add names to
 * permissions, then request. When every permission ends up granted, the callback's onGranted runs
 * (the callback is a PermissionCallback, or a DownloadDatabaseCache whose target is one).
 */
public final class SignalCallback {
    /**
     * Each request registers under a new key, so overlapping requests never share a launcher.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    public final Object host;
    /**
     * This is a raw list of permission names. allGranted and request cast each entry to String.
     */
    public final ArrayList permissions = new ArrayList();
    public Object callback;

    public SignalCallback(Object host) {
        this.host = host;
    }

    /** True when every listed permission is already granted. */
    public boolean allGranted() {
        for (Object permission : permissions) {
            if (ContextHelper.checkPermission(host, (String) permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Asks the system for the missing permissions and reports to the callback once all are granted. */
    public void request(Object callback) {
        this.callback = callback;
        // When nothing is missing, the callback runs at once and nothing is registered.
        if (allGranted()) {
            notifyGranted();
            return;
        }
        ActivityResultRegistry registry;
        if (host instanceof ComponentActivity) {
            registry = ((ComponentActivity) host).getActivityResultRegistry();
        } else if (host instanceof Fragment) {
            registry = ((Fragment) host).requireActivity().getActivityResultRegistry();
        } else {
            // A host that is neither an activity nor a fragment gets no request and no callback.
            return;
        }
        String[] names = (String[]) permissions.toArray(new String[0]);
        // The one-element array lets the result lambda reach its own launcher so it can unregister
        // it.
        ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        // Registering straight on the registry has no lifecycle owner, so the launcher must be
        // unregistered by hand. The result lambda does that.
        holder[0] = registry.register("permissions#" + NEXT_KEY.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                    holder[0].unregister();
                    // The result map is ignored and the grants are checked again. Any denial means
                    // onGranted never runs.
                    if (allGranted()) {
                        notifyGranted();
                    }
                });
        holder[0].launch(names);
    }

    private void notifyGranted() {
        Object target = callback;
        // A DownloadDatabaseCache is unwrapped, and its target gets the call.
        if (target instanceof DownloadDatabaseCache) {
            target = ((DownloadDatabaseCache) target).target;
        }
        if (target instanceof PermissionCallback) {
            ((PermissionCallback) target).onGranted();
        }
    }
}

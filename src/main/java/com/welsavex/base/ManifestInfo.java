package com.welsavex.base;

import java.util.ArrayList;
import java.util.List;

/** What the app's manifest declares: package, permissions, application, activities and services. */
public final class ManifestInfo {
    public final int kind;
    public String packageName;
    /**
     * Raw lists that start empty; kind is fixed at construction.
     */
    public final List permissions = new ArrayList();
    public ApplicationEntry application;
    public final List activities = new ArrayList();
    public final List services = new ArrayList();

    public ManifestInfo(int kind) {
        this.kind = kind;
    }
}

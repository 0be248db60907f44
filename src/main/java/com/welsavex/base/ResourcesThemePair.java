/*
 * Pairs a Resources object with an optional Theme, and compares and hashes the pair by value.
 */
package com.welsavex.base;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public final class ResourcesThemePair {
    @NonNull
    public final Resources resources;
    @Nullable
    public final Resources.Theme theme;

    public ResourcesThemePair(@NonNull final Resources resources, @Nullable Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object != null && ResourcesThemePair.class == object.getClass()) {
            final ResourcesThemePair that = (ResourcesThemePair) object;
            // Resources is compared with a direct equals call, so it must be non-null; the theme
            // goes through Objects.equals, so two null themes match.
            return resources.equals(that.resources) && Objects.equals(theme, that.theme);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // A null theme contributes 0 to the hash, which stays consistent with equals treating null
        // themes as equal.
        return Objects.hash(resources, theme);
    }

}

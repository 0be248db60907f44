/*
 * Carries one flag saying whether an upgrade is forced; @Keep stops code shrinking from stripping
 * or renaming the class.
 */
package com.welsavex.blank.model;

import androidx.annotation.Keep;

@Keep
public class FreeVersionUpgradeInfo {

    public boolean isForceUpgrade;

    public FreeVersionUpgradeInfo() {
    }

    public FreeVersionUpgradeInfo(boolean isForceUpgrade) {
        this.isForceUpgrade = isForceUpgrade;
    }

    @Override
    public String toString() {
        // Prints, for example, AppUpgradeInfo{isForceUpgrade=true}.
        return "AppUpgradeInfo{" +
                "isForceUpgrade=" + isForceUpgrade +
                '}';
    }
}

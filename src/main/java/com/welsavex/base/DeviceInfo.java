package com.welsavex.base;

/** The device's brand and model as the user or the system reports them. */
public final class DeviceInfo {
    public String brand;
    public String model;

    /**
     * Both fields stay null until set.
     */
    public DeviceInfo() {
    }

    public DeviceInfo(String brand, String model) {
        this.brand = brand;
        this.model = model;
    }
}

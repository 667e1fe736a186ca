/* Stand-in for the ad SDK (AnyThink), which can't be had here: an ad error. */
package com.anythink.core.api;

public class AdError {
    private final String info;

    public AdError(String info) {
        this.info = info;
    }

    public String getFullErrorInfo() {
        return info;
    }
}

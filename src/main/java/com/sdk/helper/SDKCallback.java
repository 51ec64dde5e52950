/*
 * Receiver for each JSON result string that SdkManager passes on.
 */
package com.sdk.helper;

public interface SDKCallback {
    public void onCallback(String result);
}

// Stand-in for the platform's store module (a billing and store service that can't be had here):
// told when the player clicks Top up in a store.
package com.caldavel.gmsupersdk.base;

public interface IGmTopupListen {
    void onTopupClick();
}

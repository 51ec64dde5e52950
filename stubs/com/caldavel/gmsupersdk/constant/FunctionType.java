// Stand-in for the platform's store module (a billing and store service that can't be had here):
// the store types the project opens.
package com.caldavel.gmsupersdk.constant;

public enum FunctionType {
    GMStore, ResourcesStore, SuperDiscount
}

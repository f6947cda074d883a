/*
 * A callback that takes a BinderStub and raw transaction arguments and returns a boolean.
 */
package com.google.android.parcel;

import android.os.Parcel;

public interface TransactHandler {
    boolean onTransact(BinderStub stub, int code, Parcel data, Parcel reply, int flags);
}

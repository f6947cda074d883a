package com.google.android.parcel;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * The local side of a binder interface: it is its own local interface, checks each caller's
 * interface token and hands the call to handleTransaction.
 */
public abstract class BinderStub extends Binder implements IInterface {
    private final String descriptor;
    private TransactHandler transactHandler;

    protected BinderStub(String descriptor) {
        this.descriptor = descriptor;
        attachInterface(this, descriptor);
    }

    /** A set handler gets each incoming call first; when it answers true the call is done. */
    public void setTransactHandler(TransactHandler handler) {
        transactHandler = handler;
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (transactHandler != null && transactHandler.onTransact(this, code, data, reply, flags)) {
            return true;
        }
        // Codes past the last call transaction (interface, dump, ping) are the Binder's own.
        if (code > LAST_CALL_TRANSACTION) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(descriptor);
        return handleTransaction(code, data, reply, flags);
    }

    protected abstract boolean handleTransaction(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException;
}

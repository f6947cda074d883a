/*
 * Base class for the calling side of a Binder interface. A subclass gets a parcel from
 * obtainRequestParcel, writes its arguments, then calls one of the three transact helpers. Every
 * helper recycles the request parcel. Only transactAndReadReply hands its reply to the caller,
 * which must recycle it after reading.
 */
package com.google.android.parcel;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    private final IBinder mRemote;
    private final String mDescriptor;

    protected RemoteProxy(IBinder remote, String descriptor) {
        mRemote = remote;
        mDescriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return mRemote;
    }

    protected Parcel obtainRequestParcel() {
        Parcel data = Parcel.obtain();
        // The token is written before any argument, so the receiving side sees the descriptor at
        // the start of the parcel.
        data.writeInterfaceToken(mDescriptor);
        return data;
    }

    protected Parcel transactAndReadReply(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            mRemote.transact(code, data, reply, 0);
            // Rethrows an exception the remote side wrote into the reply. When the remote side
            // wrote writeNoException instead, this consumes that marker so the result can be read
            // next.
            reply.readException();
        } catch (RuntimeException | RemoteException e) {
            // The reply is recycled here only on failure; on success it passes to the caller.
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    protected void transactAndCheck(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            mRemote.transact(code, data, reply, 0);
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    protected void transactOneWay(int code, Parcel data) throws RemoteException {
        try {
            // With FLAG_ONEWAY there is no reply parcel, and the call does not wait for the remote
            // method to run.
            mRemote.transact(code, data, null, IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}

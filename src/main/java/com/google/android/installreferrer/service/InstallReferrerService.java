/*
 * Defines a Binder interface with one call that takes a request Bundle and returns a Bundle. Stub
 * is the receiving side: it decodes transaction code 1 and hands the request to
 * getInstallReferrer. Proxy is the calling side: it writes the request into a parcel, sends it
 * over an IBinder and decodes the reply. asInterface picks between the two. Both sides use the
 * ParcelUtils presence-flag encoding, so a null Bundle crosses as a single int 0.
 */
package com.google.android.installreferrer.service;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.parcel.BinderStub;
import com.google.android.parcel.ParcelUtils;
import com.google.android.parcel.RemoteProxy;

public interface InstallReferrerService extends IInterface {
    Bundle getInstallReferrer(Bundle request) throws RemoteException;

    public abstract static class Stub extends BinderStub implements InstallReferrerService {
        /**
         * Must match the remote interface name exactly.
         */
        private static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";
        /**
         * Proxy sends this code and handleTransaction matches on it, so the two ends must agree on
         * the value.
         */
        static final int TRANSACTION_GET_INSTALL_REFERRER = 1;

        public Stub() {
            super(DESCRIPTOR);
        }

        public static InstallReferrerService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            } else {
                // queryLocalInterface returns an object only when the binder lives in this process
                // under DESCRIPTOR; then calls go straight to it, and otherwise they go through a
                // Proxy. A null binder yields null instead of a Proxy.
                IInterface iinterface = binder.queryLocalInterface(DESCRIPTOR);
                return iinterface instanceof InstallReferrerService ? (InstallReferrerService)iinterface : new Proxy(binder);
            }
        }

        @Override
        protected boolean handleTransaction(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
            case TRANSACTION_GET_INSTALL_REFERRER:
                // Reads the presence int first: 0 passes null to getInstallReferrer, and any other
                // value lets Bundle.CREATOR read the rest.
                Bundle bundleIn = ParcelUtils.readParcelable(data, Bundle.CREATOR);
                Bundle bundleOut = this.getInstallReferrer(bundleIn);
                // The no-exception marker must come before the result because transactAndReadReply
                // calls readException before readParcelable reads the Bundle.
                reply.writeNoException();
                ParcelUtils.writeParcelableReturnValue(reply, bundleOut);
                return true;
            default:
                return false;
            }
        }

        public static class Proxy extends RemoteProxy implements InstallReferrerService {
            Proxy(IBinder remote) {
                super(remote, DESCRIPTOR);
            }

            @Override
            public Bundle getInstallReferrer(Bundle request) throws RemoteException {
                Parcel data = this.obtainRequestParcel();
                ParcelUtils.writeParcelable(data, request);
                // transactAndReadReply has already recycled data, and the reply it returns belongs
                // to this method, which is why it is recycled once the Bundle is read.
                Parcel reply = this.transactAndReadReply(TRANSACTION_GET_INSTALL_REFERRER, data);
                Bundle result = ParcelUtils.readParcelable(reply, Bundle.CREATOR);
                reply.recycle();
                return result;
            }
        }
    }
}

/*
 * Tests the install-referrer binder interface under Robolectric. One test makes a proxy call
 * through a binder that has no local interface. Another covers how the stub treats an unknown code
 * and a transact handler set in advance. The last checks that the parcel helpers read values back
 * in the order they were written. The test service answers with a referrer built from the
 * request's package name, or "none" for a null request.
 */
package com.google.android.installreferrer.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;
import android.text.SpannableString;

import com.google.android.parcel.BinderStub;
import com.google.android.parcel.ParcelUtils;
import com.google.android.parcel.TransactHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerServiceTest {
    /**
     * This must match the stub's descriptor, because BinderStub enforces the token on every call
     * code up to LAST_CALL_TRANSACTION.
     */
    private static final String DESCRIPTOR = "com.google.android.finsky.externalreferrer.IGetInstallReferrerService";

    /** The store's side: the referrer names the package that asked. */
    static class ReferrerService extends InstallReferrerService.Stub {
        @Override
        public Bundle getInstallReferrer(Bundle request) {
            Bundle answer = new Bundle();
            answer.putString("install_referrer", "utm_source=" + (request == null ? "none" : request.getString("package_name")));
            return answer;
        }
    }

    /** Seen from another process: no local interface, so calls go through the binder. */
    static class RemoteReferrerService extends ReferrerService {
        @Override
        public IInterface queryLocalInterface(String descriptor) {
            return null;
        }
    }

    @Test
    public void proxyCallReachesTheStubAndBringsTheBundleBack() throws Exception {
        InstallReferrerService service = InstallReferrerService.Stub.asInterface(new RemoteReferrerService());
        assertTrue(service instanceof InstallReferrerService.Stub.Proxy);
        Bundle request = new Bundle();
        request.putString("package_name", "theme3d.gold.butterfly.neon.flower");
        assertEquals("utm_source=theme3d.gold.butterfly.neon.flower",
                service.getInstallReferrer(request).getString("install_referrer"));
        // A null request reaches the stub as null, and the stub answers none.
        assertEquals("utm_source=none", service.getInstallReferrer(null).getString("install_referrer"));

        ReferrerService local = new ReferrerService();
        // A local stub comes back as itself, and a null binder gives null.
        assertSame(local, InstallReferrerService.Stub.asInterface(local));
        assertNull(InstallReferrerService.Stub.asInterface(null));
    }

    @Test
    public void unknownCodeIsNotHandledAndTheHandlerComesFirst() throws Exception {
        ReferrerService service = new ReferrerService();
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        // 99 is within the call range, so it passes the token check and reaches handleTransaction.
        // handleTransaction does not handle it, and transact returns false.
        assertFalse(service.transact(99, data, Parcel.obtain(), 0));

        final List<Integer> seen = new ArrayList<Integer>();
        // The handler sees every code before the stub does. It claims 99 and lets every other code
        // fall through.
        service.setTransactHandler(new TransactHandler() {
            @Override
            public boolean onTransact(BinderStub stub, int code, Parcel in, Parcel reply, int flags) {
                seen.add(code);
                return code == 99;
            }
        });
        // This parcel has no token, yet the call succeeds, because the handler claims it before
        // the token check.
        assertTrue(service.transact(99, Parcel.obtain(), Parcel.obtain(), 0));
        Parcel call = Parcel.obtain();
        call.writeInterfaceToken(DESCRIPTOR);
        // A null Bundle is written as the request. Code 1 then reaches getInstallReferrer through
        // the stub.
        ParcelUtils.writeParcelable(call, null);
        Parcel reply = Parcel.obtain();
        assertTrue(service.transact(1, call, reply, 0));
        // The reply starts with the exception header, so readException must come before the result
        // is read.
        reply.readException();
        assertEquals("utm_source=none", ParcelUtils.readParcelable(reply, Bundle.CREATOR).getString("install_referrer"));
        // Both codes reached the handler, in the order they were called.
        assertEquals(Arrays.asList(99, 1), seen);
    }

    @Test
    public void parcelHelpersCarryNullableValuesTextListsAndMaps() {
        // A parcel is one sequential buffer, so after rewinding to position 0 each read must
        // follow the order of the writes.
        Parcel parcel = Parcel.obtain();
        ParcelUtils.writeParcelable(parcel, null);
        ParcelUtils.writeCharSequence(parcel, new SpannableString("neon"));
        ParcelUtils.writeCharSequence(parcel, null);
        // Text written as a return value reads back through the plain readCharSequence.
        ParcelUtils.writeCharSequenceReturnValue(parcel, "flower");
        ParcelUtils.writeBoolean(parcel, true);
        // The list and map are each written twice, so the read-into forms and the allocating forms
        // are both checked.
        parcel.writeList(Arrays.asList("a", 1));
        Map<String, Integer> map = new HashMap<String, Integer>();
        map.put("wings", 2);
        parcel.writeMap(map);
        parcel.writeList(Arrays.asList("b"));
        parcel.writeMap(map);
        parcel.setDataPosition(0);

        // The null parcelable written first comes back as null.
        assertNull(ParcelUtils.readParcelable(parcel, Bundle.CREATOR));
        assertEquals("neon", ParcelUtils.readCharSequence(parcel).toString());
        assertNull(ParcelUtils.readCharSequence(parcel));
        assertEquals("flower", ParcelUtils.readCharSequence(parcel).toString());
        assertTrue(ParcelUtils.readBoolean(parcel));
        List<Object> list = new ArrayList<Object>();
        ParcelUtils.readListInto(parcel, list);
        assertEquals(Arrays.asList("a", 1), list);
        Map<Object, Object> read = new HashMap<Object, Object>();
        ParcelUtils.readMapInto(parcel, read);
        assertEquals(map, read);
        assertEquals(Arrays.asList("b"), ParcelUtils.readArrayList(parcel));
        assertEquals(map, ParcelUtils.readHashMap(parcel));
    }
}

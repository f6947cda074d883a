/*
 * Static helpers that write values into a Parcel and read them back. Each nullable value is sent
 * as an int flag, 1 when present and 0 for null, followed by its payload only when present.
 * Readers consume that flag before anything else. Each read must match the write on the other side
 * in type and order, or every later field is misaligned. Lists and maps are rebuilt with this
 * class's own class loader.
 */
package com.google.android.parcel;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParcelUtils {
    /**
     * Resolves the classes of elements rebuilt by readListInto, readMapInto, readArrayList and
     * readHashMap.
     */
    private static final ClassLoader CLASS_LOADER = ParcelUtils.class.getClassLoader();
    private static final int NO_VALUE = 0;

    private ParcelUtils() {
    }

    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // If the parcel holds 0, this returns null without calling the creator; if it holds 1, the
        // creator reads the bytes that follow.
        return isValuePresent(parcel) ? creator.createFromParcel(parcel) : null;
    }

    public static void writeInterface(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            writeNullValue(parcel);
        } else {
            writeValuePresent(parcel);
            // Flags 0 marks an ordinary argument, in contrast to writeParcelableReturnValue.
            value.writeToParcel(parcel, 0);
        }
    }

    public static void writeCharSequence(Parcel parcel, CharSequence value) {
        if (value == null) {
            writeNullValue(parcel);
        } else {
            writeValuePresent(parcel);
            TextUtils.writeToParcel(value, parcel, 0);
        }
    }

    public static void readListInto(Parcel parcel, List<?> list) {
        // Adds the elements it reads to the list the caller passes in.
        parcel.readList(list, CLASS_LOADER);
    }

    public static void readMapInto(Parcel parcel, Map<?, ?> map) {
        parcel.readMap(map, CLASS_LOADER);
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        // Encodes true as 1 and false as 0 in a full int, not a byte.
        parcel.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel parcel) {
        // Any nonzero int counts as true, not only 1.
        return parcel.readInt() != 0;
    }

    public static CharSequence readCharSequence(Parcel parcel) {
        // Reads values written by both writeCharSequence and writeCharSequenceReturnValue; the
        // flag only changes how the writer serializes, not the layout.
        return isValuePresent(parcel) ? TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel) : null;
    }

    public static void writeParcelableReturnValue(Parcel parcel, Parcelable value) {
        if (value == null) {
            writeNullValue(parcel);
        } else {
            writeValuePresent(parcel);
            // PARCELABLE_WRITE_RETURN_VALUE marks the object as a method result.
            value.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
    }

    private static void writeValuePresent(Parcel parcel) {
        parcel.writeInt(1 /*VALUE_PRESENT*/);
    }

    private static void writeNullValue(Parcel parcel) {
        parcel.writeInt(NO_VALUE);
    }

    private static boolean isValuePresent(Parcel parcel) {
        // Any nonzero flag counts as present, so a stray 2 would still make the caller read a
        // payload.
        return parcel.readInt() != NO_VALUE; // VALUE_PRESENT (1) or NULL_VALUE (0)
    }

    public static void writeCharSequenceReturnValue(Parcel parcel, CharSequence value) {
        if (value == null) {
            writeNullValue(parcel);
        } else {
            writeValuePresent(parcel);
            TextUtils.writeToParcel(value, parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
    }

    public static ArrayList readArrayList(Parcel parcel) {
        return parcel.readArrayList(CLASS_LOADER);
    }

    public static HashMap readHashMap(Parcel parcel) {
        return parcel.readHashMap(CLASS_LOADER);
    }
}

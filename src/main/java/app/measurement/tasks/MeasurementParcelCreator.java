/*
 * Rebuilds a zzcl from a parcel, reading the same eight values that InitializeMeasurementTask
 * passes to the zzcl constructor. createFromParcel loops over field headers while the parcel
 * position is below end, fills one local for each known id, and builds a zzcl from the locals. An
 * id that never appears keeps its default of 0, false or null.
 */
package app.measurement.tasks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.google.android.gms.internal.measurement.zzcl;

public final class MeasurementParcelCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = AppCompatDelegateImpl.i_2.a(parcel);
        long first = 0;
        long second = 0;
        boolean flag = false;
        String str = null;
        String str2 = null;
        String str3 = null;
        Bundle bundle = null;
        String str4 = null;
        // Each field starts with a header whose low bits hold the field id
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Example: a header of 0x00100004 casts to char 4 and fills str.
            switch ((char) readInt) {
                case 1:
                    first = AppCompatDelegateImpl.i_2.r(parcel, readInt);
                    break;
                case 2:
                    second = AppCompatDelegateImpl.i_2.r(parcel, readInt);
                    break;
                case 3:
                    flag = AppCompatDelegateImpl.i_2.l(parcel, readInt);
                    break;
                case 4:
                    str = AppCompatDelegateImpl.i_2.h(parcel, readInt);
                    break;
                case 5:
                    str2 = AppCompatDelegateImpl.i_2.h(parcel, readInt);
                    break;
                case 6:
                    str3 = AppCompatDelegateImpl.i_2.h(parcel, readInt);
                    break;
                case 7:
                    bundle = AppCompatDelegateImpl.i_2.d(parcel, readInt);
                    break;
                case 8:
                    str4 = AppCompatDelegateImpl.i_2.h(parcel, readInt);
                    break;
                // Headers with ids outside 1 to 8 go to i_2.u and change no local.
                default:
                    AppCompatDelegateImpl.i_2.u(parcel, readInt);
                    break;
            }
        }
        AppCompatDelegateImpl.i_2.k(parcel, end);
        // The argument order follows the ids 1 to 8.
        return new zzcl(first, second, flag, str, str2, str3, bundle, str4);
    }

    @Override
    public final Object[] newArray(int i) {
        // Required by Parcelable.Creator; the array's slots start as null.
        return new zzcl[i];
    }
}

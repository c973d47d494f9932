/*
 * Sends a full event call with transaction code 2: origin, name, params bundle, two flags and a
 * timestamp. The timestamp is the caller's override when one is given, otherwise the task's
 * currentTime, so an event can carry a time other than when the task runs.
 */
package app.measurement.tasks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

public final class LogEventParamsTask extends ServiceTask {
    /**
     * Null means no override; the boxed Long is what makes null possible.
     */
    public final Long timestampOverride;
    public final String origin;
    public final String name;
    public final Bundle params;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final MeasurementManager manager;

    public LogEventParamsTask(MeasurementManager measurementManager, Long timestampOverride, String str, String str2, Bundle bundle, boolean firstFlag, boolean secondFlag) {
        super(measurementManager, true);
        this.manager = measurementManager;
        this.timestampOverride = timestampOverride;
        this.origin = str;
        this.name = str2;
        this.params = bundle;
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
    }

    @Override
    public final void execute() throws RemoteException {
        long timestamp;
        Long override = this.timestampOverride;
        // Example: an override of 1700 sends 1700; a null override sends currentTime.
        if (override == null) {
            timestamp = this.currentTime;
        } else {
            timestamp = override.longValue();
        }
        Game game = this.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        String str = this.origin;
        String str2 = this.name;
        Bundle bundle = this.params;
        boolean flag = this.firstFlag;
        boolean flag2 = this.secondFlag;
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        parcel.writeString(str);
        parcel.writeString(str2);
        ParcelUtil.writeParcelable(parcel, bundle);
        // Each flag takes one int slot, 1 for true and 0 for false, with firstFlag before
        // secondFlag.
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeInt(flag2 ? 1 : 0);
        parcel.writeLong(timestamp);
        sideColorListener.transact(2, parcel);
    }
}

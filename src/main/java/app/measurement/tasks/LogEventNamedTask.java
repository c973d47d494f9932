/*
 * Sends an origin, an event name and a parameter bundle to the measurement service as transaction
 * code 9. No timestamp is written, so the receiving side gets only these three values, in this
 * order.
 */
package app.measurement.tasks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

public final class LogEventNamedTask extends ServiceTask {
    public final String origin;
    public final String name;
    public final Bundle params;
    public final MeasurementManager manager;

    public LogEventNamedTask(MeasurementManager measurementManager, String str, String str2, Bundle bundle) {
        super(measurementManager, true);
        this.manager = measurementManager;
        this.origin = str;
        this.name = str2;
        this.params = bundle;
    }

    @Override
    public final void execute() throws RemoteException {
        Game game = this.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        String str = this.origin;
        String str2 = this.name;
        Bundle bundle = this.params;
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        parcel.writeString(str);
        parcel.writeString(str2);
        // A null params is handed to writeParcelable unchanged; the task does no copying or
        // checking of the bundle.
        ParcelUtil.writeParcelable(parcel, bundle);
        sideColorListener.transact(9, parcel);
    }
}

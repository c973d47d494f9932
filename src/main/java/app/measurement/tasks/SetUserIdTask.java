/*
 * Sends a single string value and the task's eventTime to the measurement service as transaction
 * code 23, in that order.
 */
package app.measurement.tasks;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

public final class SetUserIdTask extends ServiceTask {
    public final String value;
    public final MeasurementManager manager;

    public SetUserIdTask(MeasurementManager measurementManager, String str) {
        super(measurementManager, true);
        this.manager = measurementManager;
        this.value = str;
    }

    @Override
    public final void execute() throws RemoteException {
        Game game = this.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        String str = this.value;
        long timestamp = this.eventTime;
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        // Parcel.writeString accepts null, so a null value goes out as a null string rather than
        // failing here.
        parcel.writeString(str);
        parcel.writeLong(timestamp);
        sideColorListener.transact(23, parcel);
    }
}

/*
 * Sends one string and the task's eventTime to the measurement service under transaction code 24.
 */
package app.measurement.tasks;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

public final class SetOptOutTask extends ServiceTask {
    public final String value;
    public final MeasurementManager manager;

    public SetOptOutTask(MeasurementManager measurementManager, String str) {
        super(measurementManager, true);
        this.manager = measurementManager;
        // value may be null; it is written as given.
        this.value = str;
    }

    @Override
    public final void execute() throws RemoteException {
        Game game = this.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        String str = this.value;
        // eventTime, not currentTime, is used, as in SetUserIdTask, which shares this call shape
        // with code 23.
        long timestamp = this.eventTime;
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        parcel.writeString(str);
        parcel.writeLong(timestamp);
        sideColorListener.transact(24, parcel);
    }
}

/*
 * Sends a bundle and the task's currentTime to the measurement service as transaction code 44,
 * bundle first.
 */
package app.measurement.tasks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

public final class SetDefaultConsentTask extends ServiceTask {
    public final Bundle bundle;
    public final MeasurementManager manager;

    public SetDefaultConsentTask(MeasurementManager measurementManager, Bundle bundle) {
        super(measurementManager, true);
        this.manager = measurementManager;
        this.bundle = bundle;
    }

    @Override
    public final void execute() throws RemoteException {
        Game game = this.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        Bundle bundle = this.bundle;
        // currentTime rather than eventTime is the timestamp used here.
        long timestamp = this.currentTime;
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        // The stored bundle is passed as given, null included, with no filtering, unlike
        // SetCurrentScreenTask.
        ParcelUtil.writeParcelable(parcel, bundle);
        parcel.writeLong(timestamp);
        sideColorListener.transact(44, parcel);
    }
}

/*
 * Sends a parameter bundle followed by the task's currentTime to the measurement service with
 * transaction code 8; apart from the code, the call shape matches SetDefaultConsentTask.
 */
package app.measurement.tasks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

public final class SetDefaultEventParamsTask extends ServiceTask {
    public final Bundle bundle;
    public final MeasurementManager manager;

    public SetDefaultEventParamsTask(MeasurementManager measurementManager, Bundle bundle) {
        super(measurementManager, true);
        this.manager = measurementManager;
        // Only the reference is kept, so the bundle's contents at the time execute runs are what
        // get sent.
        this.bundle = bundle;
    }

    @Override
    public final void execute() throws RemoteException {
        Game game = this.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        Bundle bundle = this.bundle;
        long timestamp = this.currentTime;
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        ParcelUtil.writeParcelable(parcel, bundle);
        parcel.writeLong(timestamp);
        sideColorListener.transact(8, parcel);
    }
}

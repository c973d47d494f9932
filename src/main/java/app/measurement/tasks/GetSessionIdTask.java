/*
 * Sends the measurement service a wrapped activity followed by the task's eventTime, as
 * transaction code 28. The MeasurementWrapper supplies both the manager for the base task and,
 * when execute runs, the service proxy.
 */
package app.measurement.tasks;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

import vendor.play.services.core.wrapper.ObjectWrapper;

public final class GetSessionIdTask extends ServiceTask {
    public final Activity activity;
    public final MeasurementWrapper measurementWrapper;

    public GetSessionIdTask(MeasurementWrapper measurementWrapper, Activity activity) {
        super(measurementWrapper.manager, true);
        this.measurementWrapper = measurementWrapper;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        Game game = this.measurementWrapper.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        // Each execute builds a new ObjectWrapper around the stored activity.
        ObjectWrapper wrapper = new ObjectWrapper<>(this.activity);
        long timestamp = this.eventTime;
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        ParcelUtil.writeInterface(parcel, wrapper);
        parcel.writeLong(timestamp);
        sideColorListener.transact(28, parcel);
    }
}

/*
 * Same call shape as the other activity-only tasks in this package, differing only in transaction
 * code 30: a wrapped activity and eventTime sent to the service reached through the
 * MeasurementWrapper's manager.
 */
package app.measurement.tasks;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

import vendor.play.services.core.wrapper.ObjectWrapper;

public final class GetGmpAppIdTask extends ServiceTask {
    public final Activity activity;
    public final MeasurementWrapper measurementWrapper;

    public GetGmpAppIdTask(MeasurementWrapper measurementWrapper, Activity activity) {
        super(measurementWrapper.manager, true);
        this.measurementWrapper = measurementWrapper;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        // service is read when execute runs, so it reflects whatever the manager holds at that
        // moment, such as the value set by InitializeMeasurementTask.
        Game game = this.measurementWrapper.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        ObjectWrapper wrapper = new ObjectWrapper<>(this.activity);
        long timestamp = this.eventTime;
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        ParcelUtil.writeInterface(parcel, wrapper);
        parcel.writeLong(timestamp);
        sideColorListener.transact(30, parcel);
    }
}

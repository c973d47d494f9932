/*
 * Sends a wrapped activity and the task's eventTime to the measurement service under transaction
 * code 25. The base task is built from the MeasurementWrapper's manager, and execute reaches the
 * service through the same wrapper, so both use one manager.
 */
package app.measurement.tasks;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

import vendor.play.services.core.wrapper.ObjectWrapper;

public final class GetAppInstanceIdTask extends ServiceTask {
    public final Activity activity;
    public final MeasurementWrapper measurementWrapper;

    public GetAppInstanceIdTask(MeasurementWrapper measurementWrapper, Activity activity) {
        super(measurementWrapper.manager, true);
        this.measurementWrapper = measurementWrapper;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        Game game = this.measurementWrapper.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        ObjectWrapper wrapper = new ObjectWrapper<>(this.activity);
        long timestamp = this.eventTime;
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        // Only two slots are written, wrapper then timestamp; changing the order changes what the
        // receiving side reads.
        ParcelUtil.writeInterface(parcel, wrapper);
        parcel.writeLong(timestamp);
        sideColorListener.transact(25, parcel);
    }
}

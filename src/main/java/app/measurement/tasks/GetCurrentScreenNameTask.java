/*
 * Forwards a wrapped activity plus eventTime to the measurement service as transaction 26,
 * reaching the service through the MeasurementWrapper's manager.
 */
package app.measurement.tasks;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

import vendor.play.services.core.wrapper.ObjectWrapper;

public final class GetCurrentScreenNameTask extends ServiceTask {
    public final Activity activity;
    public final MeasurementWrapper measurementWrapper;

    /**
     * Stores the wrapper, not the manager, so execute reads manager.service when it runs rather
     * than at construction.
     */
    public GetCurrentScreenNameTask(MeasurementWrapper measurementWrapper, Activity activity) {
        super(measurementWrapper.manager, true);
        this.measurementWrapper = measurementWrapper;
        this.activity = activity;
    }

    @Override
    public final void execute() throws RemoteException {
        Game game = this.measurementWrapper.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        // The activity is not written directly; it is wrapped so the parcel carries it through
        // writeInterface.
        ObjectWrapper wrapper = new ObjectWrapper<>(this.activity);
        long timestamp = this.eventTime;
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        ParcelUtil.writeInterface(parcel, wrapper);
        parcel.writeLong(timestamp);
        sideColorListener.transact(26, parcel);
    }
}

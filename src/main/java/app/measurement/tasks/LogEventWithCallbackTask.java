/*
 * Sends a wrapped activity, a result callback and eventTime to the measurement service as
 * transaction code 31, reaching it through the MeasurementWrapper's manager. Unlike the
 * manager-based tasks that hold a callback, this class does not override cancel, so this class
 * never sends its callback a null result.
 */
package app.measurement.tasks;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

import vendor.play.services.core.wrapper.ObjectWrapper;

public final class LogEventWithCallbackTask extends ServiceTask {
    public final Activity activity;
    public final ResultCallback callback;
    public final MeasurementWrapper measurementWrapper;

    public LogEventWithCallbackTask(MeasurementWrapper measurementWrapper, Activity activity, ResultCallback callback) {
        super(measurementWrapper.manager, true);
        this.measurementWrapper = measurementWrapper;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void execute() throws RemoteException {
        Game game = this.measurementWrapper.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        ObjectWrapper wrapper = new ObjectWrapper<>(this.activity);
        ResultCallback callback = this.callback;
        long timestamp = this.eventTime;
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        ParcelUtil.writeInterface(parcel, wrapper);
        // Both the activity wrapper and the callback go in as interfaces, wrapper first.
        ParcelUtil.writeInterface(parcel, callback);
        parcel.writeLong(timestamp);
        sideColorListener.transact(31, parcel);
    }
}

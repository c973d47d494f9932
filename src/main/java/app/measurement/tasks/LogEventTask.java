/*
 * Sends a bundle, a result callback and the task's currentTime to the measurement service with
 * transaction code 32. cancel answers the callback with null, so whatever waits on it also gets a
 * result on that path.
 */
package app.measurement.tasks;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

public final class LogEventTask extends ServiceTask {
    public final Bundle bundle;
    public final ResultCallback callback;
    public final MeasurementManager manager;

    public LogEventTask(MeasurementManager measurementManager, Bundle bundle, ResultCallback callback) {
        super(measurementManager, true);
        this.manager = measurementManager;
        this.bundle = bundle;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        // Null is the only value sent here, so callback handlers must accept it.
        this.callback.sendResult(null);
    }

    @Override
    public final void execute() throws RemoteException {
        Game game = this.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        Bundle bundle = this.bundle;
        ResultCallback callback = this.callback;
        long timestamp = this.currentTime;
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        // The order is bundle, callback, timestamp; the receiving side reads the slots in
        // sequence.
        ParcelUtil.writeParcelable(parcel, bundle);
        ParcelUtil.writeInterface(parcel, callback);
        parcel.writeLong(timestamp);
        sideColorListener.transact(32, parcel);
    }
}

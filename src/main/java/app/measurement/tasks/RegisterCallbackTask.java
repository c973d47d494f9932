/*
 * Registers a result callback with the measurement service through transaction code 21; only the
 * callback is written, with no timestamp. cancel sends the callback a null result instead.
 */
package app.measurement.tasks;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

public final class RegisterCallbackTask extends ServiceTask {
    public final ResultCallback callback;
    public final MeasurementManager manager;

    public RegisterCallbackTask(MeasurementManager measurementManager, ResultCallback callback) {
        super(measurementManager, true);
        this.manager = measurementManager;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        // Implementations of sendResult must handle null, since that is the value sent here.
        this.callback.sendResult(null);
    }

    @Override
    public final void execute() throws RemoteException {
        Game game = this.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        ResultCallback callback = this.callback;
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        ParcelUtil.writeInterface(parcel, callback);
        sideColorListener.transact(21, parcel);
    }
}

/*
 * Sends a name and a result callback to the measurement service with transaction code 6, with no
 * timestamp. The callback carries the answer, and cancel sends it null, so it still receives a
 * result when the task is cancelled.
 */
package app.measurement.tasks;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

public final class GetUserPropertiesTask extends ServiceTask {
    public final String name;
    public final ResultCallback callback;
    public final MeasurementManager manager;

    public GetUserPropertiesTask(MeasurementManager measurementManager, String str, ResultCallback callback) {
        super(measurementManager, true);
        this.manager = measurementManager;
        this.name = str;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        this.callback.sendResult(null);
    }

    @Override
    public final void execute() throws RemoteException {
        Game game = this.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        String str = this.name;
        ResultCallback callback = this.callback;
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        // The name goes first, then the callback as an interface.
        parcel.writeString(str);
        ParcelUtil.writeInterface(parcel, callback);
        sideColorListener.transact(6, parcel);
    }
}

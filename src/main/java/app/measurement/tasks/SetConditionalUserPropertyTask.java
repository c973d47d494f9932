/*
 * Sends an origin, a name and a result callback to the measurement service as transaction code 10,
 * without a timestamp. cancel delivers null to the same callback, so the caller still hears back
 * when the task is cancelled.
 */
package app.measurement.tasks;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

public final class SetConditionalUserPropertyTask extends ServiceTask {
    public final String origin;
    public final String name;
    public final ResultCallback callback;
    public final MeasurementManager manager;

    public SetConditionalUserPropertyTask(MeasurementManager measurementManager, String str, String str2, ResultCallback callback) {
        super(measurementManager, true);
        this.manager = measurementManager;
        this.origin = str;
        this.name = str2;
        this.callback = callback;
    }

    @Override
    public final void cancel() {
        // This is the same null answer sent by the other callback tasks that override cancel.
        this.callback.sendResult(null);
    }

    @Override
    public final void execute() throws RemoteException {
        Game game = this.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        String str = this.origin;
        String str2 = this.name;
        ResultCallback callback = this.callback;
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        // The strings come first, origin then name, followed by the callback.
        parcel.writeString(str);
        parcel.writeString(str2);
        ParcelUtil.writeInterface(parcel, callback);
        sideColorListener.transact(10, parcel);
    }
}

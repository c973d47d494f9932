/*
 * Sends a name and a wrapped value to the measurement service with transaction code 33, preceded
 * by the int 5 and followed by two wrappers around null. It is the only task in this package that
 * passes false to the ServiceTask constructor.
 */
package app.measurement.tasks;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

import vendor.play.services.core.wrapper.ObjectWrapper;

public final class SetUserPropertyTask extends ServiceTask {
    public final String name;
    public final Object value;
    public final MeasurementManager manager;

    public SetUserPropertyTask(MeasurementManager measurementManager, String str, Object obj) {
        super(measurementManager, false);
        this.manager = measurementManager;
        this.name = str;
        this.value = obj;
    }

    @Override
    public final void execute() throws RemoteException {
        Game game = this.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        String str = this.name;
        Object obj = this.value;
        ObjectWrapper wrapper = new ObjectWrapper<>(obj);
        // The two null wrappers are written as separate slots, so the parcel holds an int, a
        // string and three interfaces.
        ObjectWrapper wrapper2 = new ObjectWrapper<>(null);
        ObjectWrapper wrapper3 = new ObjectWrapper<>(null);
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        parcel.writeInt(5);
        parcel.writeString(str);
        ParcelUtil.writeInterface(parcel, wrapper);
        ParcelUtil.writeInterface(parcel, wrapper2);
        ParcelUtil.writeInterface(parcel, wrapper3);
        sideColorListener.transact(33, parcel);
    }
}

/*
 * Sends an origin, a name, a value of any type, a flag and the task's currentTime to the
 * measurement service as transaction code 4. The value is wrapped in an ObjectWrapper so it
 * travels as an interface slot whatever its type.
 */
package app.measurement.tasks;

import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

import vendor.play.services.core.wrapper.ObjectWrapper;

public final class SetConditionalPropertyTask extends ServiceTask {
    public final String origin;
    public final String name;
    public final Object value;
    public final boolean flag;
    public final MeasurementManager manager;

    public SetConditionalPropertyTask(MeasurementManager measurementManager, String str, String str2, Object obj, boolean flag) {
        super(measurementManager, true);
        this.manager = measurementManager;
        this.origin = str;
        this.name = str2;
        this.value = obj;
        this.flag = flag;
    }

    @Override
    public final void execute() throws RemoteException {
        Game game = this.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        String str = this.origin;
        String str2 = this.name;
        Object obj = this.value;
        // A null value is wrapped as well, so the wrapper itself is never null.
        ObjectWrapper wrapper = new ObjectWrapper<>(obj);
        boolean flag = this.flag;
        long timestamp = this.currentTime;
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        parcel.writeString(str);
        parcel.writeString(str2);
        ParcelUtil.writeInterface(parcel, wrapper);
        // flag becomes int 1 or 0, placed between the value and the timestamp.
        parcel.writeInt(flag ? 1 : 0);
        parcel.writeLong(timestamp);
        sideColorListener.transact(4, parcel);
    }
}

/*
 * Forwards an activity with a name and a label to the measurement service held by the
 * MeasurementManager, using transaction code 15. execute wraps the activity in an ObjectWrapper,
 * then writes the wrapper, name, label and the task's currentTime into a parcel obtained from the
 * service proxy, in that order.
 */
package app.measurement.tasks;

import android.app.Activity;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

import vendor.play.services.core.wrapper.ObjectWrapper;

public final class BeginAdUnitExposureTask extends ServiceTask {
    public final Activity activity;
    public final String name;
    public final String label;
    public final MeasurementManager manager;

    public BeginAdUnitExposureTask(MeasurementManager measurementManager, Activity activity, String str, String str2) {
        super(measurementManager, true);
        this.manager = measurementManager;
        this.activity = activity;
        this.name = str;
        this.label = str2;
    }

    @Override
    public final void execute() throws RemoteException {
        Game game = this.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        ObjectWrapper wrapper = new ObjectWrapper<>(this.activity);
        String str = this.name;
        String str2 = this.label;
        long timestamp = this.currentTime;
        // The cast throws ClassCastException if manager.service is not a SideColorListener;
        // obtainParcel and transact are then called through the BaseProxy type.
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        ParcelUtil.writeInterface(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeString(str2);
        parcel.writeLong(timestamp);
        sideColorListener.transact(15, parcel);
    }
}

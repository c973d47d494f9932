/*
 * Sends a wrapped activity, a filtered copy of the extras and eventTime to the measurement service
 * as transaction code 27. Because of the filtering, the caller's extras never reach the service as
 * a whole.
 */
package app.measurement.tasks;

import android.app.Activity;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatDelegateImpl;

import vendor.play.services.core.wrapper.ObjectWrapper;

public final class SetCurrentScreenTask extends ServiceTask {
    public final Activity activity;
    public final Bundle extras;
    public final MeasurementWrapper measurementWrapper;

    public SetCurrentScreenTask(MeasurementWrapper measurementWrapper, Bundle bundle, Activity activity) {
        super(measurementWrapper.manager, true);
        this.measurementWrapper = measurementWrapper;
        this.activity = activity;
        this.extras = bundle;
    }

    @Override
    public final void execute() throws RemoteException {
        Bundle bundle;
        // Only the screen service entry of the extras is passed on
        if (this.extras != null) {
            // Non-null extras always yield a new Bundle, so extras without the key, or with a
            // non-Bundle value under it, still send an empty Bundle rather than null.
            bundle = new Bundle();
            if (this.extras.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = this.extras.get("com.google.app_measurement.screen_service");
                // Example: extras holding the key with a Bundle plus other keys send a Bundle with
                // just that entry; the key mapped to a String sends an empty Bundle.
                if (obj instanceof Bundle) {
                    bundle.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
        } else {
            bundle = null;
        }
        Game game = this.measurementWrapper.manager.service;
        AppCompatDelegateImpl.i_2.d(game);
        ObjectWrapper wrapper = new ObjectWrapper<>(this.activity);
        long timestamp = this.eventTime;
        BaseProxy sideColorListener = (SideColorListener) game;
        Parcel parcel = sideColorListener.obtainParcel();
        ParcelUtil.writeInterface(parcel, wrapper);
        ParcelUtil.writeParcelable(parcel, bundle);
        parcel.writeLong(timestamp);
        sideColorListener.transact(27, parcel);
    }
}

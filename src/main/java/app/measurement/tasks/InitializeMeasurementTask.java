/*
 * Connects the manager to the measurement service and sends the initialization call. The other
 * tasks in this package all read manager.service, which this task assigns. execute stores the
 * result of connect and returns with a warning when it is null. Otherwise it packs the module
 * versions, an optional pair of strings with the manager tag, the bundle and a client description
 * into a zzcl, then sends it with the wrapped context and currentTime as transaction 1. Any
 * Exception is caught and handed to logException instead of propagating.
 */
package app.measurement.tasks;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegateImpl;

import com.google.android.gms.dynamite.DynamiteModule;
import com.google.android.gms.internal.measurement.zzcl;

import vendor.play.services.core.common.util.context.ClientInfo;
import vendor.play.services.core.wrapper.ObjectWrapper;

public final class InitializeMeasurementTask extends ServiceTask {
    public final MeasurementManager manager;
    public final String first;
    public final String second;
    public final Context context;
    public final Bundle bundle;

    public InitializeMeasurementTask(MeasurementManager measurementManager, String str, String str2, Context context, Bundle bundle) {
        super(measurementManager, true);
        this.manager = measurementManager;
        this.first = str;
        this.second = str2;
        this.context = context;
        this.bundle = bundle;
    }

    @Override
    public final void execute() {
        try {
            String str = null;
            String str2 = null;
            String str3 = null;
            // If areValid rejects first and second, the zzcl gets null for all three strings,
            // including the tag.
            if (MeasurementManager.areValid(this.first, this.second)) {
                str3 = this.second;
                str2 = this.first;
                str = this.manager.tag;
            }
            AppCompatDelegateImpl.i_2.d(this.context);
            MeasurementManager measurementManager = this.manager;
            measurementManager.service = measurementManager.connect(this.context);
            if (this.manager.service == null) {
                Log.w(this.manager.tag, "Failed to connect to measurement client.");
                return;
            }
            int firstVersion = DynamiteModule.a(this.context, "com.google.android.gms.measurement.dynamite");
            int secondVersion = DynamiteModule.b(this.context, "com.google.android.gms.measurement.dynamite");
            // Report the higher module version and whether the first one is ahead
            int max = Math.max(firstVersion, secondVersion);
            // Example: versions 5 and 3 give max 5 and true; versions 3 and 5 give max 5 and
            // false; equal versions give false.
            zzcl params = new zzcl(61000L, max, secondVersion < firstVersion, str, str2, str3, this.bundle, ClientInfo.describe(this.context));
            Game game = this.manager.service;
            AppCompatDelegateImpl.i_2.d(game);
            Context context = this.context;
            ObjectWrapper wrapper = new ObjectWrapper<>(context);
            long timestamp = this.currentTime;
            BaseProxy sideColorListener = (SideColorListener) game;
            Parcel parcel = sideColorListener.obtainParcel();
            ParcelUtil.writeInterface(parcel, wrapper);
            ParcelUtil.writeParcelable(parcel, params);
            parcel.writeLong(timestamp);
            sideColorListener.transact(1, parcel);
        } catch (Exception e) {
            // The exception is reported with flags true and false; the task then ends without
            // rethrowing.
            this.manager.logException(e, true, false);
        }
    }
}

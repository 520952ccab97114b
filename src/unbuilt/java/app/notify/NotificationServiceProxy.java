/*
 * Client-side Binder proxy that sends a notification to the service behind remote as a one-way
 * transaction with code 1. The arguments follow the interface token in a fixed order, and the
 * receiving side must read them back in that same order.
 */
package app.notify;

import android.app.Notification;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class NotificationServiceProxy implements NotificationService {

    /**
     * Must be assigned before either method is called.
     */
    public IBinder remote;

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public final void postNotification(String str, Notification notification) throws RemoteException {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeInterfaceToken(NotificationService.DESCRIPTOR);
            parcel.writeString(str);
            parcel.writeInt(20001);
            parcel.writeString(null);
            parcel.writeInt(1);
            notification.writeToParcel(parcel, 0);
            // One-way transaction: no reply parcel is expected.
            this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, parcel, null, IBinder.FLAG_ONEWAY);
        } finally {
            // Recycled in finally, so the pooled parcel is released even when transact throws.
            parcel.recycle();
        }
    }
}

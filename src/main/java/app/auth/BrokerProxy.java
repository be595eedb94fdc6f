/*
 * Calls a remote service broker: getService packs a callbacks binder and a GetServiceRequest into
 * a Parcel and sends it with transaction code 46, and both parcels are recycled afterwards.
 */
package app.auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class BrokerProxy implements IInterface {
	public final IBinder remote;

	public BrokerProxy(IBinder iBinder) {
		this.remote = iBinder;
	}

	@Override // android.os.IInterface
	public final IBinder asBinder() {
		return this.remote;
	}

	public final void getService(GmsCallbacks callbacks, GetServiceRequest request) {
		try {
			Parcel parcel1 = Parcel.obtain();
			Parcel parcel2 = Parcel.obtain();
			try {
				parcel1.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
				parcel1.writeStrongBinder(callbacks);
				parcel1.writeInt(1);
				ParcelCreator.writeRequest(request, parcel1, 0);
				this.remote.transact(46, parcel1, parcel2, 0);
				// readException rethrows any exception the remote side reported, and the finally
				// recycles both parcels whether or not this throws.
				parcel2.readException();
			} finally {
				parcel2.recycle();
				parcel1.recycle();
			}
		} catch (RemoteException e) {
			// The RemoteException leaves unwrapped even though getService declares no checked
			// exception, so a caller has to catch Exception or Throwable to handle it.
			throw rethrowUnchecked(e);
		}
	}

	// Rethrows a checked exception without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased, so the original Throwable is thrown as it is. The
		// RuntimeException return type lets callers write throw rethrowUnchecked(e).
		throw (T) thrown;
	}
}

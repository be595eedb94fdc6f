/*
 * Client-side proxy that asks a remote account accessor for its Account, using Binder transaction
 * code 2 with this proxy's descriptor as the interface token.
 */
package app.auth;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.binder.RemoteProxy;
import app.codec.ParcelReader;

public final class AccountAccessorProxy extends RemoteProxy implements AccountAccessor {
	public final Account getAccount() throws RemoteException {
		Parcel data = Parcel.obtain();
		data.writeInterfaceToken(this.descriptor);
		Parcel reply = Parcel.obtain();
		try {
			this.remote.transact(2, data, reply, 0);
			reply.readException();
		} catch (RuntimeException e) {
			reply.recycle();
			throw e;
		} finally {
			data.recycle();
		}
		// Reached only after transact and readException succeed, and the reply is recycled once
		// the Account has been read from it.
		Account account = (Account) ParcelReader.readParcelable(reply, Account.CREATOR);
		reply.recycle();
		return account;
	}

	public AccountAccessorProxy(IBinder binder, String descriptor, int i) {
		super(binder, descriptor, i);
	}
}

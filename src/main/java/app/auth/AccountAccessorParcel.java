/*
 * Carries a version number, an optional account-accessor binder, a connection result and two flags
 * across a Parcel. equals compares the connection results first. It then turns each binder into an
 * AccountAccessor, using the local object when queryLocalInterface returns one and otherwise an
 * AccountAccessorProxy, and compares the pair with Preconditions.equalsOrNull. writeToParcel
 * writes the fields in a fixed order between the m0 and n0 calls.
 */
package app.auth;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.ConnectionResult;
import app.parcel.BaseParcelable;

public final class AccountAccessorParcel extends BaseParcelable {
	public static final Parcelable.Creator<AccountAccessorParcel> CREATOR = new ParcelCreator(4);
	public final int version;
	public final IBinder accountAccessor;
	public final boolean resolved;
	public final boolean cancelled;
	public final ConnectionResult connectionResult;
	
	public AccountAccessorParcel(int version, IBinder accountAccessor, ConnectionResult connectionResult, boolean resolved, boolean cancelled) {
		this.version = version;
		this.accountAccessor = accountAccessor;
		this.connectionResult = connectionResult;
		this.resolved = resolved;
		this.cancelled = cancelled;
	}

	@Override
	public final boolean equals(Object obj) {
		// A null argument returns false, and the same instance skips every comparison and returns
		// true.
		if (obj != null) {
			if (this == obj) {
			} else {
				if (!(obj instanceof AccountAccessorParcel)) {
					return false;
				}
				AccountAccessorParcel other = (AccountAccessorParcel) obj;
				// Connection results are compared before the binders, so a mismatch returns
				// without any binder lookup.
				if (!this.connectionResult.equals(other.connectionResult)) {
					return false;
				}
				AccountAccessor accnt1 = null;
				if (this.accountAccessor != null) {
					int stubId = AccountAccessorStub.stubId;
					IInterface local = this.accountAccessor.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
					// When queryLocalInterface yields no AccountAccessor, a proxy wrapping the raw
					// binder is compared instead.
					AccountAccessor accessor = (local instanceof AccountAccessor ? (AccountAccessor) local : new AccountAccessorProxy(this.accountAccessor, "com.google.android.gms.common.internal.IAccountAccessor", 2));
					accnt1 = accessor;
				}
				AccountAccessor accnt2 = null;
				if (other.accountAccessor != null) {
					int stubId = AccountAccessorStub.stubId;
					IInterface local = other.accountAccessor.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
					AccountAccessor accessor = (local instanceof AccountAccessor ? (AccountAccessor) local : new AccountAccessorProxy(other.accountAccessor, "com.google.android.gms.common.internal.IAccountAccessor", 2));
					accnt2 = accessor;
				}
				// equalsOrNull treats two null accessors as equal, so two parcels with no binder
				// and equal connection results compare equal.
				if (!Preconditions.equalsOrNull(accnt1, accnt2)) {
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	@Override // android.os.Parcelable
	public final void writeToParcel(Parcel parcel, int i) {
		// The int returned by m0 is handed back to n0 after the last field, so every field write
		// must sit between those two calls.
		int header = androidx.room.m0_2.m0(parcel, 20293);
		androidx.room.m0_2.l0(parcel, 1, 4);
		parcel.writeInt(this.version);
		androidx.room.m0_2.f0(parcel, 2, this.accountAccessor);
		androidx.room.m0_2.h0(parcel, 3, this.connectionResult, i);
		androidx.room.m0_2.l0(parcel, 4, 4);
		// Booleans go out as ints, 1 for true and 0 for false, in the same way as the cancelled
		// flag below.
		parcel.writeInt(this.resolved ? 1 : 0);
		androidx.room.m0_2.l0(parcel, 5, 4);
		parcel.writeInt(this.cancelled ? 1 : 0);
		androidx.room.m0_2.n0(parcel, header);
	}
}

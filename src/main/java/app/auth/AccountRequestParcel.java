/*
 * Parcelable request that holds a port number, flags, an Account and a GoogleSignInAccount, and
 * writes them to a Parcel in a fixed field order between m0 and n0.
 */
package app.auth;

import android.accounts.Account;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.parcel.BaseParcelable;

public final class AccountRequestParcel extends BaseParcelable {
	public static final Parcelable.Creator<AccountRequestParcel> CREATOR = new ParcelCreator(3);
	public final int port;
	public final int flags;
	public final Account account;
	public final GoogleSignInAccount signInAccount;
	
	public AccountRequestParcel(int port, Account account, int flags, GoogleSignInAccount signInAccount) {
		this.port = port;
		this.account = account;
		this.flags = flags;
		this.signInAccount = signInAccount;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int header = androidx.room.m0_2.m0(parcel, 20293);
		androidx.room.m0_2.l0(parcel, 1, 4);
		parcel.writeInt(this.port);
		// The two object fields go through h0 with the caller's flags i, and each int is written
		// directly after an l0 call. The write order is port, account, flags, sign-in account,
		// which differs from the constructor order.
		androidx.room.m0_2.h0(parcel, 2, this.account, i);
		androidx.room.m0_2.l0(parcel, 3, 4);
		parcel.writeInt(this.flags);
		androidx.room.m0_2.h0(parcel, 4, this.signInAccount, i);
		androidx.room.m0_2.n0(parcel, header);
	}
}

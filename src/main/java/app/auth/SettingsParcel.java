/*
 * Immutable settings record of a priority, two flags, a timeout and a retry count, which
 * writeToParcel writes as five ints between m0 and n0.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;

public final class SettingsParcel extends BaseParcelable {
	public static final Parcelable.Creator<SettingsParcel> CREATOR = new ParcelCreator(5);
	public final int retryCount;
	public final int priority;
	public final boolean enabled;
	public final boolean visible;
	public final int timeout;

	/**
	 * retryCount is declared first but written last; writeToParcel follows this constructor's
	 * parameter order, so that is the order to keep.
	 */
	public SettingsParcel(int priority, boolean enabled, boolean visible, int timeout, int retryCount) {
		this.priority = priority;
		this.enabled = enabled;
		this.visible = visible;
		this.timeout = timeout;
		this.retryCount = retryCount;
	}

	@Override // android.os.Parcelable
	public final void writeToParcel(Parcel parcel, int i) {
		int header = androidx.room.m0_2.m0(parcel, 20293);
		androidx.room.m0_2.l0(parcel, 1, 4);
		parcel.writeInt(this.priority);
		androidx.room.m0_2.l0(parcel, 2, 4);
		// Each boolean is sent as an int, 1 or 0, with the same l0 call before it as the plain
		// ints.
		parcel.writeInt(this.enabled ? 1 : 0);
		androidx.room.m0_2.l0(parcel, 3, 4);
		parcel.writeInt(this.visible ? 1 : 0);
		androidx.room.m0_2.l0(parcel, 4, 4);
		parcel.writeInt(this.timeout);
		androidx.room.m0_2.l0(parcel, 5, 4);
		parcel.writeInt(this.retryCount);
		androidx.room.m0_2.n0(parcel, header);
	}
}

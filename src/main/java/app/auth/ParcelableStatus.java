/*
 * Immutable record of three version numbers, a start and an end time, a package name, a label, an
 * error code and flags. writeToParcel writes them to a Parcel in a fixed order between m0 and n0.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import app.parcel.BaseParcelable;

public final class ParcelableStatus extends BaseParcelable {
	public static final Parcelable.Creator<ParcelableStatus> CREATOR = new ParcelCreator(2);
	public final String label;
	public final int errorCode;
	public final int minorVersion;
	public final int majorVersion;
	public final int flags;
	public final long endTime;
	public final int revision;
	public final long startTime;
	public final String packageName;

	/**
	 * The argument order matches the write order, not the field order, so swapping two adjacent
	 * int or long arguments still compiles.
	 */
	public ParcelableStatus(int majorVersion, int minorVersion, int revision, long startTime, long endTime, String packageName, String label, int errorCode, int flags) {
		this.majorVersion = majorVersion;
		this.minorVersion = minorVersion;
		this.revision = revision;
		this.startTime = startTime;
		this.endTime = endTime;
		this.packageName = packageName;
		this.label = label;
		this.errorCode = errorCode;
		this.flags = flags;
	}

	@Override // android.os.Parcelable
	public final void writeToParcel(Parcel parcel, int i) {
		int header = androidx.room.m0_2.m0(parcel, 20293);
		androidx.room.m0_2.l0(parcel, 1, 4);
		parcel.writeInt(this.majorVersion);
		androidx.room.m0_2.l0(parcel, 2, 4);
		parcel.writeInt(this.minorVersion);
		androidx.room.m0_2.l0(parcel, 3, 4);
		parcel.writeInt(this.revision);
		// Each l0 value pairs with the write that follows it, 4 before writeInt and 8 before
		// writeLong. If a field's type changes, its l0 argument and its write call must change
		// together.
		androidx.room.m0_2.l0(parcel, 4, 8);
		parcel.writeLong(this.startTime);
		androidx.room.m0_2.l0(parcel, 5, 8);
		parcel.writeLong(this.endTime);
		// Strings go through i0 alone, with no separate l0 call before the value.
		androidx.room.m0_2.i0(parcel, 6, this.packageName);
		androidx.room.m0_2.i0(parcel, 7, this.label);
		androidx.room.m0_2.l0(parcel, 8, 4);
		parcel.writeInt(this.errorCode);
		androidx.room.m0_2.l0(parcel, 9, 4);
		parcel.writeInt(this.flags);
		androidx.room.m0_2.n0(parcel, header);
	}
}

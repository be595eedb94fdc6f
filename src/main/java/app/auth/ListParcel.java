/*
 * Parcelable that pairs a request id with a list and writes the id and then the list through k0.
 */
package app.auth;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

import app.parcel.BaseParcelable;

public final class ListParcel extends BaseParcelable {
	public static final Parcelable.Creator<ListParcel> CREATOR = new ParcelCreator(1);
	/**
	 * This field is not final, unlike requestId, so the list can be replaced after construction;
	 * writeToParcel sends whatever it holds at that moment.
	 */
	public List itemsOld;
	public final int requestId;

	public ListParcel(int requestId, List items) {
		this.requestId = requestId;
		this.itemsOld = items;
	}

	@Override
	public final void writeToParcel(Parcel parcel, int i) {
		int header = androidx.room.m0_2.m0(parcel, 20293);
		androidx.room.m0_2.l0(parcel, 1, 4);
		parcel.writeInt(this.requestId);
		androidx.room.m0_2.k0(parcel, 2, this.itemsOld);
		androidx.room.m0_2.n0(parcel, header);
	}
}

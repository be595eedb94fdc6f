/*
 * Checked exception wrapping a ConnectionResult that must have both a nonzero error code and a
 * resolution; any other result makes the constructor throw IllegalArgumentException.
 */
package app.auth;

import com.google.android.gms.common.ConnectionResult;

public final class ResolvableException extends Exception {
	public final ConnectionResult connectionResult;

	public ResolvableException(ConnectionResult result) {
		Preconditions.checkArgument(
			"ResolvableConnectionException can only be created with a connection result containing a resolution.",
			result.getErrorCode() != 0 && result.getResolution() != null
		);
		this.connectionResult = result;
	}
}

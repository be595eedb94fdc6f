package app.auth;

import app.common.ConnectionResult;

public final class ResolvableException extends Exception {
	public final ConnectionResult connectionResult;

	public ResolvableException(ConnectionResult result) {
		// Needs both a non-zero status code and a resolution; either one alone throws.
		Preconditions.checkArgument(
			"ResolvableConnectionException can only be created with a connection result containing a resolution.",
			result.statusCode != 0 && result.resolution != null
		);
		this.connectionResult = result;
	}
}

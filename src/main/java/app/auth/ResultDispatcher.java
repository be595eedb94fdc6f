/*
 * Routes a connection result for its owning client. Status 0 calls the client's m with null and
 * its w field, and any other status goes to the ConnectionFailedListener owned by the client's o
 * dispatcher. getInstance is synchronized, so concurrent first calls share one instance.
 */
package app.auth;

import app.api.ConnectionFailedListener;
import app.client.ServiceClient;
import app.common.ConnectionResult;

public final class ResultDispatcher implements ConnectionResultCallback {

	/**
	 * Legacy defaults: priority, timeout and retry count are zero, and both flags are off.
	 */
	public static final SettingsParcel DEFAULT_SETTINGS_LEGACY = new SettingsParcel(0, false, false, 0, 0);

	public Object owner;

	public static ResultDispatcher instance;

	public ResultDispatcher() {}

	public ResultDispatcher(Object owner) {
		this.owner = owner;
	}

	/** Lazily creates the shared instance. */
	public static synchronized ResultDispatcher getInstance() {
		if (instance == null) {
			instance = new ResultDispatcher();
		}
		return instance;
	}

	@Override
	public void onResolution(ConnectionResult result) {
		com.google.android.gms.common.internal.a_2 client = (ServiceClient) owner;
		if (result.statusCode == 0) {
			client.m(null, client.w);
			return;
		}
		// When o is null, a failed result reaches no listener.
		ResultDispatcher dispatcher = client.o;
		if (dispatcher != null) {
			((ConnectionFailedListener) dispatcher.owner).onConnectionFailed(result);
		}
	}
}

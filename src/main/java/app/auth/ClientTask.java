/*
 * Abstract base for a client operation that holds the client it runs against, a priority and an
 * extras Bundle. Subclasses decide readiness and how a failed ConnectionResult is handled.
 */
package app.auth;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class ClientTask {

    public final int priority;

	public final Bundle extras;
	public final com.google.android.gms.common.internal.BaseGmsClient clientRef;
    public final com.google.android.gms.common.internal.BaseGmsClient client;
    public Boolean result;
	public boolean finished;

    public ClientTask(com.google.android.gms.common.internal.BaseGmsClient client, int priority, Bundle extras) {
        // client and clientRef are final and set together here, so they always reference the same
        // object.
        this.clientRef = this.client = client;
        this.result = true;
		this.finished = false;
        this.priority = priority;
		this.extras = extras;
    }

    public abstract void onFailure(ConnectionResult connectionResult);

    public abstract boolean isReady();
}

/*
 * Binder proxy for ServiceCallback that adds no methods and passes its binder, descriptor and int
 * unchanged to RemoteProxy.
 */
package app.auth;

import android.os.IBinder;

import app.binder.RemoteProxy;

public final class ServiceCallbackProxy extends RemoteProxy implements ServiceCallback {
	public ServiceCallbackProxy(IBinder iBinder, String str, int i) {
        super(iBinder, str, i);
    }
}

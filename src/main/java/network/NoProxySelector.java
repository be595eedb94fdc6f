/*
 * Stateless selector shared through INSTANCE; every non-null URI gets a single-entry list, so
 * connections go direct.
 */
package network;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Simple [ProxySelector] that always returns [Proxy.NO_PROXY].
 */
public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    @Override
    public final List select(URI uri) {
        // A null URI is rejected with IllegalArgumentException, as ProxySelector's contract for
        // select requires.
        if (uri == null) {
            throw new IllegalArgumentException("uri must not be null");
        }
        return CollectionsKt.listOf(Proxy.NO_PROXY);
    }

    /**
     * Failures are ignored: with no proxy there is nothing to mark unavailable or retry.
     */
    @Override
    public final void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
    }
}

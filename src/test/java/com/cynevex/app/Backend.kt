package com.cynevex.app

import org.junit.rules.ExternalResource
import stub.backend.StubServer
import java.net.ServerSocket

/**
 * Points the app's one base-URL setting at the backend replacement, started once in this JVM, or,
 * with reachable = false, at a free port on this machine where nothing listens until startLate().
 * Give it order 0, before the rule that launches MainActivity.
 */
class Backend(private val reachable: Boolean = true) : ExternalResource() {
    val server: StubServer get() = shared
    private var port = 0
    private var late: StubServer? = null

    override fun before() {
        port = if (reachable) shared.port() else ServerSocket(0).use { it.localPort }
        System.setProperty("cynevex.baseUrl", "http://127.0.0.1:$port/")
    }

    /** Starts a backend on the port the app was pointed at, as if it came back up. */
    fun startLate(): StubServer = StubServer.start(port).also { late = it }

    override fun after() {
        late?.stop()
    }

    companion object {
        val shared: StubServer by lazy { StubServer.start(0) }
    }
}

package app.cache

class ForwardCoroutine(val kind: Int, val delegate: suspend () -> Unit) {

    /**
     * kind is never read by run, so every instance behaves the same.
     */
    var label: Int = 0

    suspend fun run() {
        label = 1
        // Runs the wrapped block; its result is not passed on.
        delegate()
    }
}

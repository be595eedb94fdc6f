/*
 * Runs one store action chosen by kind: 0 resets, 1 applies the current flag value, and any other
 * value syncs.
 */
package app.cache

class StateCoroutine (val owner: CacheStore, val kind: Int) {

    var label: Int = 0

    suspend fun run() {
        when (kind) {
            0 -> {
                label = 1
                owner.reset()
            }
            1 -> {
                var result1 = owner.flagState.value
                // The cast fails at runtime if the flag value is null or not a Boolean.
                owner.applyFlag(result1 as Boolean)
            }
            else -> {
                label = 1
                    owner.sync()
            }
        }
    }
}

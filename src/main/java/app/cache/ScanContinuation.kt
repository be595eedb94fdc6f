/*
 * Suspendable step whose run returns CacheStore.scan for its store with a null second argument.
 */
package app.cache

import kotlin.jvm.internal.w_2

class ScanContinuation
    (val outer : CacheStore) {
    var ownerA: w_2? = null
    var ownerB: w_2? = null
    var result: Any? = null
    var label: Int = 0

    suspend fun run(): Any? {
        return CacheStore.scan(outer, null)
    }
}

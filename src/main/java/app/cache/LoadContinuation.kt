/*
 * Suspendable step bound to one store whose run returns CacheStore.load called with null and
 * false, without reading the mutable fields.
 */
package app.cache

import app.lambda.StateHolder
import kotlin.jvm.internal.w_2

class LoadContinuation
    (val outer : CacheStore ) {
    var firstWriter: w_2? = null
    var secondWriter: w_2? = null
    var state: StateHolder? = null
    var result: Any? = null
    var label: Int = 0

    suspend fun run(): Any? {
        return CacheStore.load(outer, null, false)
    }
}

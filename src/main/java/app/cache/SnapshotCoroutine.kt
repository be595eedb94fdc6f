/*
 * Records a scope and its packed timeout value, then runs a TrackingBlock built from them through
 * CoroutineUtils.runScoped when an event source is present.
 */
package app.cache

import a2.PackedOffset
import app.holder.PressScope
import app.holder.TrackingBlock
import b0.EventSource
import xb.CoroutineUtils

class SnapshotCoroutine(val owner: EventSource? , val pool: CacheStore) {

    var label: Int = 0
    var snapshot: PressScope? = null
    var timeoutValue: Long = 0L

    suspend fun run(first: PressScope, second: PackedOffset) {
        snapshot = first
        timeoutValue = second.packedValue
        val target = owner
        // With a null owner, run only stores the two fields.
        if (target!=null) {
            val block = TrackingBlock(snapshot, pool, timeoutValue, target,null)
            label = 1
            CoroutineUtils.runScoped(block)
        }
    }
}

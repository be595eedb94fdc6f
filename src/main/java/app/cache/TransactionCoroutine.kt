/*
 * Packages one of three suspendable jobs behind a single run method, chosen by a kind code that
 * each public constructor fixes. Kind 0 passes a CombinedBlock of two store callbacks to m0_2.k
 * along with the data store holder. Kind 1 calls CacheStore.load directly, and kind 2 passes a
 * j0_2 built from the table names to the source's connectionManager.f.j. Every branch discards its
 * result and returns Unit.
 */
package app.cache

import androidx.room.j0_2
import androidx.room.k0_2
import androidx.room.m0_2
import app.auth.CallbackHolder
import e1.CombinedBlock
import app.lambda.StoreCallback
import o2.DataStoreHolder

class TransactionCoroutine private constructor(
    val kind: Int,
    val secondary: Any,
    val source: Any,
    val inTransaction: Boolean
) {
    var label: Int = 0

    /**
     * Kind 2 stores the table names in secondary, and run casts them back to an array.
     */
    constructor(source: k0_2, inTransaction: Boolean, tables: Array<String>) :
        this(2, tables, source, inTransaction)

    /**
     * Kinds 0 and 1 differ only in parameter order, so swapping the first two arguments changes
     * which job runs.
     */
    constructor(source: DataStoreHolder, secondary: CacheStore, inTransaction: Boolean) :
        this(0, secondary, source, inTransaction)

    constructor(secondary: CacheStore, source: DataStoreHolder, inTransaction: Boolean) :
        this(1, secondary, source, inTransaction)

    suspend fun run(): Any? {
        return when (kind) {
            0 -> {
                m0_2.k(
                    source as DataStoreHolder,
                    CombinedBlock(
                        CallbackHolder(4, secondary as CacheStore, inTransaction),
                        StoreCallback(secondary as CacheStore, 6),
                        null,
                        2
                    )
                )
                Unit
            }
            1 -> {
                CacheStore.load(
                    secondary as CacheStore,
                    source as DataStoreHolder,
                    inTransaction
                )
                Unit
            }
            else -> {
                (source as k0_2).connectionManager.f.j(
                    false,
                    j0_2(
                        source,
                        inTransaction,
                        secondary as Array<String>,
                        null,
                        0
                    )
                )
                Unit
            }
        }
    }
}

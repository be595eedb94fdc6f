/*
 * Deferred callback that stores two w_2 values, a store and a kind code, and when invoked forwards
 * them to one of two CacheStore static helpers.
 */
package app.cache

import kotlin.jvm.internal.w_2

class DispatchAction
    (val first: w_2, val second: w_2, val owner: CacheStore, val kind: Int) : () -> Unit {

    constructor(first: w_2, owner: CacheStore, second: w_2, kind: Int) : this(first, second, owner, kind)

    override fun invoke()
    {
        // Kinds 1 and 2 finish the dispatch, while 0 and every other value stop it.
        when (kind){
            0->{
                CacheStore.stopDispatch(first,second,owner)
            }
            1->{
               CacheStore.finishDispatch(first,second,owner)
            }
            2->
            {
                CacheStore.finishDispatch(first, second, owner)
            }
            else-> {
                CacheStore.stopDispatch(first, second, owner)
            }
        }
    }


}

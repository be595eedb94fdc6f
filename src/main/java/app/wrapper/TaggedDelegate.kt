/*
 * Holds one value whose role is fixed by the integer kind that each constructor chooses. The
 * interface members and helper methods cast value to the type their role expects, so each one
 * works only for the matching kind and otherwise throws ClassCastException. The roles include
 * ContentInfo, Table binding, network Call retries, Magnifier, DepthSortedSet, ListenerSet, a
 * Bucket array and a Binder callback.
 */
package app.wrapper

import android.content.ClipData
import android.os.Build
import android.os.Parcel
import android.os.RemoteException
import android.view.ContentInfo
import android.view.View
import android.widget.Magnifier
import animation.Bucket
import animation.Entry
import animation.Indexed
import animation.Provider
import app.auth.ServiceCallback
import app.auth.ServiceCallbackProxy
import binder.BaseProxy
import compat.Compat
import compat.Dispatchable
import concurrent.TaskRunner
import connection.Call
import connection.Responder
import connection.Response
import connection.TaskQueue
import fling.Holder2
import gesture.Metrics
import gesture.Scale
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import layout.ComposeLocals
import layout.DepthSortedSet
import layout.LayoutNode
import query.Table
import reference.Ref
import runtime.Errors
import scope.Scope
import server.Host
import sqlite.FieldWritable
import sqlite.FieldWriter
import store.Labeled
import store.ValuesStore
import tasks.Attachable
import tasks.ListenerSet
import tasks.Slot
import threads.Factory
import ui.Assertions
import unit.Sensor
import util.Throwables

/**
 * Wraps a single value; [kind] tells which role the wrapped [value] plays.
 */
class TaggedDelegate(
    @JvmField val kind: Int,
    @JvmField var value: Any?,
) :
    Attachable,
    FieldWritable,
    Dispatchable,
    Indexed,
    Responder,
    Labeled {

    /**
     * queue is not stored; kind 19 keeps only the server.
     */
    constructor(server: Host, queue: Scope) : this(19, server)

    constructor(sensor: Sensor) : this(6, flingHolder(sensor))

    constructor(ref: Ref) : this(17, WeakReference(ref))

    /**
     * On API 30 and above the view is wrapped in a Compat that also gets the view set on it; below
     * that, in an Adapter. Both use tag 7.
     */
    constructor(view: View) : this(
        4,
        if (Build.VERSION.SDK_INT >= 30) {
            Compat(7, view).also { it.view = view }
        } else {
            Adapter(7, view)
        }
    )

    /**
     * i becomes the kind: 8, 13 and 15 build a ListenerSet, a DepthSortedSet or a prepared store,
     * 18 stores null, and any other number a TaskQueue on the shared TaskRunner.
     */
    constructor(i: Int) : this(
        i,
        when (i) {
            8 -> ListenerSet()
            13 -> DepthSortedSet(ComposeLocals.comparator)
            15 -> initializeStore()
            18 -> null
            else -> TaskQueue(TaskRunner.INSTANCE)
        },
    )

    /**
     * With no core threads and a maximum of Int.MAX_VALUE, the SynchronousQueue hands each task
     * straight to a thread, creating one if none is idle; idle threads end after 60 seconds.
     */
    constructor(f: Factory) : this(
        9,
        ThreadPoolExecutor(0, 0x7FFFFFFF, 60, TimeUnit.SECONDS, SynchronousQueue(), f),
    )

    constructor(info: ContentInfo) : this(3, info)

    /**
     * Kind 10: one Bucket per provider entry, all with the same ratio and rate, read back through
     * get(i).
     */
    constructor(ratio: Float, rate: Float, provider: Provider) : this(
        10,
        Array(provider.size()) { i -> Bucket(ratio, rate, provider.get(i)) },
    )

    /**
     * These ContentInfo getters apply only to kind 3.
     */
    override val contentInfo: ContentInfo
        get() = value as ContentInfo

    override val clipData: ClipData
        get() = (value as ContentInfo).clip

    override val source2: Int
        get() = (value as ContentInfo).source

    override val flags2: Int
        get() = (value as ContentInfo).flags

    override val label: String
        get() = (value as Table).sql

    override val call: Call
        get() = value as Call

    override val response: Response
        get() {
            // Keeps the first IOException; later ones are attached to it as suppressed, so with
            // failures A then B, A is thrown with B inside.
            var firstFailure: IOException? = null
            // Cancellation is checked before each attempt, and a cancel ends the loop with
            // IOException("Canceled").
            while (!(value as Call).owner.canceled) {
                try {
                    val attempt = (value as Call).nextAttempt()
                    if (!attempt.isReady()) {
                        var result = attempt.connect()
                        // continueConnect runs only when connect gave neither a follow-up attempt
                        // nor a failure.
                        if (result.next == null && result.failure == null) {
                            result = attempt.continueConnect()
                        }
                        val next = result.next
                        val failure = result.failure
                        if (failure != null) {
                            throw failure
                        }
                        if (next != null) {
                            // Retry the follow-up attempt before any other pending one.
                            (value as Call).pending.addFirst(next)
                            continue
                        }
                    }
                    // Reached for an attempt that was already ready, or after connecting produced
                    // neither a follow-up nor a failure.
                    return attempt.finish()
                } catch (e: IOException) {
                    if (firstFailure == null) {
                        firstFailure = e
                    } else {
                        Throwables.addSuppressed(firstFailure, e)
                    }
                    // When the call allows no more retries, the first failure is rethrown rather
                    // than the latest.
                    if (!(value as Call).canRetry(null)) {
                        throw firstFailure
                    }
                }
            }
            throw IOException("Canceled")
        }

    // Width in the high 32 bits, height in the low 32 bits.
    val size: Long
        get() {
            val magnifier = value as Magnifier
            // Width 100 and height 50 give 0x0000006400000032; the mask stops a negative height
            // from filling the high half.
            return (magnifier.width.toLong() shl 32) or (magnifier.height.toLong() and 0xFFFFFFFFL)
        }

    /**
     * Needs kind 8; the listener is wrapped in a kind-13 Adapter and registered under
     * Slot.DEFAULT.
     */
    fun attachTo(listener: Attachable) {
        (value as ListenerSet).addListener(Slot.DEFAULT, Adapter(13, listener))
    }

    override fun writeFields(writer: FieldWriter) {
        val table = value as Table
        // Bind indices are 1-based, so slot 0 is skipped. Type codes outside 1 to 5 leave the
        // index unbound, and a missing string or blob for codes 3 or 4 throws
        // NullPointerException.
        for (i in 1 until table.bindingTypes.size) {
            when (table.bindingTypes[i]) {
                1 -> writer.bindLong(i, table.longBindings[i])
                2 -> writer.bindDouble(i, table.doubleBindings[i])
                3 -> writer.bindString(i, table.stringBindings[i]!!)
                4 -> writer.bindBlob(i, table.blobBindings[i]!!)
                5 -> writer.bindNull(i)
            }
        }
    }

    override fun dispatchStop() {
        val callback = value as ServiceCallback
        try {
            // The callback must be a ServiceCallbackProxy; a RemoteException from the call is
            // swallowed.
            val proxy: BaseProxy = callback as ServiceCallbackProxy
            val parcel = Parcel.obtain()
            parcel.writeInterfaceToken(proxy.descriptor)
            try {
                // One-way transaction; no reply is read.
                proxy.remote.transact(2, parcel, null, 1)
            } finally {
                parcel.recycle()
            }
        } catch (e: RemoteException) {
            return
        }
    }

    /**
     * Kind 10 indexes the Bucket array; any other kind returns the value itself, whatever i is.
     */
    override operator fun get(i: Int): Entry {
        val value: Entry
        when (kind) {
            10 -> value = (this.value as Array<Bucket>)[i]
            else -> value = this.value as Entry
        }
        return value
    }

    fun addNode(node: LayoutNode) {
        // The node is still added after Assertions.fail, unless that call throws.
        if (!node.isAttached()) {
            Assertions.fail("DepthSortedSet.add called on an unattached node")
        }
        (value as DepthSortedSet).add(node)
    }

    fun removeNode(node: LayoutNode): Boolean {
        if (!node.isAttached()) {
            Assertions.fail("DepthSortedSet.remove called on an unattached node")
        }
        return (value as DepthSortedSet).remove(node)
    }

    /**
     * packed holds the raw float bits of x in its high 32 bits and of y in its low 32 bits; unused
     * and scale are ignored.
     */
    fun show2(packed: Long, unused: Long, scale: Float) {
        (value as Magnifier).show(Float.fromBits((packed shr 32).toInt()), Float.fromBits((packed and 0xffffffffL).toInt()))
    }

    override fun toString(): String {
        val value = value
        return when (kind) {
            3 -> "ContentInfoCompat{$value}"
            13 -> (value as DepthSortedSet).toString()
            else -> super.toString()
        }
    }

    private companion object {
        /**
         * Density 2.0 gives a coefficient of 2 × 386.0878 × 160 × 0.84 ≈ 103780.4.
         */
        fun flingHolder(sensor: Sensor): Holder2 {
            val friction = Metrics.friction
            val holder = Holder2(0)
            holder.friction = friction
            val density = sensor.density()
            val factor = Scale.factor
            // Earth's gravity in inches per second squared, converted to pixels.
            holder.coefficient = density * 386.0878f * 160.0f * 0.84f
            return holder
        }

        /**
         * An already entered store is reported but still prepared again; a closed store is
         * returned untouched.
         */
        fun initializeStore(): ValuesStore {
            val store = ValuesStore()
            if (!store.closed) {
                if (store.entered) {
                    Errors.report("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                }
                store.prepare()
                store.entered = true
            }
            return store
        }
    }
}

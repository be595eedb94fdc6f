/*
 * Runs one of several suspend bodies inside a single continuation class, chosen by the code k that
 * each constructor fixes. A caller builds an instance with the body's inputs and then calls
 * invoke. invoke casts the argument for that kind, and create copies the stored inputs into a
 * fresh instance; for most kinds that copy also receives the argument in o. The copy is then
 * started through invokeSuspend. Each body writes its next resume label before any suspending call
 * and saves what it needs afterwards in o or p, so a later resumption with the same object
 * continues at the right step.
 */
package app.flow

import app.holder.a4_2
import app.holder.c2_2
import app.holder.u3_2
import app.holder.x2
import app.holder.x3_2
import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.room.e1_2
import androidx.room.l1_2
import g1.h1_2
import g1.y2
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import app.lambda.f2_2
import u.s1_2
import u.w1_2

/**
 * Several suspend lambda bodies sharing one class: [k] picks the body run by
 * [invokeSuspend], [l] is the point it resumes from, and [o] and [p] hold the
 * argument, captured values and values kept across suspensions.
 */
@Suppress("UNCHECKED_CAST")
class g0_2 : db.i_2, lb.e_2 {
    /**
     * Every fresh instance starts at 0. Each body moves it forward before a call that may suspend.
     * A label that a body does not handle reaches the IllegalStateException branch.
     */
    @JvmField
    var l: Int = 0

    /**
     * Fixed for the life of the instance. create forwards it, so the copy that actually runs
     * executes the same body as the instance invoke was called on.
     */
    @JvmField
    val k: Int

    /**
     * m and n are written only by the constructors, and their concrete types depend on k; each
     * body casts them back to the types its own constructor was given.
     */
    @JvmField
    val m: Any?

    @JvmField
    val n: Any?

    @JvmField
    var p: Any? = null

    /**
     * Unlike m and n, p and o are reused. They first carry constructor inputs or the invoke
     * argument, and are then overwritten with values that must survive a suspension, such as a
     * held lock or a collector. Some kinds reset them to null once nothing after the suspension
     * reads them.
     */
    @JvmField
    var o: Any? = null

    /**
     * Kind 0: p holds the value that ordinal 2 of the argument delivers to the target, while o is
     * left for the argument that create stores.
     */
    constructor(upstream: f_2, target: a1, initialValue: Any?, completion: bb.c_2?) : super(2, completion) {
        k = 0
        m = upstream
        n = target
        p = initialValue
    }

    /**
     * Kind 1 keeps its inputs in different slots from kind 0: the start mode goes in p and the
     * initial value in o. This is why create passes o through instead of the argument for this
     * kind.
     */
    constructor(started: x0_2, upstream: f_2, target: a1, initialValue: Any?, completion: bb.c_2?) : super(2, completion) {
        k = 1
        p = started
        m = upstream
        n = target
        o = initialValue
    }

    /**
     * Shared by the kinds that capture two values; create uses it for kinds 2 and 8.
     */
    constructor(first: Any?, second: Any?, completion: bb.c_2?, kind: Int) : super(2, completion) {
        k = kind
        m = first
        n = second
    }

    /**
     * Shared by kinds 3, 4, 5, 9 and 12, which capture a third value in p next to m and n.
     */
    constructor(extra: Any?, first: Any?, second: Any?, completion: bb.c_2?, kind: Int) : super(2, completion) {
        k = kind
        p = extra
        m = first
        n = second
    }

    /**
     * Shared by kinds 6, 7 and 10, which fill all four slots at construction. For these kinds
     * create ignores the invoke argument.
     */
    constructor(state: Any?, extra: Any?, first: Any?, second: Any?, completion: bb.c_2?, kind: Int) : super(2, completion) {
        k = kind
        o = state
        p = extra
        m = first
        n = second
    }

    /**
     * Kind 11: p is the factory whose result is paired with a new job, m is the shared reference
     * that holds the current pairing, and n is the block run with that result.
     */
    constructor(factory: lb.c_2, reference: AtomicReference<Any?>, block: lb.e_2, completion: bb.c_2?) : super(2, completion) {
        k = 11
        p = factory
        m = reference
        n = block
    }

    /**
     * Kind 13, the only constructor that create's else branch rebuilds.
     */
    constructor(helper: y0.o_2, block: lb.e_2, completion: bb.c_2?) : super(2, completion) {
        k = 13
        m = helper
        n = block
    }

    /**
     * Returns a new instance instead of reusing this one, so the stored inputs stay unchanged
     * between runs. Kinds 0, 3, 4, 5, 8, 9, 11, 12 and the else branch's partners differ: only the
     * first eight place value in o as their argument, and kinds 1, 2, 6, 7, 10 and 13 drop it.
     */
    override fun create(value: Any?, completion: bb.c_2): bb.c_2 {
        when (k) {
            0 -> {
                // p is handed over as the initial value, so a kind-0 copy sees the same value this
                // instance was built with.
                val block = g0_2(m as f_2, n as a1, p, completion)
                block.o = value
                return block
            }
            1 -> return g0_2(p as x0_2, m as f_2, n as a1, o, completion)
            2 -> return g0_2(m as fc.c_2, n as a0.v_2, completion, 2)
            3 -> {
                val block = g0_2(p as androidx.lifecycle.q, m as androidx.lifecycle.p_2, n as a0.v_2, completion, 3)
                block.o = value
                return block
            }
            4 -> {
                val block = g0_2(p as androidx.room.k0_2, m as xb.g_2, n as a0.p_2, completion, 4)
                block.o = value
                return block
            }
            5 -> {
                val block = g0_2(p as l1_2, m as IntArray, n as Array<String>, completion, 5)
                block.o = value
                return block
            }
            6 -> return g0_2(o as b3.e_2, p as ScrollCaptureSession, m as Rect, n as Consumer<Any?>, completion, 6)
            7 -> return g0_2(o, p as u.c_2, m as g1.b1, n as g1.b1, completion, 7)
            8 -> {
                val block = g0_2(m as g1.b1, n as u.g0_2, completion, 8)
                block.o = value
                return block
            }
            9 -> {
                val block = g0_2(p as lb.c_2, m as u0.b_2, n as u0.a0_2, completion, 9)
                block.o = value
                return block
            }
            10 -> return g0_2(o as u0.z0_2, p as v0.t_2, m as o2.a0_2, n as k0.z_2, completion, 10)
            11 -> {
                val block = g0_2(p as lb.c_2, m as AtomicReference<Any?>, n as lb.e_2, completion)
                block.o = value
                return block
            }
            12 -> {
                val block = g0_2(p as u.z0_2, m as u5.k, n as s1_2, completion, 12)
                block.o = value
                return block
            }
            else -> return g0_2(m as y0.o_2, n as lb.e_2, completion)
        }
    }

    /**
     * An argument of the wrong type for the kind fails here with ClassCastException before any
     * instance is created.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        val argument: Any? = when (k) {
            0 -> value as t0_2
            5 -> value as g_2
            9 -> value as v2.p0_2
            else -> value as xb.u_2
        }
        // The fresh copy from create does the work, started with xa.x_2.a as its first result;
        // this instance's labels and slots are not touched.
        val outcome = (create(argument, completion as bb.c_2) as g0_2).invokeSuspend(xa.x_2.a)
        return when (k) {
            // These bodies never complete normally.
            5, 8, 9 -> cb.a_2.COROUTINE_SUSPENDED
            else -> outcome
        }
    }

    /**
     * Dispatches first on k and then on l. A call counts as suspended only when it returns the
     * exact suspended marker, compared by identity.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = cb.a_2.COROUTINE_SUSPENDED
        val done = xa.x_2.a
        when (k) {
            0 -> {
                val target = n as a1
                when (l) {
                    0 -> {
                        o0.c_2.X(result)
                        // Ordinal 0 collects upstream into the target, resuming at label 1.
                        // Ordinal 1 finishes without doing anything. Ordinal 2 delivers the stored
                        // value without collecting. Any other ordinal throws a3.e_2.
                        when ((o as t0_2).ordinal) {
                            0 -> {
                                l = 1
                                if ((m as f_2).collect(target, this) === suspended) return suspended
                            }
                            1 -> {}
                            2 -> {
                                val initialValue = p
                                // When the initial value is j_2.c, target.c() runs instead of
                                // passing the value to target.d.
                                if (initialValue === j_2.c) {
                                    target.c()
                                } else {
                                    target.d(initialValue)
                                }
                            }
                            else -> throw a3.e_2()
                        }
                    }
                    // Resumed after the collection of ordinal 0, so the only step left is
                    // returning done.
                    1 -> o0.c_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return done
            }
            1 -> {
                val areEquivalent = j_2.b
                val keySelector = j_2.a
                val upstream = m as f_2
                val target = n as a1
                when (l) {
                    0 -> {
                        o0.c_2.X(result)
                        val started = p as x0_2
                        // u0_2.a is matched by identity and collects straight away, without
                        // waiting for anything from the target's h().
                        if (started === u0_2.a) {
                            l = 1
                            return if (upstream.collect(target, this) === suspended) suspended else done
                        }
                        // Any start mode other than u0_2.a and u0_2.b takes the branch that turns
                        // the target's h() stream into commands. u0_2.b skips it and waits once on
                        // that stream before collecting.
                        if (started !== u0_2.b) {
                            val subscriptions: bc.a0_2 = target.h()
                            val transform = w0_2(started, null)
                            z_2.a
                            val overflow = zb.a_2.SUSPEND
                            val context = bb.i_2.k
                            val latest = bc.j_2(transform, subscriptions, context, -2, overflow)
                            // The latest stream from bc.j_2 is built with -2 and SUSPEND and then
                            // wrapped by o_2 with a5.n_2(2, 1, null). j_2.i with the key selector
                            // and equivalence is applied only when the flow is not already a y0_2.
                            var commands: f_2 = o_2(latest, a5.n_2(2, 1, null))
                            if (commands !is y0_2) {
                                commands = j_2.i(commands, keySelector, areEquivalent)
                            }
                            val distinct = if (commands !is y0_2) j_2.i(commands, keySelector, areEquivalent) else commands
                            // Each command goes to a kind-0 body that carries this instance's o as
                            // its initial value. Per command ordinal, that body either collects
                            // upstream, does nothing, or hands the initial value to the target.
                            val body = g0_2(upstream, target, o, null)
                            l = 4
                            return if (j_2.h(distinct, body, this) === suspended) suspended else done
                        }
                        val subscriptions: bc.a0_2 = target.h()
                        val firstSubscriber = f0_2(2, null)
                        l = 2
                        // Resumes at label 2, which falls through to the collection below under
                        // label 3.
                        if (j_2.l(subscriptions, firstSubscriber, this) === suspended) return suspended
                    }
                    // Labels 1, 3 and 4 follow the last suspending call of their path, so nothing
                    // remains but returning done.
                    1, 3, 4 -> {
                        o0.c_2.X(result)
                        return done
                    }
                    2 -> o0.c_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                l = 3
                return if (upstream.collect(target, this) === suspended) suspended else done
            }
            2 -> {
                val mutex: fc.a_2
                val state: a0.v_2
                when (l) {
                    0 -> {
                        o0.c_2.X(result)
                        val lock = m as fc.c_2
                        state = n as a0.v_2
                        // The lock and state are saved before lock.i may suspend, because label 1
                        // reads them back from o and p.
                        o = lock
                        p = state
                        l = 1
                        if (lock.i(this) === suspended) return suspended
                        mutex = lock
                    }
                    1 -> {
                        state = p as a0.v_2
                        mutex = o as fc.a_2
                        o0.c_2.X(result)
                    }
                    2 -> {
                        val held = o as fc.a_2
                        try {
                            o0.c_2.X(result)
                        } catch (e: Throwable) {
                            held.a(null)
                            throw e
                        }
                        // Label 2 resumes after the block ran while the lock was held. It releases
                        // the lock whether the resumed result throws or not, so no path leaves it
                        // held.
                        held.a(null)
                        return done
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    // Everything after the lock is taken sits inside try. An exception from the
                    // block releases the lock before rethrowing, and a normal finish releases it
                    // at the end.
                    val block = a0.p_2(state, null, 10)
                    o = mutex
                    // The state was only needed to build the block, so only the lock stays stored
                    // for label 2.
                    p = null
                    l = 2
                    if (xb.w_2.h(block, this) === suspended) return suspended
                } catch (e: Throwable) {
                    mutex.a(null)
                    throw e
                }
                mutex.a(null)
                return done
            }
            3 -> {
                when (l) {
                    0 -> {
                        o0.c_2.X(result)
                        val scope = o as xb.u_2
                        xb.h0_2.a
                        val dispatcher: yb.d_2 = cc.p_2.a.p
                        val lifecycle = p as androidx.lifecycle.q
                        val lifecycleState = m as androidx.lifecycle.p_2
                        val state = n as a0.v_2
                        // The lifecycle, its target state, the argument scope and the state object
                        // are bundled into an x3_2, which is run through xb.w_2.E with the
                        // dispatcher taken from cc.p_2.a.p.
                        val block = x3_2(lifecycle, lifecycleState, scope, state, null, 1)
                        l = 1
                        if (xb.w_2.E(dispatcher, block, this) === suspended) return suspended
                    }
                    1 -> o0.c_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return done
            }
            4 -> {
                val continuation: bb.c_2
                val outcome: Any?
                when (l) {
                    0 -> {
                        o0.c_2.X(result)
                        // The context element under bb.d_2.k is required; the !! throws
                        // NullPointerException when the argument scope's context lacks it.
                        val element: bb.f_2? = (o as xb.u_2).y().c0(bb.d_2.k)
                        val interceptor = element!! as bb.e_2
                        val database = p as androidx.room.k0_2
                        val transactionElement = androidx.room.x0_2(interceptor)
                        val context: bb.h_2 = bd.g_2.I(interceptor as bb.a_2, transactionElement)
                        val threadLocal: ThreadLocal<bb.h_2> = database.getSuspendingTransactionContext()
                        val transactionContext: bb.h_2 = context.i0(cc.x_2(context, threadLocal))
                        continuation = m as xb.g_2
                        val block = n as a0.p_2
                        // The continuation from m is kept in o so label 1 can still resume it
                        // after the block suspends.
                        o = continuation
                        l = 1
                        outcome = xb.w_2.E(transactionContext, block, this)
                        if (outcome === suspended) return suspended
                    }
                    1 -> {
                        continuation = o as bb.c_2
                        o0.c_2.X(result)
                        outcome = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The block's result, returned directly or delivered on resume, is passed to the
                // continuation from m, and this body itself ends with done.
                continuation.resumeWith(outcome)
                return done
            }
            5 -> {
                val tableIds = m as IntArray
                val tracker = p as l1_2
                val collector: g_2
                // These two locals carry the context from label 0 or label 1 into the shared sync
                // step. When tracker.h.a rejects the table ids, needsSync stays false and the sync
                // step is skipped.
                var syncContext: Any? = null
                var needsSync = false
                when (l) {
                    0 -> {
                        o0.c_2.X(result)
                        collector = o as g_2
                        // tracker.h.b(tableIds) appears only on failure paths: an exception during
                        // registration, or a resumption at label 3.
                        if (tracker.h.a(tableIds)) {
                            val database: androidx.room.k0_2 = tracker.a
                            o = collector
                            l = 1
                            syncContext = a.a_2.t(database, false, this)
                            if (syncContext === suspended) return suspended
                            needsSync = true
                        }
                    }
                    1 -> {
                        collector = o as g_2
                        o0.c_2.X(result)
                        syncContext = result
                        needsSync = true
                    }
                    2 -> {
                        collector = o as g_2
                        o0.c_2.X(result)
                    }
                    3 -> {
                        try {
                            o0.c_2.X(result)
                            throw a3.e_2()
                        } catch (e: Throwable) {
                            tracker.h.b(tableIds)
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // c2_2 built with the tracker runs in the context obtained above, resuming at
                // label 2 with the collector kept in o.
                if (needsSync) {
                    val context = syncContext as bb.h_2
                    val sync = c2_2(tracker, null, 3)
                    o = collector
                    l = 2
                    if (xb.w_2.E(context, sync, this) === suspended) return suspended
                }
                try {
                    val sharedRef = kotlin.jvm.internal.x_2()
                    val invalidations: a5.i0_2 = tracker.i
                    val tableNames = n as Array<String>
                    val observer = e1_2(sharedRef, collector, tableNames, tableIds, 0)
                    // The collector now lives inside the e1_2 observer along with a new shared
                    // x_2, the table names and the table ids, so the slot is cleared.
                    o = null
                    l = 3
                    // The value returned by a is not checked; this body returns the suspended
                    // marker after registering in every case.
                    invalidations.a(observer, this)
                    return suspended
                } catch (e: Throwable) {
                    tracker.h.b(tableIds)
                    throw e
                }
            }
            6 -> {
                val outcome: Any?
                when (l) {
                    0 -> {
                        o0.c_2.X(result)
                        val capture = o as b3.e_2
                        val session = p as ScrollCaptureSession
                        val rect = m as Rect
                        // The Rect edges are copied in left, top, right, bottom order. For
                        // example, Rect(0, 0, 100, 50) gives r3.k(0, 0, 100, 50).
                        val bounds = r3.k(rect.left, rect.top, rect.right, rect.bottom)
                        l = 1
                        outcome = b3.e_2.a(capture, session, bounds, this)
                        if (outcome === suspended) return suspended
                    }
                    1 -> {
                        o0.c_2.X(result)
                        outcome = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The area from b3.e_2.a is converted by b2.a0_2.D before the Consumer from n
                // receives it, and nothing else is passed on.
                val area = outcome as r3.k
                (n as Consumer<Any?>).accept(b2.a0_2.D(area))
                return done
            }
            7 -> {
                val animatable = p as u.c_2
                when (l) {
                    0 -> {
                        o0.c_2.X(result)
                        // o holds the target value here. If it already equals animatable.e's
                        // value, the body ends without animating and without calling the listener.
                        if (o == animatable.e.getValue()) return done
                        val current = p as u.c_2
                        val targetValue = o
                        val specState: y2 = m as g1.b1
                        u.e_2.a
                        // The spec is read from the state in m when this step runs, so a later
                        // change to that state affects only later runs.
                        val spec = specState.getValue() as u.j_2
                        l = 1
                        if (u.c_2.c(current, targetValue, spec, null, this, 12) === suspended) return suspended
                    }
                    1 -> o0.c_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The listener from n is read after the animation, and only when it is non-null
                // does it receive animatable.d().
                val listenerState: y2 = n as g1.b1
                u.e_2.a
                val listener = listenerState.getValue() as lb.c_2?
                listener?.invoke(animatable.d())
                return done
            }
            8 -> {
                val scope: xb.u_2
                val scale: kotlin.jvm.internal.u_2
                when (l) {
                    0 -> {
                        o0.c_2.X(result)
                        scope = o as xb.u_2
                        scale = kotlin.jvm.internal.u_2()
                        // The scale starts at 1.0f and is stored in p with the scope before each
                        // suspension; later steps read and compare its k field.
                        scale.k = 1.0f
                    }
                    1 -> {
                        scale = p as kotlin.jvm.internal.u_2
                        scope = o as xb.u_2
                        o0.c_2.X(result)
                        // The comparison is exact. Only a k of 0.0f makes the loop wait on the
                        // changes flow with the f0_2 predicate before the next frame; any other
                        // value, however small, goes straight to the next frame.
                        if (scale.k == 0.0f) {
                            val changes = g1.v_2.E(f2_2(11, scope))
                            val predicate = u.f0_2(2, null)
                            o = scope
                            p = scale
                            l = 2
                            if (j_2.l(changes, predicate, this) === suspended) return suspended
                        }
                    }
                    2 -> {
                        scale = p as kotlin.jvm.internal.u_2
                        scope = o as xb.u_2
                        o0.c_2.X(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The loop ends only by suspending or by a thrown exception. After each frame it
                // checks the scale, and each break leads to returning the suspended marker.
                while (true) {
                    // Each pass builds a new a0.s_2 frame from the two states, the scale and the
                    // scope. The frame is handed to the g1.v_2.u object for this coroutine's
                    // context, resuming at label 1.
                    val frame = a0.s_2(m as g1.b1, n as u.g0_2, scale, scope)
                    o = scope
                    p = scale
                    l = 1
                    if (getContext().c0(v2.s1_2.k) != null) {
                        throw ClassCastException()
                    }
                    if (g1.v_2.u(getContext()).b(frame, this) === suspended) break
                    if (scale.k == 0.0f) {
                        val changes = g1.v_2.E(f2_2(11, scope))
                        val predicate = u.f0_2(2, null)
                        o = scope
                        p = scale
                        l = 2
                        if (j_2.l(changes, predicate, this) === suspended) break
                    }
                }
                return suspended
            }
            9 -> {
                when (l) {
                    0 -> {
                        o0.c_2.X(result)
                        val scope = o as v2.p0_2
                        val onEvent = p as lb.c_2
                        val first = m as u0.b_2
                        val second = n as u0.a0_2
                        // The scope, the event callback and both captured values are passed to a
                        // u3_2, which runs through xb.w_2.h and resumes at label 1.
                        val block = u3_2(scope, onEvent, first, second, null)
                        l = 1
                        if (xb.w_2.h(block, this) === suspended) return suspended
                    }
                    1 -> o0.c_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A u3_2 block that finishes does not complete this body; a3.e_2 is thrown
                // instead.
                throw a3.e_2()
            }
            10 -> {
                when (l) {
                    0 -> {
                        o0.c_2.X(result)
                        val node = o as u0.z0_2
                        // The H source of the node from o is paired with the handler in v0.u_2.
                        // The callback for a0.k is a u0.u0_2 over the same node built with 11.
                        val source: b0.k = node.H
                        val handler = p as v0.t_2
                        val pointerScope = m as o2.a0_2
                        val state = n as k0.z_2
                        val callback = u0.u0_2(node, 11)
                        l = 1
                        // Both values are passed to a4_2.d within the pointer scope from m,
                        // resuming at label 1.
                        val outcome = a4_2.d(pointerScope, v0.u_2(source, handler, null), a0.k(state, handler, callback, 18), this)
                        if (outcome === suspended) return suspended
                    }
                    1 -> o0.c_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return done
            }
            11 -> {
                val reference = m as AtomicReference<Any?>
                val holder: u1.t_2
                when (l) {
                    0 -> {
                        o0.c_2.X(result)
                        val scope = o as xb.u_2
                        // Each run pairs a new job, created by xb.w_2.n from the scope's context,
                        // with the factory's result. getAndSet installs this pairing and returns
                        // the one it replaced.
                        val job: xb.z0_2 = xb.w_2.n(scope.y())
                        val value = (p as lb.c_2).invoke(scope)
                        holder = u1.t_2(job, value)
                        val previous = reference.getAndSet(holder) as u1.t_2?
                        if (previous != null) {
                            val previousJob = previous.a
                            o = holder
                            l = 1
                            // The previous job receives i(null), and this body waits on its u
                            // before starting its own block, so two runs of the block do not
                            // overlap through this reference.
                            previousJob.i(null)
                            if (previousJob.u(this) === suspended) return suspended
                        }
                    }
                    1 -> {
                        holder = o as u1.t_2
                        o0.c_2.X(result)
                    }
                    2 -> {
                        holder = o as u1.t_2
                        try {
                            o0.c_2.X(result)
                        } catch (e: Throwable) {
                            while (!reference.compareAndSet(holder, null) && reference.get() === holder) {
                            }
                            throw e
                        }
                        // The reference is cleared only while it still holds this run's holder.
                        // Example: run A installs hA, then run B installs hB; when A finishes,
                        // compareAndSet(hA, null) fails and get() is hB, so the loop exits and hB
                        // stays.
                        while (!reference.compareAndSet(holder, null) && reference.get() === holder) {
                        }
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Each exit from the block clears the reference in the same way: normal return, an
                // exception thrown during the call, and resumption at label 2.
                val outcome = try {
                    val block = n as lb.e_2
                    val argument = holder.b
                    o = holder
                    l = 2
                    val invoked = block.invoke(argument, this)
                    if (invoked === suspended) return suspended
                    invoked
                } catch (e: Throwable) {
                    while (!reference.compareAndSet(holder, null) && reference.get() === holder) {
                    }
                    throw e
                }
                while (!reference.compareAndSet(holder, null) && reference.get() === holder) {
                }
                return outcome
            }
            12 -> {
                val target = m as u5.k
                val state = p as u.z0_2
                when (l) {
                    0 -> {
                        o0.c_2.X(result)
                        val scope = o as xb.u_2
                        val current: g1.l1_2 = state.c
                        val offset: h1_2 = state.h
                        // When the current value from state.c differs from the target and state.e
                        // is null, the body returns done without suspending, even though the label
                        // is already 1.
                        if (current.getValue() != target) {
                            l = 1
                            val animation: s1_2? = state.e
                            if (animation == null || u.o0_2.a(state.k, u.t0_2(animation, state, target, null), this) !== suspended) {
                                return done
                            }
                        } else {
                            // The value from n's l is divided by 1,000,000; for example
                            // 300,000,000 becomes 300.
                            val durationMillis = ((n as s1_2).l.getValue() as Number).toLong() / 1000000
                            val start = offset.h()
                            // The spec length scales with the current offset and is truncated to
                            // Int. For example, an offset of 0.5 with 300 gives 150, and an offset
                            // of 0 gives 0.
                            val spec: w1_2 = u.d_2.r((offset.h() * durationMillis).toInt(), 6, null)
                            val onFrame = x2(scope, state, target, 6)
                            l = 2
                            // The offset is animated from its current value to 0.0f, with x2 built
                            // from the scope, state and target called for frames.
                            if (u.d_2.c(start, 0.0f, 0.0f, spec, onFrame, this) !== suspended) {
                                return done
                            }
                        }
                        // Reached only when one of the two calls above returned the suspended
                        // marker.
                        return suspended
                    }
                    1, 2 -> o0.c_2.X(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return done
            }
            else -> {
                val mutex: fc.a_2
                val classifier: TextClassifier?
                when (l) {
                    // Labels 0 and 1 share the classifier choice. Label 0 first takes helper.e and
                    // may suspend there. Label 1 arrives already holding the lock, which it reads
                    // back from o, with the helper in p.
                    0, 1 -> {
                        val helper: y0.o_2
                        if (l == 0) {
                            o0.c_2.X(result)
                            helper = m as y0.o_2
                            val lock: fc.c_2 = helper.e
                            mutex = lock
                            o = mutex
                            p = helper
                            l = 1
                            if (lock.i(this) === suspended) return suspended
                        } else {
                            helper = p as y0.o_2
                            mutex = o as fc.a_2
                            o0.c_2.X(result)
                        }
                        classifier = try {
                            val current = helper.f
                            // A classifier in helper.f is reused only while it exists and
                            // isDestroyed is false; otherwise e1.q is run through xb.w_2.F with
                            // 300L.
                            if (current != null && !current.isDestroyed) {
                                current
                            } else {
                                val loader = e1.q(helper, null, 2)
                                o = mutex
                                // Only the lock stays stored across the load, because label 2
                                // reads nothing but the lock and the resumed classifier.
                                p = null
                                l = 2
                                val loaded = xb.w_2.F(300L, loader, this)
                                if (loaded === suspended) return suspended
                                // The loaded result may be null, and null is passed on to i6.b_2
                                // like any classifier.
                                loaded as TextClassifier?
                            }
                        } catch (e: Throwable) {
                            mutex.a(null)
                            throw e
                        }
                    }
                    2 -> {
                        mutex = o as fc.a_2
                        classifier = try {
                            o0.c_2.X(result)
                            // An exception from the load releases the lock before rethrowing, so
                            // label 2 does not leave it held.
                            result as TextClassifier?
                        } catch (e: Throwable) {
                            mutex.a(null)
                            throw e
                        }
                    }
                    3 -> {
                        o0.c_2.X(result)
                        return result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // The lock is released before i6.b_2 runs, so the helper's lock covers only
                // choosing or loading the classifier.
                mutex.a(null)
                val task = i6.b_2(classifier, n as lb.e_2, null)
                o = null
                p = null
                l = 3
                // The result of xb.w_2.F with 200L, suspended marker or value, is returned as is.
                // Label 3 returns the resumed result directly.
                return xb.w_2.F(200L, task, this)
            }
        }
    }
}

/*
 * Runs one of twenty behaviours through a single function object: the kind fixed at construction
 * picks the branch of invoke, and target and argument are cast to the types that branch needs, so
 * a kind paired with the wrong objects fails with ClassCastException. The branches cover
 * interceptor chains, intent dispatch, a slot-table search, line-break filtering of text with
 * offset mapping, list trimming under a lock, HTTP/2 settings merging and handle-position math.
 * Branch 18 builds a kind 19 instance and schedules it, so those two work as a pair. Beyond the
 * objects passed in, instances share no state.
 */
package app.lambda

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import java.io.IOException
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Any kind outside 0..19 falls to the last branch, which expects a y0.p0_2 target and a g1.b1
 * argument.
 */
class DispatchLambda(val kind: Int, val target: Any?, val argument: Any?) : () -> Any? {

    /**
     * The scope is ignored; this builds a kind 1 instance.
     */
    constructor(scope: k0.h2_2?, range: f3.e_2, uriHandler: v2.u0_2) : this(1, range, uriHandler)

    /**
     * The flag is ignored; this builds a kind 12 instance.
     */
    constructor(state: u5.m_2, entry: u5.k, flag: Boolean) : this(12, state, entry)

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val data = target as k0.h2_2?
            val cause = argument as f3.g_2
            // With no data the cause comes back unchanged; otherwise the computed value is written
            // back to data.b before returning, so later calls start from it.
            if (data == null) cause else {
                val interceptors = data.c
                // With no interceptors data.b is kept; otherwise one k0.p1_2 wrapper goes through
                // every interceptor in list order, and its b after the last one is the new value.
                val transformed: f3.g_2? = when {
                    interceptors.isEmpty() -> data.b
                    else -> k0.p1_2(data.b).also { chain ->
                        for (i in 0 until interceptors.size) (interceptors[i] as (k0.p1_2) -> Any?)(chain)
                    }.b
                }
                data.b = transformed
                // Falls back to the cause when the chain leaves null.
                transformed ?: cause
            }
        }
        1 -> {
            val receiver = target as f3.e_2
            val out = argument as v2.u0_2
            val annotation = receiver.a as f3.n_2
            // Only an f3.m_2 annotation reaches out.a, and an IllegalArgumentException it raises
            // is swallowed, so a rejected value has no effect.
            if (annotation is f3.m_2) {
                try {
                    out.a(annotation.a)
                } catch (e: IllegalArgumentException) {
                }
            }
            Unit
        }
        2 -> {
            val name = target as kc.x_2
            val res = argument as String
            val inputs = name.a
            // The descriptor is sized to the input count, and each property name is then added in
            // order with the flag false.
            val caseDescriptor: kc.b1 = kc.w_2(res, inputs.size)
            for (property in inputs) {
                caseDescriptor.i(property.name, false)
            }
            caseDescriptor
        }
        3 -> {
            val delegate = target as Ref.ObjectRef<Any?>
            // The block's result goes into the shared ref so the caller can read it after invoke
            // returns.
            val block = argument as () -> Any?
            delegate.element = block()
            Unit
        }
        4 -> {
            val receiver = target as n0.d_2
            val event = argument as n0.g_2
            receiver.d.invoke(event)
            Unit
        }
        5 -> {
            val receiver = target as r0.d_2
            val block = argument as () -> Any?
            val span = receiver.L(block() as s2.y_2)
            r3.j_2(n8.j_2.G(span))
        }
        6 -> {
            val context = target as Context
            val token = argument as TextClassification
            val text = token.text
            // The request code is the text's hash, or 0 for null text, so intents for the same
            // text share one PendingIntent whose extras FLAG_UPDATE_CURRENT refreshes.
            val pendingIntent = PendingIntent.getActivity(
                context,
                text?.hashCode() ?: 0,
                token.intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            // From API 34 an options bundle is sent and a cancellation is only logged; below 34 a
            // CanceledException propagates to the caller.
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    pendingIntent.send(b2.w_2.d(ActivityOptions.makeBasic()).toBundle())
                } catch (e: PendingIntent.CanceledException) {
                    Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $e")
                }
            } else {
                pendingIntent.send()
            }
            Unit
        }
        7 -> {
            val owner = target as t1.d_2
            val sought = argument
            val composer = owner.k
            val table = composer.c
            val groups = table.c()
            var found: t1.i_2? = null
            try {
                var group = 0
                // Groups are scanned in order, the node first and then each slot; the first match
                // stops the search and keeps its group, with a null slot meaning the node matched.
                outer@ while (group < table.l) {
                    // A group matches when its node, or the node's wrapped value, is the sought object
                    if (groups.l(group)) {
                        val node = groups.n(group)
                        if (node === sought || (node is g1.d2_2 && node.a === sought)) {
                            found = t1.i_2(group, null)
                            break@outer
                        }
                    }
                    val slots = groups.b
                    val firstSlot = g1.l2_2.c(slots, group)
                    val next = group + 1
                    // Groups take five ints each, and index 4 of the next group gives where its
                    // slots start; the last group uses groups.e. Example: firstSlot 10 and
                    // slots[19] equal to 14 give four slots for group 2.
                    val slotCount = (if (next < groups.c) slots[next * 5 + 4] else groups.e) - firstSlot
                    for (slot in 0 until slotCount) {
                        val value = groups.h(group, slot)
                        if (value === sought || (value is g1.d2_2 && value.a === sought)) {
                            found = t1.i_2(group, slot)
                            break@outer
                        }
                    }
                    group = next
                }
            } finally {
                // The reader is closed even when a lookup throws.
                groups.c()
            }
            val hit = found
            // A second reader collects the path from the hit and the result is combined with
            // composer.M(); with no match the list is empty.
            val result = if (hit != null) {
                val reader = table.c()
                val collected: ArrayList<*>
                try {
                    collected = o3.a_2.b0(reader, hit.a, hit.b)
                } finally {
                    reader.c()
                }
                ya.l_2.H0(collected, composer.M())
            } else {
                emptyList<Any?>()
            }
            t1.a_2(result)
        }
        8 -> {
            (target as zb.i_2).h(argument)
            Unit
        }
        9 -> {
            val receiver = target as u0.q0_2
            val callback = argument as Ref.IntRef
            receiver.D.d()
            // The multiplier is 1 only when receiver.x holds and the looked-up v2.v1_2 reports
            // a(); otherwise it is 2.
            val returnCount = when {
                receiver.x && (u2.l_2.h(receiver, v2.j1_2.t) as v2.v1_2).a() -> 1
                else -> 2
            }
            val result = callback.element
            // The stored sign flips on every call. Example: element 5 with multiplier 2 returns 10
            // and leaves -5, so the next call returns -10.
            callback.element = result * -1
            returnCount * result
        }
        10 -> {
            val state = target as v0.t_2
            val node = argument as u0.z0_2
            // Nothing happens when state.d is set or the node's text state lacks x.
            if (!state.d) {
                val textState = node.J
                if (textState.x) {
                    z1.c0_2.e1(textState.F)
                }
            }
            Unit
        }
        11 -> {
            val state = target as u0.k1_2
            val transformation = argument as u0.j0_2
            val input = state.a.b()
            val output = state.d.value as u0.i0_2
            val lines = g1.q0_2(1, false)
            val canvas = StringBuilder()
            var changed = false
            var position = 0
            // The loop walks code points, so surrogate pairs move as one unit. Each replacement
            // records its range and new length in lines for offset mapping. Example: "a\nb"
            // becomes "a b" with the range 1..2 recorded at length 1.
            while (position < input.m.length) {
                val codePoint = Character.codePointAt(input, position)
                // Line feeds become spaces, carriage returns become zero-width no-break spaces
                val mapped = when (codePoint) {
                    10 -> 32
                    13 -> 65279
                    else -> codePoint
                }
                val charCount = Character.charCount(codePoint)
                if (mapped != codePoint) {
                    val mappedCount = Character.charCount(mapped)
                    // The start comes from the output length, which equals the input position
                    // because both replacements keep one char per char.
                    lines.i(canvas.length, canvas.length + charCount, mappedCount)
                    changed = true
                }
                canvas.appendCodePoint(mapped)
                position += charCount
            }
            val text = canvas.toString()
            // With no change the original input object is kept, so the identity test returns null
            // to mean no transformation.
            val sequence: CharSequence = if (changed) text else input
            if (sequence !== input) {
                // Selection and composition are moved through the recorded ranges so they point
                // into the filtered text.
                val selection = u0.j0_2.c(input.n, lines, output)
                val composition = input.o
                val mappedComposition = if (composition != null) {
                    f3.n0_2(u0.j0_2.c(composition.a, lines, output))
                } else {
                    null
                }
                val child = t0.b_2(sequence, selection, mappedComposition, null, null, null, 56)
                u0.i1_2(child, lines)
            } else {
                null
            }
        }
        12 -> {
            val state = target as u5.m_2
            val entry = argument as u5.k
            // Under state.a only the items before the first one equal to entry are kept. Example:
            // [A, B, C] with entry B leaves [A]; an absent entry keeps the whole list.
            synchronized(state.a) {
                val flow = state.b
                val current = flow.value as Iterable<*>
                val kept = ArrayList<Any?>()
                for (item in current) {
                    if (item == entry) {
                        break
                    }
                    kept.add(item)
                }
                flow.k(null, kept)
            }
            Unit
        }
        13 -> {
            (target as v5.o_2).e(argument as u5.k, false)
            Unit
        }
        14 -> {
            val delegate = target as w.n_2
            val scope = argument as u2.i0_2
            // G is recomputed from B using the scope's layout direction.
            delegate.G = delegate.B.a(scope.k.e(), scope.layoutDirection, scope)
            Unit
        }
        15 -> {
            val receiver = target as Ref.ObjectRef<Any?>
            receiver.element = u2.l_2.h(argument as w.k0_2, s2.g1_2.a)
            Unit
        }
        16 -> {
            val property = argument as w.h1_2
            val density = u2.l_2.v(property).J
            property.A.h()
            val height = property.B.h()
            // The value is one third of the height read from property.B.
            nb.a_2.f0(0.33333334f * height)
        }
        17 -> {
            val receiver = target as xc.p_2
            val stream = argument as xc.x_2
            // A listener failure is logged and the stream is closed with PROTOCOL_ERROR; an
            // IOException during that close is ignored.
            try {
                receiver.k.b(stream)
            } catch (e: IOException) {
                ad.f_2.a.j("Http2Connection.Listener failure for " + receiver.m, 4, e)
                try {
                    stream.e(xc.b_2.PROTOCOL_ERROR, e)
                } catch (e2: IOException) {
                }
            }
            Unit
        }
        18 -> {
            val reader = target as xc.o_2
            val settings = argument as xc.b0_2
            val merged = Ref.ObjectRef<xc.b0_2>()
            val connection = reader.l
            var delta = 0L
            var streams: Array<xc.x_2>? = null
            // The locks are taken as connection.G first and the connection second. The previous
            // settings are copied before the new ones, so new values take precedence.
            synchronized(connection.G) {
                synchronized(connection) {
                    val previous = connection.B
                    val combined = xc.b0_2()
                    combined.b(previous)
                    combined.b(settings)
                    merged.element = combined
                    // delta is the change in a() between the combined and previous settings.
                    // Example: 65535 before and 131070 after gives 65535.
                    delta = combined.a().toLong() - previous.a()
                    // Open streams are snapshotted only when delta is nonzero, so their update can
                    // run after the locks are released.
                    if (delta != 0L && !connection.l.isEmpty()) {
                        streams = connection.l.values.toTypedArray()
                    }
                    connection.B = merged.element
                    // The listener is told of the merged settings through a scheduled kind 19
                    // instance instead of being called inside the lock.
                    tc.c_2.b(connection.t, connection.m + " onSettings", DispatchLambda(19, connection, merged))
                }
                try {
                    // The settings reach connection.G while only its lock is held; a failure shuts
                    // the connection down with PROTOCOL_ERROR as both codes.
                    connection.G.a(merged.element)
                } catch (e: IOException) {
                    val errorCode = xc.b_2.PROTOCOL_ERROR
                    connection.a(errorCode, errorCode, e)
                }
            }
            val affected = streams
            if (affected != null) {
                for (stream in affected) {
                    // Each stream is adjusted under its own monitor, and only an increase wakes
                    // threads waiting on it.
                    synchronized(stream) {
                        stream.o += delta
                        if (delta > 0L) {
                            (stream as Object).notifyAll()
                        }
                    }
                }
            }
            Unit
        }
        19 -> {
            val connection = target as xc.p_2
            val callback = argument as Ref.ObjectRef<*>
            // The connection and the merged settings are handed to connection.k.a.
            connection.k.a(connection, callback.element as xc.b0_2)
            Unit
        }
        else -> {
            val manager = target as y0.p0_2
            // The size is a packed long whose high 32 bits are the width used below.
            val size = ((argument as g1.b1).value as r3.l_2).a
            val center = run {
                val dragPosition = manager.i()
                if (dragPosition != null) {
                    val position = dragPosition.a
                    val text = manager.m()
                    if (text != null && text.l.length != 0) {
                        val handle = manager.q_2.value as k0.a1?
                        val switchIndex = if (handle == null) -1 else y0.r0_2.`$SwitchMap$k0$a1`[handle.ordinal]
                        if (switchIndex != -1) {
                            // The selection is packed with its start in the high and its end in the low 32 bits
                            val bound = if (switchIndex != 1 && switchIndex != 2) {
                                if (switchIndex != 3) {
                                    throw a3.e_2()
                                }
                                manager.n().b and 0xffffffffL
                            } else {
                                manager.n().b shr 32
                            }
                            val handleOffset = bound.toInt()
                            val state = manager.d
                            if (state != null) {
                                val layout = state.d()
                                if (layout != null) {
                                    val current = manager.d
                                    if (current != null) {
                                        val source = current.a.a
                                        if (source != null) {
                                            // The handle offset is mapped into transformed text
                                            // and clamped to 0..length.
                                            val offset = n8.i_2.u(manager.b.originalToTransformed(handleOffset), 0, source.l.length)
                                            val x = java.lang.Float.intBitsToFloat((layout.d(position) shr 32).toInt())
                                            val features = layout.a
                                            val paragraphs = features.b
                                            val line = paragraphs.d(offset)
                                            val lineLeft = features.e(line)
                                            val lineRight = features.f(line)
                                            // x is clamped to the line's horizontal range, and min
                                            // and max order its edges so right-to-left lines also
                                            // work.
                                            val clampedX = n8.i_2.t(x, min(lineLeft, lineRight), max(lineLeft, lineRight))
                                            // The point is kept only when size equals 0L or the
                                            // clamp moved x by no more than half the width.
                                            // Example: width 20 and x 105 clamped to 100 differ by
                                            // 5, which is at most 10.
                                            if (r3.l_2.a(size, 0L) || !(abs(x - clampedX) > (size shr 32).toInt() / 2)) {
                                                val top = paragraphs.f(line)
                                                // The vertical center is the midpoint between the
                                                // line's top and bottom.
                                                val centerY = (paragraphs.b(line) - top) / 2 + top
                                                return@run (java.lang.Float.floatToRawIntBits(clampedX).toLong() shl 32) or
                                                    (java.lang.Float.floatToRawIntBits(centerY).toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Packed value of an unspecified offset
                9205357640488583168L
            }
            a2.b_2(center)
        }
    }
}

/*
 * Turns one untyped input into one output, with the integer kind picking the conversion. Kinds 0
 * through 28 each have their own branch, and every other value, negative ones included, falls to
 * the final branch. Each branch casts the input to the type it expects, so a wrong input type
 * throws ClassCastException. Some branches build values from a list whose entries come in a fixed
 * order; for these, a false or null entry may become null, or it may throw on a non-null
 * assertion. Several branches ignore the input and return a constant.
 */
package com.cynevex.app.presentation.ui.wallet

import android.content.res.Configuration
import android.content.res.Resources
import c3.t_2
import c3.v_2
import c3.x_2
import com.cynevex.app.data.remote.dto.transaction.TransactionDto
import d0.m2_2
import e1.q0_2
import f1.b0_2
import f3.e0_2
import f3.f0_2
import f3.g0_2
import f3.g_2
import f3.m0_2
import f3.n0_2
import f3.r_2
import f3.u_2
import j3.s_2
import q3.a_2
import q3.l_2
import q3.p_2
import q3.q
import r3.o_2
import u.i0_2

/**
 * The kind is fixed when the object is built, and every invoke call switches on it again.
 */
class WalletResultMapper(val kind: Int) : (Any?) -> Any? {

    /**
     * Both arguments are ignored, so this constructor always builds kind 19, whose invoke returns
     * Unit whatever the input.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(kind: Int, content: f0.l_2) : this(19)

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val dto = p1 as TransactionDto
                return dto.toUiModel()
            }
            1 -> {
                val resources = p1 as Resources
                // Only the night bits of uiMode are compared. A uiMode with UI_MODE_NIGHT_YES and
                // any day/night-independent type bits set still yields true.
                return (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
            }
            2 -> {
                val response = p1 as m2_2
                return response.e
            }
            3 -> {
                val response = p1 as m2_2
                return response.c
            }
            4 -> {
                val response = p1 as m2_2
                return response.f
            }
            5 -> {
                val scope = p1 as x_2
                v_2.h(scope, 0)
                return Unit
            }
            6 -> {
                val scope = p1 as x_2
                v_2.k(scope)
                return Unit
            }
            7 -> {
                val scope = p1 as x_2
                v_2.h(scope, 0)
                return Unit
            }
            // Returns true without reading or casting the input, so even null is accepted.
            8 -> return true
            9 -> {
                val holder = p1 as x_2
                v_2.k(holder)
                return Unit
            }
            10 -> {
                val scope = p1 as x_2
                scope.a(t_2.x, Unit)
                return Unit
            }
            11 -> {
                // Keyframes: one full turn in 90 degree steps over 6000 ms
                val config = p1 as i0_2
                // The run lasts 6000 ms. Each quarter turn moves over 300 ms and then holds for
                // 1200 ms: for example it is at 90 from 300 to 1500, then reaches 180 at 1800 and
                // holds until 3000.
                config.a = 6000
                config.a(90f, 300).b = b0_2.a
                config.a(90f, 1500)
                config.a(180f, 1800)
                config.a(180f, 3000)
                config.a(270f, 3300)
                config.a(270f, 4500)
                config.a(360f, 4800)
                config.a(360f, 6000)
                return Unit
            }
            12 -> {
                val holder = p1 as x_2
                holder.a(t_2.l, true)
                return Unit
            }
            13 -> return Unit
            14 -> return Unit
            15 -> {
                val node = p1 as q0_2
                node.z = false
                u2.l_2.m(node)
                // The node's flag is cleared before the call, and the branch then returns false
                // whatever the call did.
                return false
            }
            16 -> return p1 // identity
            17 -> return null
            18 -> {
                val list = p1 as List<*>
                return f0.t_2(list[0] as Int, list[1] as Int)
            }
            19 -> return Unit
            // Yields true for any input that is not a u_2, null included.
            20 -> return p1 !is u_2
            21 -> {
                val range = p1 as r_2
                // The range is printed half-open, so b = 2 and c = 5 gives "[2, 5)".
                return "[${range.b}, ${range.c})"
            }
            22 -> {
                val list = p1 as List<*>
                val restore = e0_2.h.m as (Any?) -> Any?
                val first = list[0]
                // A slot holding false or null becomes a null style. Any other value is passed
                // through the restore function and must come back as a g0_2.
                val style1 = if (first == false || first == null) null else restore(first) as g0_2
                val second = list[1]
                val style2 = if (second == false || second == null) null else restore(second) as g0_2
                val third = list[2]
                val style3 = if (third == false || third == null) null else restore(third) as g0_2
                val fourth = list[3]
                val style4 = if (fourth == false || fourth == null) null else restore(fourth) as g0_2
                return m0_2(style1, style2, style3, style4)
            }
            23 -> {
                val list = p1 as List<*>
                val second = list[1]
                val restored = if (second == false || second == null) null
                else (e0_2.a.m as (Any?) -> Any?)(second) as List<Nothing>
                // The text entry is asserted non-null when g_2 is built, so a null here throws
                // NullPointerException, while a false or null list entry only yields a null list.
                val text = list[0] as String?
                return g_2(restored, text!!)
            }
            24 -> return l_2(p1 as Int)
            25 -> {
                val list = p1 as List<*>
                return p_2(list[0] as Float, list[1] as Float)
            }
            26 -> {
                val list = p1 as List<*>
                val restore = e0_2.v.l as (Any?) -> Any?
                val first = list[0]
                // Both entries must be present. A null in either slot reaches the non-null
                // assertion and throws instead of producing a partial result.
                val start = (if (first != null) restore(first) as o_2 else null)!!
                val second = list[1]
                val end = (if (second != null) restore(second) as o_2 else null)!!
                return q(start.a, end.a)
            }
            27 -> return s_2(p1 as Int)
            28 -> return a_2(p1 as Float)
            else -> {
                // Both list entries are asserted non-null, so a missing start or end throws
                // NullPointerException before f0_2.b runs.
                val list = p1 as List<*>
                val start = (list[0] as Int?)!!
                val end = (list[1] as Int?)!!
                return n0_2(f0_2.b(start, end))
            }
        }
    }
}

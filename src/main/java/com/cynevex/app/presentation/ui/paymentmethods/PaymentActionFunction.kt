/*
 * Binds a fixed string and an index into a one-argument function whose invoke picks an action by
 * index and casts its argument to the type that action needs. Indexes 0 and 1 navigate with an
 * e0_2. Index 9 merges a String argument into the string and returns the result. The other indexes
 * up to 11 act on an x_2 and return Unit, and any remaining index goes to
 * SavedPlaceDao_Impl.runStatement. An argument of the wrong type throws ClassCastException.
 */
package com.cynevex.app.presentation.ui.paymentmethods

import c3.f_2
import c3.t_2
import c3.v_2
import c3.x_2
import com.cynevex.app.data.local.dao.SavedPlaceDao_Impl
import com.cynevex.app.presentation.ui.travelstatus.navigateToRoute
import u5.e0_2

class PaymentActionFunction(val function: String, val index: Int) : Function1<Any?, Any?> {

    // شاخص تعیین می‌کند کدام عمل روی آرگومان اجرا شود
    override fun invoke(p1: Any?): Any? {
        // The string is copied into a local, so branch 9 never changes function and every call
        // starts again from the constructor's string.
        var text = function
        return when (index) {
            0 -> navigateWithPopUp(text, p1 as e0_2)
            1 -> navigateToRoute(text, p1 as e0_2)
            2 -> {
                v_2.e(p1 as x_2, text)
                Unit
            }
            3 -> {
                val edit = p1 as x_2
                edit.a(t_2.d, text)
                Unit
            }
            4 -> {
                val edit2 = p1 as x_2
                v_2.e(edit2, text)
                v_2.h(edit2, 5)
                Unit
            }
            5 -> {
                val edit3 = p1 as x_2
                edit3.a(t_2.d, text)
                edit3.a(t_2.t, 0.0f)
                Unit
            }
            6 -> {
                val edit4 = p1 as x_2
                edit4.a(t_2.j, f_2())
                edit4.a(t_2.d, text)
                Unit
            }
            7 -> {
                (p1 as x_2).a(t_2.L, text)
                Unit
            }
            8 -> {
                val edit5 = p1 as x_2
                v_2.e(edit5, text)
                v_2.h(edit5, 5)
                Unit
            }
            9 -> {
                val s = p1 as String
                // For example, with text "ab", an s of "xyz" that passes N0 replaces the text
                // because 3 >= 2, while an s of "c" that fails N0 gives "abc".
                if (ub.l_2.N0(s)) {
                    if (s.length >= text.length) {
                        text = s
                    }
                } else {
                    text = text + s
                }
                text
            }
            10 -> {
                val edit6 = p1 as x_2
                v_2.e(edit6, text)
                v_2.h(edit6, 5)
                Unit
            }
            11 -> {
                val edit7 = p1 as x_2
                v_2.e(edit7, text)
                v_2.h(edit7, 5)
                Unit
            }
            else -> SavedPlaceDao_Impl.runStatement(text, p1 as m6.a_2)
        }
    }
}

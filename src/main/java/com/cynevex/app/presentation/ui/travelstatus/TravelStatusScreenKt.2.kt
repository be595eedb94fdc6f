package com.cynevex.app.presentation.ui.travelstatus

import b2.t_2

import com.cynevex.app.R
import com.cynevex.app.ui.theme.ColorKt
import com.cynevex.app.ui.theme.FontsKt

import d0.a2_2
import d0.h_2
import d0.s_2
import d0.u1_2
import d0.x1_2

import e7.q
import g1.u_2

import j0.e_2

import u1.o_2
import u1.r_2

import w.m_2

import xa.x_2

// Card content of the paid travel card: driver avatar and name, car and plate, fare and paid state.
private fun paidTravelCardContent(photoUrl: String?, hideSosButton: Boolean, onSosClick: lb.a_2, firstName: String, lastName: String, carName: String, carColor: String, plateParts: xa.n_2<String, String, String>, plateCity: String, fare: String, fareUnit: String, cardScope: d0.v_2, composer: g1.p_2, changed: Int): x_2 {
    val composerImpl = composer as u_2
    // The second argument is true unless bits 0 and 4 of changed are exactly 0 and 1. For example,
    // changed = 0x10 gives 16, so it is false, while 0x11 gives 17, so it is true.
    if (composerImpl.W(changed and 1, (changed and 0x11) != 16)) {
        val modifier = o_2.k
        // Outer column
        val columnModifier = d0.b_2.w(modifier, 26f)
        val columnPolicy = s_2.a(h_2.c, u1.c_2.w, composerImpl, 0)
        val columnHash = composerImpl.T.hashCode()
        val columnLocals = composerImpl.m()
        val columnMaterialized = u1.a_2.c(composerImpl, columnModifier)
        val nodeFactory = u2.g_2.b
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.s0()
        }
        val setMeasurePolicy = u2.g_2.f
        g1.v_2.D(composerImpl, columnPolicy, setMeasurePolicy)
        val setLocals = u2.g_2.e
        g1.v_2.D(composerImpl, columnLocals, setLocals)
        val setKeyHash = u2.g_2.g
        g1.v_2.v(composerImpl, columnHash, setKeyHash)
        val nodeCheck = u2.g_2.h
        g1.v_2.z(composerImpl, nodeCheck)
        val setModifier = u2.g_2.d
        g1.v_2.D(composerImpl, columnMaterialized, setModifier)

        // 1 - Avatar, name and SOS row
        val verticalAlignment = u1.c_2.u
        val headerRowModifier = a2_2.d(modifier, 1.0f)
        val horizontalArrangement = h_2.a
        val headerRowPolicy = u1_2.a(horizontalArrangement, verticalAlignment, composerImpl, 48)
        val headerRowHash = composerImpl.T.hashCode()
        val headerRowLocals = composerImpl.m()
        val headerRowMaterialized = u1.a_2.c(composerImpl, headerRowModifier)
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.s0()
        }
        g1.v_2.D(composerImpl, headerRowPolicy, setMeasurePolicy)
        g1.v_2.D(composerImpl, headerRowLocals, setLocals)
        t.a_2.p(headerRowHash, composerImpl, setKeyHash, composerImpl, nodeCheck)
        g1.v_2.D(composerImpl, headerRowMaterialized, setModifier)
        // Empty urls show the default logo; urls that are neither content nor https are rebuilt as a path
        val resolvedPhotoUrl =
            photoUrl?.takeIf { it.isNotEmpty() }?.let {
                when {
                    it.startsWith("content://") -> it
                    it.startsWith("https") -> it
                    else -> t.a_2.m(ub.l_2.d1('/'), "/", ub.l_2.e1(it, '/'))
                }
            }
        // The same avatarShape is used for the outer avatar box and for the 44-sized image in both
        // branches below, so changing it here changes all of them together.
        val avatarShape = e_2.a
        val avatarModifier =
            m_2.f(
                y1.g_2.i(a2_2.k(modifier, 50f), 3f, avatarShape, 0L, 0L, 28),
                t_2.f,
                avatarShape,
            )
        val avatarBoxPolicy = d0.m_2.d(u1.c_2.o, false)
        val avatarBoxHash = composerImpl.T.hashCode()
        val avatarBoxLocals = composerImpl.m()
        val avatarBoxMaterialized = u1.a_2.c(composerImpl, avatarModifier)
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.s0()
        }
        g1.v_2.D(composerImpl, avatarBoxPolicy, setMeasurePolicy)
        g1.v_2.D(composerImpl, avatarBoxLocals, setLocals)
        t.a_2.p(avatarBoxHash, composerImpl, setKeyHash, composerImpl, nodeCheck)
        g1.v_2.D(composerImpl, avatarBoxMaterialized, setModifier)
        // This is null both for a null photoUrl and for an empty one, so both cases show the
        // default logo drawable.
        if (resolvedPhotoUrl == null) {
            composerImpl.e0(-1855608558)
            m_2.c(bd.g_2.H(
                    R.drawable.logoapp,
                    composerImpl,
                    0,
                ), "پروفایل نمونه", y1.g_2.b(a2_2.k(modifier, 44f), avatarShape), null, s2.j_2.a, 0.0f, composerImpl, 24632, 104)
            composerImpl.q(false)
        } else {
            composerImpl.e0(-1855170683)
            q.b(resolvedPhotoUrl, "پروفایل نمونه", y1.g_2.b(a2_2.k(modifier, 44f), avatarShape), bd.g_2.H(R.drawable.logoapp, composerImpl, 0), bd.g_2.H(R.drawable.logoapp, composerImpl, 0), composerImpl, 36912, 6, 64480)
            composerImpl.q(false)
        }
        composerImpl.q(true)
        // This one value sets the gap after the avatar, the end padding of the name box, the gap
        // after the car icon, the car text padding and the divider padding. Changing it shifts all
        // of them at once.
        val spacing = 8f
        d0.b_2.f(composerImpl, a2_2.o(modifier, spacing))
        // 2 - Name Text
        val nameBoxModifier = d0.b_2.z(x1_2.a(1.0f), 0.0f, 0.0f, spacing, 0.0f, 11)
        val nameBoxPolicy = d0.m_2.d(u1.c_2.k, false)
        val nameBoxHash = composerImpl.T.hashCode()
        val nameBoxLocals = composerImpl.m()
        val nameBoxMaterialized = u1.a_2.c(composerImpl, nameBoxModifier)
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.s0()
        }
        g1.v_2.D(composerImpl, nameBoxPolicy, setMeasurePolicy)
        g1.v_2.D(composerImpl, nameBoxLocals, setLocals)
        t.a_2.p(nameBoxHash, composerImpl, setKeyHash, composerImpl, nodeCheck)
        g1.v_2.D(composerImpl, nameBoxMaterialized, setModifier)
        // The full name is always shown after this fixed title and is not checked against any
        // other field. An empty first or last name still leaves both spaces in the string.
        z0.n_2.a("سرکار خانم $firstName $lastName", m_2.h(
            modifier, 20f), t_2.b, o3.a_2.D(14), j3.s_2.s, FontsKt.getYkan(), 0L,
            null, null, 0L, 0, false, 1, 0, null, composerImpl, 200064, 3456, 118672)
        composerImpl.q(true)
        // The SOS button appears only when hideSosButton is false. The other branch draws nothing,
        // and the name box keeps the rest of the row.
        if (!hideSosButton) {
            composerImpl.e0(1923114922)
            SosButton(false, onSosClick, a2_2.q(modifier, 86f, 0.0f, 2), composerImpl, 390, 0)
            composerImpl.q(false)
        } else {
            composerImpl.e0(1879637515)
            composerImpl.q(false)
        }
        composerImpl.q(true)
        // This divider call is repeated below the car row with the same arguments, so the vertical
        // spacing around each divider stays equal.
        n8.i_2.c(d0.b_2.y(a2_2.d(modifier, 1.0f), 0.0f, spacing, 1), 0L, 0.0f, 0.0f, composerImpl, 6, 14)

        // 3-car
        val carRowModifier = a2_2.d(modifier, 1.0f)
        val carRowPolicy = u1_2.a(horizontalArrangement, verticalAlignment, composerImpl, 48)
        val carRowHash = composerImpl.T.hashCode()
        val carRowLocals = composerImpl.m()
        val carRowMaterialized = u1.a_2.c(composerImpl, carRowModifier)
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.s0()
        }
        g1.v_2.D(composerImpl, carRowPolicy, setMeasurePolicy)
        g1.v_2.D(composerImpl, carRowLocals, setLocals)
        t.a_2.p(carRowHash, composerImpl, setKeyHash, composerImpl, nodeCheck)
        g1.v_2.D(composerImpl, carRowMaterialized, setModifier)
        z0.h_2.a(bd.g_2.H(R.drawable.car,
            composerImpl, 0), "Car", a2_2.k(modifier, 36f), t_2.k_2, composerImpl,
            3512, 0)
        d0.b_2.f(composerImpl, a2_2.o(modifier, spacing))
        // The car name and colour are passed as separate strings and combined by the callee, not
        // here.
        CarNameColorMarqueeText(carName, carColor, d0.b_2.y(x1_2.a(1.0f), spacing, 0.0f, 2), composerImpl, 0, 0)

        // The three plate parts are passed in the order the triple holds them, and the city string
        // goes separately after them.
        IranianPlateDisplay(
            plateParts.k, plateParts.l, plateParts.m,
            plateCity,
            a2_2.o(modifier, 170f),
            R.drawable.iran_flag,
            false,
            composerImpl,
            24576,
            64
        )
        composerImpl.q(true)
        n8.i_2.c(d0.b_2.y(a2_2.d(modifier, 1.0f), 0.0f, spacing, 1), 0L, 0.0f, 0.0f, composerImpl, 6, 14)

        // 4-price
        val fareRowModifier = a2_2.d(modifier, 1.0f)
        val fareRowPolicy = u1_2.a(horizontalArrangement, verticalAlignment, composerImpl, 48)
        val fareRowHash = composerImpl.T.hashCode()
        val fareRowLocals = composerImpl.m()
        val fareRowMaterialized = u1.a_2.c(composerImpl, fareRowModifier)
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.s0()
        }
        g1.v_2.D(composerImpl, fareRowPolicy, setMeasurePolicy)
        g1.v_2.D(composerImpl, fareRowLocals, setLocals)
        t.a_2.p(fareRowHash, composerImpl, setKeyHash, composerImpl, nodeCheck)
        g1.v_2.D(composerImpl, fareRowMaterialized, setModifier)
        TravelFareText(fare, fareUnit, 0L, null, composerImpl, 0, 12)

        d0.b_2.f(composerImpl, x1_2.a(1.0f))

        // Paid indicator
        val paidRowPolicy = u1_2.a(horizontalArrangement, verticalAlignment, composerImpl, 48)
        val paidRowHash = composerImpl.T.hashCode()
        val paidRowLocals = composerImpl.m()
        val paidRowMaterialized = u1.a_2.c(composerImpl, modifier)
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.s0()
        }
        g1.v_2.D(composerImpl, paidRowPolicy, setMeasurePolicy)
        g1.v_2.D(composerImpl, paidRowLocals, setLocals)
        t.a_2.p(paidRowHash, composerImpl, setKeyHash, composerImpl, nodeCheck)
        g1.v_2.D(composerImpl, paidRowMaterialized, setModifier)
        z0.h_2.a(bd.g_2.H(R.drawable.moneys,
            composerImpl, 0), "Paid", a2_2.k(modifier, 24f), ColorKt.getCynevexGreen(), composerImpl,
            440, 0)
        d0.b_2.f(composerImpl, a2_2.o(modifier, 4f))
        // This label and the icon above both use the same green colour, so the paid state reads as
        // a single unit.
        z0.n_2.a("پرداخت شده", null, ColorKt.getCynevexGreen(), o3.a_2.D(14), j3.s_2.s, FontsKt.getYkan(), 0L, null, null, 0L, 0, false, 0, 0, null, composerImpl, 199686, 0, 130962)
        composerImpl.q(true)
        composerImpl.q(true)
        composerImpl.q(true)
    }
    else {
        // This is reached only when the check at the top is false, and then none of the card
        // content is emitted.
        composerImpl.Z()
    }
    return x_2.a
}

// Calls the card again with its captured arguments when it recomposes.
private fun updatePaidTravelCard(
    photoUrl: String?,
    firstName: String,
    lastName: String,
    carName: String,
    carColor: String,
    plateParts: xa.n_2<String, String, String>,
    plateCity: String,
    fare: String,
    fareUnit: String,
    containerModifier: r_2,
    hideSosButton: Boolean,
    onSosClick: lb.a_2,
    changed: Int,
    changed1: Int,
    defaults: Int,
    composer: g1.p_2,
    force: Int
): x_2 {
    // Bit 0 is always set on the first mask before it is passed on, and the second mask gets no
    // extra bit. Without this, the rerun could receive a mask with bit 0 clear.
    PaidTravelCard(photoUrl, firstName, lastName, carName, carColor, plateParts, plateCity,
        fare, fareUnit, containerModifier, hideSosButton, onSosClick, composer, g1.v_2.G(changed or 1), g1.v_2.G(changed1), defaults)
    return x_2.a
}

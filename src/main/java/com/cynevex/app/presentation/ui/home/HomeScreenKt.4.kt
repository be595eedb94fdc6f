/*
 * Lays out parts of the route card: origin and destination rows with a title and subtitle, the
 * contents of the action buttons, and the padded body of the bottom card. Public functions forward
 * their arguments to lambda-named functions. The layout functions cast the composer to u_2. Each
 * block they open goes through the same i0, l or s0, and setter sequence, and must be closed by a
 * matching q(true) in reverse order of opening. Branches that choose between content pair one e0
 * call with one q(false). bottomCardContent's button lambda calls bottomCardButtonText, and the
 * two forwarders call BottomCard_8r3B23s and BottomCardWithOriginInfo_kWc7xho. Every function
 * returns xa.x_2.a.
 */
package com.cynevex.app.presentation.ui.home

import android.content.Context
import b2.a0_2
import b2.t_2
import com.cynevex.app.R
import com.cynevex.app.presentation.component.CommonFunKt
import com.cynevex.app.ui.theme.ColorKt
import com.cynevex.app.ui.theme.FontsKt
import d0.a2_2
import d0.h1_2
import d0.u1_2
import d0.v_2
import d0.x1_2
import d1.b2_2
import d1.e4_2
import d1.i4_2
import d1.u5_2
import g1.b1
import g1.u_2
import g1.y2
import u5.p0_2

// Scrollable origin and destination list, followed by the card's title and subtitle.
private fun originInfoContent(
    distanceText: String,
    tripPriceText: String,
    originLocations: List<*>,
    destinationAddress: String,
    animatedVisibilityScope: t.b0_2,
    composer: g1.p_2,
    changed: Int
): xa.x_2 {
    // Three alignments are read once and reused. textColumnAlignment serves both the origin text
    // column and every destination text column. rowAlignment serves the origin row and every
    // destination row. outerAlignment is used only by the outermost column.
    val textColumnAlignment = u1.c_2.y
    val rowAlignment = u1.c_2.u
    val outerAlignment = u1.c_2.x
    val columnArrangement = d0.h_2.c
    // columnArrangement is shared by the outer column, the second column and the origin text
    // column. The destination text columns read d0.h_2.c directly, which is the same value.
    val outerPolicy = d0.s_2.a(columnArrangement, outerAlignment, composer, 48)
    // The cast assumes the composer passed in is a u_2; any other type throws ClassCastException
    // here, before anything is laid out.
    val composerImpl = composer as u_2
    // Every block in this function repeats one pattern: a key hash from composerImpl.T, locals
    // from m(), and a modifier through u1.a_2.c, then i0(), then l(nodeFactory) when S is true or
    // s0() when it is false, then the five g1.v_2 setters.
    val outerKeyHash = java.lang.Long.hashCode(composerImpl.T)
    val outerLocals = composerImpl.m()
    val baseModifier = u1.o_2.k
    val outerModifier = u1.a_2.c(composer, baseModifier)
    val nodeFactory = u2.g_2.b
    composerImpl.i0()
    if (composerImpl.S) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    // The setters run in the same order in every block of this file: measure policy, locals, key
    // hash, the z update, modifier. All later blocks reuse these setter values.
    val setMeasurePolicy = u2.g_2.f
    g1.v_2.D(composer, outerPolicy, setMeasurePolicy)
    val setLocals = u2.g_2.e
    g1.v_2.D(composer, outerLocals, setLocals)
    val setKeyHash = u2.g_2.g
    g1.v_2.v(composer, outerKeyHash, setKeyHash)
    val keyHashUpdate = u2.g_2.h
    g1.v_2.z(composer, keyHashUpdate)
    val setModifier = u2.g_2.d
    g1.v_2.D(composer, outerModifier, setModifier)
    // largeSpacing feeds three uses: the first a2_2.f gap below, the j0.e_2.a argument of every
    // row background, and the first d0.b_2.x argument of every row. Changing it changes all three
    // for origin and destination rows together.
    val largeSpacing = 12f
    d0.b_2.f(composer, a2_2.f(baseModifier, largeSpacing))
    // The second block holds the origin row and all destination rows. It stays open until the
    // q(true) after the destination loop, so the title and subtitle end up outside it, in the
    // outer column.
    val scrollModifier = w.m_2.t(a2_2.h(a2_2.d(baseModifier, 1.0f), 0.0f, 140f, 1), w.m_2.s(composer), true)
    val scrollPolicy = d0.s_2.a(columnArrangement, u1.c_2.w, composer, 0)
    val scrollKeyHash = java.lang.Long.hashCode(composerImpl.T)
    val scrollLocals = composerImpl.m()
    val scrollNodeModifier = u1.a_2.c(composer, scrollModifier)
    composerImpl.i0()
    if (composerImpl.S) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    g1.v_2.D(composer, scrollPolicy, setMeasurePolicy)
    g1.v_2.D(composer, scrollLocals, setLocals)
    g1.v_2.v(composer, scrollKeyHash, setKeyHash)
    g1.v_2.z(composer, keyHashUpdate)
    g1.v_2.D(composer, scrollNodeModifier, setModifier)
    // Origin row: pin icon, label and address
    val originBackground = w.m_2.f(
        a2_2.d(baseModifier, 1.0f),
        t_2.c(0.08f, ColorKt.getCynevexPink()),
        j0.e_2.a(largeSpacing)
    )
    // verticalPadding is reused by every destination row, so origin and destination rows are built
    // from the same pair of padding values.
    val verticalPadding = 10f
    val originRowModifier = d0.b_2.x(originBackground, largeSpacing, verticalPadding)
    // The origin row is the third open block. Its children are the pin image, a gap, and then the
    // text column.
    val originRowPolicy = u1_2.a(d0.h_2.a, rowAlignment, composer, 48)
    val originKeyHash = java.lang.Long.hashCode(composerImpl.T)
    val originLocals = composerImpl.m()
    val originNodeModifier = u1.a_2.c(composer, originRowModifier)
    composerImpl.i0()
    if (composerImpl.S) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    g1.v_2.D(composer, originRowPolicy, setMeasurePolicy)
    g1.v_2.D(composer, originLocals, setLocals)
    g1.v_2.v(composer, originKeyHash, setKeyHash)
    g1.v_2.z(composer, keyHashUpdate)
    g1.v_2.D(composer, originNodeModifier, setModifier)
    // The origin uses R.drawable.pin1 and each destination uses R.drawable.pin2. Both images share
    // the tint t_2.k_2, iconSize and iconGap, so changing those values changes every row.
    val originPin = bd.g_2.H(R.drawable.pin1, composer, 0)
    val iconTint = t_2.k_2
    val iconSize = 24f
    b2_2.a(originPin, null, a2_2.k(baseModifier, iconSize), iconTint, composer, 3512, 0)
    val iconGap = 8f
    d0.b_2.f(composer, a2_2.o(baseModifier, iconGap))
    val weightValue: Double = 1.0
    if (!(weightValue > 0.0)) {
        e0.a_2.a("invalid weight; must be greater than zero")
    }
    val originTextWeight = h1_2(1.0f, true)
    // The text column is the fourth open block. The two q(true) calls after the address line close
    // it first and then the origin row.
    val originTextPolicy = d0.s_2.a(columnArrangement, textColumnAlignment, composer, 48)
    val originTextKeyHash = java.lang.Long.hashCode(composerImpl.T)
    val originTextLocals = composerImpl.m()
    val originTextNodeModifier = u1.a_2.c(composer, originTextWeight)
    composerImpl.i0()
    if (composerImpl.S) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    g1.v_2.D(composer, originTextPolicy, setMeasurePolicy)
    g1.v_2.D(composer, originTextLocals, setLocals)
    g1.v_2.v(composer, originTextKeyHash, setKeyHash)
    g1.v_2.z(composer, keyHashUpdate)
    g1.v_2.D(composer, originTextNodeModifier, setModifier)
    val originLabelFont = FontsKt.getYkan()
    val originLabelSize = o3.a_2.D(11)
    val cynevexPink = ColorKt.getCynevexPink()
    val boldWeight = j3.s_2.s
    u5_2.b(
        "\u0645\u0628\u062f\u0623", a2_2.d(baseModifier, 1.0f), cynevexPink, originLabelSize, boldWeight,
        originLabelFont, 0L, null, q3.k(2), 0L, 0, false, 0, 0, null, composer, 1597878, 0, 260904
    )
    val originAddressText = CommonFunKt.toPersianDigit(destinationAddress)
    val originAddressFont = FontsKt.getYkan()
    val originAddressSize = o3.a_2.D(12)
    val originAddressColor = t_2.c(0.7f, t_2.b)
    u5_2.b(
        originAddressText, a2_2.d(baseModifier, 1.0f), originAddressColor, originAddressSize, null,
        originAddressFont, 0L, null, q3.k(2), 0L, 0, false, 0, 0, null, composer, 25008, 0, 260968
    )
    // These two calls close the blocks in reverse order of opening. Dropping or swapping one would
    // leave the second block at the wrong depth for the destination rows.
    composerImpl.q(true)
    composerImpl.q(true)
    // One row per destination, numbered when there is more than one
    if (!originLocations.isEmpty()) {
        // Each branch calls e0 with its own constant, and both share the single q(false) after the
        // if. The empty case and the non-empty case therefore each make exactly one e0 call
        // matched by that q(false).
        composerImpl.e0(-416185664)
        // Items are read in list order. index counts from 0 and position is index + 1, so the
        // third item has index 2 and position 3.
        val iterator = originLocations.iterator()
        var index = 0
        while (iterator.hasNext()) {
            val item = iterator.next()
            val position = index + 1
            if (index < 0) {
                o.d_2.d0()
                throw NullPointerException()
            }
            // Each element must be a LocationInfo; any other element type throws
            // ClassCastException. info.address supplies the row's address line.
            val info = item as LocationInfo
            // Every destination row is preceded by its own a2_2.f block with 6f, so the first
            // destination is separated from the origin row in the same way as the rows are from
            // each other.
            d0.b_2.f(composer, a2_2.f(baseModifier, 6f))
            val itemFillWidth = a2_2.d(baseModifier, 1.0f)
            // destinationColor (t_2.d) serves both the row background, through t_2.c with 0.08f,
            // and the label color. This mirrors how the origin row uses getCynevexPink for both.
            val destinationColor = t_2.d
            val itemRowModifier = d0.b_2.x(
                w.m_2.f(itemFillWidth, t_2.c(0.08f, destinationColor), j0.e_2.a(largeSpacing)),
                largeSpacing,
                verticalPadding
            )
            val itemRowPolicy = u1_2.a(d0.h_2.a, rowAlignment, composer, 48)
            val itemKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val itemLocals = composerImpl.m()
            val itemNodeModifier = u1.a_2.c(composer, itemRowModifier)
            // Inside the loop the factory and setters are read again under item names, but they
            // are the same u2.g_2 values as the outer ones.
            val itemNodeFactory = u2.g_2.b
            composerImpl.i0()
            if (composerImpl.S) {
                composerImpl.l(itemNodeFactory)
            } else {
                composerImpl.s0()
            }
            val itemSetMeasurePolicy = u2.g_2.f
            g1.v_2.D(composer, itemRowPolicy, itemSetMeasurePolicy)
            val itemSetLocals = u2.g_2.e
            g1.v_2.D(composer, itemLocals, itemSetLocals)
            val itemSetKeyHash = u2.g_2.g
            g1.v_2.v(composer, itemKeyHash, itemSetKeyHash)
            val itemKeyHashUpdate = u2.g_2.h
            g1.v_2.z(composer, itemKeyHashUpdate)
            val itemSetModifier = u2.g_2.d
            g1.v_2.D(composer, itemNodeModifier, itemSetModifier)
            val destinationPin = bd.g_2.H(R.drawable.pin2, composer, 0)
            val itemIconTint = t_2.k_2
            b2_2.a(destinationPin, null, a2_2.k(baseModifier, iconSize), itemIconTint, composer, 3512, 0)
            d0.b_2.f(composer, a2_2.o(baseModifier, iconGap))
            if (!(weightValue > 0.0)) {
                e0.a_2.a("invalid weight; must be greater than zero")
            }
            val itemTextWeight = h1_2(1.0f, true)
            val itemTextPolicy = d0.s_2.a(d0.h_2.c, textColumnAlignment, composer, 48)
            val itemTextKeyHash = java.lang.Long.hashCode(composerImpl.T)
            val itemTextLocals = composerImpl.m()
            val itemTextNodeModifier = u1.a_2.c(composer, itemTextWeight)
            composerImpl.i0()
            if (composerImpl.S) {
                composerImpl.l(itemNodeFactory)
            } else {
                composerImpl.s0()
            }
            g1.v_2.D(composer, itemTextPolicy, itemSetMeasurePolicy)
            g1.v_2.D(composer, itemTextLocals, itemSetLocals)
            g1.v_2.v(composer, itemTextKeyHash, itemSetKeyHash)
            g1.v_2.z(composer, itemKeyHashUpdate)
            g1.v_2.D(composer, itemTextNodeModifier, itemSetModifier)
            // With one location the label is the fixed string alone. With three locations the
            // positions 1, 2 and 3 are each joined after a space to that string, and the joined
            // text goes through CommonFunKt.toPersianDigit.
            val destinationLabel: String
            if (originLocations.size == 1) {
                destinationLabel = "\u0645\u0642\u0635\u062f"
            } else {
                destinationLabel = CommonFunKt.toPersianDigit("\u0645\u0642\u0635\u062f " + position)
            }
            val destinationLabelFont = FontsKt.getYkan()
            val destinationLabelSize = o3.a_2.D(11)
            val destinationLabelWeight = j3.s_2.s
            u5_2.b(
                destinationLabel, a2_2.d(baseModifier, 1.0f), destinationColor, destinationLabelSize,
                destinationLabelWeight, destinationLabelFont, 0L, null, q3.k(2), 0L, 0, false, 0, 0, null, composer,
                1597872, 0, 260904
            )
            // The address line passes the same size, color, q3.k(2) and flag values as the origin
            // address line, so origin and destination rows are built alike.
            val destinationText = CommonFunKt.toPersianDigit(info.address)
            val destinationFont = FontsKt.getYkan()
            val destinationSize = o3.a_2.D(12)
            val destinationTextColor = t_2.c(0.7f, t_2.b)
            u5_2.b(
                destinationText, a2_2.d(baseModifier, 1.0f), destinationTextColor, destinationSize, null,
                destinationFont, 0L, null, q3.k(2), 0L, 0, false, 0, 0, null, composer, 25008, 0, 260968
            )
            // These calls close the item text column and then the item row. Each iteration must
            // open and close both blocks, so the loop leaves the second block at the depth it
            // found it.
            composerImpl.q(true)
            composerImpl.q(true)
            index = position
        }
    } else {
        composerImpl.e0(-482819265)
    }
    // q(false) matches whichever e0 branch ran, and q(true) then closes the second block opened
    // near the top.
    composerImpl.q(false)
    composerImpl.q(true)
    // The gap, distanceText and tripPriceText follow the closed second block, so they sit in the
    // outer column after the list however many destinations there are.
    d0.b_2.f(composer, a2_2.f(baseModifier, 14f))
    val titleFont = FontsKt.getYkan()
    val titleWeight = j3.s_2.s
    val titleSize = o3.a_2.D(16)
    u5_2.b(
        distanceText, null, t_2.b, titleSize, titleWeight, titleFont, 0L, null, null, 0L, 0, false, 0, 0, null,
        composer, 1597824, 0, 261930
    )
    d0.b_2.f(composer, a2_2.f(baseModifier, 4f))
    val subtitleFont = FontsKt.getYkan()
    val subtitleSize = o3.a_2.D(12)
    u5_2.b(
        tripPriceText, null, t_2.d, subtitleSize, null, subtitleFont, 0L, null, q3.k(3), 0L, 0, false, 0, 0, null,
        composer, 24960, 0, 260970
    )
    // This call closes the outer column. After it, every block opened in this function has been
    // closed.
    composerImpl.q(true)
    return xa.x_2.a
}

// Button content: a progress indicator while loading, otherwise the button text.
private fun originInfoButtonText(
    isReportExpand: Boolean,
    canPassReport: Boolean,
    averageText: String,
    rowScope: x1_2,
    composer: g1.p_2,
    changed: Int
): xa.x_2 {
    // Worked example: changed = 16 gives 16 and 0x11 = 16, so shouldRender is false and forceFlag
    // is 0. changed = 17 or 0 makes shouldRender true. W decides from these two values, and when
    // it returns false the function only calls Z().
    val shouldRender = (changed and 0x11) != 16
    val forceFlag = changed and 1
    val composerImpl = composer as u_2
    if (composerImpl.W(forceFlag, shouldRender)) {
        // isReportExpand picks the branch. Each branch calls e0 with its own constant and ends
        // with its own q(false), so either path leaves the composer at the depth it started.
        if (isReportExpand) {
            composerImpl.e0(584381098)
            e4_2.a(a2_2.k(u1.o_2.k, 22f), t_2.f, 2f, 0L, 0, 0.0f, composerImpl, 438, 56)
            composerImpl.q(false)
        } else {
            composerImpl.e0(584642304)
            // When canPassReport is true, the fixed suffix string is joined after averageText
            // through t.a_2.l. Otherwise averageText is shown by itself, with the same font,
            // weight and color in both cases.
            val buttonText = if (canPassReport)
                t.a_2.l(
                    averageText,
                    " (\u0645\u0634\u0627\u0647\u062f\u0647 \u062c\u0632\u0626\u06cc\u0627\u062a \u2191)"
                )
            else averageText
            val buttonFont = FontsKt.getYkan()
            val buttonWeight = j3.s_2.s
            val buttonTextSize = o3.a_2.D(15)
            u5_2.b(
                buttonText, null, t_2.f, buttonTextSize, buttonWeight, buttonFont, 0L, null, null, 0L, 0, false, 0, 0,
                null, composerImpl, 1597824, 0, 261930
            )
            composerImpl.q(false)
        }
    } else {
        composerImpl.Z()
    }
    return xa.x_2.a
}

/**
 * Builds one column holding an 8f gap and then an i4_2.k call. That call receives onForceRefresh
 * and the stored lambda from ComposableSingletons$HomeScreenKt.
 */
private fun originInfoAnimatedContent(
    onForceRefresh: lb.a_2,
    animatedVisibilityScope: t.b0_2,
    composer: g1.p_2,
    changed: Int
): xa.x_2 {
    // Only one block is opened here, and the q(true) just before the return closes it.
    val columnPolicy = d0.s_2.a(d0.h_2.c, u1.c_2.w, composer, 0)
    val composerImpl = composer as u_2
    val keyHash = java.lang.Long.hashCode(composerImpl.T)
    val locals = composerImpl.m()
    val baseModifier = u1.o_2.k
    val nodeModifier = u1.a_2.c(composer, baseModifier)
    val nodeFactory = u2.g_2.b
    composerImpl.i0()
    if (composerImpl.S) {
        composerImpl.l(nodeFactory)
    } else {
        composerImpl.s0()
    }
    g1.v_2.D(composer, columnPolicy, u2.g_2.f)
    g1.v_2.D(composer, locals, u2.g_2.e)
    g1.v_2.v(composer, keyHash, u2.g_2.g)
    g1.v_2.z(composer, u2.g_2.h)
    g1.v_2.D(composer, nodeModifier, u2.g_2.d)
    d0.b_2.f(composer, a2_2.f(baseModifier, 8f))
    i4_2.k(
        onForceRefresh, null, false, null, null, null,
        `ComposableSingletons$HomeScreenKt`.INSTANCE.`getLambda$1881720225$app_release`(), composer, 805306368, 510
    )
    composerImpl.q(true)
    return xa.x_2.a
}

// Restarts BottomCardWithOriginInfo on recomposition.
private fun bottomCardWithOriginInfoForward(
    title: String,
    locations: List<*>,
    subtitle: String,
    originAddress: String,
    buttonText: String,
    buttonColor: Long,
    isLoading: Boolean,
    onButtonClick: lb.a_2,
    onDetailsClick: lb.a_2,
    showDetails: Boolean,
    onChange: lb.c_2,
    changedFlags: Int,
    changedFlagsHigh: Int,
    defaultFlags: Int,
    composer: g1.p_2,
    recomposeFlags: Int
): xa.x_2 {
    // Only changedFlags gets its low bit set before going through G; for example 6 becomes 7.
    // changedFlagsHigh and defaultFlags are passed without that change. The arguments keep the
    // order of this function's parameters.
    BottomCardWithOriginInfo_kWc7xho(
        title, locations, subtitle, originAddress, buttonText, buttonColor, isLoading, onButtonClick,
        onDetailsClick, showDetails, onChange, composer, g1.v_2.G(changedFlags or 1), g1.v_2.G(changedFlagsHigh),
        defaultFlags
    )
    return xa.x_2.a
}

private fun emptyAction(): xa.x_2 {
    return xa.x_2.a
}

/**
 * Builds the card body inside a padded column: the small bar, remainingDistanceText,
 * tripPriceText, and a full-width button. When isReportExpand is true it also adds a second i4_2.k
 * action wired to canPassReport.
 */
private fun bottomCardContent(
    remainingDistanceText: String,
    tripPriceText: String,
    isPriceValid: Boolean,
    navigationPrice: Long,
    onNavigateClick: lb.a_2,
    isReportExpand: Boolean,
    canPassReport: lb.a_2,
    originText: String,
    cardScope: v_2,
    composer: g1.p_2,
    changed: Int
): xa.x_2 {
    // This uses the same gate as the button text functions. A changed value whose 0x11 bits equal
    // 16 can end up skipping the body, with only Z() called.
    val shouldRender = (changed and 0x11) != 16
    val forceFlag = changed and 1
    val composerImpl = composer as u_2
    if (composerImpl.W(forceFlag, shouldRender)) {
        val baseModifier = u1.o_2.k
        val fillWidth = a2_2.d(baseModifier, 1.0f)
        // contentPadding (20f) sets the column padding and also the gap above the button, so
        // changing it changes both.
        val contentPadding = 20f
        val paddedModifier = d0.b_2.w(fillWidth, contentPadding)
        val centerAlignment = u1.c_2.x
        val columnPolicy = d0.s_2.a(d0.h_2.c, centerAlignment, composerImpl, 48)
        val keyHash = java.lang.Long.hashCode(composerImpl.T)
        val locals = composerImpl.m()
        val nodeModifier = u1.a_2.c(composerImpl, paddedModifier)
        val nodeFactory = u2.g_2.b
        composerImpl.i0()
        if (composerImpl.S) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.s0()
        }
        g1.v_2.D(composerImpl, columnPolicy, u2.g_2.f)
        g1.v_2.D(composerImpl, locals, u2.g_2.e)
        g1.v_2.v(composerImpl, keyHash, u2.g_2.g)
        g1.v_2.z(composerImpl, u2.g_2.h)
        g1.v_2.D(composerImpl, nodeModifier, u2.g_2.d)
        // Small rounded bar at the top of the card
        d0.m_2.a(
            w.m_2.f(y1.g_2.b(a2_2.f(a2_2.o(baseModifier, 40f), 4f), j0.e_2.a(2f)), t_2.e, a0_2.b),
            composerImpl,
            0
        )
        val titleFont = a0.i_2.f(baseModifier, 16f, composerImpl)
        val titleWeight = j3.s_2.s
        val titleSize = o3.a_2.D(17)
        u5_2.b(
            remainingDistanceText, null, t_2.b, titleSize, titleWeight, titleFont, 0L, null, null, 0L, 0, false, 0,
            0, null, composerImpl, 1597824, 0, 261930
        )
        val subtitleFont = a0.i_2.f(baseModifier, 6f, composerImpl)
        val subtitleSize = o3.a_2.D(13)
        u5_2.b(
            tripPriceText, null, t_2.d, subtitleSize, null, subtitleFont, 0L, null, q3.k(3), 0L, 0, false, 0, 0,
            null, composerImpl, 24960, 0, 260970
        )
        d0.b_2.f(composerImpl, a2_2.f(baseModifier, contentPadding))
        val buttonModifier = a2_2.f(a2_2.d(baseModifier, 1.0f), 50f)
        val buttonShape = j0.e_2.a(14f)
        // The third button argument is !isPriceValid. The content lambda passes isPriceValid into
        // bottomCardButtonText's isLoading slot, with originText as the text. With isPriceValid =
        // true the button therefore shows the e4_2 branch instead of the text.
        i4_2.b(
            onNavigateClick, buttonModifier, !isPriceValid, buttonShape,
            d1.x_2.a(navigationPrice, 0L, t_2.c(0.5f, navigationPrice), 0L, composerImpl, 10), null, null, null,
            o1.i_2.c(
                396898889,
                { buttonScope: x1_2, buttonComposer: g1.p_2, buttonChanged: Int ->
                    bottomCardButtonText(isPriceValid, originText, buttonScope, buttonComposer, buttonChanged)
                },
                composerImpl
            ),
            composerImpl, 805306416, 480
        )
        // Both branches make one e0 call matched by the q(false) below. The q(true) after that
        // closes the padded column.
        if (isReportExpand) {
            composerImpl.e0(699142114)
            d0.b_2.f(composerImpl, a2_2.f(baseModifier, 8f))
            i4_2.k(
                canPassReport, null, false, null, null, null,
                `ComposableSingletons$HomeScreenKt`.INSTANCE.`getLambda$231751089$app_release`(), composerImpl,
                805306368, 510
            )
        } else {
            composerImpl.e0(639351081)
        }
        composerImpl.q(false)
        composerImpl.q(true)
    } else {
        composerImpl.Z()
    }
    return xa.x_2.a
}

// Button content: a progress indicator while loading, otherwise the button text.
private fun bottomCardButtonText(
    isLoading: Boolean,
    buttonText: String,
    rowScope: x1_2,
    composer: g1.p_2,
    changed: Int
): xa.x_2 {
    // The gate works the same way as in originInfoButtonText: changed = 16 leaves shouldRender
    // false, while changed = 17 or 0 keeps it true.
    val shouldRender = (changed and 0x11) != 16
    val forceFlag = changed and 1
    val composerImpl = composer as u_2
    if (composerImpl.W(forceFlag, shouldRender)) {
        // While isLoading is true, only e4_2.a is emitted, so buttonText is not shown in that
        // state at all.
        if (isLoading) {
            composerImpl.e0(-30123728)
            e4_2.a(a2_2.k(u1.o_2.k, 22f), t_2.f, 2f, 0L, 0, 0.0f, composerImpl, 438, 56)
            composerImpl.q(false)
        } else {
            composerImpl.e0(-29864196)
            val buttonFont = FontsKt.getYkan()
            val buttonWeight = j3.s_2.s
            val buttonTextSize = o3.a_2.D(15)
            u5_2.b(
                buttonText, null, t_2.f, buttonTextSize, buttonWeight, buttonFont, 0L, null, null, 0L, 0, false, 0, 0,
                null, composerImpl, 1597824, 0, 261930
            )
            composerImpl.q(false)
        }
    } else {
        composerImpl.Z()
    }
    return xa.x_2.a
}

// Restarts BottomCard on recomposition.
private fun bottomCardForward(
    remainingDistanceText: String,
    tripPriceText: String,
    originText: String,
    navigationPrice: Long,
    isPriceValid: Boolean,
    onNavigateClick: lb.a_2,
    isReportExpand: Boolean,
    canPassReport: lb.a_2,
    changedFlags: Int,
    defaultFlags: Int,
    composer: g1.p_2,
    recomposeFlags: Int
): xa.x_2 {
    // changedFlags gets its low bit set before G, for example 4 becomes 5, while defaultFlags
    // passes unchanged. The arguments keep the exact order of this function's parameters.
    BottomCard_8r3B23s(
        remainingDistanceText, tripPriceText, originText, navigationPrice, isPriceValid, onNavigateClick,
        isReportExpand, canPassReport, composer, g1.v_2.G(changedFlags or 1), defaultFlags
    )
    return xa.x_2.a
}

/**
 * Each public function from here to the end passes its arguments unchanged, in the order received,
 * to a lambda-named function and returns that function's result.
 */
fun originInfoCardContentBridge(
    isLoading: Boolean,
    sheetOffset: Float,
    onChange: lb.c_2,
    showDetails: Boolean,
    buttonColor: Long,
    onButtonClick: lb.a_2,
    state: b1,
    title: String,
    subtitle: String,
    locations: List<*>,
    originAddress: String,
    buttonText: String,
    onDetailsClick: lb.a_2,
    cardScope: v_2,
    composer: g1.p_2,
    changed: Int
): xa.x_2 {
    return `BottomCardWithOriginInfo_kWc7xho$lambda$5`(
        isLoading, sheetOffset, onChange, showDetails, buttonColor, onButtonClick, state, title, subtitle,
        locations, originAddress, buttonText, onDetailsClick, cardScope, composer, changed
    )
}

fun homeScreenQueryBridge(model: HomeViewModel, text: String): xa.x_2 {
    return `HomeScreen$lambda$79$23$0`(model, text)
}

fun homeScreenResultBridge(context: Context, state: b1, result: h.a_2): xa.x_2 {
    return `HomeScreen$lambda$43$0`(context, state, result)
}

fun homeScreenModelStateBridge(model: HomeViewModel, state: y2): xa.x_2 {
    return `HomeScreen$lambda$79$10$11$0`(model, state)
}

fun homeScreenActivityBridge(activity: e.k, context: Context): xa.x_2 {
    return `HomeScreen$lambda$79$18$0$0`(activity, context)
}

fun finalConfirmSelectBridge(onSelect: lb.c_2, index: Int): xa.x_2 {
    return `BottomCardFinalConfirm$lambda$11$0$4$0$2$0$1$0`(onSelect, index)
}

fun popUpToBridge(popUpToBuilder: p0_2): xa.x_2 {
    return `HomeScreen$lambda$79$10$6$0$0$1$0`(popUpToBuilder)
}

fun homeScreenTextBridge(text: String): xa.x_2 {
    return `HomeScreen$lambda$0$0`(text)
}

/**
 * Several parameters share the type lb.a_2, so reordering this list without matching the target's
 * order would silently swap callbacks, with no type error to catch it.
 */
fun finalConfirmCardContentBridge(
    isLoading: Boolean,
    data: CalculatePriceData,
    title: String,
    onConfirmClick: lb.a_2,
    onDismissClick: lb.a_2,
    locations: List<*>,
    onEditClick: lb.a_2,
    state: b1,
    onOptionClick: lb.a_2,
    code: String,
    onBackClick: lb.a_2,
    onCodeChange: lb.c_2,
    onSelect: lb.c_2,
    cardScope: v_2,
    composer: g1.p_2,
    changed: Int
): xa.x_2 {
    return `BottomCardFinalConfirm$lambda$11`(
        isLoading, data, title, onConfirmClick, onDismissClick, locations, onEditClick, state, onOptionClick, code,
        onBackClick, onCodeChange, onSelect, cardScope, composer, changed
    )
}

fun homeScreenFinalActionBridge(): xa.x_2 {
    return `HomeScreen$lambda$79$17$0`()
}

fun homeScreenActionBridge(): xa.x_2 {
    return `HomeScreen$lambda$79$13$0`()
}

/**
 * Unlike bottomCardForward, this forwarder passes changedFlags, changedFlagsHigh and defaultFlags
 * exactly as received, without setting any bit itself.
 */
fun finalConfirmRecomposeBridge(
    title: String,
    data: CalculatePriceData,
    isLoading: Boolean,
    code: String,
    onConfirmClick: lb.a_2,
    onDismissClick: lb.a_2,
    onEditClick: lb.a_2,
    onOptionClick: lb.a_2,
    onCodeChange: lb.c_2,
    onBackClick: lb.a_2,
    locations: List<*>,
    onSelect: lb.c_2,
    onChange: lb.c_2,
    changedFlags: Int,
    changedFlagsHigh: Int,
    defaultFlags: Int,
    composer: g1.p_2,
    recomposeFlags: Int
): xa.x_2 {
    return `BottomCardFinalConfirm$lambda$12`(
        title, data, isLoading, code, onConfirmClick, onDismissClick, onEditClick, onOptionClick, onCodeChange,
        onBackClick, locations, onSelect, onChange, changedFlags, changedFlagsHigh, defaultFlags, composer,
        recomposeFlags
    )
}

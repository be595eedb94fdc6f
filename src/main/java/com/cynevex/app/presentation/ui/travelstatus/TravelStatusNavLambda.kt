package com.cynevex.app.presentation.ui.travelstatus

import android.content.Context
import android.os.Bundle
import g1.k0_2
import u5.l_2
import x5.e_2
import ya.j_2

/**
 * Shared function object: kind 0 runs the SOS location effect,
 * any other kind restores a navigation controller from its saved state.
 */
class TravelStatusNavLambda(val context: Context, val kind: Int) : lb.c_2<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            // Kind 0 requires a k0_2 argument; anything else throws ClassCastException.
            0 -> {
                sosLocationEffect(
                    context,
                    p0 as k0_2
                )
            }
            else -> {
                // A null state skips all restoring and returns the controller as obtained.
                val savedState = p0 as Bundle?
                val navController = o3.a_2.t(context)
                // Nested bundles are read with the controller's class loader.
                savedState?.classLoader = navController.a.classLoader
                val impl: e_2 = navController.b
                val backStackMap = impl.m
                if (savedState != null) {
                    // An absent key sets the field to null instead of keeping an earlier value.
                    impl.d = if (savedState.containsKey("android-support-nav:controller:navigatorState"))
                        nb.a_2.M("android-support-nav:controller:navigatorState", savedState) else null
                    impl.e = if (savedState.containsKey("android-support-nav:controller:backStack"))
                        (nb.a_2.N("android-support-nav:controller:backStack", savedState) as List<Bundle>)
                            .toTypedArray() else null
                    // Saved back stacks replace the existing map entries rather than merging with
                    // them.
                    backStackMap.clear()
                    // Both lists are read pairwise by index, so backStackIds needs at least as
                    // many entries as destIds.
                    if (savedState.containsKey("android-support-nav:controller:backStackDestIds")
                        && savedState.containsKey("android-support-nav:controller:backStackIds")
                    ) {
                        val destIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: a.a_2.y("android-support-nav:controller:backStackDestIds")
                        val backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                            ?: a.a_2.y("android-support-nav:controller:backStackIds")
                        var index = 0
                        for (destId in destIds) {
                            // An empty id is stored for destinations without a saved back stack
                            impl.l.put(destId, if (backStackIds[index] != "") backStackIds[index] else null)
                            index++
                        }
                    }
                    if (savedState.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: a.a_2.y("android-support-nav:controller:backStackStates")
                        // Ids without their own states key are skipped.
                        for (id in stateIds) {
                            val key = "android-support-nav:controller:backStackStates:$id"
                            if (savedState.containsKey(key)) {
                                val states = nb.a_2.N(
                                    "android-support-nav:controller:backStackStates:$id",
                                    savedState
                                ) as List<Bundle>
                                // The deque keeps the saved order of the states.
                                val deque = j_2<l_2>(states.size)
                                for (state in states) {
                                    deque.addLast(l_2(state))
                                }
                                backStackMap.put(id, deque)
                            }
                        }
                    }
                }
                // The false-default and true-default reads differ only when the key is missing:
                // absent gives false then true, so null; a stored false gives false twice.
                if (savedState != null) {
                    val deepLinkHandled = savedState.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // null when the key is absent from the saved state
                    val handled: Boolean? =
                        if (!deepLinkHandled && savedState.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            null
                        } else {
                            deepLinkHandled
                        }
                    // A missing flag counts as not handled.
                    navController.e = handled ?: false
                }
                navController
            }
        }
    }
}

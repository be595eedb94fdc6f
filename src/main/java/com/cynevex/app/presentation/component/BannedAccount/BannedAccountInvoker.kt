/*
 * Bundles one of many screen actions into a single function object. The caller fixes a case number
 * and two arguments, and a later call casts the arguments and runs the matching action. Cases 0 to
 * 21 and case 26 forward to handler functions from other screens. The remaining cases run inline
 * work: launching coroutines, setting fields, a guarded callback, walking a packed set and
 * updating a Compose state. Instances share no state.
 */
package com.cynevex.app.presentation.component.BannedAccount

import android.content.Context
import androidx.compose.runtime.MutableState
import com.cynevex.app.data.local.entity.SavedPlaceEntity
import com.cynevex.app.data.remote.dto.message.SampleMessageItem
import com.cynevex.app.presentation.component.ExitedAccount.AccountExitRootViewModel
import com.cynevex.app.presentation.component.ExitedAccount.onExitedLoginClick
import com.cynevex.app.presentation.navigation.navigateHomeWithPrefill
import com.cynevex.app.presentation.ui.chat.ChatViewModel
import com.cynevex.app.presentation.ui.chat.onChatSendClick
import com.cynevex.app.presentation.ui.chat.onSampleMessageClick
import com.cynevex.app.presentation.ui.editplace.EditPlaceViewModel
import com.cynevex.app.presentation.ui.editplace.selectLocation
import com.cynevex.app.presentation.ui.editplace.confirmDelete
import com.cynevex.app.presentation.ui.endoftravel.PointDto
import com.cynevex.app.presentation.ui.endoftravel.onPointSelected
import com.cynevex.app.presentation.ui.home.HomeViewModel
import com.cynevex.app.presentation.ui.home.PendingStatusViewModel
import com.cynevex.app.presentation.ui.home.SavedPlace
import com.cynevex.app.presentation.ui.home.updateScreenState
import com.cynevex.app.presentation.ui.home.bindSavedPlace
import com.cynevex.app.presentation.ui.login.LoginViewModel
import com.cynevex.app.presentation.ui.pendingstatus.cancelTravelClick
import com.cynevex.app.presentation.ui.register.onRegisterClick
import com.cynevex.app.presentation.ui.savedplaces.SavedPlacesViewModel
import com.cynevex.app.presentation.ui.savedplaces.confirmPlaceDeletion
import com.cynevex.app.presentation.ui.savedplaces.invokeLongClickAction
import com.cynevex.app.presentation.ui.sendcode.sendOtpFromInput
import com.cynevex.app.presentation.ui.splash.SplashUiState
import com.cynevex.app.presentation.ui.splash.SplashViewModel
import com.cynevex.app.presentation.ui.splash.dismissUpdateDialog
import com.cynevex.app.presentation.ui.splash.retryFromError
import com.cynevex.app.presentation.ui.ticket.TicketViewModel
import com.cynevex.app.presentation.ui.ticket.dismissBanAndGoBack
import com.cynevex.app.presentation.ui.travelstatus.TravelStatusViewModel
import com.cynevex.app.presentation.ui.travelstatus.onTravelActionClick
import com.cynevex.app.presentation.ui.travelstatus.onTravelInfoClick
import com.cynevex.app.presentation.ui.trip.TripItem
import com.cynevex.app.presentation.ui.trip.onTripItemClick
import com.cynevex.app.presentation.ui.tripdetail.buildRepeatRoute

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Deferred `() -> Any?` action: [kind] selects which action runs, and
 * [first] and [second] are the two values it was created with.
 */
class BannedAccountInvoker(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : () -> Any? {
    /**
     * Returns the chosen action's own result: the assigning and guarding cases give Unit, and the
     * two launching cases give true. A null or wrong-typed argument makes a cast throw instead of
     * running anything.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // kind is never range-checked, so any value other than 0 to 28, negatives included, falls
        // through to the else branch.
        return when (kind) {
            // castTo leaves the type of second to be inferred from the called function's parameter
            // instead of naming it here.
            0 -> clearBanAndNavigateToTicket(first as AccountBanRootViewModel, second.castTo())
            1 -> onExitedLoginClick(first as AccountExitRootViewModel, second.castTo())
            2 -> navigateHomeWithPrefill(first as String, second.castTo())

            // ChatScreen.kt
            3 -> onSampleMessageClick(first as ChatViewModel, second as SampleMessageItem)
            4 -> onChatSendClick(first as ChatViewModel, second.castTo())

            // EditPlaceScreen.kt
            5 -> selectLocation(first.castTo(), second.castTo())
            6 -> confirmDelete(first as EditPlaceViewModel, second.castTo())

            // EndOfTravelScreen.kt
            7 -> onPointSelected(first.castTo(), second as PointDto)

            // HomeScreen.kt
            8 -> bindSavedPlace(first as SavedPlace, second.castTo())
            9 -> updateScreenState(first as HomeViewModel, second.castTo())

            10 -> cancelTravelClick(first as PendingStatusViewModel, second.castTo())
            11 -> onRegisterClick(first.castTo(), second.castTo())

            // SavedPlacesScreen.kt
            12 -> confirmPlaceDeletion(first.castTo(), second as SavedPlacesViewModel)
            13 -> invokeLongClickAction(first.castTo(), second as SavedPlaceEntity)

            14 -> sendOtpFromInput(first as LoginViewModel, second as String)

            // SplashScreen.kt
            15 -> retryFromError(first as SplashViewModel, second as SplashUiState.Error)
            16 -> dismissUpdateDialog(first as SplashViewModel, second.castTo())

            17 -> dismissBanAndGoBack(first as TicketViewModel, second.castTo())

            // TravelStatusScreen.kt
            18 -> onTravelInfoClick(first as Context, second.castTo())
            19 -> onTravelActionClick(first as TravelStatusViewModel, second.castTo())

            20 -> onTripItemClick(first.castTo(), second as TripItem)
            21 -> buildRepeatRoute(first.castTo(), second.castTo())

            // Launches only when sheetState.d.d answers true for PartiallyExpanded, but the branch
            // yields true whether or not a launch happened.
            22 -> {
                val sheetState = first as d1.e5_2
                val scope = second as CoroutineScope
                if (sheetState.d.d.invoke(d1.f5_2.PartiallyExpanded) as Boolean) {
                    scope.launch(block = d1.z2_2(sheetState, null, 7) as suspend CoroutineScope.() -> Unit)
                }
                true
            }
            // Cases 23 and 24 only write second into a field of first and return Unit.
            23 -> {
                (first as e.f_2).c = second.castTo()
                Unit
            }
            24 -> {
                (first as e.h_2).d = second.castTo()
                Unit
            }
            25 -> {
                val scope = first as CoroutineScope
                val target = second as d1.c6_2
                // launch returns at once, so the true that follows does not mean the block has run
                // or finished.
                scope.launch(block = e1.r_2(target, null, 0) as suspend CoroutineScope.() -> Unit)
                true
            }
            26 -> g0.s0_2(first as r1.e_2, ya.r_2.k, second as r1.b_2)
            27 -> {
                val holder = first as a4.c_2
                val action = second as g1.w1_2
                // The action runs only while get() on holder.l returns 0, and any other value
                // skips it silently.
                if ((holder.l as o1.a_2).get() == 0) {
                    action.invoke()
                }
                Unit
            }
            // Walks the set's slots and passes each live element to target.A. metadata holds one
            // word per group of eight slots, with one byte per slot. The element index is group *
            // 8 + slot, so slot 3 of group 2 is elements[19].
            28 -> {
                val set = first as r.h0_2<*>
                val target = second as g1.b0_2
                val elements = set.b
                val metadata = set.a
                // The last metadata word is never scanned, and an array of fewer than two words
                // gives a negative lastIndex and skips the loop.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var group = 0
                    while (true) {
                        var slots = metadata[group]
                        // Skip groups whose slots are all empty or deleted
                        if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // When group is below lastIndex, group - lastIndex is negative, its
                            // inverse is non-negative and the shift gives 0, so count is 8. When
                            // group equals lastIndex, the inverse is -1, the shift gives 1 and
                            // count is 7.
                            val count = 8 - ((group - lastIndex).inv() ushr 31)
                            for (index in 0 until count) {
                                // A slot byte below 0x80 holds a live element
                                if ((slots and 0xffL) < 128L) {
                                    target.A(elements[(group shl 3) + index])
                                }
                                slots = slots shr 8
                            }
                            // Only the last group has a short count, so this ends the walk there.
                            if (count != 8) {
                                break
                            }
                        }
                        // Also needed because a fully empty last group skips the block above and
                        // never reaches the count check.
                        if (group == lastIndex) {
                            break
                        }
                        group++
                    }
                }
                Unit
            }
            else -> {
                // Every kind not matched above lands here, so first must be a k3.w_2 and second a
                // MutableState holding one.
                val value = first as k3.w_2
                val state = second as MutableState<k3.w_2>
                // Store the new value only when selection or composition changed
                if (!f3.n0_2.c(value.b, state.value.b) || value.c != state.value.c) {
                    // Otherwise the state keeps its current object, even though value may be a
                    // different instance.
                    state.value = value
                }
                Unit
            }
        }
    }
}

/** Casts a stored value to the type the receiving parameter or field expects. */
@Suppress("UNCHECKED_CAST")
private fun <T> Any?.castTo(): T = this as T

/*
 * Builds the app's single navigation graph: a NavHost that starts at splash, maps each string
 * route to a screen composable, and turns each screen's callbacks into navigate or pop calls. Data
 * moves between screens in a few ways. Most of it travels as route arguments: enum names, ids,
 * amounts, coordinates and URI-encoded JSON, which the destination blocks parse and default
 * themselves. The map picker writes a map_result bundle into the previous entry's
 * savedStateHandle, and login and send_code share the hoisted loginValue. Many transitions pop
 * splash, login or the current route inclusively, so Back cannot return into an entry flow.
 */
@file:JvmName("NavgraphKt")

package com.cynevex.app.presentation.navigation

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.bundleOf
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import androidx.navigation.compose.rememberNavController
import com.google.gson.Gson
import com.cynevex.app.data.remote.dto.travel.TravelStatus
import com.cynevex.app.presentation.ui.aboutus.AboutUsScreen
import com.cynevex.app.presentation.ui.addplace.AddPlaceScreen
import com.cynevex.app.presentation.ui.addplace.FullScreenMapScreen
import com.cynevex.app.presentation.ui.endoftravel.EndOfTravelData
import com.cynevex.app.presentation.ui.endoftravel.EndOfTravelScreen
import com.cynevex.app.presentation.ui.home.HomeScreen
import com.cynevex.app.presentation.ui.home.LastTripPrefillStorage
import com.cynevex.app.presentation.ui.home.PrefillTripData
import com.cynevex.app.presentation.ui.login.LoginScreen
import com.cynevex.app.presentation.ui.myprofile.MyProfileScreen
import com.cynevex.app.presentation.ui.paymentmethods.PaymentMethodsScreen
import com.cynevex.app.presentation.ui.paymentstatus.PaymentStatusMethod
import com.cynevex.app.presentation.ui.paymentstatus.PaymentStatusScreen
import com.cynevex.app.presentation.ui.pending.PendingScreen
import com.cynevex.app.presentation.ui.pending.ProfileStatus
import com.cynevex.app.presentation.ui.pendingstatus.PendingStatusScreen
import com.cynevex.app.presentation.ui.pendingstatus.RequestStatus
import com.cynevex.app.presentation.ui.profile.ProfileScreen
import com.cynevex.app.presentation.ui.promotions.PromotionsScreen
import com.cynevex.app.presentation.ui.register.RegisterScreen
import com.cynevex.app.presentation.ui.savedplaces.SavedPlacesScreen
import com.cynevex.app.presentation.ui.sendcode.SendCodeScreen
import com.cynevex.app.presentation.ui.splash.SplashScreen
import com.cynevex.app.presentation.ui.ticket.TicketChatScreen
import com.cynevex.app.presentation.ui.ticket.TicketScreen
import com.cynevex.app.presentation.ui.ticket.TicketViewModel
import com.cynevex.app.presentation.ui.travelstatus.TravelStatusScreen
import com.cynevex.app.presentation.ui.trip.TripScreen
import com.cynevex.app.presentation.ui.wallet.WalletScreen

/**
 * Hosts every destination, so any callback can reach any route through the one navController; the
 * controller can be passed in, otherwise one is remembered here.
 */
@Composable
fun AppNavGraph(
    navController: NavHostController = rememberNavController()
) {
    // Hoisted above the NavHost so the phone number typed on login is still readable on send_code,
    // which is a separate destination; it starts empty and is held with remember, so it lives only
    // while AppNavGraph stays in composition.
    var loginValue by remember { mutableStateOf("") }

    NavHost(navController = navController, startDestination = "splash") {

        composable("splash") {
            SplashScreen(
                onProfileFetched = { profileStatus ->
                    when (profileStatus) {
                        // Only ACCEPTED goes to the map; every other profile status opens pending
                        // with the enum name as the path segment, e.g. REJECTED gives
                        // "pending/REJECTED", which the pending block parses back with valueOf.
                        ProfileStatus.ACCEPTED -> navController.navigate("home_map?showCancel=false") {
                            // Removing splash inclusively means Back from the next screen leaves
                            // the app instead of rerunning the splash checks.
                            popUpTo("splash") { inclusive = true }
                        }
                        else -> navController.navigate("pending/${profileStatus.name}") {
                            popUpTo("splash") { inclusive = true }
                        }
                    }
                },
                onHasActiveTravel = { initialTravelStatus ->
                    navController.navigate("pending_status/PENDING?initialTravelStatus=${initialTravelStatus.name.lowercase()}&prefillData=") {
                        // The travel status is sent as its lowercased enum name, e.g. ACCEPTED
                        // becomes "accepted", which toTravelStatusOrNull reads back; prefillData
                        // is left empty so pending_status falls back to the stored prefill.
                        popUpTo("splash") { inclusive = true }
                    }
                },
                onErrorNavigateToLogin = {
                    navController.navigate("login") {
                        // A splash error lands on login with splash removed from the stack.
                        popUpTo("splash") { inclusive = true }
                    }
                }
            )
        }

        // Reads and writes the shared loginValue, so the number survives the move to send_code and
        // the return from it.
        composable("login") {
            LoginScreen(
                phoneNumber = loginValue,
                onPhoneNumberChange = { loginValue = it },
                navController = navController
            )
        }

        // onEditPhone only pops back, so login reappears with loginValue still filled in.
        composable("send_code") {
            SendCodeScreen(
                phoneNumber = loginValue,
                onEditPhone = { navController.popBackStack() },
                onNavigateToRegister = {
                    navController.navigate("register") {
                        // Popping login inclusively also removes send_code above it, so register
                        // becomes the top entry and Back does not reopen the code flow.
                        popUpTo("login") { inclusive = true }
                        // launchSingleTop stops a repeated callback from stacking a second
                        // register entry on top of the first.
                        launchSingleTop = true
                    }
                },
                onNavigateToPending = {
                    navController.navigate("pending/${ProfileStatus.PENDING.name}") {
                        // A freshly verified user whose profile awaits approval lands on pending
                        // with the PENDING status name.
                        popUpTo("login") { inclusive = true }
                        launchSingleTop = true
                    }
                },
                onNavigateToMap = {
                    navController.navigate("home_map?showCancel=false") {
                        // A verified and accepted user goes straight to the map with the cancel
                        // card not requested.
                        popUpTo("login") { inclusive = true }
                        launchSingleTop = true
                    }
                },
                onNavigateToPendingStatus = { initialTravelStatus ->
                    navController.navigate("pending_status/PENDING?initialTravelStatus=${initialTravelStatus.name.lowercase()}&prefillData=") {
                        // Same lowercased travel-status encoding as the splash path, used when the
                        // verified user already has a travel in progress.
                        popUpTo("login") { inclusive = true }
                        launchSingleTop = true
                    }
                }
            )
        }

        // After registration, register is popped inclusively so Back from pending does not return
        // to the form.
        composable("register") {
            RegisterScreen(
                onNavigateToPending = {
                    navController.navigate("pending/${ProfileStatus.PENDING.name}") {
                        popUpTo("register") { inclusive = true }
                    }
                }
            )
        }

        composable(
            "pending/{status}",
            arguments = listOf(navArgument("status") { type = NavType.StringType })
        ) { backStackEntry ->
            val status = try {
                // A missing argument falls back to "PENDING"; valueOf is case-sensitive and throws
                // on an unknown name.
                ProfileStatus.valueOf(backStackEntry.arguments?.getString("status") ?: "PENDING")
            } catch (e: Exception) {
                // Any parse failure, e.g. "foo" or "accepted" in lowercase, degrades to PENDING
                // instead of crashing the destination.
                ProfileStatus.PENDING
            }

            PendingScreen(
                status = status,
                onEdit = {
                    navController.navigate("register")
                },
                onNavigateBack = {
                    navController.navigate("home_map?showCancel=false") {
                        // popUpTo is given the route pattern, not the filled-in path, to name this
                        // destination.
                        popUpTo("pending/{status}") { inclusive = true }
                    }
                }
            )
        }

        // Both query arguments are optional, so callers may write "home_map?showCancel=false" and
        // prefillData takes its empty default.
        composable(
            route = "home_map?showCancel={showCancel}&prefillData={prefillData}",
            arguments = listOf(
                navArgument("showCancel") {
                    // No type is set here, so the argument's type follows its string default
                    // "false".
                    defaultValue = "false"
                },
                navArgument("prefillData") {
                    type = NavType.StringType
                    defaultValue = ""
                }
            )
        ) { backStackEntry ->
            if (backStackEntry.savedStateHandle.remove<String>("showCancel") == "true") hiltViewModel<com.cynevex.app.presentation.ui.home.HomeViewModel>().showCancelCard(0)
            // ← parse کردن prefill به صورت ایمن
            val prefillJson = backStackEntry.arguments?.getString("prefillData").orEmpty()
            // Keyed on the raw argument so the JSON is parsed again only when the argument
            // changes; a blank argument yields null.
            val prefill: PrefillTripData? = remember(prefillJson) {
                if (prefillJson.isNotBlank()) {
                    // A decode or Gson failure becomes null through runCatching, so HomeScreen
                    // simply receives no prefill instead of the destination crashing.
                    runCatching {
                        // Uri.decode undoes the percent-encoding that lets JSON travel inside a
                        // route query, e.g. %7B becomes {.
                        Gson().fromJson(Uri.decode(prefillJson), PrefillTripData::class.java)
                    }.getOrNull()
                } else null
            }

            // The composable's body first checks savedStateHandle for a "showCancel" value of
            // "true"; remove both reads and clears it, so showCancelCard(0) fires once rather than
            // on every recomposition.
            HomeScreen(
                navController = navController,
                onHomeClick = {
                    navController.navigate("profile") {
                        // inclusive = false keeps the map entry under profile, so Back from
                        // profile returns to it.
                        popUpTo("home_map") { inclusive = false }
                    }
                },
                prefillData = prefill
            )
        }

        // Profile is a hub: each option pushes its own screen above profile, and those screens
        // return with safeBack.
        composable("profile") {
            ProfileScreen(
                onBack = { navController.safeBack() },
                onMyProfile = {
                    navController.navigate("my_profile_screen")
                },
                onTrip = {
                    navController.navigate("trip")
                },
                onSavedPlaces = {
                    navController.navigate("saved_places")
                },
                onWallet = {
                    navController.navigate("wallet")
                },
                onTicket = {
                    navController.navigate("ticket")
                },
                onAboutUs = {
                    navController.navigate("about_us")
                },
                onPromotions = {
                    navController.navigate("promotions")
                },
                onSettings = { },
                onLogout = {
                    navController.navigate("login") {
                        // Popping up to the graph's own id inclusively empties the whole back
                        // stack, so after logout login is the only entry.
                        popUpTo(navController.graph.id) { inclusive = true }
                        launchSingleTop = true
                    }
                }
            )
        }

        composable("about_us") {
            AboutUsScreen(onBack = { navController.safeBack() })
        }

        composable("promotions") {
            PromotionsScreen(
                onBack = { navController.safeBack() },
                onAction = { navController.navigate("home_map") { popUpTo("profile") { inclusive = true }; launchSingleTop = true } }
            )
        }

        composable("my_profile_screen") {
            MyProfileScreen(
                onBackClick = { navController.safeBack() },
                onEditSuccess = {
                    navController.navigate("pending/${ProfileStatus.PENDING.name}") {
                        // After a profile edit the user goes to pending with PENDING status, and
                        // the edit screen is removed so Back does not reopen it.
                        popUpTo("my_profile_screen") { inclusive = true }
                    }
                },
                onHomeClick = { navController.navigate("home_map") { popUpTo("profile") { inclusive = true }; launchSingleTop = true } }
            )
        }

        // Trip detail is opened with a TripDetail object rather than a string route; onRepeat
        // inserts the prefill string into the map route unchanged, so it must already be encoded
        // for a URI.
        composable("trip") {
            TripScreen(
                onBackClick = { navController.safeBack() },
                onHomeClick = { navController.navigate("home_map") { popUpTo("profile") { inclusive = true }; launchSingleTop = true } },
                onTripClick = { tripId ->
                    navController.navigate(TripDetail(tripId = tripId))
                },
                onRepeat = { prefillJson ->
                    navController.navigate("home_map?showCancel=false&prefillData=$prefillJson")
                }
            )
        }

        // onEditPlace passes the place's index inside an EditSavedPlace object.
        composable("saved_places") {
            SavedPlacesScreen(
                onBack = { navController.safeBack() },
                onAddPlace = { navController.navigate("add_place") },
                onEditPlace = { index -> navController.navigate(EditSavedPlace(index)) }
            )
        }

        composable("wallet") {
            WalletScreen(onBackClick = { navController.safeBack() })
        }

        composable("ticket") {
            // hiltViewModel here is scoped to the ticket back-stack entry, so the list state lasts
            // while the entry stays on the stack.
            val ticketViewModel = hiltViewModel<TicketViewModel>()
            TicketScreen(
                viewModel = ticketViewModel,
                onBackClick = { navController.safeBack() },
                onHomeClick = { navController.navigate("home_map") { popUpTo("profile") { inclusive = true }; launchSingleTop = true } },
                onTicketClick = { ticketId -> navController.navigate("ticket_chat/$ticketId") }
            )
        }

        composable(
            "ticket_chat/{ticketId}",
            arguments = listOf(navArgument("ticketId") { type = NavType.StringType })
        ) { backStackEntry ->
            val ticketId = backStackEntry.arguments?.getString("ticketId").orEmpty()
            // A missing ticketId reaches the chat screen as an empty string.
            TicketChatScreen(ticketId = ticketId, onBackClick = { navController.safeBack() })
        }

        composable("travel_status") {
            TravelStatusScreen(
                navController = navController,
                onHomeClick = {
                    navController.navigate("profile") {
                        // Profile is pushed above travel_status, which stays on the stack
                        // underneath it.
                        popUpTo("travel_status") { inclusive = false }
                    }
                }
            )
        }

        // If either coordinate is null the default is used for that one and hasInitialLocation is
        // false; e.g. lat=12.5 with lng=null sends lat=12.5, the default lng and
        // hasInitialLocation=false.
        composable("add_place") {
            AddPlaceScreen(
                navController = navController,
                onSelectLocationClick = { lat, lng ->
                    val hasInitialLocation = lat != null && lng != null
                    navController.navigate(
                        "full_screen_map?lat=${lat ?: 34.6416}&lng=${lng ?: 50.8746}&hasInitialLocation=$hasInitialLocation"
                    )
                },
                onBackClick = { navController.safeBack() },
                onAddPlaceSuccess = { navController.popBackStack() },
                onCancelClick = { navController.popBackStack() }
            )
        }

        // lat and lng are declared as Float, so Doubles written into the route are parsed as Float
        // and widened back, and digits beyond Float precision are lost.
        composable(
            route = "full_screen_map?lat={lat}&lng={lng}&hasInitialLocation={hasInitialLocation}",
            arguments = listOf(
                navArgument("lat") {
                    type = NavType.FloatType
                    defaultValue = 34.6416f
                },
                navArgument("lng") {
                    type = NavType.FloatType
                    defaultValue = 50.8746f
                },
                navArgument("hasInitialLocation") {
                    type = NavType.BoolType
                    defaultValue = false
                }
            )
        ) { backStackEntry ->
            val lat  = backStackEntry.arguments?.getFloat("lat")?.toDouble()  ?: 34.6416
            val lng  = backStackEntry.arguments?.getFloat("lng")?.toDouble()  ?: 50.8746
            // hasInitialLocation tells the map whether the coordinates are real or the default
            // start point.
            val hasLoc = backStackEntry.arguments?.getBoolean("hasInitialLocation") ?: false

            // onConfirmLocation stores the picked location under "map_result" on the previous
            // entry before popping, so the screen beneath finds it when it resumes; with no
            // previous entry the set is skipped and the pop still runs.
            FullScreenMapScreen(
                initialLat = lat, initialLng = lng, hasInitialLocation = hasLoc,
                onBackClick = { navController.safeBack() },
                onConfirmLocation = { selectedLat, selectedLng, address, city, neighbourhood ->
                    // hand the picked location back to the previous screen
                    val result = bundleOf(
                        "lat" to selectedLat,
                        "lng" to selectedLng,
                        "address" to address,
                        "city" to city,
                        "neighbourhood" to neighbourhood
                    )
                    navController.previousBackStackEntry?.savedStateHandle?.set("map_result", result)
                    navController.popBackStack()
                }
            )
        }

        // The path segment carries the request status, while initialTravelStatus may be absent and
        // then arrives as null.
        composable(
            "pending_status/{status}?initialTravelStatus={initialTravelStatus}&prefillData={prefillData}",
            arguments = listOf(
                navArgument("status") { type = NavType.StringType },
                navArgument("initialTravelStatus") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                },
                navArgument("prefillData") { type = NavType.StringType; defaultValue = "" }
            )
        ) { backStackEntry ->
            val context = LocalContext.current
            // The status is trimmed and uppercased; only REJECTED is recognised, and null, PENDING
            // or any other text becomes PENDING.
            val requestStatus = when (
                backStackEntry.arguments?.getString("status")?.trim()?.uppercase()
            ) {
                RequestStatus.REJECTED.name -> RequestStatus.REJECTED
                else -> RequestStatus.PENDING
            }
            // An empty prefill argument means the caller had nothing to send, as the splash and
            // send_code routes always do.
            val argPrefill = backStackEntry.arguments?.getString("prefillData").orEmpty()
            // Stored prefill is read once per entry composition, since remember has no key, and
            // only used when the argument is blank.
            val storedPrefill = remember { LastTripPrefillStorage.getEncoded(context) }
            // A non-blank argument wins over the stored value, e.g. argument "" with stored "X"
            // gives "X".
            val prefillData = if (argPrefill.isBlank()) storedPrefill else argPrefill

            PendingStatusScreen(
                status = requestStatus,
                initialTravelStatus = backStackEntry.arguments
                    ?.getString("initialTravelStatus")
                    ?.toTravelStatusOrNull(),
                onCancellationClick = {
                    navController.navigate("home_map?showCancel=true&prefillData=") {
                        // Cancelling returns to the map with showCancel=true and clears this
                        // pending entry.
                        popUpTo("pending_status/{status}?initialTravelStatus={initialTravelStatus}&prefillData={prefillData}") { inclusive = true }
                    }
                },
                onRetryClick = {
                    if (prefillData.isNotBlank()) {
                        // Retry forwards the encoded prefill so home_map can decode it and refill
                        // the trip form.
                        navController.navigate("home_map?showCancel=false&prefillData=$prefillData") {
                            popUpTo("pending_status/{status}?initialTravelStatus={initialTravelStatus}&prefillData={prefillData}") { inclusive = true }
                        }
                    } else {
                        // With no prefill at all, retry opens an empty map and still removes the
                        // pending entry.
                        navController.navigate("home_map?showCancel=false&prefillData=") {
                            popUpTo("pending_status/{status}?initialTravelStatus={initialTravelStatus}&prefillData={prefillData}") { inclusive = true }
                        }
                    }
                },
                navController = navController
            )
        }

        composable(
            route = "payment_methods/{travelId}/{requiredAmount}",
            arguments = listOf(
                navArgument("travelId") { type = NavType.StringType },
                navArgument("requiredAmount") { type = NavType.LongType }
            )
        ) { backStackEntry ->
            val travelId = backStackEntry.arguments?.getString("travelId").orEmpty()
            // A missing amount becomes 0L.
            val requiredAmount = backStackEntry.arguments?.getLong("requiredAmount") ?: 0L

            PaymentMethodsScreen(
                navController = navController,
                travelId = travelId,
                requiredAmount = requiredAmount,
                onBackClick = { navController.safeBack() }
            )
        }

        composable(
            route = "end_of_travel/{endOfTravelData}",
            arguments = listOf(navArgument("endOfTravelData") { type = NavType.StringType })
        ) { backStackEntry ->
            val json = backStackEntry.arguments?.getString("endOfTravelData").orEmpty()
            // Same guarded decode as home_map: malformed or missing JSON yields null instead of an
            // exception.
            val data = remember(json) {
                runCatching {
                    Gson().fromJson(Uri.decode(json), EndOfTravelData::class.java)
                }.getOrNull()
            }

            // The three callbacks all return to the map and drop this entry; they differ only in
            // which button triggers them.
            if (data != null) {
                EndOfTravelScreen(
                    data = data,
                    onHomeClick = {
                        navController.navigate("home_map?showCancel=false") {
                            popUpTo("end_of_travel/{endOfTravelData}") { inclusive = true }
                        }
                    },
                    onBackClick = {
                        navController.navigate("home_map?showCancel=false") {
                            popUpTo("end_of_travel/{endOfTravelData}") { inclusive = true }
                        }
                    },
                    onConfirmClick = {
                        navController.navigate("home_map?showCancel=false") {
                            popUpTo("end_of_travel/{endOfTravelData}") { inclusive = true }
                        }
                    }
                )
            } else {
                // When the data cannot be parsed, a keyed-once effect sends the user to the map
                // right away, so nothing is drawn for a null.
                LaunchedEffect(Unit) {
                    navController.navigate("home_map?showCancel=false") {
                        popUpTo("end_of_travel/{endOfTravelData}") { inclusive = true }
                        launchSingleTop = true
                    }
                }
            }
        }

        // method defaults to "wallet"; only "online", in any letter case, selects ONLINE, and any
        // other value means WALLET.
        composable(
            route = "payment_status?method={method}&transactionId={transactionId}&authority={authority}",
            arguments = listOf(
                navArgument("method") { type = NavType.StringType; defaultValue = "wallet" },
                navArgument("transactionId") { type = NavType.StringType; defaultValue = "" },
                navArgument("authority") { type = NavType.StringType; defaultValue = "" }
            )
        ) { backStackEntry ->
            val method = when (
                backStackEntry.arguments?.getString("method").orEmpty().lowercase()
            ) {
                "online" -> PaymentStatusMethod.ONLINE
                else     -> PaymentStatusMethod.WALLET
            }
            // A blank authority is passed as null, while a blank transactionId stays an empty
            // string.
            PaymentStatusScreen(
                method        = method,
                transactionId = backStackEntry.arguments?.getString("transactionId").orEmpty(),
                authority     = backStackEntry.arguments?.getString("authority")
                    ?.takeIf { it.isNotBlank() },
                onBack        = { navController.navigate("travel_status") { popUpTo(0) } }
            )
        }

        // Chat returns with safeBack.
        chatScreen { navController.safeBack() }

        // Picking a location from the edit screen always sends both coordinates with
        // hasInitialLocation=true.
        editPlaceScreen(navController, { navController.safeBack() }) { lat, lng ->
            navigateWithDoubles(navController, lat, lng)
        }

        tripDetailScreen(
            { navController.safeBack() },
            {
                // Returning home from trip detail pops the map entry that matches this route and
                // opens a fresh one.
                navController.navigate("home_map?showCancel=false") {
                    popUpTo("home_map?showCancel=false") { inclusive = true }
                }
            }
        ) { json ->
            navController.navigate("home_map?showCancel=false&prefillData=$json")
        }
    }
}

/**
 * Opens the full-screen map at a known location (ContentLambda id 4).
 */
fun navigateWithDoubles(navController: NavHostController, lat: Double, lng: Double) {
    // The coordinates appear as their Double text, e.g. lat=12.5 and lng=7.25 give
    // "full_screen_map?lat=12.5&lng=7.25&hasInitialLocation=true".
    navController.navigate("full_screen_map?lat=$lat&lng=$lng&hasInitialLocation=true")
}

/**
 * Opens the full-screen map; without both coordinates it starts at the default location and says
 * it has none (ContentLambda id 5).
 */
fun navigateWithNullableDoubles(navController: NavHostController, lat: Double?, lng: Double?) {
    // Both values must be present to count as a known location; a lone coordinate is still written
    // into the route but flagged as not initial.
    val hasInitialLocation = lat != null && lng != null
    navController.navigate(
        "full_screen_map?lat=${lat ?: 34.6416}&lng=${lng ?: 50.8746}&hasInitialLocation=$hasInitialLocation"
    )
}

/**
 * Reverses the lowercased names written into pending_status routes; matching ignores case and
 * surrounding spaces, e.g. " Accepted " gives ACCEPTED, and null or an unknown name gives null.
 */
private fun String?.toTravelStatusOrNull(): TravelStatus? {
    return when (this?.trim()?.lowercase()) {
        TravelStatus.PENDING.name.lowercase() -> TravelStatus.PENDING
        TravelStatus.ACCEPTED.name.lowercase() -> TravelStatus.ACCEPTED
        TravelStatus.EXPIRED.name.lowercase() -> TravelStatus.EXPIRED
        TravelStatus.UNKNOWN.name.lowercase() -> TravelStatus.UNKNOWN
        TravelStatus.ERROR.name.lowercase() -> TravelStatus.ERROR
        TravelStatus.NOT_FOUND.name.lowercase() -> TravelStatus.NOT_FOUND
        else -> null
    }
}

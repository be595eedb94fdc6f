package com.cynevex.app.presentation.navigation

import androidx.lifecycle.Lifecycle
import androidx.navigation.NavController

/**
 * Voltar seguro - com fallback para splash se não puder voltar.
 * Só age se a entrada atual estiver no estado RESUMED.
 */
fun NavController.safeBack(fallbackRoute: String = "splash") {
    val currentState = currentBackStackEntry?.lifecycle?.currentState
    // Back presses are ignored while the entry is not RESUMED, so quick repeated taps don't pop
    // twice.
    if (currentState == Lifecycle.State.RESUMED) {
        if (!popBackStack()) {
            // Se não pode voltar, vai para a rota de fallback limpando a pilha
            navigate(fallbackRoute) {
                // popUpTo(0) with inclusive clears the whole back stack, leaving only the
                // fallback.
                popUpTo(0) {
                    inclusive = true
                }
                launchSingleTop = true
            }
        }
    }
}

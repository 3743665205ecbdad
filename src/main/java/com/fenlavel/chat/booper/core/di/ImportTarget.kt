package com.fenlavel.chat.booper.core.di

import androidx.biometric.internal.f_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.navigation.onboarding.NotificationPermissionRoute
import com.google.android.gms.internal.mlkit_code_scanner.ad_2

class ImportTarget(private val mode: Int) : @Composable (cs.a_2, Any) -> kotlin.Unit {
    @Composable
    override fun invoke(
        scope: cs.a_2,
        route: Any,
    ) {
        when (mode) {
            // Mode 0 is the notification permission step, backed by the shared view model.
            0 -> {
                // A null owner throws IllegalStateException with this message before any view
                // model is requested.
                val viewModelStoreOwner = checkNotNull(g5.a_2.a()) {
                    "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
                }
                val viewModel = hs.b_2.a(
                    SharedViewModel::class,
                    viewModelStoreOwner.viewModelStore,
                    null,
                    hs.a_2.a(viewModelStoreOwner),
                    null,
                    pr.b_2.b(),
                    null,
                ) as SharedViewModel

                // This scope belongs to the composition, and its coroutines are cancelled when
                // this call leaves it.
                val coroutineScope = rememberCoroutineScope()
                // Keyed on viewModel, so it is rebuilt only when the view model instance changes.
                val callback = remember(viewModel) { f_2(viewModel, 9) }
                // Rebuilt when the scope or the view model changes, and reused across other
                // recompositions.
                val onPermissionResponse = remember(coroutineScope, viewModel) {
                    notificationPermissionCallback(coroutineScope, viewModel)
                }
                NotificationPermissionRoute(viewModel, callback, onPermissionResponse)
            }
            else -> ad_2.f()
        }
    }
}

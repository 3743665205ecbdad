package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composable
import com.google.android.gms.internal.mlkit_code_scanner.ad_2

// NavigationDestinationBuilder's (ImportTarget.kt) modes other than 0, moved unchanged and kept out
// of the build (excluded.txt): only mode 0 is constructed (the notification permission step), and
// they call `ad_2.f`, which no file holds.
class NavigationDestinationBuilderUnbuilt(private val mode: Int) : @Composable (org.koin.core.scope.Scope, Any) -> kotlin.Unit {
    @Composable
    override fun invoke(
        scope: org.koin.core.scope.Scope,
        route: Any,
    ) {
        when (mode) {
            else -> ad_2.f()
        }
    }
}

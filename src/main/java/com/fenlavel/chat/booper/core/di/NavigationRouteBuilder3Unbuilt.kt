package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.settings.SenderAppearanceDestination
import com.google.android.gms.internal.mlkit_vision_face.mb_2

// NavigationRouteBuilder3's other kind (the sender appearance settings), moved unchanged and kept
// out of the build (excluded.txt): the minified content it calls (`mb_2.a`) is in no file;
// NavigationRouteBuilder3 throws for it.
class NavigationRouteBuilder3Unbuilt(@JvmField val index: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        when (index) {
            else -> {
                val route = o1 as SenderAppearanceDestination
                val composer = o2 as Composer
                val changed = o3 as Int
                // Same flag shift as the other branch: the route's bits 4–6 become bits 1–3.
                mb_2.a(route, composer, (changed shr 3) and 0xe)
                return Unit
            }
        }
    }
}

package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import com.fenlavel.chat.booper.ui.navigation.settings.PersonalStickersDestination
import com.fenlavel.chat.booper.ui.navigation.settings.StickerScreen
import kotlin.jvm.functions.Function4
import org.koin.core.scope.Scope

// NavigationGraphBuilder2's variants other than 0 (the personal stickers settings screen), moved
// unchanged and kept out of the build (excluded.txt): `StickerScreen` is in no file;
// NavigationGraphBuilder2 throws for them until it is.
class NavigationGraphBuilder2Unbuilt(
    val variant: Int,
) : Function4<Scope, Any, Composer, Int, Unit> {
    override fun invoke(a: Scope, b: Any, c: Composer, e: Int) {
        when (variant) {
            else -> {
                b as PersonalStickersDestination
                StickerScreen(c, 0)
            }
        }
    }
}

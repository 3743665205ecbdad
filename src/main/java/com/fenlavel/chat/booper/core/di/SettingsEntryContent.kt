package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.runComposable
import com.fenlavel.chat.booper.ui.navigation.settings.StickerScreen
import injection.Scope2

/** PersonalStickersDestination's entry content (SettingsNavigationRegistrar registers it): the personal stickers route. */
class SettingsEntryContent(@JvmField val scope: Scope2) : Function3<Any, Composer, Int, Unit> {
    override fun invoke(route: Any, composer: Composer, changed: Int) {
        runComposable(composer, 0) { StickerScreen() }
    }
}

/** The content key of the personal stickers entry: the route's string form, as the other settings entries'. */
object SettingsKeyMapper {
    @JvmField
    val DEFAULT = ToStringMapperSettings.routeKeyMapper
}

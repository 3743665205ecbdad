package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.ui.navigation.settings.SenderAppearanceDestination
import kotlin.reflect.KClass
import org.koin.core.definition.Kind

// SettingsKoinModule's steps for the settings destinations whose screens don't compile yet, moved
// unchanged and kept out of the build (excluded.txt, README): the sender appearance
// page (the subscriptions, app icon picker, personal stickers, user
// profile, preferences, image packs, storage and bug report pages' steps are in SettingsKoinModule); SettingsNavigationDefinitions has no
// definition for them until they do.
object SettingsKoinModuleUnbuilt {
    fun invoke(module: xr.a_2, map: Map<*, *>) {
        val qualifier: org.koin.core.qualifier.Qualifier = `as`.c_2.e
        val kind = Kind.Singleton
        val list: List<KClass<*>> = emptyList()
        val map5 = map
        val map3 = map
        val beanDefinition7 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(SenderAppearanceDestination::class), SettingsNavigationDefinitions.SenderAppearanceDefinition(map6), kind, list)
        val map7 = DiModuleKt.registerModule(beanDefinition7, module)
    }
}

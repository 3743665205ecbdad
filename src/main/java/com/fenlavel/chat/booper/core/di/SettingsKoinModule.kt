/*
 * Fills a Koin module with navigation definitions for settings screens, built in a fixed order
 * that is written out call by call rather than looped. Each definition is keyed by
 * Function1::class plus a TypeQualifier on its destination class. Its builder comes from
 * SettingsNavigationDefinitions, constructed with the properties map current at that point in the
 * chain. Inserting, removing or reordering a destination changes which map every later builder
 * receives.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.ui.navigation.StickerMakerDestination
import com.fenlavel.chat.booper.ui.navigation.settings.AdvancedMessageBubbleColorsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.AllLabelIconsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.AllVerificationEmojisDestination
import com.fenlavel.chat.booper.ui.navigation.settings.AppIconPickerDestination
import com.fenlavel.chat.booper.ui.navigation.settings.AppearanceDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ChatAccountsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.DevToolsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.HapticFeedbackTesterDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ImagePacksDestination
import com.fenlavel.chat.booper.ui.navigation.settings.LabsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.MaterialColorSchemeDestination
import com.fenlavel.chat.booper.ui.navigation.settings.NewAppearanceDestination
import com.fenlavel.chat.booper.ui.navigation.settings.NotificationKeywordsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.PersonalStickersDestination
import com.fenlavel.chat.booper.ui.navigation.settings.PreferencesDestination
import com.fenlavel.chat.booper.ui.navigation.settings.PrivacyAndSecurityDestination
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination
import com.fenlavel.chat.booper.ui.navigation.settings.SignalBusStressDestination
import com.fenlavel.chat.booper.ui.navigation.settings.StorageDestination
import com.fenlavel.chat.booper.ui.navigation.settings.SubscriptionsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.TopLevelSettingsDestination
import com.fenlavel.chat.booper.ui.navigation.settings.UserProfileDestination
import kotlin.jvm.functions.Function1
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.Kind

/**
 * Registers one singleton definition for each settings destination, 23 in all (the one whose screen
 * doesn't compile yet waits in SettingsKoinModuleUnbuilt.kt), and the map from
 * each registration feeds the next. Besides its destination class and builder, every definition
 * gets the same qualifier, type, kind and list.
 */
@OptIn(KoinInternalApi::class)
class SettingsKoinModule : Function1<xr.a_2, Unit> {

    /**
     * Module is the only state the registrations share. Each registerModule call and the closing
     * indexPrimaryType call act on it in the written order, and nothing is returned to the caller.
     */
    override fun invoke(module: xr.a_2) {
        // Only AdvancedMessageBubbleColorsDefinition gets this empty map. Nothing in this method
        // adds entries, so anything in later maps comes from registerModule's return values.
        val map = emptyMap<String, String>()
        // Read once, so every BeanDefinition below holds this same reference as its scope
        // qualifier.
        val qualifier: org.koin.core.qualifier.Qualifier = `as`.c_2.e
        // Singleton kind matches the SingleInstanceFactory that the last definition is wrapped in.
        val kind = Kind.Singleton
        // No secondary types, so each definition is found only by Function1::class together with
        // its destination qualifier.
        val list: List<KClass<*>> = emptyList()
        // Each registration hands the next definition the map returned by the previous one.
        val beanDefinition = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(AdvancedMessageBubbleColorsDestination::class), SettingsNavigationDefinitions.AdvancedMessageBubbleColorsDefinition(map), kind, list)
        // Map1 is the first map out of the chain and is consumed only by
        // TopLevelSettingsDefinition on the next line.
        val map1 = DiModuleKt.registerModule(beanDefinition, module)
        // TopLevelSettingsDestination is also the type NavigationBuilderLambda casts its second
        // argument to for any index other than 0.
        val beanDefinition2 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(TopLevelSettingsDestination::class), SettingsNavigationDefinitions.TopLevelSettingsDefinition(map1), kind, list)
        val map2 = DiModuleKt.registerModule(beanDefinition2, module)
        // Every step follows one pattern: BeanDefinition(qualifier, Function1::class,
        // TypeQualifier(X::class), XDefinition(previous map), kind, list). A new destination
        // therefore needs its own Definition builder and must take the map from the line above.
        val beanDefinition3 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(UserProfileDestination::class), SettingsNavigationDefinitions.UserProfileDefinition(map2), kind, list)
        val map3 = DiModuleKt.registerModule(beanDefinition3, module)
        val beanDefinition4 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(PreferencesDestination::class), SettingsNavigationDefinitions.PreferencesDefinition(map3), kind, list)
        val map4 = DiModuleKt.registerModule(beanDefinition4, module)
        val beanDefinition5 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(AppearanceDestination::class), SettingsNavigationDefinitions.AppearanceDefinition(map4), kind, list)
        val map5 = DiModuleKt.registerModule(beanDefinition5, module)
        val beanDefinition6 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(NewAppearanceDestination::class), SettingsNavigationDefinitions.NewAppearanceDefinition(map5), kind, list)
        val map6 = DiModuleKt.registerModule(beanDefinition6, module)
        // The names jump from 6 to 8, but the chain stays unbroken: DevToolsDefinition receives
        // map6, the map returned for NewAppearance.
        val beanDefinition8 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(DevToolsDestination::class), SettingsNavigationDefinitions.DevToolsDefinition(map6), kind, list)
        val map8 = DiModuleKt.registerModule(beanDefinition8, module)
        // StorageDestination is also the class SettingsSingleInstanceFactory hands to
        // singleInstanceFactory.a, together with its properties map and SettingsContentLambda
        // content.
        val beanDefinition9 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(StorageDestination::class), SettingsNavigationDefinitions.StorageDefinition(map8), kind, list)
        val map9 = DiModuleKt.registerModule(beanDefinition9, module)
        val beanDefinition10 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(PersonalStickersDestination::class), SettingsNavigationDefinitions.PersonalStickersDefinition(map9), kind, list)
        val map10 = DiModuleKt.registerModule(beanDefinition10, module)
        val beanDefinition11 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(ImagePacksDestination::class), SettingsNavigationDefinitions.ImagePacksDefinition(map10), kind, list)
        val map11 = DiModuleKt.registerModule(beanDefinition11, module)
        val beanDefinition12 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(LabsDestination::class), SettingsNavigationDefinitions.LabsDefinition(map11), kind, list)
        // Map12 from Labs feeds SubscriptionsDefinition. Moving this pair elsewhere means rewiring
        // both the map it takes and the map its new successor takes.
        val map12 = DiModuleKt.registerModule(beanDefinition12, module)
        val beanDefinition13 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(SubscriptionsDestination::class), SettingsNavigationDefinitions.SubscriptionsDefinition(map12), kind, list)
        val map13 = DiModuleKt.registerModule(beanDefinition13, module)
        val beanDefinition14 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(AppIconPickerDestination::class), SettingsNavigationDefinitions.AppIconPickerDefinition(map13), kind, list)
        val map14 = DiModuleKt.registerModule(beanDefinition14, module)
        val beanDefinition15 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(PrivacyAndSecurityDestination::class), SettingsNavigationDefinitions.PrivacyAndSecurityDefinition(map14), kind, list)
        val map15 = DiModuleKt.registerModule(beanDefinition15, module)
        // ReportBug's definition is built inside the registerModule call instead of in its own
        // variable, yet it keeps the chain: it takes map15, and map16 goes on to
        // HapticFeedbackTesterDefinition.
        val map16 = DiModuleKt.registerModule(org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(ReportBugDestination::class), SettingsNavigationDefinitions.ReportBugDefinition(map15), kind, list), module)
        val beanDefinition17 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(HapticFeedbackTesterDestination::class), SettingsNavigationDefinitions.HapticFeedbackTesterDefinition(map16), kind, list)
        val map17 = DiModuleKt.registerModule(beanDefinition17, module)
        // SignalBusStressDestination is also the type ComposeLambdaSwitch index 0 casts its second
        // argument to.
        val beanDefinition18 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(SignalBusStressDestination::class), SettingsNavigationDefinitions.SignalBusStressDefinition(map17), kind, list)
        val map18 = DiModuleKt.registerModule(beanDefinition18, module)
        val beanDefinition19 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(MaterialColorSchemeDestination::class), SettingsNavigationDefinitions.MaterialColorSchemeDefinition(map18), kind, list)
        val map19 = DiModuleKt.registerModule(beanDefinition19, module)
        val beanDefinition20 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(AllVerificationEmojisDestination::class), SettingsNavigationDefinitions.AllVerificationEmojisDefinition(map19), kind, list)
        val map20 = DiModuleKt.registerModule(beanDefinition20, module)
        // AllLabelIconsDestination is also what SearchNavigationBuilderLambda expects as its
        // second argument for any index other than 0.
        val beanDefinition21 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(AllLabelIconsDestination::class), SettingsNavigationDefinitions.AllLabelIconsDefinition(map20), kind, list)
        val map21 = DiModuleKt.registerModule(beanDefinition21, module)
        val beanDefinition22 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(NotificationKeywordsDestination::class), SettingsNavigationDefinitions.NotificationKeywordsDefinition(map21), kind, list)
        val map22 = DiModuleKt.registerModule(beanDefinition22, module)
        // ChatAccountsDefinition takes map22, and map23, the last map the chain produces, goes
        // only to StickerMakerDefinition.
        val beanDefinition23 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(ChatAccountsDestination::class), SettingsNavigationDefinitions.ChatAccountsDefinition(map22), kind, list)
        val map23 = DiModuleKt.registerModule(beanDefinition23, module)
        // StickerMakerDestination is imported from the navigation package rather than
        // navigation.settings, yet it gets the same qualifier, primary type, kind and secondary
        // list as the others.
        val beanDefinition24 = org.koin.core.definition.BeanDefinition(qualifier, Function1::class, org.koin.core.qualifier.TypeQualifier(StickerMakerDestination::class), SettingsNavigationDefinitions.StickerMakerDefinition(map23), kind, list)
        // Only this last definition skips register and is indexed directly as a single instance
        // factory, so no map leaves the chain. A destination appended after it would get a map only
        // if this step also returned one like the others.
        module.indexPrimaryType(org.koin.core.instance.SingleInstanceFactory(beanDefinition24))
    }
}

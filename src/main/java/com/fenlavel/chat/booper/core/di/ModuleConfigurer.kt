/*
 * Provides the shared JSON setup for Ktor content negotiation and a Koin module of six root-scope
 * singleton Function1 definitions, one per destination type. Each registerModule call returns the
 * value that seeds the next destination's provider factory. The blocks therefore keep a fixed
 * order: onboarding, inbox, settings, migration, missing verification, then incoming verification.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.ui.navigation.InboxAndConversationBaseDestination
import com.fenlavel.chat.booper.ui.navigation.IncomingVerificationDestination
import com.fenlavel.chat.booper.ui.navigation.MigrationDestination
import com.fenlavel.chat.booper.ui.navigation.MissingVerificationDestination
import com.fenlavel.chat.booper.ui.navigation.SettingsBaseDestination
import com.fenlavel.chat.booper.ui.navigation.onboarding.OnboardingBaseDestination
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.serialization.kotlinx.json.json
import kotlin.reflect.KClass
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.registry.ScopeRegistry
import `as`.rootScopeQualifier
import org.koin.dsl.module
import app.json.Serializers

object ModuleConfigurer {
    /**
     * Use this as the ContentNegotiation install block; it registers kotlinx JSON with
     * Serializers.primarySerializer.
     */
    val primary: ContentNegotiationConfig.() -> Unit = {
        json(Serializers.primarySerializer)
    }

    /** Koin module with one entry installer per destination type, qualified by that type. */
    @OptIn(KoinInternalApi::class)
    internal val destinationsModule = module {
        // Only the first factory starts from an empty map; each later factory receives the result
        // of the previous registration.
        val onboardingMetadata = emptyMap<String, Any>()
        // All six definitions share type Function1 and the root scope, so this TypeQualifier of
        // the destination class is what keeps their Koin keys apart.
        val onboardingQualifier = TypeQualifier(OnboardingBaseDestination::class)
        val onboardingFactory = ProviderFactoryOne(onboardingMetadata)
        val rootScopeQualifier = ScopeRegistry.rootScopeQualifier
        val kind = Kind.Singleton
        // With no secondary types, each installer resolves only as Function1 together with its
        // qualifier.
        val secondaryTypes = emptyList<KClass<*>>()
        val inboxMetadata = DiModuleKt.registerModule(
            BeanDefinition(rootScopeQualifier, Function1::class, onboardingQualifier, onboardingFactory, kind, secondaryTypes),
            this,
        )
        val inboxQualifier = TypeQualifier(InboxAndConversationBaseDestination::class)
        // For example, inboxFactory is built from the value returned when the onboarding
        // definition was registered, and settingsFactory is built from the value returned for
        // inbox.
        val inboxFactory = ProviderFactoryTwo(inboxMetadata)
        val settingsMetadata = DiModuleKt.registerModule(
            BeanDefinition(rootScopeQualifier, Function1::class, inboxQualifier, inboxFactory, kind, secondaryTypes),
            this,
        )
        val settingsQualifier = TypeQualifier(SettingsBaseDestination::class)
        val settingsFactory = ProviderFactoryThree(settingsMetadata)
        val migrationMetadata = DiModuleKt.registerModule(
            BeanDefinition(rootScopeQualifier, Function1::class, settingsQualifier, settingsFactory, kind, secondaryTypes),
            this,
        )
        val migrationQualifier = TypeQualifier(MigrationDestination::class)
        val migrationFactory = ProviderFactoryFour(migrationMetadata)
        val missingVerificationMetadata = DiModuleKt.registerModule(
            BeanDefinition(rootScopeQualifier, Function1::class, migrationQualifier, migrationFactory, kind, secondaryTypes),
            this,
        )
        val missingVerificationQualifier = TypeQualifier(MissingVerificationDestination::class)
        val missingVerificationFactory = ProviderFactoryFive(missingVerificationMetadata)
        val incomingVerificationMetadata = DiModuleKt.registerModule(
            BeanDefinition(rootScopeQualifier, Function1::class, missingVerificationQualifier, missingVerificationFactory, kind, secondaryTypes),
            this,
        )
        val incomingVerificationQualifier = TypeQualifier(IncomingVerificationDestination::class)
        val incomingVerificationFactory = ProviderFactorySix(incomingVerificationMetadata)
        val incomingVerificationDefinition = BeanDefinition(
            rootScopeQualifier,
            Function1::class,
            incomingVerificationQualifier,
            incomingVerificationFactory,
            kind,
            secondaryTypes,
        )
        // Unlike the earlier five, this definition is wrapped in a SingleInstanceFactory and
        // indexed by its primary type directly, and no return value is used.
        indexPrimaryType(SingleInstanceFactory(incomingVerificationDefinition))
    }
}

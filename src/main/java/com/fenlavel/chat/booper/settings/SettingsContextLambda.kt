/*
 * Either opens a fixed privacy URL or, given a Koin Module, registers the held context as a
 * root-scope singleton. An Application is declared under Application and additionally bound to
 * Context; any other Context is declared under Context only.
 */
package com.fenlavel.chat.booper.settings

import android.app.Application
import android.content.Context
import com.google.android.gms.internal.mlkit_vision_label.db_2
import org.koin.core.definition.BeanDefinition
import definitions.DefinitionBinding
import factories.SingleInstanceFactory
import kotlin.jvm.functions.Function1
import org.koin.core.module.Module
import org.koin.core.definition.Kind
import registries.ScopeRegistry
import utils.openUrl

class SettingsContextLambda(
    val context: Context,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (caseIndex) {
        0 -> {
          // This branch ignores p1, opens the URL with the held context and returns Unit.
          context.openUrl("https://vendor.example/privacy")
          Unit
        }
        else -> {
            // A p1 that is not a Module fails this cast before anything is registered.
            val module = p1 as Module

            if (context is Application) {
              // An Application is registered as a singleton and also bound as Context
              val definitionFactory = androidx.compose.animation.core.l0_2(context, 9)
              val beanDefinition = BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                Application::class,
                null,
                definitionFactory,
                Kind.Singleton,
                emptyList(),
              )
              // The binding below is built from this same instanceFactory after it has been
              // registered with the module.
              val instanceFactory = SingleInstanceFactory(beanDefinition, 0)
              module.register(instanceFactory)
              db_2.f(DefinitionBinding(module, instanceFactory), Context::class)
            } else {
              val definitionFactory = androidx.compose.foundation.layout.g4_2(context, 9)
              val beanDefinition = BeanDefinition(
                ScopeRegistry.rootScopeQualifier,
                Context::class,
                null,
                definitionFactory,
                Kind.Singleton,
                emptyList(),
              )
              // Only the Context type is declared here, with no extra binding.
              module.register(SingleInstanceFactory(beanDefinition, 0))
            }
            Unit
        }
    }
}

/*
 * Builds the storage destination's content by wrapping SettingsContentLambda over the stored scope
 * in a ComposableLambdaImpl. It then passes StorageDestination::class, routeKeyMapperAlt, the
 * properties map and that content to singleInstanceFactory.a.
 */
package com.fenlavel.chat.booper.core.di

import p7.a
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.ui.navigation.settings.StorageDestination
import kotlin.jvm.functions.Function1

class SettingsSingleInstanceFactory(@JvmField val properties: Map<String, String>, @JvmField val scope: org.koin.core.scope.Scope) : Function1<p7.h_2, Unit> {
  override fun invoke(singleInstanceFactory: p7.h_2) {
    val content = ComposableLambdaImpl(2040161391, SettingsContentLambda(scope), true)
    singleInstanceFactory.a(StorageDestination::class, ToStringMapperSettings.routeKeyMapperAlt, properties, content)
  }
}

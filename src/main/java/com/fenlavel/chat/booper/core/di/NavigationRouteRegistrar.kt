/*
 * Registers StickerMakerDestination on an EntryBuilder, taking route text from
 * ToStringMapper2.thirdInstance; its body is NavigationHostContent bound to the same scope, which
 * forwards to stickerMakerContent.
 */
package com.fenlavel.chat.booper.core.di

import androidx.compose.runtime.internal.composableLambdaInstance
import com.fenlavel.chat.booper.ui.navigation.StickerMakerDestination
import navigation.EntryBuilder
import navigation.define
import scope.Scope2

class NavigationRouteRegistrar(val definitions: Map<String, Any>, val scope: Scope2) : Function1<EntryBuilder, Unit> {
    override fun invoke(p1: EntryBuilder) {
        p1.define(StickerMakerDestination::class, ToStringMapper2.thirdInstance, definitions, composableLambdaInstance(2040161391, true, NavigationHostContent(scope)))
    }
}

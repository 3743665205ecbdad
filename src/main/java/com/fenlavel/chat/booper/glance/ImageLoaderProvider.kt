/*
 * Resolves a Coil ImageLoader for an InboxWidget through Koin and passes the stored qualifier to
 * pick a specific binding. The other resolvers in this package pass null in that position.
 */
package com.fenlavel.chat.booper.glance

import coil3.ImageLoader
import kotlin.jvm.functions.Function0

class ImageLoaderProvider(
    @JvmField val inboxWidget: InboxWidget,
    @JvmField val qualifier: org.koin.core.qualifier.Qualifier
) : Function0<Any?> {
    override fun invoke(): Any? {
        val owner: org.koin.core.component.KoinComponent = inboxWidget
        val isScopeComponent = owner is org.koin.core.component.KoinScopeComponent
        return (if (isScopeComponent) (owner as org.koin.core.component.KoinScopeComponent).c() else owner.getKoin().c.d)
            .a(ImageLoader::class, qualifier, null)
    }
}

package com.fenlavel.chat.booper.glance

import coil3.ImageLoader
import kotlin.jvm.functions.Function0

class ImageLoaderProvider(
    @JvmField val inboxWidget: InboxWidget,
    @JvmField val qualifier: zr.b_2
) : Function0<Any?> {
    override fun invoke(): Any? {
        val owner: sr.a_2 = inboxWidget
        val isScopeComponent = owner is sr.b_2
        return (if (isScopeComponent) (owner as sr.b_2).c() else owner.getKoin().c.d)
            .a(ImageLoader::class, qualifier, null)
    }
}

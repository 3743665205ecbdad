/*
 * Declares three singleton providers, each built lazily with its dependencies resolved through
 * get().
 */
package com.fenlavel.core.di

import com.fenlavel.media.image.ImageProvider
import com.fenlavel.media.sticker.StickerProvider
import com.fenlavel.media.tenor.TenorGIFProvider
import com.google.android.gms.internal.mlkit_vision_label.f5_2
import kotlinx.coroutines.CoroutineScope

val commonModule =
f5_2.g {
  single { TenorGIFProvider(kda = get()) }
  // The coroutine scope has to be passed as a parameter when this provider is resolved.
  single { (appScope: CoroutineScope) -> StickerProvider(coroutineScope = appScope, kda = get()) }
  single {
    ImageProvider(get())
  }
}

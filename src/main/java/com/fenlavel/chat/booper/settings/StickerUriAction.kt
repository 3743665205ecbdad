package com.fenlavel.chat.booper.settings

import android.net.Uri
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Koin parameters for a sticker thumbnail view model, built from the sticker [Uri].
 */
class StickerUriAction(private val uri: Uri) : () -> ParametersHolder {
    /**
     * The view model receives the URI as a string, with null as the second parameter.
     */
    override fun invoke(): ParametersHolder = parametersOf(uri.toString(), null)
}

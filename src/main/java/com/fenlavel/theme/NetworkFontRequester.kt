/*
 * Starts a background fetch of the Noto Color Emoji font through the Google Play services font
 * provider and logs the returned status and font count, and exposes device and font-family
 * constants. prepare launches on the IO dispatcher in the caller's scope, so it returns at once
 * and the work ends with that scope. The companion values are computed once, when the class is
 * first loaded.
 */
package com.fenlavel.theme

import android.content.Context
import android.os.Build
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import com.fenlavel.android.R
import emoji.EmojiFont
import emoji.EmojiFontLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.Locale

public class NetworkFontRequester {
    public fun prepare(context: Context, scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            Timber.tag("NetworkFontRequester").d("Initiating font request for Noto Color Emoji")
            try {
                // Names the provider authority, its package, the font query and a certificate
                // array resource used to verify the provider.
                val fontsContractRequest = FontRequest(
                    "com.google.android.gms.fonts",
                    "com.google.android.gms",
                    "Noto Color Emoji",
                    R.array.com_google_android_gms_fonts_certs
                )
                // fetchFonts blocks until the provider answers, hence the IO dispatcher; a null
                // cancellation signal means it cannot be cut short.
                val awaitResult = FontsContractCompat.fetchFonts(context, null, fontsContractRequest)
                val log = Timber.tag("NetworkFontRequester")
                val statusCode: Int = awaitResult.statusCode
                val size: Int = awaitResult.fonts.size
                log.d("Got status $statusCode and an array of length $size for font Noto Color Emoji")
            } catch (t: Throwable) {
                Timber.tag("NetworkFontRequester").e(t, "Failed to request font Noto Color Emoji")
            }
        }
    }

    public companion object {
        public final val ALLOWED_CUSTOM_FONT_MANUFACTURERS: Set<String> = setOf("google", "samsung")
        /**
         * Lowercasing with Locale.ROOT lets "Google" or "SAMSUNG" match whatever the device
         * locale.
         */
        public final val isAllowedDevice: Boolean =
            ALLOWED_CUSTOM_FONT_MANUFACTURERS.contains(Build.MANUFACTURER.lowercase(Locale.ROOT))
        public final val emojiFontFamily: FontFamily = FontFamily(
            EmojiFont(EmojiFontLoader(0), FontWeight.W400, true),
            Font(R.font.haskoy_extrabold, FontWeight.ExtraBold)
        )
    }
}

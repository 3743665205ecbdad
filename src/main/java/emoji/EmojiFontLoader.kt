package emoji

import android.content.Context
import android.graphics.Typeface
import androidx.compose.ui.text.font.AndroidFont
import androidx.core.provider.FontRequest
import androidx.core.provider.FontsContractCompat
import com.fenlavel.android.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the emoji font's typeface from the downloadable-fonts provider (the Noto Color Emoji
 * request that NetworkFontRequester starts at app start), in the Typeface [style] given.
 * Answers null (the font is skipped) when the provider gives no font.
 */
public class EmojiFontLoader(private val style: Int) : AndroidFont.TypefaceLoader {
    override fun loadBlocking(context: Context, font: AndroidFont): Typeface? {
        val request = FontRequest(
            "com.google.android.gms.fonts",
            "com.google.android.gms",
            "Noto Color Emoji",
            R.array.com_google_android_gms_fonts_certs
        )
        val result = FontsContractCompat.fetchFonts(context, null, request)
        if (result.statusCode != FontsContractCompat.FontFamilyResult.STATUS_OK || result.fonts.isEmpty()) return null
        val typeface = FontsContractCompat.buildTypeface(context, null, result.fonts) ?: return null
        return Typeface.create(typeface, style)
    }

    override suspend fun awaitLoad(context: Context, font: AndroidFont): Typeface? =
        withContext(Dispatchers.IO) { loadBlocking(context, font) }
}

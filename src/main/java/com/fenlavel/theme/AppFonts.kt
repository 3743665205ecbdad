package com.fenlavel.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import com.fenlavel.android.R

/**
 * The app's font families that composables name through this object. (Not in a top-level `fonts`
 * package: compiled classes there hide the font folder of Robolectric's native graphics runtime.)
 */
object AppFonts {
    /** Avatar initials, in the face the bitmap avatars draw theirs in. */
    val avatarInitials: FontFamily = FontFamily(Font(R.font.knicknack_bold))
}

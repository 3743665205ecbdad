/*
 * Reads the stored avatar shape name from preferences and maps it to an AvatarShape, falling back
 * to CIRCLE, the default.
 */
package com.fenlavel.avatars

import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import com.fenlavel.datastore.LocalPrefScope
import com.fenlavel.datastore.PreferenceScope
import com.fenlavel.datastore.prefs.AppearancePrefs
import com.fenlavel.datastore.readValue

val LocalAvatarShape = staticCompositionLocalOf { AvatarShape.DEFAULT }

@Composable
fun readAvatarShape(scope: PreferenceScope = LocalPrefScope.current): AvatarShape {
    val value = readValue(AppearancePrefs.avatarShape, scope)
    // valueOf throws for any name that matches no entry, and every such failure yields DEFAULT.
    return try {
        AvatarShape.valueOf(value)
    } catch (e: Throwable) {
        null
    } ?: AvatarShape.DEFAULT
}

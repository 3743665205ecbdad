/*
 * Builds three composable lambdas for the creating-chat dialog and stores each in a static JVM
 * field as a ComposableLambdaImpl made from an integer key, a body and false. creatingChatTitle
 * and creatingChatText take the same path: resolve a string resource, read a ColorScheme and a
 * Typography through composer.z, and pass the text, colorScheme.q and one typography style to
 * TextKt.b. The only differences between them are the string id and the style field, h for the
 * title and k for the sub text.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.R
import strings.StringResources

object `ComposableSingletons$CreatingChatDialogKt` {
    @JvmField
    val creatingChatIcon = ComposableLambdaImpl(-2101762232, `ComposableSingletons$CreatingChatDialogKt$1`.INSTANCE, false)

    @JvmField
    val creatingChatTitle = ComposableLambdaImpl(-1159049532, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            if (ComposerKt.g()) {
                // Each ComposerKt.k call sits under ComposerKt.g() and is paired with a later
                // ComposerKt.j() under the same check, and the inner color-scheme and typography
                // pairs finish before this outer one; the key given here matches the one given to
                // ComposableLambdaImpl.
                ComposerKt.k(-1159049532, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$CreatingChatDialogKt.lambda-2.<anonymous> (CreatingChatDialog.kt:15)")
            }
            val text = StringResources.stringResource(R.string.creating_chat, composer, 0)
            // MaterialTheme.colorScheme
            if (ComposerKt.g()) {
                ComposerKt.k(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
            }
            val colorScheme = composer.z(ColorSchemeKt.a) as ColorScheme
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
            val color = colorScheme.q
            // MaterialTheme.typography
            if (ComposerKt.g()) {
                ComposerKt.k(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            val typography = composer.z(TypographyKt.a) as Typography
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
            // 65530 is 0xFFFA, which has every one of the low 16 bits set except bits 0 and 2, the
            // positions of the two arguments this call fills in, text and color; the style
            // argument is at position 16, outside that mask.
            TextKt.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.h, composer, 0, 0, 65530)
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
        }
    }, false)

    @JvmField
    val creatingChatText = ComposableLambdaImpl(-923371357, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            if (ComposerKt.g()) {
                ComposerKt.k(-923371357, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$CreatingChatDialogKt.lambda-3.<anonymous> (CreatingChatDialog.kt:22)")
            }
            val text = StringResources.stringResource(R.string.creating_chat_sub, composer, 0)
            // MaterialTheme.colorScheme
            if (ComposerKt.g()) {
                ComposerKt.k(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
            }
            val colorScheme = composer.z(ColorSchemeKt.a) as ColorScheme
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
            val color = colorScheme.q
            // MaterialTheme.typography
            if (ComposerKt.g()) {
                ComposerKt.k(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            val typography = composer.z(TypographyKt.a) as Typography
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
            // This call differs from the title's only in typography.k. Because the filled argument
            // positions are the same, the mask stays 65530.
            TextKt.b(text, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, typography.k, composer, 0, 0, 65530)
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
        }
    }, false)
}

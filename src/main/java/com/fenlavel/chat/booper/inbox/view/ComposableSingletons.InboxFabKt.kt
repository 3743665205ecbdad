/*
 * Builds five composable lambdas for the inbox floating action button and stores each in a static
 * JVM field. fabText and fabIcon draw the R.string.new_chat_title label and the
 * R.drawable.num_edit icon, both tinted with colorScheme.b. previewFabText and previewFabIcon
 * repeat those bodies line for line under their own keys. fabPreview wraps a
 * FloatingActionButtonKt.a call in SurfaceKt.a, passes it the two preview lambdas instead of
 * fabText and fabIcon, and sets its expanded flag from a FabState held in a MutableState that is
 * built behind the composer.g and composer.K pair.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.lowered.BackgroundKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lowered.ColorSchemeKt
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.FloatingActionButtonElevation
import androidx.compose.material3.FloatingActionButtonKt
import androidx.compose.material3.lowered.IconKt
import androidx.compose.material3.lowered.SurfaceKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.J0_2
import androidx.compose.runtime.R0
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.internal.lowered.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import com.fenlavel.chat.booper.R
import com.fenlavel.chat.booper.inbox.viewmodel.FabState
import painters.PainterResources
import strings.StringResources
import theme.Brushes
import theme.TextStyles

object `ComposableSingletons$InboxFabKt` {
    @JvmField
    val fabText = ComposableLambdaImpl(506289125, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            if (ComposerKt.g()) {
                ComposerKt.k(506289125, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$InboxFabKt.lambda-1.<anonymous> (InboxFab.kt:50)")
            }
            val text = StringResources.stringResource(R.string.new_chat_title, composer, 0)
            // MaterialTheme.typography
            if (ComposerKt.g()) {
                ComposerKt.k(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            val typography = composer.z(TypographyKt.a) as Typography
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
            // The label starts from typography.k, the same field the dialog's sub text uses, and
            // goes through TextStyles.styled and then TextStyles.toTextStyle before it reaches
            // TextKt.b.
            val style: TextStyle = TextStyles.toTextStyle(TextStyles.styled(typography.k))
            val fontWeight: FontWeight = FontWeight.t
            // MaterialTheme.colorScheme
            if (ComposerKt.g()) {
                ComposerKt.k(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
            }
            val colorScheme = composer.z(ColorSchemeKt.a) as ColorScheme
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
            // 65498 is 0xFFDA, which clears bits 0, 2 and 5 for the text, color and fontWeight
            // arguments. 196608 is 3 shl 16, which puts 3 in the 3-bit group of the sixth
            // argument, fontWeight, when groups are counted from bit 1; the dialog's title passes
            // 0 here.
            TextKt.b(text, null, colorScheme.b, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 196608, 0, 65498)
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
        }
    }, false)

    @JvmField
    val fabIcon = ComposableLambdaImpl(90962308, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            if (ComposerKt.g()) {
                ComposerKt.k(90962308, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$InboxFabKt.lambda-2.<anonymous> (InboxFab.kt:60)")
            }
            val painter: Painter = PainterResources.painterResource(R.drawable.num_edit, composer, 0)
            // MaterialTheme.colorScheme
            if (ComposerKt.g()) {
                ComposerKt.k(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
            }
            val colorScheme = composer.z(ColorSchemeKt.a) as ColorScheme
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
            // 48 is 3 shl 4, the 3-bit group of the second argument. The mask 4 sets only bit 2,
            // the third argument. The tint colorScheme.b is the same field the label uses, so the
            // icon and the text share one color.
            IconKt.a(painter, null, null, colorScheme.b, composer, 48, 4)
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
        }
    }, false)

    @JvmField
    val previewFabText = ComposableLambdaImpl(829373114, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            if (ComposerKt.g()) {
                // This is a copy of fabText under its own key. fabPreview uses this copy, so an
                // edit to fabText does not show up in the preview unless it is repeated here.
                ComposerKt.k(829373114, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$InboxFabKt.lambda-3.<anonymous> (InboxFab.kt:96)")
            }
            val text = StringResources.stringResource(R.string.new_chat_title, composer, 0)
            // MaterialTheme.typography
            if (ComposerKt.g()) {
                ComposerKt.k(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
            }
            val typography = composer.z(TypographyKt.a) as Typography
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
            val style: TextStyle = TextStyles.toTextStyle(TextStyles.styled(typography.k))
            val fontWeight: FontWeight = FontWeight.t
            // MaterialTheme.colorScheme
            if (ComposerKt.g()) {
                ComposerKt.k(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
            }
            val colorScheme = composer.z(ColorSchemeKt.a) as ColorScheme
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
            TextKt.b(text, null, colorScheme.b, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 196608, 0, 65498)
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
        }
    }, false)

    @JvmField
    val previewFabIcon = ComposableLambdaImpl(-1754315815, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            if (ComposerKt.g()) {
                // This is a copy of fabIcon under its own key; in the shown code only fabPreview
                // reads it.
                ComposerKt.k(-1754315815, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$InboxFabKt.lambda-4.<anonymous> (InboxFab.kt:106)")
            }
            val painter: Painter = PainterResources.painterResource(R.drawable.num_edit, composer, 0)
            // MaterialTheme.colorScheme
            if (ComposerKt.g()) {
                ComposerKt.k(-561618718, 0, -1, "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)")
            }
            val colorScheme = composer.z(ColorSchemeKt.a) as ColorScheme
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
            IconKt.a(painter, null, null, colorScheme.b, composer, 48, 4)
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
        }
    }, false)

    @JvmField
    val fabPreview = ComposableLambdaImpl(-345598413, { composer: Composer, changed: Int ->
        if ((changed and 3) == 2 && composer.u()) {
            composer.y()
        } else {
            if (ComposerKt.g()) {
                ComposerKt.k(-345598413, changed, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$InboxFabKt.lambda-5.<anonymous> (InboxFab.kt:77)")
            }
            // Remembered FAB state, starting out expanded
            composer.g(682967349)
            var remembered = composer.h()
            // A new MutableState holding FabState.Expanded is built only when h() returns the
            // exact object Composer.Companion.a, because === compares identity. Otherwise the
            // object from h() is used as is, and the cast below assumes it is the MutableState
            // that was handed to F on an earlier pass.
            if (remembered === Composer.Companion.a) {
                remembered = J0_2.f(FabState.Expanded, R0.a)
                composer.F(remembered)
            }
            val fabState = remembered as MutableState<FabState.Expanded>
            // composer.K() closes the bracket opened by composer.g(682967349) around the lookup.
            // fabState is read later, inside the button lambda, after this pair has closed.
            composer.K()
            val transparent = Color.k
            // 12779904 is (3 shl 7) + (3 shl 16) + (3 shl 22), which puts 3 in the groups of the
            // third, sixth and eighth arguments: transparent, 6 and the content lambda. The mask
            // 89 is 0b1011001, bits 0, 3, 4 and 6, which are the positions of the null, 0L, 0.0f
            // and null placeholders.
            SurfaceKt.a(null, FloatingActionButtonDefaults.c(composer, 0), transparent, 0L, 0.0f, 6, null,
                ComposableLambdaKt.b(composer, -20894258, { innerComposer: Composer, innerChanged: Int ->
                    if ((innerChanged and 3) == 2 && innerComposer.u()) {
                        innerComposer.y()
                    } else {
                        if (ComposerKt.g()) {
                            ComposerKt.k(-20894258, innerChanged, -1, "com.fenlavel.chat.booper.inbox.view.ComposableSingletons\$InboxFabKt.lambda-5.<anonymous>.<anonymous> (InboxFab.kt:85)")
                        }
                        // The background takes Brushes.fabBackground together with a fresh
                        // FloatingActionButtonDefaults.c(…, 0) result, the same call the Surface
                        // receives as its second argument. The containerColor below is the same
                        // Color.k value as transparent.
                        val modifier: Modifier = BackgroundKt.a(Modifier.Companion, Brushes.fabBackground, FloatingActionButtonDefaults.c(innerComposer, 0), 0.0f, 4)
                        val containerColor = Color.k
                        val zero = 0f
                        // 3510 is 6 + 48 + 384 + 3072, the value 6 repeated in four 3-bit steps,
                        // one for each zero argument.
                        val elevation: FloatingActionButtonElevation = FloatingActionButtonDefaults.a(zero, zero, zero, zero, innerComposer, 3510, 0)
                        // Nothing in this lambda writes fabState, and its declared type only
                        // admits FabState.Expanded, so expanded is true on every pass here.
                        val expanded = fabState.value is FabState.Expanded
                        // The third argument is an empty lambda. 1573302 is (3 shl 19) + 384 + 48
                        // + 6, which puts 3 in the groups of the first three arguments and of
                        // containerColor. The mask 672 sets bits 5, 7 and 9, which are the null,
                        // 0L and null placeholders.
                        FloatingActionButtonKt.a(previewFabText, previewFabIcon, {}, modifier, expanded, null, containerColor, 0L, elevation, null, innerComposer, 1573302, 672)
                        if (ComposerKt.g()) {
                            ComposerKt.j()
                        }
                    }
                }),
                composer, 12779904, 89)
            // This closes the outer pair opened with key -345598413. The inner lambda opens and
            // closes its own -20894258 pair entirely within its body.
            if (ComposerKt.g()) {
                ComposerKt.j()
            }
        }
    }, false)
}

/*
 * Implements a three-argument function whose body is picked by the integer c, with d holding the
 * one value that each body casts to its own type. p1 is a scope or an entry, p2 the Composer, and
 * p3 an Int of flag bits. Every body except body 3 first tests bits of p3 through composer.s, and
 * calls only composer.H() when that returns false. Bodies 2 and 3, and the loading path of body 4,
 * each emit a layout node through the same sequence of Composer and w3_2 calls, then children,
 * then composer.v(). Every body returns Unit.
 */
package androidx.compose.foundation.lazy


import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.camera.camera2.internal.g3_2
import androidx.camera.camera2.internal.u0_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.lowered.BoxScopeInstance
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.a3_2
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.text.i3_2
import androidx.compose.material.u3_2
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.material3.li
import androidx.compose.material3.p2_2
import androidx.compose.material3.rk_2
import androidx.compose.material3.v9_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.t3_2
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageKt
import coil3.compose.SubcomposeAsyncImageScope
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia
import components.InfoBanners
import components.PreferenceRows
import fenralia.ComposeHelpers
import entries.ContentEntry
import icons.HourglassEmptyIcon
import icons.NoticeIcon
import modifiers.ClickableModifiers
import runtimeutil.ComposerChecks
import state.ScopedStateHolder
import units.TextUnits
import androidx.compose.runtime.lowered.*
import androidx.compose.material3.lowered.*

class l0_2(@JvmField val d: Any?, @JvmField val c: Int) : Function3<Any?, Any?, Any?, Any?> {
    // Any c outside 0 to 4 falls through to the last branch, so c = 7 treats d as a
    // ScopedStateHolder. A d or p1 of the wrong type for the chosen body fails at its first cast
    // with a ClassCastException.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Composer.Empty is the sentinel that each composer.B() result is compared against before
        // a stored callback is rebuilt.
        val empty = Composer.Empty
        val captured = d
        when (c) {
            0 -> {
                val content = captured as ComposableLambdaImpl
                val stickerPackSectionData = p1 as LazyItemScope
                val composer = p2 as Composer
                var dirty1 = p3 as Int
                // When bits 1 and 2 of the flags are both clear, one of them is filled in from
                // composer.O on the scope: 4 when it returns true, 2 when it returns false. If
                // either bit is already set, the passed flags are kept as they are.
                if ((dirty1 and 6) == 0) {
                    dirty1 = dirty1 or if (composer.O(stickerPackSectionData)) 4 else 2
                }
                // Masking with 0x13 keeps bits 0, 1 and 4, and the second argument is false only
                // when bits 1 and 4 are set and bit 0 is clear. For example, flags 0x12 mask to 18
                // and give false, while 0x14 masks to 0x10 and gives true; bit 0 goes in
                // separately as the first argument.
                if (composer.s(dirty1 and 1, (dirty1 and 0x13) != 18)) {
                    // The lambda gets the scope, 0, the composer and new flags: bits 1 to 3 of
                    // dirty1, kept by 0xe, plus 0x30. For dirty1 = 0x14 that gives 0x04 or 0x30 =
                    // 0x34.
                    content.invoke(stickerPackSectionData, 0, composer, dirty1 and 0xe or 0x30)
                } else {
                    composer.H()
                }
                return Unit
            }

            1 -> {
                val colorSchemeItems = captured as Function1<*, *>
                val wrapper = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // This body masks with 0x11 (bits 0 and 4) against 16 and does not first fill bits
                // from composer.O. For example, 0x10 gives false and 0x11 gives true.
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    // The u3_2 callback built from d and 1 is rebuilt only when
                    // composer.O(colorSchemeItems) is true or composer.B() yields Composer.Empty.
                    // Otherwise the value returned by composer.B() is cast and used as it is.
                    val event = composer.O(colorSchemeItems)
                    var rememberedValue = composer.B()
                    if (event || rememberedValue === empty) {
                        rememberedValue = u3_2(colorSchemeItems, 1)
                        composer.t(rememberedValue)
                    }
                    // The callback above is the only argument here taken from d; false, the two
                    // nulls and 15 are constants.
                    val modifier = ClickableModifiers.clickable(
                        Modifier,
                        false,
                        null,
                        null,
                        rememberedValue as () -> Unit,
                        15
                    )
                    PreferenceRows.PreferenceRow("Display Material Color Scheme", modifier, composer, 6, 0)
                } else {
                    composer.H()
                }
                return Unit
            }

            // d must be a () -> Unit; it goes to the InfoBanner call below as its sixth argument.
            2 -> {
                val onDeleteClick = captured as () -> Unit
                val items = p1 as androidx.compose.foundation.lazy.grid.u_2
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.s(changed and 1, (changed and 0x11) != 16)) {
                    val columnModifier = SizeKt.e(Modifier, 1.0f)
                    val measurePolicy = androidx.compose.foundation.layout.e0_2.a(
                        androidx.compose.foundation.layout.k_2.c,
                        androidx.compose.ui.d_2.a_2.m,
                        composer,
                        0
                    )
                    // The composer.n() hash, the composer.q() value and the modifier resolved by
                    // ComposedModifierKt.c are gathered before the node starts. They are then
                    // written to it by the w3_2 calls that follow creation or reuse.
                    val compositeKeyHash = composer.n().hashCode()
                    val localMap = composer.q()
                    val materializedModifier = ComposedModifierKt.c(composer, columnModifier)
                    val nodeFactory = ComposeUiNode.Companion.b
                    // Column layout node: applier check, node creation or reuse, then its properties.
                    if (composer.l() == null) {
                        ComposerChecks.invalidApplier()
                    }
                    composer.G()
                    // composer.g() picks between composer.u with ComposeUiNode.Companion.b and
                    // composer.r(). The five w3_2 calls run on both paths.
                    if (composer.g()) {
                        composer.u(nodeFactory)
                    } else {
                        composer.r()
                    }
                    // Each w3_2 call pairs a ComposeUiNode.Companion member with one gathered
                    // value. The same five calls appear in the same order in bodies 3 and 4.
                    w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
                    w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                    w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                    w3_2.c(composer, ComposeUiNode.Companion.j)
                    w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
                    // Both strings are resolved again each time this body passes the composer.s
                    // check.
                    val bannerTitle = ComposeHelpers.stringResource(
                        composer,
                        com.fenlavel.android.R.string.image_packs_remote_networks_banner_title
                    )
                    val bannerDescription = ComposeHelpers.stringResource(
                        composer,
                        com.fenlavel.android.R.string.legacy_personal_stickers_settings_introduction_description
                    )
                    // The key p2_2.a is read through composer.Q twice: field A colors the banner
                    // and field s colors the description text.
                    val colorSchemeLocal: t3_2 = p2_2.a
                    val bannerColor = (composer.Q(colorSchemeLocal) as ColorScheme).A
                    InfoBanners.InfoBanner(
                        null,
                        bannerTitle,
                        bannerDescription,
                        r2_2.a(3, 0.0f),
                        bannerColor,
                        onDeleteClick,
                        composer,
                        3072,
                        1
                    )
                    val settingsDescription = ComposeHelpers.stringResource(
                        composer,
                        com.fenlavel.android.R.string.image_packs_settings_description
                    )
                    val textStyle = (composer.Q(rk_2.a) as Typography).k
                    val textColor = (composer.Q(colorSchemeLocal) as ColorScheme).s
                    // Bodies 2 and 4 pass 131064 with a non-null modifier, while body 3 passes
                    // 131066 (one more bit, value 2) with null in the modifier position.
                    li.b(
                        settingsDescription,
                        r2_2.j(Modifier, 0.0f, 8.0f, 0.0f, 0.0f, 13),
                        textColor,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        48,
                        0,
                        131064
                    )
                    // Ends the node begun by composer.G(); the banner and the text are emitted
                    // between the two calls.
                    composer.v()
                } else {
                    composer.H()
                }
                return Unit
            }

            3 -> {
                val icon = captured as String?
                val visibilityScope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                // p3 is cast, but no flag check follows, so this body emits its spacer and row on
                // every call.
                p3 as Int
                // The spacer is emitted before composer.G(), so it is not among the row node's
                // children.
                ComposeHelpers.spacer(composer, SizeKt.g(Modifier, 8.0f))
                val verticalAlignment = androidx.compose.ui.d_2.a_2.k
                val rowPolicy = a3_2.a(androidx.compose.foundation.layout.k_2.a, verticalAlignment, composer, 48)
                val compositeKeyHash = composer.n().hashCode()
                val localMap = composer.q()
                val rowModifier = ComposedModifierKt.c(composer, Modifier)
                val nodeFactory = ComposeUiNode.Companion.b
                // Row layout node: applier check, node creation or reuse, then its properties.
                if (composer.l() == null) {
                    ComposerChecks.invalidApplier()
                }
                composer.G()
                if (composer.g()) {
                    composer.u(nodeFactory)
                } else {
                    composer.r()
                }
                w3_2.d(composer, ComposeUiNode.Companion.g, rowPolicy)
                w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                w3_2.c(composer, ComposeUiNode.Companion.j)
                w3_2.d(composer, ComposeUiNode.Companion.d, rowModifier)
                val noticeIcon = NoticeIcon.get()
                val iconModifier = SizeKt.o(
                    r2_2.j(Modifier, 0.0f, 0.0f, 5.0f, 0.0f, 11),
                    12.0f
                )
                val colorSchemeLocal: t3_2 = p2_2.a
                val iconTint = (composer.Q(colorSchemeLocal) as ColorScheme).s
                // The tint is built from ColorScheme field s with t_2(..., 5), the same field
                // later used for the text color.
                androidx.compose.foundation.w0_2.b(
                    noticeIcon,
                    null,
                    iconModifier,
                    androidx.compose.ui.graphics.t_2(iconTint, 5),
                    composer,
                    432,
                    56
                )
                // When d is null, the text call still runs, with an empty string.
                val text = icon ?: ""
                val textStyle = (composer.Q(rk_2.a) as Typography).k
                li.b(
                    text,
                    null,
                    (composer.Q(colorSchemeLocal) as ColorScheme).s,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    textStyle,
                    composer,
                    0,
                    0,
                    131066
                )
                // Ends the row node begun by composer.G(); the icon and the text are emitted
                // between the two calls.
                composer.v()
                return Unit
            }

            4 -> {
                val localMedia = captured as LocalMedia
                val scope = p1 as SubcomposeAsyncImageScope
                val composer = p2 as Composer
                var changed = p3 as Int
                // The same bit fill as in body 0, here based on the image scope.
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.O(scope)) 4 else 2
                }
                if (composer.s(changed and 1, (changed and 0x13) != 18)) {
                    // The painter state is read through o_2.c on each run and cast to
                    // AsyncImagePainter.State. The branches below handle Success, Error, and every
                    // other state.
                    val state = androidx.compose.runtime.o_2.c(scope.painter.state, composer, 0).value
                        as AsyncImagePainter.State
                    if (state is AsyncImagePainter.State.Success) {
                        // Each of the three branches calls composer.P with its own fixed key and
                        // ends with composer.J(), so each branch is bracketed by a distinct key.
                        composer.P(-1377749037)
                        // The scope whose painter state was just checked is passed through, with
                        // only bits 1 to 3 of the flags.
                        SubcomposeAsyncImageKt.SubcomposeAsyncImageContent(
                            scope,
                            null,
                            null,
                            null,
                            null,
                            null,
                            0.0f,
                            null,
                            false,
                            composer,
                            changed and 0xe,
                            255
                        )
                        composer.J()
                    } else {
                        val isError = state is AsyncImagePainter.State.Error
                        val centerAlignment = androidx.compose.ui.d_2.a_2.e
                        if (isError) {
                            composer.P(-1377571283)
                            // Boolean.or does not short-circuit, so composer.D runs on both the
                            // state and localMedia every time. The i3_2 callback is rebuilt when
                            // either call returns true or when composer.B() yields Composer.Empty.
                            val invalid = composer.D(state) or composer.D(localMedia)
                            var errorCallback = composer.B()
                            if (invalid || errorCallback === empty) {
                                // The cast holds because this branch runs only when isError is
                                // true. The callback captures the Error state, 19 and the
                                // LocalMedia.
                                errorCallback = i3_2(state as AsyncImagePainter.State.Error, 19, localMedia)
                                composer.t(errorCallback)
                            }
                            // composer.j receives the callback on every run of this branch,
                            // whether it was rebuilt or taken from composer.B().
                            composer.j(errorCallback as () -> Unit)
                            val str = ComposeHelpers.formattedStringResource(
                                com.fenlavel.android.R.string.media_picker_preview_error,
                                arrayOf<Any?>(localMedia.displayName),
                                composer
                            )
                            // The error text uses ColorScheme field q, while the other texts in
                            // this file use field s.
                            val color = (composer.Q(p2_2.a) as ColorScheme).q
                            val fontWeight = androidx.compose.ui.text.font.h_2.d
                            val fontStyle = androidx.compose.ui.text.font.s.t
                            val fontSize = TextUnits.sp(12)
                            val lineHeight = TextUnits.sp(20)
                            // The values from TextUnits with 12 and 20 go in as fontSize and
                            // lineHeight; the other fields stay at 0L, 0 or null.
                            val textStyle = TextStyle(
                                0L,
                                fontSize,
                                fontStyle,
                                fontWeight,
                                0L,
                                0,
                                lineHeight,
                                null,
                                16646105
                            )
                            // align is resolved inside the SubcomposeAsyncImageScope receiver, so
                            // the scope supplies the alignment to a_2.e.
                            val paddingModifier = with(scope) { Modifier.align(centerAlignment) }
                            val errorModifier = SizeKt.c(r2_2.f(paddingModifier, 8.0f), 1.0f)
                            li.b(
                                str,
                                errorModifier,
                                color,
                                0L,
                                null,
                                null,
                                null,
                                0L,
                                null,
                                0L,
                                0,
                                false,
                                0,
                                0,
                                null,
                                textStyle,
                                composer,
                                0,
                                0,
                                131064
                            )
                            composer.J()
                        } else {
                            // Reached for any state other than Success and Error, for example
                            // Loading or Empty.
                            composer.P(-1376627922)
                            val modifier = SizeKt.c(Modifier, 1.0f)
                            val boxPolicy = androidx.compose.foundation.layout.s.d(
                                androidx.compose.ui.d_2.a_2.a,
                                false
                            )
                            val compositeKeyHash = composer.n().hashCode()
                            val localMap = composer.q()
                            val rootModifier = ComposedModifierKt.c(composer, modifier)
                            val nodeFactory = ComposeUiNode.Companion.b
                            // Box layout node: applier check, node creation or reuse, then its properties.
                            if (composer.l() == null) {
                                ComposerChecks.invalidApplier()
                            }
                            composer.G()
                            if (composer.g()) {
                                composer.u(nodeFactory)
                            } else {
                                composer.r()
                            }
                            w3_2.d(composer, ComposeUiNode.Companion.g, boxPolicy)
                            w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
                            w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
                            w3_2.c(composer, ComposeUiNode.Companion.j)
                            w3_2.d(composer, ComposeUiNode.Companion.d, rootModifier)
                            var hourglassIcon: ImageVector? = HourglassEmptyIcon.cached
                            // Builds the hourglass vector once and caches it.
                            if (hourglassIcon == null) {
                                val builder = ImageVector.Builder(
                                    "Filled.HourglassEmpty",
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    24.0f,
                                    0L,
                                    0,
                                    false,
                                    96
                                )
                                val emptyPath = androidx.compose.ui.graphics.vector.k_2.a
                                val fill = SolidColor(androidx.compose.ui.graphics.e0_2.b)
                                val path = PathBuilder()
                                path.h(6.0f, 2.0f)
                                path.m(6.0f)
                                path.e(0.01f)
                                path.f(6.0f, 8.01f)
                                path.f(10.0f, 12.0f)
                                path.g(-4.0f, 4.0f)
                                path.g(0.01f, 0.01f)
                                path.f(6.0f, 16.01f)
                                path.f(6.0f, 22.0f)
                                path.e(12.0f)
                                path.m(-5.99f)
                                path.e(-0.01f)
                                path.f(18.0f, 16.0f)
                                path.g(-4.0f, -4.0f)
                                path.g(4.0f, -3.99f)
                                path.g(-0.01f, -0.01f)
                                path.f(18.0f, 8.0f)
                                g3_2.j(path, 18.0f, 2.0f, 6.0f, 2.0f)
                                path.h(16.0f, 16.5f)
                                path.f(16.0f, 20.0f)
                                path.f(8.0f, 20.0f)
                                path.m(-3.5f)
                                u0_2.n(path, 4.0f, -4.0f, 4.0f, 4.0f)
                                path.h(12.0f, 11.5f)
                                path.g(-4.0f, -4.0f)
                                path.f(8.0f, 4.0f)
                                path.e(8.0f)
                                path.m(3.5f)
                                path.g(-4.0f, 4.0f)
                                path.a()
                                // The finished path from path.a is added with the SolidColor fill,
                                // and then builder.b() produces the vector.
                                ImageVector.Builder.a(builder, path.a, fill)
                                hourglassIcon = builder.b()
                                HourglassEmptyIcon.cached = hourglassIcon
                            }
                            val iconColor = (composer.Q(p2_2.a) as ColorScheme).s
                            val modifier2 = SizeKt.o(Modifier, 24.0f)
                            // align is resolved inside BoxScopeInstance, so the SizeKt.o(24.0f)
                            // modifier is aligned at a_2.e within the node opened above.
                            val align = with(BoxScopeInstance) { modifier2.align(centerAlignment) }
                            v9_2.b(hourglassIcon, null, align, iconColor, composer, 48, 0)
                            // composer.v() ends the inner node first, and then composer.J() closes
                            // key -1376627922, the reverse of the P-then-G order above.
                            composer.v()
                            composer.J()
                        }
                    }
                } else {
                    composer.H()
                }
                return Unit
            }

            else -> {
                // Any c other than 0 to 4 runs this body: d must be a ScopedStateHolder and p1 a
                // ContentEntry.
                val stateHolder = captured as ScopedStateHolder
                val entry = p1 as ContentEntry
                val composer = p2 as Composer
                var changed = p3 as Int
                if ((changed and 6) == 0) {
                    changed = changed or if (composer.O(entry)) 4 else 2
                }
                if (composer.s(changed and 1, (changed and 0x13) != 18)) {
                    // entry.key goes in as the first argument, and the entry itself is captured in
                    // layout.j(entry, 9), so both come from the same p1.
                    stateHolder.provide(
                        entry.key,
                        androidx.compose.runtime.internal.k_2.c(
                            121262920,
                            androidx.compose.foundation.layout.j(entry, 9),
                            composer
                        ),
                        composer,
                        48
                    )
                } else {
                    composer.H()
                }
                return Unit
            }
        }
    }
}

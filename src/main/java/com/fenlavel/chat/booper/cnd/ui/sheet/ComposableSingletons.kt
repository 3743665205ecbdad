/*
 * Holds reusable composable content and placeholder callbacks as singletons: text slots for
 * row-scoped content, a sample rendering of BridgeManagementUI, and no-op handlers. Each
 * row-scoped slot first tests the changed bitmask together with composer.skipping, then either
 * skips to the group end or emits one Text whose string comes from StringResources.stringResource.
 * Tracing calls run only inside isTraceInProgress checks, and every traceEventStart is matched by
 * a traceEventEnd in the same branch. Two slots read the current typography before drawing, so
 * their style follows the surrounding theme.
 */
package com.fenlavel.chat.booper.cnd.ui.sheet


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.lowered.TextKt
import androidx.compose.material3.lowered.TypographyKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import com.fenlavel.chat.booper.cnd.model.BridgeManagementInfo
import com.fenlavel.chat.booper.cnd.model.BridgeSetting
import com.fenlavel.chat.booper.cnd.model.ChatNetworks
import com.fenlavel.chat.booper.cnd.model.Network
import com.fenlavel.chat.booper.cnd.model.Status
import resources.StringResources

/**
 * Because this is an object, it and its nested objects are initialised once, so every read of a
 * field returns the same lambda instance instead of a new one.
 */
internal object ComposableSingletons {
    internal object BridgeManagementUIKt {
        /**
         * The first argument is the group key, which the trace call below reuses, and false is the
         * tracked flag. The body runs unless 0x11 and changed equals 0x10 while the composer is
         * skipping. For example, changed 0x10 gives 0x10, so a skipping composer jumps to the
         * group end; changed 0x11 gives 0x11, so the text is emitted again.
         */
        internal val lambda_1: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(
            1759709888,
            { rowScope: RowScope, composer: Composer, changed: Int ->
                if ((0x11 and changed) != 0x10 || !composer.skipping) {
                    // This runs only while a trace is active, and the traceEventEnd at the end of
                    // this branch closes the event.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1759709888, changed, -1, "com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$BridgeManagementUIKt.lambda-1.<anonymous> (BridgeManagementUI.kt:185)")
                    }
                    // The label is looked up by resource id before the typography read, so it is
                    // ready when Text is called.
                    val text = StringResources.stringResource(2131886174, composer, 0x0)
                    // MaterialTheme.typography, read from the composition local
                    if (ComposerKt.isTraceInProgress()) {
                        // Nested trace event around the typography read. It is opened and closed
                        // before the outer event ends, so the two stay properly nested.
                        ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
                    }
                    // Reading LocalTypography through the composer makes this slot recompose when
                    // an ancestor provides a different typography.
                    val typography = composer.consume(TypographyKt.LocalTypography)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // The default mask 0xFFFE sets bits 1 through 15, so every argument from
                    // modifier to onTextLayout is replaced by its default and the zeros, nulls and
                    // false written here are ignored. Bits 0 and 16 are clear, so text and style,
                    // the first and seventeenth arguments, are used as passed.
                    TextKt.Text(
                        text = text,
                        modifier = null,
                        color = 0L,
                        fontSize = 0L,
                        fontStyle = null,
                        fontWeight = null,
                        fontFamily = null,
                        letterSpacing = 0L,
                        textDecoration = null,
                        textAlign = null,
                        lineHeight = 0L,
                        overflow = 0,
                        softWrap = false,
                        maxLines = 0,
                        minLines = 0,
                        onTextLayout = null,
                        style = typography.m,
                        composer,
                        0x0,
                        0x0,
                        0xFFFE
                    )
                    // Closes the outer trace event opened at the start of this branch.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // This is reached only when nothing relevant changed and skipping is allowed.
                    // Jumping to the group end keeps the composer's slot position consistent
                    // without emitting the Text again.
                    composer.skipToGroupEnd()
                }
            },
            false
        )

        /**
         * Same shape as lambda_1 but with its own group key and a different string resource id, so
         * editing one slot leaves the other unchanged.
         */
        internal val lambda_2: Function3<RowScope, Composer, Int, Unit> = ComposableLambdaImpl(
            -1568400111,
            { rowScope: RowScope, composer: Composer, changed: Int ->
                if ((0x11 and changed) != 0x10 || !composer.skipping) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1568400111, changed, -1, "com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$BridgeManagementUIKt.lambda-2.<anonymous> (BridgeManagementUI.kt:215)")
                    }
                    val text = StringResources.stringResource(2131886133, composer, 0x0)
                    // MaterialTheme.typography, read from the composition local
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-942794935, 0, -1, "androidx.compose.material3.MaterialTheme.<get-typography> (MaterialTheme.kt:94)")
                    }
                    val typography = composer.consume(TypographyKt.LocalTypography)
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                    // Same argument layout as lambda_1: mask 0xFFFE keeps only text and the style
                    // taken from typography.m, and every other parameter falls back to its
                    // default.
                    TextKt.Text(
                        text = text,
                        modifier = null,
                        color = 0L,
                        fontSize = 0L,
                        fontStyle = null,
                        fontWeight = null,
                        fontFamily = null,
                        letterSpacing = 0L,
                        textDecoration = null,
                        textAlign = null,
                        lineHeight = 0L,
                        overflow = 0,
                        softWrap = false,
                        maxLines = 0,
                        minLines = 0,
                        onTextLayout = null,
                        style = typography.m,
                        composer,
                        0x0,
                        0x0,
                        0xFFFE
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Skip branch, taken under the same 0x10 test as in lambda_1.
                    composer.skipToGroupEnd()
                }
            },
            false
        )

        /**
         * This lambda has no receiver, so its changed check masks only two bits. With changed 2,
         * changed and 0x3 gives 2, and a skipping composer skips. With changed 3 or 0 the result
         * is not 2, so the body runs.
         */
        internal val lambda_3: Function2<Composer, Int, Unit> = ComposableLambdaImpl(
            227502726,
            { composer: Composer, changed: Int ->
                if ((changed and 0x3) != 0x2 || !composer.skipping) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(227502726, changed, -1, "com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$BridgeManagementUIKt.lambda-3.<anonymous> (BridgeManagementUI.kt:253)")
                    }
                    // Renders BridgeManagementUI with one fixed bridge in the BadCredentials
                    // status, no trusted users, an empty settings list and callbacks that return
                    // Unit, so interacting with it changes no state.
                    BridgeManagementUI(
                        bridge = BridgeManagementInfo(
                            networkId = ChatNetworks.googleMessages,
                            managerId = "",
                            displayLabel = "WhatsApp",
                            status = Status.BadCredentials(
                                heading = "Attention Required",
                                message = "Your bridge is super messed up, please go fix it yourself!!"
                            ),
                            inboxVisibility = InboxVisibility.ShowAll,
                            settings = emptyList()
                        ),
                        trustedUserIds = emptySet(),
                        onSetSetting = { network: Network, setting: BridgeSetting ->
                            Unit
                        },
                        onRelogin = { network: Network ->
                            Unit
                        },
                        onRemove = { network: Network ->
                            Unit
                        },
                        onSaveTrusteds = { name: String, personalMessage: String?, visibility: InboxVisibility ->
                            Unit
                        },
                        composer,
                        224688
                    )
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    // Skip path, taken when changed and 0x3 equals 2 and the composer is skipping.
                    composer.skipToGroupEnd()
                }
            },
            false
        )
    }

    /**
     * A row-scoped text slot written as an object that implements Function3 directly. Its test is
     * the inverse of the ComposableLambdaImpl slots: it skips only when 0x11 and changed is 0x10
     * and the composer is skipping, and otherwise draws.
     */
    internal object DiscordLoginUIKtLambda1 : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
            // For example, changed 0x10 with skipping true skips. Changed 0x01 gives 0x01, which
            // never equals 0x10, so the text is always drawn.
            if ((0x11 and changed) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1360572413, changed, -1, "com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$DiscordLoginUIKt.lambda-1.<anonymous> (DiscordLoginUI.kt:131)")
                }
                // Mask 0x1FFFE sets bits 1 through 16, so style is defaulted as well and no
                // typography is read. Only text, at bit 0, is taken as passed.
                TextKt.Text(
                    text = StringResources.stringResource(2131886127, composer, 0x0),
                    modifier = null,
                    color = 0L,
                    fontSize = 0L,
                    fontStyle = null,
                    fontWeight = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    lineHeight = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer,
                    0x0,
                    0x0,
                    0x1FFFE
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    }

    /**
     * Same as the previous object apart from its trace key. It uses the same resource id, so both
     * objects show identical labels.
     */
    internal object DiscordLoginUIKtLambda2 : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
            if ((0x11 and changed) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1720998266, changed, -1, "com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$DiscordLoginUIKt.lambda-2.<anonymous> (DiscordLoginUI.kt:174)")
                }
                TextKt.Text(
                    text = StringResources.stringResource(2131886127, composer, 0x0),
                    modifier = null,
                    color = 0L,
                    fontSize = 0L,
                    fontStyle = null,
                    fontWeight = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    lineHeight = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer,
                    0x0,
                    0x0,
                    0x1FFFE
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    }

    /**
     * Third copy with the same resource id and mask, differing only in the key used for tracing.
     */
    internal object DiscordLoginUIKtLambda3 : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
            if ((0x11 and changed) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(266130016, changed, -1, "com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$DiscordLoginUIKt.lambda-3.<anonymous> (DiscordLoginUI.kt:219)")
                }
                TextKt.Text(
                    text = StringResources.stringResource(2131886127, composer, 0x0),
                    modifier = null,
                    color = 0L,
                    fontSize = 0L,
                    fontStyle = null,
                    fontWeight = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    lineHeight = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer,
                    0x0,
                    0x0,
                    0x1FFFE
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    }

    /**
     * Same structure and mask as the three objects above, but it resolves a different string
     * resource.
     */
    internal object DiscordLoginUIKtLambda4 : Function3<RowScope, Composer, Int, Unit> {
        override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
            if ((0x11 and changed) == 0x10 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-774161823, changed, -1, "com.fenlavel.chat.booper.cnd.ui.sheet.ComposableSingletons\$DiscordLoginUIKt.lambda-4.<anonymous> (DiscordLoginUI.kt:245)")
                }
                TextKt.Text(
                    text = StringResources.stringResource(2131886165, composer, 0x0),
                    modifier = null,
                    color = 0L,
                    fontSize = 0L,
                    fontStyle = null,
                    fontWeight = null,
                    fontFamily = null,
                    letterSpacing = 0L,
                    textDecoration = null,
                    textAlign = null,
                    lineHeight = 0L,
                    overflow = 0,
                    softWrap = false,
                    maxLines = 0,
                    minLines = 0,
                    onTextLayout = null,
                    style = null,
                    composer,
                    0x0,
                    0x0,
                    0x1FFFE
                )
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            }
        }
    }

    /**
     * Groups four callbacks that do nothing. Each is a field of an object, so it is built once and
     * shared by every caller that reads it.
     */
    internal object DiscordLoginUIKtLambda5 {
        /**
         * Accepts two strings and ignores both.
         */
        internal val lambda_1: Function2<String, String, Unit> = { k: String, l: String ->
            Unit
        }

        /**
         * Accepts one string and ignores it.
         */
        internal val lambda_2: Function1<String, Unit> = { it: String ->
            Unit
        }

        internal val lambda_3: Function0<Unit> = { ->
            Unit
        }

        /**
         * A second no-argument no-op. It is a separate instance from lambda_3, so the two are not
         * equal by reference.
         */
        internal val lambda_4: Function0<Unit> = { ->
            Unit
        }
    }
}

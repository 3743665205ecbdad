/*
 * Draws the composer's attachment button row: an optional archive button, then an icon button that
 * switches between keyboard and add actions. A selected flag is derived from the two picker flags,
 * and a background and a foreground target colour are picked for it. Each target is passed through
 * v_2.a, and the two State results go to MessageComposerAttachmentIconContent. The row node is
 * created on first composition and reused afterwards. Its measure policy, composition locals and
 * key hash are written before the child buttons are emitted.
 */
package com.fenlavel.conversation.ui.components.messagecomposer


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.lowered.AnimatedContentKt
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.v_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.lowered.Updater
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.unit.dp
import composables.ComposableHelpers
import content.ComposeContentHost
import icons.ArchiveIcon
import keys.CompositeKeyHasher
import nodes.ComposeNodeHelper

/** Attachment button row: optional archive button followed by the attachment/keyboard toggle. */
internal class MessageComposerAttachmentButtons(
    private val attachmentPickerActive: Boolean,
    private val emojiPickerActive: Boolean,
    private val chatBgColor: Color,
    private val hintTextColor: Color,
    private val showArchiveButton: Boolean,
    private val setArchived: () -> Unit,
    private val onClickKeyboard: () -> Unit,
    private val onClickAdd: () -> Unit
) : (AnimatedVisibilityScope, Composer, Int) -> Unit {
        override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
            if (isTraceInProgress()) {
                traceEventStart(
                    186803873,
                    changed,
                    -1,
                    "com.fenlavel.conversation.ui.components.messagecomposer.MessageComposer.<anonymous>.<anonymous>.<anonymous> (MessageComposer.kt:218)"
                )
            }
            // Selected only when the attachment picker is open and the emoji picker is not. For
            // example, attachmentPickerActive true with emojiPickerActive true gives false, so
            // chatBgColor and hintTextColor are used.
            val attachmentButtonsSelected = attachmentPickerActive && !emojiPickerActive
            // The theme is read on only one branch, so this group keeps the composer's slot layout
            // the same whichever branch runs after the flag flips.
            composer.startReplaceableGroup(-1576315442)
            val attachmentBgTarget = if (attachmentButtonsSelected) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -561618718,
                        0,
                        -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)"
                    )
                }
                // Reads the colour scheme currently provided to the composition, so a theme change
                // recomposes this block.
                val colorScheme = composer.consume(LocalColorScheme) as ColorScheme
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                colorScheme.q
            } else {
                chatBgColor
            }
            composer.endReplaceableGroup()
            // The State this call returns, not the raw target colour, is what reaches the icon
            // button as attachmentBgColor.
            val cAttachmentBgColor = v_2.a(
                attachmentBgTarget,
                null,
                "composerAttachmentBgColor",
                composer,
                384,
                10
            )
            // Same pattern as the background: a colour from the theme's scheme when selected,
            // hintTextColor otherwise, kept in its own group for the same reason.
            composer.startReplaceableGroup(-1576307205)
            val attachmentFgTarget = if (attachmentButtonsSelected) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -561618718,
                        0,
                        -1,
                        "androidx.compose.material3.MaterialTheme.<get-colorScheme> (MaterialTheme.kt:86)"
                    )
                }
                val colorScheme = composer.consume(LocalColorScheme) as ColorScheme
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                colorScheme.c
            } else {
                hintTextColor
            }
            composer.endReplaceableGroup()
            val cAttachmentFgColor = v_2.a(
                attachmentFgTarget,
                null,
                "composerAttachmentFgColor",
                composer,
                384,
                10
            )
            // The same 8.dp is used twice: as padding on both horizontal sides of the row and as
            // the gap between its children.
            val spacing = 8.dp
            val rowModifier = Modifier.padding(horizontal = spacing)
            val horizontalArrangement = Arrangement.spacedBy(spacing)
            // Inlined Row layout
            composer.startReplaceableGroup(693286680)
            // The measure policy is built from the spaced arrangement and Alignment.Companion.j,
            // and is written onto the node below.
            val measurePolicy = rowMeasurePolicy(horizontalArrangement, Alignment.Companion.j, composer, 6)
            composer.startReplaceableGroup(-1323940314)
            val keyHash = ComposableHelpers.currentKeyHash(composer)
            val localMap = composer.currentCompositionLocalMap
            val factory = ComposeUiNode.Constructor
            val rowContent = materializerOf(rowModifier)
            // Emitting a UI node needs an applier, so ComposableHelpers.invalidApplier is called
            // when there is none, before any node work.
            if (composer.applier == null) {
                ComposableHelpers.invalidApplier()
            }
            composer.startReusableNode()
            // A new node is created on first insertion and the existing node is reused on
            // recomposition, so the setters below run in both cases. Updater.set writes a value
            // only when inserting or when it differs.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
            val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
            // The key hash is written on insertion, or when the remembered hash differs from the
            // current one.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                CompositeKeyHasher.updateKeyHash(keyHash, composer, keyHash, setCompositeKeyHash)
            }
            // Applies rowContent, built from the padded modifier, to the node before the child
            // buttons are emitted.
            ComposeContentHost.invokeContent(0, rowContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
            // The archive button is conditional, so it sits in its own group, and toggling
            // showArchiveButton inserts or removes only this group.
            composer.startReplaceableGroup(-1539946365)
            if (showArchiveButton) {
                // The archive button always uses the unselected colours, chatBgColor as background
                // and hintTextColor as foreground, whatever the picker state, and calls
                // setArchived on click.
                voiceComposerButtonOrKeyboard(
                    rememberVectorPainter(ArchiveIcon.get(), composer, 0),
                    chatBgColor,
                    hintTextColor,
                    setArchived,
                    null,
                    0.dp,
                    0.dp,
                    composer,
                    8,
                    112
                )
            }
            composer.endReplaceableGroup()
            // emojiPickerActive is passed first and reaches MessageComposerAttachmentIconContent
            // as its Boolean parameter, which picks the icon and the click action. The group key
            // -660678054 matches that class's trace key.
            AnimatedContentKt.b(
                emojiPickerActive,
                null,
                null,
                null,
                "composerAttachmentIcon",
                null,
                a_2.b(
                    composer,
                    -660678054,
                    MessageComposerAttachmentIconContent(
                        attachmentFgColor = cAttachmentFgColor,
                        attachmentBgColor = cAttachmentBgColor,
                        onClickKeyboard = onClickKeyboard,
                        onClickAdd = onClickAdd
                    )
                ),
                composer,
                1597440,
                46
            )
            // The boolean returned by ComposeNodeHelper.endNode decides whether the trace section
            // is closed here.
            if (ComposeNodeHelper.endNode(composer)) {
                traceEventEnd()
            }
        }
    }

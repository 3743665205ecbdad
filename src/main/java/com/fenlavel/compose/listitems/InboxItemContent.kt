/*
 * Composes an inbox item's avatar inside one layout node whose modifier is built from the Dp held
 * in state. invoke opens or reuses that node, hands it its values, then composes AvatarImage as
 * its child before closing the node. The avatar data and both click lambdas are kept in the
 * composer's remembered slots, and the click lambdas are made only once.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.r2_2
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.text.g3_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.unit.Dp
import com.fenlavel.compose.AvatarImage
import com.fenlavel.compose.ComposeSettings
import image.AvatarImageData
import app.inbox.InboxPreview
import text.concat

/**
 * Inbox item content composable: the avatar slot of an inbox item.
 */
class InboxItemContent(
    val state: State<Dp>,
    val settings: ComposeSettings,
    val preview: InboxPreview,
) : Function3<BoxScope, Composer, Int, Unit> {
    /**
     * Remembered slots are matched by position, so the three rememberedValue reads below have to
     * run in this order on every pass that takes the body. Every call between startReusableNode
     * and endNode must also stay paired.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(layoutScope: BoxScope, composer: Composer, changed: Int) {
        // The body runs only when composer.s returns true; otherwise the group is skipped. Its
        // second argument is false only when the bits 0x11 of changed equal 16. For example,
        // changed = 16 gives false, and changed = 17 gives 17 != 16, which is true.
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            // Reading state.value during composition ties this scope to that State, so a new Dp
            // recomposes the item. Its float becomes the first of four floats, and the other three
            // are 0f.
            val startPadding = state.value.value
            val modifier = r2_2.j(Modifier, startPadding, 0.0f, 0.0f, 0.0f, 14)
            val measurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a, false)
            val compositeKeyHash = composer.n().hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = ComposedModifierKt.c(composer, modifier)
            val factory = ComposeUiNode.Companion.b
            if (composer.applier == null) {
                f2.c_2.F()
            }
            composer.startReusableNode()
            // inserting is true on the first composition of this slot, so a node is created from
            // factory. Later passes reuse the existing node.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            // These five calls hand values to the node. They must run after the node is created or
            // reused and before endNode.
            w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
            w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
            w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
            w3_2.c(composer, ComposeUiNode.Companion.j)
            w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
            val settings = this.settings
            // The avatar is remembered per loadAvatarImages value and preview.avatar, so a new
            // preview.avatar under the same setting replaces the old image.
            val loadAvatarChanged = composer.changed(settings.loadAvatarImages)
            // Both change checks are stored in vals before the if, so short-circuiting cannot skip
            // either one. Each check records its value for the next comparison.
            val avatarDataChanged = composer.changed(this.preview.avatar)
            var avatar = composer.rememberedValue()
            val preview = this.preview
            val empty = Composer.Empty
            if (loadAvatarChanged || avatarDataChanged || avatar === empty) {
                // When loadAvatarImages is false, null is remembered even if preview.avatar is
                // set, so AvatarImage receives no data.
                val avatarImage = if (settings.loadAvatarImages) preview.avatar else null
                composer.updateRememberedValue(avatarImage)
                avatar = avatarImage
            }
            val avatarType = preview.avatarType
            val size = 46f
            val avatarOption = settings.avatarOption
            val imageKey = preview.imageKey
            // Without an image key the avatar falls back to a key built from the chat id.
            val avatarKey = imageKey ?: concat(preview.id, "chat/")
            var onClick = composer.rememberedValue()
            // The lambda is created only when the slot is empty, so AvatarImage receives the same
            // instance on every later pass.
            if (onClick === empty) {
                onClick = androidx.biometric.internal.ui.e_2(12)
                composer.updateRememberedValue(onClick)
            }
            var onLongClick = composer.rememberedValue()
            if (onLongClick === empty) {
                onLongClick = g3_2(11)
                composer.updateRememberedValue(onLongClick)
            }
            AvatarImage(
                avatarType,
                avatar as AvatarImageData?,
                avatarOption,
                size,
                avatarKey,
                false,
                onClick as () -> Unit,
                onLongClick as () -> Unit,
                composer,
                14158848,
                32,
            )
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}

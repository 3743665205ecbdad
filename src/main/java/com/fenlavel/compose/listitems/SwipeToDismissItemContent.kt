/*
 * Wraps one inbox preview row in a layout node and composes InboxPreviewView as its child. A
 * LayoutStateUpdater over itemStateHolder is remembered once and attached to the node's modifier
 * through z0_2.a. The row's preview comes from selectedItemState, and selectedIds decides whether
 * the row is marked selected. Five callbacks are built from the constructor's handlers together
 * with selectedItemState, each kept in its own remembered slot and rebuilt only when its inputs
 * change. onClick, onLongClick and the display settings pass straight through.
 */
package com.fenlavel.compose.listitems


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.z0_2
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.chat.booper.inbox.view.LayoutStateUpdater
import com.fenlavel.chat.booper.inbox.viewmodel.InboxMode
import com.fenlavel.compose.ComposeSettings
import com.fenlavel.datetime.DateFormatter
import com.fenlavel.datetime.TimeFormatter
import model.InboxItemModel
import app.inbox.InboxPreview

/**
 * Swipe-to-dismiss wrapper content.
 */
class SwipeToDismissItemContent(
    val itemStateHolder: MutableState<Any?>,
    val selectedIds: Collection<Int?>,
    val dismissThreshold: Float,
    val inboxMode: InboxMode,
    val composeSettings: ComposeSettings,
    val dateFormatter: DateFormatter,
    val timeFormatter: TimeFormatter,
    val onClick: (InboxPreview) -> Unit,
    val onLongClick: (InboxPreview) -> Unit,
    val onItemAction: (InboxPreview) -> Unit,
    val selectedItemState: MutableState<InboxPreview>,
    val onArchive: (InboxPreview) -> Unit,
    val onMute: (InboxPreview) -> Unit,
    val contentPadding: c2.a_2,
    val onSwipeStart: (InboxPreview, InboxItemModel) -> Unit,
    val itemModel: InboxItemModel,
    val itemStyle: InboxItemStyle,
    val onDismissCallback: (InboxPreview) -> Unit,
) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Remembered slots are matched by position, so the six rememberedValue reads here must run in
     * this order on every pass that takes the body.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // The same skip rule applies here: the body runs only when composer.s returns true. With
        // changed = 16 its second argument is false, and with changed = 17 it is true.
        if (composer.s(changed and 1, (changed and 0x11) != 16)) {
            var positionCallback = composer.rememberedValue()
            val itemStateHolder = this.itemStateHolder
            val empty = Composer.Empty
            // The callback is created only when the slot is empty, so later passes reuse the first
            // instance.
            if (positionCallback === empty) {
                positionCallback = LayoutStateUpdater(itemStateHolder, 3)
                composer.updateRememberedValue(positionCallback)
            }
            val modifier = z0_2.a(Modifier, positionCallback as (Any?) -> Unit)
            val measurePolicy = androidx.compose.foundation.layout.s.d(androidx.compose.ui.d_2.a_2.a, false)
            val compositeKeyHash = composer.n().hashCode()
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = ComposedModifierKt.c(composer, modifier)
            val factory = ComposeUiNode.Companion.b
            if (composer.applier == null) {
                f2.c_2.F()
            }
            composer.startReusableNode()
            // createNode runs on the first composition of this slot and useNode runs afterwards.
            // In both cases, endNode below closes the node.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            w3_2.d(composer, ComposeUiNode.Companion.g, measurePolicy)
            w3_2.d(composer, ComposeUiNode.Companion.f, localMap)
            w3_2.b(composer, compositeKeyHash, ComposeUiNode.Companion.i)
            w3_2.c(composer, ComposeUiNode.Companion.j)
            w3_2.d(composer, ComposeUiNode.Companion.d, materializedModifier)
            val selectedItemState = this.selectedItemState
            // Reading selectedItemState.value during composition subscribes this scope, so a new
            // preview recomposes the row. For example, with selectedIds = [3, 7] and a preview id
            // of 7, selected is true.
            val preview = selectedItemState.value
            val previewId = selectedItemState.value.id
            val selected = selectedIds.contains(previewId)
            val onItemAction = this.onItemAction
            // The check looks at the selectedItemState holder itself, not its current value, so a
            // new preview in the same holder keeps the remembered callback. Only a new
            // onItemAction or a different holder rebuilds it. The archive, mute and dismiss
            // callbacks follow the same rule.
            val itemActionChanged = composer.changed(onItemAction) or composer.changed(selectedItemState)
            var itemAction = composer.rememberedValue()
            if (itemActionChanged || itemAction === empty) {
                itemAction = coil3.gif.a_2(onItemAction, 6, selectedItemState)
                composer.updateRememberedValue(itemAction)
            }
            val onArchive = this.onArchive
            val archiveChanged = composer.changed(onArchive) or composer.changed(selectedItemState)
            var archiveAction = composer.rememberedValue()
            if (archiveChanged || archiveAction === empty) {
                archiveAction = androidx.activity.compose.g_2(onArchive, 10, selectedItemState)
                composer.updateRememberedValue(archiveAction)
            }
            val onMute = this.onMute
            val muteChanged = composer.changed(onMute) or composer.changed(selectedItemState)
            var muteAction = composer.rememberedValue()
            if (muteChanged || muteAction === empty) {
                muteAction = PreviewCallbackAction(onMute, selectedItemState, 0)
                composer.updateRememberedValue(muteAction)
            }
            val contentPadding = this.contentPadding
            val paddingChanged = composer.changedInstance(contentPadding)
            val onSwipeStart = this.onSwipeStart
            // The swipe callback also depends on contentPadding, which changedInstance compares by
            // instance rather than by equality.
            val swipeChanged = paddingChanged or composer.changed(onSwipeStart) or composer.changed(selectedItemState)
            var swipeAction = composer.rememberedValue()
            if (swipeChanged || swipeAction === empty) {
                val action = androidx.work.impl.utils.u_2(contentPadding, itemStateHolder, onSwipeStart, selectedItemState, 1)
                composer.updateRememberedValue(action)
                swipeAction = action
            }
            val onDismissCallback = this.onDismissCallback
            val dismissChanged = composer.changed(onDismissCallback) or composer.changed(selectedItemState)
            var dismissAction = composer.rememberedValue()
            if (dismissChanged || dismissAction === empty) {
                dismissAction = PreviewStateAction(onDismissCallback, selectedItemState, 0)
                composer.updateRememberedValue(dismissAction)
            }
            // The remembered callbacks are cast to () -> Unit here, and each cast relies on the
            // type its builder returns.
            InboxPreviewView(
                preview,
                dismissThreshold,
                inboxMode,
                composeSettings,
                dateFormatter,
                timeFormatter,
                onClick,
                onLongClick,
                itemAction as () -> Unit,
                archiveAction as () -> Unit,
                muteAction as () -> Unit,
                swipeAction as () -> Unit,
                itemModel,
                itemStyle,
                selected,
                dismissAction as () -> Unit,
                composer,
                0,
                0,
                0,
            )
            // Closes the node opened by startReusableNode, which makes InboxPreviewView its child.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}

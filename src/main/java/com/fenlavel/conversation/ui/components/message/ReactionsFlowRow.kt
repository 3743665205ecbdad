/*
 * Lays out a message's reactions in a flow row and composes them under a chosen layout direction.
 * `invoke` builds one layout node. It gets a row measure policy from the arrangements and the
 * per-row item limit, then creates or reuses the node. Next it writes the policy, the resolved
 * composition locals and the composite key hash onto that node. Last, it composes
 * `ReactionsFlowRowContent` inside a `LocalLayoutDirection` override, then closes the node and its
 * groups.
 */
package com.fenlavel.conversation.ui.components.message



import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import D1.CompositionKeyHelper
import H1.ComposeContentHost
import S5.CompositeKeyHasher
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowLayoutKt
import androidx.compose.foundation.layout.FlowRowScopeInstance
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.CompositionLocalKt
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.lowered.Updater
import androidx.compose.runtime.internal.lowered.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.CompositionLocalsKt
import androidx.compose.ui.unit.LayoutDirection
import coil.ImageLoader
import com.fenlavel.contacts.ContactsStateHolder
import com.fenlavel.database.persistent.messages.MessageEntity
import com.fenlavel.media.AttachmentRepository
import pa.b_2

/**
 * Holds the row layout settings and everything the reaction content needs, so the class itself can
 * be passed wherever a `(Composer, Int) -> Unit` content lambda is expected.
 */
class ReactionsFlowRow(
    private val modifier: Modifier,
    private val horizontalArrangement: Arrangement.Horizontal,
    private val verticalArrangement: Arrangement.Vertical,
    private val maxItemsInEachRow: Int,
    private val parentDirection: LayoutDirection,
    private val reactionsHidden: Boolean,
    private val reactions: b_2<MessageEntity>,
    private val onReactionCountClicked: (() -> Unit)?,
    private val onLongClick: () -> Unit,
    private val removeReaction: (MessageEntity) -> Unit,
    private val react: (String) -> Unit,
    private val attachmentRepository: AttachmentRepository,
    private val imageLoader: ImageLoader,
    private val isGroupChat: Boolean,
    private val getContactStateHolder: (String) -> ContactsStateHolder?
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // When the low two bits of `changed` equal 2 and the composer allows skipping, the earlier
        // output of this group is kept and nothing below runs.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Tracing starts only while a trace is in progress, and the check at the end pairs it with
        // `traceEventEnd`.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1782987982, changed, -1, "com.fenlavel.ui.DirectionSwitchingFlowRow.<anonymous> (DirectionSwitchingFlowLayout.kt:27)")
        }
        val modifier = this.modifier
        val horizontal = this.horizontalArrangement
        val vertical = this.verticalArrangement
        val maxItems = this.maxItemsInEachRow
        val layoutDirection = this.parentDirection
        composer.startReplaceableGroup(1098475987)
        // The measure policy depends only on the two arrangements and `maxItems`; it is pushed
        // onto the node further down.
        val measurePolicy = FlowLayoutKt.rowMeasurementHelper(horizontal, vertical, maxItems, composer, 0)
        composer.startReplaceableGroup(-1323940314)
        // The hash is read before the node is entered so it can be compared with the remembered
        // value below.
        val compositeKeyHash = CompositeKeyHasher.currentCompositeKeyHash(composer)
        val compositionLocalMap = composer.currentCompositionLocalMap
        val constructor = ComposeUiNode.Constructor
        val content = LayoutKt.materializerOf(modifier)
        if (composer.applier == null) {
            CompositeKeyHasher.invalidApplier()
        }
        composer.startReusableNode()
        // A new node is built only on first insertion; on recomposition the node already at this
        // position is reused.
        if (composer.inserting) {
            composer.createNode(constructor)
        } else {
            composer.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(compositionLocalMap, ComposeUiNode.SetResolvedCompositionLocals)
        val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
        // Writing the hash only when inserting or when it differs avoids redundant node updates on
        // recomposition.
        if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
            CompositionKeyHelper.updateCompositeKeyHash(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        ComposeContentHost.invokeContent(0, content, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
        val flowRowScope = FlowRowScopeInstance
        // Only content composed inside this provider sees `parentDirection`; the node's own locals
        // were set above from the surrounding map. For example, an Rtl `parentDirection` reaches
        // the reaction items without changing the locals stored on the row node.
        CompositionLocalKt.CompositionLocalProvider(
            CompositionLocalsKt.getLocalLayoutDirection().provides(layoutDirection),
            ComposableLambdaKt.composableLambda(
                composer,
                1417711211,
                true,
                ReactionsFlowRowContent(flowRowScope, reactionsHidden, reactions, onReactionCountClicked, onLongClick, removeReaction, react, attachmentRepository, imageLoader, isGroupChat, getContactStateHolder)
            ),
            composer,
            48
        )
        // These calls close the open group, the node, and then the outer groups, in that order.
        composer.endReplaceableGroup()
        composer.endNode()
        composer.endReplaceableGroup()
        composer.endReplaceableGroup()
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    }
}

/*
 * Renders the body of one inbox search result as a column. The first row holds avatar content
 * built from avatarInfo and a title from itemTitle; a second text line is added only when
 * highlightMatches is set. The column and row nodes are emitted directly through the composer, the
 * row nested inside the column, so their startReusableNode and endNode calls must pair in that
 * order. The second line picks its text by the kind of InboxFilter in item: the three search
 * variants combine their matchedQuery with query, and every other kind shows query as it is.
 * Colours and type styles are read from composition locals.
 */
package com.fenlavel.chat.booper.inbox.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.jh_2
import androidx.compose.material3.li
import androidx.compose.material3.qk_2
import androidx.compose.material3.rk_2
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.bridge.protocols.BridgeSpec
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsScreenLambda2
import com.fenlavel.compose.listitems.InboxFilter
import com.fenlavel.compose.search.view.rememberHighlightedText
import com.fenlavel.inbox.model.RemoteUser
import shapes.DefaultCornerShape
import typography.titleStyle

class InboxItemContent2(
    val conversation: RemoteUser,
    val avatarInfo: BridgeSpec,
    val highlightMatches: Boolean,
    val item: InboxFilter,
    val query: String,
) : Function3<androidx.compose.foundation.layout.ColumnScope, Composer, Int, Unit> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(receiver: androidx.compose.foundation.layout.ColumnScope, composer: Composer, changed: Int) {
        // The receiver is never read, so it is not compared. The body is skipped only when the
        // incoming bits match the unchanged pattern and no forced run is flagged.
        if (composer.shouldExecute(parametersChanged = (changed and 0x11) != 16, flags = changed and 1)) {
            // tablet is the bare Modifier and serves as the base chain for the column, the row,
            // the avatar and the title alike.
            val tablet = Modifier
            val order = SizeKt.e(tablet, 1.0f)
            // The column's modifier is SizeKt.e applied with 1.0f, followed by 8.dp of bottom
            // padding.
            val width = order.padding(bottom = 8.dp)
            val columnPolicy = androidx.compose.foundation.layout.e0_2.a(
                Arrangement.Top,
                Alignment.Start,
                composer,
                0,
            )
            val columnKeyHash = composer.compositeKeyHashCode.hashCode()
            val columnLocals = composer.currentCompositionLocalMap
            val columnModifier = composer.materialize(width)
            val factory = ComposeUiNode.Constructor
            // This first node is the outer column. It stays open until the final endNode, and the
            // row below is created inside it.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            androidx.compose.runtime.w3_2.d(composer, setMeasurePolicy, columnPolicy)
            val setLocals = ComposeUiNode.SetResolvedCompositionLocals
            androidx.compose.runtime.w3_2.d(composer, setLocals, columnLocals)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            androidx.compose.runtime.w3_2.b(composer, columnKeyHash, setKeyHash)
            val assertActive = ComposeUiNode.ApplyOnDeactivatedNodeAssertion
            androidx.compose.runtime.w3_2.c(composer, assertActive)
            val setModifier = ComposeUiNode.SetModifier
            androidx.compose.runtime.w3_2.d(composer, setModifier, columnModifier)

            val title = itemTitle(conversation, avatarInfo, composer)
            val rowPolicy = androidx.compose.foundation.layout.a3_2.a(
                Arrangement.Start,
                Alignment.CenterVertically,
                composer,
                48,
            )
            val rowKeyHash = composer.compositeKeyHashCode.hashCode()
            val rowLocals = composer.currentCompositionLocalMap
            // The row is built on the plain Modifier, so unlike the column it carries no padding
            // of its own.
            val rowModifier = composer.materialize(tablet)
            // A second node opens inside the column. It reuses the column's factory and setter
            // objects, applied in the same order: measure policy, locals, key hash, modifier.
            if (composer.applier !is Applier<*>) {
                invalidApplier()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            androidx.compose.runtime.w3_2.d(composer, setMeasurePolicy, rowPolicy)
            androidx.compose.runtime.w3_2.d(composer, setLocals, rowLocals)
            androidx.camera.camera2.internal.h3_2.l(rowKeyHash, composer, setKeyHash, composer, assertActive)
            androidx.compose.runtime.w3_2.d(composer, setModifier, rowModifier)

            val avatarSize = SizeKt.o(tablet, 16.0f)
            val avatarShape = DefaultCornerShape
            // The avatar colour read sits in its own replace group with a fixed key, so its slot
            // keeps the same position from one composition to the next.
            composer.startReplaceGroup(2034362153)
            val colorSchemeLocal = androidx.compose.material3.p2_2.a
            val avatarColor = (composer.consume(colorSchemeLocal) as androidx.compose.material3.o2_2).p
            composer.endReplaceGroup()
            jh_2.a(
                avatarSize,
                avatarShape,
                avatarColor,
                (composer.consume(colorSchemeLocal) as androidx.compose.material3.o2_2).s,
                0.0f,
                0.0f,
                null,
                androidx.compose.runtime.internal.k_2.c(
                    636207142,
                    ChatAccountsScreenLambda2(avatarInfo, 2),
                    composer,
                ),
                composer,
                12582918,
                112,
            )
            val color = (composer.consume(colorSchemeLocal) as androidx.compose.material3.o2_2).A
            val typographyLocal = rk_2.a
            val titleTextStyle = titleStyle((composer.consume(typographyLocal) as qk_2).o)
            // The title is padded 6.dp at the start, drawn in the scheme's A colour, and styled
            // with titleStyle applied to the typography's o style.
            li.b(
                title, tablet.padding(start = 6.dp), color, 0L, null, null, null,
                0L, null, 0L, 0, false, 0, 0, null, titleTextStyle, composer, 48, 0, 131064,
            )
            // Closes the row; the column stays open for the optional second line.
            composer.endNode()

            // Each branch opens a replace group with its own key, so toggling highlightMatches
            // swaps the group rather than reusing slots from the other branch.
            if (highlightMatches) {
                composer.startReplaceGroup(1236398293)
                val filter = item
                val highlight: AnnotatedString
                // Each of the three search filters gets its own group and passes its matchedQuery
                // and query to rememberHighlightedText with the scheme's s colour. For example, a
                // SncSearchedContacts item takes the second branch, in group 1286830679.
                if (filter is InboxFilter.SearchedOtherContacts) {
                    composer.startReplaceGroup(1286817751)
                    highlight = rememberHighlightedText(
                        0,
                        (composer.consume(colorSchemeLocal) as androidx.compose.material3.o2_2).s,
                        composer,
                        filter.matchedQuery,
                        query,
                    )
                    composer.endReplaceGroup()
                } else if (filter is InboxFilter.SncSearchedContacts) {
                    composer.startReplaceGroup(1286830679)
                    highlight = rememberHighlightedText(
                        0,
                        (composer.consume(colorSchemeLocal) as androidx.compose.material3.o2_2).s,
                        composer,
                        filter.matchedQuery,
                        query,
                    )
                    composer.endReplaceGroup()
                } else if (filter is InboxFilter.ShareSearchedContacts) {
                    composer.startReplaceGroup(1286843671)
                    highlight = rememberHighlightedText(
                        0,
                        (composer.consume(colorSchemeLocal) as androidx.compose.material3.o2_2).s,
                        composer,
                        filter.matchedQuery,
                        query,
                    )
                    composer.endReplaceGroup()
                } else {
                    // Any other filter shows query unchanged as an AnnotatedString. An empty group
                    // with its own key still marks this branch.
                    composer.startReplaceGroup(1286853257)
                    composer.endReplaceGroup()
                    highlight = AnnotatedString(query)
                }
                // The chosen text is drawn in the scheme's s colour with the typography's j style.
                li.c(
                    highlight, null, (composer.consume(colorSchemeLocal) as androidx.compose.material3.o2_2).s,
                    0L, 0L, null, 0L, 2, false, 1, 0, null, null,
                    (composer.consume(typographyLocal) as qk_2).j, composer, 0, 24960, 241658,
                )
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(1238158845)
                composer.endReplaceGroup()
            }
            // Closes the outer column opened at the start of the body; since the row was closed
            // earlier, each startReusableNode now has its endNode.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
    }
}

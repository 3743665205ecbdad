/*
 * Draws one entry of a lazily built list. invoke reads items[index] and picks one of four layouts
 * depending on whether the entry is a CompletableSelected, TextCompletable, MessageSendStatus2 or
 * LargeTextCompletable; any other type draws nothing. Each layout builds a click handler from
 * onCompletableSelected and the entry, hands it to composer.F, and rebuilds it only when
 * composer.N flags either input or composer.h() returns the emptyValue sentinel. Inside, an outer
 * rowPolicy node can hold a leading element, either a coil image of 36f or a 24sp text, followed
 * by a weighted columnPolicy node with one to three texts. The composer.K and composer.L calls at
 * the end of each branch match, in count, the composer.g calls and node setups made in that
 * branch, so any change to the nesting has to keep those counts in step.
 */
package com.fenlavel.conversation.ui.components.messagecomposer


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context
import androidx.compose.foundation.lowered.ClickableKt
import androidx.compose.foundation.layout.lowered.PaddingKt
import androidx.compose.foundation.layout.Q_2
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.T_2
import androidx.compose.foundation.layout.m_2
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.S0_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import androidx.compose.ui.text.font.u_2
import androidx.compose.ui.text.z_2
import clipping.ClipModifiers
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageKt
import coil.request.CachePolicy
import com.fenlavel.theme.beepertheme.BeeperColors
import completion.CompletableSelected
import completion.InputFieldState
import completion.LargeTextCompletable
import completion.MessageSendStatus2
import completion.TextCompletable
import composehost.ComposeContentHost
import composition.CompositeKeyHasher
import kotlin.jvm.internal.Lambda
import nodes.NodeUpdater
import shapes.ImageShapes
import strings.StringResources
import units.TextUnits

/**
 * Holds the entries and the selection callback that every call to invoke shares. As a
 * four-argument function of scope, index, composer and changed, it can be passed wherever that
 * function type is expected, and Lambda<Unit>(4) records the same arity.
 */
class MessageComposerTopPanelItemContent(
    private val items: List<InputFieldState>,
    private val onCompletableSelected: (InputFieldState) -> Unit
) : Lambda<Unit>(4),
    (androidx.compose.foundation.lazy.a_2, Int, androidx.compose.runtime.Composer, Int) -> Unit {

    /**
     * Composes the entry at index. The caller's changed flags are merged into dirty together with
     * bits taken from the scope and the index, and the result decides whether any layout work is
     * done.
     */
    override fun invoke(
        itemScope: androidx.compose.foundation.lazy.a_2,
        index: Int,
        composer: androidx.compose.runtime.Composer,
        changed: Int
    ) {
        var dirty: Int
        // When the bits selected by 0xe are clear in changed, composer.N(itemScope) decides
        // whether 4 or 2 is added to dirty; otherwise dirty starts as a plain copy of changed.
        if ((changed and 0xe) == 0) {
            dirty = changed or (if (composer.N(itemScope)) 4 else 2)
        } else {
            dirty = changed
        }
        // The bits under 0x70 work the same way, adding 32 or 16 depending on composer.j(index).
        // This only ORs into dirty, which at this point already holds changed.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.j(index)) 32 else 16)
        }
        // Skip when neither the scope nor the index changed
        if ((dirty and 0x2db) == 146 && composer.u()) {
            // Worked example: with changed = 128 and both composer.N and composer.j returning
            // false, dirty is 128 | 2 | 16 = 146, and 146 and 0x2db is 146, so this path runs
            // whenever composer.u() is true. If composer.N returns true instead, dirty is 148,
            // which masks to 144, and the else branch runs.
            composer.y()
        } else {
            // The h_2.k call here and the h_2.j call at the end of the method are both gated by
            // h_2.g(). The same gating surrounds the image call in the first branch.
            if (h_2.g()) {
                h_2.k(
                    -632812321,
                    dirty,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)"
                )
            }
            // List.get throws IndexOutOfBoundsException when index falls outside items. No bounds
            // check is made before this line.
            val item = items[index]
            composer.g(1572509447)
            // The is-checks below run in order, so an entry that matches more than one type takes
            // the first matching branch.
            val isCompletableSelected = item is CompletableSelected
            // These values are shared by all four branches. modifier is the base that every
            // modifier chain below starts from, and emptyValue is the sentinel compared by
            // identity with the value read from composer.h().
            val horizontalAlignment = androidx.compose.ui.Alignment.a_2.m
            val rowScope = T_2.a
            val emptyValue = androidx.compose.runtime.Composer.a_2.a
            val verticalAlignment = androidx.compose.ui.Alignment.a_2.k
            val modifier = androidx.compose.ui.g.a_2.c
            // Image entry: the row holds a coil-loaded 36f image clipped with ImageShapes.avatar,
            // followed by a column with one 18sp primary text. Its click handler is a
            // CompletableSelectedHandler.
            if (isCompletableSelected) {
                composer.g(1572281441)
                composer.g(1020550419)
                // The Boolean infix or does not short-circuit, so composer.N is called for both
                // the callback and the item even when the first call already returns true.
                val invalid = composer.N(onCompletableSelected) or composer.N(item)
                var remembered = composer.h()
                // A new handler is built from the current callback and item and passed to
                // composer.F only when invalid is true or composer.h() gave back emptyValue.
                // Otherwise the object read from composer.h() is reused as is.
                if (invalid || remembered === emptyValue) {
                    remembered = CompletableSelectedHandler(onCompletableSelected, item)
                    composer.F(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                composer.K()
                // Only this branch passes 16f and 4f along with the clickable chain. The other
                // three branches pass 16f, 0.0f and 2 to PaddingKt.i instead.
                val clickable = PaddingKt.h(ClickableKt.c(modifier, false, null, onClick, 7), 16f, 4f)
                val spacing = 8f
                // spacing (8f) goes into the row modifier here and again into the column modifier
                // below, so changing it shifts both.
                val rowModifier = PaddingKt.k(clickable, spacing, 0.0f, 0.0f, 0.0f, 14)
                composer.g(693286680)
                // The outer row is built from the shared verticalAlignment with 48. The inner row
                // of the MessageSendStatus2 branch uses a different alignment and 0.
                val rowPolicy = Q_2.a(androidx.compose.foundation.layout.g.a, verticalAlignment, composer, 48)
                composer.g(-1323940314)
                val keyHash = CompositeKeyHasher.currentKeyHash(composer)
                val localMap = composer.C()
                val factory = ComposeUiNode.Companion.b
                val rowContent = LayoutKt.d(rowModifier)
                // If composer.w() returns null, CompositeKeyHasher.reportInvalidApplier() is
                // called and a NullPointerException is then thrown, so no node setup happens
                // without it.
                if (composer.w() == null) {
                    CompositeKeyHasher.reportInvalidApplier()
                    throw NullPointerException()
                }
                composer.t()
                // composer.o() chooses between composer.I(factory) and composer.D(). The same test
                // also forces the key-hash update a few lines below.
                if (composer.o()) {
                    composer.I(factory)
                } else {
                    composer.D()
                }
                val setMeasurePolicy = ComposeUiNode.Companion.g
                S0_2.b(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.Companion.f
                S0_2.b(composer, localMap, setLocalMap)
                val setKeyHash = ComposeUiNode.Companion.i
                // NodeUpdater.updateKeyHash runs when composer.o() is true or when composer.h()
                // differs from keyHash, so an unchanged hash on a later pass skips the call.
                if (composer.o() || composer.h() != keyHash) {
                    NodeUpdater.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                // Unlike the other nodes in this file, this row's content is called directly with
                // 0, and its 2058660585 goes to composer.g on the next line. Everywhere else both
                // values are passed together to ComposeContentHost.invokeContent.
                rowContent.invoke(SkippableUpdater<ComposeUiNode>(composer), composer, 0)
                composer.g(2058660585)
                // The value read with composer.z is cast to Context. Anything else raises
                // ClassCastException before the image request exists.
                val requestBuilder = coil.request.g.a_2(composer.z(AndroidCompositionLocals_androidKt.b) as Context)
                // The builder's q field is set to CachePolicy.ENABLED and c to null before
                // requestBuilder.a() yields the request that goes first into
                // SubcomposeAsyncImageKt.a.
                requestBuilder.q = CachePolicy.ENABLED
                requestBuilder.c = null
                val request = requestBuilder.a()
                // The image modifier starts from the base modifier with 36f, then goes through
                // ClipModifiers.clip with ImageShapes.avatar.
                val imageModifier = ClipModifiers.clip(SizeKt.p(modifier, 36f), ImageShapes.avatar)
                // overlay is built from an ImageOverlayContent that captures the current item, so
                // the overlay always reflects the entry at this index.
                val overlay = androidx.compose.runtime.internal.a_2.b(
                    composer,
                    1032927893,
                    ImageOverlayContent(item)
                )
                val contentScale = androidx.compose.ui.layout.c_2.a_2.a
                // This composer.g(241832818) is closed by the composer.K() right after the image
                // call, before the column begins.
                composer.g(241832818)
                val transform = AsyncImagePainter.V
                val alignment = androidx.compose.ui.Alignment.a_2.e
                val filterQuality = coil.compose.f_2.a
                if (h_2.g()) {
                    h_2.k(
                        241832818,
                        1572912,
                        384,
                        "coil.compose.SubcomposeAsyncImage (SingletonSubcomposeAsyncImage.kt:166)"
                    )
                }
                // All arguments are positional, so reordering them moves values onto different
                // parameters. request, imageModifier, alignment, contentScale, 1.0f, filterQuality
                // and overlay sit in fixed slots, followed by 12583480, 3072 and 0.
                SubcomposeAsyncImageKt.a(
                    request,
                    null,
                    coil.compose.g.a(coil.compose.h_2.a, composer),
                    imageModifier,
                    transform,
                    null,
                    alignment,
                    contentScale,
                    1.0f,
                    null,
                    1,
                    true,
                    filterQuality,
                    overlay,
                    composer,
                    12583480,
                    3072,
                    0
                )
                if (h_2.g()) {
                    h_2.j()
                }
                composer.K()
                // The column chain is the same in all four branches: the base modifier passes
                // through rowScope.b with verticalAlignment, then rowScope.a with 1.0f and true,
                // then spacing.
                val columnModifier = PaddingKt.g(
                    rowScope.a(rowScope.b(modifier, verticalAlignment), 1.0f, true),
                    spacing
                )
                val arrangement = androidx.compose.foundation.layout.g.e
                composer.g(-483455358)
                // columnPolicy combines arrangement with the shared horizontalAlignment and 6. In
                // each branch it is the second or third node opened.
                val columnPolicy = m_2.a(arrangement, horizontalAlignment, composer, 6)
                composer.g(-1323940314)
                val columnKeyHash = CompositeKeyHasher.currentKeyHash(composer)
                val columnLocalMap = composer.C()
                val columnContent = LayoutKt.d(columnModifier)
                if (composer.w() == null) {
                    CompositeKeyHasher.reportInvalidApplier()
                    throw NullPointerException()
                }
                composer.t()
                if (composer.o()) {
                    composer.I(factory)
                } else {
                    composer.D()
                }
                S0_2.b(composer, columnPolicy, setMeasurePolicy)
                S0_2.b(composer, columnLocalMap, setLocalMap)
                if (composer.o() || composer.h() != columnKeyHash) {
                    NodeUpdater.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                // From here on, every node's content, including every later row, opens through
                // ComposeContentHost.invokeContent with 0 and 2058660585.
                ComposeContentHost.invokeContent(0, columnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                val fontFamily = androidx.compose.ui.text.font.i_2.d
                val fontWeight = u_2.w
                // This text is 18sp, the largest size in the file apart from the 24sp leading text
                // of the LargeTextCompletable branch.
                val fontSize = TextUnits.sp(18)
                val textColor = BeeperColors.primaryText(composer)
                // TextKt.b is called positionally, and only a few slots change between calls: the
                // style from z_2, and the integer after 2 and false. Here that integer is 1, where
                // the detail and action texts of the MessageSendStatus2 branch pass 4.
                TextKt.b(
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    z_2(textColor, fontSize, fontWeight, fontFamily, 0L, 0, 0L, null, 16777176),
                    composer,
                    0,
                    3120,
                    55294
                )
                // composer.g(76652823) is closed straight away by the next composer.K(). The run
                // after it closes the column and then the row, with two composer.L calls for the
                // two composer.t calls above.
                composer.g(76652823)
                composer.K()
                composer.K()
                composer.L()
                composer.K()
                composer.K()
                composer.K()
                composer.L()
                composer.K()
                composer.K()
                composer.K()
            } else if (item is TextCompletable) {
                composer.g(1578480728)
                composer.g(1020753971)
                val invalid = composer.N(onCompletableSelected) or composer.N(item)
                var remembered = composer.h()
                if (invalid || remembered === emptyValue) {
                    remembered = DetailClickHandler(onCompletableSelected, item)
                    composer.F(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                composer.K()
                // The clickable chain here is finished through PaddingKt.i with 16f, 0.0f and 2,
                // the same as in the two later branches.
                val clickable = PaddingKt.i(ClickableKt.c(modifier, false, null, onClick, 7), 16f, 0.0f, 2)
                val spacing = 8f
                val rowModifier = PaddingKt.k(clickable, spacing, 0.0f, 0.0f, 0.0f, 14)
                composer.g(693286680)
                val rowPolicy = Q_2.a(androidx.compose.foundation.layout.g.a, verticalAlignment, composer, 48)
                composer.g(-1323940314)
                val keyHash = CompositeKeyHasher.currentKeyHash(composer)
                val localMap = composer.C()
                val factory = ComposeUiNode.Companion.b
                val rowContent = LayoutKt.d(rowModifier)
                if (composer.w() == null) {
                    CompositeKeyHasher.reportInvalidApplier()
                    throw NullPointerException()
                }
                composer.t()
                if (composer.o()) {
                    composer.I(factory)
                } else {
                    composer.D()
                }
                val setMeasurePolicy = ComposeUiNode.Companion.g
                S0_2.b(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.Companion.f
                S0_2.b(composer, localMap, setLocalMap)
                val setKeyHash = ComposeUiNode.Companion.i
                if (composer.o() || composer.h() != keyHash) {
                    NodeUpdater.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                // The row opens through invokeContent, and the column follows immediately, with
                // nothing placed ahead of it in the row.
                ComposeContentHost.invokeContent(0, rowContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                val columnModifier = PaddingKt.g(
                    rowScope.a(rowScope.b(modifier, verticalAlignment), 1.0f, true),
                    spacing
                )
                val arrangement = androidx.compose.foundation.layout.g.e
                composer.g(-483455358)
                val columnPolicy = m_2.a(arrangement, horizontalAlignment, composer, 6)
                composer.g(-1323940314)
                val columnKeyHash = CompositeKeyHasher.currentKeyHash(composer)
                val columnLocalMap = composer.C()
                val columnContent = LayoutKt.d(columnModifier)
                if (composer.w() == null) {
                    CompositeKeyHasher.reportInvalidApplier()
                    throw NullPointerException()
                }
                composer.t()
                if (composer.o()) {
                    composer.I(factory)
                } else {
                    composer.D()
                }
                S0_2.b(composer, columnPolicy, setMeasurePolicy)
                S0_2.b(composer, columnLocalMap, setLocalMap)
                if (composer.o() || composer.h() != columnKeyHash) {
                    NodeUpdater.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                ComposeContentHost.invokeContent(0, columnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                val fontFamily = androidx.compose.ui.text.font.i_2.d
                val fontWeight = u_2.w
                // This is the only text in this branch, drawn at 12sp with primaryText and weight
                // u_2.w.
                val fontSize = TextUnits.sp(12)
                val textColor = BeeperColors.primaryText(composer)
                TextKt.b(
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    z_2(textColor, fontSize, fontWeight, fontFamily, 0L, 0, 0L, null, 16777176),
                    composer,
                    0,
                    3120,
                    55294
                )
                // 76742905 differs from the first branch's 76652823. Each branch ends with its own
                // composer.g call, immediately closed, before the shared closing run.
                composer.g(76742905)
                composer.K()
                composer.K()
                composer.L()
                composer.K()
                composer.K()
                composer.K()
                composer.L()
                composer.K()
                composer.K()
                composer.K()
            } else if (item is MessageSendStatus2) {
                composer.g(1581308734)
                composer.g(1020844212)
                val invalid = composer.N(onCompletableSelected) or composer.N(item)
                var remembered = composer.h()
                if (invalid || remembered === emptyValue) {
                    remembered = ActionClickHandler(onCompletableSelected, item)
                    composer.F(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                composer.K()
                val clickable = PaddingKt.i(ClickableKt.c(modifier, false, null, onClick, 7), 16f, 0.0f, 2)
                val spacing = 8f
                val rowModifier = PaddingKt.k(clickable, spacing, 0.0f, 0.0f, 0.0f, 14)
                composer.g(693286680)
                // rowArrangement is held in a variable because the inner row opened inside the
                // column reuses it.
                val rowArrangement = androidx.compose.foundation.layout.g.a
                val rowPolicy = Q_2.a(rowArrangement, verticalAlignment, composer, 48)
                composer.g(-1323940314)
                val keyHash = CompositeKeyHasher.currentKeyHash(composer)
                val localMap = composer.C()
                val factory = ComposeUiNode.Companion.b
                val rowContent = LayoutKt.d(rowModifier)
                if (composer.w() == null) {
                    CompositeKeyHasher.reportInvalidApplier()
                    throw NullPointerException()
                }
                composer.t()
                if (composer.o()) {
                    composer.I(factory)
                } else {
                    composer.D()
                }
                val setMeasurePolicy = ComposeUiNode.Companion.g
                S0_2.b(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.Companion.f
                S0_2.b(composer, localMap, setLocalMap)
                val setKeyHash = ComposeUiNode.Companion.i
                if (composer.o() || composer.h() != keyHash) {
                    NodeUpdater.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeContentHost.invokeContent(0, rowContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                val columnModifier = PaddingKt.g(
                    rowScope.a(rowScope.b(modifier, verticalAlignment), 1.0f, true),
                    spacing
                )
                val arrangement = androidx.compose.foundation.layout.g.e
                composer.g(-483455358)
                val columnPolicy = m_2.a(arrangement, horizontalAlignment, composer, 6)
                composer.g(-1323940314)
                val columnKeyHash = CompositeKeyHasher.currentKeyHash(composer)
                val columnLocalMap = composer.C()
                val columnContent = LayoutKt.d(columnModifier)
                if (composer.w() == null) {
                    CompositeKeyHasher.reportInvalidApplier()
                    throw NullPointerException()
                }
                composer.t()
                if (composer.o()) {
                    composer.I(factory)
                } else {
                    composer.D()
                }
                S0_2.b(composer, columnPolicy, setMeasurePolicy)
                S0_2.b(composer, columnLocalMap, setLocalMap)
                if (composer.o() || composer.h() != columnKeyHash) {
                    NodeUpdater.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                ComposeContentHost.invokeContent(0, columnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                // This inner row sits inside the column. It uses Alignment.a_2.j with 0 rather
                // than the shared verticalAlignment with 48, and it starts from the bare base
                // modifier.
                composer.g(693286680)
                val innerRowPolicy = Q_2.a(rowArrangement, androidx.compose.ui.Alignment.a_2.j, composer, 0)
                composer.g(-1323940314)
                val innerKeyHash = CompositeKeyHasher.currentKeyHash(composer)
                val innerLocalMap = composer.C()
                val innerRowContent = LayoutKt.d(modifier)
                if (composer.w() == null) {
                    CompositeKeyHasher.reportInvalidApplier()
                    throw NullPointerException()
                }
                composer.t()
                if (composer.o()) {
                    composer.I(factory)
                } else {
                    composer.D()
                }
                S0_2.b(composer, innerRowPolicy, setMeasurePolicy)
                S0_2.b(composer, innerLocalMap, setLocalMap)
                if (composer.o() || composer.h() != innerKeyHash) {
                    NodeUpdater.updateKeyHash(innerKeyHash, composer, innerKeyHash, setKeyHash)
                }
                ComposeContentHost.invokeContent(0, innerRowContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                val fontFamily = androidx.compose.ui.text.font.i_2.d
                val titleWeight = u_2.w
                // The title uses primaryText and weight u_2.w at 11sp. The same size is used for
                // both texts that follow.
                val titleSize = TextUnits.sp(11)
                val titleColor = BeeperColors.primaryText(composer)
                TextKt.b(
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    z_2(titleColor, titleSize, titleWeight, fontFamily, 0L, 0, 0L, null, 16777176),
                    composer,
                    0,
                    3120,
                    55294
                )
                // captionWeight (u_2.s) is shared by the detail text and the action label, which
                // also share secondaryText as their colour.
                val captionWeight = u_2.s
                val detailSize = TextUnits.sp(11)
                val detailColor = BeeperColors.secondaryText(composer)
                val detailStyle = z_2(detailColor, detailSize, captionWeight, fontFamily, 0L, 0, 0L, null, 16777176)
                // The detail text is the only text in the file given a modifier: the base modifier
                // with spacing as its first value. It passes 48 and 55292 where every other text
                // call passes 0 and 55294.
                TextKt.b(
                    null,
                    PaddingKt.k(modifier, spacing, 0.0f, 0.0f, 0.0f, 14),
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    4,
                    0,
                    null,
                    detailStyle,
                    composer,
                    48,
                    3120,
                    55292
                )
                // This run of three composer.K calls and one composer.L closes only the inner row.
                // As a result, the action label below is placed in the column, not beside the
                // title and detail.
                composer.K()
                composer.L()
                composer.K()
                composer.K()
                // actionLabel comes from StringResources.getString and is passed as the first
                // TextKt.b argument.
                val actionLabel = StringResources.getString(0, composer, 0)
                val actionSize = TextUnits.sp(11)
                val actionColor = BeeperColors.secondaryText(composer)
                TextKt.b(
                    actionLabel,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    4,
                    0,
                    null,
                    z_2(actionColor, actionSize, captionWeight, fontFamily, 0L, 0, 0L, null, 16777176),
                    composer,
                    0,
                    3120,
                    55294
                )
                // Closes the column and then the outer row, mirroring the order in which they were
                // opened.
                composer.K()
                composer.L()
                composer.K()
                composer.K()
                composer.K()
                composer.L()
                composer.K()
                composer.K()
                composer.K()
            } else if (item is LargeTextCompletable) {
                composer.g(1585038995)
                composer.g(1020964947)
                val invalid = composer.N(onCompletableSelected) or composer.N(item)
                var remembered = composer.h()
                if (invalid || remembered === emptyValue) {
                    remembered = OtherClickHandler(onCompletableSelected, item)
                    composer.F(remembered)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = remembered as () -> Unit
                composer.K()
                val clickable = PaddingKt.i(ClickableKt.c(modifier, false, null, onClick, 7), 16f, 0.0f, 2)
                val spacing = 8f
                val rowModifier = PaddingKt.k(clickable, spacing, 0.0f, 0.0f, 0.0f, 14)
                composer.g(693286680)
                val rowPolicy = Q_2.a(androidx.compose.foundation.layout.g.a, verticalAlignment, composer, 48)
                composer.g(-1323940314)
                val keyHash = CompositeKeyHasher.currentKeyHash(composer)
                val localMap = composer.C()
                val factory = ComposeUiNode.Companion.b
                val rowContent = LayoutKt.d(rowModifier)
                if (composer.w() == null) {
                    CompositeKeyHasher.reportInvalidApplier()
                    throw NullPointerException()
                }
                composer.t()
                if (composer.o()) {
                    composer.I(factory)
                } else {
                    composer.D()
                }
                val setMeasurePolicy = ComposeUiNode.Companion.g
                S0_2.b(composer, rowPolicy, setMeasurePolicy)
                val setLocalMap = ComposeUiNode.Companion.f
                S0_2.b(composer, localMap, setLocalMap)
                val setKeyHash = ComposeUiNode.Companion.i
                if (composer.o() || composer.h() != keyHash) {
                    NodeUpdater.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                ComposeContentHost.invokeContent(0, rowContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                val fontFamily = androidx.compose.ui.text.font.i_2.d
                val fontWeight = u_2.w
                val symbolSize = TextUnits.sp(24)
                val symbolColor = BeeperColors.primaryText(composer)
                // This 24sp text sits in the row itself, ahead of the column. It takes the place
                // that the image holds in the CompletableSelected branch.
                TextKt.b(
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    z_2(symbolColor, symbolSize, fontWeight, fontFamily, 0L, 0, 0L, null, 16777176),
                    composer,
                    0,
                    3120,
                    55294
                )
                val columnModifier = PaddingKt.g(
                    rowScope.a(rowScope.b(modifier, verticalAlignment), 1.0f, true),
                    spacing
                )
                val arrangement = androidx.compose.foundation.layout.g.e
                composer.g(-483455358)
                val columnPolicy = m_2.a(arrangement, horizontalAlignment, composer, 6)
                composer.g(-1323940314)
                val columnKeyHash = CompositeKeyHasher.currentKeyHash(composer)
                val columnLocalMap = composer.C()
                val columnContent = LayoutKt.d(columnModifier)
                if (composer.w() == null) {
                    CompositeKeyHasher.reportInvalidApplier()
                    throw NullPointerException()
                }
                composer.t()
                if (composer.o()) {
                    composer.I(factory)
                } else {
                    composer.D()
                }
                S0_2.b(composer, columnPolicy, setMeasurePolicy)
                S0_2.b(composer, columnLocalMap, setLocalMap)
                if (composer.o() || composer.h() != columnKeyHash) {
                    NodeUpdater.updateKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                }
                ComposeContentHost.invokeContent(0, columnContent, SkippableUpdater<ComposeUiNode>(composer), composer, 2058660585)
                // fontWeight and fontFamily are reused from the leading text, so only the size
                // changes, from 24sp to 12sp.
                val titleSize = TextUnits.sp(12)
                val titleColor = BeeperColors.primaryText(composer)
                TextKt.b(
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    z_2(titleColor, titleSize, fontWeight, fontFamily, 0L, 0, 0L, null, 16777176),
                    composer,
                    0,
                    3120,
                    55294
                )
                val captionWeight = u_2.s
                // At 10sp, this caption is the smallest text in the file.
                val captionSize = TextUnits.sp(10)
                val captionColor = BeeperColors.secondaryText(composer)
                TextKt.b(
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    2,
                    false,
                    1,
                    0,
                    null,
                    z_2(captionColor, captionSize, captionWeight, fontFamily, 0L, 0, 0L, null, 16777176),
                    composer,
                    0,
                    3120,
                    55294
                )
                // Closes the column and then the row: seven composer.K calls and two composer.L
                // calls, matching the node setups opened in this branch.
                composer.K()
                composer.L()
                composer.K()
                composer.K()
                composer.K()
                composer.L()
                composer.K()
                composer.K()
                composer.K()
            } else {
                // Any other InputFieldState gets a composer.g immediately followed by composer.K.
                // Such an entry still uses its index in the list but makes no layout or text
                // calls.
                composer.g(1588275612)
                composer.K()
            }
            // Runs after every branch and is matched with the composer.g(1572509447) made before
            // the type check.
            composer.K()
            if (h_2.g()) {
                h_2.j()
            }
        }
    }
}

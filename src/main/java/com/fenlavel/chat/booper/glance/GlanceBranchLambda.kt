/*
 * Packs several unrelated two-argument callbacks into one class: each secondary constructor stores
 * its arguments in the four generic slots and fixes [kind], and invoke casts the slots back by
 * kind and runs the matching body. Kinds 0 to 4 take a Composer as the first argument and draw a
 * widget scaffold, a lookahead-wrapped switchable slot, a list item, a lazy list of suggested
 * groups or a media picker tile. Every other kind reads an NTFS extra-field attribute of a ZIP
 * entry into three ObjectRef holders shared with the caller. Slot order differs per constructor,
 * so each body reads its values from whichever slot its constructor filled.
 */
package com.fenlavel.chat.booper.glance

import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.v2_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LookaheadScopeKt
import coil3.ImageLoader
import com.fenlavel.chat.booper.settings.SwitchableSlotLambda
import com.fenlavel.chat.booper.settings.components.ListItem
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerLazyListContent
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia
import com.fenlavel.conversation.ui.components.messagecomposer.mediapicker.MediaPickerTile
import fenralia.ComposeHelpers
import java.io.IOException
import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Ref.ObjectRef
import oq.h0_2

/**
 * Two-argument lambda whose body is selected by [kind]; the remaining properties are its captured values.
 */
class GlanceBranchLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : Function2<Any?, Any?, Any?> {

    /**
     * The caller supplies kind, and the four lambdas fill first to fourth in parameter order;
     * branches 1 and 2 of invoke expect exactly this layout.
     */
    constructor(
        impl: ComposableLambdaImpl,
        impl1: ComposableLambdaImpl,
        impl2: ComposableLambdaImpl,
        impl3: ComposableLambdaImpl,
        kind: Int,
    ) : this(kind, impl, impl1, impl2, impl3)

    /**
     * Fixes kind 0 and stores content in first, modifier in second, header in third and background
     * in fourth, the layout branch 0 casts back; the trailing Int is not used.
     */
    constructor(
        header: ComposableLambdaImpl,
        modifier: androidx.glance.p_2,
        background: b5.a_2,
        content: ComposableLambdaImpl,
        unused: Int,
    ) : this(0, content, modifier, header, background)

    /**
     * Fixes kind 4 with onToggleSelect, imageLoader, localMedia and modifier in slots one to four;
     * the trailing Int is not used.
     */
    constructor(
        localMedia: LocalMedia,
        onToggleSelect: Function1<*, *>,
        imageLoader: ImageLoader,
        modifier: Modifier,
        unused: Int,
    ) : this(4, onToggleSelect, imageLoader, localMedia, modifier)

    /**
     * Fixes kind 3; selectedGroupId lands in first and suggestedGroups in third, so slot order
     * differs from parameter order.
     */
    constructor(
        suggestedGroups: List<*>,
        selectedGroupId: String,
        createNewConversation: Function0<*>,
        onItemClick: Function1<*, *>,
    ) : this(3, selectedGroupId, createNewConversation, suggestedGroups, onItemClick)

    /**
     * Fixes kind 5 with source in first, atime in second, crc in third and localFileHeader in
     * fourth; the caller keeps the same refs and sees whatever this lambda writes into them.
     */
    constructor(
        crc: ObjectRef<*>,
        atime: ObjectRef<*>,
        localFileHeader: ObjectRef<*>,
        source: h0_2,
    ) : this(5, source, atime, crc, localFileHeader)

    /**
     * For kinds 0 to 4, p1 is the Composer and p2 the Int change flags; for the ZIP branch p1 is
     * the attribute tag and p2 its size. Every branch returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                val header = third as ComposableLambdaImpl
                val modifier = second as androidx.glance.p_2
                val background = fourth as b5.a_2
                val content = first as ComposableLambdaImpl
                val composer = p1 as Composer
                // p2 is not read here; the change flags come from
                // ComposeHelpers.updateChangedFlags with a fixed argument.
                WidgetScaffold(header, modifier, background, content, composer, ComposeHelpers.updateChangedFlags(3079))
                Unit
            }
            1 -> {
                val first0 = first as Function3<Any?, Any?, Any?, Any?>
                val second0 = second as Function3<Any?, Any?, Any?, Any?>
                val third0 = third as ComposableLambdaImpl
                val fourth0 = fourth as Function2<Any?, Any?, Any?>
                val composer = p1 as Composer
                val changed = p2 as Int
                // The body runs only when composer.s, given bit 0 of changed and whether its two
                // low bits differ from 2, returns true; for example changed = 2 passes 0 and
                // false, while changed = 3 passes 1 and true. Otherwise composer.H is called and
                // nothing else is emitted.
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // A SwitchableSlotLambda of kind 0 over the four captured lambdas is built
                    // through androidx.compose.runtime.internal.k_2.c with a fixed key and handed
                    // to LookaheadScopeKt.a.
                    LookaheadScopeKt.a(
                        androidx.compose.runtime.internal.k_2.c(
                            233816579,
                            SwitchableSlotLambda(first0, second0, third0, fourth0, 0),
                            composer,
                        ),
                        composer,
                        6,
                    )
                } else {
                    composer.H()
                }
                Unit
            }
            2 -> {
                val first0 = first as Function2<Any?, Any?, Any?>
                val second0 = second as Function2<Any?, Any?, Any?>
                val third0 = third as ComposableLambdaImpl
                val fourth0 = fourth as Function2<Any?, Any?, Any?>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // Same gate as kind 1; the four captured lambdas go to ListItem unchanged, in
                    // slot order.
                    ListItem(first0, second0, third0, fourth0, composer, 384)
                } else {
                    composer.H()
                }
                Unit
            }
            3 -> {
                val suggestedGroups = third as List<*>
                val selectedGroupId = first as String
                val createNewConversation = second as () -> Any?
                val onItemClick = fourth as (Any?) -> Any?
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.s(changed and 1, (changed and 3) != 2)) {
                    // Full-width modifier, 8 spacing and 16 on all four sides are the fixed layout
                    // inputs of the lazy list call below.
                    val fillMaxWidth = SizeKt.e(Modifier.Companion, 1.0f)
                    val space = androidx.compose.foundation.layout.k_2.g(8f)
                    val inset = 16f
                    val horizontalSafeInsets = v2_2(inset, inset, inset, inset)
                    // The non-short-circuit or makes all four composer calls on every pass, so the
                    // call sequence is the same whichever input changed; px is true when any of
                    // them returns true.
                    val px = composer.D(suggestedGroups) or composer.O(selectedGroupId) or
                        composer.O(createNewConversation) or composer.O(onItemClick)
                    var rememberedValue = composer.B()
                    // The list content is rebuilt and stored through composer.t when px is true or
                    // the stored value is Composer.Companion.a; otherwise the instance stored on
                    // an earlier pass is reused.
                    if (px || rememberedValue === Composer.Companion.a) {
                        val listContent = ComposerLazyListContent(suggestedGroups, selectedGroupId, createNewConversation, onItemClick, 0)
                        composer.t(listContent)
                        rememberedValue = listContent
                    }
                    // The stored content is cast to a one-argument lambda and passed to the lazy
                    // list builder as its last lambda argument.
                    androidx.compose.foundation.lazy.d_2.a(
                        fillMaxWidth, null, horizontalSafeInsets, false, space, null, null, false, null,
                        rememberedValue as (Any?) -> Unit,
                        composer, 24960, 490,
                    )
                } else {
                    composer.H()
                }
                Unit
            }
            4 -> {
                val localMedia = third as LocalMedia
                val onToggleSelect = first as (Any?) -> Unit
                val imageLoader = second as ImageLoader
                val modifier = fourth as Modifier
                val composer = p1 as Composer
                // As in kind 0, p2 is not read and the flags are fixed.
                MediaPickerTile(localMedia, onToggleSelect, imageLoader, modifier, composer, ComposeHelpers.updateChangedFlags(1))
                Unit
            }
            else -> {
                val crc = third as ObjectRef<Long?>
                val source = first as h0_2
                val atime = second as ObjectRef<Long?>
                val localFileHeader = fourth as ObjectRef<Long?>
                // Here p1 is the attribute tag and p2 its declared size in bytes; tags other than
                // 1 read nothing from source and leave all three refs unchanged.
                val tag = p1 as Int
                val size = p2 as Long
                // NTFS extra field attribute 0x0001 holds three consecutive 8-byte timestamps.
                if (tag == 1) {
                    if (crc.element != null) {
                        // A non-null crc means tag 1 was already read into these shared refs, so a
                        // second occurrence is rejected with IOException.
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 repeated")
                    }
                    // Three 8-byte values make 24, so any other size is rejected before anything
                    // is read.
                    if (size != 24L) {
                        throw IOException("bad zip: NTFS extra attribute tag 0x0001 size != 24")
                    }
                    // The three source.i() calls run in order, so crc, atime and localFileHeader
                    // receive consecutive reads in that order.
                    crc.element = source.i()
                    atime.element = source.i()
                    localFileHeader.element = source.i()
                }
                Unit
            }
        }
    }
}

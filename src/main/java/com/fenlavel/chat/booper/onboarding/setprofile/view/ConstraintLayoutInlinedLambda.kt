/*
 * Builds the set-profile screen content as a two-argument function object that takes a Composer
 * and a change mask. The typed invoke emits layout nodes in a fixed order. First comes a header
 * box that holds an optional title column. Then comes a content box, placed relative to the header
 * by a constraint block cached on headerRef. Inside the content box the SetProfileState picks the
 * body: Loaded draws the avatar preview, the name field, a row with one fallback avatar plus two
 * picker buttons, and a grid of avatar choices; Loading draws a progress indicator; any other
 * state draws nothing.
 */
package com.fenlavel.chat.booper.onboarding.setprofile.view


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import android.content.Context

import androidx.compose.foundation.lowered.ImageKt
import androidx.compose.foundation.layout.lowered.BoxKt
import androidx.compose.foundation.layout.N_2
import androidx.compose.foundation.layout.lowered.PaddingKt
import androidx.compose.foundation.layout.S_2
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.m_2
import androidx.compose.foundation.lowered.BasicTextFieldKt
import androidx.compose.material3.lowered.ProgressIndicatorKt
import androidx.compose.material3.lowered.TextKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.lowered.ComposerKt
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.lowered.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.H_2
import androidx.compose.ui.graphics.l0_2
import androidx.compose.ui.layout.lowered.LayoutKt
import androidx.compose.ui.node.lowered.ComposeUiNode
import androidx.compose.ui.platform.lowered.AndroidCompositionLocals_androidKt
import androidx.constraintlayout.compose.ConstraintLayoutScope

import coil.compose.j_2
import coil.size.Scale

import com.fenlavel.conversation.ui.components.messagecomposer.MediaPickerViewModel
import com.google.android.gms.internal.mlkit_vision_common.f5_2

import clipping.ClipModifier
import composition.ComposerSupport
import layoutgroups.BoxGroups
import layoutgroups.ColumnGroups
import layoutgroups.CompositeKeyHashUpdater
import layoutgroups.LayoutContent
import profile.SetProfileState
import shapes.Shapes
import typography.TextStyles

import kotlin.jvm.internal.Lambda

// Content of the ConstraintLayout on the set-profile screen: header, avatar preview, name field and avatar choices.
class ConstraintLayoutInlinedLambda(
    private val contentTracker: MutableState<Unit>,
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val isOnboarding: Boolean,
    private val state: SetProfileState,
    private val onNameChanged: (String) -> Unit,
    private val avatarPaths: List<String>,
    private val pickerVm: MediaPickerViewModel,
    private val onAvatarSelected: (String) -> Unit
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    /**
     * Generic entry point: casts p1 to Composer and p2 to Number, forwards to the typed invoke and
     * always returns Unit. Arguments of any other type fail with ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        invoke(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }

    /**
     * The changed parameter shadows the constructor field of the same name, and every mask test
     * below reads the parameter. The suppression covers the unchecked casts of values read back
     * from the composer to function types.
     */
    @Suppress("UNCHECKED_CAST")
    fun invoke(composer: Composer, changed: Int) {
        // Skip test: masking with 0xB keeps bits 0, 1 and 3. So changed = 2 or changed = 6 gives 2
        // and takes the skip path when composer.s() is also true, while changed = 3 gives 3 and
        // always draws. On the skip path only composer.v() runs and no layout is emitted.
        if ((changed and 0xB) == 2 && composer.s()) {
            composer.v()
        } else {
            // The trace start here and ComposerKt.i() at the end are each guarded by a
            // ComposerKt.f() call, so this trace label wraps the whole non-skipped body.
            if (ComposerKt.f()) {
                ComposerKt.j(-1908965773, changed, -1, "androidx.constraintlayout.compose.ConstraintLayout.<anonymous> (ConstraintLayout.kt:473)")
            }
            // contentTracker is written with Unit on every non-skipped run, before scope.d() and
            // before any references are taken from the scope.
            contentTracker.value = Unit
            scope.d()
            composer.f(-130968373)
            // The two successive refs.b() calls give the two references used here: the first is
            // attached to the header box and the second to the content box.
            val refs = scope.c().`this$0`
            val headerRef = refs.b()
            val contentRef = refs.b()
            val modifier = Modifier
            // The header uses a fixed singleton constraint block that captures nothing, so nothing
            // about it is cached. Only the content box's block below depends on another reference.
            val headerModifier = ConstraintLayoutScope.a(modifier, headerRef, `SetProfileScreenKt$SetProfileScreen$1$2$1$1$1`.INSTANCE)
            composer.f(733328855)
            val topStart = androidx.compose.ui.Alignment.a_2.a
            val headerPolicy = BoxKt.c(topStart, false, composer, 0)
            composer.f(-1323940314)
            val headerHash = ComposerSupport.currentCompositeKeyHash(composer)
            val headerLocals = composer.A()
            // The node constructor and the three ComposeUiNode.Companion setters fetched below are
            // read once. They are reused for the header, title column, content box, loaded column,
            // button row and placeholder box, while the chunk loop reads its own copies of the
            // same fields.
            val nodeConstructor = ComposeUiNode.Companion.b
            val headerContent = LayoutKt.c(headerModifier)
            // Every node in this method repeats the same sequence: check the applier type, call
            // composer.r(), then call composer.M(nodeConstructor) when composer.m() is true or
            // composer.B() otherwise, apply the policy and locals through Updater.b, and finally
            // update the key hash.
            if (composer.t() !is Applier<*>) {
                ComposerSupport.invalidApplier()
            }
            composer.r()
            if (composer.m()) {
                composer.M(nodeConstructor)
            } else {
                composer.B()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.f
            Updater.b(composer, headerPolicy, setMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.e
            Updater.b(composer, headerLocals, setLocals)
            val setKeyHash = ComposeUiNode.Companion.g
            // The key hash is pushed when composer.m() is true or when composer.g() returns a
            // value different from headerHash. Otherwise the stored value is left as it is.
            if (composer.m() || composer.g() != headerHash) {
                CompositeKeyHashUpdater.update(headerHash, composer, headerHash, setKeyHash)
            }
            LayoutContent.invokeContent(0, headerContent, SkippableUpdater(composer), composer, 2058660585)
            composer.f(-241908947)
            val centerHorizontally = androidx.compose.ui.Alignment.a_2.n
            // The title column exists only when isOnboarding is true; otherwise the header box is
            // emitted with no children.
            if (isOnboarding) {
                val titleColumnModifier = SizeKt.e(modifier, 1.0f)
                composer.f(-483455358)
                val titleColumnPolicy = m_2.a(androidx.compose.foundation.layout.g_2.c, centerHorizontally, composer, 48)
                composer.f(-1323940314)
                val titleColumnHash = ComposerSupport.currentCompositeKeyHash(composer)
                val titleColumnLocals = composer.A()
                val titleColumnContent = LayoutKt.c(titleColumnModifier)
                if (composer.t() !is Applier<*>) {
                    ComposerSupport.invalidApplier()
                }
                composer.r()
                if (composer.m()) {
                    composer.M(nodeConstructor)
                } else {
                    composer.B()
                }
                Updater.b(composer, titleColumnPolicy, setMeasurePolicy)
                Updater.b(composer, titleColumnLocals, setLocals)
                if (composer.m() || composer.g() != titleColumnHash) {
                    CompositeKeyHashUpdater.update(titleColumnHash, composer, titleColumnHash, setKeyHash)
                }
                LayoutContent.invokeContent(0, titleColumnContent, SkippableUpdater(composer), composer, 2058660585)
                f5_2.b(SizeKt.g(modifier, 72f), composer, 6)
                val titleStyle = androidx.compose.ui.text.B_2.a(TextStyles.title, H_2.d(4285813247L), 0L, null,
                        null, 0L, 0, 0L, null, null, 16777214)
                val titlePadding = 32f
                TextKt.b("Your profile", PaddingKt.k(modifier, titlePadding, 25f, titlePadding, 0.0f, 8), 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, titleStyle, composer, 54, 0, 65532)
                ColumnGroups.end(composer)
            }
            composer.H()
            composer.H()
            composer.I()
            composer.H()
            composer.H()
            composer.f(-1805310993)
            // The content constraint block captures headerRef. It is rebuilt and handed to
            // composer.D only when composer.L(headerRef) returns true or the value read back is
            // the empty sentinel from Composer.Companion.a; otherwise the stored block is reused.
            val headerRefChanged = composer.L(headerRef)
            var constrainBlock = composer.g()
            val empty = Composer.Companion.a
            if (headerRefChanged || constrainBlock === empty) {
                constrainBlock = `SetProfileScreenKt$SetProfileScreen$1$2$1$1$3$1`(headerRef)
                composer.D(constrainBlock)
            }
            val contentConstraints = constrainBlock as (Any?) -> Unit
            composer.H()
            // The content box is attached to contentRef with the cached block, so its placement
            // follows the header. The 326f, 59f and 68f values passed through SizeKt.v and
            // PaddingKt.k apply to this box whichever state is shown.
            val contentModifier = PaddingKt.k(SizeKt.v(ConstraintLayoutScope.a(modifier, contentRef, contentConstraints), 0.0f, 326f, 1), 0.0f, 59f, 0.0f, 68f, 5)
            composer.f(733328855)
            val contentPolicy = BoxKt.c(topStart, false, composer, 0)
            composer.f(-1323940314)
            val contentHash = ComposerSupport.currentCompositeKeyHash(composer)
            val contentLocals = composer.A()
            val contentBoxContent = LayoutKt.c(contentModifier)
            if (composer.t() !is Applier<*>) {
                ComposerSupport.invalidApplier()
            }
            composer.r()
            if (composer.m()) {
                composer.M(nodeConstructor)
            } else {
                composer.B()
            }
            Updater.b(composer, contentPolicy, setMeasurePolicy)
            Updater.b(composer, contentLocals, setLocals)
            if (composer.m() || composer.g() != contentHash) {
                CompositeKeyHashUpdater.update(contentHash, composer, contentHash, setKeyHash)
            }
            LayoutContent.invokeContent(0, contentBoxContent, SkippableUpdater(composer), composer, 2058660585)
            // The state is read into a local once. The branch below picks exactly one of three
            // bodies: Loaded, the Loading object matched by equality, or any other state, which
            // emits an empty group.
            val currentState = state
            if (currentState is SetProfileState.Loaded) {
                composer.f(1092206983)
                // The pair 256f and 342f is passed together to SizeKt.u for the column, the name
                // field, the button row and every grid row, so changing it here changes all four.
                val minWidth = 256f
                val maxWidth = 342f
                val columnModifier = SizeKt.u(modifier, minWidth, maxWidth)
                composer.f(-483455358)
                val columnPolicy = m_2.a(androidx.compose.foundation.layout.g_2.c, centerHorizontally, composer, 48)
                composer.f(-1323940314)
                val columnHash = ComposerSupport.currentCompositeKeyHash(composer)
                val columnLocals = composer.A()
                val columnContent = LayoutKt.c(columnModifier)
                if (composer.t() !is Applier<*>) {
                    ComposerSupport.invalidApplier()
                }
                composer.r()
                if (composer.m()) {
                    composer.M(nodeConstructor)
                } else {
                    composer.B()
                }
                Updater.b(composer, columnPolicy, setMeasurePolicy)
                Updater.b(composer, columnLocals, setLocals)
                if (composer.m() || composer.g() != columnHash) {
                    CompositeKeyHashUpdater.update(columnHash, composer, columnHash, setKeyHash)
                }
                // The loaded column, like the placeholder box further down, invokes its content
                // directly and then calls composer.f(2058660585) itself. The other nodes pass that
                // same key to LayoutContent.invokeContent instead.
                columnContent.invoke(SkippableUpdater(composer), composer, 0)
                composer.f(2058660585)
                // The image request takes the Context from the composition local. Its data is the
                // selected avatar's path, or null when nothing is selected, and Scale.FILL is set
                // before the painter is built.
                val requestBuilder = coil.request.g_2.a_2(composer.w(AndroidCompositionLocals_androidKt.b) as Context)
                val previewAvatar = currentState.selectedAvatar
                requestBuilder.c = previewAvatar?.path
                requestBuilder.L = Scale.FILL
                val painter = j_2.a(requestBuilder.a(), null, composer, 0, 62)
                val contentScale = androidx.compose.ui.layout.c_2.a_2.a
                // The preview has a null content description. It is sized with 176f through
                // SizeKt.p before ClipModifier.clip is applied with Shapes.avatar.
                ImageKt.a(painter, null, ClipModifier.clip(SizeKt.p(modifier, 176f), Shapes.avatar), null, contentScale, 0.0f, null, composer, 24624, 104)
                f5_2.b(SizeKt.g(modifier, 15f), composer, 6)
                val name = currentState.name
                // The name style is built from values read through N_2.k and N_2.i and then
                // wrapped by TextStyles.themed. The same N_2.i value also feeds the cursor brush.
                val nameStyle = TextStyles.themed(androidx.compose.ui.text.B_2.a(N_2.k(composer, 0).e,
                        N_2.i(composer, 0).q, 0L, null, null, 0L, 3, 0L, null, null, 16744446))
                val cursorBrush = l0_2(N_2.i(composer, 0).q)
                val nameFieldModifier = SizeKt.u(modifier, minWidth, maxWidth)
                composer.f(1912225936)
                // onValueChange wraps onNameChanged. It is recreated only when
                // composer.L(onNameChanged) returns true or the slot holds the empty sentinel, so
                // an unchanged onNameChanged keeps the same callback object across runs.
                val nameCallbackChanged = composer.L(onNameChanged)
                var nameCallback = composer.g()
                if (nameCallbackChanged || nameCallback === empty) {
                    nameCallback = `SetProfileScreenKt$SetProfileScreen$1$2$1$1$4$1$1$1`(onNameChanged)
                    composer.D(nameCallback)
                }
                val onValueChange = nameCallback as (Any?) -> Unit
                composer.H()
                // The shown text always comes from currentState.name and is not held locally. An
                // edit therefore appears once the owner supplies a state carrying the new name.
                BasicTextFieldKt.b(name, onValueChange, nameFieldModifier, false, false, nameStyle, null, null, false, 1, 0, null, null, null, cursorBrush,
                        `ComposableSingletons$SetProfileScreenKt`.c, composer, 805306752, 196608, 15832)
                f5_2.b(SizeKt.g(modifier, 49f), composer, 6)
                val rowArrangement = androidx.compose.foundation.layout.g_2.a
                val rowModifier = SizeKt.u(modifier, minWidth, maxWidth)
                composer.f(693286680)
                val rowAlignment = androidx.compose.ui.Alignment.a_2.j
                val rowPolicy = S_2.a(rowArrangement, rowAlignment, composer, 6)
                composer.f(-1323940314)
                val rowHash = ComposerSupport.currentCompositeKeyHash(composer)
                val rowLocals = composer.A()
                val rowContent = LayoutKt.c(rowModifier)
                if (composer.t() !is Applier<*>) {
                    ComposerSupport.invalidApplier()
                }
                composer.r()
                if (composer.m()) {
                    composer.M(nodeConstructor)
                } else {
                    composer.B()
                }
                Updater.b(composer, rowPolicy, setMeasurePolicy)
                Updater.b(composer, rowLocals, setLocals)
                if (composer.m() || composer.g() != rowHash) {
                    CompositeKeyHashUpdater.update(rowHash, composer, rowHash, setKeyHash)
                }
                LayoutContent.invokeContent(0, rowContent, SkippableUpdater(composer), composer, 2058660585)
                // The first slot of the row is filled by a fallback chain tracked in shown:
                // existingAvatarPath if present, else the selected avatar, else the first entry of
                // avatarPaths. When all three are missing, the slot stays empty and the row starts
                // with the spacer before the picker buttons.
                val existingAvatarPath = currentState.existingAvatarPath
                composer.f(1435068841)
                var shown: Unit?
                if (existingAvatarPath == null) {
                    shown = null
                } else {
                    // The existing avatar is marked selected only when its path equals the
                    // selected path and does not contain the case-sensitive text my-google-avatar.
                    // For example, existing and selected both set to /a/x.png gives true, while a
                    // path containing that text is never marked selected.
                    val isSelected = existingAvatarPath == currentState.selectedAvatar?.path
                            && !existingAvatarPath.contains("my-google-avatar", false)
                    composer.f(-644383672)
                    val selectCallbackChanged = composer.L(onAvatarSelected)
                    // The result of the first composer.L call is stored before the second call, so
                    // both calls run on every pass. The callback captures onAvatarSelected and the
                    // whole state, and it is rebuilt when either check returns true or the slot is
                    // empty.
                    val existingCallbackChanged = composer.L(state) or selectCallbackChanged
                    var existingCallback = composer.g()
                    if (existingCallbackChanged || existingCallback === empty) {
                        existingCallback = `SetProfileScreenKt$SetProfileScreen$1$2$1$1$4$1$2$1$1$1`(onAvatarSelected,
                                state)
                        composer.D(existingCallback)
                    }
                    val onExistingSelected = existingCallback as () -> Unit
                    composer.H()
                    SetProfileScreenKt.AvatarOption(existingAvatarPath, isSelected, onExistingSelected, composer, 0)
                    shown = Unit
                }
                composer.H()
                composer.f(1435068280)
                if (shown == null) {
                    val selectedAvatar = currentState.selectedAvatar
                    if (selectedAvatar == null) {
                        shown = null
                    } else {
                        // This is the fallback when there is no existing avatar. The selected
                        // avatar is shown unselected with a singleton callback that captures
                        // nothing, so it does not call this object's onAvatarSelected.
                        SetProfileScreenKt.AvatarOption(selectedAvatar.path, false,
                                `SetProfileScreenKt$SetProfileScreen$1$2$1$1$4$1$2$2$1`.INSTANCE, composer, 432)
                        shown = Unit
                    }
                }
                composer.H()
                composer.f(1435068427)
                if (shown == null) {
                    // This is the last fallback. firstOrNull gives null for an empty avatarPaths,
                    // and then nothing is emitted in this slot.
                    val firstPath = avatarPaths.firstOrNull()
                    if (firstPath != null) {
                        SetProfileScreenKt.AvatarOption(firstPath, false, `SetProfileScreenKt$SetProfileScreen$1$2$1$1$4$1$2$3$1`.INSTANCE,
                                composer, 432)
                    }
                }
                composer.H()
                val buttonSpacing = 16f
                f5_2.b(SizeKt.t(modifier, buttonSpacing), composer, 6)
                composer.f(1435097788)
                // Each picker button gets its own callback that captures pickerVm and is cached
                // separately. Both callbacks are keyed with composer.l rather than composer.L, and
                // each is rebuilt when that check returns true or its slot is empty.
                val pickerChanged = composer.l(pickerVm)
                var pickerCallback = composer.g()
                if (pickerChanged || pickerCallback === empty) {
                    pickerCallback = `SetProfileScreenKt$SetProfileScreen$1$2$1$1$4$1$2$4$1`(pickerVm)
                    composer.D(pickerCallback)
                }
                val pickerAction = pickerCallback as () -> Unit
                composer.H()
                // The two buttons differ only in the resource id and the callback class passed. A
                // buttonSpacing spacer of 16f sits before, between and after them.
                SetProfileScreenKt.AvatarPickerButton(2131231413, pickerAction, composer, 0)
                f5_2.b(SizeKt.t(modifier, buttonSpacing), composer, 6)
                composer.f(1435107869)
                val otherPickerChanged = composer.l(pickerVm)
                var otherPickerCallback = composer.g()
                if (otherPickerChanged || otherPickerCallback === empty) {
                    otherPickerCallback = `SetProfileScreenKt$SetProfileScreen$1$2$1$1$4$1$2$5$1`(pickerVm)
                    composer.D(otherPickerCallback)
                }
                val otherPickerAction = otherPickerCallback as () -> Unit
                composer.H()
                SetProfileScreenKt.AvatarPickerButton(2131231415, otherPickerAction, composer, 0)
                f5_2.b(SizeKt.t(modifier, buttonSpacing), composer, 6)
                // A box given 70f through SizeKt.p, with no children, closes the row.
                val placeholderModifier = SizeKt.p(modifier, 70f)
                composer.f(733328855)
                val placeholderPolicy = BoxKt.c(topStart, false, composer, 0)
                composer.f(-1323940314)
                val placeholderHash = ComposerSupport.currentCompositeKeyHash(composer)
                val placeholderLocals = composer.A()
                val placeholderContent = LayoutKt.c(placeholderModifier)
                if (composer.t() !is Applier<*>) {
                    ComposerSupport.invalidApplier()
                }
                composer.r()
                if (composer.m()) {
                    composer.M(nodeConstructor)
                } else {
                    composer.B()
                }
                Updater.b(composer, placeholderPolicy, setMeasurePolicy)
                Updater.b(composer, placeholderLocals, setLocals)
                if (composer.m() || composer.g() != placeholderHash) {
                    CompositeKeyHashUpdater.update(placeholderHash, composer, placeholderHash, setKeyHash)
                }
                placeholderContent.invoke(SkippableUpdater(composer), composer, 0)
                composer.f(2058660585)
                composer.H()
                composer.I()
                composer.H()
                composer.H()
                composer.H()
                composer.I()
                composer.H()
                composer.H()
                val rowSpacing = 12f
                f5_2.b(SizeKt.g(modifier, rowSpacing), composer, 6)
                composer.f(1912345410)
                // The grid shows at most the first 12 paths, in rows of up to 4. For example, 10
                // paths give rows of 4, 4 and 2, 13 paths drop the last one, and an empty list
                // emits no rows. One rowSpacing spacer precedes the grid and another follows each
                // row.
                for (chunk in avatarPaths.take(12).chunked(4)) {
                    val chunkArrangement = androidx.compose.foundation.layout.g_2.a
                    val chunkModifier = SizeKt.u(modifier, minWidth, maxWidth)
                    composer.f(693286680)
                    val chunkPolicy = S_2.a(chunkArrangement, rowAlignment, composer, 6)
                    composer.f(-1323940314)
                    val chunkHash = ComposerSupport.currentCompositeKeyHash(composer)
                    val chunkLocals = composer.A()
                    val chunkConstructor = ComposeUiNode.Companion.b
                    val chunkContent = LayoutKt.c(chunkModifier)
                    if (composer.t() !is Applier<*>) {
                        ComposerSupport.invalidApplier()
                    }
                    composer.r()
                    if (composer.m()) {
                        composer.M(chunkConstructor)
                    } else {
                        composer.B()
                    }
                    Updater.b(composer, chunkPolicy, ComposeUiNode.Companion.f)
                    Updater.b(composer, chunkLocals, ComposeUiNode.Companion.e)
                    val chunkSetKeyHash = ComposeUiNode.Companion.g
                    if (composer.m() || composer.g() != chunkHash) {
                        CompositeKeyHashUpdater.update(chunkHash, composer, chunkHash, chunkSetKeyHash)
                    }
                    LayoutContent.invokeContent(0, chunkContent, SkippableUpdater(composer), composer, 2058660585)
                    composer.f(-644321847)
                    chunk.forEachIndexed { index, path ->
                        composer.f(-644319920)
                        // Spacers come in pairs between items: every item except the first gets an
                        // 8f spacer before it, and every item except the last gets one after it.
                        // So a row of 4 emits 6 spacers, two between each pair of neighbours and
                        // none at the edges, while a single-item row emits none.
                        if (index != 0) {
                            f5_2.b(SizeKt.t(modifier, 8f), composer, 6)
                        }
                        composer.H()
                        // An item is selected when its path equals the selected avatar's path.
                        // With no selection the left side is null, so no item in the grid is
                        // selected.
                        val isSelected = currentState.selectedAvatar?.path == path
                        composer.f(685507514)
                        // The non-short-circuit or makes composer.L(path) run for every item, even
                        // when the check on onAvatarSelected returns true. The callback captures
                        // onAvatarSelected and this item's path.
                        val selectChanged = composer.L(onAvatarSelected) or composer.L(path)
                        var selectCallback = composer.g()
                        if (selectChanged || selectCallback === empty) {
                            selectCallback = `SetProfileScreenKt$SetProfileScreen$1$2$1$1$4$1$3$1$1$1$1`(onAvatarSelected,
                                    path)
                            composer.D(selectCallback)
                        }
                        val onSelect = selectCallback as () -> Unit
                        composer.H()
                        SetProfileScreenKt.AvatarOption(path, isSelected, onSelect, composer, 0)
                        composer.f(-644305122)
                        if (index != chunk.lastIndex) {
                            f5_2.b(SizeKt.t(modifier, 8f), composer, 6)
                        }
                        composer.H()
                    }
                    composer.H()
                    composer.H()
                    composer.I()
                    composer.H()
                    composer.H()
                    f5_2.b(SizeKt.g(modifier, rowSpacing), composer, 6)
                }
                composer.H()
                composer.H()
                composer.I()
                composer.H()
                composer.H()
                composer.H()
            } else if (currentState == SetProfileState.Loading) {
                // Loading shows only a progress indicator with default arguments inside the
                // content box; the header is still emitted above it.
                composer.f(1098294887)
                ProgressIndicatorKt.c(0.0f, 0, 0, 31, 0L, 0L, composer, null)
                composer.H()
            } else {
                // Any other state emits an empty group and leaves the content box blank.
                composer.f(1098408130)
                composer.H()
            }
            // BoxGroups.end runs after all three branches, so it closes the content box whichever
            // state was drawn.
            BoxGroups.end(composer)
            if (ComposerKt.f()) {
                ComposerKt.i()
            }
        }
    }
}

/*
 * Lays out the message composer area inside a parent box: invoke emits an outer node whose first
 * child box holds ComposerScreen and whose second holds ComposerAttachmentSelector. The attachment
 * picker state drives three choices: whether the composer pads itself by windowInsets, the
 * storageNotRequested flag, and pickerOpen for the emoji and emote pickers. Text state,
 * stateHolder flows and the command suggestion are read and passed down, together with callbacks
 * that wrap stateHolder, attachmentsHolder and the constructor lambdas, each cached until its
 * inputs change. A composerHeight state is handed to the size callback on the composer box and
 * subtracted from the box height, and the remainder limits the selector box.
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
import android.view.View
import androidx.camera.camera2.internal.h3_2
import androidx.compose.foundation.layout.lowered.SizeKt
import androidx.compose.foundation.layout.lowered.WindowInsetsPaddingKt
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.text.i3_2
import androidx.compose.material3.p2_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.w3_2
import androidx.compose.ui.lowered.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.lowered.ComposeUiNode
import com.fenlavel.avatars.AvatarType
import com.fenlavel.bridge.BridgeProtocol
import com.fenlavel.chat.booper.connect.ui.ConnectActionLambda3
import com.fenlavel.chat.booper.connect.ui.chataccounts.ChatAccountsValueHandler
import com.fenlavel.chat.booper.inbox.view.InboxCallback
import com.fenlavel.conversation.ui.components.audio.Media3AudioPlayer
import com.fenlavel.conversation.ui.components.content.util.EventHtmlStyle as ContentTextStyle
import com.fenlavel.theme.Dimensions.Card as MessageMetrics
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.StorageRequestState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerState
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.AttachmentPickerStateHolder
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachmentSelector
import com.fenlavel.conversation.ui.components.messagecomposer.multipicker.PickerResult
import com.fenlavel.media.sticker.ImagePackUsage
import com.fenlavel.media.sticker.StickerPickerItem
import com.fenlavel.stickers.ImagePackImportTarget
import org.koin.compose.viewmodel.koinViewModel
import com.fenlavel.database.persistent.bridges.BridgeUserProfile
import java.util.WeakHashMap
import android.net.Uri
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.composer.commands.Suggestion
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerAttachment2
import com.fenlavel.conversation.ui.components.messagecomposer.commands.CustomEmojiSuggestion
import com.fenlavel.database.persistent.messages.LinkPreviewEntity
import kotlinx.coroutines.flow.Flow

/**
 * Captures the inputs of the composer area as read-only properties; as a Function3 it is called
 * with the parent box scope, the composer and an Int of change flags, and all emission happens
 * inside that one invoke call.
 */
class MessageComposerAreaContent(
    val includeNavigationBarInset: Boolean,
    val density: androidx.compose.ui.unit.Density,
    val modifier: Modifier,
    attachmentState: State<*>,
    val isDisabled: Boolean,
    val windowInsets: WindowInsets,
    val stateHolder: MessageComposerStateHolder,
    val textState: State<*>,
    val attachmentsHolder: AttachmentPickerStateHolder,
    val isEnabled: Boolean,
    val composerConfig: app.bridge.protocols.BridgeSpec,
    val bridgeProtocol: BridgeProtocol,
    val bridgeSettings: BridgeUserProfile?,
    val avatarType: AvatarType?,
    val onAttachmentAction: Function0<*>?,
    val showAttachments: Boolean,
    val onAudioAction: Function0<*>,
    val scope: kotlinx.coroutines.CoroutineScope,
    val isVoiceEnabled: Boolean,
    val attachmentOptions: StorageRequestState,
    val onRequestFocus: Function0<*>,
    val context: Context,
    val onClose: Function0<*>,
    val onTextChange: Function1<*, *>,
    val pendingUploads: Map<*, *>?,
    val audioPlayer: Media3AudioPlayer,
    val onVoiceMessage: Function1<*, *>,
    val onPickMedia: Function0<*>,
    val canAttachImage: Boolean,
    val canAttachVideo: Boolean,
    val canAttachFile: Boolean,
    val canAttachAudio: Boolean,
    val onImagePick: Function0<*>,
    val onFilePick: Function0<*>?,
    val onLocationPick: Function0<*>?,
    val isLoading: Boolean,
    val hasError: Boolean,
    val pendingReply: MutableState<*>,
    val placeholderText: String?,
    val isLinkPreview: Boolean,
    val isMarkdownEnabled: Boolean,
    val isSpellCheckEnabled: Boolean,
    val isAutoCorrectEnabled: Boolean,
    val onSearchClick: Function0<*>,
    val onMessageSelected: Function1<*, *>,
    val onSubmit: Function5<*, *, *, *, *, *>,
    val onDraftChanged: Function1<*, *>,
    val onDismiss: Function0<*>?
) : Function3<Any?, Any?, Any?, Any?> {

    // The attachmentState constructor parameter is not declared val, so it is stored here; invoke
    // reads its value several times (padding, storageNotRequested, pickerOpen, selectorState) and
    // also uses it as a change key for several callbacks, so each read sees the state's current
    // value.
    val attachmentState: State<*> = attachmentState

    // p1 is cast to the layout box scope, p2 to the Composer and p3 to the Int flags; a value of
    // another type throws ClassCastException before anything is emitted. The result is always
    // Unit.
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val boxScope = p1 as androidx.compose.foundation.layout.c0_2
        val composer = p2 as androidx.compose.runtime.Composer
        var changed = p3 as Int
        // When bits 2 and 4 (mask 6) of changed are both clear, one of them is filled in from
        // composer.O(boxScope): 4 when it returns true, 2 otherwise. Example: changed = 0 becomes
        // 4 or 2, while changed = 2 is left as is.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.O(boxScope)) 4 else 2)
        }
        // The second argument is false only when changed masked with 0x13 equals 18, that is bit 1
        // clear and bits 2 and 16 set. Example: changed = 18 gives false, and changed = 20 gives
        // 20 and 0x13 = 16, so true.
        if (composer.s(changed and 1, (changed and 0x13) != 18)) {
            // Height reported by the composer box, kept across recompositions
            var rememberedHeight = composer.B()
            val empty = androidx.compose.runtime.Composer.a_2.a
            // On the first pass composerHeight starts at Dp(0f), so availableHeight is then just
            // the box height minus the inset until something writes a real height into this state.
            if (rememberedHeight === empty) {
                rememberedHeight = androidx.compose.runtime.o_2.k(androidx.compose.ui.unit.Dp(0f))
                composer.t(rememberedHeight)
            }
            val composerHeight: State<*> = rememberedHeight as MutableState<*>
            val navigationBarInset: Float
            // When includeNavigationBarInset is false the inset is 0f and only the composer height
            // is subtracted; both branches bracket their work with P, each with its own constant,
            // and J.
            if (includeNavigationBarInset) {
                composer.P(-262646358)
                // The window insets holder's status bar insets (its field f), top edge (Insets.b).
                navigationBarInset = density.l1(runComposable(composer, 0) { androidx.compose.foundation.layout.WindowInsets.statusBars }.getTop(density))
                composer.J()
            } else {
                composer.P(-262557853)
                composer.J()
                navigationBarInset = 0f
            }
            // Example: if boxScope.g() gives 800, the stored composer height is 120 and the inset
            // is 24, availableHeight is 800 − 120 − 24 = 656; it goes negative when composer and
            // inset together exceed the box.
            val availableHeight = boxScope.g() - (composerHeight.value as androidx.compose.ui.unit.Dp).c - navigationBarInset
            // The attachment selector never gets less than 96 dp
            val maxHeight = no.k_2.O(androidx.compose.ui.unit.Dp(availableHeight), androidx.compose.ui.unit.Dp(96f)).c

            // Measure policy for the outer node, built from layout.k_2.c and the d_2.a_2.m
            // alignment; the composer box is emitted into this node first and the selector box
            // second, which sets their order inside it.
            val columnMeasurePolicy = androidx.compose.foundation.layout.e0_2.a(
                androidx.compose.foundation.layout.k_2.c,
                androidx.compose.ui.d_2.a_2.m,
                composer,
                0
            )
            // Long.hashCode folds the 64-bit value into an Int as the high 32 bits XOR the low 32
            // bits; for n() = 0x1_00000002 the hash is 1 xor 2 = 3. The same derivation is
            // repeated for each of the three nodes.
            val columnKeyHash = java.lang.Long.hashCode(composer.n())
            val columnLocals = composer.q()
            val emptyModifier = Modifier.a_2.c
            val columnModifier = ComposedModifierKt.c(composer, emptyModifier)
            val nodeFactory = ComposeUiNode.Companion.b
            // When composer.l() returns null, f2.c_2.F() is called and a NullPointerException is
            // thrown, so no node is started; the same guard precedes each of the three nodes.
            if (composer.l() == null) {
                f2.c_2.F()
                throw NullPointerException()
            }
            // Each node is started with G(), then u(nodeFactory) or r() depending on g(), then the
            // measure policy, locals, key hash, deactivation and modifier setters in this order;
            // the node's content follows and a matching v() ends it.
            composer.G()
            if (composer.g()) {
                composer.u(nodeFactory)
            } else {
                composer.r()
            }
            val setMeasurePolicy = ComposeUiNode.Companion.g
            w3_2.d(composer, setMeasurePolicy, columnMeasurePolicy)
            val setLocals = ComposeUiNode.Companion.f
            w3_2.d(composer, setLocals, columnLocals)
            val setKeyHash = ComposeUiNode.Companion.i
            w3_2.b(composer, columnKeyHash, setKeyHash)
            val applyOnDeactivated = ComposeUiNode.Companion.j
            w3_2.c(composer, applyOnDeactivated)
            val setModifier = ComposeUiNode.Companion.d
            w3_2.d(composer, setModifier, columnModifier)

            // Only while the picker is hidden does the composer area pad itself by
            // windowInsets. In every other state, modifier is used as given.
            val requestsStorage = attachmentState.value is AttachmentPickerState.HiddenState
            var contentModifier = modifier
            if (requestsStorage) {
                // The inset padding is built on emptyModifier and chained after the caller's
                // modifier with then, so modifier stays first in the chain.
                contentModifier = contentModifier.then(WindowInsetsPaddingKt.c(emptyModifier, windowInsets))
            }
            // The size callback holds composerHeight and density; it is rebuilt when
            // composer.O(density) reports a change or when the stored value is still the empty
            // marker, so it never keeps an older density.
            val densityChanged = composer.O(density)
            var sizeCallback = composer.B()
            if (densityChanged || sizeCallback === empty) {
                sizeCallback = androidx.compose.material3.internal.MultiCaseLambda(composerHeight, 4, density)
                composer.t(sizeCallback)
            }
            // The size callback is attached after the optional inset padding and receives the same
            // composerHeight state that the available-height calculation reads at the top of
            // invoke.
            val measuredModifier = androidx.compose.ui.layout.g1_2.a(contentModifier, sizeCallback as Function1<*, *>)
            // When isDisabled is true, a modifier built by z_2.c with DisabledComposerClick and
            // then passed to m5.a_2.f with 0.5f is appended after the size callback; isEnabled is
            // a separate flag that is only passed on to ComposerScreen.
            val composerModifier = if (isDisabled)
                measuredModifier.then(
                    m5.a_2.f(
                        androidx.compose.foundation.z_2.c(15, emptyModifier, DisabledComposerClick, null, false),
                        0.5f
                    )
                )
            else
                measuredModifier

            // Box holding the message composer
            val boxAlignment = androidx.compose.ui.d_2.a_2.a
            // The composer box and the selector box each build their own measure policy from the
            // same boxAlignment and false.
            val composerMeasurePolicy = androidx.compose.foundation.layout.s.d(boxAlignment, false)
            val composerKeyHash = java.lang.Long.hashCode(composer.n())
            val composerLocals = composer.q()
            val composerBoxModifier = ComposedModifierKt.c(composer, composerModifier)
            if (composer.l() == null) {
                f2.c_2.F()
                throw NullPointerException()
            }
            composer.G()
            if (composer.g()) {
                composer.u(nodeFactory)
            } else {
                composer.r()
            }
            w3_2.d(composer, setMeasurePolicy, composerMeasurePolicy)
            w3_2.d(composer, setLocals, composerLocals)
            // One h3_2.l call applies the key-hash and deactivation setters that the outer node
            // applies through separate w3_2.b and w3_2.c calls.
            h3_2.l(composerKeyHash, composer, setKeyHash, composer, applyOnDeactivated)
            w3_2.d(composer, setModifier, composerBoxModifier)
            val messageSpacing = MessageMetrics.baseSize
            val colorsLocal = p2_2.a
            // Both colour arguments come from the same a field of the colorsLocal value, converted
            // with toULong into Color; the third argument is null and the fourth false.
            val textStyle = ContentTextStyle(
                androidx.compose.ui.graphics.Color(composer.Q(colorsLocal).a.toULong()),
                androidx.compose.ui.graphics.Color(composer.Q(colorsLocal).a.toULong()),
                null,
                false
            )
            // styleEffect is rebuilt when stateHolder or textStyle reports a change, and p0_2.d
            // then gets the effect with textStyle as its argument, so a new style gives both a new
            // effect instance and a new argument.
            val styleChanged = composer.D(stateHolder) or composer.O(textStyle)
            var styleEffect = composer.B()
            if (styleChanged || styleEffect === empty) {
                styleEffect = composerStyleEffect(stateHolder, textStyle)
                composer.t(styleEffect)
            }
            androidx.compose.runtime.p0_2.d(composer, styleEffect as Function2<*, *, *>, textStyle)

            // textState must hold a MessageComposerState; any other value throws
            // ClassCastException here.
            val composerState = textState.value as MessageComposerState
            val inputFlow = stateHolder.inputFocusFlow
            val attachmentsFlow = attachmentsHolder.eventsFlow
            val pendingAttachmentsFlow = attachmentsHolder.actionsFlow
            val pickerState = attachmentState.value as AttachmentPickerState
            // storageNotRequested is the negation of the HiddenState test that decides the inset
            // padding above, so for any picker state exactly one of the two is true.
            val storageNotRequested = pickerState !is AttachmentPickerState.HiddenState
            val currentPickerState = attachmentState.value as AttachmentPickerState
            val pickerOpen: Boolean
            // The picker counts as open only in the emoji and emote pickers. Any other
            // state, including the hidden one, gives false.
            if (currentPickerState !is AttachmentPickerState.EmojiPickerState &&
                currentPickerState !is AttachmentPickerState.EmotePickerState
            ) {
                pickerOpen = false
            } else {
                pickerOpen = true
            }
            val referenceHolderChanged = composer.D(stateHolder)
            var rememberedReference = composer.B()
            if (referenceHolderChanged || rememberedReference === empty) {
                // Bound reference to stateHolder.onTextStateChangeApplied, cached with stateHolder
                // as its only key so that a new holder yields a new reference; it is cast to
                // Function0 later and passed to ComposerScreen as a no-argument callback.
                rememberedReference = stateHolder::onTextStateChangeApplied
                composer.t(rememberedReference)
            }
            val stateHolderReference = rememberedReference as kotlin.reflect.KFunction<*>
            // The command query state is collected with collectAsStateWithLifecycle, and its
            // current value is cast to Suggestion?, so null reaches ComposerScreen unchanged.
            val items = runComposable(composer, 0) { stateHolder.commandQueryState.collectAsStateWithLifecycle() }.value as Suggestion?

            val attachInputsChanged = composer.O(onAudioAction) or composer.O(attachmentState) or
                composer.D(scope) or composer.D(attachmentsHolder) or composer.c(isVoiceEnabled) or
                composer.O(attachmentOptions)
            var attachClick = composer.B()
            if (attachInputsChanged || attachClick === empty) {
                attachClick = ComposerAttachClick(
                    onAudioAction,
                    attachmentState,
                    scope,
                    isVoiceEnabled,
                    attachmentOptions,
                    attachmentsHolder
                )
                composer.t(attachClick)
            }
            val onAttachClick = attachClick as Function0<*>

            val focusInputsChanged = composer.O(attachmentState) or composer.D(attachmentsHolder) or
                composer.D(stateHolder) or composer.O(onRequestFocus) or composer.D(context)
            var focusAction = composer.B()
            if (focusInputsChanged || focusAction === empty) {
                focusAction = ComposerMicClick(attachmentState, attachmentsHolder, stateHolder, onRequestFocus, context)
                composer.t(focusAction)
            }
            val onPickerFocus = focusAction as Function0<*>

            val holdersChanged = composer.D(attachmentsHolder) or composer.D(stateHolder)
            var attachmentsAction = composer.B()
            if (holdersChanged || attachmentsAction === empty) {
                attachmentsAction = ComposerKeyboardClick(attachmentsHolder, stateHolder)
                composer.t(attachmentsAction)
            }
            val onAttachmentsToComposer = attachmentsAction as Function0<*>

            val textInputsChanged = composer.O(textState) or composer.D(stateHolder)
            var textAction = composer.B()
            if (textInputsChanged || textAction === empty) {
                textAction = androidx.compose.foundation.text.contextmenu.internal.IndexedStateDispatcher(textState, 14, stateHolder)
                composer.t(textAction)
            }
            val onTextStateAction = textAction as Function0<*>

            val replyHolderChanged = composer.D(stateHolder) or composer.O(pendingReply)
            var replyHandler = composer.B()
            if (replyHolderChanged || replyHandler === empty) {
                // pendingReply is cast to MutableState<Any?> so ComposerTextChanged receives it
                // with a type; the holder and the reply state are its two keys.
                replyHandler = ComposerTextChanged(stateHolder, pendingReply as MutableState<Any?>)
                composer.t(replyHandler)
            }
            val onReplyChange = replyHandler as Function1<*, *>
            val onStateHolderCall = stateHolderReference as Function0<*>

            val inputHolderChanged = composer.D(stateHolder)
            var inputHandler = composer.B()
            if (inputHolderChanged || inputHandler === empty) {
                inputHandler = androidx.compose.foundation.text.contextmenu.internal.IndexedCallbackDispatcher(stateHolder, 8)
                composer.t(inputHandler)
            }
            val onHolderInput = inputHandler as Function1<*, *>

            val eventHolderChanged = composer.D(stateHolder)
            var eventHandler = composer.B()
            if (eventHolderChanged || eventHandler === empty) {
                eventHandler = ComposerLinkPreviewRemoved(stateHolder)
                composer.t(eventHandler)
            }
            val onHolderEvent = eventHandler as Function1<*, *>

            val uploadInputsChanged = composer.D(context) or composer.D(stateHolder) or composer.D(pendingUploads)
            var uploadHandler = composer.B()
            if (uploadInputsChanged || uploadHandler === empty) {
                uploadHandler = androidx.compose.material3.internal.c0_2(context, 5, stateHolder, pendingUploads)
                composer.t(uploadHandler)
            }
            val onUpload = uploadHandler as Function1<*, *>

            val secondaryHolderChanged = composer.D(stateHolder)
            var secondaryAction = composer.B()
            if (secondaryHolderChanged || secondaryAction === empty) {
                // ComposerStateAction is built twice with stateHolder, differing only in the
                // second argument (1 here, 0 for onHolderPrimary); each instance has its own
                // cached slot, so the two never replace each other.
                secondaryAction = ComposerStateAction(stateHolder, 1)
                composer.t(secondaryAction)
            }
            val onHolderSecondary = secondaryAction as Function0<*>

            val playbackInputsChanged = composer.D(audioPlayer) or composer.D(stateHolder)
            var playbackAction = composer.B()
            if (playbackInputsChanged || playbackAction === empty) {
                playbackAction = ConnectActionLambda3(audioPlayer, 8, stateHolder)
                composer.t(playbackAction)
            }
            val onAudioPlayback = playbackAction as Function0<*>

            val voiceInputsChanged = composer.O(onVoiceMessage) or composer.O(onPickMedia) or composer.D(attachmentsHolder)
            var voiceHandler = composer.B()
            if (voiceInputsChanged || voiceHandler === empty) {
                voiceHandler = ChatAccountsValueHandler(onVoiceMessage, 2, onPickMedia, attachmentsHolder)
                composer.t(voiceHandler)
            }
            val onVoiceMessageAction = voiceHandler as Function1<*, *>

            val toggleInputsChanged = composer.O(attachmentState) or composer.D(attachmentsHolder)
            var toggleAction = composer.B()
            if (toggleInputsChanged || toggleAction === empty) {
                toggleAction = i3_2(attachmentState, 17, attachmentsHolder)
                composer.t(toggleAction)
            }
            val onPickerToggle = toggleAction as Function0<*>

            val primaryHolderChanged = composer.D(stateHolder)
            var primaryAction = composer.B()
            if (primaryHolderChanged || primaryAction === empty) {
                primaryAction = ComposerStateAction(stateHolder, 0)
                composer.t(primaryAction)
            }
            val onHolderPrimary = primaryAction as Function0<*>

            // The captured values and cached callbacks go to ComposerScreen by position. Casts to
            // function types check only the Function arity, not the parameter types.
            // onAttachmentAction, onClose, onTextChange, onImagePick, onFilePick and
            // onLocationPick are passed through without caching.
            runComposable(composer, 0) { ComposerScreen(
                composerState, isEnabled, composerConfig, bridgeProtocol, bridgeSettings, avatarType,
                onAttachmentAction as (() -> Unit)?, showAttachments, inputFlow, attachmentsFlow, pendingAttachmentsFlow,
                onAttachClick as () -> Unit, onPickerFocus as () -> Unit, onAttachmentsToComposer as () -> Unit, onTextStateAction as () -> Unit, onClose as () -> Unit, onReplyChange as (String) -> Unit,
                onStateHolderCall as () -> Unit, onTextChange as (ComposerAttachment2) -> Unit, onHolderInput as (ComposerAttachment2) -> Unit, onHolderEvent as (LinkPreviewEntity) -> Unit, onUpload as (Uri) -> Unit, onHolderSecondary as () -> Unit,
                onAudioPlayback as () -> Unit, onVoiceMessageAction as (Boolean) -> Unit, onPickerToggle as () -> Unit, storageNotRequested, pickerOpen, audioPlayer,
                canAttachImage, canAttachVideo, canAttachFile, canAttachAudio, onImagePick as () -> Unit, onFilePick as (() -> Unit)?,
                onLocationPick as (() -> Unit)?, onHolderPrimary as () -> Unit, items, isLoading, hasError
            ) }
            // Ends the composer box; the selector box that follows becomes the second child of the
            // outer node.
            composer.v()

            // Box holding the attachment selector
            val selectorMeasurePolicy = androidx.compose.foundation.layout.s.d(boxAlignment, false)
            val selectorKeyHash = java.lang.Long.hashCode(composer.n())
            val selectorLocals = composer.q()
            val selectorBoxModifier = ComposedModifierKt.c(composer, emptyModifier)
            if (composer.l() == null) {
                f2.c_2.F()
                throw NullPointerException()
            }
            composer.G()
            if (composer.g()) {
                composer.u(nodeFactory)
            } else {
                composer.r()
            }
            w3_2.d(composer, setMeasurePolicy, selectorMeasurePolicy)
            w3_2.d(composer, setLocals, selectorLocals)
            h3_2.l(selectorKeyHash, composer, setKeyHash, composer, applyOnDeactivated)
            w3_2.d(composer, setModifier, selectorBoxModifier)
            // maxHeight reaches the selector here as an argument of SizeKt.i next to 0f, so the
            // space left in the outer box after the composer height is what bounds the selector.
            val selectorModifier = SizeKt.i(emptyModifier, 0f, maxHeight, 1)
            // A fresh read of attachmentState, cast to AttachmentPickerState; a value of another
            // type throws ClassCastException.
            val selectorState = attachmentState.value as AttachmentPickerState

            val openHolderChanged = composer.D(attachmentsHolder)
            var openAction = composer.B()
            if (openHolderChanged || openAction === empty) {
                openAction = androidx.biometric.internal.j(attachmentsHolder, 13)
                composer.t(openAction)
            }
            val onSelectorOpen = openAction as Function0<*>

            val closeHolderChanged = composer.D(attachmentsHolder)
            var closeAction = composer.B()
            if (closeHolderChanged || closeAction === empty) {
                closeAction = ComposerEmojiTabClick(attachmentsHolder)
                composer.t(closeAction)
            }
            val onSelectorClose = closeAction as Function0<*>

            val expandHolderChanged = composer.D(attachmentsHolder)
            var expandAction = composer.B()
            if (expandHolderChanged || expandAction === empty) {
                expandAction = AttachmentToggleAction(attachmentsHolder, 0)
                composer.t(expandAction)
            }
            val onSelectorExpand = expandAction as Function0<*>

            val collapseHolderChanged = composer.D(attachmentsHolder)
            var collapseAction = composer.B()
            if (collapseHolderChanged || collapseAction === empty) {
                collapseAction = AttachmentResetAction(attachmentsHolder, 0)
                composer.t(collapseAction)
            }
            val onSelectorCollapse = collapseAction as Function0<*>

            val messageInputsChanged = composer.O(onMessageSelected) or composer.D(stateHolder) or
                composer.D(pendingUploads) or composer.D(attachmentsHolder)
            var messageAction = composer.B()
            if (messageInputsChanged || messageAction === empty) {
                messageAction = InboxCallback(onMessageSelected, stateHolder, pendingUploads, attachmentsHolder, 2)
                composer.t(messageAction)
            }
            val onSelectorMessage = messageAction as Function0<*>

            val selectorUploadInputsChanged = composer.D(scope) or composer.D(context) or
                composer.D(stateHolder) or composer.D(pendingUploads)
            var selectorUploadHandler = composer.B()
            if (selectorUploadInputsChanged || selectorUploadHandler === empty) {
                // pendingUploads is cast to a map keyed by CapabilityMsgType with FileFeatures
                // values; the nullable cast keeps null, which PickerResultHandler then receives.
                selectorUploadHandler = PickerResultHandler(scope, context, stateHolder, pendingUploads as Map<com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType, com.fenlavel.database.persistent.matrix.rooms.FileFeatures>?)
                composer.t(selectorUploadHandler)
            }
            val onSelectorUpload = selectorUploadHandler as Function1<*, *>

            val mediaInputsChanged = composer.D(stateHolder) or composer.D(pendingUploads)
            var mediaHandler = composer.B()
            if (mediaInputsChanged || mediaHandler === empty) {
                mediaHandler = androidx.compose.foundation.text.s(stateHolder, 7, pendingUploads)
                composer.t(mediaHandler)
            }
            val onSelectorMedia = mediaHandler as Function1<*, *>

            val addHolderChanged = composer.D(attachmentsHolder)
            var addHandler = composer.B()
            if (addHolderChanged || addHandler === empty) {
                addHandler = androidx.compose.foundation.e0_2(attachmentsHolder, 15)
                composer.t(addHandler)
            }
            val onSelectorItemAdded = addHandler as Function1<*, *>

            val removeHolderChanged = composer.D(attachmentsHolder)
            var removeHandler = composer.B()
            if (removeHolderChanged || removeHandler === empty) {
                removeHandler = ComposerEmotePicked(attachmentsHolder)
                composer.t(removeHandler)
            }
            val onSelectorItemRemoved = removeHandler as Function1<*, *>

            val sendInputsChanged = composer.D(stateHolder) or composer.D(pendingUploads)
            var sendHandler = composer.B()
            if (sendInputsChanged || sendHandler === empty) {
                // Same nullable typed-map cast of pendingUploads as for the picker-result handler,
                // so ComposerStickerPicked can also receive null.
                sendHandler = ComposerStickerPicked(stateHolder, pendingUploads as Map<com.fenlavel.database.persistent.matrix.rooms.CapabilityMsgType, com.fenlavel.database.persistent.matrix.rooms.FileFeatures>?)
                composer.t(sendHandler)
            }
            val onSelectorSend = sendHandler as Function1<*, *>

            val dismissInputsChanged = composer.D(attachmentsHolder) or composer.O(onDismiss)
            var dismissAction = composer.B()
            if (dismissInputsChanged || dismissAction === empty) {
                dismissAction = androidx.activity.compose.SwitchableAction(attachmentsHolder, 15, onDismiss)
                composer.t(dismissAction)
            }
            val onSelectorDismiss = dismissAction as Function0<*>

            val permissionHolderChanged = composer.D(attachmentsHolder)
            var permissionAction = composer.B()
            if (permissionHolderChanged || permissionAction === empty) {
                permissionAction = ComposerEmotesUnavailable(attachmentsHolder)
                composer.t(permissionAction)
            }
            val onSelectorPermission = permissionAction as Function0<*>

            // koinViewModel() resolves the view model through Koin at this point in composition.
            // onSearchClick, onSubmit and onDraftChanged are passed without caching, and the other
            // selector callbacks are the cached instances built above. isVoiceEnabled goes both
            // here and into the attach-click callback.
            runComposable(composer, 0) { ComposerAttachmentSelector(
                koinViewModel(), selectorModifier, selectorState, placeholderText, attachmentOptions, isLinkPreview,
                isMarkdownEnabled, isSpellCheckEnabled, isAutoCorrectEnabled, onSearchClick as () -> Unit, onSelectorOpen as () -> Unit,
                onSelectorClose as () -> Unit, onSelectorExpand as () -> Unit, onSelectorCollapse as () -> Unit, onSelectorMessage as () -> Unit, onSelectorUpload as (PickerResult) -> Unit,
                onSelectorMedia as (com.fenlavel.conversation.ui.components.messagecomposer.attachments.LocalMedia) -> Unit, onSelectorItemAdded as (String) -> Unit, onSelectorItemRemoved as (CustomEmojiSuggestion) -> Unit, onSelectorSend as (StickerPickerItem) -> Unit, onSubmit as (Uri, String, String, String, ImagePackUsage) -> Unit,
                onDraftChanged as (ImagePackImportTarget?) -> Unit, onSelectorDismiss as () -> Unit, onSelectorPermission as () -> Unit, isVoiceEnabled, windowInsets
            ) }
            // Ends the selector box; the next v() ends the outer node, giving three v() calls for
            // the three G() calls.
            composer.v()
            composer.v()
        } else {
            // Taken when composer.s returns false; nothing is emitted or cached in this
            // invocation.
            composer.H()
        }
        return Unit
    }
}

/*
 * Renders one MessageSurface for a message in the conversation context menu. It reads the rich
 * message edits labs preference and builds a padded modifier. It then wraps that modifier through
 * androidx.compose.ui.graphics.p0_2.a with a ComposeCallbackLambda made from the scrollEnded
 * float. Two callbacks for the surface are cached with rememberedValue and updateRememberedValue.
 * Each is rebuilt only when one of its inputs changes or on first composition.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import com.fenlavel.conversation.ui.components.SendLaterSettings;
import com.fenlavel.conversation.ui.components.content.util.EventHtmlStyle;
import com.fenlavel.conversation.ui.components.message.MessageSurfaceKt;
import com.fenlavel.database.persistent.messages.MessageEntity;
import com.fenlavel.datastore.BeeperPrefComposableKt;
import com.fenlavel.datastore.prefs.LabsPrefs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConversationContentLambda implements Function2 {
    public final float scrollEnded;
    public final MessageEntity callbacks;
    public final SendLaterSettings composerState;
    public final ChatPermissions listState;
    public final MessageActions mediaState;
    public final za.k_2 message;
    public final kp.b_2 attachments;
    public final MessageEntity replyMessage;
    public final EventHtmlStyle list;
    public final Function1 viewModelState;
    public final Function1 expandedState;
    public final Function0 scrollState;
    public final MutableState visibleState;

    public ConversationContentLambda(float f, MessageEntity messageEntity, SendLaterSettings sendLaterSettings, ChatPermissions chatPermissions, MessageActions messageActions, za.k_2 highlighter, kp.b_2 items, MessageEntity messageEntity2, EventHtmlStyle eventHtmlStyle, Function1 function1, Function1 function12, Function0 function0, MutableState mutableState) {
        this.scrollEnded = f;
        this.callbacks = messageEntity;
        this.composerState = sendLaterSettings;
        this.listState = chatPermissions;
        this.mediaState = messageActions;
        this.message = highlighter;
        this.attachments = items;
        this.replyMessage = messageEntity2;
        this.list = eventHtmlStyle;
        this.viewModelState = function1;
        this.expandedState = function12;
        this.scrollState = function0;
        this.visibleState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Integer) obj2).intValue();
        // When this check fails, the whole body is skipped with skipToGroupEnd. The second
        // argument is false only when the low two bits of the flags equal 2. For example, 6 & 3 =
        // 2 gives false, while 7 & 3 = 3 gives true.
        if (composer.s(iIntValue & 1, (iIntValue & 3) != 2)) {
            MutableState mutableStateRememberPrefState = BeeperPrefComposableKt.rememberPrefState(LabsPrefs.richMessageEdits, composer);
            float f = ConversationContextMenuScreen.SpacingSmall;
            float f2 = ConversationContextMenuScreen.SpacingTiny;
            Modifier modifierPadding = androidx.compose.foundation.layout.r2_2.j(Modifier.Companion, 0.0f, f, 0.0f, f2, 5);
            float f3 = this.scrollEnded;
            boolean zChanged = composer.changed(f3);
            Object objRememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The ComposeCallbackLambda is recreated only when scrollEnded changed or the slot
            // still holds the empty marker. Otherwise the stored instance is reused, so the
            // modifier receives the same function object across recompositions.
            if (zChanged || objRememberedValue == empty) {
                objRememberedValue = new ComposeCallbackLambda(0, f3);
                composer.updateRememberedValue(objRememberedValue);
            }
            Modifier styledModifier = androidx.compose.ui.graphics.p0_2.a(modifierPadding, (Function1) objRememberedValue);
            // Bitwise | is used instead of || so that every changed call runs and records its
            // input. If any of the seven inputs differs, a new RichEditLauncher is built.
            boolean zChanged2 = composer.changed(mutableStateRememberPrefState) | composer.changedInstance(this.mediaState) | composer.changed(this.replyMessage) | composer.changed(this.composerState) | composer.changed(this.list) | composer.changed(this.viewModelState) | composer.changed(this.expandedState);
            Object objRememberedValue2 = composer.rememberedValue();
            if (zChanged2 || objRememberedValue2 == empty) {
                // visibleState is captured by the launcher but is not among the change keys.
                // Swapping in a different MutableState alone therefore keeps the old launcher.
                objRememberedValue2 = new RichEditLauncher(mutableStateRememberPrefState, this.mediaState, this.replyMessage, this.composerState, this.list, this.viewModelState, this.expandedState, this.visibleState);
                composer.updateRememberedValue(objRememberedValue2);
            }
            Function0 actionCallback = (Function0) objRememberedValue2;
            // The second callback is keyed only on the two Function1 values, so changes to the
            // message or settings do not rebuild it.
            boolean zChanged3 = composer.changed(this.viewModelState) | composer.changed(this.expandedState);
            Object objRememberedValue3 = composer.rememberedValue();
            if (zChanged3 || objRememberedValue3 == empty) {
                objRememberedValue3 = new androidx.compose.foundation.text.input.internal.selection.g_2(this.viewModelState, 6, this.expandedState);
                composer.updateRememberedValue(objRememberedValue3);
            }
            // The remembered launcher becomes the surface's first Function0 argument and the g_2
            // instance its second. scrollState is passed through unchanged.
            MessageSurfaceKt.MessageSurface(styledModifier, this.callbacks, this.composerState, this.listState, this.mediaState, this.message, this.attachments, actionCallback, (Function0) objRememberedValue3, this.scrollState, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}

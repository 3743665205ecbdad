/*
 * One Function2 class serves two composables, chosen by which constructor built it. Kind 0 holds a
 * List and calls StorageSettingsComposables.CacheCleanupPicker, and kind 1 holds a
 * VoiceComposerState and calls VoiceComposerComponents.VoiceComposerContent. Both paths pass the
 * stored padding, the two stored callbacks and the Composer given to invoke, so the shared fields
 * change meaning only through the type stored in items.
 */
package com.fenlavel.chat.booper.settings;

import java.util.List;

import androidx.compose.runtime.Composer;

import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerState;
import com.fenlavel.conversation.ui.components.messagecomposer.VoiceComposerComponents;

import kotlin.Unit;

public final class MessageListContent implements kotlin.jvm.functions.Function2 {
    /**
     * Fixed by the constructor: 0 for the List form and 1 for the voice form; no other value is
     * ever set.
     */
    public final int kind;
    /**
     * Declared as Object so both forms fit; invoke casts it back according to kind, so it must
     * match the constructor that set kind.
     */
    public final Object items;
    public final float padding;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final kotlin.jvm.functions.Function1 onSelect;

    /**
     * The Function1 comes before the Function0 here, while the voice constructor takes them the
     * other way round; callers must follow each signature's order.
     */
    public MessageListContent(List list, float f, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 actionCallback, int i) {
        this.kind = 0;
        this.items = list;
        this.padding = f;
        this.onSelect = function1;
        this.onDismiss = actionCallback;
    }

    /**
     * The Function0 comes first here, the reverse of the List constructor, but both store it in
     * onDismiss.
     */
    public MessageListContent(MessageComposerState.VoiceComposerState voiceComposerState, float f, kotlin.jvm.functions.Function0 actionCallback, kotlin.jvm.functions.Function1 function1, int i) {
        this.kind = 1;
        this.items = voiceComposerState;
        this.padding = f;
        this.onDismiss = actionCallback;
        this.onSelect = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any kind other than 0 falls to the voice branch; since the constructors set only 0 or 1,
        // the default covers exactly kind 1.
        switch (this.kind) {
            case 0:
                List list = (List) this.items;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                float f = this.padding;
                kotlin.jvm.functions.Function1 function1 = this.onSelect;
                kotlin.jvm.functions.Function0 actionCallback = this.onDismiss;
                int i = ag.m_2.Z(7);
                // The picker takes the Function1 before the Function0, matching the List
                // constructor's order.
                StorageSettingsComposables.CacheCleanupPicker(list, f, function1, actionCallback, composer, i);
                return Unit.INSTANCE;
            default:
                MessageComposerState.VoiceComposerState voiceComposerState = (MessageComposerState.VoiceComposerState) this.items;
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                float f2 = this.padding;
                kotlin.jvm.functions.Function0 actionCallback2 = this.onDismiss;
                kotlin.jvm.functions.Function1 function12 = this.onSelect;
                int i2 = ag.m_2.Z(7);
                // The voice composable takes the Function0 before the Function1, matching the
                // voice constructor's order.
                VoiceComposerComponents.VoiceComposerContent(voiceComposerState, f2, actionCallback2, function12, composer2, i2);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Composes a reactions bar from the latest list in a StateFlow. Each composition reads the flow as
 * state and reuses or rebuilds two wrapper objects, depending on whether the header function or
 * the padding value changed. It then hands the list, both wrappers and the click callback to
 * ReactionsBar, using a full-width padded modifier with a graphics layer.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;

import com.fenlavel.conversation.ui.components.message.ReactionsBarKt;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;

public final class ConversationListLambda implements Function2 {
    public final StateFlow uiStateFlow;
    public final Function2 header;
    public final Function1 onItemClick;
    public final float padding;

    public ConversationListLambda(StateFlow stateFlow, Function2 function2, Function1 function1, float f) {
        this.uiStateFlow = stateFlow;
        this.header = function2;
        this.onItemClick = function1;
        this.padding = f;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        invoke((Composer) obj, ((Integer) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        // The body runs when the low two bits of i differ from 2 or the composer does not allow
        // skipping. With i = 2, a skippable composer jumps to the group end and keeps the previous
        // output.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Reading the flow through collectAsState subscribes this composition, so a new list
            // emitted later recomposes the bar with that list.
            ImmutableList value = (ImmutableList) SnapshotStateKt.collectAsState(uiStateFlow, composer, 0).getValue();
            Function2 function2 = header;
            boolean changed = composer.changed(function2);
            Composer composer2 = composer;
            Object rememberedValue = composer2.rememberedValue();
            // The ContactLookupAction is rebuilt only when header differs from the stored one or
            // nothing has been stored yet. Otherwise ReactionsBar receives the same instance
            // across recompositions.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new ContactLookupAction(0, function2);
                composer2.updateRememberedValue(rememberedValue);
            }
            Modifier paddedModifier = PaddingKt.padding(
                    SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f,
                    ConversationContextMenuScreen.SpacingSmall, 0.0f,
                    ConversationContextMenuScreen.SpacingTiny, 5);
            Modifier modifier = paddedModifier;
            float f = padding;
            boolean changed2 = composer2.changed(f);
            Object rememberedValue2 = composer2.rememberedValue();
            // Same pattern keyed on the padding float: the layer block is rebuilt only when that
            // value changes.
            if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                rememberedValue2 = new GraphicsLayerAlpha(f);
                composer2.updateRememberedValue(rememberedValue2);
            }
            ReactionsBarKt.ReactionsBar(value,
                    (Function1) rememberedValue,
                    onItemClick,
                    GraphicsLayerModifierKt.graphicsLayer(modifier, (Function1) rememberedValue2),
                    composer2, 0);
        } else {
            composer.skipToGroupEnd();
        }
    }
}

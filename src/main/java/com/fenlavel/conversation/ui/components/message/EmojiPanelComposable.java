package com.fenlavel.conversation.ui.components.message;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.media.util.StringResources;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Re-invokes SearchField with the captured arguments on recomposition. The second invoke argument
 * is unused.
 */
public final class EmojiPanelComposable implements Function2 {
    public final Modifier modifier;
    public final boolean isVisible;
    public final Function0 onDismiss;
    public final String query;
    public final Function1 onEmojiSelected;
    public final boolean isCompact;
    public final int changedFlags;

    public EmojiPanelComposable(Modifier modifier, boolean z, Function0 actionCallback, String str, Function1 function1, boolean z2, int i) {
        this.modifier = modifier;
        this.isVisible = z;
        this.onDismiss = actionCallback;
        this.query = str;
        this.onEmojiSelected = function1;
        this.isCompact = z2;
        this.changedFlags = i;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composerS = (Composer) obj;
        // Bit 0 is forced on the stored mask so the panel body is re-run. Query and the two
        // booleans must stay in SearchField's parameter order.
        EmojiPanelKt.SearchField(this.modifier, this.isVisible, this.onDismiss, this.query, this.onEmojiSelected, this.isCompact, composerS, StringResources.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}

/*
 * One class serves two composable bodies, chosen by mode. Mode 0 draws
 * PlaybackButtonContent.content for the shared playingState. Any other mode passes that state's
 * current value to CrossfadeKt.b, with ComposerPanelComposables.playbackStateContent as the body
 * and "playback control" as the label.
 */
package com.fenlavel.conversation.ui.components.details;

import androidx.compose.animation.CrossfadeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import app.media.util.StringResources;
import com.fenlavel.conversation.ui.components.lightbox.ComposerPanelComposables;
import playback.PlaybackButtonContent;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class PlaybackControlContent implements Function2 {
    public final int mode;
    public final MutableState playingState;

    /**
     * The overload chosen, not the int value, picks the branch: this constructor gives mode 1,
     * while new PlaybackControlContent(s, 5) still gives mode 0.
     */
    public PlaybackControlContent(MutableState mutableState) {
        this.mode = 1;
        this.playingState = mutableState;
    }

    public PlaybackControlContent(MutableState mutableState, int i) {
        this.mode = 0;
        this.playingState = mutableState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // This branch does not look at the incoming int and always passes the constant 7
                // through StringResources.updateChangedFlags.
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                PlaybackButtonContent.content(this.playingState, composer, StringResources.updateChangedFlags(7));
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // Only this branch reads the int argument. It is reduced to intValue & 1 and to
                // whether intValue & 3 differs from 2, and composer2.s decides from these whether
                // to draw or to call composer2.H(). For example, 2 makes the second test false and
                // 3 makes it true.
                if (composer2.s(intValue & 1, (intValue & 3) != 2)) {
                    CrossfadeKt.b(this.playingState.getValue(), null, null, "playback control", ComposerPanelComposables.playbackStateContent, composer2, 27648, 6);
                } else {
                    composer2.H();
                }
                return Unit.INSTANCE;
        }
    }
}

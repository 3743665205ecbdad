/*
 * Renders one of four dialog pieces chosen by a stored kind, each wired to the same click
 * callback. Cases 0 and 1 call r9_2.b with different content singletons, and case 2 shows the
 * custom image pack prompt. Every other kind renders the accounts content through d1_2.d, but only
 * when onClick is non-null.
 */
package com.fenlavel.conversation.ui.components.lightbox;

import androidx.compose.material3.d1_2;
import androidx.compose.material3.r9_2;
import androidx.compose.runtime.Composer;

import app.media.util.StringResources;
import app.ui.compose.DialogLambdas;
import com.fenlavel.inbox4.ui.InboxComposableSingletons;
import com.fenlavel.stickers.ImagePackImportDialogKt;
import kotlin.Unit;

public final class DialogContentLambda implements kotlin.jvm.functions.Function2 {
    /**
     * The values 0, 1 and 2 pick their own switch cases; any other number falls to the default
     * branch.
     */
    public final int kind;
    /**
     * Only the default branch tolerates null here; when it is null, that branch emits an empty
     * group and draws nothing.
     */
    public final kotlin.jvm.functions.Function0 onClick;

    // This constructor always builds the custom pack prompt variant.
    public DialogContentLambda(int unused, kotlin.jvm.functions.Function0 onClick) {
        this.kind = 2;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer)composerObj;
                int changedFlags = ((Integer)changedObj).intValue();
                // The body runs only if composer.s accepts bit 0 of the flags and the test that
                // the low two bits are not 2. For flags of 2 it gets (0, false). Otherwise the
                // group is skipped with skipToGroupEnd.
                if (composer.s(changedFlags & 1, (changedFlags & 3) != 2)) {
                    r9_2.b(this.onClick, null, false, null, null,
                            TextSelectionComposables.selectionMenuContent, composer, 1572864, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)composerObj;
                int changedFlags = ((Integer)changedObj).intValue();
                if (composer.s(changedFlags & 1, (changedFlags & 3) != 2)) {
                    r9_2.b(this.onClick, null, false, null, null,
                            InboxComposableSingletons.buttonLambda, composer, 1572864, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer)composerObj;
                ((Integer)changedObj).getClass();
                // Unlike the other cases, this one ignores the caller's flags and passes the
                // constant 1 through updateChangedFlags.
                int changedFlags = StringResources.updateChangedFlags(1);
                ImagePackImportDialogKt.EnterCustomPackPrompt(this.onClick, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerObj;
                int changedFlags = ((Integer)changedObj).intValue();
                if (composer.s(changedFlags & 1, (changedFlags & 3) != 2)) {
                    kotlin.jvm.functions.Function0 onClick = this.onClick;
                    if (onClick != null) {
                        // The two branches open groups with different keys and both close them, so
                        // the group structure stays balanced whether or not onClick is set.
                        composer.startReplaceGroup(-1998973511);
                        d1_2.d(onClick, null, false, null, null, null,
                                DialogLambdas.accountsLambda, composer, 805306368, 510);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(-1998737105);
                        composer.endReplaceGroup();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Lets the caller choose kind freely. The trailing byte is not stored; it only gives this
     * signature a different shape from the single-int constructor.
     */
    public DialogContentLambda(kotlin.jvm.functions.Function0 onClick, int kind, byte _discrim) {
        this.kind = kind;
        this.onClick = onClick;
    }
}

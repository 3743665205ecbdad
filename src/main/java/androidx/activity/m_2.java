/*
 * Runs one of several zero-argument callbacks against a single stored target, chosen by an integer
 * kind fixed at construction. Each kind casts the target to the type it needs, so a kind paired
 * with a target of another type fails with ClassCastException when invoked. Action kinds return
 * Unit, while kinds 7, 12, 13 and 14 return a computed value. Kinds 6 to 15 are handled, and every
 * other kind throws IllegalArgumentException.
 */
package androidx.activity;

import android.app.Activity;

import com.fenlavel.chat.booper.MainActivity;
import com.fenlavel.chat.booper.connect.ui.SetupNetworkSheetKt;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;
import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeGenerationViewModel;
import com.fenlavel.chat.booper.onboarding.newuser.RecoveryCodeState;
import com.fenlavel.chat.booper.onboarding.newuser.SavingMethod;
import com.fenlavel.chat.booper.shared.SharedViewModel;
import com.fenlavel.chat.booper.ui.navigation.BeeperNavigationState;
import com.fenlavel.chat.booper.ui.navigation.inbox4.EditLabelArgs;
import com.fenlavel.chat.booper.ui.navigation.settings.ReportBugDestination;
import com.fenlavel.conversation.ui.ProtocolInfo;
import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.inbox.Popovers;
import com.fenlavel.inbox4.viewmodel.InboxAction;
import com.fenlavel.inbox4.viewmodel.MergeChatSuggestionsViewModel;

import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlowImpl;

import qs.Logger;

public final class m_2 implements kotlin.jvm.functions.Function0 {
    /**
     * Branch selector read on every invoke; it is final, so one instance always runs the same
     * branch.
     */
    public final int c;
    /**
     * Target of the chosen branch; its runtime type must match what that branch casts it to.
     */
    public final Object d;

    public m_2(Object o, int i2) {
        c = i2;
        d = o;
    }

    @Override
    public final Object invoke() {
        int c = this.c;
        Object d = this.d;
        switch (c) {
            case 6:
                {
                    Activity activity = (MainActivity) d;
                    int placeholder = MainActivity.PLACEHOLDER;
                    activity.finish();
                    return Unit.INSTANCE;
                }
            case 7:
                // Hands the stored one-argument function to the sheet helper and passes the
                // helper's result back unchanged.
                return SetupNetworkSheetKt.openGoogleMessagesApp((kotlin.jvm.functions.Function1) d);
            case 8:
                ((SharedViewModel) d).reportOnboardingStepStarted("GetStarted");
                return Unit.INSTANCE;
            case 9:
                // Clears the inbox search by setting the query to the empty string with false as
                // the second argument, leaving the remaining parameter at its default.
                InboxViewModel.updateSearchQuery$default((InboxViewModel) d, "", false, 4);
                return Unit.INSTANCE;
            case 10:
                {
                    // The state is read once, so the type check and the copy below both work on
                    // the same snapshot.
                    StateFlowImpl uiState = ((RecoveryCodeGenerationViewModel) d).uiState;
                    Object value = uiState.getValue();
                    RecoveryCodeState.Generated generated;
                    if (value instanceof RecoveryCodeState.Generated) {
                        generated = (RecoveryCodeState.Generated) value;
                    } else {
                        generated = null;
                    }
                    SavingMethod savingMethod;
                    if (generated != null) {
                        savingMethod = generated.getSavingMethod();
                    } else {
                        savingMethod = null;
                    }
                    // A non-Generated state gives null here, and null fails instanceof. That case
                    // and a Generated state with another method both leave the state as it is and
                    // only write a log line, e.g. ending in ": null".
                    if (!(savingMethod instanceof SavingMethod.Manual)) {
                        Logger.Tree root = Logger.root;
                        root.tag("RecoveryCodeGenerationViewModel");
                        root.log("Cannot cancel manual verification, current saving method is not manual: " + savingMethod);
                    } else {
                        // Builds a copy of the current Generated state whose saving method is a
                        // fresh Manual with false as its first argument, and hands it to uiState.
                        uiState.k(null,
                                RecoveryCodeState.Generated.copy$default(generated,
                                new SavingMethod.Manual(false, 7), null, 27));
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                ((BeeperNavigationState) d).navigateTo(new ReportBugDestination(null, null, null, null), false);
                return Unit.INSTANCE;
            case 12:
                {
                    // Reads the current bridge-info snapshot once; later changes to the flow are
                    // not reflected in the returned mention.
                    String s = ((ProtocolInfo) ((ConversationViewModel) d).bridgeInfoHolder.stateFlow.getValue()).getChatNetwork().getRoomMention();
                    // A network without its own mention text falls back to "@room".
                    return s == null ? "@room" : s;
                }
            case 13:
                // The description is built from the popovers' scope field, not from the popovers
                // object itself.
                return app.media.util.BorderKt.describe(((Popovers) d).scope);
            case 14:
                return app.media.util.BorderKt.describe((EditLabelArgs) d);
            case 15:
                ((MergeChatSuggestionsViewModel) d).onAction(InboxAction.ExitSelectionMode.INSTANCE);
                return Unit.INSTANCE;
            default:
                // The message includes the rejected kind number so the caller that built the
                // mismatched instance can be found.
                throw new IllegalArgumentException("m_2: kind " + c + " is a library lambda (m_2Library.java)");
        }
    }
}

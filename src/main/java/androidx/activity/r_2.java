/*
 * Supplies one of many zero-argument values or actions, chosen by an integer kind set at
 * construction and applied to a single stored target. Kinds 5 to 20 and 22 are handled, while kind
 * 21 and every other value throw IllegalArgumentException. Value kinds compute things such as a
 * scope title, a ratio, a date formatter or a progress fraction. Action kinds change view-model or
 * holder state and return Unit. The target's runtime type must match the cast in the chosen
 * branch.
 */
package androidx.activity;

import android.content.Context;
import android.text.format.DateFormat;

import androidx.lifecycle.d1_2;

import com.fenlavel.bridge.BridgeStateWatcher;
import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel;
import com.fenlavel.chat.booper.lock.LockStateHolder;
import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel;
import com.fenlavel.chat.booper.verification.viewmodel.VerificationMethod;
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceState;
import com.fenlavel.chat.booper.verification.viewmodel.VerifyAnotherDeviceViewModel;
import com.fenlavel.compose.search.view.SearchSelection;
import com.fenlavel.conversation.model.ConversationRef;
import com.fenlavel.conversation.ui.ConversationViewModel;
import com.fenlavel.conversation.ui.components.message.conversationItemsStateHolder.TimeFormatter;
import com.fenlavel.conversation.ui.components.messagecomposer.ComposerPopupVisibility;
import com.fenlavel.conversation.ui.components.messagecomposer.MessageComposerStateHolder;
import com.fenlavel.conversation.ui.components.messagecomposer.attachments.TransformState;
import com.fenlavel.conversation.ui.components.messagecomposer.stickerpicker.StickerPickerKt;
import com.fenlavel.database.persistent.messages.MessageRepository;
import com.fenlavel.inbox4.viewmodel.DeleteChatDialogViewModel;
import com.fenlavel.inbox4.viewmodel.DeleteDialogAction;
import com.fenlavel.inbox4.viewmodel.InboxPagerViewModel;
import com.fenlavel.inbox4.viewmodel.PreviewAction;

import f1.StateHolder;

import java.time.format.DateTimeFormatter;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Unit;

import kotlinx.coroutines.flow.StateFlowImpl;

public final class r_2 implements kotlin.jvm.functions.Function0 {
    public final int c;
    public final Object d;

    public r_2(Object o, int i) {
        c = i;
        d = o;
    }

    @Override
    public final Object invoke() {
        int kind = c;
        boolean z = true;
        Object d = this.d;
        switch (kind) {
            case 5:
                {
                    Context context = ((BridgeStateWatcher) d).context;
                    // Wraps the watcher's context in a new holder on every call; no instance is
                    // reused.
                    return new q3.ContextHolder(context);
                }
            case 6:
                {
                    InboxViewModel.Scope scope = (InboxViewModel.Scope) d;
                    // Title for an inbox scope. A search uses its display name, or else its
                    // target's name. An item uses its target's name. A space uses its own name, or
                    // "Unnamed Space" when that is null.
                    String name;
                    if (scope instanceof InboxViewModel.Scope.Search) {
                        SearchSelection selection = ((InboxViewModel.Scope.Search) scope).selection;
                        name = selection.displayName;
                        if (name == null) {
                            name = selection.target.getName();
                        }
                    } else if (scope instanceof InboxViewModel.Scope.Item) {
                        name = scope.getTarget().getName();
                    } else {
                        if (!(scope instanceof InboxViewModel.Scope.Space)) {
                            // Reached only by a Scope subtype that is none of the three handled
                            // above.
                            throw new NoWhenBranchMatchedException();
                        }
                        name = ((InboxViewModel.Scope.Space) scope).space.name;
                        if (name == null) {
                            name = "Unnamed Space";
                        }
                    }
                    return name;
                }
            case 7:
                StickerPickerKt.launchPicker((f.Launcher) d);
                return Unit.INSTANCE;
            case 8:
                {
                    Pair pair = (Pair) d;
                    // Divides the first number, taken as a float, by the second, taken as an int,
                    // e.g. (3.0, 2) gives 1.5. Because the division is done in float, a zero
                    // second value yields Infinity or NaN rather than an exception.
                    return ((Number) pair.getFirst()).floatValue() / ((Number) pair.getSecond()).intValue();
                }
            case 9:
                {
                    kotlinx.coroutines.flow.MutableStateFlow lockedFlow = ((LockStateHolder) d).getLockState();
                    Boolean value = Boolean.FALSE;
                    // Sets the lock state to false on every call, whatever it held before.
                    lockedFlow.setValue(value);
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    StateFlowImpl stateFlow = ((VerifyAnotherDeviceViewModel) d).state;
                    VerifyAnotherDeviceState value = (VerifyAnotherDeviceState) stateFlow.getValue();
                    // Only an Accepted state whose method is InProgress is changed; any other
                    // state is left untouched.
                    if (value instanceof VerifyAnotherDeviceState.Accepted) {
                        VerifyAnotherDeviceState.Accepted accepted = (VerifyAnotherDeviceState.Accepted) value;
                        String id = accepted.id;
                        if (accepted.method instanceof VerificationMethod.InProgress) {
                            // Replaces the in-progress method with a Start for the same id, built
                            // with null and 0. The new Accepted state keeps the id and info and
                            // passes null as its last argument.
                            VerificationMethod.Start start = new VerificationMethod.Start(id,
                                    null, 0);
                            stateFlow.k(null, new VerifyAnotherDeviceState.Accepted(id, accepted.info, start, null));
                        }
                    }
                    return Unit.INSTANCE;
                }
            case 11:
                ((VerifyThisDeviceViewModel) d).onCancel();
                return Unit.INSTANCE;
            case 12:
                ((MessageComposerStateHolder) d).popupVisibility.setValue(ComposerPopupVisibility.GONE);
                return Unit.INSTANCE;
            case 13:
                {
                    Object[] os = new Object[2];
                    ConversationViewModel model = (ConversationViewModel) d;
                    // describe receives two values: the d1_2.a result for this model and the
                    // conversation's room id.
                    os[0] = d1_2.a(model);
                    os[1] = model.args.roomId;
                    return app.media.util.BorderKt.describe(os);
                }
            case 14:
                return app.media.util.BorderKt.describe(((MessageRepository) d).getRoomId(), null);
            case 15:
                return app.media.util.BorderKt.describe(((ConversationRef) d).roomId, null);
            case 16:
                // Turns the numeric month/day/year skeleton into the locale's preferred order and
                // separators, then builds a formatter from it. A new formatter is made on each
                // call.
                return DateTimeFormatter.ofPattern(DateFormat.getBestDateTimePattern(((TimeFormatter) d).locale,
                        "MM/dd/yy"));
            case 17:
                // The target must be the Progress state, or the cast throws. The percent is cast
                // to float before dividing, so 45 gives 0.45 rather than 0.
                return (float) ((TransformState.Progress) (TransformState) d).percent
                        / 100;
            case 18:
                {
                    ((kotlin.jvm.functions.Function1) d).invoke("");
                    return Unit.INSTANCE;
                }
            case 19:
                ((DeleteChatDialogViewModel) d).onAction(DeleteDialogAction.Cancel.INSTANCE);
                return Unit.INSTANCE;
            case 20:
                ((InboxPagerViewModel) d).onPreviewAction(PreviewAction.Dismiss.INSTANCE);
                return Unit.INSTANCE;
            case 22:
                // Returns the holder's state value as it is at call time, not a live view of it.
                return ((StateHolder) d).state.value;
            default:
                // Kind 21 falls here, along with every value outside 5 to 22.
                throw new IllegalArgumentException("r_2: kind " + c + " is a library lambda (r_2Library.java)");
        }
    }
}

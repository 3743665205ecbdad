/*
 * When invoked with a valid form, sends the poll draft to onSubmit as a trimmed title, a filtered
 * list of trimmed option texts, and the draft's isClosed and allowMultiple values. It then resets
 * the view model's selection and calls tick on the haptic object. An invalid form skips all of
 * that and only shows errorMessage in a short Toast from the stored context. If every option is
 * blank, onSubmit receives an empty list.
 */
package com.fenlavel.conversation.ui.components.messagecomposer.poll;

import android.content.Context;
import android.widget.Toast;

import app.ui.design.HapticFeedback;

import com.fenlavel.conversation.ui.ConversationViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.Unit;

public final class PollSubmitLegacyAction implements Function0 {
    public final boolean valid;
    public final ConversationViewModel.PollDraft draft;
    public final Function4 onSubmit;
    public final ConversationViewModel viewModel;
    public final HapticFeedback onDone;
    public final Context context;
    public final String errorMessage;

    public PollSubmitLegacyAction(boolean z, ConversationViewModel.PollDraft pollDraft,
                                  Function4 function4, ConversationViewModel conversationViewModel, HapticFeedback hapticFeedback,
                                  Context context, String str) {
        this.valid = z;
        this.draft = pollDraft;
        this.onSubmit = function4;
        this.viewModel = conversationViewModel;
        this.onDone = hapticFeedback;
        this.context = context;
        this.errorMessage = str;
    }

    @Override
    public final Object invoke() {
        // valid is fixed at construction, so a changed form needs a new instance before this
        // branch reflects it.
        if (this.valid) {
            ConversationViewModel.PollDraft pollDraft = this.draft;

            ArrayList<String> arrayList;
            // Options are trimmed in draft order. Empty results are removed
            // afterwards, for example ["Yes", "", "No"] becomes ["Yes", "No"].
            Iterable<ConversationViewModel.PollOption> list = (Iterable) pollDraft.options;
            // The initial capacity is the option count for a Collection, or 10 for a plain
            // Iterable; it only sizes the list.
            arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator<ConversationViewModel.PollOption> it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(kotlin.text.StringsKt.trim((CharSequence) it.next().fieldValue.getText()).toString());
            }
            Collection arrayList2 = new ArrayList();
            for (Object obj : arrayList) {
                String str = (String) obj;
                if (str.length() > 0) {
                    arrayList2.add(obj);
                }
            }
            ArrayList<String> arrayList1 = (ArrayList) arrayList2;

            String strObj = kotlin.text.StringsKt.trim((CharSequence) pollDraft.title.getText()).toString();
            Boolean isClosed = pollDraft.isClosed;
            Boolean allowMultiple = pollDraft.allowMultiple;
            // The title goes through the same trim but is sent even if empty. Only options
            // are filtered.
            this.onSubmit.invoke(strObj, arrayList1, isClosed, allowMultiple);
            // The reset and the tick happen only after onSubmit returns; if onSubmit throws,
            // neither runs.
            ConversationViewModel conversationViewModel = this.viewModel;
            conversationViewModel.resetSelection();
            this.onDone.tick();
        } else {
            // Shows errorMessage with duration 0, which is Toast.LENGTH_SHORT, and leaves the
            // draft and the selection untouched.
            Context context = this.context;
            Toast.makeText(context, this.errorMessage, 0).show();
        }
        return Unit.INSTANCE;
    }
}

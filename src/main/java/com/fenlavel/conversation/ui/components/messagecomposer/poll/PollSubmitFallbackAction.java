/*
 * On a valid form, builds the poll submission from the draft. Each option's text is trimmed in
 * draft order, empty results are removed, and the trimmed title is passed with the options,
 * isClosed and allowMultiple to onSubmit. The view model's selection is then reset and tick is
 * called on the haptic object, in that order. On an invalid form nothing is submitted, and a short
 * Toast shows errorMessage.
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

public final class PollSubmitFallbackAction implements Function0 {
    public final boolean valid;
    public final ConversationViewModel.PollDraft draft;
    public final Function4 onSubmit;
    public final ConversationViewModel viewModel;
    public final HapticFeedback onDone;
    public final Context context;
    public final String errorMessage;

    public PollSubmitFallbackAction(boolean z, ConversationViewModel.PollDraft pollDraft,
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
        if (this.valid) {
            ConversationViewModel.PollDraft pollDraft = this.draft;

            ArrayList<String> arrayList;
            Iterable<ConversationViewModel.PollOption> list = (Iterable) pollDraft.options;
            // The list starts with a capacity equal to the option count when options is a
            // Collection, otherwise 10.
            arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator<ConversationViewModel.PollOption> it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(kotlin.text.StringsKt.trim((CharSequence) it.next().fieldValue.getText()).toString());
            }
            Collection arrayList2 = new ArrayList();
            // For example, options "Red ", " " and "Blue" trim to "Red", "" and "Blue", and this
            // loop keeps only "Red" and "Blue".
            for (Object obj : arrayList) {
                String str = (String) obj;
                if (str.length() > 0) {
                    arrayList2.add(obj);
                }
            }
            ArrayList<String> arrayList1 = (ArrayList) arrayList2;

            // Unlike the options, an empty trimmed title is not filtered out and still reaches
            // onSubmit.
            String strObj = kotlin.text.StringsKt.trim((CharSequence) pollDraft.title.getText()).toString();
            Boolean isClosed = pollDraft.isClosed;
            Boolean allowMultiple = pollDraft.allowMultiple;
            this.onSubmit.invoke(strObj, arrayList1, isClosed, allowMultiple);
            ConversationViewModel conversationViewModel = this.viewModel;
            conversationViewModel.resetSelection();
            this.onDone.tick();
        } else {
            // The duration argument 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.context, this.errorMessage, 0).show();
        }
        return Unit.INSTANCE;
    }
}

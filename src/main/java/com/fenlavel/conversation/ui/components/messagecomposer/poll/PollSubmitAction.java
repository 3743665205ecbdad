/*
 * Submits the poll draft when the form is valid. It trims every option, drops those left empty,
 * trims the title, and passes the title, the options and the draft's two Boolean flags to
 * onSubmit. It then clears the view model's selection and calls tick on the haptic object. When
 * the form is invalid it only shows a short Toast with errorMessage.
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

public final class PollSubmitAction implements Function0 {
    public final boolean valid;
    public final ConversationViewModel.PollDraft draft;
    public final Function4 onSubmit;
    public final ConversationViewModel viewModel;
    public final HapticFeedback onDone;
    public final Context context;
    public final String errorMessage;

    public PollSubmitAction(boolean z, ConversationViewModel.PollDraft pollDraft,
                            Function4 function4, ConversationViewModel conversationViewModel, HapticFeedback hapticFeedback, Context context, String str) {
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
            ArrayList<String> arrayList2;
            // Each option's text is trimmed and turned into a String, keeping the
            // order of pollDraft.options.
            Iterable<ConversationViewModel.PollOption> list = (Iterable) pollDraft.options;
            // collectionSizeOrDefault uses the collection's size as the initial capacity, or 10 if
            // options is only an Iterable.
            arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator<ConversationViewModel.PollOption> it = list.iterator();
            while (it.hasNext()) {
                arrayList.add(kotlin.text.StringsKt.trim((CharSequence) it.next().fieldValue.getText()).toString());
            }
            // Whitespace-only options are trimmed to empty first, so "  " is dropped here while "
            // Tea " survives as "Tea".
            Collection arrayList3 = new ArrayList();
            for (Object obj : arrayList) {
                if (((String) obj).length() > 0) {
                    arrayList3.add(obj);
                }
            }
            arrayList2 = (ArrayList) arrayList3;

            // The title is trimmed but not checked, so an all-space title is submitted as an empty
            // string.
            String strObj = kotlin.text.StringsKt.trim((CharSequence) pollDraft.title.getText()).toString();
            Boolean isClosed = pollDraft.isClosed;
            Boolean allowMultiple = pollDraft.allowMultiple;
            // The argument order is title, options, isClosed, allowMultiple; both flags are passed
            // exactly as the draft holds them.
            this.onSubmit.invoke(strObj, arrayList2, isClosed, allowMultiple);
            ConversationViewModel conversationViewModel = this.viewModel;
            conversationViewModel.resetSelection();
            this.onDone.tick();
        } else {
            Toast.makeText(this.context, this.errorMessage, 0).show();
        }
        return Unit.INSTANCE;
    }
}

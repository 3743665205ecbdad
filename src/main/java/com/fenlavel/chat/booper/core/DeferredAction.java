/*
 * Stores three untyped objects whose roles change with kind: a database update, keyboard hiding, a
 * one-shot callback, an armed text hand-off, a guarded media selection, or a callback with haptic
 * feedback. Callers must put objects of the types each case casts to in the matching slots, or
 * invoke throws ClassCastException.
 */
package com.fenlavel.chat.booper.core;

import android.content.ContentValues;
import android.content.Context;
import android.view.View;

import androidx.compose.runtime.l1_2;
import androidx.compose.runtime.s3_2;
import androidx.compose.ui.platform.o0_2;

import com.fenlavel.conversation.ui.components.messagecomposer.attachments.ComposerMedia;
import com.fenlavel.designsystem.utils.HapticFeedbackType;
import com.fenlavel.ui.ImeUtils;

import app.ui.design.HapticFeedback;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// One class serves several actions; kind selects which one runs.
public final class DeferredAction implements Function0 {
    /**
     * Values 0 to 4 pick a case below; any other value falls through to the callback-plus-haptic
     * action at the end.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DeferredAction(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                TimingSupportSqliteDatabase database = (TimingSupportSqliteDatabase) this.first;
                ContentValues values = (ContentValues) this.second;
                Object[] arguments = (Object[]) this.third;
                // This is the only case that returns the update's own result rather than Unit.
                return database.delegate.update(values, arguments);
            }
            case 1: {
                Context context = (Context) this.first;
                View view = (View) this.second;
                Function0 callback = (Function0) this.third;
                // hideKeyboard returns before the callback runs, so the callback's work always
                // follows the keyboard request.
                ImeUtils.hideKeyboard(context, view);
                callback.invoke();
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Function0 callback = (Function0) this.first;
                HapticFeedback feedback = (HapticFeedback) this.second;
                l1_2 triggered = (l1_2) this.third;
                // The flag is set to TRUE before the callback runs, so while it stays TRUE later
                // invokes do nothing; the tick follows the callback.
                if (!((Boolean) triggered.getValue()).booleanValue()) {
                    triggered.setValue(Boolean.TRUE);
                    callback.invoke();
                    feedback.tick();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                String text = (String) this.first;
                o0_2 target = (o0_2) this.second;
                l1_2 armed = (l1_2) this.third;
                // An invoke with armed false, or with null text, only sets armed. For example,
                // armed false with text "hi" just arms it, and a second call with "hi" wraps the
                // text in b_2 and calls a on target.
                if (!((Boolean) armed.getValue()).booleanValue() || text == null) {
                    armed.setValue(Boolean.TRUE);
                } else {
                    target.a(new androidx.compose.ui.text.b_2(text));
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                s3_2 blocked = (l1_2) this.first;
                Function1 onSelect = (Function1) this.second;
                ComposerMedia media = (ComposerMedia) this.third;
                // The media reaches onSelect only while the blocked flag reads false; otherwise
                // the tap is only logged.
                if (!((Boolean) blocked.getValue()).booleanValue()) {
                    onSelect.invoke(media);
                } else {
                    logging.Logger2.instance.log("Tapped but we can't display (or compress) selected media");
                }
                return kotlin.Unit.INSTANCE;
            }
        }
        // Reached for every kind outside 0 to 4: the callback runs first, then haptic feedback of
        // the stored type.
        Function0 callback = (Function0) this.first;
        HapticFeedback feedback = (HapticFeedback) this.second;
        HapticFeedbackType hapticFeedbackType = (HapticFeedbackType) this.third;
        callback.invoke();
        feedback.perform(hapticFeedbackType);
        return kotlin.Unit.INSTANCE;
    }
}

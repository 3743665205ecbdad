/*
 * Replays a CollapsibleRow call with the title and content captured at construction. It supplies
 * the Composer from the invocation, and its changed flags come from the constant 7 rather than
 * from the caller's int.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.media.util.StringResources;

public final class DevInfoDialogLambda2 implements Function2 {
    public final String title;
    public final Function2 content;

    public DevInfoDialogLambda2(String str, Function2 function2, int i) {
        this.title = str;
        this.content = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int changed = StringResources.updateChangedFlags(7);
        DevInfoDialogKt.CollapsibleRow(title, content, composer, changed);
        return Unit.INSTANCE;
    }
}

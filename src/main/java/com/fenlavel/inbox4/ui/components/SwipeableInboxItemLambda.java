/*
 * Composes one inbox row when invoked with a Composer and a change word. It builds a pointer-input
 * modifier keyed on the preview id and wraps a SwipeDismissHint and a SwipeDismissRow through
 * k_2.c. It then passes these, together with the dismiss state and the two enable flags, to
 * mh_2.a. The hint gets the dismiss state, preview, settings and hintState, and the row gets the
 * remaining captured values, so most fields exist only to build those two objects. The pointer
 * handler is built from dragState alone and is reused across calls unless the composer reports
 * that it must be rebuilt.
 */
package com.fenlavel.inbox4.ui.components;

import androidx.compose.material3.mh_2;
import androidx.compose.material3.nh_2;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.s3_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class SwipeableInboxItemLambda implements kotlin.jvm.functions.Function2 {
    public final app.inbox.InboxPreview preview;
    /**
     * dragState is the only input to the pointer handler. It is also passed to composer.O to
     * decide whether a stored handler is reused.
     */
    public final androidx.compose.runtime.l1_2 dragState;
    public final nh_2 dismissState;
    /**
     * These two flags become the fourth and fifth arguments of mh_2.a.
     */
    public final boolean enableStartToEnd;
    public final boolean enableEndToStart;
    public final com.fenlavel.compose.InboxUISettings uiSettings;
    public final s3_2 hintState;
    public final androidx.compose.runtime.l1_2 visibleState;
    /**
     * offset is forwarded only to SwipeDismissRow.
     */
    public final float offset;
    public final com.fenlavel.datetime.CurrentDayOfYear currentDayOfYear;
    public final com.fenlavel.datetime.Timezone timezone;
    public final kotlin.jvm.functions.Function1 onAction;
    public final kotlin.jvm.functions.Function1 onSecondaryAction;
    public final androidx.compose.foundation.layout.z0_2 contentPadding;
    public final app.accessibility.InboxNavigator navigator;
    public final androidx.compose.foundation.text.contextmenu.internal.j0_2 contextMenu;
    public final app.inbox.TypingUsers typingUsers;
    public final s3_2 rowState;

    public SwipeableInboxItemLambda(app.inbox.InboxPreview inboxPreview, androidx.compose.runtime.l1_2 dragState, nh_2 dismissState, boolean z, boolean z2, com.fenlavel.compose.InboxUISettings inboxUISettings, s3_2 hintState, androidx.compose.runtime.l1_2 visibleState, float f, com.fenlavel.datetime.CurrentDayOfYear currentDayOfYear, com.fenlavel.datetime.Timezone timezone, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function1 function12, androidx.compose.foundation.layout.z0_2 contentPadding, app.accessibility.InboxNavigator inboxNavigator, androidx.compose.foundation.text.contextmenu.internal.j0_2 contextMenu, app.inbox.TypingUsers typingUsers, s3_2 rowState) {
        this.preview = inboxPreview;
        this.dragState = dragState;
        this.dismissState = dismissState;
        this.enableStartToEnd = z;
        this.enableEndToStart = z2;
        this.uiSettings = inboxUISettings;
        this.hintState = hintState;
        this.visibleState = visibleState;
        this.offset = f;
        this.currentDayOfYear = currentDayOfYear;
        this.timezone = timezone;
        this.onAction = function1;
        this.onSecondaryAction = function12;
        this.contentPadding = contentPadding;
        this.navigator = inboxNavigator;
        this.contextMenu = contextMenu;
        this.typingUsers = typingUsers;
        this.rowState = rowState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int changed = (Integer) obj2;
        // Only the low two bits of the change word are inspected. For 2 (or 6) the call gets 0 and
        // false, for 3 it gets 1 and true, and for 0 it gets 0 and true. When composer.s returns
        // false, nothing is built and composer.H runs instead.
        if (composer.s(changed & 1, (changed & 3) != 2)) {
            // The preview id becomes the key given to g0_2.b, so rows for different previews get
            // different keys.
            Integer key = this.preview.id;
            androidx.compose.runtime.l1_2 dragState = this.dragState;
            boolean stateChanged = composer.O(dragState);
            Object remembered = composer.B();
            // A new handler is created and passed to composer.t when composer.O(dragState) is true
            // or composer.B() returned Composer.a_2.a. Otherwise the value from composer.B() is
            // reused, and it must be a PointerInputEventHandler for the cast below to succeed.
            if (stateChanged || remembered == androidx.compose.runtime.Composer.a_2.a) {
                remembered = new InboxListItemKt$SwipeableInboxItem$1$1$1$1$1(dragState);
                composer.t(remembered);
            }
            PointerInputEventHandler pointerInputEventHandler = (PointerInputEventHandler) remembered;
            nh_2 dismissState = this.dismissState;
            Modifier modifier = androidx.compose.ui.input.pointer.g0_2.b(Modifier.a_2.c, key, pointerInputEventHandler);
            ComposableLambdaImpl composableLambdaImpl = androidx.compose.runtime.internal.k_2.c(929073062, new SwipeDismissHint(dismissState, this.preview, this.uiSettings, this.hintState), composer);
            ComposableLambdaImpl composableLambdaImpl2 = androidx.compose.runtime.internal.k_2.c(882263392, new SwipeDismissRow(this.visibleState, this.preview, this.offset, this.uiSettings, this.currentDayOfYear, this.timezone, this.onAction, this.onSecondaryAction, this.contentPadding, this.navigator, this.contextMenu, this.typingUsers, this.rowState), composer);
            // Argument order matters. It is the dismiss state, then the hint lambda, the modifier
            // and the two enable flags, then false and null, then the row lambda, the composer and
            // a fixed flags constant.
            mh_2.a(dismissState, composableLambdaImpl, modifier, this.enableStartToEnd, this.enableEndToStart, false, null, composableLambdaImpl2, composer, 12582968);
        } else {
            composer.H();
        }
        return kotlin.Unit.INSTANCE;
    }
}

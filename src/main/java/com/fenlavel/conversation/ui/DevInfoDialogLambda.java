/*
 * Two composable bodies share this class, and $r8$classId chooses between them. Selector 0 reads
 * $message as a MessageDao. It builds or reuses a holder and a DevInfoDialogKt body object that
 * captures the DAO, $text and that holder, then passes the body to p0_2.d with Unit. It returns
 * text derived from the holder's AttachmentDownload, or null when the holder has none. Any other
 * selector reads $message as a TypingIndicatorState and emits a tinted StatusIcons icon only for a
 * Hidden state with a non-null $text.
 */
package com.fenlavel.conversation.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.fenlavel.database.persistent.messages.AttachmentDownload;
import com.fenlavel.database.persistent.messages.MessageDao;
import icons.StatusIcons;

public final class DevInfoDialogLambda implements kotlin.jvm.functions.Function2 {
    public final int $r8$classId;
    public final Object $message;
    public final String $text;

    public DevInfoDialogLambda(String str, int i, Object obj) {
        this.$r8$classId = i;
        this.$message = obj;
        this.$text = str;
    }

    @Override // io.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                MessageDao messageDao = (MessageDao) this.$message;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                composer.P(-1929960504);
                Object remembered = composer.B();
                Composer.a_2.a empty = Composer.a_2.a;
                // The object from composer.B() is replaced only when it equals the Composer.a_2.a
                // marker. Otherwise the earlier holder is kept, so its value carries across calls.
                if (remembered == empty) {
                    remembered = androidx.compose.runtime.o_2.k(null);
                    composer.t(remembered);
                }
                androidx.compose.runtime.l1_2 downloadState = (androidx.compose.runtime.l1_2) remembered;
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                boolean changed = composer.D(messageDao);
                String str = this.$text;
                // The checks are joined with the non-short-circuit |, so both calls run every
                // time. The body object is rebuilt when either reports true or nothing is cached
                // yet.
                boolean changedArgs = changed | composer.O(str);
                Object remembered2 = composer.B();
                if (changedArgs || remembered2 == empty) {
                    remembered2 = new DevInfoDialogKt$DevInfoDialog$1$1$1$11$1$1$1(messageDao, str, downloadState, null);
                    composer.t(remembered2);
                }
                androidx.compose.runtime.p0_2.d(composer, (kotlin.jvm.functions.Function2) remembered2, unit);
                // A null AttachmentDownload makes this selector return null rather than an empty
                // string.
                AttachmentDownload attachmentDownload = (AttachmentDownload) downloadState.getValue();
                String asString = attachmentDownload != null ? attachmentDownload.toString() : null;
                // The text is passed to kotlin.text.q_2.k0 along with ", " and a comma followed by
                // a line break and two non-breaking spaces.
                String k0 = asString != null ? kotlin.text.q_2.k0(asString, ", ", ",\n\u00a0\u00a0") : null;
                composer.J();
                return k0;
            default:
                TypingIndicatorState typingIndicatorState = (TypingIndicatorState) this.$message;
                Composer composer2 = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The low bit of intValue, and whether its two low bits differ from 2, are passed
                // to composer.s. A false result skips all drawing and calls composer.H instead.
                if (!composer2.s(intValue & 1, (intValue & 3) != 2)) {
                    composer2.H();
                } else if (typingIndicatorState instanceof TypingIndicatorState.Hidden && this.$text != null) {
                    composer2.P(861100338);
                    androidx.compose.ui.graphics.vector.c_2 icon = StatusIcons.indicator();
                    Modifier modifier = SizeKt.o(androidx.compose.foundation.layout.r2_2.j(Modifier.a_2.c, 0.0f, 0.0f, 5, 0.0f, 11), 12);
                    long tint = ((androidx.compose.material3.o2_2) composer2.Q(androidx.compose.material3.p2_2.a)).s;
                    androidx.compose.foundation.w0_2.b(icon, null, modifier, new androidx.compose.ui.graphics.t_2(tint, 5), composer2, 432, 56);
                    composer2.J();
                } else {
                    // This branch calls composer.P with its own key and then composer.J with
                    // nothing in between, so nothing is drawn.
                    composer2.P(861493387);
                    composer2.J();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}

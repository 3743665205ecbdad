/*
 * Bundles fifteen unrelated no-argument factories into one Function0, chosen by the kind fixed at
 * construction. Several return Unit, and others return static values, new instances, no-op card or
 * account actions, or wrappers built around destination singletons and a capability level. A kind
 * outside 0 to 14 makes invoke throw instead of returning.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.material.m2_2;

import com.fenlavel.chat.booper.connect.ui.ComposableSingletons$NetworkCardKt;
import com.fenlavel.chat.booper.connect.ui.list.ComposableSingletons$NetworkAccountItemKt;
import com.fenlavel.chat.booper.ui.navigation.onboarding.GetStartedDestination;
import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel;

import kotlin.jvm.functions.Function0;

import java.lang.annotation.Annotation;

import kotlin.Unit;

public final class DefaultProviders implements Function0 {
    // Picks which of the bundled bodies invoke runs.
    public final int kind;

    public DefaultProviders(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Unit.INSTANCE;
            case 1:
                // Reads the static field androidx.compose.foundation.text.selection.r1_2.a, then
                // returns null, not the value it read.
                androidx.compose.runtime.n0_2 local = androidx.compose.foundation.text.selection.r1_2.a;
                return null;
            case 2:
                return androidx.compose.foundation.text.selection.p2_2.b;
            case 3:
                // Each call builds a new m2_2, so two callers never receive the same object.
                m2_2 created = new m2_2(0);
                return created;
            case 4:
                return new zp.e_2(zp.d2_2.a);
            case 5:
                return ComposableSingletons$NetworkCardKt.noOpCardActionD();
            case 6:
                return ComposableSingletons$NetworkAccountItemKt.AccountItemNoopAction();
            case 7:
                return Unit.INSTANCE;
            case 8:
                return Unit.INSTANCE;
            case 9:
                return Unit.INSTANCE;
            case 10:
                // Builds a new zp.j1_2 on every call. It pairs the destination's fully qualified
                // class name with its INSTANCE singleton and an empty annotation array.
                zp.j1_2 serializer = new zp.j1_2("com.fenlavel.chat.booper.ui.navigation.onboarding.GetStartedDestination", GetStartedDestination.INSTANCE, new Annotation[0]);
                return serializer;
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                return Unit.INSTANCE;
            case 14:
                return CapabilitySupportLevel.Companion.serializer();
            default:
                // Any kind above 14, or any negative kind, ends here and throws
                // IllegalStateException instead of returning a default.
                throw new IllegalStateException("No IEditLabelMembersViewModel provided");
        }
    }
}

/*
 * Works as a three-argument callback in two modes chosen by kind. Kind 0 forwards a Float, a
 * y1.c_2 and a Float to the Function3 currently held in itemsState, reading the state on each call
 * so that the newest function runs. Any other kind is a composable body for one list entry. It
 * keeps a match predicate for the entry, picks a lifecycle state from whether any item in
 * itemsState's list matches, and hands that state together with the entry's content lambda to
 * androidx.compose.runtime.z_2.a.
 */
package androidx.compose.foundation.gestures;

import androidx.compose.material.e3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.l1_2;
import androidx.lifecycle.Lifecycle;

import kotlin.jvm.functions.Function1;

import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class LifecycleStateOverlay implements Function3 {
    public final l1_2 itemsState;
    // Picks which of the bundled bodies invoke runs.
    public final int kind;

    public LifecycleStateOverlay(l1_2 itemsState, int i) {
        this.kind = i;
        this.itemsState = itemsState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Lifecycle.State state;
        switch (this.kind) {
            case 0:
                Float f = (Float) obj;
                // The getClass calls act as null checks: a null Float throws here, before anything
                // is forwarded.
                f.getClass();
                y1.c_2 offset = (y1.c_2) obj2;
                Float f2 = (Float) obj3;
                f2.getClass();
                ((Function3) this.itemsState.getValue()).invoke(f, offset, f2);
                return Unit.INSTANCE;
            default:
                p7.i_2 entry = (p7.i_2) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                // If the flags carry no bits for the entry, the result of composer.O(entry) sets
                // the value 4 when it is true and 2 when it is false.
                if ((intValue & 6) == 0) {
                    intValue |= composer.O(entry) ? 4 : 2;
                }
                // The test (intValue & 19) != 18 is false only when the values 16 and 2 are set
                // and the value 1 is clear, for example flags equal to 18. The body runs only if
                // composer.s returns true; otherwise composer.H runs.
                if (composer.s(intValue & 1, (intValue & 19) != 18)) {
                    List list = (List) this.itemsState.getValue();
                    // The bits masked by 14 equal 4 only when the entry was flagged as changed,
                    // which forces a new predicate instead of the remembered one.
                    boolean entryChanged = (intValue & 14) == 4;
                    Object remembered = composer.B();
                    // A new predicate is also built when the remembered slot holds Composer.a_2.a.
                    // composer.t keeps it so later passes can reuse it.
                    if (entryChanged || remembered == androidx.compose.runtime.Composer.a_2.a) {
                        remembered = new androidx.compose.animation.core.z0_2(entry, 13);
                        composer.t(remembered);
                    }
                    Function1 predicate = (Function1) remembered;
                    // RESUMED when any list item matches this entry, CREATED otherwise.
                    if (list instanceof RandomAccess) {
                        // Random-access lists are scanned by index and other lists by iterator.
                        // Both stop at the first match, and an empty list gives CREATED.
                        int size = list.size();
                        int i = 0;
                        while (true) {
                            if (i < size) {
                                if (((Boolean) predicate.invoke(list.get(i))).booleanValue()) {
                                    state = Lifecycle.State.RESUMED;
                                    break;
                                }
                                i++;
                            } else {
                                state = Lifecycle.State.CREATED;
                                break;
                            }
                        }
                    } else {
                        Iterator it = ((Iterable) list).iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                state = Lifecycle.State.CREATED;
                                break;
                            } else if (((Boolean) predicate.invoke(it.next())).booleanValue()) {
                                state = Lifecycle.State.RESUMED;
                                break;
                            }
                        }
                    }
                    // The chosen state becomes a lifecycle value through
                    // androidx.lifecycle.compose.l_2.a. It is passed, through
                    // androidx.lifecycle.compose.i_2.a, with a content lambda made from the entry,
                    // to androidx.compose.runtime.z_2.a along with the flags value 56.
                    androidx.lifecycle.compose.a_2 lifecycleState = androidx.lifecycle.compose.l_2.a(state, composer);
                    androidx.compose.runtime.z_2.a(androidx.lifecycle.compose.i_2.a.a(lifecycleState), androidx.compose.runtime.internal.k_2.c(-1713684244, new e3_2(entry, 8), composer), composer, 56);
                } else {
                    composer.H();
                }
                return Unit.INSTANCE;
        }
    }
}

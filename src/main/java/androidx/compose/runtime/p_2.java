/*
 * Function2 that visits an index and a state object and registers the object with the internal p_2
 * held in c, according to its type. The three instanceof checks are independent, so an object
 * matching several of the types gets each action in turn.
 */
package androidx.compose.runtime;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

public final class p_2 implements Function2 {
    public final androidx.compose.runtime.internal.p_2 c;

    public p_2(androidx.compose.runtime.internal.p_2 stateObject) {
        this.c = stateObject;
    }

    @Override
    public final Object invoke(Object index, Object stateObject) {
        ((Integer) index).intValue();
        androidx.compose.runtime.internal.p_2 state = this.c;
        if (stateObject instanceof i_2) {
            i_2 derived = (i_2) stateObject;
            androidx.collection.m0_2 v = (androidx.collection.m0_2) state.h;
            // h is created with u0_2.a() on the first i_2 object and stored back, so later calls
            // add to the same collection.
            if (v == null) {
                v = androidx.collection.u0_2.a();
                state.h = v;
            }
            v.k(derived);
            ((androidx.compose.runtime.collection.c_2) state.e).d(derived);
        }
        if (stateObject instanceof w2_2) {
            // Here e is a method call on the state, while above e is read as a field.
            state.e((w2_2) stateObject);
        }
        if (stateObject instanceof m2_2) {
            ((m2_2) stateObject).d();
        }
        return Unit.INSTANCE;
    }
}

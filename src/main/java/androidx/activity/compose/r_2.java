/*
 * Returns a value chosen by a kind fixed at construction. Kinds 9, 14 and 15 give Unit. Kinds 10
 * and 11 return androidx.compose.runtime.o_2.k applied to FALSE and TRUE respectively. Kinds 0 to
 * 7, 12, 13, 16 and 17 throw IllegalArgumentException, and kinds 8, 18 and 19 throw
 * IllegalStateException with their own messages. Any other kind gets a new empty HashSet.
 */
package androidx.activity.compose;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.material3.DatePickerKt;

import app.auth.AuthRequirements;

import com.fenlavel.database.persistent.bridges.LocalBridgeSetupIntent;


import java.lang.annotation.Annotation;
import java.util.HashSet;




public final class r_2 implements kotlin.jvm.functions.Function0 {
    public final int c;

    public r_2(int kind) {
        this.c = kind;
    }

    @Override
    public final Object invoke() {
        switch (c) {
            case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 12: case 13: case 16: case 17:
                throw new IllegalArgumentException("r_2: kinds 0-7, 12, 13, 16 and 17 are in r_2Unbuilt.java (built by nothing with a compiling body)");
            case 8:
                // Kinds 8, 18 and 19 have no normal return, so invoke can only end by throwing for
                // them.
                throw new IllegalStateException("LocalOnboardingChrome not provided");
            case 9:
                return kotlin.Unit.INSTANCE;
            case 10:
                return androidx.compose.runtime.o_2.k(Boolean.FALSE);
            case 11:
                return androidx.compose.runtime.o_2.k(Boolean.TRUE);
            case 14:
                return kotlin.Unit.INSTANCE;
            case 15:
                return kotlin.Unit.INSTANCE;
            case 18:
                throw new IllegalStateException("No ThemeSettings provided");
            case 19:
                throw new IllegalStateException(" should not be used in favor of LocalKoinScopeContext");
            default:
                // Reached by every unlisted kind, for example 20 or -1, and a separate empty
                // HashSet is created on each call.
                return new HashSet();
        }
    }
}

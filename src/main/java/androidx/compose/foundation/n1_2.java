/*
 * Hands back a constant picked by the index fixed at construction: Unit for 1, 10, 11, 13 and 16,
 * the CapabilitySupportLevel serializer for 14 and 15, and an IllegalArgumentException for every
 * other index from 0 to 12.
 */
package androidx.compose.foundation;

import com.fenlavel.database.persistent.matrix.rooms.CapabilitySupportLevel;

// Supplies one of several values; the index given at construction selects which.
public final class n1_2 implements kotlin.jvm.functions.Function0 {
    /**
     * Read on every invoke call; nothing range-checks it at construction, so a bad index only
     * surfaces when invoke runs.
     */
    public final int c;

    public n1_2(int caseIndex) {
        this.c = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (c) {
            case 0:
            case 3:
            case 6:
            case 7:
            case 8:
            case 9:
            case 12:
                throw new IllegalArgumentException("n1_2: cases 0, 3, 6, 7, 8, 9, 12 are built by nothing (n1_2Unbuilt.java)");
            case 1:
                return kotlin.Unit.INSTANCE;
            case 2:
            case 4:
            case 5:
                throw new IllegalArgumentException("n1_2: cases 2, 4, 5 are library lambdas (n1_2Library.java)");
            case 10:
                return kotlin.Unit.INSTANCE;
            case 11:
                return kotlin.Unit.INSTANCE;
            case 13:
                return kotlin.Unit.INSTANCE;
            case 14:
                return CapabilitySupportLevel.Companion.serializer();
            case 15:
                return CapabilitySupportLevel.Companion.serializer();
            case 16:
                return kotlin.Unit.INSTANCE;
            default:
                // Reached for any index below 0 or above 16, e.g. 17 or -1.
                throw new IllegalStateException("No ReminderDialogViewModel provided");
        }
    }
}

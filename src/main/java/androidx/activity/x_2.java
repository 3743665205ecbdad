package androidx.activity;

/**
 * Only n stands here; the rest of this R8-merged holder is library code (x_2Library.java).
 */
public final class x_2 {
    public final int c;

    public x_2(int i) {
        c = i;
    }

    public static void n(androidx.sqlite.SQLiteStatement buffer, int i, int i1, int i2, int i3) {
        // The four indices are bound to NULL in argument order.
        buffer.bindNull(i);
        buffer.bindNull(i1);
        buffer.bindNull(i2);
        buffer.bindNull(i3);
    }

}

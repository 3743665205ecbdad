// Stand-in: `androidx.compose.foundation.layout.i0_2` is the minified ColumnScopeInstance of the
// lowered code of Compose 1.7+: its field `a` is the library's ColumnScope instance (the receiver a
// Column hands its content), for calls of ColumnScope's members made outside a Column's lambda.
package androidx.compose.foundation.layout;

public final class i0_2 {
    private i0_2() {}

    public static final ColumnScope a = ColumnScopeInstance.INSTANCE;
}

// Stand-in: `androidx.compose.foundation.layout.e3_2` is the minified RowScopeInstance of the
// lowered code of Compose 1.7+: its field `a` is the library's RowScope instance (the receiver a
// Row hands its content), for calls of RowScope's members made outside a Row's lambda.
package androidx.compose.foundation.layout;

public final class e3_2 {
    private e3_2() {}

    public static final RowScope a = RowScopeInstance.INSTANCE;
}

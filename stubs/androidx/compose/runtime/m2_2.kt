// Stand-in: `androidx.compose.runtime.m2_2` is the minified name of the runtime's (internal)
// RecomposeScopeImpl, as lowered code gets it from endRestartGroup(): it sets the scope's block in
// its field `d`. This wraps the ScopeUpdateScope that the real endRestartGroup() gives and hands
// the block on to its updateScope.
package androidx.compose.runtime

class m2_2(private val scope: ScopeUpdateScope) {
    /** The block that recomposes this scope (RecomposeScopeImpl.block). */
    var d: ((Composer, Int) -> Unit)? = null
        set(value) {
            field = value
            if (value != null) scope.updateScope(value)
        }
}

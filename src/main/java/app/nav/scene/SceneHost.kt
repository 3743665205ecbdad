package app.nav.scene

import androidx.compose.foundation.gestures.g0_2
import androidx.compose.foundation.lazy.o_2
import androidx.compose.runtime.internal.lowered.ComposableLambdaImpl
import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.nav.SceneScaffold

/**
 * [SceneHost] is a [SceneScaffold] whose two parts share one snapshot list.
 */
public class SceneHost<T> private constructor(state: SnapshotStateMap<Any?>) :
    SceneScaffold<T>(o_2(state, 14), ComposableLambdaImpl(-1714993007, g0_2(state, 4), true)) {

    /** The argument is not used. */
    public constructor(ignored: Any?) : this(SnapshotStateMap<Any?>())

    /**
     * Each construction gets a new snapshot list, so two hosts never share state; both scaffold
     * parts read the same one.
     */
    public constructor() : this(null as Any?)
}

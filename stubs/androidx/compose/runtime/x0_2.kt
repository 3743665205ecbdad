// Stand-in: `androidx.compose.runtime.x0_2` is the minified SkippableUpdater of the older lowered
// code (Composer `f_2`), handed to a modifier materializer (typealias).
package androidx.compose.runtime

typealias x0_2<T> = SkippableUpdater<T>

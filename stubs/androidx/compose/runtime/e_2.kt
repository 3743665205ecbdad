// Stand-in: `androidx.compose.runtime.e_2` is the minified name of Compose's Composer interface in
// the oldest lowered code (startReplaceableGroup as `f(key)`; its members:
// androidx.compose.runtime.lowered.e2.ComposerMembersE2).
package androidx.compose.runtime

typealias e_2 = Composer

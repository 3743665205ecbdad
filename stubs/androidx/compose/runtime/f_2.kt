// Stand-in: `androidx.compose.runtime.f_2` is the minified name of Compose's Composer interface in
// the older lowered code (startReplaceableGroup as `g(key)`; its members:
// androidx.compose.runtime.lowered.f2.ComposerMembersF2).
package androidx.compose.runtime

typealias f_2 = Composer

// Stand-in: `androidx.compose.runtime.j` is the minified name of Compose's Composer interface in
// the lowered code of Compose 1.7+ (its members: androidx.compose.runtime.lowered.ComposerMembers).
package androidx.compose.runtime

typealias j = Composer

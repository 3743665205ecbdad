// Stand-in: `androidx.compose.animation.s` is the minified holder of EnterTransition's companion
// value `None` (field `a`) as the lowered code reads it (the inbox row's enter transition, whose
// readable twin in inbox4's ReminderComponents passes EnterTransition.None); it hands on the
// library's value.
package androidx.compose.animation

object s {
    @JvmField
    val a: EnterTransition = EnterTransition.None
}

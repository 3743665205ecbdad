// Stand-in: the minified fields of foundation-layout's Arrangement object as the lowered code of
// Compose 1.7+ reads them on the readable name (`Arrangement.c`): a..h are Start, End, Top, Bottom,
// Center, SpaceEvenly, SpaceBetween, SpaceAround (the order of k_2). Callers import
// androidx.compose.foundation.layout.lowered.*.
@file:JvmName("ArrangementMembers")

package androidx.compose.foundation.layout.lowered

import androidx.compose.foundation.layout.Arrangement

val Arrangement.a: Arrangement.Horizontal get() = Start
val Arrangement.b: Arrangement.Horizontal get() = End
val Arrangement.c: Arrangement.Vertical get() = Top
val Arrangement.d: Arrangement.Vertical get() = Bottom
val Arrangement.e: Arrangement.HorizontalOrVertical get() = Center
val Arrangement.f: Arrangement.HorizontalOrVertical get() = SpaceEvenly
val Arrangement.g: Arrangement.HorizontalOrVertical get() = SpaceBetween
val Arrangement.h: Arrangement.HorizontalOrVertical get() = SpaceAround

// Stand-in: AnnotatedString.Builder's minified members as the older lowered code calls them, each
// the library's own. Composer `f_2` files: c(text) append, d() pop, e(index) pop(index),
// f(tag, annotation) pushStringAnnotation, g(style) pushStyle, h() toAnnotatedString. Composer
// `e_2` files (R8's names one letter on): d(text) append, e() pop, f(index) pop(index),
// g(tag, annotation) pushStringAnnotation, h(style) pushStyle, i() toAnnotatedString.
// `a_2.a_3()` is the Builder's constructor. Callers import androidx.compose.ui.text.lowered.*.
@file:JvmName("AnnotatedMembers")

package androidx.compose.ui.text.lowered

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle

/** AnnotatedString.Builder() */
fun AnnotatedString.Companion.a_3(): AnnotatedString.Builder = AnnotatedString.Builder()

fun AnnotatedString.Builder.c(text: String) = append(text)
fun AnnotatedString.Builder.d() = pop()
fun AnnotatedString.Builder.d(text: String) = append(text)
fun AnnotatedString.Builder.e() = pop()
fun AnnotatedString.Builder.e(index: Int) = pop(index)
fun AnnotatedString.Builder.f(index: Int) = pop(index)
fun AnnotatedString.Builder.f(tag: String, annotation: String): Int = pushStringAnnotation(tag, annotation)
fun AnnotatedString.Builder.g(tag: String, annotation: String): Int = pushStringAnnotation(tag, annotation)
fun AnnotatedString.Builder.g(style: SpanStyle): Int = pushStyle(style)
fun AnnotatedString.Builder.h(): AnnotatedString = toAnnotatedString()
fun AnnotatedString.Builder.h(style: SpanStyle): Int = pushStyle(style)
fun AnnotatedString.Builder.i(): AnnotatedString = toAnnotatedString()

// The lowered text fields read TextFieldValue.a (its annotatedString) and AnnotatedString.d (its
// text), the library's own fields under their minified names.
val androidx.compose.ui.text.input.TextFieldValue.a: AnnotatedString get() = annotatedString
val AnnotatedString.d: String get() = text

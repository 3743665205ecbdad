// Stand-in: `androidx.compose.runtime.s3_2` is the minified State of the lowered code of Compose
// 1.7+ (typealias: the library's state objects flow through).
package androidx.compose.runtime

typealias s3_2<T> = State<T>

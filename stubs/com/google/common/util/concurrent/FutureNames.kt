// Stand-in: Guava's ListenableFuture (served) under its minified name u_2, as the camera and
// media helpers' Kotlin code types its futures (a typealias: real futures flow through; Java
// callers name the real interface).
package com.google.common.util.concurrent

typealias u_2<V> = ListenableFuture<V>

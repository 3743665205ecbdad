package com.fenlavel.bridge

import io.ktor.http.h_2

// Library branch of the R8-merged comparator OrderComparator, kept out of the build
// (excluded.txt): its last mode is a copy of ktor's header value ordering (HeaderValue by
// quality, descending), which the served ktor-http holds; OrderComparator.kt keeps the app's modes.
class OrderComparatorLibrary(val mode: Int) : Comparator<Any> {

    override fun compare(obj: Any, obj2: Any): Int {
        when (mode) {
            // Descending order
            else -> return compareValues((obj2 as h_2).c, (obj as h_2).c)
        }
    }
}

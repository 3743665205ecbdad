package com.fenlavel.util.string

// Truncation suffix; the number of omitted items is ignored.
internal object JoinToStringWithFinalAndSuffix : (Long) -> String by { _: Long -> ", ..." }

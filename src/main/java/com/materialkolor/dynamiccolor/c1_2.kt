package com.materialkolor.dynamiccolor

/**
 * Lambdas of the app that the shrinker merged into one class, picked by kind:
 * 4 keeps a breadcrumb's sent data as it is (BreadcrumbEntity.update's default).
 */
@Suppress("UNCHECKED_CAST")
class c1_2<P, R>(private val kind: Int) : (P) -> R {
    override fun invoke(p: P): R = when (kind) {
        4 -> p as R
        else -> throw IllegalArgumentException("no lambda of kind $kind")
    }
}

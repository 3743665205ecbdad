package com.materialkolor.dynamiccolor

/**
 * Lambdas of the app that the shrinker merged into one class, picked by kind:
 * 9 keeps a breadcrumb's open data as it is (BreadcrumbEntity.update's default); 10 (every chat
 * preview's room id, ChatPreviewDao2.getAllRoomIds) is in y_2ChatPreviewDao2.kt.
 */
@Suppress("UNCHECKED_CAST")
class y_2<P, R>(private val kind: Int) : (P) -> R {
    override fun invoke(p: P): R = when (kind) {
        9 -> p as R
        else -> throw IllegalArgumentException("no lambda of kind $kind")
    }
}

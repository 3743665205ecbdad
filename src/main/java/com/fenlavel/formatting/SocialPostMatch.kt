/*
 * Holds one detected social post link, its provider and scope; withScope copies it.
 */
package com.fenlavel.formatting

data class SocialPostMatch(
    val provider: SocialPostProvider,
    val scope: SocialPostCollapseScope,
    val url: String,
) {
    fun withScope(scope: SocialPostCollapseScope): SocialPostMatch = copy(scope = scope)
}

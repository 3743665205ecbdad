/*
 * Lists merge-chat actions, each with the lowercase string sent to analytics.
 */
package com.fenlavel.analytics

enum class MergeChatAction(
    val analyticsValue: String,
) {
    CREATE("create"),
    EDIT("edit"),
    UNMERGE("unmerge"),
}

/*
 * Suspending lambda that returns the given space and secondary filter as an unchanged pair.
 */
package com.fenlavel.inbox4.viewmodel

internal val chatListUnsortedPinnedChats1:
  suspend (InboxSpace, InboxSecondaryFilter) -> Pair<InboxSpace, InboxSecondaryFilter> =
  { space, filter -> space to filter }

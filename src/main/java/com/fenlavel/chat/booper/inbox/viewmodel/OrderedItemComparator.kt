package com.fenlavel.chat.booper.inbox.viewmodel

import com.fenlavel.chat.booper.inbox.viewmodel.InboxViewModel.SpaceListItem

// Sorts items by their position in the given order; items missing from it go last.
// A network item also matches an order entry by the part before its first "_".
internal class OrderedItemComparator<T>(val list: List<String>) : Comparator<T> {
  private fun position(a: SpaceListItem): Int {
    val result =
        when (a) {
          is SpaceListItem.SpaceItem ->
              list.indexOf(a.subtitle)
                  .let {
                    if (it == -1) {
                      // E.g. order entry "abc_1" matches subtitle "abc".
                      list.indexOfFirst { item -> item.split("_").first() == a.subtitle }
                    } else it
                  }
          else -> list.indexOf(a.subtitle)
        }
    // Unlisted items get Int.MAX_VALUE so they sort last; the stable sort keeps their relative
    // order.
    return if (result == -1) Int.MAX_VALUE else result
  }

  override fun compare(o1: T, o2: T): Int {
    return position(o1 as SpaceListItem).compareTo(position(o2 as SpaceListItem))
  }
}

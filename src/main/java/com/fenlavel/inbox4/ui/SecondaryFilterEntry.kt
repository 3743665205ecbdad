/*
 * Pairs a secondary inbox filter type with an Int name value.
 */
package com.fenlavel.inbox4.ui

import com.fenlavel.inbox4.viewmodel.InboxSecondaryFilter

data class SecondaryFilterEntry(
    val type: InboxSecondaryFilter,
    val name: Int,
) : SecondaryFilterItem

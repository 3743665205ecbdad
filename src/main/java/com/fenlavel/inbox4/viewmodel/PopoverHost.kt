/*
 * Contract for a holder that exposes its Popovers and takes PopoverEvent requests to show one.
 */
package com.fenlavel.inbox4.viewmodel

import com.fenlavel.inbox.Popovers

interface PopoverHost {
    val popovers: Popovers
    fun showPopover(popover: PopoverEvent)
}

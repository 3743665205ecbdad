/*
 * Keeps a click callback, a RectF2 state and optional per-action callbacks, and keeps an Android
 * Menu in step with them. updateItemFrom adds an option's item only when its callback is set and
 * the id is absent, and removes it when the callback is null. addItem inserts the item by the
 * option's id, order and title, shown as an action if room allows.
 */
package app.menu

import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.platform.actionmodecallback.MenuItemOption
import geometry.RectF2
import io.ActionCallback

class MenuItemBinder(val onClick: ActionCallback<Unit>) {
    var state: RectF2 = RectF2.Empty
    var onEdit: ActionCallback<Unit>? = null
    var onDelete: ActionCallback<Unit>? = null
    var onShare: ActionCallback<Unit>? = null
    var onHide: ActionCallback<Unit>? = null
    var onRefresh: ActionCallback<Unit>? = null

    companion object {
        // Adds the item when a callback is set and removes it when the callback is gone.
        @JvmStatic
        fun updateItemFrom(
            menu: Menu,
            menuItemOption: MenuItemOption,
            actionCallback: ActionCallback<Unit>?
        ) {
            // The early return stops repeated calls from adding a duplicate item.
            if (actionCallback != null) {
                val menuItem = menu.findItem(menuItemOption.id)
                if (menuItem != null) return
            }

            if (actionCallback != null)
                addItem(menu, menuItemOption)
            else if (menu.findItem(menuItemOption.id) != null) menu.removeItem(menuItemOption.id)
        }

        @JvmStatic
        fun addItem(menu: Menu, menuItemOption: MenuItemOption) {
            menu.add(
                Menu.NONE, menuItemOption.id, menuItemOption.order, menuItemOption.titleResource
            ).setShowAsAction(
                MenuItem.SHOW_AS_ACTION_IF_ROOM
            )
        }
    }
}

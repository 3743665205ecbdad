/*
 * Adapts ActionMode.Callback2 to the delegate. Create, prepare and destroy are forwarded to its b,
 * d and c, the content rectangle comes from its a(), and item clicks always return false.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

class z_2(@JvmField val delegate: h0_2) : ActionMode.Callback, ActionMode.Callback2() {
    override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
        return false
    }

    override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        return delegate.b(menu)
    }

    override fun onDestroyActionMode(actionMode: ActionMode) {
        delegate.c()
    }

    override fun onGetContentRect(actionMode: ActionMode, view: View, rect: Rect) {
        val bounds = delegate.a()
        // Each edge is rounded with Math.round, so a left of 10.5 becomes 11 and a left of 10.4
        // becomes 10.
        rect.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom))
    }

    override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
        return delegate.d(menu)
    }
}

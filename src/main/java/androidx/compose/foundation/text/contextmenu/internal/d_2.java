/*
 * Menu-item click listener that forwards the click to a TextContextMenuItem's onClick callback,
 * passing it field a of the captured e_2.a_2.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.view.MenuItem;

import textcontext.TextContextMenuItem;

public final class d_2 implements MenuItem.OnMenuItemClickListener {
    public final TextContextMenuItem a;
    public final e_2.a_2 b;

    public d_2(TextContextMenuItem textContextMenuItem, e_2.a_2 item) {
        a = textContextMenuItem;
        b = item;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        a.onClick.invoke(b.a);
        // Returning true tells the menu that the click was handled.
        return true;
    }
}

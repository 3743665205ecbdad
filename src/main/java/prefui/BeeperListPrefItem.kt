package prefui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import com.fenlavel.chat.booper.settings.components.ListItemContent
import com.fenlavel.datastore.BeeperListPref
import com.fenlavel.datastore.BeeperPreference

/** A grouped preference: its title row, then each of its preferences rendered by [item]. */
@Composable
fun BeeperListPrefItem(
    pref: BeeperListPref,
    title: @Composable () -> Unit,
    item: @Composable (BeeperPreference<*>) -> Unit,
) {
    Column {
        ListItemContent(headlineContent = title)
        pref.prefs.forEach { item(it) }
    }
}

/*
 * Declares how callers subscribe to WindowLayoutInfo updates on a given executor and later remove
 * that subscription by passing back the same listener.
 */
package windowlayout

import android.content.Context
import androidx.core.util.Consumer
import androidx.window.layout.WindowLayoutInfo
import java.util.concurrent.Executor

interface WindowLayoutInfoSource
{
	fun registerListener(context: Context, executor: Executor, listener: Consumer<WindowLayoutInfo?>)

	fun unregisterListener(listener: Consumer<WindowLayoutInfo?>)
}

/*
 * Runs as a DisposableEffect body for an activity's window. It builds a
 * WindowInsetsControllerCompat over the window and its decor view, reads two Boolean flags from
 * it, then passes the inverse of darkTheme to it twice. The controller and both earlier flags go
 * into an InsetsControllerDisposable.
 */
package theme

import android.app.Activity
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.lowered.*

class SystemBarStyleEffect(
	val activity: Activity,
	val darkTheme: Boolean,
): Function1<DisposableEffectScope, DisposableEffectResult>
{
	override fun invoke(scope: DisposableEffectScope): DisposableEffectResult
	{
		val window = activity.window
		val view = window.decorView
		val insetsController = WindowInsetsControllerCompat(window, view)
		// Remember the current bar appearance so it can be restored on dispose.
		val appearanceLightNavigationBars: Boolean = insetsController.a.b()
		val appearanceLightStatusBars: Boolean = insetsController.a.a()

		// The value is inverted, so darkTheme true passes false in both calls.
		insetsController.b(!darkTheme)
		insetsController.a(!darkTheme)

		// The flags were read before the two calls above, so they hold the values from before this
		// effect ran.
		return InsetsControllerDisposable(insetsController, appearanceLightNavigationBars, appearanceLightStatusBars)
	}
}

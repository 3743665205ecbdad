package com.fenlavel.chat.booper

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import com.fenlavel.chat.booper.shared.SharedViewModel
import com.fenlavel.chat.booper.ui.BeeperNavigation as BeeperAndroidApp
import com.fenlavel.chat.booper.ui.navigation.BubbleNavigator
import theme.AppTheme
import theme.ThemeSettings

/** The bubble's theme settings, which BubbleActivity provides and keeps current. */
val LocalThemeState = staticCompositionLocalOf<MutableState<ThemeSettings>> { error("No theme settings provided") }

/** The app's theme with the settings the bubble provides. */
@Composable
fun BooperTheme(content: @Composable () -> Unit) = AppTheme(settings = LocalThemeState.current.value, content = content)

/** The bubble shows the app's navigation (with its lock) over the bubble's own navigator. */
@Composable
fun BubbleContent(navigator: BubbleNavigator, sharedViewModel: SharedViewModel) =
    BeeperAndroidApp(modifier = Modifier, beeperNavigation = navigator)

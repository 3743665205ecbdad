/*
 * Lists the app's launcher activity aliases that carry icon metadata as icon targets, and switches
 * which one is enabled through PackageManager. loadTargets reads the package's activities and each
 * alias's current enabled state. verify and enable both call it first, then build a list of
 * component state changes. When there is something to change, they show a toast on the main thread
 * and apply the whole list in one setComponentsEnabled call. verify makes sure at least one alias
 * stays enabled and falls back to the default when custom icons are off. enable makes the chosen
 * alias the only enabled one.
 */
package com.fenlavel.icon

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.widget.Toast
import com.fenlavel.android.R
import com.fenlavel.chat.booper.core.CoroutineScopes
import com.fenlavel.chat.booper.util.ComponentEnabledSettingCompat
import com.fenlavel.chat.booper.util.setComponentsEnabled
import com.fenlavel.datastore.CustomAppIconPref
import com.fenlavel.datastore.BooperDataStore
import com.fenlavel.datastore.PreferenceScope
import app.iconpicker.IconTarget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import qs.Logger
import org.koin.core.component.KoinComponent
import sr.inject

class AppIconManager(context: Context) : KoinComponent {
  private val appContext: Context = context.applicationContext
  private val packageManager: PackageManager = context.packageManager
  private val dataStoreLazy = inject<BooperDataStore>()

  suspend fun verify(forceDisable: Boolean) {
    Logger.tag("AppIconManager").log("Verifying app icon targets (forceDisable: %s)", forceDisable)

    // forceDisable treats the custom icon preference as off, so any enabled non-default target
    // goes through the reset branch below.
    val isEnterprise = if (forceDisable) false else dataStoreLazy.value.get(CustomAppIconPref, PreferenceScope.Global)

    val loadedTargets = loadTargets()
    // loadTargets requires its first element to be the default, so this lookup finds that same
    // target.
    val defaultTarget = loadedTargets.first { it.isDefault }
    val isDefaultTargetEnabled = defaultTarget.enabled
    val defaultTargetAlias = defaultTarget.alias

    val enabledTargets = loadedTargets.filter { it.enabled }
    val componentEnabledStates = mutableListOf<ComponentEnabledSettingCompat>()

    // The result tells whether the default alias must be enabled again. For example, with the
    // preference off, the default disabled and alias B enabled, B is disabled and the result is
    // true, which re-enables the default.
    val shouldResetTarget = when {
      enabledTargets.isEmpty() -> {
        Logger.tag("AppIconManager").log("No targets are enabled, enabling default")
        true
      }
      !isEnterprise && enabledTargets.isNotEmpty() && enabledTargets.any { it != defaultTarget } -> {
        Logger.tag("AppIconManager").log("Custom app icon not supported, resetting to default")
        // This loops over every loaded non-default target, including ones already disabled, so
        // their disabled state is written explicitly.
        for (target in loadedTargets) {
          if (target != defaultTarget) {
            Logger.tag("AppIconManager").log("Disabling alias: %s", target.alias)
            componentEnabledStates += ComponentEnabledSettingCompat(
              componentName = ComponentName(appContext, target.alias),
              newState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            )
          }
        }
        !isDefaultTargetEnabled
      }
      // With the preference on, exactly one enabled target falls through to the else branch and
      // nothing changes.
      isEnterprise && enabledTargets.size > 1 -> {
        Logger.tag("AppIconManager").log("More than one target enabled, disabling all but default")
        for (target in enabledTargets) {
          if (target != defaultTarget) {
            Logger.tag("AppIconManager").log("Disabling alias: %s", target.alias)
            componentEnabledStates += ComponentEnabledSettingCompat(
              componentName = ComponentName(appContext, target.alias),
              newState = PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
            )
          }
        }
        !isDefaultTargetEnabled
      }
      else -> false
    }

    if (shouldResetTarget) {
      Logger.tag("AppIconManager").log("Enabling default alias again: %s", defaultTargetAlias)
      componentEnabledStates += ComponentEnabledSettingCompat(
        componentName = ComponentName(appContext, defaultTargetAlias),
        newState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
      )
    }

    // The toast is shown only when changes exist, and it appears before the settings are applied.
    if (componentEnabledStates.isNotEmpty()) {
      Logger.tag("AppIconManager").log("Applying component settings")
      withContext(Dispatchers.Main) {
        Toast.makeText(appContext, R.string.app_icon_picker_refreshing_toast, Toast.LENGTH_SHORT).show()
      }
      applyComponentSettings(componentEnabledStates)
    } else {
      Logger.tag("AppIconManager").log("Finished verifying with no changes")
    }
  }

  /**
   * The whole switch runs in the context taken from CoroutineScopes.global, and only the toast is
   * moved to the main dispatcher.
   */
  suspend fun enable(target: IconTarget) = withContext(CoroutineScopes.global) {
    val loadedTargets = loadTargets()
    val enabledTargets = loadedTargets
      .filter { it.enabled && it != target }

    val componentEnabledStates = mutableListOf<ComponentEnabledSettingCompat>()

    for (enabled in enabledTargets) {
      Logger.tag("AppIconManager").log("Disabling alias: %s", enabled.alias)
      componentEnabledStates += ComponentEnabledSettingCompat(
        componentName = ComponentName(appContext, enabled.alias),
        newState = if (enabled.isDefault) {
          PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        } else {
          PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
        },
      )
    }

    // The requested target is added last, so its enable entry follows every disable entry in the
    // list.
    Logger.tag("AppIconManager").log("Enabling alias: %s", target.alias)
    componentEnabledStates += ComponentEnabledSettingCompat(
      componentName = ComponentName(appContext, target.alias),
      newState = PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
    )

    Logger.tag("AppIconManager").log("Applying component settings")

    withContext(Dispatchers.Main) {
      Toast.makeText(appContext, R.string.app_icon_picker_refreshing_toast, Toast.LENGTH_SHORT).show()
    }

    applyComponentSettings(componentEnabledStates)
  }

  private fun applyComponentSettings(componentEnabledStates: List<ComponentEnabledSettingCompat>) {
    packageManager.setComponentsEnabled(componentEnabledStates)
  }

  fun loadTargets(): List<IconTarget> {
    val targets = mutableListOf<IconTarget>()

    with(appContext) {
      val packageName = packageName
      val packageInfo = this@AppIconManager.packageManager.getPackageInfo(
        packageName,
        PackageManager.GET_ACTIVITIES or PackageManager.GET_META_DATA or PackageManager.GET_DISABLED_COMPONENTS,
      )

      Logger.tag("AppIconManager").log("Filtering activities")
      // Only activity-alias entries have targetActivity set, and the metadata flag marks which
      // ones are icon choices. The !! throws if the package reports no activities.
      val activities = packageInfo.activities!!
        .filter { activityInfo -> activityInfo.targetActivity != null }
        .filter { activityInfo -> activityInfo.metaData?.getBoolean("com.fenlavel.icon.alias") == true }

      for (activity in activities) {
        val metaData = activity.metaData
        val isDefault = metaData.getBoolean("com.fenlavel.icon.default", false)
        val alias = activity.name
        val icon = getDrawable(activity.icon)!!
        // Targets without an explicit order get 100. A preview resource of 0 means none, so the
        // launcher icon is reused as the preview.
        val order = metaData.getInt("com.fenlavel.icon.order", 100)

        val previewIconRes = metaData.getInt("com.fenlavel.icon.preview", 0)

        val previewIcon: Drawable = if (previewIconRes != 0) {
          getDrawable(previewIconRes)!!
        } else {
          icon
        }

        val enabledSetting = this@AppIconManager.packageManager.getComponentEnabledSetting(ComponentName(activity.packageName, activity.name))
        // DEFAULT falls back to the manifest's enabled attribute. DISABLED and any other state
        // count as not enabled.
        val enabled = when (enabledSetting) {
          PackageManager.COMPONENT_ENABLED_STATE_DEFAULT -> activity.enabled
          PackageManager.COMPONENT_ENABLED_STATE_ENABLED -> true
          else -> false
        }

        targets += IconTarget(
          alias = alias,
          order = order,
          isDefault = isDefault,
          icon = icon,
          preview = previewIcon,
          enabled = enabled,
        )
      }

      // This sorts ascending by order; sortWith is stable, so targets with equal order keep the
      // manifest's activity order.
      if (targets.size > 1) targets.sortWith(IconOrderComparator)

      // This throws IllegalArgumentException when the lowest-order target is not the default.
      // first() throws when no aliases were found, so the default needs the smallest order, for
      // example 0 with others at 100.
      require(targets.first().isDefault) { "The first icon target must be the default icon. Was the order set correctly?" }

      Logger.tag("AppIconManager").log("Loaded ${targets.size} app icon targets")
    }

    return targets
  }
}

/**
 * Comparator that sorts targets by "order" (ascending)
 */
private object IconOrderComparator : Comparator<IconTarget> by compareBy({ it.order })

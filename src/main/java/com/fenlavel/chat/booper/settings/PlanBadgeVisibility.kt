/*
 * Picks which plan button to show inside an AnimatedVisibilityScope from the subscription's tier,
 * giving the same onPlanAction to whichever button it renders.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import com.fenlavel.billing.SubscriptionInfo
import kotlin.jvm.functions.Function3
import app.settings.compose.PlusButtons

class PlanBadgeVisibility(val plan: SubscriptionInfo?, val onPlanAction: () -> Unit) : Function3<Any?, Any?, Any?, Unit> {
  override operator fun invoke(p1: Any?, p2: Any?, p3: Any?) {
     // These casts throw ClassCastException on other argument types; p1 and p3 are not used after
     // them.
     p1 as AnimatedVisibilityScope
     p2 as Composer
     p3 as Int
    val info: SubscriptionInfo? = plan
    // A null plan makes info?.tier null, which matches neither string, so it reaches the empty
    // last branch. A non-null plan whose tier is null or any other string gets OtherPlan.
    if (info?.tier == "PLUS") {
      p2.P(-2080441013)
      PlusButtons.PlusPlan(onPlanAction, p2, 0)
      p2.J()
    } else if (info?.tier == "PLUS_PLUS") {
      p2.P(-2080437585)
      PlusButtons.PlusPlusPlan(onPlanAction, p2, 0)
      p2.J()
    } else if (info != null) {
      p2.P(-2080434709)
      PlusButtons.OtherPlan(onPlanAction, p2, 0)
      p2.J()
    } else {
      p2.P(-68915759)
      p2.J()
    }
  }
}

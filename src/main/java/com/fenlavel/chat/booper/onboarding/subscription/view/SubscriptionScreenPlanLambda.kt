package com.fenlavel.chat.booper.onboarding.subscription.view

import com.fenlavel.chat.booper.onboarding.subscription.viewmodel.BleeperPlan

// Plan selection callback that ignores the chosen plan.
internal object SubscriptionScreenPlanLambda : (BleeperPlan) -> Unit {
    /**
     * Empty body: choosing any plan triggers nothing through this callback.
     */
    override fun invoke(plan: BleeperPlan) {}
}

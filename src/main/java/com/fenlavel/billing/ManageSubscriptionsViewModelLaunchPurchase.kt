/*
 * Launches a subscription purchase or upgrade for a chosen offer, as a suspend callback run with a
 * coroutine scope. It first checks that the offer has product details and the user has a payments
 * ID, and stops early if either is missing. It then picks a flow from the current plan in the
 * model's combined state. The model's purchase-in-progress flag is cleared on every failure path.
 * It stays set only when a launch returns response code 0.
 */
package com.fenlavel.billing

import android.app.Activity
import com.android.billingclient.api.BillingResult
import com.fenlavel.chat.booper.core.UserManager
import com.google.android.gms.internal.mlkit_vision_label.db_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import logging.Logger2

internal class ManageSubscriptionsViewModelLaunchPurchase(
  private val offer: SubscriptionInfo.Offer,
  private val subscription: SubscriptionInfo,
  private val model: ManageSubscriptionsViewModel,
  private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Declared outside the try so the check after it can read the result; it stays null for an
    // unexpected plan or a caught launch exception.
    var billingResult: BillingResult? = null
    try {
      val baseProduct = offer.apiProductDetails
      // The elvis with null adds nothing, so exchange is just baseProduct; null means the offer
      // carries no product details.
      val exchange = baseProduct ?: null

      val resolvedPlanId = subscription.planId
      // Falls back to the subscription's product ID when details are missing, so the analytics
      // call below still gets an ID.
      val resolvedProductId = baseProduct?.productId ?: subscription.productId

      // Each early return clears the in-progress flag itself, because returning skips the
      // response-code check at the end.
      if (exchange == null) {
        Logger2.tag("SubscriptionVM")
        Logger2.log("No product details found for selected subscription")
        db_2.i(model.analytics, resolvedPlanId, resolvedProductId, "missing product details")
        model.analytics.recordError(IllegalStateException("Missing product details for purchase"))
        withContext(Dispatchers.Main) {
          clearPurchaseAfterMissingDetails(model)
        }
        model.clearPurchaseInProgress()
        return
      }

      // If the lazy value is not a UserManager, the cast throws and the outer catch clears the
      // flag and rethrows.
      val paymentsId = (model.userManagerLazy.value as UserManager).fetchPaymentsId()
      if (paymentsId == null) {
        Logger2.tag("SubscriptionVM")
        Logger2.log("No paymentsId present, cannot launch upgrade flow")
        db_2.i(model.analytics, resolvedPlanId, resolvedProductId, "missing payments id")
        model.analytics.recordError(IllegalStateException("Missing Payments ID"))
        withContext(Dispatchers.Main) {
          recordMissingPaymentsId(model)
        }
        model.clearPurchaseInProgress()
        return
      }

      // Suspends until combinedState emits once; a null state or null planId counts as "FREE", so
      // a user with no subscription takes the plain purchase path.
      val currentPlanId = (model.combinedState.first() as SubscriptionInfo?)?.planId ?: "FREE"
      if (currentPlanId == "PLUS") {
        billingResult =
          model.launchSubscriptionUpgrade(
            activity = activity,
            productDetails = exchange,
            offerToken = offer.token,
            paymentsId = paymentsId,
            resolvedPlanId = resolvedPlanId,
            productId = resolvedProductId,
          )
      } else if (currentPlanId != "FREE") {
        // For any other plan no flow is launched, and the null result later clears the flag.
        Logger2.log("Unexpected state: currentPlanId=$currentPlanId productId=$resolvedProductId")
        db_2.i(
          model.analytics,
          resolvedPlanId,
          resolvedProductId,
          "unexpected current plan: $currentPlanId",
        )
        billingResult = null
      } else {
        billingResult =
          try {
            model.playManager.launchPurchaseFlow(
              activity = activity,
              productDetails = exchange,
              offerToken = offer.token,
              paymentsId = paymentsId,
              resolvedPlanId = resolvedPlanId,
            )
          } catch (exception: Exception) {
            // Only launchPurchaseFlow failures are caught here; they are reported and turned into
            // a null result rather than rethrown.
            Logger2.tag("SubscriptionVM")
            Logger2.error(exception, "Failed to launch purchase")
            db_2.i(
              model.analytics,
              resolvedPlanId,
              resolvedProductId,
              exception.message ?: "failed to launch purchase",
            )
            model.analytics.recordError(exception)
            withContext(Dispatchers.Main) {
              recordLaunchFailure(model)
            }
            null
          }
      }
    } catch (throwable: Throwable) {
      // Leave no purchase marked as in progress when the flow fails unexpectedly.
      model.clearPurchaseInProgress()
      throw throwable
    }

    // A null result is treated as code 1, so it clears the flag. For example, responseCode 3
    // clears it, while 0 leaves the purchase marked in progress.
    if ((billingResult?.responseCode ?: 1) != 0) {
      model.clearPurchaseInProgress()
    }
  }
}

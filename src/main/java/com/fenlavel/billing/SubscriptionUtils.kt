/*
 * Converts backend plans into SubscriptionInfo and picks which offer to present for a given
 * billing period.
 */
package com.fenlavel.billing

internal fun BeeperSubscriptionApiResponse.Plan.toDetails(): SubscriptionInfo {
    // productId takes the Google Play id when it is not blank, and falls back to the plan id
    // otherwise.
    return SubscriptionInfo(
        name = displayPlanName(this@toDetails.name),
        description = this.description,
        planId = this.id,
        productId = this.providerIds.googlePlay?.takeIf { it.isNotBlank() } ?: this.id,
    )
}

/**
 * For P1M, an offer with phases 0 micros and then 9990000 micros at P1M wins over any all-paid P1M
 * offer. If no such offer exists, the first all-paid match is returned, or null if none matches.
 */
internal fun findBestOffer(
    periodIsoDuration: String,
    offers: ArrayList<SubscriptionInfo.Offer>,
): SubscriptionInfo.Offer? {
    val freeOffers = offers.filter { offer -> offer.phases.any { phase -> phase.priceAmountMicros == 0L } }
    // An offer with a negative-priced phase and no free phase lands in neither list.
    val paidOffers = offers.filter { offer -> offer.phases.all { phase -> phase.priceAmountMicros > 0L } }

    val freePhasePaidAtRequestedPeriodOffer = freeOffers.firstOrNull { offer ->
        offer.phases.any { phase ->
            phase.priceAmountMicros > 0L && phase.periodIsoDuration == periodIsoDuration
        }
    }
    if (freePhasePaidAtRequestedPeriodOffer != null) {
        return freePhasePaidAtRequestedPeriodOffer
    }

    val paidOfferExactPeriodMatch = paidOffers.firstOrNull { offer ->
        offer.phases.any { phase ->
            phase.periodIsoDuration == periodIsoDuration
        }
    }
    return paidOfferExactPeriodMatch
}


/**
 * A null or blank plan name displays as FREE.
 */
internal fun displayPlanName(planName: String?): String {
    return planName?.takeIf { it.isNotBlank() } ?: "FREE"
}

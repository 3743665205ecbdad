/*
 * Renders one subscription tier inside a column. When the current plan already covers the tier
 * being viewed, it shows only a plan header. Otherwise it shows the tier's title and image, its
 * feature list, the purchasable offers and a purchase button. isPlusPlusState picks which tier is
 * viewed, and with it the title, image, features, product and button background. subscriptionState
 * yields either a single message or the loaded product list. A saveable offer index is shared: the
 * offer rows set it and report the offer through onItemSelected, and the button sends the product
 * and the chosen offer to onPlanChanged.
 */
package com.fenlavel.chat.booper.settings


import androidx.compose.runtime.lowered.*
import androidx.compose.ui.lowered.*
import androidx.compose.ui.graphics.vector.lowered.*
import androidx.compose.ui.text.lowered.*
import androidx.compose.ui.text.style.lowered.*
import androidx.compose.material3.lowered.*
import androidx.compose.foundation.layout.lowered.*
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.fenlavel.android.R
import com.fenlavel.billing.LoadState
import com.fenlavel.billing.SubscriptionInfo as Product
import avatar.colors.rememberGradientBrush as accentGradient

class PlanColumnContent(
	val plan: String,
	val accentColor: Color,
	val textColor: Color,
	val onRetry: () -> Unit,
	val price: LimitState.LoadedState,
	val isPlusPlusState: MutableState<Boolean>,
	val subscriptionState: LoadState,
	val disabled: Boolean,
	val onPlanChanged: (Product, Product.Offer) -> Unit,
	val onItemSelected: (Product.Offer) -> Unit,
) : (ColumnScope, Composer, Int) -> Unit {

	override fun invoke(scope: androidx.compose.foundation.layout.ColumnScope,
			composer: androidx.compose.runtime.Composer, i: Int) {
		if (composer.s(i and 1, (i and 0x11) != 16)) runComposable(composer, 0) {
			val i3 = plan == "PLUS_PLUS"
			if (i3 == false) {
				val i4 = plan == "PLUS"
				// The purchase view shows unless plan is "PLUS" with the toggle off. For example,
				// plan "PLUS" with the toggle on gives the upgrade path, and with it off falls
				// through to the header. Plan "PLUS_PLUS" never reaches here.
				if (i4 == false || isPlusPlusState.value) {
					Row(
						Modifier.padding(16.dp).padding(start = 8.dp),
						verticalAlignment = Alignment.CenterVertically,
					) {
						Text(
							text = stringResource(
								if (isPlusPlusState.value) R.string.billing_title_plusplus
								else R.string.billing_title_plus
							),
							modifier = Modifier.weight(1f),
							color = accentColor,
							style = MaterialTheme.typography.headlineLarge,
						)
						Spacer(Modifier.width(16.dp))
						Image(
							painter = painterResource(
								if (isPlusPlusState.value) R.drawable.subscription_illustration_plusplus
								else R.drawable.subscription_illustration_plus
							),
							contentDescription = null,
							modifier = Modifier.height(88.dp),
						)
					}
					if (isPlusPlusState.value) {
						moreFeatures()
					} else {
						// The plus feature list is shown with the loaded limits totalMax and
						// perNetworkMax.
						planFeatures(price.totalMax, price.perNetworkMax)
					}
					Column(
						Modifier.padding(vertical = 16.dp),
						verticalArrangement = Arrangement.spacedBy(8.dp),
					) {
						// The error, loading and nothing-available states each show one message in
						// place of the offers.
						when (subscriptionState) {
							is LoadState.Error -> subscriptionMessage(
								@Composable {
										StateMessageContent(subscriptionState.message) }
							)
							LoadState.Loading -> subscriptionMessage(loadingMessageContent)
							LoadState.LoadedNothingAvailable -> subscriptionMessage(unavailableMessageContent)
							is LoadState.Loaded -> {
								// Takes the first loaded product whose planId matches the viewed
								// tier; if none matches, the missing-plan message is shown
								// instead.
								val product = subscriptionState.available.firstOrNull {
									it.planId == if (isPlusPlusState.value) "PLUS_PLUS" else "PLUS"
								}
								if (product != null) {
									val offers = product.offers
									// Keyed on product, so switching tiers resets the chosen offer
									// to index 0, and the choice survives recreation.
									val selectedOffer = rememberSaveable(product) { mutableIntStateOf(0) }
									offers.forEachIndexed { index, offer ->
										// Offers without a paid pricing phase are not listed.
										val pricingPhase = offer.phases.firstOrNull { it.priceAmountMicros != 0L }
										if (pricingPhase != null) {
											// The index counts every offer, skipped ones included,
											// so the border marks the offer whose list position
											// equals the saved index.
											val itemModifier = if (index == selectedOffer.intValue) {
												Modifier.border(2.dp, accentColor, SettingsButtonDefaults.groupShapes(0, true, true))
											} else {
												Modifier
											}
											val content: @Composable () -> Unit = {
													OfferRowContent(pricingPhase, product, accentColor, textColor) }
											// The lambda is reused across recompositions until the
											// index, offer, state or callback changes. A click
											// stores the index before reporting the offer.
											val onClick = remember(selectedOffer, index, onItemSelected, offer) {
												{
													selectedOffer.intValue = index
													onItemSelected(offer)
												}
											}
											SettingsPainterRow(itemModifier, text = content, enabled = true, selected = true,
													elevation = 0f, onClick = onClick)
										}
									}
									val buttonModifier = Modifier.padding(horizontal = 16.dp)
										.fillMaxWidth()
										.clip(CircleShape)
										.then(
											if (isPlusPlusState.value) Modifier.background(accentColor)
											else Modifier.background(accentGradient())
										)
										.alpha(if (disabled) 0.6f else 1.0f)
										.clickable(
											enabled = !disabled,
											onClick = remember(onPlanChanged, product, selectedOffer) {
												{ onPlanChanged(product, offers[selectedOffer.intValue]) }
											},
										)
										.padding(vertical = 12.dp)
									Box(buttonModifier, contentAlignment = Alignment.Center) {
										val selected = offers.getOrNull(selectedOffer.intValue)
										// A zero-price phase in the selected offer counts as a
										// free trial; getOrNull gives no trial when the index is
										// outside the list.
										val hasFreeTrial = selected?.phases?.any { it.priceAmountMicros == 0L } == true
										// On plan "PLUS" this view only appears for the higher
										// tier, so the upgrade label takes precedence over the
										// free-trial label.
										Text(
											text = stringResource(
												if (plan == "PLUS") R.string.billing_upgrade
												else if (hasFreeTrial) R.string.billing_start_free_trial
												else R.string.billing_subscribe
											),
											color = textColor,
											fontWeight = FontWeight.SemiBold,
											style = MaterialTheme.typography.bodyLarge,
										)
									}
								} else {
									subscriptionMessage(missingPlanMessageContent)
								}
							}
						}
					}
					// Leaves the body here so the plan header below is drawn only when the
					// purchase view is not.
					return@runComposable
				}
			}
			// The current plan already covers the shown tier.
			planHeader(plan, accentColor, textColor, onRetry, price.totalMax,
					price.perNetworkMax)
		} else {
			// When the composer check fails, nothing is emitted and the rest of the group is
			// skipped.
			composer.skipToGroupEnd()
		}
	}

}

/*
 * Holds fixed composable lambdas in one object, so each is created once and then shared. Most of
 * them just call a subscriptionLambda function. Two pairs build a full-size Scaffold whose content
 * is a Column that fills the screen with the surface colour, is padded by the Scaffold's insets,
 * and shows SubscriptionUI with false and two empty callbacks.
 */
package com.fenlavel.chat.booper.onboarding.subscription.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object `ComposableSingletons$SubscriptionUIKt` {
    @JvmField
    val lambda1: @Composable () -> Unit = {
        subscriptionLambda1()
    }

    @JvmField
    val lambda2: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .padding(paddingValues),
        ) {
            // The two callbacks are empty lambdas, so any action they receive does nothing here.
            SubscriptionUI(false, {}, {})
        }
    }

    /**
     * Passing lambda2 as the content is how the padding the Scaffold computes reaches the Column's
     * padding modifier.
     */
    @JvmField
    val lambda3: @Composable () -> Unit = {
        Scaffold(modifier = Modifier.fillMaxSize(), content = lambda2)
    }

    @JvmField
    val lambda4: @Composable (PaddingValues) -> Unit = { paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.surface)
                .padding(paddingValues),
        ) {
            SubscriptionUI(false, {}, {})
        }
    }

    /**
     * Pairs with lambda4 in the same way that lambda3 pairs with lambda2.
     */
    @JvmField
    val lambda5: @Composable () -> Unit = {
        Scaffold(modifier = Modifier.fillMaxSize(), content = lambda4)
    }

    /**
     * From here to lambda13, each lambda forwards to one subscriptionLambda function. The suffixes
     * differ: for example, lambda10 calls subscriptionLambda2.
     */
    @JvmField
    val lambda6: @Composable () -> Unit = {
        subscriptionLambda10()
    }

    @JvmField
    val lambda7: @Composable () -> Unit = {
        subscriptionLambda11()
    }

    @JvmField
    val lambda8: @Composable () -> Unit = {
        subscriptionLambda12()
    }

    @JvmField
    val lambda9: @Composable () -> Unit = {
        subscriptionLambda13()
    }

    @JvmField
    val lambda10: @Composable () -> Unit = {
        subscriptionLambda2()
    }

    @JvmField
    val lambda11: @Composable () -> Unit = {
        subscriptionLambda3()
    }

    @JvmField
    val lambda12: @Composable () -> Unit = {
        subscriptionLambda4()
    }

    @JvmField
    val lambda13: @Composable () -> Unit = {
        subscriptionLambda5()
    }

    /**
     * Every call returns the same lambda1 instance.
     */
    @JvmStatic
    fun getLambda1(): @Composable () -> Unit = lambda1
}

/*
 * Hosts the Apple ID re-login flow. onCreate gets an AppleReloginViewModel from Koin, passing it a
 * lambda that logs and finishes the activity, then renders AppleReloginInScreen inside the Koin
 * context and app theme. The activity closes either through that lambda or through the back
 * callback.
 */
package com.fenlavel.chat.booper.auth.relogin

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import com.fenlavel.chat.booper.auth.relogin.apple_relogin.view.AppleReloginInScreen
import com.fenlavel.chat.booper.auth.relogin.apple_relogin.viewmodel.AppleReloginViewModel
import theme.AppTheme
import logging.Logger
import org.koin.androidx.compose.KoinAndroidContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class ReloginActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model gets a callback that closes this screen once re-login has finished.
        val viewModel: AppleReloginViewModel = getViewModel {
            parametersOf(
                {
                    Logger.log("ReloginActivity successfully finished")
                    finish()
                }
            )
        }

        // Edge-to-edge is turned on before setContent, so the composed screen is laid out behind
        // the system bars.
        enableEdgeToEdge()
        setContent {
            KoinAndroidContext {
                AppTheme {
                    // Going back also finishes the activity, but without the success log that the
                    // view model's callback writes.
                    AppleReloginInScreen(
                        appleReloginViewModel = viewModel,
                        onBackPressed = { finish() },
                    )
                }
            }
        }
    }
}

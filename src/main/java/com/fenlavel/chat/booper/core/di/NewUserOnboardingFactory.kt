/*
 * Registers PendingStateHolder as a Koin singleton, so all injections share one instance.
 */
package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.onboarding.newuser.PendingStateHolder
import org.koin.core.module.Module
import org.koin.dsl.module

fun newUserOnboardingPlatformModule(): Module = module { single { PendingStateHolder() } }

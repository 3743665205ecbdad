/*
 * Koin factory definition, so each injection builds a new SenderBucketAssigner.
 */
package com.fenlavel.chat.booper.core.di

import org.koin.dsl.module
import fenralia.SenderBucketAssigner

val factoryHolderPlatformModule = module { factory { SenderBucketAssigner() } }

package com.fenlavel.chat.booper.sdk

/** The feature flags the SDK's account data carries, under the name the data store gives them. */
typealias FeatureFlags = FeatureFlagsRepository

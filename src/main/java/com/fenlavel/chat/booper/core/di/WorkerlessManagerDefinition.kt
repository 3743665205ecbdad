package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.core.work.WorkerlessManager
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.network.NetworkTool

/**
 * [WorkerlessManager] — singleton.
 */
internal val workerlessManagerDefinition: Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, WorkerlessManager> = fun org.koin.core.scope.Scope.(
  _: org.koin.core.parameter.ParametersHolder,
): WorkerlessManager = WorkerlessManager(
  networkState = get<NetworkTool>(),
  sdk = get<BeeperSdk>(),
)

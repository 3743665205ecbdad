package com.fenlavel.chat.booper.core.di

import com.fenlavel.chat.booper.core.work.WorkerlessManager
import com.fenlavel.chat.booper.sdk.BeeperSdk
import com.fenlavel.network.NetworkTool

/**
 * [WorkerlessManager] — singleton.
 */
internal val workerlessManagerDefinition: Function2<cs.a_2, yr.a_2, WorkerlessManager> = fun cs.a_2.(
  _: yr.a_2,
): WorkerlessManager = WorkerlessManager(
  networkState = get<NetworkTool>(),
  sdk = get<BeeperSdk>(),
)

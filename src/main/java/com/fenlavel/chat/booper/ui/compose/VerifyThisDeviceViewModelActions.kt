/*
 * Five function objects, each of which holds a VerifyThisDeviceViewModel and forwards invoke to
 * exactly one of its methods. This lets UI callbacks be passed as plain Function0 or Function1
 * values. These classes hold no state apart from the view model.
 */
package com.fenlavel.chat.booper.ui.compose

import com.fenlavel.chat.booper.onboarding.login.view.VerifyThisDeviceViewModel

internal class VerifyThisDeviceAcknowledgeAction(private val viewModel: VerifyThisDeviceViewModel) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.onIpcVerificationSuccessAcknowledged()
    }
}

internal class VerifyThisDeviceCancelAction(private val viewModel: VerifyThisDeviceViewModel) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.cancel()
    }
}

internal class VerifyThisDeviceBytesAction(private val viewModel: VerifyThisDeviceViewModel) :
    Function1<ByteArray, Unit> {
    /**
     * The received byte array is passed on unchanged, with no copying or length check here.
     */
    override fun invoke(it: ByteArray) {
        viewModel.onBytesReceived(it)
    }
}

internal class VerifyThisDeviceRetryAction(private val viewModel: VerifyThisDeviceViewModel) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.retry()
    }
}

internal class VerifyThisDeviceDismissAction(private val viewModel: VerifyThisDeviceViewModel) :
    Function0<Unit> {
    override fun invoke() {
        viewModel.dismiss()
    }
}

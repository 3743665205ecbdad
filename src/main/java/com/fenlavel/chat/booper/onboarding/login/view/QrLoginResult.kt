package com.fenlavel.chat.booper.onboarding.login.view

/** The returned result of a QR Code login attempt. */
sealed class QrLoginResult {
    /** This device didn't scan a QR code, but a different one. */
    data object InvalidQRCode : QrLoginResult()

    /** The QR login was simply cancelled. */
    data object Cancelled : QrLoginResult()

    /** The third-party device can't show/generate QR codes, use a different method. */
    data object OtherDeviceCantShowQRCode : QrLoginResult()

    /** This device app timed out waiting for the finalization step of QR login. */
    data object Timeout : QrLoginResult()

    /** This device canceled the final step of the QR login. */
    data object DismissedByMe : QrLoginResult()

    /** The third-party device canceled the final step of the QR login. */
    data object EmojiMismatch : QrLoginResult()

    /**
     * A failure that none of the cases above describes. As a data object it carries no detail, and
     * every Failed compares equal.
     */
    data object Failed : QrLoginResult()
}

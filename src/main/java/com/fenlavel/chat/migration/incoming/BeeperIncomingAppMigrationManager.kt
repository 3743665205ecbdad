/*
 * Checks that another installed package is signed with a known certificate, binds to its migration
 * service and exchanges Messenger messages with it. Call start first and wait for
 * ConnectionCallback.onConnected before calling ping or requestSecret, because binding is
 * asynchronous and withService refuses to send until the connection callback has set
 * remoteMessenger and bound. Each request carries replyMessenger, so answers arrive on the
 * main-looper handler, which passes them to whichever VerificationListener was stored last. Call
 * stop to unbind.
 */
package com.fenlavel.chat.migration.incoming

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import java.security.MessageDigest
import timber.log.Timber

class BeeperIncomingAppMigrationManager(private val context: Context) {
    var listener: VerificationListener? = null

    private var connectionCallback: ConnectionCallback? = null

    /**
     * Shared state for withService: it reads remoteMessenger and bound, which only this callback
     * sets and clears, apart from stop.
     */
    private val connection: ServiceConnection =
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {
                Timber.tag("AppMigrationIncoming").d("onServiceConnected")
                remoteMessenger = Messenger(binder)
                bound = true
                // Fired after remoteMessenger and bound are set, so a callback that calls ping or
                // requestSecret straight away gets through withService.
                connectionCallback?.onConnected()
            }

            // bindRequested is left set here, so a later stop still calls unbindService for this
            // binding.
            override fun onServiceDisconnected(name: ComponentName) {
                Timber.tag("AppMigrationIncoming").d("onServiceDisconnected")
                remoteMessenger = null
                bound = false
            }
        }

    private var remoteMessenger: Messenger? = null

    private var bound = false

    /**
     * True only after bindService returned true; stop checks this rather than bound, because an
     * unbind is due even if the connection never arrived or has since dropped.
     */
    private var bindRequested = false

    val handler: Handler

    val replyMessenger: Messenger

    init {
        // Runs on the main looper, so every listener callback from a reply is delivered on the
        // main thread.
        handler =
            object : Handler(Looper.getMainLooper()) {
                override fun handleMessage(message: Message) {
                    when (message.what) {
                        // Reply to a ping
                        2 -> {
                            // Round trip from the sender's own timestamp: sent at 1000, received
                            // at 1042 gives delta 42 ms. If the key is absent, getLong returns 0
                            // and delta becomes the whole current epoch time.
                            val ts = message.data.getLong("timestampMs")
                            val infoMessage = message.data.getString("infoMessage")
                            val delta = System.currentTimeMillis() - ts
                            listener.let {
                                if (it == null) {
                                    Timber.tag("AppMigrationIncoming")
                                        .e("Received pong after $delta ms, but noone is listening. Message: $infoMessage")
                                } else {
                                    Timber.tag("AppMigrationIncoming")
                                        .i("Received pong after $delta ms. Message: $infoMessage")
                                    it.onPong(delta, infoMessage)
                                }
                            }
                        }
                        // Reply to a secret request
                        4 -> {
                            val infoMessage = message.data.getString("infoMessage")
                            // The order must match the positional keys[0] to keys[3] passed below.
                            // Absent keys become null entries, so the list always holds four items
                            // and the logged size is always 4.
                            val keys = listOf<String?>(
                                message.data.getString("crossSigningMasterKey"),
                                message.data.getString("crossSigningSelfSigningKey"),
                                message.data.getString("crossSigningUserSigningKey"),
                                message.data.getString("backupKey"),
                            ).toMutableList()
                            val backupKeyVersion = message.data.getString("backupKeyVersion")
                            val userId = message.data.getString("userId")
                            Timber.i("Received verification report for $userId with ${keys.size} keys, message: $infoMessage")
                            listener.let {
                                if (it == null) {
                                    Timber.tag("AppMigrationIncoming")
                                        .e("No listener was expecting the verification result!")
                                } else {
                                    it.onVerificationResult(
                                        userId,
                                        keys[0],
                                        keys[1],
                                        keys[2],
                                        keys[3],
                                        backupKeyVersion,
                                        infoMessage
                                    )
                                }
                            }
                        }
                        else -> {
                            Timber.tag("AppMigrationIncoming").w("Unexpected message $message")
                            // Hands unknown message codes to the base Handler, whose default
                            // implementation does nothing.
                            super.handleMessage(message)
                        }
                    }
                }
            }
        replyMessenger = Messenger(handler)
    }

    /**
     * Replaces any earlier listener, so a pending reply to an earlier request is delivered to this
     * one.
     */
    fun ping(listener: VerificationListener) {
        Timber.tag("AppMigrationIncoming").d("Launching service ping")
        this.listener = listener
        withService {
            // Code 1 is a ping, answered with code 2. replyTo routes the answer back into handler.
            val request = Message.obtain(handler)
            val bundle = Bundle()
            bundle.putLong("timestampMs", System.currentTimeMillis())
            request.what = 1
            request.data = bundle
            request.replyTo = replyMessenger
            try {
                it.send(request)
            } catch (e: RemoteException) {
                e.printStackTrace()
                this.listener?.onError("Failed to send message")
            }
        }
    }

    /**
     * Same flow as ping: code 3 is answered with code 4, which carries the keys for the requested
     * user.
     */
    fun requestSecret(userId: String, listener: VerificationListener) {
        Timber.tag("AppMigrationIncoming").d("Launching secret request")
        this.listener = listener
        withService {
            val request = Message.obtain(handler)
            val bundle = Bundle()
            bundle.putString("userId", userId)
            request.what = 3
            request.data = bundle
            request.replyTo = replyMessenger
            try {
                it.send(request)
            } catch (e: RemoteException) {
                e.printStackTrace()
                this.listener?.onError("Failed to send message")
            }
        }
    }

    /**
     * Stores the callback before binding so that onServiceConnected can report success. Every
     * failure path below calls onConnectionFailed and returns without binding.
     */
    fun start(connectionCallback: ConnectionCallback) {
        this.connectionCallback = connectionCallback
        val packageName = context.packageName
        Timber.tag("AppMigrationIncoming").d("onStart, my signature: ${getSigningHashes(context, packageName)}")
        val normalReleaseHashes = listOf("d6ef1da902f51ff60deb84e4bf80ef71cc00c090")
        val gapps = getSigningHashes(context, "com.fenlavel.chat")
        // Only bind to the old package when one of its signing certificates is a known one
        val packageMatchSuccess = gapps.any { it in normalReleaseHashes }
        if (!packageMatchSuccess) {
            Timber.tag("AppMigration").w(
                "No signature match found for com.fenlavel.chat, isDebugBuild=false, foundSignatures=[${gapps.joinToString()}]",
            )
        }

        if (!packageMatchSuccess) {
            Timber.tag("AppMigrationIncoming")
                .w("Skip binding to old package, not installed or unknown signature")
            this.connectionCallback?.onConnectionFailed()
            // Only reaches a listener stored by an earlier ping or requestSecret; on a first start
            // it is usually null.
            listener?.onError("Connection to server aborted")
            return
        }
        val serviceIntent = Intent("com.fenlavel.chat.action.MIGRATE_VERIFICATION")
        serviceIntent.setPackage("com.fenlavel.chat")
        // An explicit component pins the exact service class, in addition to the package set on
        // the action intent.
        serviceIntent.component =
            ComponentName(
                "com.fenlavel.chat",
                "com.fenlavel.chat.migration.outgoing.BeeperOutgoingAppMigrationManager"
            )
        try {
            // A true result only means the bind was accepted. The connection itself arrives later
            // through onServiceConnected.
            val ret = context.bindService(serviceIntent, connection, Context.BIND_AUTO_CREATE)
            Timber.tag("AppMigrationIncoming").d("bindService result: $ret")
            if (ret) bindRequested = true
            if (!ret) {
                this.connectionCallback?.onConnectionFailed()
                listener?.onError("Connection to server failed")
            }
        } catch (e: SecurityException) {
            this.connectionCallback?.onConnectionFailed()
            listener?.onError("Connection to server denied")
            Timber.tag("AppMigrationIncoming").e("bindService denied: $e")
        }
    }

    fun stop() {
        Timber.tag("AppMigrationIncoming").d("onStop, was bound: $bound")
        // A no-op when no bind succeeded. It clears connectionCallback but keeps listener, so a
        // later start can still report errors to it.
        if (bindRequested) {
            context.unbindService(connection)
            bindRequested = false
            bound = false
            connectionCallback = null
        }
    }

    /**
     * Runs block synchronously on the caller's thread once the connection is up. Otherwise it
     * reports the reason to the current listener and drops the request.
     */
    private fun withService(block: (Messenger) -> Unit) {
        if (!bound) {
            Timber.tag("AppMigrationIncoming").v("Service not bound")
            listener?.onError("Service not bound")
            return
        }
        val service: Messenger? = remoteMessenger
        if (service == null) {
            Timber.tag("AppMigrationIncoming").v("Unable to connect to service")
            listener?.onError("Cannot connect to service")
            return
        }
        block(service)
    }

    /**
     * Returns one hash per signer certificate. Any exception, such as the package not being
     * installed, yields an empty list instead of throwing.
     */
    fun getSigningHashes(context: Context, packageName: String): List<String> = try {
        val hashes = mutableListOf<String>()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val signingInfo = context.packageManager.getPackageInfo(
                packageName, PackageManager.GET_SIGNING_CERTIFICATES
            ).signingInfo!!
            // With several signers only the current APK signers are used. With a single signer the
            // rotation history is used, so older, rotated certificates also count as matches.
            val signers = if (signingInfo.hasMultipleSigners()) {
                signingInfo.apkContentsSigners
            } else {
                signingInfo.signingCertificateHistory
            }
            for (signer in signers) {
                val h = MessageDigest.getInstance("SHA-1")
                h.update(signer.toByteArray())
                val out = h.digest()
                hashes.add(out.toHexString())
            }
        } else {
            @Suppress("deprecation")
            val packageInfo = context.packageManager.getPackageInfo(
                packageName, PackageManager.GET_SIGNATURES
            )
            for (signature in packageInfo.signatures!!) {
                // "SHA" is the standard alias for SHA-1, so this branch produces hashes comparable
                // with those from the API 28+ branch.
                val h = MessageDigest.getInstance("SHA")
                h.update(signature.toByteArray())
                val out = h.digest()
                hashes.add(out.toHexString())
            }
        }
        hashes
    } catch (e: Exception) {
        emptyList()
    }
}

/*
 * Holds one device's details; every field except deviceId may be null.
 */
package com.fenlavel.chat.booper.connect.viewmodel

data class NetworkItemDevice(
    val deviceId: String,
    val deviceName: String?,
    val deviceModel: String?,
    val appVersionName: String?,
    val deviceType: NetworkItemDeviceType?
)

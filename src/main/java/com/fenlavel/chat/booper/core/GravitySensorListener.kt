package com.fenlavel.chat.booper.core

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import java.util.concurrent.atomic.AtomicInteger

/**
 * The gravity sensor as the animated chat backgrounds read it: the latest gravity vector, listened
 * to only while at least one user holds it. Each retain (start) is paired with one release; the
 * first registers the listener, the last unregisters it. Without a gravity sensor the vector stays
 * at rest (0, 0, 0).
 */
class GravitySensorListener(context: Context) : SensorEventListener {
    val sensorManager: SensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    val sensor: Sensor? = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY)
    val listenerCount = AtomicInteger(0)

    /** The latest x, y and z of gravity, in m/s². */
    val gravity = FloatArray(3)

    fun retain() {
        if (listenerCount.getAndIncrement() == 0 && sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME)
        }
    }

    /** retain under the name the backgrounds call it. */
    fun start() = retain()

    fun release() {
        if (listenerCount.decrementAndGet() <= 0) {
            listenerCount.set(0)
            sensorManager.unregisterListener(this)
        }
    }

    override fun onSensorChanged(event: SensorEvent) {
        System.arraycopy(event.values, 0, gravity, 0, minOf(3, event.values.size))
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
}

/** The same sensor under the name the shader backgrounds give it. */
typealias TiltSensor = GravitySensorListener

/*
 * Turns the hardware step counter's running total into a live step count for today, sent to a
 * callback. If the device has no step counter, it returns without registering anything.
 */
package unnamed

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager

object StepSensorHelper {
    /** Reports [todaySteps] plus the steps counted since listening started; nothing without a step counter. */
    fun observeStepCount(context: Context, todaySteps: Number, onStep: (Float) -> Unit) {
        val sm = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val sensor = sm.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) ?: return
        // The counter counts from boot, so the first reading becomes the baseline. With todaySteps
        // 500 and a first event of 12000, it reports 500; a later 12030 reports 530.
        var baseline = -1f
        sm.registerListener(object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                val v = event.values[0]
                if (baseline < 0) baseline = v
                onStep(todaySteps.toFloat() + v - baseline)
            }

            override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}
        }, sensor, SensorManager.SENSOR_DELAY_NORMAL)
    }
}

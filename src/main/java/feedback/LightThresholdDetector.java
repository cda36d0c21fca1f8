/*
 * Watches the ambient light sensor and reports readings to one listener, accepting at most one
 * event per 200 ms. start registers for updates and stop unregisters; setEnabled(false) drops
 * readings without unregistering. Each accepted reading goes to onLightLevel, then to
 * onThresholdCrossed when it is at or below the lower bound, reported as dark, or at or above the
 * upper bound.
 */
package feedback;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class LightThresholdDetector implements SensorEventListener {

    private static final long MIN_EVENT_INTERVAL = 200;

    private final SensorManager sensorManager;
    private final Sensor lightSensor;
    private boolean enabled;
    private float lowerThreshold = 45.0f;
    private float upperThreshold = 100.0f;
    private long lastEventMillis;
    private Listener listener;

    public LightThresholdDetector(Context context) {
        this.sensorManager = ((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        this.lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
        this.enabled = true;
    }

    public void start() {
        if (sensorManager != null && lightSensor != null) {
            sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void stop() {
        if (sensorManager != null && lightSensor != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (!enabled) {
            return;
        }

        long currentMillis = System.currentTimeMillis();
        // The timestamp is updated even when no listener is set. Example: readings at t, t+150 and
        // t+250 ms give gaps of 150 and 250 from the last accepted one, so only t and t+250 pass.
        if (currentMillis - lastEventMillis < MIN_EVENT_INTERVAL) {
            return;
        }
        lastEventMillis = currentMillis;

        if (listener == null) {
            return;
        }

        float illuminance = event.values[0];
        listener.onLightLevel(illuminance);
        // Both bounds are inclusive; readings strictly between 45 and 100 fire only onLightLevel,
        // and every accepted reading past a bound fires again, not just the first after a change.
        if (illuminance <= lowerThreshold) {
            listener.onThresholdCrossed(true, illuminance);
        } else if (illuminance >= upperThreshold) {
            listener.onThresholdCrossed(false, illuminance);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // no-op
    }

    public interface Listener {
        void onThresholdCrossed(boolean dark, float illuminance);

        default void onLightLevel(float illuminance) {
        }
    }
}

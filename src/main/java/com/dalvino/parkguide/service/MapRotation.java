/*
 * Turns accelerometer and magnetometer readings into a compass bearing and, while the fragment's
 * where-am-I mode is active, rotates the map camera to that bearing centred on the user's
 * position. startTracking creates the sensor manager and registers one listener for both sensors;
 * stopTracking unregisters it. The listener keeps the latest reading of each sensor, smooths
 * bearings by a circular mean of recent samples, and moves the camera no more often than
 * minUpdateIntervalMs once enough samples have collected.
 */
package com.dalvino.parkguide.service;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.dalvino.parkguide.config.Config;
import com.dalvino.parkguide.fragments.ParkMapFragment;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class MapRotation {
  /**
   * Tuning for the listener: camera updates need more than minUpdateIntervalMs between them and
   * more than minBearingSamples samples, history is trimmed past maxBearingSamples, and a sample
   * is kept only if it differs from lastBearing by more than bearingThreshold degrees.
   */
  public static long minUpdateIntervalMs = 1000;
  public static long maxBearingSamples = 100;
  public static int minBearingSamples = 10;
  public static int bearingThreshold = 3;
  public int lastBearing = 0;
  /**
   * Time of the last camera update in ms; 0 means none since where-am-I mode was last off, which
   * makes the next sample count as initial.
   */
  public long lastUpdateTime = 0;
  public SensorManager sensorManager;
  public Sensor accelerometer;
  public Sensor magnetometer;
  public boolean accelerometerRegistered = false;
  public boolean magnetometerRegistered = false;
  public float[] gravity = new float[3];
  public float[] geomagnetic = new float[3];
  public float rotationMatrix[] = new float[9];
  public float inclinationMatrix[] = new float[9];
  public float orientation[] = new float[3];
  public LinkedList<Integer> bearingHistory = new LinkedList<Integer>();
  public ParkMapFragment fragment;

  public MapRotation(ParkMapFragment fragment) {
    this.fragment = fragment;
  }

  public void startTracking(Activity activity) {
    // Does nothing once sensorManager is set or when there is no activity.
    if (sensorManager == null && activity != null) {
      sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
      registerSensors();
    }
  }

  public void resetCameraBearing() {
    CameraPosition pos = fragment.map.getCameraPosition();
    // Recenters only outside where-am-I mode and only when the bearing differs from
    // Config.mapBearing.
    if (!fragment.isWhereAmIActive() &&
        pos.bearing != Config.mapBearing) {
      // reset bearing to map default
      fragment.recenterCamera();
    }
  }

  public void stopTracking() {
    if (sensorManager != null) {
      sensorManager.unregisterListener(sensorListener);
    }
  }

  public void registerSensors() {
    if (sensorManager != null) {
      accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
      accelerometerRegistered = sensorManager.registerListener(sensorListener,
          accelerometer, SensorManager.SENSOR_DELAY_GAME);
      magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
      magnetometerRegistered = sensorManager.registerListener(sensorListener,
          magnetometer, SensorManager.SENSOR_DELAY_GAME);
      // If either sensor fails to register, both are unregistered, since a bearing needs readings
      // from both.
      if (!accelerometerRegistered || !magnetometerRegistered) {
        sensorManager.unregisterListener(sensorListener, accelerometer);
        sensorManager.unregisterListener(sensorListener, magnetometer);
      }
    }
  }

  public SensorEventListener sensorListener = new SensorEventListener() {
    @Override
    public void onSensorChanged(SensorEvent e) {
      switch (e.sensor.getType()) {
        case Sensor.TYPE_ACCELEROMETER:
          // Copies keep each stored reading apart from the event's own array.
          gravity = e.values.clone();
          break;
        case Sensor.TYPE_MAGNETIC_FIELD:
          geomagnetic = e.values.clone();
          break;
        // Other sensor types return before any bearing work.
        default:
          return;
      }
      // getRotationMatrix returns false when the readings cannot give a rotation, and the event
      // then changes nothing.
      if (SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, gravity, geomagnetic)) {
        SensorManager.getOrientation(rotationMatrix, orientation);
        float azimuth = (float)orientation[0]; // orientation contains azimuth, pitch and roll in radians
        // Azimuth in -180..180 degrees is shifted into 0..359; -90.0 becomes 270.
        int bearing = (int)(Math.toDegrees(azimuth) + 360) % 360;
        long now = new Date().getTime();
        boolean isInitialSample = lastUpdateTime == 0;
        // With lastBearing 100, a bearing of 103 is ignored and 104 is recorded.
        if (isInitialSample || Math.abs(bearing - lastBearing) > bearingThreshold) {
          bearingHistory.add(bearing);
          lastBearing = Double.valueOf(averageBearing(bearingHistory)).intValue();
          // More than minBearingSamples means at least 11 samples with the default of 10.
          boolean hasSufficientSamples = bearingHistory.size() > minBearingSamples;
          boolean waitedEnough = now - lastUpdateTime > minUpdateIntervalMs;
          if (fragment.isWhereAmIActive() &&
                waitedEnough &&
                hasSufficientSamples) {
            lastUpdateTime = now;
            CameraPosition currentPos = fragment.map.getCameraPosition();
            LatLng myPos = PositionManager.getLatLng();
            // Falls back to the current camera target when no position is known.
            LatLng newTarget = myPos != null ? myPos : currentPos.target;
            float rotation = Double.valueOf(averageBearing(bearingHistory)).floatValue();
            CameraUpdate update = CameraUpdateFactory.newCameraPosition(CameraPosition.builder(currentPos)
                .target(newTarget)
                .bearing(rotation)
                .build());
            fragment.map.animateCamera(update);
            // Clearing the history makes the next update wait for a fresh set of samples.
            bearingHistory.clear();
          }
          // add appends at the tail and pop removes the head, so the oldest sample is dropped once
          // the list grows past maxBearingSamples.
          if (bearingHistory.size() > maxBearingSamples) {
            bearingHistory.pop();
          }
        }
        // Leaving where-am-I mode resets the timer, so the next sample is treated as initial.
        if (!fragment.isWhereAmIActive() && lastUpdateTime > 0) {
          lastUpdateTime = 0;
        }
      }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
  };

  /**
   * Circular mean of bearings in degrees, in the range 0..360, and an empty list gives 0. For
   * example, [10, 20, 30] gives about 20.0 and [350, 10] gives about 0.
   */
  public final double averageBearing(List<Integer> a) {
    double sumSin = 0;
    double sumCos = 0;
    // A circular mean is used because a plain mean of 350 and 10 would give 180.
    if(!a.isEmpty()) {
      for (Integer val : a) {
        sumSin += Math.sin(Math.toRadians(val));
        sumCos += Math.cos(Math.toRadians(val));
      }
      return (Math.toDegrees(Math.atan2(sumSin, sumCos)) + 360) % 360;
    }
    return 0;
  }
}

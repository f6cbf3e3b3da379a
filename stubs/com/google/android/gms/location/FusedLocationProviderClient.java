// Stand-in for the fused location provider (play-services-location, the device's location). It
// knows a location only when the system property "standin.location" holds one as "lat,lng"
// (e.g. -Dstandin.location=51.5074,-0.1278); by default it has none.
package com.google.android.gms.location;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    public static final String LOCATION_PROPERTY = "standin.location";

    private final Map<LocationCallback, Handler> updates = new HashMap<>();

    FusedLocationProviderClient() {
    }

    public Task<Location> getLastLocation() {
        return Tasks.forResult(currentLocation());
    }

    /**
     * Reports the set location once, on the given looper; nothing when there is none.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        Handler handler = new Handler(looper);
        synchronized (updates) {
            Handler previous = updates.put(callback, handler);
            if (previous != null) previous.removeCallbacksAndMessages(callback);
        }
        Location location = currentLocation();
        if (location != null) {
            handler.postAtTime(() -> callback.onLocationResult(LocationResult.create(Collections.singletonList(location))),
                    callback, SystemClock.uptimeMillis());
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        synchronized (updates) {
            Handler handler = updates.remove(callback);
            if (handler != null) handler.removeCallbacksAndMessages(callback);
        }
        return Tasks.forResult(null);
    }

    @Nullable
    private static Location currentLocation() {
        String value = System.getProperty(LOCATION_PROPERTY);
        if (value == null || value.trim().isEmpty()) return null;
        String[] parts = value.split(",");
        Location location = new Location("fused");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setTime(System.currentTimeMillis());
        return location;
    }
}

// Stand-in for the fused location provider (play-services-location, the device's location): how
// often updates are wanted; see FusedLocationProviderClient.
package com.google.android.gms.location;

public final class LocationRequest {

    private final long intervalMillis;
    private final long minUpdateIntervalMillis;

    private LocationRequest(long intervalMillis, long minUpdateIntervalMillis) {
        this.intervalMillis = intervalMillis;
        this.minUpdateIntervalMillis = minUpdateIntervalMillis;
    }

    public static final class Builder {
        private final long intervalMillis;
        private long minUpdateIntervalMillis;

        public Builder(long intervalMillis) {
            this.intervalMillis = intervalMillis;
            this.minUpdateIntervalMillis = intervalMillis;
        }

        public Builder setMinUpdateIntervalMillis(long minUpdateIntervalMillis) {
            this.minUpdateIntervalMillis = minUpdateIntervalMillis;
            return this;
        }

        public LocationRequest build() {
            return new LocationRequest(intervalMillis, minUpdateIntervalMillis);
        }
    }
}

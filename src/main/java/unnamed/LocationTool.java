/*
 * Wraps the platform LocationManager as a process-wide singleton for GPS fixes. onStart fetches
 * the manager and registers GPS updates plus a satellite status listener. Each fix is stored as
 * lastLocation, forwarded to every registered LocationCallback and turned into an accuracy label
 * posted to EventCenter. onDestroy unregisters everything and empties the callback list. The
 * registered flag and the locationManager field together decide whether a later onStart registers
 * again.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.GnssStatus;
import android.location.GpsSatellite;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LocationTool {

    public static LocationTool instance;
    public LocationManager locationManager = null;
    public List<LocationCallback> listeners = new ArrayList<>();
    public long lastUpdateTime = 0L;
    public boolean registered = false;
    public Location lastLocation;
    public GnssStatus.Callback satelliteCallback;
    public GpsStatus.Listener gpsStatusListener;

    private LocationTool() {
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance; the constructor
     * is private.
     */
    public static synchronized LocationTool getInstance() {
        if (instance == null) {
            instance = new LocationTool();
            return instance;
        } else {
            return instance;
        }
    }

    /**
     * Zero gives "无", 1 or 2 give "非常弱(n)", and 3 or more give the plain number; for example, 7
     * gives "7".
     */
    private static String getStatusText(int count) {
        String text = count + "";
        if (count == 0) {
            text = "无";
        } else if (count < 3) {
            text = "非常弱(" + count + ")";
        }
        return text;
    }

    public void addLocationListener(LocationCallback callback) {
        // A duplicate registration, compared with equals, is ignored, so each callback is notified
        // once per fix.
        if (!listeners.contains(callback)) {
            listeners.add(callback);
        }
    }

    public Location getCurLocation() {
        return lastLocation;
    }

    public boolean isLocationEnable() {
        // False before onStart has obtained the manager, and again after onDestroy has cleared it.
        return locationManager == null ? false : locationManager.isProviderEnabled("gps");
    }

    @SuppressLint("MissingPermission")
    public void onDestroy() {
        LogUtil.d("LocationTool", "onDestroy");
        registered = false;
        if (locationManager != null) {
            // Passes the same locationListener instance that was registered, which removeUpdates
            // needs in order to find it.
            locationManager.removeUpdates(this.locationListener);
            if (satelliteCallback != null) {
                locationManager.unregisterGnssStatusCallback(satelliteCallback);
            }
            if (gpsStatusListener != null) {
                locationManager.removeGpsStatusListener(gpsStatusListener);
            }
            // Clearing the manager lets the next onStart fetch it again and register afresh.
            locationManager = null;
        }

        listeners.clear();
    }

    @SuppressLint("MissingPermission")
    public void onStart(Context context) {
        LogUtil.d("LocationTool", "onStart !!!");
        // Returns only when both are set. After a failed registration, registered is false, so
        // calling onStart again retries.
        if (locationManager != null && registered) {
            return;
        }
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            registered = false;
            registLocationListener();
        }
    }

    public void removeListener(LocationCallback callback) {
        listeners.remove(callback);
    }

    @SuppressLint({"MissingPermission"})
    private void registLocationListener() {
        LogUtil.d("LocationTool", "registLocationListener: ");
        try {
            // GPS provider only, with updates no more often than every 1000 ms and only after at
            // least 3 m of movement.
            locationManager.requestLocationUpdates("gps", 1000L, 3.0F, locationListener);
            // API 24 and later use a GnssStatus callback; older releases use the GpsStatus
            // listener. The instance is kept in a field so onDestroy can unregister it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                locationManager.registerGnssStatusCallback(satelliteCallback = new SatelliteCallback());
            } else {
                locationManager.addGpsStatusListener(gpsStatusListener = new GpsStatusListener(locationManager));
            }
            this.registered = true;
        } catch (Exception e) {
            LogUtil.e("LocationTool", "registLocationListener: ", e);
            // Any failure, such as a missing location permission, leaves registered false.
            this.registered = false;
        }

    }

    private void sendGPS(Location location) {
        this.lastLocation = location;

        // Callbacks run in list order after lastLocation is updated, so getCurLocation inside a
        // callback already returns the new fix. Null entries are skipped.
        for (LocationCallback callback : listeners) {
            if (callback != null) {
                callback.onLocationChanged(lastLocation);
            }
        }

        updateLocationAccuracy();
    }

    private void updateLocationAccuracy() {
        float acc = lastLocation.getAccuracy();
        String accStr;
        // Thresholds in metres: 200 gives "差", 80 "中", 40 "强", 10 "非常强", and exactly 0 "无".
        // Anything else, such as a negative value, gives the empty string. A value exactly on a
        // boundary falls into the lower band, so exactly 150 gives "中".
        if (acc > 150f) {
            accStr = "差";
        } else if (acc > 50f) {
            accStr = "中";
        } else if (acc > 30f) {
            accStr = "强";
        } else if (acc > 0f) {
            accStr = "非常强";
        } else if (acc == 0f) {
            accStr = "无";
        } else {
            accStr = "";
        }


        // The label replaces the previous value of the shared GPS status in EventCenter.
        EventCenter.getInstance().getGpsStatusChange().setValue(accStr);
    }

    public LocationListener locationListener = new LocationListener() {
        public void onLocationChanged(Location location) {
            LogUtil.d("LocationTool", "onLocationChanged: " + location.getLatitude() + "，" + location.getLongitude());
            // The timestamp is taken before the listeners run, so it reflects when the fix
            // arrived.
            lastUpdateTime = System.currentTimeMillis();
            sendGPS(location);
        }

        public void onProviderDisabled(String provider) {
            LogUtil.d("LocationTool", "gps onProviderDisabled:" + provider);

            for (LocationCallback callback : listeners) {
                // Each listener receives error code 193 when the GPS provider is turned off.
                // Turning it back on reports nothing to listeners.
                callback.onError(193);
            }
        }

        public void onProviderEnabled(String provider) {
            LogUtil.d("LocationTool", "gps onProviderEnabled:" + provider);

        }

        public void onStatusChanged(String provider, int status, Bundle extras) {
            LogUtil.d("LocationTool", "gps onStatusChanged: provider=" + provider + ",status=" + status);
            provider.equals("gps");
        }
    };

    public interface LocationCallback {
        void onError(int code);

        void onLocationChanged(Location location);
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static class SatelliteCallback extends GnssStatus.Callback {
        private SatelliteCallback() {
        }

        public void onSatelliteStatusChanged(GnssStatus status) {
            int satelliteCount = status.getSatelliteCount();

            for (int index = 0; index < satelliteCount; ++index) {
                status.usedInFix(index);
            }

        }
    }

    public static class GpsStatusListener implements GpsStatus.Listener {
        public LocationManager locationManager;

        public GpsStatusListener(LocationManager manager) {
            locationManager = manager;
        }

        public void onGpsStatusChanged(int event) {
            // Status events are ignored unless the fine location permission is granted, checked
            // against the current top activity.
            if (ContextCompat.checkSelfPermission(com.blankj.utilcode.util.ActivityUtils.getTopActivity(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            switch (event) {
                case GpsStatus.GPS_EVENT_SATELLITE_STATUS:
                    GpsStatus gpsStatus = locationManager.getGpsStatus(null);
                    int maxSatellites = gpsStatus.getMaxSatellites();
                    Iterator iters = gpsStatus.getSatellites().iterator();
                    int count = 0;
                    while (iters.hasNext() && count <= maxSatellites) {
                        count++;
                        GpsSatellite s = (GpsSatellite) iters.next();
                        boolean inUse = s.usedInFix();
                        float SNR = s.getSnr();
                    }
            }
        }
    }
}

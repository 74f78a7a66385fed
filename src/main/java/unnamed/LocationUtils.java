package unnamed;

import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.TextUtils;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Location helpers of the meter and the trip records: distance between fixes, the "lng,lat" place
 * strings the records carry, and reverse geocoding of a place.
 */
public class LocationUtils {

    /**
     * The distance between two fixes in kilometres.
     */
    public static double distance(Location from, Location to) {
        return from.distanceTo(to) / 1000d;
    }

    /**
     * Splits a record place "lng,lat" into {lng, lat}.
     */
    public static String[] splitLocation(String place) {
        if (TextUtils.isEmpty(place)) {
            return new String[]{"0", "0"};
        }
        String[] parts = place.split(",");
        if (parts.length < 2) {
            return new String[]{parts[0].trim(), "0"};
        }
        return new String[]{parts[0].trim(), parts[1].trim()};
    }

    /**
     * The address of a point through the platform geocoder; the "lng,lat" text when it finds none.
     * Blocks, so call it off the main thread.
     */
    public static String getAddress(Activity activity, double lat, double lng) {
        String fallback = lng + "," + lat;
        if (activity == null || !Geocoder.isPresent()) {
            return fallback;
        }
        try {
            List<Address> addresses = new Geocoder(activity, Locale.CHINA).getFromLocation(lat, lng, 1);
            if (addresses == null || addresses.isEmpty()) {
                return fallback;
            }
            Address address = addresses.get(0);
            StringBuilder text = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (address.getAddressLine(i) != null) {
                    text.append(address.getAddressLine(i));
                }
            }
            return text.length() > 0 ? text.toString() : fallback;
        } catch (IOException | IllegalArgumentException e) {
            LogUtil.e("LocationUtils", "getAddress: ", e);
            return fallback;
        }
    }
}

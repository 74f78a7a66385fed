/*
 * Callback interface receiving a map coordinate with an integer position.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;

public interface LatLngCallback {

    void onLatLngReceived(int position, LatLng point);

}

/*
 * Reports whether the device has a sensor of the given type: it gathers the types of every sensor
 * listed by the system sensor service, and returns false when that service is unavailable.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.ArrayList;
import java.util.List;

public final class SensorUtils {
  public static boolean hasSensor(final Context context, final int type) {
    SensorManager mgr = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    if (mgr == null) return false;
    List<Sensor> sensors = mgr.getSensorList(Sensor.TYPE_ALL);
    List<Integer> types = new ArrayList<>();
    for (Sensor s : sensors) {
      types.add(s.getType());
    }
    if (types.contains(type))
      return true;

    return false;
  }
}

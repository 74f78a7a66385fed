/*
 * Contract for filling a caller-supplied map with entries keyed by String, whose values are o71
 * objects.
 */
package unnamed;

import java.util.Map;

public interface RouteLoader {
    void loadInto(Map<String, o71> routes);
}

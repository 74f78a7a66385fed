/*
 * Computes an approximate planar distance in meters between two longitude/latitude points. It uses
 * an equirectangular projection with an Earth radius interpolated from the first point's latitude.
 */
package unnamed;

public final class GeoDistanceCalculator {
  private static final double EARTH_RADIUS = 6_356_725;
  // single-precision values of pi / 180 and pi
  private static final double DEG_TO_RAD = 0.01745329238474369;
  private static final double PI = 3.1415927410125732;

  public static double distanceMeters(final double lng1, final double lat1,
      final double lng2, final double lat2) {
    final double calcLng1 = lng1 * DEG_TO_RAD;
    final double calcLat1 = lat1 * DEG_TO_RAD;
    final double calcLng2 = lng2 * DEG_TO_RAD;
    final double calcLat2 = lat2 * DEG_TO_RAD;
    // Linear radius between poles and equator: lat 90 gives 6,356,725, while lat 0 gives 6,356,725
    // + 21,412 = 6,378,137.
    final double radius = (90 - lat1) * 21412.0 / 90 + EARTH_RADIUS;
    // East-west span shrinks with the cosine of the first latitude; PI * lat1 / 180 converts it to
    // radians.
    final double dl = (calcLng2 - calcLng1) * (Math.cos(PI * lat1 / 180) * radius);
    final double dm = (calcLat2 - calcLat1) * radius;
    // Square root of the summed squares: one degree of latitude from the equator gives about
    // 0.0174533 × 6,378,137 ≈ 111,319 m.
    return Math.pow(dl * dl + dm * dm, 0.5);
  }
}

/*
 * Holds the parameters of a search: the query text given to the constructor plus an optional city
 * and center point. keyword and exact have no setters here, so they stay null and false unless
 * their public fields are assigned directly.
 */
package unnamed;

import com.amap.api.navi.model.search.LatLonPoint;

/**
 * 搜索参数的封装
 *
 */
public final class SearchQuery implements Cloneable {

    public String query;

    public String keyword = null;

    public String city;

    public boolean exact = false;

    public LatLonPoint center;

    public SearchQuery(String query) {
        this.query = query;
    }

    /**
     * @return the query
     */
    public final String getQuery() {
        return query;
    }

    public final String getKeyword() {
        return keyword;
    }

    /**
     * @return the city
     */
    public final String getCity() {
        return city;
    }

    /**
     * @return the exact
     */
    public final boolean isExact() {
        return exact;
    }

    public final LatLonPoint getCenter() {
        return center;
    }

       /**
     * @param city
     *            the city to set
     */
    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCenter(LatLonPoint center) {
        this.center = center;
    }

}

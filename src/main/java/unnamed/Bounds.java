package unnamed;

import com.autonavi.amap.mapcore.DPoint;

public final class Bounds {
    public final double minX;
    public final double minY;
    public final double maxX;
    public final double maxY;
    public final double centerX;
    public final double centerY;

    /**
     * Arguments run minX, maxX, minY, maxY, not x,y pairs. The centre is the midpoint: minX 2 and
     * maxX 6 give centerX 4.
     */
    public Bounds(double minX, double maxX, double minY, double maxY) {
        this.minX = minX;
        this.minY = minY;
        this.maxX = maxX;
        this.maxY = maxY;
        centerX = (minX + maxX) / 2;
        centerY = (minY + maxY) / 2;
    }

    /**
     * Returns true if the given point is contained inside the boundary.
     *
     * @param pX the X coordinate of the point to test
     * @param pY the Y coordinate of the point to test
     *
     * @return true if the point is contained in the boundary
     */
    public final boolean contains(double pX, double pY) {
        // Edges are inclusive, so a point on the border is contained.
        return this.minX <= pX && pX <= this.maxX && this.minY <= pY && pY <= this.maxY;
    }

    /**
     * Returns true if the given rectangle is contained inside the boundary.
     *
     * @return true if the rectangle is contained
     */
    public final boolean containsRect(Bounds bb) {
        // A rectangle equal to this one counts as contained.
        return bb.minX >= this.minX
                && bb.maxX <= this.maxX
                && bb.minY >= this.minY
                && bb.maxY <= this.maxY;
    }

    public final boolean containsPoint(DPoint point){
        // point.x is tested against the X range and point.y against the Y range.
        return contains(point.x,  point.y);
    }

    /**
     * Returns true if the given range strictly overlaps the bounding box
     *
     * @param bbMinX the min x value
     * @param bbMaxX the max x value
     * @param bbMinY the min y value
     * @param bbMaxY the max y value
     *
     * @return true if the range overlaps this bounding box
     */
    private boolean intersects(double bbMinX, double bbMaxX, double bbMinY, double bbMaxY) {
        // The comparisons are strict, so boxes that only share an edge do not intersect, even
        // though containsRect accepts equal edges.
        return bbMinX < this.maxX
                && this.minX < bbMaxX
                && bbMinY < this.maxY
                && this.minY < bbMaxY;
    }

    /**
     * Returns true if the given rectangle intersects the bounding box
     *
     * @return true if the rectangle overlaps the bounding box
     */
    public final boolean intersectsRect(Bounds bb) {
        return this.intersects(bb.minX, bb.maxX, bb.minY, bb.maxY);
    }
}

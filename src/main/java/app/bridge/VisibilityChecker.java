/*
 * Classifies a coordinate against a geometry with code 0, 1 or 2. Lines and polygons are answered
 * directly by the two static checks. Any other geometry goes through accumulate, which walks its
 * parts, sets blocked when a part gives 0 and counts parts giving 1 in hits. evaluate resets those
 * two fields first, so they hold one query's state and one instance cannot serve two queries at
 * the same time. Collections follow a mod-2 rule: odd hits give 1, any other contact gives 0, and
 * none gives 2.
 */
package app.bridge;

import app.algorithm.GeometryMath;

import app.geom.Coordinate;
import app.geom.Envelope;
import app.geom.Geometry;
import app.geom.GeometryCollection;
import app.geom.GeometryCollectionIterator;
import app.geom.LineString;
import app.geom.LinearRing;
import app.geom.MultiLineString;
import app.geom.MultiPolygon;
import app.geom.Point;
import app.geom.Polygon;

public final class VisibilityChecker {
    /**
     * Set when any part gives 0 or a point part equals the coordinate.
     */
    public boolean blocked;
    /**
     * Number of parts that gave 1 in the current query.
     */
    public int hits;

    /**
     * Two polygon parts that each give 1 make hits 2, which is even, so the result is 0; three
     * such parts give 1.
     */
    public final int evaluate(Coordinate point, Geometry geometry) {
        if (geometry.isEmpty()) {
            return 2;
        }
        if (geometry instanceof LineString) {
            return checkLineVisibility(point, (LineString) geometry);
        }
        if (geometry instanceof Polygon) {
            return checkPolygonVisibility(point, (Polygon) geometry);
        }
        this.blocked = false;
        this.hits = 0;
        accumulate(point, geometry);
        if (this.hits % 2 == 1) {
            return 1;
        }
        if (this.hits > 0 || this.blocked) {
            return 0;
        }
        return 2;
    }

    /**
     * Point parts only ever set blocked, when equal to the coordinate. Multi-line and
     * multi-polygon parts are checked one by one, and any other collection is walked recursively.
     */
    public final void accumulate(Coordinate point, Geometry geometry) {
        if (geometry instanceof Point) {
            int location;
            if (((Point) geometry).getCoordinate().sameAs(point)) {
                location = 0;
            } else {
                location = 2;
            }
            if (location == 0) {
                this.blocked = true;
            }
            if (location == 1) {
                this.hits++;
            }
        }
        if (geometry instanceof LineString) {
            int location = checkLineVisibility(point, (LineString) geometry);
            if (location == 0) {
                this.blocked = true;
            }
            if (location == 1) {
                this.hits++;
            }
        } else if (geometry instanceof Polygon) {
            int location = checkPolygonVisibility(point, (Polygon) geometry);
            if (location == 0) {
                this.blocked = true;
            }
            if (location == 1) {
                this.hits++;
            }
        } else if (geometry instanceof MultiLineString) {
            GeometryCollection collection = (MultiLineString) geometry;
            for (Geometry part : collection.geometries) {
                int location = checkLineVisibility(point, (LineString) part);
                if (location == 0) {
                    this.blocked = true;
                }
                if (location == 1) {
                    this.hits++;
                }
            }
        } else if (geometry instanceof MultiPolygon) {
            GeometryCollection collection = (MultiPolygon) geometry;
            for (Geometry part : collection.geometries) {
                int location = checkPolygonVisibility(point, (Polygon) part);
                if (location == 0) {
                    this.blocked = true;
                }
                if (location == 1) {
                    this.hits++;
                }
            }
        } else if (geometry instanceof GeometryCollection) {
            // Walks the collection and all nested collections; the collection itself comes first.
            GeometryCollectionIterator iterator = new GeometryCollectionIterator((GeometryCollection) geometry);
            while (iterator.hasNext()) {
                Geometry part = (Geometry) iterator.next();
                // The iterator yields the collection itself first; skipping it prevents endless
                // recursion into the same collection.
                if (part != geometry) {
                    accumulate(point, part);
                }
            }
        }
    }

    /**
     * Gives 2 when the coordinate is outside the line's envelope or touches no segment, and 1 when
     * it equals either endpoint of an open line. Otherwise each segment is tested in turn, and the
     * first one whose record reports a result gives 0. A point within the segment box and
     * collinear with it is marked found with count 1, e.g. (2,0) on (0,0)-(4,0), but a point equal
     * to a segment end has found cleared.
     */
    public static int checkLineVisibility(Coordinate point, LineString line) {
        if (!line.getEnvelope().coversPoint(point)) {
            return 2;
        }
        Coordinate[] coords = line.points.coords;
        // On a closed line the endpoints are not special and fall through to the segment test.
        if (!line.isClosed() && (point.equals(coords[0]) || point.equals(coords[coords.length - 1]))) {
            return 1;
        }
        TaggedRecord record = new TaggedRecord(0);
        for (int i = 1; i < coords.length; i++) {
            Coordinate start = coords[i - 1];
            Coordinate end = coords[i];
            record.found = false;
            // The box test limits the match to the segment's extent, and the two zero orientations
            // mean the point is collinear with the segment.
            if (Envelope.inSegmentBox(start, end, point) && GeometryMath.orientationIndex(start, end, point) == 0 && GeometryMath.orientationIndex(end, start, point) == 0) {
                record.found = true;
                if (point.equals(start) || point.equals(end)) {
                    record.found = false;
                }
                record.count = 1;
            } else {
                record.count = 0;
            }
            if (record.hasResult()) {
                return 0;
            }
        }
        return 2;
    }

    /**
     * An empty shell, a point outside the shell's envelope, or a shell ring code of 2 all give 2,
     * and ring code 1 gives 1. Otherwise the holes are checked in order. The first hole whose ring
     * code is 0 makes the result 2, and the first with code 1 makes it 1. If no hole claims the
     * point, the result is 0.
     */
    public static int checkPolygonVisibility(Coordinate point, Polygon polygon) {
        if (polygon.shell.isEmpty()) {
            return 2;
        }
        LinearRing shell = polygon.shell;
        int location;
        if (!shell.getEnvelope().coversPoint(point)) {
            location = 2;
        } else {
            location = GeometryMath.locateInRing(point, shell.points.coords);
        }
        if (location == 2) {
            return 2;
        }
        if (location == 1) {
            return 1;
        }
        int i = 0;
        while (true) {
            LinearRing[] holes = polygon.holes;
            if (i >= holes.length) {
                return 0;
            }
            LinearRing hole = holes[i];
            int holeLocation;
            if (!hole.getEnvelope().coversPoint(point)) {
                holeLocation = 2;
            } else {
                holeLocation = GeometryMath.locateInRing(point, hole.points.coords);
            }
            // A point inside a hole counts as outside the polygon.
            if (holeLocation == 0) {
                return 2;
            }
            if (holeLocation == 1) {
                return 1;
            }
            i++;
        }
    }
}

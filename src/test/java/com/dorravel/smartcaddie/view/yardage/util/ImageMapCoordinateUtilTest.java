package com.dorravel.smartcaddie.view.yardage.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorravel.smartcaddie.model.MapLocation;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

/** The hole-map polygon test that the yardage screen's hole finding rests on. */
public class ImageMapCoordinateUtilTest {

    private final ArrayList<MapLocation> tiltedHole = new ArrayList<>(Arrays.asList(
            new MapLocation(37.0010, 127.0000),   // left top
            new MapLocation(37.0020, 127.0010),   // right top
            new MapLocation(37.0010, 127.0020),   // right bottom
            new MapLocation(37.0000, 127.0010))); // left bottom

    @Test
    public void pointsInsideTheTiltedMapAreFound() {
        // The diamond's centre, the crossing of its two diagonals.
        assertTrue(ImageMapCoordinateUtil.isLocationInPath(tiltedHole, 37.0010, 127.0010));
        // This point lies halfway from the centre towards the left bottom corner.
        assertTrue(ImageMapCoordinateUtil.isLocationInPath(tiltedHole, 37.0005, 127.0010));
    }

    @Test
    public void pointsInTheBoundingBoxButOutsideTheMapAreNot() {
        // inside the latitude/longitude box of the four corners, but beyond the slanted edge
        assertFalse(ImageMapCoordinateUtil.isLocationInPath(tiltedHole, 37.0002, 127.0002));
        // This point is above the right top corner (37.0020), outside the box too.
        assertFalse(ImageMapCoordinateUtil.isLocationInPath(tiltedHole, 37.0030, 127.0010));
        // An empty path matches no point.
        assertFalse(ImageMapCoordinateUtil.isLocationInPath(new ArrayList<MapLocation>(), 37.0010, 127.0010));
    }
}

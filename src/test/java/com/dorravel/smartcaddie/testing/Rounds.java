package com.dorravel.smartcaddie.testing;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/** Rounds of Alder Bay Golf Club (OUT then IN) as the app sends and the server returns them. */
public final class Rounds {
    /**
     * Par for holes 1 to 18: OUT is indexes 0 to 8 and IN is 9 to 17, 36 each, 72 in all.
     */
    public static final int[] PARS = {4, 4, 3, 5, 4, 4, 3, 4, 5, 4, 5, 3, 4, 4, 3, 5, 4, 4};

    private Rounds() {
    }

    /**
     * An 18-hole round on this date: per hole the strokes over par (a stroke of 0 leaves the hole
     * unscored), the putts, and whether the fairway was hit.
     */
    public static JsonObject alderBay(long roundDate, int[] overPar, int putts, boolean fairwayHit) {
        JsonObject round = new JsonObject();
        round.addProperty("golfclubSeq", 1001);
        round.addProperty("golfclubNameEng", "Alder Bay Golf Club");
        round.addProperty("golfclubNameLocal", "Alder Bay Golf Club");
        round.addProperty("roundDate", roundDate);
        JsonArray courses = new JsonArray();
        for (int c = 0; c < 2; c++) {
            JsonObject course = new JsonObject();
            // The two courses get the seqs 10011 (OUT) and 10012 (IN).
            course.addProperty("golfCourseSeq", 10011 + c);
            course.addProperty("courseHoleCnt", 9);
            course.addProperty("courseNameEng", c == 0 ? "OUT" : "IN");
            course.addProperty("courseNameLocal", c == 0 ? "OUT" : "IN");
            JsonArray holes = new JsonArray();
            for (int h = 0; h < 9; h++) {
                // The index i runs 0 to 17, so overPar must hold at least 18 entries.
                int i = c * 9 + h;
                JsonObject hole = new JsonObject();
                hole.addProperty("holeNo", h + 1);
                hole.addProperty("par", PARS[i]);
                // Integer.MIN_VALUE in overPar marks an unscored hole. Its score and putts go out
                // as 0. Otherwise the score is par plus overPar: on a par 5 with overPar 1 it is
                // 6.
                boolean scored = overPar[i] != Integer.MIN_VALUE;
                hole.addProperty("score", scored ? PARS[i] + overPar[i] : 0);
                hole.addProperty("putting", scored ? putts : 0);
                // The fairway flag is sent for every hole, whether it is scored or not.
                hole.addProperty("fairwayHit", fairwayHit ? 1 : 0);
                holes.add(hole);
            }
            course.add("roundHoleList", holes);
            courses.add(course);
        }
        round.add("roundCourseList", courses);
        return round;
    }

    /** The same number over par on each of the 18 holes. */
    public static int[] each(int overPar) {
        // each(0) gives an even-par round of 72, and each(1) a round of 90.
        int[] out = new int[18];
        java.util.Arrays.fill(out, overPar);
        return out;
    }
}

/*
 * Extends map information with a course, hole and green model. Courses hold holes; holes hold
 * outlines, paths, tees and greens; greens hold front, center and back points. courseList can be
 * indexed into courseInfoMap by golfcourseSeq, and getGreenIpLocation picks one green point by a
 * numeric position type.
 */
package com.dorravel.smartcaddie.model;

import com.dorravel.smartcaddie.ormlite.tables.MapInfo;
import com.dorravel.smartcaddie.util.CustomSpinnerAdapter;
import com.dorravel.smartcaddie.util.LanguageType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class YardageInfo extends MapInfo {
    /**
     * Four corner coordinates for a hole's map image.
     */
    public static class MapImageInfo {
        public MapLocation leftTop;
        public MapLocation rightTop;
        public MapLocation leftBottom;
        public MapLocation rightBottom;
    }

    public static class GreenInfo {
        public MapLocation front;
        public MapLocation back;
        public MapLocation center;
        public String imagePath;
    }

    public static class HoleInfo {
        public int golfholeSeq;
        public int holeId;
        public int holeNumber;
        public int par;
        public MapImageInfo mapImage;
        public ArrayList<MapLocation> perimeterList;
        public ArrayList<MapLocation> centralPathList;   //해당홀의 중심 경로의 위경도 정보
        public ArrayList<MapLocation> teeLocationList;
        public ArrayList<GreenInfo> greenLocationList;
        public String holeMoviePath;
    }

    public static class CourseInfo implements CustomSpinnerAdapter.SpinnerItem {
        public int golfcourseSeq;
        public String courseId;
        public String courseNameEng;
        public String courseNameLocal;
        public int status;
        public int holeCnt;
        public ArrayList<HoleInfo> holeList;

        /**
         * Shows the local name only when all of these hold: it is not blank, the default locale is
         * exactly Korea or Japan, and LanguageType finds characters of that language in it. Every
         * other case falls back to courseNameEng. For example, under Locale.JAPAN a Korean-only
         * local name yields the English name.
         */
        @Override
        public String getSpinnerItemName() {
            Locale locale = Locale.getDefault();
            if (StringUtils.isBlank(courseNameLocal))
                return courseNameEng;
            if (locale.equals(Locale.KOREA)) {
                if (LanguageType.getInstance().hasKor(courseNameLocal))
                    return courseNameLocal;
            }
            if (locale.equals(Locale.JAPAN)) {
                if (LanguageType.getInstance().hasJap(courseNameLocal))
                    return courseNameLocal;
            }

            return courseNameEng;
        }
    }

    public ArrayList<CourseInfo> courseList;
    public HashMap<Integer, CourseInfo> courseInfoMap = null;

    /**
     * Reuses the map if present and clears it before refilling, so afterwards it mirrors
     * courseList. When two courses share a golfcourseSeq, the later one wins.
     */
    private void parseCourseList() {
        if (courseInfoMap == null)
            courseInfoMap = new HashMap<Integer, CourseInfo>();

        courseInfoMap.clear();
        for (CourseInfo courseInfo : courseList) {
            courseInfoMap.put(courseInfo.golfcourseSeq, courseInfo);
        }
    }

    public static MapLocation getGreenIpLocation(int positionType, GreenInfo greenInfo) {
        MapLocation ip = null;
        // 0 selects the front, 2 the back, and any other value, 1 included, the center. The result
        // is null if that point is unset.
        switch (positionType) {
            case 0:
                ip = greenInfo.front;
                break;
            case 2:
                ip = greenInfo.back;
                break;
            default:
                ip = greenInfo.center;
                break;
        }
        return ip;
    }
}

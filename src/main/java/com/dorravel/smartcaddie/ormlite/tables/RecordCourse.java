/*
 * Stores one course of a Record as an ORMLite row, with its holes as a lazily loaded child
 * collection of RecordHole rows ordered by holeNo. The static factory copies the names, the course
 * sequence and the hole count from a YardageInfo.CourseInfo. It then builds one unsaved RecordHole
 * per hole through RecordHole.createRecordHoleWithHoleInfo. The result exists only in memory until
 * the caller stores it.
 */
package com.dorravel.smartcaddie.ormlite.tables;

import com.dorravel.smartcaddie.model.YardageInfo;
import com.dorravel.smartcaddie.ormlite.dao.DaoRecordCourse;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable(daoClass = DaoRecordCourse.class)
public class RecordCourse extends BaseDaoEnabled<RecordCourse, Long> {

    /**
     * Assigned by the database on insert, and 0 until the row has been created.
     */
    @DatabaseField(generatedId = true)
    private long localRecordCourseSeq;

    public long getLocalRecordCourseSeq() {
        return localRecordCourseSeq;
    }

    public void setLocalRecordCourseSeq(long localRecordCourseSeq) {
        this.localRecordCourseSeq = localRecordCourseSeq;
    }

    /**
     * This parent is required, so it must be set before create; with foreignAutoRefresh the
     * referenced Record is queried and filled in whenever this row is loaded.
     */
    @DatabaseField(canBeNull = false, foreign = true, foreignAutoRefresh = true)
    private Record record;

    public Record getRecord() {
        return record;
    }

    public void setRecord(Record record) {
        this.record = record;
    }


    @DatabaseField
    private int golfCourseSeq;

    public int getGolfCourseSeq() {
        return golfCourseSeq;
    }

    public void setGolfCourseSeq(int golfCourseSeq) {
        this.golfCourseSeq = golfCourseSeq;
    }


    @DatabaseField
    private int courseHoleCnt;

    public int getCourseHoleCnt() {
        return courseHoleCnt;
    }

    public void setCourseHoleCnt(int courseHoleCnt) {
        this.courseHoleCnt = courseHoleCnt;
    }

    @DatabaseField
    private String courseNameEng;

    public String getCourseNameEng() {
        return courseNameEng;
    }

    public void setCourseNameEng(String courseNameEng) {
        this.courseNameEng = courseNameEng;
    }

    @DatabaseField
    private String courseNameLocal;

    public String getCourseNameLocal() {
        return courseNameLocal;
    }

    public void setCourseNameLocal(String courseNameLocal) {
        this.courseNameLocal = courseNameLocal;
    }


    /**
     * Loaded lazily from rows whose foreign column points at this course, sorted by holeNo; it
     * stays null on an object built by the factory when the course has no holes.
     */
    @ForeignCollectionField(orderColumnName = "holeNo", eager = false)
    private Collection<RecordHole> roundHoleList;

    public Collection<RecordHole> getRoundHoleList() {
        return roundHoleList;
    }

    public void setRoundHoleList(Collection<RecordHole> roundHoleList) {
        this.roundHoleList = roundHoleList;
    }


    /**
     * 홀 정보를 이용해 RecordHole 객체를 생성하여 Collection을 구성함
     */
    public static RecordCourse createRecordCourseWithCourseInfo(YardageInfo.CourseInfo course) {
        RecordCourse recordCourse = new RecordCourse();
        recordCourse.setCourseNameEng(course.courseNameEng);
        recordCourse.setCourseNameLocal(course.courseNameLocal);
        recordCourse.setGolfCourseSeq(course.golfcourseSeq);

        // Precondition: course.holeList must be non-null. The count is copied as is, so an
        // 18-entry list gives courseHoleCnt 18 and 18 holes below.
        int holeCount = course.holeList.size();
        recordCourse.setCourseHoleCnt(holeCount);

        if (holeCount > 0) {
            recordCourse.roundHoleList = new ArrayList<RecordHole>();

            // Holes keep the order of course.holeList but are not linked back to this course, so
            // each needs setRecordCourse before it can be created, since that column cannot be
            // null.
            for (YardageInfo.HoleInfo hole : course.holeList) {
                RecordHole recordHole = RecordHole.createRecordHoleWithHoleInfo(hole);
                recordCourse.getRoundHoleList().add(recordHole);
            }
        }

        return recordCourse;
    }
}

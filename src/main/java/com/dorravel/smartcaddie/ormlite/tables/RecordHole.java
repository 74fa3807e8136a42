/*
 * Stores one played hole as an ORMLite row under a RecordCourse, holding par, the stroke count,
 * putts and other per-hole counts. Its shots, photos and RecordNasmo rows load lazily as child
 * collections. The stroke and putting setters keep putting between 0 and stroke minus 1, and the
 * score accessors express stroke relative to par. The factory fills in only the hole sequence, the
 * number and par from a YardageInfo.HoleInfo. ORMLite and Gson normally set fields directly, so
 * the clamps apply only to values passed through the setters.
 */
package com.dorravel.smartcaddie.ormlite.tables;

import com.dorravel.smartcaddie.model.YardageInfo;
import com.dorravel.smartcaddie.ormlite.dao.DaoRecordHole;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collection;

@DatabaseTable(daoClass = DaoRecordHole.class)
public class RecordHole extends BaseDaoEnabled<RecordHole, Long> {

    @DatabaseField(generatedId = true)
    private long localRecordHoleSeq;

    public long getLocalRecordHoleSeq() {
        return localRecordHoleSeq;
    }

    public void setLocalRecordHoleSeq(long localRecordHoleSeq) {
        this.localRecordHoleSeq = localRecordHoleSeq;
    }


    /**
     * This parent is required, so the course must be set before this row is created.
     */
    @DatabaseField(canBeNull = false, foreign = true, foreignAutoRefresh = true)
    private RecordCourse recordCourse;

    public RecordCourse getRecordCourse() {
        return recordCourse;
    }

    public void setRecordCourse(RecordCourse recordCourse) {
        this.recordCourse = recordCourse;
    }


    /**
     * API에서 생성된 holeSeq
     */
    @DatabaseField
    private long roundHoleSeq;

    public long getRoundHoleSeq() {
        return roundHoleSeq;
    }

    public void setRoundHoleSeq(long roundHoleSeq) {
        this.roundHoleSeq = roundHoleSeq;
    }


    // 홀의 순서
    @DatabaseField
    private int holeNo;

    public int getHoleNo() {
        return holeNo;
    }

    public void setHoleNo(int holeNo) {
        this.holeNo = holeNo;
    }


    @DatabaseField
    private int par;

    public int getPar() {
        return par;
    }

    public void setPar(int par) {
        this.par = par;
    }


    @DatabaseField
    private int bunker;

    public int getBunker() {
        return bunker;
    }

    public void setBunker(int bunker) {
        this.bunker = bunker;
    }


    @DatabaseField
    private int draw;

    public int getDraw() {
        return draw;
    }

    public void setDraw(int draw) {
        this.draw = draw;
    }


    @DatabaseField
    private int fairwayHit;

    public int getFairwayHit() {
        return fairwayHit;
    }

    public void setFairwayHit(int fairwayHit) {
        this.fairwayHit = fairwayHit;
    }


    @DatabaseField
    private int penalty;

    public int getPenalty() {
        return penalty;
    }

    public void setPenalty(int penalty) {
        this.penalty = penalty;
    }


    /**
     * JSON uses the key shotTrackingList; in the database the shots are read from rows pointing at
     * this hole, sorted by shotNo.
     */
    @SerializedName("shotTrackingList")
    @ForeignCollectionField(orderColumnName = "shotNo", eager = false)
    private Collection<RecordShotHistory> shotHistoryList;

    public Collection<RecordShotHistory> getShotHistoryList() {
        return shotHistoryList;
    }

    public void setShotHistoryList(Collection<RecordShotHistory> shotHistoryList) {
        this.shotHistoryList = shotHistoryList;
    }


    @DatabaseField
    private int putting;

    public int getPutting() {
        return putting;
    }

    /**
     * Clamps the stored count to the range 0 to stroke-1, so stroke should be set first. With
     * stroke 4, setPutting(5) stores 3. With stroke 0 any value ends as 0; for example, 0 becomes
     * -1 and then 0.
     */
    public void setPutting(int putting) {
        this.putting = putting;

        // 퍼팅 수는 타수보다 작아야 함
        if (putting >= getStroke()) {
            this.putting = getStroke() - 1;
        }

        if (this.putting <= 0) {
            this.putting = 0;
        }
    }


    /**
     * The JSON key score reads and writes this raw stroke count, not the par-relative value from
     * getScore.
     */
    @SerializedName("score")
    @DatabaseField
    private int stroke;

    public int getStroke() {
        return stroke;
    }

    /**
     * Negative input becomes 0, and then putting is pulled below the new stroke. With putting 2,
     * setStroke(2) calls setPutting(1) and stores 1, while setStroke(0) ends with putting 0.
     */
    public void setStroke(int stroke) {
        this.stroke = stroke;

        // 음수 타수 방지
        if (stroke < 0) {
            this.stroke = 0;
        }

        if (getPutting() >= this.stroke) {
            setPutting(this.stroke - 1);
        }
    }


    @DatabaseField
    private String memo;

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }


    /**
     * Derived, not stored: stroke minus par, so par 4 with stroke 5 gives 1 and stroke 3 gives -1.
     */
    public int getScore() {
        return getStroke() - par;
    }

    /**
     * Depends on par being set already. With par 4, setScore(1) stores stroke 5, while
     * setScore(-5) gives stroke -1, which setStroke turns into 0, so getScore then returns -4.
     */
    public void setScore(int score) {
        setStroke(par + score);
    }


    // 편집 여부
    @DatabaseField
    private boolean isEdited;

    public boolean isEdited() {
        return isEdited;
    }

    public void setIsEdited(boolean isEdited) {
        this.isEdited = isEdited;
    }


    /**
     * Both collections load lazily from rows whose recordHole column points at this hole;
     * RecordPhoto and RecordNasmo each declare such a required column.
     */
    @ForeignCollectionField(eager = false)
    private Collection<RecordPhoto> scorePhotoList;

    public Collection<RecordPhoto> getScorePhotoList() {
        return scorePhotoList;
    }

    public void setScorePhotoList(Collection<RecordPhoto> scorePhotoList) {
        this.scorePhotoList = scorePhotoList;
    }

    @ForeignCollectionField(eager = false)
    private Collection<RecordNasmo> scoreNasmoList;

    public void setScoreNasmoList(Collection<RecordNasmo> scoreNasmoList) {
        this.scoreNasmoList = scoreNasmoList;
    }

    public Collection<RecordNasmo> getScoreNasmoList() {
        return scoreNasmoList;
    }

    /**
     * 새로운 RedordHole을 생성해서 HoleInfo 내용을 복사해옴
     */
    public static RecordHole createRecordHoleWithHoleInfo(YardageInfo.HoleInfo holeInfo) {
        // Only the sequence, number and par are copied. Stroke, putting and the other counts start
        // at 0, and recordCourse stays null until the caller sets it.
        RecordHole recordHole = new RecordHole();
        recordHole.setRoundHoleSeq(holeInfo.golfholeSeq);
        recordHole.setHoleNo(holeInfo.holeNumber);
        recordHole.setPar(holeInfo.par);
        return recordHole;
    }
}

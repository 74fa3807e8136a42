/*
 * Stores one shot of a RecordHole as an ORMLite row, with the shot order, club, loft and a
 * location exposed through ImplLocation and mapped to the JSON keys locationX, locationY and
 * locationZ. Fields without DatabaseField hold display state that is not stored in the table: a
 * screen point, a change listener and two weakly held views. An attached OnDataChangeListener is
 * told the current club and shot number when it is attached, and again on every setClubId or
 * setShotNo call. addShot builds the next shot for a hole from a location and writes it at once
 * through the helper's DAO.
 */
package com.dorravel.smartcaddie.ormlite.tables;

import android.graphics.PointF;
import android.view.View;

import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.dao.DaoRecordShotHistory;
import com.dorravel.smartcaddie.yardageutil.ImplLocation;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.ref.WeakReference;

@DatabaseTable(daoClass = DaoRecordShotHistory.class)
public class RecordShotHistory extends BaseDaoEnabled<RecordShotHistory, Long> implements ImplLocation {

    public enum ShotHistoryAddResult {
        SUCCESS,
        ERROR_UP_TO_20,
        ERROR_OUT_OF_BOUNDS,
        ERROR
    }

    public interface OnDataChangeListener {
        public void onClubidChanged(int clubid);

        public void onShotNoChanged(int noShot);
    }

    @DatabaseField(generatedId = true)
    private long localShotHistorySeq;

    public long getLocalShotHistorySeq() {
        return localShotHistorySeq;
    }

    public void setLocalShotHistorySeq(long localShotHistorySeq) {
        this.localShotHistorySeq = localShotHistorySeq;
    }


    @DatabaseField(canBeNull = false, foreign = true, foreignAutoRefresh = true)
    private RecordHole recordHole;

    public RecordHole getRecordHole() {
        return recordHole;
    }

    public void setRecordHole(RecordHole recordHole) {
        this.recordHole = recordHole;
    }


    //샷 순서
    @DatabaseField
    private int shotNo;

    public int getShotNo() {
        return shotNo;
    }

    public void setShotNo(int shotNo) {
        this.shotNo = shotNo;

        // Only changes made after a listener is attached are reported here; earlier values reach
        // it when setOnDataChangeListener replays them.
        if (dataChangeListener != null)
            dataChangeListener.onShotNoChanged(shotNo);
    }


    @DatabaseField
    private int clubId;

    public int getClubId() {
        return clubId;
    }

    public void setClubId(int clubId) {
        this.clubId = clubId;

        if (dataChangeListener != null)
            dataChangeListener.onClubidChanged(clubId);
    }


    @DatabaseField
    private float loft;

    public float getLoft() {
        return loft;
    }

    public void setLoft(float loft) {
        this.loft = loft;
    }


    @SerializedName("locationY")
    @DatabaseField
    private double latitude;

    @Override
    public double getLatitude() {
        return latitude;
    }

    @Override
    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }


    @SerializedName("locationX")
    @DatabaseField
    private double longitude;

    @Override
    public double getLongitude() {
        return longitude;
    }

    @Override
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }


    @SerializedName("locationZ")
    @DatabaseField
    private double altitude;

    @Override
    public double getAltitude() {
        return altitude;
    }

    @Override
    public void setAltitude(double altitude) {
        this.altitude = altitude;
    }


    @RequestClient.GsonIgnore
    private PointF pointLocation;

    public PointF getPointLocation() {
        return pointLocation;
    }

    public void setPointLocation(PointF pointLocation) {
        this.pointLocation = pointLocation;
    }


    @RequestClient.GsonIgnore
    private OnDataChangeListener dataChangeListener;

    /**
     * Two shots are equal when their generated local sequences match, so any two shots not yet
     * created, both with sequence 0, compare equal; other types fall back to the inherited equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof RecordShotHistory) {
            RecordShotHistory another = (RecordShotHistory) o;
            return another.getLocalShotHistorySeq() == getLocalShotHistorySeq();
        }

        return super.equals(o);
    }

    /**
     * Replays clubId and then shotNo right away so the listener starts in sync; passing null just
     * stops notifications.
     */
    public void setOnDataChangeListener(OnDataChangeListener listener) {
        dataChangeListener = listener;

        if (dataChangeListener != null) {
            dataChangeListener.onClubidChanged(getClubId());
            dataChangeListener.onShotNoChanged(getShotNo());
        }
    }

    /**
     * Held weakly so this record does not keep the view alive; the getter returns null if no view
     * was set or the view has been collected. The distance view below works the same way.
     */
    @RequestClient.GsonIgnore
    WeakReference<View> poiView;

    public View getPoiView() {
        return poiView != null ? poiView.get() : null;
    }

    public void setPoiView(View poiView) {
        this.poiView = new WeakReference<>(poiView);
    }


    @RequestClient.GsonIgnore
    WeakReference<View> distnaceView;

    public View getDistnaceView() {
        return distnaceView != null ? distnaceView.get() : null;
    }

    public void setDistnaceView(View distnaceView) {
        this.distnaceView = new WeakReference<>(distnaceView);
    }


    //새로운 샷 추가
    public static RecordShotHistory addShot(RecordOrmHelper ormHelper, RecordHole recordHole, int shotCount, ImplLocation loc)
    throws Exception {

        // shotCount is the number of shots already on the hole, so with 2 existing shots the new
        // one gets shotNo 3. Only latitude and longitude are copied; altitude, club and loft stay
        // 0. recordHole must be non-null because that column cannot be null.
        RecordShotHistory shot = new RecordShotHistory();
        shot.setRecordHole(recordHole);
        shot.setLatitude(loc.getLatitude());
        shot.setLongitude(loc.getLongitude());
        shot.setShotNo(shotCount + 1);    //샷 순서

        // Any DAO failure is thrown to the caller; on success the shot carries its generated
        // localShotHistorySeq.
        ormHelper.getDaoRecordShotHistory().createOrUpdate(shot);

        return shot;
    }
}

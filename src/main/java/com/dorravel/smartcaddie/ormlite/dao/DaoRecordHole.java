/*
 * ORMLite DAO for RecordHole rows keyed by Long that saves a hole entry with its shot history,
 * photos and Nasmo entries. create runs doCreate in one transaction, so the parent insert and
 * child inserts succeed or roll back together. doCreate inserts the hole row first to give it an
 * id, then checkForeignCollections replaces each plain child list with a database-backed foreign
 * collection and re-adds its items, and the row is updated when any list was replaced. update
 * applies the same replacement before updating.
 */
package com.dorravel.smartcaddie.ormlite.dao;

import com.dorravel.smartcaddie.ormlite.tables.RecordHole;
import com.dorravel.smartcaddie.ormlite.tables.RecordNasmo;
import com.dorravel.smartcaddie.ormlite.tables.RecordPhoto;
import com.dorravel.smartcaddie.ormlite.tables.RecordShotHistory;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Specialized version of the Dao for the Round Hole table.
 */
public class DaoRecordHole extends BaseDaoImpl<RecordHole, Long> {

	public DaoRecordHole(ConnectionSource connectionSource,
			Class<RecordHole> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
     * To support nested collection creations.
     */
    public int create(final RecordHole data) throws SQLException {
        return TransactionManager.callInTransaction(getConnectionSource(),
            new Callable<Integer>() {
                public Integer call() throws Exception {
                    return doCreate(data);
                }
            }).intValue();
    }
    
    public int update(RecordHole data) throws SQLException {
        checkForeignCollections(data);
        return super.update(data);
    }
    
    private int doCreate(RecordHole data) throws SQLException {
        int rowC = super.create(data);
        if (checkForeignCollections(data)) {
            return super.update(data);
        } else {
            return rowC;
        }
    }    

    /**
     * The three lists are handled independently, and any one replaced list sets callUpdate. For
     * example, with a plain shot history list of three shots, a null photo list and a Nasmo list
     * already loaded from the database, only the three shots are inserted and the method returns
     * true.
     */
    private boolean checkForeignCollections(RecordHole data) throws SQLException {
        // check the shotHistoryList ForeignCollection
        boolean callUpdate = false;
        Collection<RecordShotHistory> shotHistoryList = data.getShotHistoryList();
        if (shotHistoryList != null && !(shotHistoryList instanceof ForeignCollection)) {
            assignEmptyForeignCollection(data, "shotHistoryList");
            data.getShotHistoryList().addAll(shotHistoryList);
            callUpdate = true;
        }
        
        // check the scorePhotoList ForeignCollection
        Collection<RecordPhoto> scorePhotoList = data.getScorePhotoList();
        if (scorePhotoList != null && !(scorePhotoList instanceof ForeignCollection)) {
            assignEmptyForeignCollection(data, "scorePhotoList");
            data.getScorePhotoList().addAll(scorePhotoList);
            callUpdate = true;
        }
        
        // check the recordNasmo ForeignCollection
        Collection<RecordNasmo> scoreNasmoList = data.getScoreNasmoList();
        if (scoreNasmoList != null && !(scoreNasmoList instanceof ForeignCollection)) {
            assignEmptyForeignCollection(data, "scoreNasmoList");
            data.getScoreNasmoList().addAll(scoreNasmoList);
            callUpdate = true;
        }        
        
        // When this is true, doCreate returns the row count from the follow-up update rather than
        // from the insert.
        return callUpdate;
    }	
	
}

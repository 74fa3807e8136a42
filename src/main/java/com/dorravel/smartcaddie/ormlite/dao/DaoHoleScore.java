/*
 * ORMLite DAO for HoleScore rows keyed by Long that saves a score together with its photos and
 * Nasmo entries. create runs doCreate in one transaction: the score row is inserted first, then
 * checkForeignCollections turns each plain child list into a database-backed foreign collection
 * and re-adds its items, and the score row is updated if either list was replaced. update runs the
 * same check before updating, so children held in plain lists are inserted on update as well.
 */
package com.dorravel.smartcaddie.ormlite.dao;

import com.dorravel.smartcaddie.ormlite.tables.HolePhoto;
import com.dorravel.smartcaddie.ormlite.tables.HoleScore;
import com.dorravel.smartcaddie.ormlite.tables.ScoreCardNasmo;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Specialized version of the Dao for the Hole Score table.
 */
public class DaoHoleScore extends BaseDaoImpl<HoleScore, Long> {

	public DaoHoleScore(ConnectionSource connectionSource,
			Class<HoleScore> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
	/**
     * To support nested collection creations.
     */
    public int create(final HoleScore data) throws SQLException {
        return TransactionManager.callInTransaction(getConnectionSource(),
            new Callable<Integer>() {
                public Integer call() throws Exception {
                    return doCreate(data);
                }
            }).intValue();
    }
    
    public int update(HoleScore data) throws SQLException {
        checkForeignCollections(data);
        return super.update(data);
    }
    
    private int doCreate(HoleScore data) throws SQLException {
        int rowC = super.create(data);
        if (checkForeignCollections(data)) {
            return super.update(data);
        } else {
            return rowC;
        }
    }    

    /**
     * The two lists are checked independently and either one sets callUpdate. For example, with a
     * plain list of two photos and a null Nasmo list, the two photos are inserted, the Nasmo field
     * stays null, and the method returns true.
     */
    private boolean checkForeignCollections(HoleScore data) throws SQLException {
        // check the scorePhoto ForeignCollection
        boolean callUpdate = false;
        Collection<HolePhoto> scorePhotoList = data.getScorePhotoList();
        // A list loaded from the database is already a ForeignCollection and is skipped; a
        // non-null plain list, even an empty one, is replaced.
        if (scorePhotoList != null && !(scorePhotoList instanceof ForeignCollection)) {
            assignEmptyForeignCollection(data, "scorePhotoList");
            data.getScorePhotoList().addAll(scorePhotoList);
            callUpdate = true;
        }
        
        // check the scoreNasmo ForeignCollection
        Collection<ScoreCardNasmo> scoreNasmoList = data.getScoreNasmoList();
        if (scoreNasmoList != null && !(scoreNasmoList instanceof ForeignCollection)) {
            assignEmptyForeignCollection(data, "scoreNasmoList");
            data.getScoreNasmoList().addAll(scoreNasmoList);
            callUpdate = true;
        }        
        
        // A true result makes doCreate return the update's row count instead of the insert's.
        return callUpdate;
    }

}

/*
 * ORMLite DAO for Scorecard rows keyed by Long that saves a scorecard together with its per-hole
 * HoleScore children. create runs doCreate inside one transaction. doCreate inserts the scorecard
 * first, then checkForeignCollections replaces a plain scorePerHoleList with a foreign collection
 * bound to the scorecard and re-adds the scores, inserting them, and the scorecard row is updated
 * afterwards. update performs the same replacement before its own update.
 */
package com.dorravel.smartcaddie.ormlite.dao;

import com.dorravel.smartcaddie.ormlite.tables.HoleScore;
import com.dorravel.smartcaddie.ormlite.tables.Scorecard;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Specialized version of the Dao for the Scorecard table.
 */
public class DaoScorecard extends BaseDaoImpl<Scorecard, Long> {

	public DaoScorecard(ConnectionSource connectionSource,
			Class<Scorecard> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
     * To support nested collection creations.
     */
    public int create(final Scorecard data) throws SQLException {
        return TransactionManager.callInTransaction(getConnectionSource(),
            new Callable<Integer>() {
                public Integer call() throws Exception {
                    return doCreate(data);
                }
            }).intValue();
    }
    
    public int update(Scorecard data) throws SQLException {
        checkForeignCollections(data);
        return super.update(data);
    }
    
    private int doCreate(Scorecard data) throws SQLException {
        // The insert must come first, because the foreign collection assigned below is tied to
        // this row's id.
        int rowC = super.create(data);
        if (checkForeignCollections(data)) {
            return super.update(data);
        } else {
            return rowC;
        }
    }    

    private boolean checkForeignCollections(Scorecard data) throws SQLException {
        Collection<HoleScore> list = data.getScorePerHoleList();
        // A null list or one loaded from the database returns false, and rowC is returned; a
        // non-null plain list, even an empty one, is replaced and returns true.
        if (list != null && !(list instanceof ForeignCollection)) {
            assignEmptyForeignCollection(data, "scorePerHoleList");
            data.getScorePerHoleList().addAll(list);
            return true;
        }
        return false;
    }	
	
}

/*
 * ORMLite DAO for RecordCourse rows keyed by Long that saves a course entry together with its
 * RecordHole children. create runs doCreate in one transaction. doCreate inserts the course row,
 * then checkForeignCollections swaps a plain roundHoleList for a database-backed foreign
 * collection and re-adds the holes, inserting them linked to this row, and the row is updated
 * afterwards. update performs the same swap first, ignoring its result.
 */
package com.dorravel.smartcaddie.ormlite.dao;

import com.dorravel.smartcaddie.ormlite.tables.RecordCourse;
import com.dorravel.smartcaddie.ormlite.tables.RecordHole;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Specialized version of the Dao for the Round Course table.
 */
public class DaoRecordCourse extends BaseDaoImpl<RecordCourse, Long> {

	public DaoRecordCourse(ConnectionSource connectionSource,
			Class<RecordCourse> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
     * To support nested collection creations.
     */
    public int create(final RecordCourse data) throws SQLException {
        return TransactionManager.callInTransaction(getConnectionSource(),
            new Callable<Integer>() {
                public Integer call() throws Exception {
                    return doCreate(data);
                }
            }).intValue();
    }
    
    public int update(RecordCourse data) throws SQLException {
        checkForeignCollections(data);
        return super.update(data);
    }
    
    private int doCreate(RecordCourse data) throws SQLException {
        int rowC = super.create(data);
        if (checkForeignCollections(data)) {
            return super.update(data);
        } else {
            return rowC;
        }
    }    

    private boolean checkForeignCollections(RecordCourse data) throws SQLException {
        Collection<RecordHole> list = data.getRoundHoleList();
        if (list != null && !(list instanceof ForeignCollection)) {
            // The empty collection is tied to this row's id, which is why doCreate calls this only
            // after super.create has inserted the row.
            assignEmptyForeignCollection(data, "roundHoleList");
            data.getRoundHoleList().addAll(list);
            return true;
        }
        return false;
    }	
}

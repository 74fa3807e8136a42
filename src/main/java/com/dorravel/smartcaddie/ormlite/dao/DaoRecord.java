/*
 * ORMLite DAO for Record rows keyed by Long that saves a record together with its RecordCourse
 * children. create runs doCreate inside one transaction, so the record insert and the child
 * inserts commit or roll back as a unit. doCreate inserts the record first, then
 * checkForeignCollections replaces a plain roundCourseList with a foreign collection bound to the
 * record and re-adds the children, and the record row is then updated. update repeats that
 * replacement before updating.
 */
package com.dorravel.smartcaddie.ormlite.dao;

import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.ormlite.tables.RecordCourse;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Specialized version of the Dao for the Record table.
 */
public class DaoRecord extends BaseDaoImpl<Record, Long> {

	public DaoRecord(ConnectionSource connectionSource, Class<Record> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
     * To support nested collection creations.
     */
    public int create(final Record data) throws SQLException {
        return TransactionManager.callInTransaction(getConnectionSource(),
            new Callable<Integer>() {
                public Integer call() throws Exception {
                    return doCreate(data);
                }
            }).intValue();
    }
    
    public int update(Record data) throws SQLException {
        checkForeignCollections(data);
        return super.update(data);
    }
    
    private int doCreate(Record data) throws SQLException {
        int rowC = super.create(data);
        if (checkForeignCollections(data)) {
            return super.update(data);
        } else {
            return rowC;
        }
    }    

    private boolean checkForeignCollections(Record data) throws SQLException {
        Collection<RecordCourse> list = data.getRoundCourseList();
        // A null list or one already backed by the database returns false; any other list, even an
        // empty one, is replaced and returns true, so an empty plain list still makes doCreate
        // update the row once.
        if (list != null && !(list instanceof ForeignCollection)) {
            assignEmptyForeignCollection(data, "roundCourseList");
            data.getRoundCourseList().addAll(list);
            return true;
        }
        return false;
    }	
}

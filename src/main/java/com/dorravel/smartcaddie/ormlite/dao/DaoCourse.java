/*
 * ORMLite DAO for Course rows keyed by Integer that saves a course together with its holes. create
 * runs doCreate in one transaction. doCreate inserts the course row first so it has an id, then
 * checkForeignCollections replaces a plain hole list with a database-backed foreign collection and
 * re-adds the holes, which inserts them linked to the course, and finally updates the course row.
 * update does the same replacement before its own update, so holes put into a plain list on an
 * existing course are inserted too.
 */
package com.dorravel.smartcaddie.ormlite.dao;

import com.dorravel.smartcaddie.ormlite.tables.Course;
import com.dorravel.smartcaddie.ormlite.tables.Hole;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;
import java.util.Collection;
import java.util.concurrent.Callable;

/**
 * Specialized version of the Dao for the Course table.
 */
public class DaoCourse extends BaseDaoImpl<Course, Integer> {

	public DaoCourse(ConnectionSource connectionSource,
			Class<Course> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	/**
     * To support nested collection creations.
     */
    public int create(final Course data) throws SQLException {
        // The course insert and the hole inserts commit together, or roll back together if any
        // step throws; callInTransaction returns an Integer that is unboxed here.
        return TransactionManager.callInTransaction(getConnectionSource(),
            new Callable<Integer>() {
                public Integer call() throws Exception {
                    return doCreate(data);
                }
            }).intValue();
    }
    
    public int update(Course data) throws SQLException {
        checkForeignCollections(data);
        return super.update(data);
    }
    
    private int doCreate(Course data) throws SQLException {
        int rowC = super.create(data);
        if (checkForeignCollections(data)) {
            return super.update(data);
        } else {
            return rowC;
        }
    }    

    private boolean checkForeignCollections(Course data) throws SQLException {
        Collection<Hole> holeList = data.getHoleList();
        if (holeList != null && !(holeList instanceof ForeignCollection)) {
            assignEmptyForeignCollection(data, "holeList");
            data.getHoleList().addAll(holeList);
            return true;
        }
        return false;
    }

}

package com.dorravel.smartcaddie.ormlite.dao;

import com.dorravel.smartcaddie.ormlite.tables.RecordShotHistory;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * Specialized version of the Dao for the Round Shot History table.
 */
public class DaoRecordShotHistory extends BaseDaoImpl<RecordShotHistory, Long> {

	/**
	 * RecordShotHistory ids are Long; rows are also inserted as children of a saved RecordHole.
	 */
	public DaoRecordShotHistory(ConnectionSource connectionSource,
			Class<RecordShotHistory> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}

package com.dorravel.smartcaddie.ormlite.dao;

import com.dorravel.smartcaddie.ormlite.tables.RecordNasmo;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * Specialized version of the Dao for the Round Nasmo table.
 */
public class DaoRecordNasmo extends BaseDaoImpl<RecordNasmo, Long> {

	/**
	 * RecordNasmo ids are Long; rows are also inserted as children of a saved RecordHole.
	 */
	public DaoRecordNasmo(ConnectionSource connectionSource,
			Class<RecordNasmo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}

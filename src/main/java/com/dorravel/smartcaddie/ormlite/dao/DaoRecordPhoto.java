package com.dorravel.smartcaddie.ormlite.dao;

import com.dorravel.smartcaddie.ormlite.tables.RecordPhoto;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * Specialized version of the Dao for the Round Photo table.
 */
public class DaoRecordPhoto extends BaseDaoImpl<RecordPhoto, Long> {

	/**
	 * RecordPhoto ids are Long; rows are also inserted as children of a saved RecordHole.
	 */
	public DaoRecordPhoto(ConnectionSource connectionSource,
			Class<RecordPhoto> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}

package com.dorravel.smartcaddie.ormlite.dao;

import com.dorravel.smartcaddie.ormlite.tables.HolePhoto;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * Specialized version of the Dao for the Hole Photo table.
 */
public class DaoHolePhoto extends BaseDaoImpl<HolePhoto, Long> {

	/**
	 * HolePhoto ids are Long; rows are also inserted as children of a saved HoleScore.
	 */
	public DaoHolePhoto(ConnectionSource connectionSource,
			Class<HolePhoto> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
}

package com.dorravel.smartcaddie.ormlite.dao;

import com.dorravel.smartcaddie.ormlite.tables.Hole;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * Specialized version of the Dao for the Hole table.
 */
public class DaoHole extends BaseDaoImpl<Hole, Long> {

	/**
	 * Hole ids are Long; holes are also inserted through DaoCourse when a course is saved.
	 */
	public DaoHole(ConnectionSource connectionSource, Class<Hole> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}
	
}

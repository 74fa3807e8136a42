package com.dorravel.smartcaddie.ormlite.dao;

import com.dorravel.smartcaddie.ormlite.tables.Tee;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * Specialized version of the Dao for the Tee table.
 */
public class DaoTee extends BaseDaoImpl<Tee, Long> {

	/**
	 * Tee ids are Long; only the BaseDaoImpl defaults apply, with no nested saving.
	 */
	public DaoTee(ConnectionSource connectionSource, Class<Tee> dataClass)
			throws SQLException {
		super(connectionSource, dataClass);
	}

	
	
}

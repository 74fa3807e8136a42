/*
 * ORMLite DAO for Country rows keyed by Integer; it adds nothing to BaseDaoImpl, and its
 * constructor passes the connection source and entity class straight to it.
 */
package com.dorravel.smartcaddie.ormlite.dao;

import com.dorravel.smartcaddie.ormlite.tables.Country;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * Specialized version of the Dao for the Country table.
 */
public class DaoCountry extends BaseDaoImpl<Country, Integer> {

	public DaoCountry(ConnectionSource connectionSource,
			Class<Country> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}


}

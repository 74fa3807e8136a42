/*
 * ORMLite DAO for GolfClub rows keyed by Integer; it adds nothing to BaseDaoImpl, and its
 * constructor passes the connection source and entity class straight to it.
 */
package com.dorravel.smartcaddie.ormlite.dao;

import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * Specialized version of the Dao for the Golfclub table.
 */
public class DaoGolfClub extends BaseDaoImpl<GolfClub, Integer> {

	public DaoGolfClub(ConnectionSource connectionSource,
			Class<GolfClub> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}
	
}

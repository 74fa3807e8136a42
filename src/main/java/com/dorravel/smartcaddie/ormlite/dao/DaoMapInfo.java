/*
 * ORMLite DAO for MapInfo rows keyed by Integer; it adds nothing to BaseDaoImpl, and its
 * constructor passes the connection source and entity class straight to it.
 */
package com.dorravel.smartcaddie.ormlite.dao;

import com.dorravel.smartcaddie.ormlite.tables.MapInfo;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * Specialized version of the Dao for the Mapinfo table.
 */
public class DaoMapInfo extends BaseDaoImpl<MapInfo, Integer> {

	public DaoMapInfo(ConnectionSource connectionSource,
			Class<MapInfo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

	
}

package com.dorravel.smartcaddie.ormlite.dao;

import com.dorravel.smartcaddie.ormlite.tables.ScoreCardNasmo;
import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.support.ConnectionSource;

import java.sql.SQLException;

/**
 * Specialized version of the Dao for the Score Card Nasmo table.
 */
public class DaoScoreCardNasmo extends BaseDaoImpl<ScoreCardNasmo, Long> {

	/**
	 * ScoreCardNasmo ids are Long; rows are also inserted as children of a saved HoleScore.
	 */
	public DaoScoreCardNasmo(ConnectionSource connectionSource,
			Class<ScoreCardNasmo> dataClass) throws SQLException {
		super(connectionSource, dataClass);
	}

}

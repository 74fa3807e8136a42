/*
 * Opens a per-user SQLite scorecard database through OrmLite, holding scorecards, hole scores,
 * hole photos and scorecard swing videos, with delete triggers. getHelper returns one shared
 * instance and counts every call. Each call must be matched by close, and when the count reaches
 * zero, forceClose closes the connection and clears the singleton and the cached DAOs. onUpgrade
 * applies a single migration that adds a column, ensures the video table and its trigger exist,
 * and sets a preference flag.
 */
package com.dorravel.smartcaddie.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.ormlite.dao.DaoHolePhoto;
import com.dorravel.smartcaddie.ormlite.dao.DaoHoleScore;
import com.dorravel.smartcaddie.ormlite.dao.DaoScoreCardNasmo;
import com.dorravel.smartcaddie.ormlite.dao.DaoScorecard;
import com.dorravel.smartcaddie.ormlite.tables.HolePhoto;
import com.dorravel.smartcaddie.ormlite.tables.HoleScore;
import com.dorravel.smartcaddie.ormlite.tables.ScoreCardNasmo;
import com.dorravel.smartcaddie.ormlite.tables.Scorecard;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.Utils;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

public class ScorecardOrmHelper extends OrmLiteSqliteOpenHelper
{
	public static final String TAG = ScorecardOrmHelper.class.getSimpleName();
	private static ScorecardOrmHelper helper = null;
	public static final String DATABASE_NAME = "fs_scorecard.db";   //실제 디비 이름
	public static final int DATABASE_VERSION = 1;
	/**
	 * Schema version at which the round-member column and the swing-video table were added; it is
	 * compared with the versions onUpgrade receives.
	 */
	private static final int ADDED_ROUND_MEMBER_VERSION = 2;
	Context context;
	private static AtomicInteger usageCounter;
	/**
	 * Each new instance starts the shared counter at 0, and getHelper then raises it to 1 for the
	 * caller that created the instance.
	 */
	private ScorecardOrmHelper(Context context)
	{
		super(context, getUserDbFileName(context), null, DATABASE_VERSION);
		this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
		usageCounter = new AtomicInteger(0);
	}
	/**
	 * Raises the counter on every call, so two getHelper calls need two close calls before the
	 * database is closed.
	 */
	public static ScorecardOrmHelper getHelper(Context context)
	{
		synchronized (ScorecardOrmHelper.class)
		{
			if (helper == null)
			{
				helper = new ScorecardOrmHelper(context);
			}
			usageCounter.incrementAndGet();
			return helper;
		}
	}

	/**
	 * Same per-user naming as the record database, e.g. "fs_scorecard.db" becomes
	 * "fs_scorecard_<md5 of id>.db", with the plain name as the fallback.
	 */
	public static String getUserDbFileName(Context context)
	{
        try {
            return DATABASE_NAME.replace(".db", "_" + Utils.md5(AuthManager.getLoginUserInfo(context).getUsrId()) + ".db");
        }
        catch (Exception e) {
            Logger.e(TAG, "exception", e);
        }
		return DATABASE_NAME;
	}

	/**
	 * All steps share one try, so a failure in any table creation skips the remaining tables and
	 * all three triggers; tables come first because the triggers refer to them.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource)
	{
		try
		{
			TableUtils.createTable(connectionSource, Scorecard.class);
			TableUtils.createTable(connectionSource, HoleScore.class);
			TableUtils.createTable(connectionSource, HolePhoto.class);
			TableUtils.createTable(connectionSource, ScoreCardNasmo.class);
			sqLiteDatabase.execSQL(context.getString(R.string.trigger_delete_scorecard));
			sqLiteDatabase.execSQL(context.getString(R.string.trigger_delete_holescore));
			sqLiteDatabase.execSQL(context.getString(R.string.trigger_delete_holescore_nasmo));
		}
		catch (SQLException e) {
			Logger.e(TAG, "exception", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldV, int newV)
	{
		Log.d("jstest181231", "jstest181231 ScorecardOrmHelper onUpgrade oldVersion = " + oldV);
		Log.d("jstest181231", "jstest181231 ScorecardOrmHelper onUpgrade newVersion = " + newV);
		// The migration runs only when the stored version is 1 and the target is 2 or higher; any
		// other pair makes no change.
		if (oldV == DATABASE_VERSION && newV >= ADDED_ROUND_MEMBER_VERSION) {
			updateScoreCardRoundMember(sqLiteDatabase, connectionSource);
		}
	}
	/**
	 * Adds the column through the Scorecard DAO, creates the video table only if it is missing,
	 * adds its trigger, and then sets RequireRoundMemberUpdate to true; if any earlier step
	 * throws, the flag is not set.
	 */
	public void updateScoreCardRoundMember(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
		try
		{
			ScorecardOrmHelper helper = ScorecardOrmHelper.getHelper(context);
			DaoScorecard daoScoreCard = helper.getDaoScorecard();
			daoScoreCard.executeRaw(context.getString(R.string.add_haspatner_column));

			TableUtils.createTableIfNotExists(connectionSource, ScoreCardNasmo.class);
			sqLiteDatabase.execSQL(context.getString(R.string.trigger_delete_holescore_nasmo));

			Log.d("jstest181231", "jstest181231 updateScoreCardRoundMember ");

			PrefConfigurationStore.RequireRoundMemberUpdate.set(context, true);
		}
		catch (SQLException e)
		{
			Logger.e(TAG, "exception", e);
		}
	}
	/**
	 * Each DAO getter below caches its DAO on first use until forceClose nulls it.
	 */
	private DaoScorecard daoScorecard = null;
	public DaoScorecard getDaoScorecard() throws SQLException
	{
		if (daoScorecard == null)
		{
			daoScorecard = getDao(Scorecard.class);
		}
		return daoScorecard;
	}
	private DaoHoleScore daoHoleScore = null;
	public DaoHoleScore getDaoHoleScore() throws SQLException
	{
		if (daoHoleScore == null)
		{
			daoHoleScore = getDao(HoleScore.class);
		}
		return daoHoleScore;
	}
	private DaoHolePhoto daoHolePhoto = null;
	public DaoHolePhoto getDaoHolePhoto() throws SQLException
	{
		if (daoHolePhoto == null)
		{
			daoHolePhoto = getDao(HolePhoto.class);
		}
		return daoHolePhoto;
	}
	private DaoScoreCardNasmo daoScoreCardNasmo = null;
	public DaoScoreCardNasmo getDaoScoreCardNasmo() throws SQLException
	{
		if (daoScoreCardNasmo == null)
		{
			daoScoreCardNasmo = getDao(ScoreCardNasmo.class);
		}
		return daoScoreCardNasmo;
	}
	/**
	 * When the count reaches zero, the connection is closed. If close is called again after that,
	 * the counter is null; the exception this causes is caught and logged.
	 */
	@Override
	public void close()
	{
		try
		{
			usageCounter.decrementAndGet();
			if (usageCounter.get() == 0)
			{
				Logger.i(TAG, getClass().getName() + " close !!!!!!!!!!!!!");
				forceClose();
			}
		}
		catch (Exception e)
		{
			Logger.e(TAG, "exception", e);
		}
	}
	/**
	 * super.close() runs first, and its errors are ignored; the finally block still clears the
	 * singleton, the counter and the DAOs, so the next getHelper reopens the database.
	 */
	public void forceClose()
	{
		synchronized ( ScorecardOrmHelper.class ) {
			try
			{
				super.close();
			}
			catch (Exception e)
			{
			}
			finally
			{
				helper = null;
				usageCounter = null;
				daoScorecard = null;
				daoHoleScore = null;
				daoHolePhoto = null;
				daoScoreCardNasmo = null;
			}
		}
	}
}

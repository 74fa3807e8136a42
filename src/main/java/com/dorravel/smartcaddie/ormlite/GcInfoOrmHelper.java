/*
 * Shares one OrmLite database helper for the Country and GolfClub tables among callers, counting
 * each getHelper call so that the database closes only when the matching last close arrives. The
 * helper creates both tables when the database is first made, adds one column on upgrade, caches
 * one DAO per table, and stores its schema version in private shared preferences for later lookup.
 */
package com.dorravel.smartcaddie.ormlite;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import com.dorravel.smartcaddie.ormlite.dao.DaoCountry;
import com.dorravel.smartcaddie.ormlite.dao.DaoGolfClub;
import com.dorravel.smartcaddie.ormlite.tables.Country;
import com.dorravel.smartcaddie.ormlite.tables.GolfClub;
import com.dorravel.smartcaddie.util.Logger;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.concurrent.atomic.AtomicInteger;

public class GcInfoOrmHelper extends OrmLiteSqliteOpenHelper{
	public static final String TAG = GcInfoOrmHelper.class.getSimpleName();
	public final static String DATABASE_NAME = "yardage_gcinfo.db";
	public final static int DATABASE_VERSION = 7;
	private static final String PREF_KEY_LAST_DB_VERSION = "DATABASE_LAST_VERSION_" + DATABASE_NAME;
	
	Context context;
	
	/**
	 * Counts getHelper calls that have not yet been matched by close; two getHelper calls followed
	 * by two close calls go 2, 1, 0, and only the second close releases the database.
	 */
	private static final AtomicInteger usageCounter = new AtomicInteger(0);
	private static GcInfoOrmHelper helper = null;
	
	private DaoCountry daoCountry = null;	
	private DaoGolfClub daoGolfClub = null;
	
	private GcInfoOrmHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		// Keeps the application context when there is one, so the helper does not hold on to a
		// shorter-lived context.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// Written on every construction, so the stored value equals DATABASE_VERSION once any
		// helper has been built.
		setDatabaseLastVersion(context);
	}
	
	public synchronized static GcInfoOrmHelper getHelper(Context context) {
		if (helper == null) {
			helper = new GcInfoOrmHelper(context);			
		}
		usageCounter.incrementAndGet();
		return helper;
	}
	
	private static SharedPreferences getPref(Context context) {
		return context.getSharedPreferences(GcInfoOrmHelper.class.getClass().getName(), Context.MODE_PRIVATE);
	}
	
	private static void setDatabaseLastVersion(Context context) {
		SharedPreferences.Editor editor = getPref(context).edit();
		editor.putInt(PREF_KEY_LAST_DB_VERSION, GcInfoOrmHelper.DATABASE_VERSION);
		editor.apply();
	}
	
	public static int getDatabaseLastVersion(Context context) {
		// Returns 1 when no helper has stored a version in these preferences yet.
		return getPref(context).getInt(PREF_KEY_LAST_DB_VERSION, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {			
			TableUtils.createTableIfNotExists(connectionSource, Country.class);
			TableUtils.createTableIfNotExists(connectionSource, GolfClub.class);
			
		} catch (java.sql.SQLException e) {
			// Failures are only logged, so onCreate returns normally even if a table was not
			// created.
			Logger.e(TAG, "exception", e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		// Any step up, from whatever older version, runs the same single column addition on
		// GolfClub.
		if (oldVersion < newVersion) {
			db.execSQL("ALTER TABLE GolfClub ADD COLUMN isSmartPin INTEGER");
		}
		
	}
	public DaoCountry getDaoCountry() throws java.sql.SQLException {
		// Built on first request and then reused until the last close clears it.
		if (daoCountry == null) {
			daoCountry = getDao(Country.class);
		}
		return daoCountry;
	}
	
	
	public DaoGolfClub getDaoGolfClub() throws java.sql.SQLException {
		if (daoGolfClub == null) {
			daoGolfClub = getDao(GolfClub.class);
		}
		return daoGolfClub;
	}
	
	@Override
	public void close() {
		// Locked like getHelper, so no caller is handed the helper while its database closes.
		synchronized (GcInfoOrmHelper.class) {
			try {
				// release the DAOs and the shared instance once the last user has closed it
				usageCounter.decrementAndGet();
				if (usageCounter.get() == 0) {
					Logger.i(TAG, this.getClass().getName() + " close !!!!!!!!!!!!!");
					daoCountry = null;
					daoGolfClub = null;
					// Drops the static reference and closes the underlying database.
					helper = null;
					super.close();
				}
			} catch (Exception e) {
				// Errors raised while closing are logged and are not passed on to the caller.
				Logger.e(TAG, "exception", e);
			}
		}
	}
}

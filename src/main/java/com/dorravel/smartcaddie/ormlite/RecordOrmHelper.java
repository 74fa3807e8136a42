/*
 * Opens one SQLite database per logged-in user through OrmLite and holds the round-record tables:
 * map info, records, courses, holes, shot history, photos and swing videos. A single shared helper
 * is handed out by getHelper and guarded by a static usage counter. close lowers that counter, and
 * at zero forceClose clears the singleton and the cached DAOs, so the next getHelper builds a new
 * instance. onCreate builds the tables and then the delete triggers. onUpgrade drops every table
 * and rebuilds them, which discards the stored records. The query methods run raw SQL held in
 * string resources and turn each row into a RecordListData.
 */
package com.dorravel.smartcaddie.ormlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.auth.LogInUserInfo;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.model.RecordListData;
import com.dorravel.smartcaddie.ormlite.dao.DaoMapInfo;
import com.dorravel.smartcaddie.ormlite.dao.DaoRecord;
import com.dorravel.smartcaddie.ormlite.dao.DaoRecordCourse;
import com.dorravel.smartcaddie.ormlite.dao.DaoRecordHole;
import com.dorravel.smartcaddie.ormlite.dao.DaoRecordNasmo;
import com.dorravel.smartcaddie.ormlite.dao.DaoRecordPhoto;
import com.dorravel.smartcaddie.ormlite.dao.DaoRecordShotHistory;
import com.dorravel.smartcaddie.ormlite.tables.MapInfo;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.ormlite.tables.RecordCourse;
import com.dorravel.smartcaddie.ormlite.tables.RecordHole;
import com.dorravel.smartcaddie.ormlite.tables.RecordNasmo;
import com.dorravel.smartcaddie.ormlite.tables.RecordPhoto;
import com.dorravel.smartcaddie.ormlite.tables.RecordShotHistory;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.util.Utils;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowObjectMapper;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class RecordOrmHelper extends OrmLiteSqliteOpenHelper
{
	public static final String TAG = RecordOrmHelper.class.getSimpleName();
	
	/**
	 * Process-wide instance returned by getHelper; it is reset to null by forceClose and by the
	 * finally block of getRecordBySeq, after which a fresh instance is built.
	 */
	private static RecordOrmHelper helper = null;
	public static final String DATABASE_NAME = "yardage_record.db";   //실제 디비 이름
	public static final int DATABASE_VERSION = 4;   //디비 버젼, 이 값을 수정하면 데이터베이스를 재생성한다.
	/**
	 * Static count shared with close(), recreated at zero by each constructor call; when it is
	 * null (after forceClose), close() does nothing.
	 */
	private static AtomicInteger usageCounter;
	/**
	 * Application context where available, so the helper, which outlives screens, holds no
	 * Activity; it is also used to load SQL text and preferences.
	 */
	Context context;
	private RecordOrmHelper(Context context)
	{
		// The file name is resolved before the instance exists, so each logged-in user gets a
		// separate database file.
		super(context, getUserDbFileName(context), null, DATABASE_VERSION);
		try {
			this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
			usageCounter = new AtomicInteger(0);
		}
		catch (Exception e) {
			Logger.e(TAG, "RecordOrmHelper exception", e);
		}
	}
	/**
	 * Synchronized on the class, so concurrent first calls build only one instance; if the
	 * constructor throws, the error is logged and null is returned.
	 */
	public static synchronized RecordOrmHelper getHelper(Context context)
	{
		try {
			if (helper == null)
			{
				helper = new RecordOrmHelper(context);
				// The counter is raised only when a new instance is built, so repeated getHelper
				// calls on an existing instance leave it at 1 and the first close() brings it to
				// zero.
				usageCounter.incrementAndGet();
			}
		}
		catch (Exception e) {
			Logger.e(TAG, "getHelper exception", e);
		}
		
		return helper;
	}

	/**
	 * Hashes the user id into the name, e.g. "yardage_record.db" becomes "yardage_record_<md5 of
	 * id>.db"; if the user lookup or the hashing throws, the plain shared name is returned.
	 */
	public static String getUserDbFileName(Context context)
	{
		try {
			return DATABASE_NAME.replace(".db", "_" + Utils.md5(AuthManager.getLoginUserInfo(context).getUsrId()) + ".db");
		}
		catch (Exception e) {
			Logger.e(TAG, "getUserDbFileName exception", e);
			return DATABASE_NAME;
		}
	}
	/**
	 * Each table has its own try, so a failure on one table is logged and the remaining tables are
	 * still attempted.
	 */
	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource)
	{
		try
		{
			// Only MapInfo tolerates an existing table; the other createTable calls raise an
			// SQLException if their table is already there, which is logged and skipped.
			TableUtils.createTableIfNotExists(connectionSource, MapInfo.class);
		}
		catch (SQLException e)
		{
			Logger.e(TAG, "exception", e);
		}
		try {
			TableUtils.createTable(connectionSource, Record.class);
		} catch (SQLException e) {
			Logger.e(TAG, "exception", e);
		}
		try {
			TableUtils.createTable(connectionSource, RecordCourse.class);
		} catch (SQLException e) {
			Logger.e(TAG, "exception", e);
		}
		try {
			TableUtils.createTable(connectionSource, RecordHole.class);
		} catch (SQLException e) {
			Logger.e(TAG, "exception", e);
		}
		try {
			TableUtils.createTable(connectionSource, RecordShotHistory.class);
		} catch (SQLException e) {
			Logger.e(TAG, "exception", e);
		}
		try {
			TableUtils.createTable(connectionSource, RecordPhoto.class);
		} catch (SQLException e) {
			Logger.e(TAG, "exception", e);
		}
		try {
			TableUtils.createTable(connectionSource, RecordNasmo.class);
		} catch (SQLException e) {
			Logger.e(TAG, "exception", e);
		}
		// Triggers run after the tables because they refer to them; the three share one try, so a
		// failure stops the triggers after it.
		try
		{
			sqLiteDatabase.execSQL(context.getString(R.string.trigger_delete_record));
			sqLiteDatabase.execSQL(context.getString(R.string.trigger_delete_recordcourse));
			sqLiteDatabase.execSQL(context.getString(R.string.trigger_delete_recordhole));
		}
		catch (Exception e) {
			Logger.e(TAG, "exception", e);
		}
	}
	/**
	 * Any version change discards all local data: every table is dropped and the schema is rebuilt
	 * from scratch with no migration step.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
	{
		// Stores 0 as the current user's last-modified timestamp before the tables are emptied;
		// other users' entries in the same preference map are kept.
		setLastModifyDate(0);
		try {
			// The true flag ignores errors, so tables that were never created do not stop the drop
			// sequence.
			TableUtils.dropTable(connectionSource, MapInfo.class, true);
		} catch (SQLException e) {
			Logger.e(TAG, "exception", e);
		}
		try {
			TableUtils.dropTable(connectionSource, Record.class, true);
		} catch (SQLException e) {
			Logger.e(TAG, "exception", e);
		}
		try {
			TableUtils.dropTable(connectionSource, RecordCourse.class, true);
		} catch (SQLException e) {
			Logger.e(TAG, "exception", e);
		}
		try {
			TableUtils.dropTable(connectionSource, RecordHole.class, true);
		} catch (SQLException e) {
			Logger.e(TAG, "exception", e);
		}
		try {
			TableUtils.dropTable(connectionSource, RecordShotHistory.class, true);
		} catch (SQLException e) {
			Logger.e(TAG, "exception", e);
		}
		try {
			TableUtils.dropTable(connectionSource, RecordPhoto.class, true);
		} catch (SQLException e) {
			Logger.e(TAG, "exception", e);
		}
		try {
			TableUtils.dropTable(connectionSource, RecordNasmo.class, true);
		} catch (SQLException e) {
			Logger.e(TAG, "exception", e);
		}
		// The one-argument onCreate inherited from OrmLiteSqliteOpenHelper obtains the connection
		// source and calls the two-argument onCreate above.
		onCreate(database);
	}
	/**
	 * Reads a per-user map of timestamps from preferences, replaces this user's entry and writes
	 * the whole map back; nothing happens without a context or a logged-in user.
	 */
	private void setLastModifyDate(long value)
	{
		try
		{
			Logger.i(TAG, "setLastModifyDate " + value);
			if (context == null) return;
			
			LogInUserInfo usrInfo = AuthManager.getLoginUserInfo(context);
			if (usrInfo != null)
			{
				// The anonymous TypeToken subclass keeps the HashMap<String, Long> generic type at
				// runtime, so the stored JSON is read back as that map type.
				Type mapType = new TypeToken<HashMap<String, Long>>()
				{
				}.getType();
				HashMap<String, Long> timestamp = (HashMap<String, Long>) PrefConfigurationStore.LastModifyTimestempForRecord.getObjectValue(context, mapType);
				if (timestamp == null) {
					timestamp = new HashMap<>();
				}
				timestamp.put(usrInfo.getUsrId(), value);
				PrefConfigurationStore.LastModifyTimestempForRecord.set(context, timestamp);
			}
		}
		catch (Exception e) {
			
			Logger.e(TAG, "setLastModifyDate exception", e);
		}
	}
	/**
	 * Runs one schema statement from a string resource through the Record DAO, using the helper
	 * returned by getHelper; the two parameters are not read.
	 */
	public void updateRecordHoleUserEdited(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource)
	{
		try
		{
			RecordOrmHelper helper = RecordOrmHelper.getHelper(context);
			DaoRecord daoRecord = helper.getDaoRecord();
			daoRecord.executeRaw(context.getString(R.string.add_record_user_edited_column));
			Logger.e(TAG, "updateRecordHoleUserEdited");
		}
		catch (SQLException e)
		{
			Logger.e(TAG, "exception", e);
		}
	}
	/**
	 * The five statements run in order inside one try, so if one throws, the ones after it are
	 * skipped and only the exception is logged.
	 */
	public void updateRecordServiceNo(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource)
	{
		try
		{
			RecordOrmHelper helper = RecordOrmHelper.getHelper(context);
			DaoRecord daoRecord = helper.getDaoRecord();
			daoRecord.executeRaw(context.getString(R.string.add_record_serviceNo_column));
			daoRecord.executeRaw(context.getString(R.string.add_record_externalLogSeq_column));
			daoRecord.executeRaw(context.getString(R.string.add_record_isPreview_column));
			daoRecord.executeRaw(context.getString(R.string.add_record_logFileUrl_column));
			daoRecord.executeRaw(context.getString(R.string.add_record_resultFileUrl_column));
			Logger.i(TAG, "updateRecordServiceNo");
		}
		catch (SQLException e) {
			Logger.e(TAG, "updateRecordServiceNo exception", e);
		}
	}
	/**
	 * Same pattern as updateRecordServiceNo with four statements; a failure part way leaves the
	 * earlier statements applied.
	 */
	public void updateRecordlPhotoScore(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
		try
		{
			RecordOrmHelper helper = RecordOrmHelper.getHelper(context);
			DaoRecord daoRecord = helper.getDaoRecord();
			daoRecord.executeRaw(context.getString(R.string.add_record_photoScore_column));
			daoRecord.executeRaw(context.getString(R.string.add_record_recordSeq_column));
			daoRecord.executeRaw(context.getString(R.string.add_record_status_column));
			daoRecord.executeRaw(context.getString(R.string.add_record_isCustom_column));
			Logger.i(TAG, "updateRecordlPhotoScore");
		}
		catch (SQLException e) {
			Logger.e(TAG, "updateRecordlPhotoScore exception", e);
		}

	}
	/**
	 * Each DAO getter below builds its DAO on first use and caches it in a field; forceClose nulls
	 * these fields, so a rebuilt helper fetches them again.
	 */
	private DaoMapInfo daoMapInfo = null;
	public DaoMapInfo getDaoMapInfo() throws SQLException
	{
		if (daoMapInfo == null)
		{
			daoMapInfo = getDao(MapInfo.class);
		}
		return daoMapInfo;
	}
	
	private DaoRecord daoRecord = null;
	public DaoRecord getDaoRecord() throws SQLException
	{
		if (daoRecord == null)
		{
			
			daoRecord = getDao(Record.class);
		}
		return daoRecord;
	}
	private DaoRecordCourse daoRecordCourse = null;
	public DaoRecordCourse getDaoRecordCourse() throws SQLException
	{
		if (daoRecordCourse == null)
		{
			daoRecordCourse = getDao(RecordCourse.class);
		}
		return daoRecordCourse;
	}
	private DaoRecordHole daoRecordHole = null;
	public DaoRecordHole getDaoRecordHole() throws SQLException
	{
		if (daoRecordHole == null)
		{
			daoRecordHole = getDao(RecordHole.class);
		}
		return daoRecordHole;
	}

	private DaoRecordShotHistory daoRecordShotHistory = null;
	public DaoRecordShotHistory getDaoRecordShotHistory() throws SQLException
	{
		if (daoRecordShotHistory == null)
		{
			daoRecordShotHistory = getDao(RecordShotHistory.class);
		}
		return daoRecordShotHistory;
	}
	private DaoRecordPhoto daoRecordPhoto = null;
	public DaoRecordPhoto getDaoRecordPhoto() throws SQLException
	{
		if (daoRecordPhoto == null)
		{
			daoRecordPhoto = getDao(RecordPhoto.class);
		}
		return daoRecordPhoto;
	}
	private DaoRecordNasmo daoRecordNasmo = null;
	public DaoRecordNasmo getDaoRecordNasmo() throws SQLException
	{
		if (daoRecordNasmo == null)
		{
			daoRecordNasmo = getDao(RecordNasmo.class);
		}
		return daoRecordNasmo;
	}
	/**
	 * Returns an empty list, never null, when the context is missing or the query throws;
	 * otherwise one RecordListData per row of the main list query.
	 */
	public List<RecordListData> getRecords()
	{
		List<RecordListData> ret = new ArrayList<>();
		try
		{
			if (context == null) return ret;
			
			// The 26 types are applied by position, so their count and order must match the
			// columns the resource query selects; a mismatch fails the conversion and leaves the
			// empty list.
			GenericRawResults<RecordListData> results = getDaoRecord().queryRaw(context.getString(R.string.query_main_record_list),
					new DataType[] {
							DataType.LONG,
							DataType.INTEGER,
							DataType.LONG,
							DataType.LONG,
							DataType.STRING,
							DataType.STRING,
							DataType.LONG,
							DataType.LONG,
							DataType.LONG,
							DataType.INTEGER,
							DataType.INTEGER,
							DataType.INTEGER,
							DataType.INTEGER,
							DataType.INTEGER,
							DataType.INTEGER,
							DataType.LONG,
							DataType.BOOLEAN,
							DataType.STRING,
							DataType.STRING,
							DataType.BOOLEAN,
							DataType.INTEGER,
							DataType.INTEGER,
							DataType.INTEGER,
							DataType.INTEGER,
							DataType.INTEGER,
							DataType.INTEGER
					},
					new RawRowObjectMapper<RecordListData>()
					{
						@Override
						public RecordListData mapRow(String[] columnNames, DataType[] types, Object[] objects) throws SQLException
						{
							
							// Each row's column names, types and converted values are passed
							// straight to RecordListData, which does the field mapping.
							return new RecordListData(columnNames, types, objects);
						}
					});
			ret = results.getResults();
			Logger.i(TAG, "getRecords list: " + ret.size());
		}
		catch (Exception e) {
			Logger.e(TAG, "getRecords exception", e);
		}
		return ret;
	}

	/**
	 * Returns the first row whose local sequence matches, or null when there is no context, no row
	 * or an exception.
	 */
	public RecordListData getRecordBySeq(long seq)
	{
		List<RecordListData> ret = new ArrayList<>();
		try
		{
			if (context == null) return null;
			
			// The seq value is substituted into the resource string as a format argument; for
			// example, 42 fills the placeholder with 42.
			GenericRawResults<RecordListData> results = getDaoRecord().queryRaw(context.getString(R.string.query_record_by_localseq, seq),
					new DataType[] {
							DataType.LONG,
							DataType.INTEGER,
							DataType.LONG,
							DataType.LONG,
							DataType.STRING,
							DataType.STRING,
							DataType.LONG,
							DataType.LONG,
							DataType.LONG,
							DataType.INTEGER,
							DataType.INTEGER,
							DataType.INTEGER,
							DataType.INTEGER,
							DataType.INTEGER,
							DataType.INTEGER,
							DataType.LONG,
							DataType.BOOLEAN,
							DataType.STRING,
							DataType.STRING,
							DataType.BOOLEAN,
							DataType.INTEGER,
							DataType.INTEGER,
							DataType.INTEGER,
							DataType.INTEGER,
							DataType.INTEGER,
							DataType.INTEGER
					},
					new RawRowObjectMapper<RecordListData>()
					{
						@Override
						public RecordListData mapRow(String[] columnNames, DataType[] types, Object[] objects) throws SQLException
						{
							
							return new RecordListData(columnNames, types, objects);
						}
					});
			ret = results.getResults();
			Logger.i(TAG, "getRecordBySeq list: " + ret.size());
			if (ret != null && ret.size() > 0)
			{
				return ret.get(0);
			}
		}
		catch (Exception e) {
			Logger.e(TAG, "getRecordBySeq exception", e);
		}
		finally {
			// Runs after every outcome, including the early return and a found row: close() lowers
			// the shared counter, and the static reference is then cleared anyway, so the next
			// getHelper builds a new instance.
			try {
				if(helper != null) {
					helper.close();
				}
				helper = null;
			} catch (Exception e) {
			}
		}
		return null;
	}
    /**
     * Same lookup and the same 26 column types as getRecordBySeq, keyed on the round member
     * sequence, but without closing the helper; the trailing comma in the array adds no element.
     */
    public RecordListData getRecordByRoundMemberSeq(long seq)
    {
        List<RecordListData> ret = new ArrayList<>();
        try
        {
            if (context == null) return null;
            GenericRawResults<RecordListData> results = getDaoRecord().queryRaw(context.getString(R.string.query_record_by_roundmemberseq, seq),
                    new DataType[] {
                            DataType.LONG,
                            DataType.INTEGER,
                            DataType.LONG,
                            DataType.LONG,
                            DataType.STRING,
                            DataType.STRING,
                            DataType.LONG,
                            DataType.LONG,
                            DataType.LONG,
                            DataType.INTEGER,
                            DataType.INTEGER,
                            DataType.INTEGER,
                            DataType.INTEGER,
                            DataType.INTEGER,
                            DataType.INTEGER,
                            DataType.LONG,
                            DataType.BOOLEAN,
                            DataType.STRING,
                            DataType.STRING,
                            DataType.BOOLEAN,
                            DataType.INTEGER,
                            DataType.INTEGER,
                            DataType.INTEGER,
                            DataType.INTEGER,
                            DataType.INTEGER,
                            DataType.INTEGER,
                    },
                    new RawRowObjectMapper<RecordListData>()
                    {
                        @Override
                        public RecordListData mapRow(String[] columnNames, DataType[] types, Object[] objects) throws SQLException
                        {

                            return new RecordListData(columnNames, types, objects);
                        }
                    });
            ret = results.getResults();
            Logger.i(TAG, "getRecordByRoundMemberSeq list: " + ret.size());
            if (ret != null && ret.size() > 0)
            {
                return ret.get(0);
            }
        }
        catch (Exception e) {
            Logger.e(TAG, "getRecordByRoundMemberSeq exception", e);
        }
        return null;
    }
	/**
	 * Lowers the shared counter; at zero forceClose clears the cached state, and once the counter
	 * is null later calls do nothing.
	 */
	@Override
	public void close()
	{
		try
		{
			if (usageCounter != null)
			{
				usageCounter.decrementAndGet();
				if (usageCounter.get() == 0)
				{
					forceClose();
				}
			}
		}
		catch (Exception e) {
			Logger.e(TAG, "close exception", e);
		}
	}
	/**
	 * Clears the singleton, the counter and every cached DAO under the class lock that getHelper
	 * also uses, so a concurrent getHelper waits until the reset is finished.
	 */
	public void forceClose()
	{
		synchronized (RecordOrmHelper.class) {
			helper = null;
			usageCounter = null;
			daoMapInfo = null;
			daoRecord = null;
			daoRecordCourse = null;
			daoRecordHole = null;
			daoRecordShotHistory = null;
			daoRecordPhoto = null;
			daoRecordNasmo = null;
		}
	}
}

/*
 * Syncs the Record table with the server in both directions in the background while a loading
 * dialog is shown. It first downloads records changed since a stored per-user timestamp and merges
 * them locally in one transaction. The timestamp then moves to the newest modifyDate seen. Next it
 * hands each unsynced local record to RecordSyncManager for upload on its own thread, deleting
 * preview records instead. IS_RECORD_SYNCING covers doInBackground only, so uploads started there
 * can still run after it is cleared.
 */
package com.dorravel.smartcaddie.yardageutil;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.auth.AuthManager;
import com.dorravel.smartcaddie.auth.LogInUserInfo;
import com.dorravel.smartcaddie.configuration.PrefConfigurationStore;
import com.dorravel.smartcaddie.model.OnGoingRound;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.util.Logger;
import com.dorravel.smartcaddie.view.common.LoadingDialog;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.misc.TransactionManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Response;

/**
 * Record Table 의 모든 데이터를 서버와 동기화 하기 위한 쓰레드
 */
public class RecordSyncAllThread extends AsyncTask<Void, Integer, Void> {
	private static final String TAG = "RecordSyncAllThread";

	private static final int UI_ID_SHOW_PROGRESS = 0;
	private static final int UI_ID_HIDE_PROGRESS = 1;

	/**
	 * Passed as the size argument of the one getRoundList call made per sync.
	 */
	private static final int DOWNLOAD_SIZE_MAX = 10000;

	WeakReference<Context> mWeakReference;
	private Dialog progressDialog = null;
	private LogInUserInfo logInUserInfo = null;
	/**
	 * Last applied server modifyDate per user, keyed by user id and stored as a whole map in
	 * preferences.
	 */
	private HashMap<String, Long> suncTimestempMap = null;
	
	public static boolean IS_RECORD_SYNCING;

	/**
	 * Loaded once in the constructor; compareSyncRecord updates it and writes it back when a
	 * downloaded record replaces the live-scored round.
	 */
	OnGoingRound onGoingRound = null;

	public RecordSyncAllThread(Context context) {
		try {
			this.mWeakReference = new WeakReference<>(context);
			onGoingRound = PrefConfigurationStore.OnGoingRound.getObjectValue(context, OnGoingRound.class);
		} catch(Exception e) {
			Logger.e("RecordSyncAllThread Exception", e);
		}
	}

	public Context getContext() {
		Context context = null;
		try {
			if (mWeakReference != null) {
				context = mWeakReference.get();
			}
		} catch(Exception e) {
			Logger.e("getContext Exception", e);
		}
		
		return context;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			IS_RECORD_SYNCING = true;
			
			// Only a weak reference is held, so the context may already be gone; the task then
			// ends without showing a dialog.
			Context context = getContext();
			if (context == null) {
				Logger.e(TAG, "doInBackground context null");
				IS_RECORD_SYNCING = false;
				return null;
			}

			if (!AuthManager.isLogin(context)) {
				Logger.e(TAG, "doInBackground AuthManager.isLogin false");
				IS_RECORD_SYNCING = false;
				return null;
			}

			logInUserInfo = AuthManager.getLoginUserInfo(context);
			// If nothing is stored this may be null; getLastModifyDate then falls back to 0 and
			// setLastModifyDate starts a new map.
			suncTimestempMap = (HashMap<String, Long>) PrefConfigurationStore.LastModifyTimestempForRecord.getObjectValue(context,
					new TypeToken<HashMap<String, Long>>() { }.getType());

			// Runs onProgressUpdate on the UI thread to show the dialog; the matching hide is
			// published at the end of this try block.
			publishProgress(UI_ID_SHOW_PROGRESS);

			final RecordOrmHelper helper = RecordOrmHelper.getHelper(context);

			try {
				Response<List<Record>> response = RequestClient.getClient(context, "-1").getRoundList(getLastModifyDate(), DOWNLOAD_SIZE_MAX).execute();
				if (response != null) {
					if (response.isSuccessful()) {
						final List<Record> list = response.body();
						if (list != null && !list.isEmpty()) {
							Logger.i(TAG, "getRoundList list "+list.size());
							
							// One transaction for the whole batch; compareSyncRecord logs its own
							// errors, so one bad record does not roll back the others.
							TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
								@Override
								public Void call() throws Exception {
									Logger.i(TAG, "TransactionManager list "+list.size());
									
									long closeModifyDatetime = 0;
									
									for (Record record : list) {
										try {
											compareSyncRecord(helper, record);
											
											// Every returned record counts, including those
											// skipped as current or deleted, so the next request
											// starts from the newest modifyDate of this batch.
											if (record.getModifyDate() > closeModifyDatetime) {
												closeModifyDatetime = record.getModifyDate();
											}
										} catch(Exception e) {
											Logger.e(TAG, "TransactionManager exception", e);
										}
									}
									
									if (closeModifyDatetime != 0) {
										setLastModifyDate(closeModifyDatetime);
									}
									
									Logger.i(TAG, "TransactionManager closeModifyDatetime "+closeModifyDatetime);
									return null;
								}
							});
						} else {
							Logger.e(TAG, "getRoundList list null");
						}
					} else {
						Logger.e(TAG, "getRoundList response fail: " + response.code() + ", " + response.message());
					}
				} else {
					Logger.e(TAG, "getRoundList response null");
				}
			} catch (Exception e) {
				Logger.e("getRoundList Exception", e);
			}

			try {
				// Rows written by the download above were marked synced, so only local changes
				// still waiting for upload are found here.
				List<Record> recordList = helper.getDaoRecord().queryBuilder().where()
						.eq("isSynced", false).query();
				for (Record record : recordList) {
					
					if (record.isPreview()) {
						// 미리보기 맵은 서버에 저장하지 않는다.
						try {
							Logger.i(TAG, "미리보기 맵은 서버에 저장하지 않고 바로 지운다 LocalRecordSeq : " + record.getLocalRecordSeq());
							helper.getDaoRecord().delete(record);
						} catch(Exception e) {
							Logger.e("Exception", e);
						}

						continue;
					}

					// Starts a separate thread per record without waiting, so uploads can outlast
					// this task and the helper close below.
					RecordSyncManager.instance.asynchronizeSaveToServer(context, record);
				}
			} catch(Exception e) {
				Logger.e("sync Exception", e);
			}
			
			if (helper != null) {
				try {
					helper.close();
				} catch(Exception e) {
					Logger.e("Exception", e);
				}
			}

			publishProgress(UI_ID_HIDE_PROGRESS);
		} catch (Exception e) {
			Logger.e("doInBackground Exception", e);
		}
		
		IS_RECORD_SYNCING = false;
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... progress) {
		try {
			Context context = getContext();
			if (context == null) {
				Logger.e(TAG, "onProgressUpdate context null");
				return;
			}
			
			switch (progress[0]) {
				case UI_ID_SHOW_PROGRESS:
					progressDialog = LoadingDialog.getMsgLoadingProgress(context, context.getString(R.string.syncall_dialog_message));
					progressDialog.show();
					break;
				case UI_ID_HIDE_PROGRESS:
					if (progressDialog != null) {
						if (progressDialog.isShowing()) {
							progressDialog.dismiss();
						}

						progressDialog = null;
					}
					break;
			}

			super.onProgressUpdate(progress);
		} catch (Exception e) {
			Logger.e("onProgressUpdate Exception", e);
		}
	}

	/**
	 * Merges one server record into the local table, matching by roundSeq. A local match is
	 * replaced when the server copy is newer or its serviceNo differs; e.g. local modifyDate 100
	 * and server 150 deletes the local row, while equal dates and serviceNo keep it and return
	 * early. A server record marked deleted is never written, so it only removes the local copy.
	 * Exceptions are logged here and never reach the caller.
	 */
	private void compareSyncRecord(RecordOrmHelper helper, Record recordServer) throws Exception {
		try {
			if (helper == null) {
				Logger.e(TAG, "compareSyncRecord helper null");
				return;
			}
			
			if (recordServer == null) {
				Logger.e(TAG, "compareSyncRecord record null");
				return;
			}
			
			Logger.i(TAG, "compareSyncRecord " + recordServer.toString());
			
			Context context = getContext();
			if (context == null) {
				Logger.e(TAG, "compareSyncRecord context null");
				return;
			}
			
			long roundSeq = recordServer.getRoundSeq();
			recordServer.getRequestSeq();
			long golfClubSeq = recordServer.getGolfclubSeq();
			recordServer.getRoundDate();

			Record record = null;
			// With roundSeq 0 or below no local row is looked up or removed; the record goes
			// straight to createOrUpdate unless marked deleted.
			if(roundSeq > 0) {
				List<Record> daoRecord = helper.getDaoRecord().queryForEq("roundSeq", roundSeq);
				if (daoRecord != null && daoRecord.size() != 0) {
					record = daoRecord.get(0);
				}
			}

			//이미 DB에 라운드 정보가 있으면 지운다
			if (record != null) {
				if (recordServer.getModifyDate() > record.getModifyDate() || recordServer.getServiceNo() != record.getServiceNo()) {
					helper.getDaoRecord().deleteById(record.getLocalRecordSeq());
				} else {
					Logger.i(TAG, "compareSyncRecord exist " + roundSeq +", " + golfClubSeq);
					return;
				}
			}
			
			if (!recordServer.isDelete()) {
				// Marked synced before saving so the upload phase in doInBackground does not send
				// it back.
				recordServer.setIsSynced(true);
				helper.getDaoRecord().createOrUpdate(recordServer);

				Logger.i(TAG, "compareSyncRecord createOrUpdate " + roundSeq);
			} else {
				Logger.i(TAG, "compareSyncRecord isDelete " + roundSeq);
			}
			
			// Applies only when the replaced local row was the ongoing round, which is then
			// cleared on deletion or repointed to the server record's localRecordSeq.
			if (onGoingRound != null && record != null && onGoingRound.localRecordSeq == record.getLocalRecordSeq()) {
				//라이브 스코어 하던 라운드 인 경우
				if (recordServer.isDelete()) {
					//넘어 오는 정보가 삭제면 같은 라운드 정보를 현재 라이브 스코어 정보에서 삭제한다
					onGoingRound = null;

				} else {
					onGoingRound.localRecordSeq = recordServer.getLocalRecordSeq();
				}
				
				PrefConfigurationStore.OnGoingRound.set(context, onGoingRound);
			}
		} catch(Exception e) {
			Logger.e("compareSyncRecord Exception", e);
		}
	}

	/**
	 * Stores the cursor under the current user's id and rewrites the whole map to preferences.
	 */
	private void setLastModifyDate(long value) {
		try {
			Logger.i("setLastModifyDate "+value);
			
			Context context = getContext();
			if (context == null) {
				return;
			}
			
			if (suncTimestempMap == null) {
				suncTimestempMap = new HashMap<>();
			}
			suncTimestempMap.put(logInUserInfo.getUsrId(), value);
			PrefConfigurationStore.LastModifyTimestempForRecord.set(context, suncTimestempMap);
		} catch(Exception e) {
			Logger.e("setLastModifyDate Exception", e);
		}
	}

	/**
	 * Subtracts one hour as an overlap window; e.g. a stored 1,700,000,000,000 ms requests from
	 * 1,699,996,400,000. With no user info or no entry for the user it returns 0.
	 */
	private long getLastModifyDate() {
		try {
			if (logInUserInfo != null && suncTimestempMap.containsKey(logInUserInfo.getUsrId())) {
				return suncTimestempMap.get(logInUserInfo.getUsrId()) - 3600 * 1000L;
			}
		} catch(Exception e) {
			Logger.e("getLastModifyDate Exception", e);
		}

		return 0;
	}
}

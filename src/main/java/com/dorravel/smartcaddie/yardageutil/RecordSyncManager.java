/*
 * Uploads local round records to the server, either on a new thread per record or on the caller's
 * thread, and writes the server-assigned identifiers back to the local row. Both entry points
 * share recordSaveToServer; only the synchronous one propagates network and database exceptions.
 */
package com.dorravel.smartcaddie.yardageutil;

import android.content.Context;

import com.dorravel.smartcaddie.api.RequestClient;
import com.dorravel.smartcaddie.api.response.RecordSave;
import com.dorravel.smartcaddie.ormlite.RecordOrmHelper;
import com.dorravel.smartcaddie.ormlite.tables.Record;
import com.dorravel.smartcaddie.util.Logger;
import com.j256.ormlite.stmt.UpdateBuilder;

import java.io.IOException;
import java.sql.SQLException;

import retrofit2.Response;

public enum RecordSyncManager {
	instance;
	
	public static final String TAG = "RecordSyncManager";

	public void asynchronizeSaveToServer(Context context, Record record) {
		RecordSaveToServerThread thread = new RecordSaveToServerThread(context, record);
		thread.start();
	}
	
	/**
	 * Runs on the calling thread; a refused save returns normally, so only record.isSynced shows
	 * whether it went through.
	 */
	public void synchronizeSaveToServer(Context context, Record record) throws Exception {
		recordSaveToServer(context, record);
	}
	
	/**
	 * Sends the round with its courses and holes (POST myRounds/round, once: a new round must not
	 * be created twice) and keeps the server's roundSeq, roundMemberSeq and modifyDate on the
	 * record and its row, which then counts as synced. A refused save leaves the row unsynced for
	 * the next sync.
	 */
	private void recordSaveToServer(Context context, Record record) throws IOException, SQLException {
		// Preview records are never uploaded; the full sync deletes them instead.
		if (record == null || record.isPreview()) {
			return;
		}
		Response<RecordSave> response = RequestClient.getClientOnce(context).saveRecord(record).execute();
		RecordSave saved = response.body();
		if (!response.isSuccessful() || saved == null || !saved.result) {
			Logger.e(TAG, "recordSaveToServer fail: " + response.code() + ", localRecordSeq " + record.getLocalRecordSeq());
			return;
		}
		record.setRoundSeq(saved.roundSeq);
		record.setRoundMemberSeq(saved.roundMemberSeq);
		record.setModifyDate(saved.modifyDate);
		record.setIsSynced(true);

		RecordOrmHelper helper = RecordOrmHelper.getHelper(context);
		try {
			// Only these four columns are written, matched by localRecordSeq, so the row's other
			// columns keep their stored values.
			UpdateBuilder<Record, Long> update = helper.getDaoRecord().updateBuilder();
			update.updateColumnValue("roundSeq", saved.roundSeq);
			update.updateColumnValue("roundMemberSeq", saved.roundMemberSeq);
			update.updateColumnValue("modifyDate", saved.modifyDate);
			update.updateColumnValue("isSynced", true);
			update.where().eq("localRecordSeq", record.getLocalRecordSeq());
			update.update();
		} finally {
			helper.close();
		}
	}
	
	private class RecordSaveToServerThread extends Thread {
		Context context;
		Record record;
		
		public RecordSaveToServerThread(Context context, Record record) {
			this.context = context;
			this.record = record;
		}
		
		@Override
		public void run() {
			try {
				recordSaveToServer(context, record);
			} catch(Exception e) {
				// Errors are only printed; the row stays unsynced and the next full sync picks it
				// up again.
				e.printStackTrace();
			}

			// Thread.run with no Runnable target does nothing, so this call has no effect.
			super.run();
		}
	}
}

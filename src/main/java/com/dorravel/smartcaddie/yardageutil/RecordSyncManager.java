package com.dorravel.smartcaddie.yardageutil;

import android.content.Context;

import com.dorravel.smartcaddie.ormlite.tables.Record;

import java.io.IOException;
import java.sql.SQLException;

public enum RecordSyncManager {
	instance;
	
	public static final String TAG = "RecordSyncManager";

	/**
	 * Returns at once; errors from the upload thread are only printed.
	 */
	public void asynchronizeSaveToServer(Context context, Record record) {
		RecordSaveToServerThread thread = new RecordSaveToServerThread(context, record);
		thread.start();
	}
	
	/**
	 * Runs on the calling thread, so it must not be called from the main thread if the save does
	 * network or database work.
	 */
	public void synchronizeSaveToServer(Context context, Record record) throws Exception {
		recordSaveToServer(context, record);
	}
	
	private void recordSaveToServer(Context context, Record record) throws IOException, SQLException {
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
				e.printStackTrace();
			}

			super.run();
		}
	}
}

/*
 * Logs the current time once per second while the service runs. Each start command replaces the
 * running TrackerTimer on one shared Timer, and destroying the service cancels that Timer. onBind
 * returns null, so clients cannot bind to it.
 */
package com.dorravel.smartcaddie.yardageutil

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.util.Log
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask

class TrackerService: Service() {
	companion object {
		/**
		 * Milliseconds between runs, so 1000 logs one line per second.
		 */
		val TIME_INTERVAL = 1000L
	}
	private val mTimer = Timer()
	var mTrackerTimer: TrackerTimer? = null

	/**
	 * Uses the formatter held by mTimerTask, so its lines read HH:mm:ss.
	 */
	class TrackerTimer: TimerTask() {
		override fun run() {
			val cal = Calendar.getInstance()
			Log.i("pjg", mTimerTask.format.format(cal.time))
		}
	}

	object mTimerTask: TimerTask() {
		var format = SimpleDateFormat("HH:mm:ss")

		override fun run() {
			val cal = Calendar.getInstance()
			Log.i("pjg", format.format(cal.time))
		}

		override fun cancel(): Boolean {
			return super.cancel()
		}
	}

	override fun onBind(intent: Intent?): IBinder? {
		return null
	}

	override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
		runTimer()
		return super.onStartCommand(intent, flags, startId)
	}

	override fun onDestroy() {
		stopTimer()
		super.onDestroy()
	}

	fun runTimer() {
		// Cancelling the previous task first means repeated start commands do not stack extra log
		// lines.
		if (mTrackerTimer != null) {
			mTrackerTimer?.cancel()
		}

		val timer = TrackerTimer()
		mTrackerTimer = timer

		mTimer.schedule(timer, 0, TIME_INTERVAL)
	}

	fun stopTimer() {
		// Cancels the whole Timer and every task on it, not only mTrackerTimer.
		mTimer.cancel()
	}
}

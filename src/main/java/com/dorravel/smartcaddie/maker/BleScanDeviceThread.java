/*
 * Background thread that runs Bluetooth LE scans in five-second windows until it is interrupted,
 * and stops the scan on exit. A record is considered only if it is longer than 30 bytes and has
 * the expected prefix bytes. It is then de-duplicated by a key held as a pending Handler message
 * for four seconds, and checked for the expected 16-byte UUID. Matching records are broadcast as
 * major and minor values through SmartMarkerReceiver.
 */
package com.dorravel.smartcaddie.maker;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Handler;

import com.dorravel.smartcaddie.library.ApplicationContext;

import java.nio.ByteBuffer;
import java.util.UUID;

/**
 * BluetoothLE ByteScan 쓰레드
 *
 */
public class BleScanDeviceThread extends Thread {

	private static final UUID SMARTMARKER_UUID = UUID.fromString("74697474-6C65-2D74-6563-682D64657630");
	private static final long RESET_TIME  	 	= 4000L;
	private static final long SCAN_PERIOD  		= 5000L;

	ApplicationContext 	context;
	BluetoothAdapter 	bluetoothAdapter;
	
	public BleScanDeviceThread(ApplicationContext context, BluetoothAdapter bluetoothAdapter) {
		this.context 			= context;
		this.bluetoothAdapter 	= bluetoothAdapter;
	}

	@Override
	public void run() {
		super.run();
		
		try {
			// An interrupt during sleep throws InterruptedException, which ends the loop and falls
			// through to the finally block.
			while (!isInterrupted()) {
				
				startScan();
				Thread.sleep(SCAN_PERIOD);
				stopScan();
				Thread.sleep(0);
			}
		} catch (Exception e) {
			
		} finally {
			stopScan();
		}
	}
	
	private void startScan() {
		bluetoothAdapter.startLeScan(mLeScanCallbackComp);
	}

	private void stopScan() {
		try {
			bluetoothAdapter.stopLeScan(mLeScanCallbackComp);
		} catch (Exception e) {
		}
	}
	
    private BluetoothAdapter.LeScanCallback mLeScanCallbackComp = new BluetoothAdapter.LeScanCallback() {
        @Override
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            if (scanRecord.length > 30) {
                if ((scanRecord[5] == (byte) 0x4c) && (scanRecord[6] == (byte) 0x00) &&
                    (scanRecord[7] == (byte) 0x02) && (scanRecord[8] == (byte) 0x15)) {

                    	// Filter key example: major 5 with a low nibble of 3 in byte 28 gives 503;
                    	// this major is computed separately from the broadcast one and is used
                    	// only for de-duplication.
                    	final int major = (scanRecord[25] << 16) + (scanRecord[26] << 8) + scanRecord[27];
                        final int minor = (scanRecord[28] & 0x0f);
                        final int FILTER_KEY 	= (major * 100 + minor);
                        
                        // RESET_TIME 이내 중복방지
                        if (!FilterHandler.hasMessages(FILTER_KEY)) {
                        	notifySmartMarkerDevice(scanRecord);
                        	
                        	FilterHandler.sendEmptyMessageDelayed(FILTER_KEY, RESET_TIME);
                        }
                }
            }
        }
    };
    
    /**
     * Created when the thread object is constructed, so it binds to the constructing thread's
     * Looper, which must exist.
     */
    private Handler FilterHandler = new Handler();

    private UUID getScanUUID(int p1, int p2, byte[] scanRecord) {
        // Reads 16 bytes starting at p1 as two big-endian longs; for 9 and 24 these are bytes 9
        // through 24 inclusive.
        ByteBuffer buf = ByteBuffer.wrap(scanRecord, p1, p2 - p1 + 1);
        long mostBits = buf.getLong();
        long leastBits = buf.getLong();
        return new UUID(mostBits, leastBits);
    }
    
	private void notifySmartMarkerDevice(byte[] scanRecord) {
		
		final UUID scanUUID = getScanUUID(9, 24, scanRecord);

		if (SMARTMARKER_UUID.equals(scanUUID)) {
			
			// Bytes 25-26 and 27-28 each form a 16-bit value, with the low byte masked to
			// unsigned.
			final int major = (scanRecord[25] << 8) + (scanRecord[26] & 0xff);
			final int minor = (scanRecord[27] << 8) + (scanRecord[28] & 0xff);
			
			SmartMarkerReceiver.sendBroadcastIntent(context, major, minor);
		}
	}
}

package com.dorravel.smartcaddie.maker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * SmartMarker 데이터 클래스
 *
 */
public class SmartMarker {

	int major;
	int minor;
	
	int deviceId;
	int year;
	int month;
	int day;
	int serial;
	int battery;
	int event;

	private void initData() {
		// Device id is 24 bits: major's 16 bits then minor's high byte, e.g. major 0x1234, minor
		// 0x5678 gives 0x123456.
		deviceId 	= ((major&0xffff)<<8)+((minor&0xFF00)>>8);
		// Top two bits of major add 0 to 3 to the year 2017.
		year  		= 2017+((major&0xC000)>>14);
		month  		= (major&0x3C00)>>10;
		day 		= (major&0x03E0)>>5;
		serial 		= ((major&0x001F)<<8)+((minor&0xFF00)>>8);
		// Battery and event are 4-bit values, 0 to 15.
		battery 	= (minor&0x00F0)>>4;
		event		= minor&0x000F;
	}
	
	public SmartMarker() {}
	
	public SmartMarker(int major, int minor) {
		this.major = major;
		this.minor = minor;
		
		initData();
	}
	
	/**
	 * 비교 대상과 DeviceId 정보가 동일한지 여부
	 * @param compObj
	 * @return
	 */
	public boolean isEqualDevice(SmartMarker compObj) {
		
		boolean returnValue = false;

		if (compObj != null) {
			if (this.deviceId == compObj.getDeviceId()){
				returnValue = true;
			}
		}
		return returnValue;
	}
	
	/**
	 * Device ID 정보가 동일한지 여부
	 * @param deviceId
	 * @return
	 */
	public boolean isEqualDeviceId(int deviceId){
		
		if (this.deviceId == deviceId){
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Device ID 반환
	 * @return
	 */
	public int getDeviceId() {
		return deviceId;
	}

	/**
	 * 날짜 반환
	 * @return
	 */
	public Date getDate() {
		
		Calendar calendar = Calendar.getInstance();
		// Calendar months start at 0; hour and minute stay at the current time.
		calendar.set(year, month-1, day);
		
		return calendar.getTime();
	}
	
	/**
	 * 지정된 날짜 Format형식으로 문자열로 변환후 반환
	 * @param dateFormatStr
	 * @return
	 */
	public String getDateStr(String dateFormatStr) {
		
		SimpleDateFormat dateFormat = new SimpleDateFormat(dateFormatStr);
		
		return dateFormat.format(getDate());
	}
	
	/**
	 * 짧게 클릭되었는지 유무 반환
	 * @return
	 */
	public boolean isClick(){
		return (event == 0)? true : false;
	}

	/**
	 * 오래 클릭되었는지 유무 반환 
	 * @return
	 */
	public boolean isLongClick(){
		return (event == 1)? true : false;
	}

	/**
	 * 배터리 부족 유무 체크 반환
	 * @return
	 */
	public boolean isLowBattary() {
		// True for the lower half of the 0 to 15 battery range.
		return (battery <= 7)? true : false;
	}
	
	@Override
	public String toString() {
		
		return String.format("major: 0x%02x, minor: 0x%02x, deviceId:%d, date:%s, serial:%d, battery:%d, event:%d"
				, major, minor, deviceId, getDateStr("yyyy/MM/dd"), serial, battery, event);
	}
}

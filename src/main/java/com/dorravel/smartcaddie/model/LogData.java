package com.dorravel.smartcaddie.model;

/**
 * 로그 정보 클래스
 */
public class LogData {

	/**
	 * Name of one log file and whether it is selected in a list.
	 */
	public String   logFileName;
	public boolean  isSelected;

}

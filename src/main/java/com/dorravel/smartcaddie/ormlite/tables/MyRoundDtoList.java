/*
 * Wrapper around a list of Record objects; it has no table annotation, so ORMLite does not store
 * it.
 */
package com.dorravel.smartcaddie.ormlite.tables;

import java.util.List;

public class MyRoundDtoList {

	
	private List<Record> myRoundDtoList;

	public List<Record> getMyRoundDtoList() {
		return myRoundDtoList;
	}

	public void setMyRoundDtoList(List<Record> myRoundDtoList) {
		this.myRoundDtoList = myRoundDtoList;
	}
	
}

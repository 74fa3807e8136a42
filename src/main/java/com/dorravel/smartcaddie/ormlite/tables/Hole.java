/*
 * Persists one hole with its number and par through ORMLite, keyed by a caller-supplied
 * golfholeSeq and tied to the Course it belongs to.
 */
package com.dorravel.smartcaddie.ormlite.tables;

import com.dorravel.smartcaddie.ormlite.dao.DaoHole;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(daoClass = DaoHole.class)
public class Hole extends BaseDaoEnabled<Hole, Long> {

	/**
	 * Required link to a Course row; foreignAutoRefresh makes ORMLite load the course's fields
	 * whenever a hole is read, not only its id.
	 */
	@DatabaseField(canBeNull=false, foreign=true, foreignAutoRefresh=true)
	private Course course;
	@DatabaseField(id=true)
	private long golfholeSeq;
	@DatabaseField
	private int holeNumber;
	@DatabaseField
	private int par;

	

	public Course getCourse() {
		return course;
	}

	public void setCourse(Course course) {
		this.course = course;
	}
	
	public long getGolfholeSeq() {
		return golfholeSeq;
	}

	public void setGolfholeSeq(long golfholeSeq) {
		this.golfholeSeq = golfholeSeq;
	}

	public int getHoleNumber() {
		return holeNumber;
	}

	public void setHoleNumber(int holeNumber) {
		this.holeNumber = holeNumber;
	}

	public int getPar() {
		return par;
	}

	public void setPar(int par) {
		this.par = par;
	}

}

package com.dorravel.smartcaddie.model;

/**
 * 진행중 라운드(싱글) 정보 클래스
 *
 */
public class OnGoingRound {
	
	public String 	  golfclubNameEng;		// 골프장 이름
	public String 	  golfclubNameLocal;	// 골프장 로컬 이름
	public int 		  golfclubSeq;      	// 골프장 일련번호
	public int		  holeNo;           	// 홀 번호
	public UnitDistance	distanceUnit;    	// 거리 단위
	
    public long       localRecordSeq = 0;	// 로컬정보 일련번호
    
    public OnGoingRound() {
    	
    	// A new round starts on hole 1.
    	this.holeNo = 1;
    }
}

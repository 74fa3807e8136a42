package com.dorravel.smartcaddie.api.response;

/**
 * The counts and the existence flags arrive as strings, not numbers or booleans.
 */
public class CountryResponse {
    public String countryCode;
    public String countryNameEng;
    public String countryNameKor;
    public String countryNameLocal;
    public String golfclubCount;
    public String stateEng;
    public String isExistCity;          // 도시 리스트 존재 여부
    public String isExistState;         // 주 리스트 존재 여부
}

package com.dorravel.smartcaddie.api.request;

/**
 * With both defaults at 0, this asks for permit Yes for the device type.
 */
public class PushPermitRequest {
    public int permitYn = 0;        //  0 : Yes, 1: No
    public int pushType = 0;         //  단말: 0, 자동차: 1, 스마트폰 : 2
}

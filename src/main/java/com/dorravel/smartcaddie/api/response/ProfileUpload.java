package com.dorravel.smartcaddie.api.response;

/**
 * result holds the uploaded file's URL, not a status.
 */
public class ProfileUpload {
    public String result;           // 등록된 파일 URL
}

package com.dorravel.smartcaddie.model;

/**
 * One withdraw reason of GET withdraw-code/{type}/list (subscription cancel or account deletion),
 * with its English and Korean text. checked is the screen's own state and is never sent: the
 * request carries only the codes.
 */
public class ReasonCode {
    /**
     * Gson fills these fields by name, so they must match the response's JSON keys.
     */
    private String code;
    private String descriptionEng;
    private String descriptionKor;
    /**
     * transient makes Gson skip the field both ways: a response never sets it and it is never
     * serialized.
     */
    private transient boolean checked = false;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDescriptionEng() {
        return descriptionEng;
    }

    public void setDescriptionEng(String descriptionEng) {
        this.descriptionEng = descriptionEng;
    }

    public String getDescriptionKor() {
        return descriptionKor;
    }

    public void setDescriptionKor(String descriptionKor) {
        this.descriptionKor = descriptionKor;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}

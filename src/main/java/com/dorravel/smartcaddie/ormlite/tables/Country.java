package com.dorravel.smartcaddie.ormlite.tables;

import com.dorravel.smartcaddie.ormlite.dao.DaoCountry;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.misc.BaseDaoEnabled;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A country of the course database, keyed by the server's country key; golf clubs refer to it by
 * countryCode.
 */
@DatabaseTable(daoClass = DaoCountry.class)
public class Country extends BaseDaoEnabled<Country, Integer> {

    /**
     * The key comes from the server and is not generated by the database.
     */
    @DatabaseField(id = true)
    public int countrySeq;

    @DatabaseField
    public String countryCode;

    @DatabaseField
    public String countryNameEng;

    @DatabaseField
    public String countryNameKor;

    @DatabaseField
    public String countryNameLocal;
}

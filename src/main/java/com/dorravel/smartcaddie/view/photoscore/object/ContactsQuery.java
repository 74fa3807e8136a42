package com.dorravel.smartcaddie.view.photoscore.object;

import android.net.Uri;
import android.provider.ContactsContract;

/**
 * Column names, row filter and sort order used for the contacts list query that InviteListAdapter
 * binds.
 */
public interface ContactsQuery {
    Uri CONTENT_URI = ContactsContract.Contacts.CONTENT_URI;

    /**
     * Columns requested from the contacts provider.
     */
    String[] PROJECTION = {
            ContactsContract.Contacts._ID,
            ContactsContract.Contacts.LOOKUP_KEY,
            ContactsContract.Contacts.DISPLAY_NAME,
            ContactsContract.Contacts.PHOTO_THUMBNAIL_URI,
            ContactsContract.Contacts.SORT_KEY_PRIMARY,
    };

    /**
     * Selects only the contacts that have a non empty name and are in the visible
     * group.
     */
    String SELECTION = ContactsContract.Contacts.DISPLAY_NAME +
            "<>'' AND " + ContactsContract.Contacts.IN_VISIBLE_GROUP + "=1";

    /**
     * The order of response list
     */
    String SORT_ORDER = ContactsContract.Contacts.SORT_KEY_PRIMARY;

    /**
     * Query ID
     */
    int QUERY_ID = 1;

    // List of columns as response of cursor
        int ID = 0;
        /**
         * These indices are positions in PROJECTION, not provider columns. Reordering or inserting
         * into PROJECTION must shift them to match, or rows read the wrong column.
         */
        int LOOKUP_KEY = 1;
        int DISPLAY_NAME = 2;
        int PHOTO_THUMBNAIL_DATA = 3;
        int SORT_KEY = 4;
}

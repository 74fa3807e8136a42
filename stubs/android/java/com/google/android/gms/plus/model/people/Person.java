/*
 * Stand-in for the retired Google+ client library's Person (see People): the name and image that
 * the app reads.
 */
package com.google.android.gms.plus.model.people;

public interface Person {
    String getDisplayName();

    Image getImage();

    interface Image {
        String getUrl();
    }
}

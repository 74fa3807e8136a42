/*
 * Response body saying whether a hole photo was deleted.
 */
package com.dorravel.smartcaddie.api.response;

public class DeleteHolePhoto {
    public boolean result;
}

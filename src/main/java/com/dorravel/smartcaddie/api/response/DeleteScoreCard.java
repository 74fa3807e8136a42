/*
 * Response body saying whether a scorecard was deleted.
 */
package com.dorravel.smartcaddie.api.response;

public class DeleteScoreCard {
    public boolean result;
}

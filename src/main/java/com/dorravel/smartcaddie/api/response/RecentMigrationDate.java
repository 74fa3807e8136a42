/*
 * Carries one long value, recentMigrationDate, and nothing else.
 */
package com.dorravel.smartcaddie.api.response;

public class RecentMigrationDate {
    public long recentMigrationDate;
}

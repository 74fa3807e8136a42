/*
 * Carries a list of Player entries, a last flag and a total page count.
 */
package com.dorravel.smartcaddie.api.response;

import com.dorravel.smartcaddie.view.photoscore.object.Player;

import java.util.List;

public class PlayerSearchResult {

    public List<Player>   content;
    public boolean      last;
    public int          totalPages;

}

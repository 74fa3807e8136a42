package com.dorravel.smartcaddie.view.photoscore.object;

/**
 * Kind of a player of a photo score card: a member found by search or in the recent players, or a
 * temporary player the user created for a partner without an account. The server sends the name
 * of the constant in the player's "type".
 */
public enum PLAYER_TYPE {
    /**
     * Renaming a constant breaks matching it against the server's "type".
     */
    MEMBER,
    TEMPORARY
}

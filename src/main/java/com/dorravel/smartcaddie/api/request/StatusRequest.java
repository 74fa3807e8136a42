/*
 * Request body listing golf club sequence numbers; the list starts empty rather than null.
 */
package com.dorravel.smartcaddie.api.request;

import java.util.ArrayList;
import java.util.List;

public class StatusRequest {
    public List<Integer> gcSeqs = new ArrayList<>();
}

/*
 * Holds one enquiry as public, mutable fields: an integer item value plus title and detail
 * strings, with no behaviour of its own.
 */
package com.dorravel.smartcaddie.view.setting.object;

public class ContactUs {
    public int enquiryItem;
    public String title;
    public String detail;
}

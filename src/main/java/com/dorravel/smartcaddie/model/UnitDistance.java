/*
 * Offers two distance units as spinner items with Korean or English labels, plus static
 * conversions between meters, yards and miles.
 */
package com.dorravel.smartcaddie.model;

import android.content.Context;

import com.dorravel.smartcaddie.R;
import com.dorravel.smartcaddie.util.CustomSpinnerAdapter;

import java.util.Locale;

public enum UnitDistance implements CustomSpinnerAdapter.SpinnerItem {
    Meter, Yard;

    /**
     * Read once when the enum is initialized, so a later change of the default locale does not
     * change the labels.
     */
    Locale locale = Locale.getDefault();

    @Override
    public String getSpinnerItemName() {
        switch (this) {
            case Meter:
                // Only the exact Korea locale gets Korean labels; any other locale, including
                // Korean without a country, gets English.
                if (locale.equals(Locale.KOREA))
                    return "미터";
            else {
                return "Meters";
            }
            case Yard:
                if (locale.equals(Locale.KOREA))
                    return "야드";
                else
                    return "Yards";
        }
        return null;
    }

    public String getTtsText(Context context) {
        switch (this) {
            case Meter:
                return context.getString(R.string.meter);
            case Yard:
                return context.getString(R.string.yard);
        }
        return null;
    }


    public static double meterToYard(double meter){
        // For example, 100 meters gives 109.3613 yards. yardToMeter divides by the same factor, so
        // the two methods are inverses.
        return meter*1.093613;
    }

    public static double yardToMeter(double yard){
        return  yard/1.093613;
    }

    public static double meterToMile(double meter){
        // For example, 1000 meters gives 0.621 miles.
        return meter*0.000621;
    }
    public static double mileToMeter(double mile){
        return  mile/0.000621;
    }

}

/*
 * Default score options for a hole; the list label writes DoubleBogey as "Double Bogey".
 */
package com.dorravel.smartcaddie.configuration.setting.items;

import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;

public enum DefaultValueScore implements IDefaultValue {
    Par,
    Bogey,
    DoubleBogey;

    @Override
    public String toListString() {
        switch (this) {
            case DoubleBogey:
                return "Double Bogey";
            case Bogey:
                return "Bogey";
            // Only Par reaches this branch, so a new constant added without its own case would
            // also show "Par".
            default:
                return "Par";
        }
    }

    @Override
    public Class getDefaultsConfigurationKey() {
        return SettingDefaultValuesStore.DefaultScore.getClass();
    }
}

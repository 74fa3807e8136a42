/*
 * Default putt-count options, shown in lists as the digits "1", "2" and "3".
 */
package com.dorravel.smartcaddie.configuration.setting.items;

import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;

public enum DefaultValuePutts implements IDefaultValue {
    PuttOne,
    PuttTwo,
    PuttThree;

    @Override
    public String toListString() {
        switch (this) {
            case PuttThree:
                return "3";
            case PuttOne:
                return "1";
            // Only PuttTwo reaches this branch, so a new constant added without its own case would
            // also show "2".
            default:
                return "2";
        }
    }

    @Override
    public Class getDefaultsConfigurationKey() {
        return SettingDefaultValuesStore.DefaultPutts.getClass();
    }
}

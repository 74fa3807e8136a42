/*
 * Distance-to-green options, Front, Middle or Back, each labelled with its own name.
 */
package com.dorravel.smartcaddie.configuration.setting.items;

import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;

public enum DefaultValueDistanceToGreen implements IDefaultValue {
    Front,
    Middle,
    Back;

    @Override
    public String toListString() {
        switch (this) {
            case Front:
                return "Front";
            case Middle:
                return "Middle";
            default:
                return "Back";
        }
    }

    @Override
    public Class getDefaultsConfigurationKey() {
        return SettingDefaultValuesStore.DistanceToGreen.getClass();
    }
}

/*
 * Fairway-hit toggle options whose list labels are the raw names "ON" and "OFF".
 */
package com.dorravel.smartcaddie.configuration.setting.items;

import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;

public enum DefaultValueFairwayHit implements IDefaultValue {
    ON,
    OFF;

    @Override
    public String toListString() {
        return this.name();
    }

    /**
     * Yields SettingDefaultValuesStore.class, which every constant of that enum shares.
     */
    @Override
    public Class getDefaultsConfigurationKey() {
        return SettingDefaultValuesStore.FairwayHit.getClass();
    }
}

/*
 * Scoring mode options whose list label is the constant name itself, "Simple" or "Advanced".
 */
package com.dorravel.smartcaddie.configuration.setting.items;

import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;

public enum DefaultScoringMode implements IDefaultValue {
    Simple,
    Advanced;

    @Override
    public String toListString() {
        return this.name();
    }

    /**
     * Returns SettingDefaultValuesStore.class, since the enum's constants have no bodies of their
     * own.
     */
    @Override
    public Class getDefaultsConfigurationKey() {
        return SettingDefaultValuesStore.ScoringMode.getClass();
    }
}

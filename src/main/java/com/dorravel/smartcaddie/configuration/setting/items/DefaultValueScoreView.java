/*
 * Score-view options, Stroke or Score, labelled by their constant names.
 */
package com.dorravel.smartcaddie.configuration.setting.items;

import com.dorravel.smartcaddie.configuration.setting.SettingDefaultValuesStore;

public enum DefaultValueScoreView implements IDefaultValue {
    Stroke,
    Score;

    @Override
    public String toListString() {
        return this.name();
    }

    /**
     * Gives SettingDefaultValuesStore.class, as every other item enum does.
     */
    @Override
    public Class getDefaultsConfigurationKey() {
        return SettingDefaultValuesStore.ScoreView.getClass();
    }
}

/*
 * Contract for option enums: a label for lists and a configuration-key class.
 */
package com.dorravel.smartcaddie.configuration.setting.items;

public interface IDefaultValue {
    String toListString();

    Class getDefaultsConfigurationKey();
}

/*
 * Adds a list of Config entries to the paging fields inherited from Page. The list starts empty.
 */
package com.priritro.appstore.pojo;

import java.util.ArrayList;
import java.util.List;

public class ConfigResultRes extends Page {
    private List<Config> configs = new ArrayList<Config>();

    public List<Config> getConfigs() {
        return configs;
    }

    public void setConfigs(List<Config> configs) {
        this.configs = configs;
    }
}

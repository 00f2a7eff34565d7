/*
 * A list of sources, each an int Id and a Name, read through getters only. The list stays null
 * until it is filled.
 */
package com.ralsavia.goldbus.model;

import java.util.List;

public class BusSourceModel {


    private List<SourcesBean> Sources;

    public List<SourcesBean> getSources() {
        return Sources;
    }

    public static class SourcesBean {

        private int Id;
        private String Name;

        public int getId() {
            return Id;
        }

        public String getName() {
            return Name;
        }
    }
}

/*
 * A list of cities, each with an int CITY_ID and a CITY_NAME. There are getters only, and the list
 * is null until filled.
 */
package com.ralsavia.goldbus.model;

import java.util.List;

public class CityModel {


    private List<CitiesBean> cities;

    public List<CitiesBean> getCities() {
        return cities;
    }

    public static class CitiesBean {

        private int CITY_ID;
        private String CITY_NAME;

        public int getCITY_ID() {
            return CITY_ID;
        }

        public String getCITY_NAME() {
            return CITY_NAME;
        }
    }
}

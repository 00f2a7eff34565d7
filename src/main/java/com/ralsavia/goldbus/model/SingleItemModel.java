/*
 * A name and url pair, set once by the constructor and exposed through no getters.
 */
package com.ralsavia.goldbus.model;

public class SingleItemModel {


    private String name;
    private String url;

    public SingleItemModel(String name, String url) {
        this.name = name;
        this.url = url;
    }
}

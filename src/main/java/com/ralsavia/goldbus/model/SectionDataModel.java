/*
 * A titled section holding a list of SingleItemModel entries.
 */
package com.ralsavia.goldbus.model;

import java.util.ArrayList;

public class SectionDataModel {


    private String headerTitle;
    /**
     * Set-only: there are no getters, and the list passed to the setter is stored as the same
     * reference, not copied.
     */
    private ArrayList<SingleItemModel> allItemsInSection;

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setAllItemsInSection(ArrayList<SingleItemModel> allItemsInSection) {
        this.allItemsInSection = allItemsInSection;
    }
}

/*
 * Holds a list of CategoriesBean entries, each pairing an item with its sub, regular and root
 * category by id and name. Ids are ints and names are strings, so an entry whose ids were never
 * set reports 0 for each. The outer list is null until setCategories stores a reference, and that
 * reference is kept without copying.
 */
package com.ralsavia.goldbus.model;

import java.util.List;

public class ProductCategoryModel {
    private List<CategoriesBean> Categories;

    public List<CategoriesBean> getCategories() {
        return Categories;
    }

    /**
     * The given list is stored as is, so later changes the caller makes to it show up through
     * getCategories.
     */
    public void setCategories(List<CategoriesBean> Categories) {
        this.Categories = Categories;
    }

    /**
     * Static nested type, so entries can be built on their own and then added to the list.
     */
    public static class CategoriesBean {
        private String SUB_CATEGORY_NAME;
        private String CATEGORY_NAME;
        private String ROOT_CATEGORY_NAME;
        private String ITEM_IMG_PATH;
        private String ITEM_NAME;
        /**
         * The four ids are primitive ints, so a missing id reads as 0 instead of null; code that
         * treats 0 as a real id cannot tell the two apart.
         */
        private int CATEGORY_ID;
        private int ITEM_ID;
        private int SUB_CATEGORY_ID;
        private int ROOT_CATEGORY_ID;
        public int getROOT_CATEGORY_ID() {
            return ROOT_CATEGORY_ID;
        }

        public void setROOT_CATEGORY_ID(int ROOT_CATEGORY_ID) {
            this.ROOT_CATEGORY_ID = ROOT_CATEGORY_ID;
        }

        public int getSUB_CATEGORY_ID() {
            return SUB_CATEGORY_ID;
        }

        public void setSUB_CATEGORY_ID(int SUB_CATEGORY_ID) {
            this.SUB_CATEGORY_ID = SUB_CATEGORY_ID;
        }

        public int getCATEGORY_ID() {
            return CATEGORY_ID;
        }

        public void setCATEGORY_ID(int CATEGORY_ID) {
            this.CATEGORY_ID = CATEGORY_ID;
        }

        public int getITEM_ID() {
            return ITEM_ID;
        }

        public void setITEM_ID(int ITEM_ID) {
            this.ITEM_ID = ITEM_ID;
        }

        public String getITEM_NAME() {
            return ITEM_NAME;
        }

        public void setITEM_NAME(String ITEM_NAME) {
            this.ITEM_NAME = ITEM_NAME;
        }

        public String getITEM_IMG_PATH() {
            return ITEM_IMG_PATH;
        }

        public void setITEM_IMG_PATH(String ITEM_IMG_PATH) {
            this.ITEM_IMG_PATH = ITEM_IMG_PATH;
        }

        public String getCATEGORY_NAME() {
            return CATEGORY_NAME;
        }

        public void setCATEGORY_NAME(String CATEGORY_NAME) {
            this.CATEGORY_NAME = CATEGORY_NAME;
        }

        public String getSUB_CATEGORY_NAME() {
            return SUB_CATEGORY_NAME;
        }

        public void setSUB_CATEGORY_NAME(String SUB_CATEGORY_NAME) {
            this.SUB_CATEGORY_NAME = SUB_CATEGORY_NAME;
        }

        public String getROOT_CATEGORY_NAME() {
            return ROOT_CATEGORY_NAME;
        }

        public void setROOT_CATEGORY_NAME(String ROOT_CATEGORY_NAME) {
            this.ROOT_CATEGORY_NAME = ROOT_CATEGORY_NAME;
        }
    }
}

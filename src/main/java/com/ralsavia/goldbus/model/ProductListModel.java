/*
 * Holds a list of ProductsBean entries, each a flat product record of String and Object fields
 * with one getter and setter per field and no logic. Every id here is a String, unlike the int ids
 * of the category model. Matching a product to a CategoriesBean by id therefore needs a conversion
 * such as Integer.parseInt, which throws NumberFormatException on non-numeric text. The outer list
 * is null until setProducts stores the reference it is given.
 */
package com.ralsavia.goldbus.model;

import java.util.List;

public class ProductListModel {
    private List<ProductsBean> Products;

    public List<ProductsBean> getProducts() {
        return Products;
    }

    /**
     * No copy is made: the caller's list becomes the model's list, so both see the same additions
     * and removals.
     */
    public void setProducts(List<ProductsBean> Products) {
        this.Products = Products;
    }

    /**
     * Static nested, so ProductListModel.ProductsBean can be created without an outer instance.
     */
    public static class ProductsBean {
        private String PRODUCT_OTHER_ATTRIBUTES;
        /**
         * Six fields (PRODUCT_SIZES, ITEM_HSN_CODE, PRODUCT_NAME, ITEM_GST, ITEM_IMG_PATH,
         * PRODUCT_BRAND) are typed Object and accept any value. A caller must check the runtime
         * type with instanceof before casting, or the cast throws ClassCastException.
         */
        private Object PRODUCT_SIZES;
        private Object ITEM_HSN_CODE;
        private String PRODUCT_STATUS;
        /**
         * PRODUCT_NAME is an Object while ITEM_NAME below is a String, so only ITEM_NAME can be
         * used as text without a cast or toString. Calling toString on a null PRODUCT_NAME throws
         * NullPointerException.
         */
        private Object PRODUCT_NAME;
        /**
         * PRODUCT_HSN_CODE is a String while ITEM_HSN_CODE above is an Object. They are separate
         * fields, and setting one does not fill the other.
         */
        private String PRODUCT_HSN_CODE;
        /**
         * IGST, CGST and SGST are separate strings with no relation enforced between them; any sum
         * or cross-check is left to callers.
         */
        private String IGST;
        private String PRODUCT_DESCRIPTION;
        private Object ITEM_GST;
        /**
         * Quantity, discount and prices are text, so numeric work needs parsing. Comparing them as
         * strings orders them by characters, for example "100" before "25".
         */
        private String PRODUCT_QUANTITY;
        private String ITEM_BRAND_ID;
        private String ROOT_CATEGORY_ID;
        private String PRODUCT_ID;
        private String SUB_CATEGORY_ID;
        private String PRODUCT_DISCOUNT;
        private String SUB_CATEGORY_NAME;
        /**
         * Typed Object like the fields listed above, so the stored image path can be any value,
         * not only a String.
         */
        private Object ITEM_IMG_PATH;
        /**
         * PRODUCT_BASE_PRICE and PRODUCT_PRICE are independent; this class derives neither from
         * the other or from PRODUCT_DISCOUNT.
         */
        private String PRODUCT_BASE_PRICE;
        private String CGST;
        private String ITEM_ID;
        private Object PRODUCT_BRAND;
        private String SGST;
        private String CATEGORY_ID;
        private String ITEM_NAME;
        private String R_ID;
        private String PRODUCT_PRICE;
        private String PRODUCT_IMG_ATTRIBUTES;
        private String CATEGORY_NAME;

        public String getPRODUCT_OTHER_ATTRIBUTES() {
            return PRODUCT_OTHER_ATTRIBUTES;
        }

        public void setPRODUCT_OTHER_ATTRIBUTES(String PRODUCT_OTHER_ATTRIBUTES) {
            this.PRODUCT_OTHER_ATTRIBUTES = PRODUCT_OTHER_ATTRIBUTES;
        }

        /**
         * Returns the Object as stored, with no cast or conversion.
         */
        public Object getPRODUCT_SIZES() {
            return PRODUCT_SIZES;
        }

        public void setPRODUCT_SIZES(Object PRODUCT_SIZES) {
            this.PRODUCT_SIZES = PRODUCT_SIZES;
        }

        public Object getITEM_HSN_CODE() {
            return ITEM_HSN_CODE;
        }

        public void setITEM_HSN_CODE(Object ITEM_HSN_CODE) {
            this.ITEM_HSN_CODE = ITEM_HSN_CODE;
        }

        public String getPRODUCT_STATUS() {
            return PRODUCT_STATUS;
        }

        public void setPRODUCT_STATUS(String PRODUCT_STATUS) {
            this.PRODUCT_STATUS = PRODUCT_STATUS;
        }

        public Object getPRODUCT_NAME() {
            return PRODUCT_NAME;
        }

        public void setPRODUCT_NAME(Object PRODUCT_NAME) {
            this.PRODUCT_NAME = PRODUCT_NAME;
        }

        public String getPRODUCT_HSN_CODE() {
            return PRODUCT_HSN_CODE;
        }

        public void setPRODUCT_HSN_CODE(String PRODUCT_HSN_CODE) {
            this.PRODUCT_HSN_CODE = PRODUCT_HSN_CODE;
        }

        public String getIGST() {
            return IGST;
        }

        public void setIGST(String IGST) {
            this.IGST = IGST;
        }

        public String getPRODUCT_DESCRIPTION() {
            return PRODUCT_DESCRIPTION;
        }

        public void setPRODUCT_DESCRIPTION(String PRODUCT_DESCRIPTION) {
            this.PRODUCT_DESCRIPTION = PRODUCT_DESCRIPTION;
        }

        public Object getITEM_GST() {
            return ITEM_GST;
        }

        public void setITEM_GST(Object ITEM_GST) {
            this.ITEM_GST = ITEM_GST;
        }

        public String getPRODUCT_QUANTITY() {
            return PRODUCT_QUANTITY;
        }

        public void setPRODUCT_QUANTITY(String PRODUCT_QUANTITY) {
            this.PRODUCT_QUANTITY = PRODUCT_QUANTITY;
        }

        public String getITEM_BRAND_ID() {
            return ITEM_BRAND_ID;
        }

        public void setITEM_BRAND_ID(String ITEM_BRAND_ID) {
            this.ITEM_BRAND_ID = ITEM_BRAND_ID;
        }

        public String getROOT_CATEGORY_ID() {
            return ROOT_CATEGORY_ID;
        }

        public void setROOT_CATEGORY_ID(String ROOT_CATEGORY_ID) {
            this.ROOT_CATEGORY_ID = ROOT_CATEGORY_ID;
        }

        public String getPRODUCT_ID() {
            return PRODUCT_ID;
        }

        public void setPRODUCT_ID(String PRODUCT_ID) {
            this.PRODUCT_ID = PRODUCT_ID;
        }

        public String getSUB_CATEGORY_ID() {
            return SUB_CATEGORY_ID;
        }

        public void setSUB_CATEGORY_ID(String SUB_CATEGORY_ID) {
            this.SUB_CATEGORY_ID = SUB_CATEGORY_ID;
        }

        public String getPRODUCT_DISCOUNT() {
            return PRODUCT_DISCOUNT;
        }

        public void setPRODUCT_DISCOUNT(String PRODUCT_DISCOUNT) {
            this.PRODUCT_DISCOUNT = PRODUCT_DISCOUNT;
        }

        public String getSUB_CATEGORY_NAME() {
            return SUB_CATEGORY_NAME;
        }

        public void setSUB_CATEGORY_NAME(String SUB_CATEGORY_NAME) {
            this.SUB_CATEGORY_NAME = SUB_CATEGORY_NAME;
        }

        public Object getITEM_IMG_PATH() {
            return ITEM_IMG_PATH;
        }

        /**
         * Accepts any Object, null included, without checking its type.
         */
        public void setITEM_IMG_PATH(Object ITEM_IMG_PATH) {
            this.ITEM_IMG_PATH = ITEM_IMG_PATH;
        }

        public String getPRODUCT_BASE_PRICE() {
            return PRODUCT_BASE_PRICE;
        }

        public void setPRODUCT_BASE_PRICE(String PRODUCT_BASE_PRICE) {
            this.PRODUCT_BASE_PRICE = PRODUCT_BASE_PRICE;
        }

        public String getCGST() {
            return CGST;
        }

        public void setCGST(String CGST) {
            this.CGST = CGST;
        }

        public String getITEM_ID() {
            return ITEM_ID;
        }

        public void setITEM_ID(String ITEM_ID) {
            this.ITEM_ID = ITEM_ID;
        }

        public Object getPRODUCT_BRAND() {
            return PRODUCT_BRAND;
        }

        public void setPRODUCT_BRAND(Object PRODUCT_BRAND) {
            this.PRODUCT_BRAND = PRODUCT_BRAND;
        }

        public String getSGST() {
            return SGST;
        }

        public void setSGST(String SGST) {
            this.SGST = SGST;
        }

        public String getCATEGORY_ID() {
            return CATEGORY_ID;
        }

        public void setCATEGORY_ID(String CATEGORY_ID) {
            this.CATEGORY_ID = CATEGORY_ID;
        }

        public String getITEM_NAME() {
            return ITEM_NAME;
        }

        public void setITEM_NAME(String ITEM_NAME) {
            this.ITEM_NAME = ITEM_NAME;
        }

        public String getR_ID() {
            return R_ID;
        }

        public void setR_ID(String R_ID) {
            this.R_ID = R_ID;
        }

        public String getPRODUCT_PRICE() {
            return PRODUCT_PRICE;
        }

        public void setPRODUCT_PRICE(String PRODUCT_PRICE) {
            this.PRODUCT_PRICE = PRODUCT_PRICE;
        }

        public String getPRODUCT_IMG_ATTRIBUTES() {
            return PRODUCT_IMG_ATTRIBUTES;
        }

        public void setPRODUCT_IMG_ATTRIBUTES(String PRODUCT_IMG_ATTRIBUTES) {
            this.PRODUCT_IMG_ATTRIBUTES = PRODUCT_IMG_ATTRIBUTES;
        }

        public String getCATEGORY_NAME() {
            return CATEGORY_NAME;
        }

        public void setCATEGORY_NAME(String CATEGORY_NAME) {
            // Like every other setter, this replaces the value without checking it against
            // CATEGORY_ID.
            this.CATEGORY_NAME = CATEGORY_NAME;
        }
    }
}

/*
 * Holds banners as a list of strings and a list of coupons. Each coupon has a code, a discount
 * percentage, a minimum booking amount and a maximum discount, all as strings.
 */
package com.ralsavia.goldbus.model;

import java.util.List;

public class VersionModel {


    private List<String> banners;
    private List<CoupensBean> coupens;

    public List<String> getBanners() {
        return banners;
    }

    public List<CoupensBean> getCoupens() {
        return coupens;
    }

    public static class CoupensBean {

        private String cp_code;
        /**
         * The discount and amount fields are text, so any discount calculation must parse them
         * first.
         */
        private String disc_perc;
        private String min_bk_amt;
        private String max_disc_amt;

        public String getCp_code() {
            return cp_code;
        }

        public String getDisc_perc() {
            return disc_perc;
        }

        public String getMin_bk_amt() {
            return min_bk_amt;
        }

        public String getMax_disc_amt() {
            return max_disc_amt;
        }
    }
}

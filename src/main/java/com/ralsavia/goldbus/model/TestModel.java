/*
 * A list of services, each with a service_name and a list of postings. Each posting holds string
 * ids, a sub-category name and image, and a CITY_ID.
 */
package com.ralsavia.goldbus.model;

import java.util.List;

public class TestModel {


    private List<ServicesBean> services;

    public List<ServicesBean> getServices() {
        return services;
    }

    public static class ServicesBean {

        private String service_name;
        private List<UserGetPostingsBoBean> userGetPostingsBo;

        public String getService_name() {
            return service_name;
        }

        public List<UserGetPostingsBoBean> getUserGetPostingsBo() {
            return userGetPostingsBo;
        }

        public static class UserGetPostingsBoBean {

            /**
             * Only SUB_CATEGORY_NAME and SUB_CATEGORY_IMG have getters, so POSTING_ID,
             * SUB_CATEGORY_ID and CITY_ID cannot be read from outside this class.
             */
            private String POSTING_ID;
            private String SUB_CATEGORY_ID;
            private String SUB_CATEGORY_NAME;
            private String SUB_CATEGORY_IMG;
            private String CITY_ID;

            public String getSUB_CATEGORY_NAME() {
                return SUB_CATEGORY_NAME;
            }

            public String getSUB_CATEGORY_IMG() {
                return SUB_CATEGORY_IMG;
            }
        }
    }
}

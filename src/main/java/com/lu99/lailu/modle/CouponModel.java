/*
 * Holds the response for the coupon home list: code and message from the server, then for each
 * shop its name, header image, an already_have flag and its free coupons. Only DataBean and
 * FreeJuanBean implement Serializable, so a shop or a coupon can be written out on its own while
 * the outer response cannot.
 */
package com.lu99.lailu.modle;

import java.io.Serializable;
import java.util.List;

/**
 * Shops with their free coupons (coupon home list); a coupon is handed to the preview as JSON, so
 * it keeps the fields the preview shows.
 */
public class CouponModel {

    public String code;
    public String message;
    public List<DataBean> data;

    public static class DataBean implements Serializable {

        private String name;
        private String top_img;
        private boolean already_have;
        private List<FreeJuanBean> free_juan;

        public String getName() {
            return name;
        }

        public String getTop_img() {
            return top_img;
        }

        public boolean isAlready_have() {
            return already_have;
        }

        /**
         * already_have and, below, stock are the only fields with setters, so they can change
         * after the response is read.
         */
        public void setAlready_have(boolean already_have) {
            this.already_have = already_have;
        }

        public List<FreeJuanBean> getFree_juan() {
            return free_juan;
        }

        public static class FreeJuanBean implements Serializable {

            private int id;
            private String title;
            private int stock;
            /**
             * These fields have no accessors here but are still part of a coupon's serialized
             * form.
             */
            private String type, starttime, endtime, coupon_des, coupon_udes;
            private int person_nums;

            public int getId() {
                return id;
            }

            public String getTitle() {
                return title;
            }

            public int getStock() {
                return stock;
            }

            public void setStock(int stock) {
                this.stock = stock;
            }
        }
    }
}

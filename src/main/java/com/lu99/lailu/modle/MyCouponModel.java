/*
 * Holds the response for the user's coupons: code and message, then a list of collection entries.
 * Each entry has its code, its status, and the coupon's title and expiry plus the shop's name,
 * address and image. The nested types expose their fields only through getters.
 */
package com.lu99.lailu.modle;

import java.io.Serializable;
import java.util.List;

/**
 * The user's coupons; a CollectionBean is passed to the coupon detail screen in a Bundle, so it
 * and its parts are Serializable.
 */
public class MyCouponModel {

    public String code;
    public String message;
    public DataBean data;

    public static class DataBean {

        private List<CollectionBean> collection;

        public static class CollectionBean implements Serializable {

            /**
             * status : 1 unused, 2 used, 3 expired
             */
            private String code;
            /**
             * An int here, unlike the string code fields, so compare it as a number.
             */
            private int status;
            private JuanDetailBean juan_detail;

            public String getCode() {
                return code;
            }

            public int getStatus() {
                return status;
            }

            public JuanDetailBean getJuan_detail() {
                return juan_detail;
            }

            /**
             * Java serialization writes nested objects too, so JuanDetailBean and ShopBean must
             * also be Serializable. Otherwise, putting a CollectionBean in a Bundle fails with
             * NotSerializableException when the Bundle is written.
             */
            public static class JuanDetailBean implements Serializable {

                private String title;
                private String expired_time;
                private ShopBean shop;

                public String getTitle() {
                    return title;
                }

                public String getExpired_time() {
                    return expired_time;
                }

                public ShopBean getShop() {
                    return shop;
                }

                public static class ShopBean implements Serializable {

                    private String name;
                    private String address;
                    private String top_img;

                    public String getName() {
                        return name;
                    }

                    public String getAddress() {
                        return address;
                    }

                    public String getTop_img() {
                        return top_img;
                    }
                }
            }
        }
    }
}

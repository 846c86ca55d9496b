/*
 * Models an order-detail response. data is an OrderEntity holding the order's amounts, status text
 * and times, a nested AddressEntity for the address, and a ProductEntity list with one entry per
 * line of the order. The sample's order-level main_pic, inventory, sale_num, price, num and
 * processing_time have no field on OrderEntity. The nested AddressEntity has the same simple name
 * as com.lu99.lailu.entity.AddressEntity, so code that imports both must qualify one of them.
 */
package com.lu99.lailu.entity;

import java.util.List;

public class OrderDetailEntity {


    /**
     * code : 0
     * message : success
     * data : {"express_type":"1","payment_type":"1","id":1,"order_no":"000001","name":"product1","main_pic":"/static/uploads/xxx.png","inventory":10,"sale_num":0,"price":"3.88","num":2,"shop_amount":"11.12","pay_amount":"14.50","user_note":"","status":2,"pay_status":0,"freight":0,"refund_amount":"3.88","status_text":"退货退款","add_time":"2017-11-22 15:14:53","pay_time":"2017-11-22 15:14:53","processing_time":0,"status_tips":"正在处理","addrlist":{"id":11,"order_id":0,"alias":"小区","address":"街道小区","address_id":2,"add_time":"1518229776","addr_text":"","city_name":"姓名","tel":"电话号码","province_name":"","lat":0,"lng":0,"city":1000,"county":1001,"province":1001,"county_name":"","update_time":"1519093673","uid":1,"name":"姓名"},"productlist":[{"id":1,"order_id":1,"product_id":1,"main_pic":"/static/uploads/xxx.png","price":"3.88","num":1,"name":"product1","amount":"3.88","ispic":1},{"id":2,"order_id":1,"product_id":2,"main_pic":"/static/uploads/product/20171103/59fb5b307598b.png","price":"3.88","num":1,"name":"product2","amount":"3.88","ispic":1}]}
     */

    public String code;
    public String message;
    public OrderEntity data;

    /**
     * The order itself; its fields follow the keys of the data object in the sample above.
     */
    public static class OrderEntity {
        /**
         * express_type : 1
         * payment_type : 1
         * id : 1
         * order_no : 000001
         * name : product1
         * main_pic : /static/uploads/xxx.png
         * inventory : 10
         * sale_num : 0
         * price : 3.88
         * num : 2
         * shop_amount : 11.12
         * pay_amount : 14.50
         * user_note :
         * status : 2
         * pay_status : 0
         * freight : 0
         * refund_amount : 3.88
         * status_text : 退货退款
         * add_time : 2017-11-22 15:14:53
         * pay_time : 2017-11-22 15:14:53
         * processing_time : 0
         * status_tips : 正在处理
         * addrlist : {"id":11,"order_id":0,"alias":"小区","address":"街道小区","address_id":2,"add_time":"1518229776","addr_text":"","city_name":"姓名","tel":"电话号码","province_name":"","lat":0,"lng":0,"city":1000,"county":1001,"province":1001,"county_name":"","update_time":"1519093673","uid":1,"name":"姓名"}
         * productlist : [{"id":1,"order_id":1,"product_id":1,"main_pic":"/static/uploads/xxx.png","price":"3.88","num":1,"name":"product1","amount":"3.88","ispic":1},{"id":2,"order_id":1,"product_id":2,"main_pic":"/static/uploads/product/20171103/59fb5b307598b.png","price":"3.88","num":1,"name":"product2","amount":"3.88","ispic":1}]
         */

        public int id;
        public String order_no;
        public String name;
        /**
         * Amounts are kept as strings, such as 11.12 and 14.50 in the sample, so parse them, for
         * example with BigDecimal, before adding or comparing them; otherwise the two-decimal
         * values lose exactness.
         */
        public String shop_amount;
        public String pay_amount;
        public String user_note;
        /**
         * status and pay_status are numeric codes, while status_text and status_tips carry the
         * server's wording; in the sample, status 2 comes with its own status_text.
         */
        public int status;
        public int pay_status;
        /**
         * freight is an int, whereas the other money fields are strings; it is 0 in the sample.
         */
        public int freight;
        public String refund_amount;
        public String status_text;
        public String add_time;
        public String pay_time;
        public String status_tips;
        /**
         * Named addrlist, but it holds a single address object rather than a list.
         */
        public AddressEntity addrlist;// 地址
        /**
         * express_type and payment_type are strings, both 1 in the sample. payment_id is an int
         * and client_type a string, and neither appears in the sample.
         */
        public String express_type;
        public String payment_type;
        public int payment_id;
        public String client_type;
        /**
         * One entry per line of the order; the field stays null when the response has no
         * productlist.
         */
        public List<ProductEntity> productlist;// 商品列表

        /**
         * Carries both its own id and an address_id, which differ in the sample (11 and 2), along
         * with order_id and the region codes and names.
         */
        public static class AddressEntity {
            /**
             * id : 11
             * order_id : 0
             * alias : 小区
             * address : 街道小区
             * address_id : 2
             * add_time : 1518229776
             * addr_text :
             * city_name : 姓名
             * tel : 电话号码
             * province_name :
             * lat : 0
             * lng : 0
             * city : 1000
             * county : 1001
             * province : 1001
             * county_name :
             * update_time : 1519093673
             * uid : 1
             * name : 姓名
             */

            public int id;
            public int order_id;
            public String alias;
            public String address;
            public int address_id;
            /**
             * add_time and update_time are numeric strings, such as 1518229776.
             */
            public String add_time;
            public String addr_text;
            public String city_name;
            public String tel;
            public String province_name;
            /**
             * lat and lng are kept as strings and need parsing before use in any coordinate math.
             */
            public String lat;
            public String lng;
            /**
             * city, county and province are numeric region codes; their *_name strings are empty
             * in the sample.
             */
            public int city;
            public int county;
            public int province;
            public String county_name;
            public String update_time;
            public int uid;
            public String name;
        }

        /**
         * One product line of the order, holding price, num and amount. In the sample each line
         * has num 1, and its price equals its amount, 3.88.
         */
        public static class ProductEntity {
            /**
             * id : 1
             * order_id : 1
             * product_id : 1
             * main_pic : /static/uploads/xxx.png
             * price : 3.88
             * num : 1
             * name : product1
             * amount : 3.88
             * ispic : 1
             */

            public int id;
            /**
             * product_id points to the product, while id belongs to the line itself; the sample's
             * order_id key has no field here.
             */
            public int product_id;
            public String main_pic;
            public String price;
            public int num;
            public String name;
            public String amount;
            public int ispic;
        }
    }
}

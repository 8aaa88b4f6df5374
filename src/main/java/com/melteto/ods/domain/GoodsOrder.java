/*
 * Order bean whose goods lines sit in the list p. Line is a static nested type, so fastjson can
 * create it without an enclosing GoodsOrder instance. amount stays a string, so it is shown or
 * parsed, not computed.
 */
package com.melteto.ods.domain;

import java.util.List;

/**
 * Goods order with its lines.
 */
public class GoodsOrder {
    private String order_id;
    private String amount;
    /**
     * The field and its accessors getP and setP map to the JSON key p; renaming them changes the
     * key that is read.
     */
    private List<GoodsOrder.Line> p;

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public List<GoodsOrder.Line> getP() {
        return p;
    }

    public void setP(List<GoodsOrder.Line> p) {
        this.p = p;
    }

    /**
     * One goods line of an order.
     */
    public static class Line {
        /**
         * Every field is a string as parsed, so totals need conversion, e.g. price "12.50" and num
         * "2" give 25.00 only after parsing both.
         */
        private String id;
        private String count;
        private String goods_name;
        private String price;
        private String num;
        /**
         * May be a relative path; Application.setImage prefixes URI.HOST for such paths.
         */
        private String goods_icon;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCount() {
            return count;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getGoods_icon() {
            return goods_icon;
        }

        public void setGoods_icon(String goods_icon) {
            this.goods_icon = goods_icon;
        }
    }
}

/*
 * Holds one parsed page of diet listing results: a status code and message, plus a result that
 * carries the total page count and the list of shop entries. DietModel parses each find response
 * into this type and checks the code and result before reading the list.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class DietBean {

    /**
     * Status from the server; DietModel accepts a response only when this is 200.
     */
    private int code;
    private String msg;
    /**
     * Can be null when the body has no result, so DietModel checks it before reading the list.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        /**
         * Total page count. DietModel stops requesting further pages once its own page counter
         * reaches this value.
         */
        private int pagemax;
        /**
         * Entries for one page. DietModel appends them to its adapter list, or replaces that
         * list's contents after a category tap.
         */
        private List<DietlistBean> dietlist;

        public int getPagemax() {
            return pagemax;
        }

        public void setPagemax(int pagemax) {
            this.pagemax = pagemax;
        }

        public List<DietlistBean> getDietlist() {
            return dietlist;
        }

        public void setDietlist(List<DietlistBean> dietlist) {
            this.dietlist = dietlist;
        }

        /**
         * One shop row, held in the list that DietAdapter is built with.
         */
        public static class DietlistBean {

            private String area;
            private int attention;
            private String imgurl;
            private String shopname;
            private String weburl;
            private String ferture;
            private int price;

            public String getArea() {
                return area;
            }

            public void setArea(String area) {
                this.area = area;
            }

            public int getAttention() {
                return attention;
            }

            public void setAttention(int attention) {
                this.attention = attention;
            }

            public String getImgurl() {
                return imgurl;
            }

            public void setImgurl(String imgurl) {
                this.imgurl = imgurl;
            }

            public String getShopname() {
                return shopname;
            }

            public void setShopname(String shopname) {
                this.shopname = shopname;
            }

            public String getWeburl() {
                return weburl;
            }

            public void setWeburl(String weburl) {
                this.weburl = weburl;
            }

            public String getFerture() {
                return ferture;
            }

            public void setFerture(String ferture) {
                this.ferture = ferture;
            }

            public int getPrice() {
                return price;
            }

            public void setPrice(int price) {
                this.price = price;
            }
        }
    }
}

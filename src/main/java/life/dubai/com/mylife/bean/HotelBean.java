/*
 * Declares no fields of its own. It only nests ResultBean, which in turn nests HotellistBean with
 * a name, an address, an image and an int priceNow.
 */
package life.dubai.com.mylife.bean;

public class HotelBean {

    public static class ResultBean {

        public static class HotellistBean {

            private String hotelName;
            private String hotelAddress;
            private String img;
            /**
             * priceNow is an int, so it cannot hold a fractional price.
             */
            private int priceNow;

            public String getHotelName() {
                return hotelName;
            }

            public String getHotelAddress() {
                return hotelAddress;
            }

            public String getImg() {
                return img;
            }

            public int getPriceNow() {
                return priceNow;
            }
        }
    }
}

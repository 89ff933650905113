/*
 * Describes a request between two seats. It holds the requesting user's id and seat, the requested
 * seat, an icon string, and a map of six ints keyed by the numbers 1 to 6.
 */
package life.dubai.com.mylife.bean;

import com.google.gson.annotations.SerializedName;

public class ElopeBean {

    private RequestingUserBean requestingUser;
    private RequestedUserBean requestedUser;
    private String icon;
    private MapBean map;

    public RequestingUserBean getRequestingUser() {
        return requestingUser;
    }

    public RequestedUserBean getRequestedUser() {
        return requestedUser;
    }

    public String getIcon() {
        return icon;
    }

    public MapBean getMap() {
        return map;
    }

    public static class RequestingUserBean {

        private int userId;
        private int seat;

        public int getUserId() {
            return userId;
        }

        public int getSeat() {
            return seat;
        }
    }

    /**
     * Holds only a seat and no user id, unlike RequestingUserBean.
     */
    public static class RequestedUserBean {

        private int seat;

        public int getSeat() {
            return seat;
        }
    }

    public static class MapBean {

        @SerializedName("1")
        private int _$1;
        @SerializedName("2")
        private int _$2;
        @SerializedName("3")
        private int _$3;
        @SerializedName("4")
        private int _$4;
        @SerializedName("5")
        private int _$5;
        @SerializedName("6")
        private int _$6;

        /**
         * A key absent from the input leaves its field at 0, so 0 cannot be told apart from a
         * missing entry.
         */
        public int get_$1() {
            return _$1;
        }

        public int get_$2() {
            return _$2;
        }

        public int get_$3() {
            return _$3;
        }

        public int get_$4() {
            return _$4;
        }

        public int get_$5() {
            return _$5;
        }

        public int get_$6() {
            return _$6;
        }
    }
}

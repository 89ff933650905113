package life.dubai.com.mylife.bean;

import com.google.gson.annotations.SerializedName;

public class ElopeHandlerBean {

    private String operation;
    private String channel;
    private int fromSeat;
    private int toSeat;
    private MapBean map;

    public String getOperation() {
        return operation;
    }

    public String getChannel() {
        return channel;
    }

    public int getFromSeat() {
        return fromSeat;
    }

    public int getToSeat() {
        return toSeat;
    }

    public MapBean getMap() {
        return map;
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

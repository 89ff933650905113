/*
 * Carries an operation string, a channel string, a from seat and a to seat.
 */
package life.dubai.com.mylife.bean;

public class ElopeHandlerBean {

    private String operation;
    private String channel;
    /**
     * fromSeat and toSeat are plain ints, so an unset seat reads 0.
     */
    private int fromSeat;
    private int toSeat;
    /** The seats, as in the elope request. */
    private ElopeBean.MapBean map;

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

    public ElopeBean.MapBean getMap() {
        return map;
    }
}

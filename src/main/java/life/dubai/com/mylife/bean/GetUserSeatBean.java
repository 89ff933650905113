/*
 * Same shape as GetNumberBean: a code and a list of Integer values.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class GetUserSeatBean {

    private int code;
    private List<Integer> result;

    public int getCode() {
        return code;
    }

    public List<Integer> getResult() {
        return result;
    }
}

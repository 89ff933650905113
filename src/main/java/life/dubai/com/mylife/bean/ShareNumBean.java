/*
 * Holds only a list of integers as result; the list is null if never filled.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class ShareNumBean {

    private List<Integer> result;

    public List<Integer> getResult() {
        return result;
    }
}

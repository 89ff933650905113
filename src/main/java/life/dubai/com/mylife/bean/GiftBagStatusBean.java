/*
 * Holds only a list of strings, which is null until assigned.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class GiftBagStatusBean {

    private List<String> result;

    public List<String> getResult() {
        return result;
    }
}

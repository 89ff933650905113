/*
 * Holds one list of strings in a field named data.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class ImageBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}

/*
 * Holds a code and a list of id and typeName pairs; both types are Serializable so the list can be
 * written as one object.
 */
package life.dubai.com.mylife.bean;

import java.io.Serializable;
import java.util.List;

public class ErJiQueryBean implements Serializable {

    private int code;
    private List<ResultBean> result;

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private int id;
        private String typeName;

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}

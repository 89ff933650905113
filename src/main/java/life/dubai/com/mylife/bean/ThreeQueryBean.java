/*
 * Holds a list of types, each with an id, a name and an image string; there is no code or message
 * field.
 */
package life.dubai.com.mylife.bean;

import java.util.List;

public class ThreeQueryBean {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {

        private int id;
        private String typeName;
        private String typeImg;

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getTypeImg() {
            return typeImg;
        }
    }
}

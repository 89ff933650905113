/*
 * Holds one result with an id, typeName, content, headImg and bgImg; both classes implement
 * Serializable so the detail can be written as one object.
 */
package life.dubai.com.mylife.bean;

import java.io.Serializable;

public class GroupDetailBean implements Serializable {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * This nested type has to stay Serializable, because serializing the outer bean also writes
     * this field.
     */
    public static class ResultBean implements Serializable {

        private int id;
        private String typeName;
        private String content;
        private String headImg;
        private String bgImg;

        public int getId() {
            return id;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getContent() {
            return content;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getBgImg() {
            return bgImg;
        }
    }
}

/*
 * Describes a cafe response: a code plus one result holding a bar string, a scene number and a
 * list of seat entries, each with a user id, a label and an isOwn value. Every nested class also
 * implements Serializable, so the whole tree can be written through Java serialization as one
 * object.
 */
package life.dubai.com.mylife.bean;

import java.io.Serializable;
import java.util.List;

public class CafeBean implements Serializable {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * Must stay Serializable, because serializing CafeBean also writes this field, and a
     * non-serializable nested type would throw NotSerializableException.
     */
    public static class ResultBean implements Serializable {

        private String bar;
        private int scene;
        private List<ListBean> list;

        public String getBar() {
            return bar;
        }

        public int getScene() {
            return scene;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean implements Serializable {

            private int seat;
            private int userId;
            private String label;
            /**
             * isOwn is an int, not a boolean, and no range is enforced on it here.
             */
            private int isOwn;

            public int getSeat() {
                return seat;
            }

            public int getUserId() {
                return userId;
            }

            public String getLabel() {
                return label;
            }

            public int getIsOwn() {
                return isOwn;
            }
        }
    }
}

/*
 * Carries a single selected flag that callers read and toggle through its accessors.
 */
package life.dubai.com.mylife.bean;

/**
 * 是否选中的 状态实体类
 */
public class SelectedBean {
    private  boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

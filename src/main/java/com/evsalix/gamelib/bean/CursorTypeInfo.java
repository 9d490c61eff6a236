/*
 * Holds a list of selectable entries, each pairing an int type with a display name and a selected
 * flag.
 */
package com.evsalix.gamelib.bean;

import java.util.List;

public class CursorTypeInfo extends BaseBean {
    /**
     * Null until setList is called; the getter returns the same list object, so edits by a caller
     * change this holder's contents.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int type;
        private String name;
        private boolean selected;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}

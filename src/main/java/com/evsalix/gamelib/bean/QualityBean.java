/*
 * Holds a list of entries, each an int id, a name and a boolean selected flag that defaults to
 * false.
 */
package com.evsalix.gamelib.bean;

import java.util.List;

public class QualityBean extends BaseBean {
    /**
     * Null until setList; the getter hands back the stored list itself, so toggling selected on an
     * entry updates this object.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private int id;
        private String name;
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

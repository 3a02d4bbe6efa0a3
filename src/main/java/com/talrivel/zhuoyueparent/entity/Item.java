package com.talrivel.zhuoyueparent.entity;

/**
 * A row of a grid or a tag chip: a name with a drawable icon, or a tag text. isSelect is read
 * directly by the tag pickers and flipped through setSelect.
 */
public class Item {
    private String name;
    private int icon;
    private String tags;
    public boolean isSelect;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}

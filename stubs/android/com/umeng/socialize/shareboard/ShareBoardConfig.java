// Stand-in for the Umeng share SDK's share board settings (menu item background shape; title, cancel button and indicator shown or not).
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_CIRCULAR = 1;
    private int menuItemBackgroundShape;
    private boolean titleVisibility, cancelButtonVisibility, indicatorVisibility;

    public void setMenuItemBackgroundShape(int menuItemBackgroundShape) {
        this.menuItemBackgroundShape = menuItemBackgroundShape;
    }

    public void setTitleVisibility(boolean value) {
        titleVisibility = value;
    }

    public void setCancelButtonVisibility(boolean value) {
        cancelButtonVisibility = value;
    }

    public void setIndicatorVisibility(boolean value) {
        indicatorVisibility = value;
    }
}

/*
 * Gives a tab layout the title and the two icon values for one tab through the CustomTabEntity
 * interface. The constructor sets all three public fields, and each getter returns its field
 * unchanged.
 */
package selraro.npay.com.tunionbase.activity.bean;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * CommonTabLayout的tab数据: 标题和选中/未选中的图标
 */
public class TabEntity implements CustomTabEntity {
    public String title;
    /**
     * Icons are plain ints returned as they are, and nothing checks that they are valid resource
     * ids.
     */
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}

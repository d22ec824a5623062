/*
 * Stand-in for the uni mini program SDK's start settings, which no registry serves: the capsule
 * button, the menu's font and items, NJS and running in the background, as the Builder sets them.
 */
package io.dcloud.feature.sdk;

import java.util.List;

public class DCSDKInitConfig {

    private boolean capsule;
    private String menuDefFontSize;
    private String menuDefFontColor;
    private String menuDefFontWeight;
    private boolean njs;
    private List<MenuActionSheetItem> menuActionSheetItems;
    private boolean enableBackground;

    @Override
    public String toString() {
        return "capsule=" + capsule + ", menuDefFontSize=" + menuDefFontSize + ", menuDefFontColor=" + menuDefFontColor
                + ", menuDefFontWeight=" + menuDefFontWeight + ", njs=" + njs + ", menuActionSheetItems="
                + menuActionSheetItems.size() + ", enableBackground=" + enableBackground;
    }

    public static class Builder {

        private final DCSDKInitConfig config = new DCSDKInitConfig();

        public Builder setCapsule(boolean capsule) {
            config.capsule = capsule;
            return this;
        }

        public Builder setMenuDefFontSize(String size) {
            config.menuDefFontSize = size;
            return this;
        }

        public Builder setMenuDefFontColor(String color) {
            config.menuDefFontColor = color;
            return this;
        }

        public Builder setMenuDefFontWeight(String weight) {
            config.menuDefFontWeight = weight;
            return this;
        }

        public Builder setNJS(boolean njs) {
            config.njs = njs;
            return this;
        }

        public Builder setMenuActionSheetItems(List<MenuActionSheetItem> items) {
            config.menuActionSheetItems = items;
            return this;
        }

        public Builder setEnableBackground(boolean enableBackground) {
            config.enableBackground = enableBackground;
            return this;
        }

        public DCSDKInitConfig build() {
            return config;
        }
    }
}

// Stand-in for the library citypicker (com.lljjcoder), which can't be had here.
package com.lljjcoder.style.cityjd;

/** Settings of JDCityPicker: which levels it shows. */
public class JDCityConfig {
    public enum ShowType {
        PRO_CITY, PRO_CITY_DIS
    }

    private final ShowType showType;

    private JDCityConfig(Builder builder) {
        showType = builder.showType;
    }

    public ShowType getShowType() {
        return showType;
    }

    public static class Builder {
        private ShowType showType = ShowType.PRO_CITY_DIS;

        public Builder setJDCityShowType(ShowType showType) {
            this.showType = showType;
            return this;
        }

        public JDCityConfig build() {
            return new JDCityConfig(this);
        }
    }
}

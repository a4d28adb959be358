package com.lwkandroid.indexbar;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int bg_color_normal = 2130968674;
        public static final int bg_color_pressed = 2130968675;
        public static final int text_array = 2130969652;
        public static final int text_color_normal = 2130969653;
        public static final int text_color_pressed = 2130969654;
        public static final int text_size_normal = 2130969655;
        public static final int text_size_pressed = 2130969656;

        private attr() {
        }
    }

    public static final class dimen {
        public static final int ib_padding_horizontal_default = 2131165384;
        public static final int ib_text_size_normal_default = 2131165385;
        public static final int ib_text_size_pressed_default = 2131165386;

        private dimen() {
        }
    }

    public static final class styleable {
        public static final int[] IndexBar = {R.attr.bg_color_normal, R.attr.bg_color_pressed, R.attr.text_array, R.attr.text_color_normal, R.attr.text_color_pressed, R.attr.text_size_normal, R.attr.text_size_pressed};
        public static final int IndexBar_bg_color_normal = 0;
        public static final int IndexBar_bg_color_pressed = 1;
        public static final int IndexBar_text_array = 2;
        public static final int IndexBar_text_color_normal = 3;
        public static final int IndexBar_text_color_pressed = 4;
        public static final int IndexBar_text_size_normal = 5;
        public static final int IndexBar_text_size_pressed = 6;

        private styleable() {
        }
    }

    public static final class array {
        public static final int index_bar_array = 2130903040;

        private array() {
        }
    }
}

package com.calvifen.flipcheckbox;

public final class R
{

    public static final class anim
    {
        public static final int grow_from_middle = 0x7f040006;
        public static final int scale = 0x7f040007;
        public static final int shrink_to_middle = 0x7f040008;
    }

    public static final class attr
    {
        public static final int checked = 0x7f010000;
        public static final int flipAnimationDuration = 0x7f010004;
        public static final int frontLayout = 0x7f010005;
        public static final int inAnimation = 0x7f010002;
        public static final int outAnimation = 0x7f010003;
        public static final int rearAcceptImage = 0x7f010007;
        public static final int rearColor = 0x7f010006;
        public static final int showAcceptImage = 0x7f010008;
        public static final int showAnimations = 0x7f010001;
    }

    public static final class color
    {
        public static final int fcb__front_color = 0x7f060000;
    }

    public static final class dimen
    {
        public static final int fcb__rear_accept_image_padding = 0x7f070000;
    }

    public static final class drawable
    {
        public static final int fcb__rear_color = 0x7f020069;
        public static final int ic_action_accept = 0x7f020058;
    }

    public static final class id
    {
        public static final int include_back = 0x7f0a006c;
        public static final int include_front = 0x7f0a006b;
        public static final int iv__card_back__accept = 0x7f0a006d;
        public static final int viewFlipper = 0x7f0a006a;
    }

    public static final class layout
    {
        public static final int flipcheckbox_view = 0x7f03001b;
        public static final int simple_card_back = 0x7f03001c;
        public static final int simple_card_front = 0x7f03001d;
    }

    public static final class styleable
    {

        public static final int FlipCheckBox[] = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 
            0x7f010008
        };
        public static final int FlipCheckBox_checked = 0;
        public static final int FlipCheckBox_flipAnimationDuration = 4;
        public static final int FlipCheckBox_frontLayout = 5;
        public static final int FlipCheckBox_inAnimation = 2;
        public static final int FlipCheckBox_outAnimation = 3;
        public static final int FlipCheckBox_rearAcceptImage = 7;
        public static final int FlipCheckBox_rearColor = 6;
        public static final int FlipCheckBox_showAcceptImage = 8;
        public static final int FlipCheckBox_showAnimations = 1;

    }
}

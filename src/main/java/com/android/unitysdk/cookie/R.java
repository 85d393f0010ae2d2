package com.android.unitysdk.cookie;

public final class R {

    public static final class attr {
        public static final int font = 0x7f02000d;
        public static final int fontProviderAuthority = 0x7f02000e;
        public static final int fontProviderCerts = 0x7f02000f;
        public static final int fontProviderFetchStrategy = 0x7f020010;
        public static final int fontProviderFetchTimeout = 0x7f020011;
        public static final int fontProviderPackage = 0x7f020012;
        public static final int fontProviderQuery = 0x7f020013;
        public static final int fontStyle = 0x7f020014;
        public static final int fontWeight = 0x7f020015;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification_Title=0x7f0c0009;
        public static final int TextAppearance_Compat_Notification_Info=0x7f0c0002;
        public static final int TextAppearance_Compat_Notification_Line2=0x7f0c0004;
        public static final int TextAppearance_Compat_Notification_Time=0x7f0c0007;
        public static final int TextAppearance_Compat_Notification=0x7f0c0001;
        public static final int Widget_Compat_NotificationActionText=0x7f0c000f;
        public static final int Widget_Compat_NotificationActionContainer=0x7f0c000e;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 0x7f0b001b;
        public static final int app_name = 0x7f0b0001;
    }

    public static final class xml {
        public static final int file_paths = 0x7f0e0000;
    }

    public static final class styleable {
        public static final int[] FontFamily = {
            0x7f02000e, 0x7f02000f, 0x7f020010, 0x7f020011,
            0x7f020012, 0x7f020013
        };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;


        public static final int[] FontFamilyFont = {
            0x01010532, 0x01010533, 0x0101053f, 0x7f02000d,
            0x7f020014, 0x7f020015
        };
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_font = 3;
        public static final int FontFamilyFont_fontStyle = 4;
        public static final int FontFamilyFont_fontWeight = 5;
    };

    public static final class color {
        public static final int notification_action_color_filter = 0x7f04000b;
        public static final int notification_icon_bg_color = 0x7f04000c;
        public static final int secondary_text_default_material_dark = 0x7f040010;
        public static final int secondary_text_default_material_light = 0x7f040011;
        public static final int primary_text_default_material_dark = 0x7f04000e;
        public static final int ripple_material_light = 0x7f04000f;
    }

    public static final class dimen {
        public static final int notification_big_circle_margin=0x7f050007;
        public static final int notification_action_text_size=0x7f050006;
        public static final int notification_top_pad_large_text=0x7f050013;
        public static final int compat_button_padding_vertical_material=0x7f050003;
        public static final int notification_large_icon_height=0x7f050009;
        public static final int compat_button_inset_vertical_material=0x7f050001;
        public static final int notification_right_icon_size=0x7f05000d;
        public static final int notification_small_icon_background_padding=0x7f05000f;
        public static final int notification_action_icon_size=0x7f050005;
        public static final int notification_large_icon_width=0x7f05000a;
        public static final int notification_subtext_size=0x7f050011;
        public static final int compat_button_inset_horizontal_material=0x7f050000;
        public static final int compat_button_padding_horizontal_material=0x7f050002;
        public static final int notification_small_icon_size_as_large=0x7f050010;
        public static final int notification_top_pad=0x7f050012;
        public static final int notification_main_column_padding_top=0x7f05000b;
        public static final int notification_content_margin_start=0x7f050008;
        public static final int notification_right_side_padding_top=0x7f05000e;
        public static final int notification_media_narrow_margin=0x7f05000c;
        public static final int compat_control_corner_material=0x7f050004;
    }

    public static final class integer {
        public static final int cancel_button_image_alpha=0x7f080000;
        public static final int status_bar_notification_info_maxnum=0x7f080002;
    }

    public static final class id {
        public static final int right_side=0x7f070046;
        public static final int right_icon=0x7f070045;
        public static final int forever=0x7f07001d;
        public static final int action_image=0x7f070003;
        public static final int end=0x7f07001a;
        public static final int chronometer=0x7f070011;
        public static final int action_text=0x7f070004;
        public static final int text = 0x7f07004e;
        public static final int action_container=0x7f070001;
        public static final int action_divider=0x7f070002;
        public static final int actions=0x7f070005;
        public static final int async=0x7f070008;
        public static final int blocking=0x7f07000c;
        public static final int bottom=0x7f07000d;
        public static final int icon=0x7f070020;
        public static final int icon_group=0x7f070021;
        public static final int info=0x7f070023;
        public static final int italic=0x7f070026;
        public static final int left=0x7f07002b;
        public static final int line1=0x7f07002d;
        public static final int line3=0x7f07002e;
        public static final int none=0x7f070036;
        public static final int normal=0x7f070037;
        public static final int notification_background=0x7f070038;
        public static final int notification_main_column=0x7f070039;
        public static final int notification_main_column_container=0x7f07003a;
        public static final int right=0x7f070044;
        public static final int start=0x7f07004b;
        public static final int tag_transition_group=0x7f07004d;
        public static final int text2=0x7f07004f;
        public static final int time=0x7f070050;
        public static final int title=0x7f070052;
        public static final int top=0x7f070053;
    }

    public static final class drawable {
        public static final int notification_icon_background=0x7f06002f;
        public static final int notify_panel_notification_icon_bg=0x7f060033;
        public static final int notification_template_icon_bg=0x7f060030;
        public static final int notification_template_icon_low_bg=0x7f060031;
        public static final int notification_bg_low_pressed=0x7f06002c;
        public static final int notification_bg=0x7f060029;
        public static final int notification_action_background=0x7f060028;
        public static final int notification_tile_bg=0x7f060032;
        public static final int notification_bg_low=0x7f06002a;
        public static final int notification_bg_normal=0x7f06002d;
        public static final int notification_bg_low_normal=0x7f06002b;
        public static final int notification_bg_normal_pressed=0x7f06002e;
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs=0x7f030000;
    }

    public static final class layout {
        public static final int notification_template_icon_group = 0x7f090014;
        public static final int notification_action_tombstone = 0x7f09000c;
        public static final int notification_template_custom_big = 0x7f090013;
        public static final int notification_action = 0x7f09000b;
        public static final int notification_template_part_chronometer=0x7f090018;
        public static final int notification_template_part_time=0x7f090019;
    }
}

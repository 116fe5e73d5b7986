/*
 * Holds int resource constants grouped by kind into nested classes: attributes, colors,
 * dimensions, drawables, integers, layouts, styles, styleables and view ids. Apart from
 * StyleableIds, every constant is an opaque id that is passed or compared by value and never
 * computed on. StyleableIds pairs int arrays of attribute ids with index constants that name
 * positions in those arrays, so each index must match its array's order. All fields are static
 * final, and the int ones are compile-time constants that Java inlines into callers, so callers
 * must be recompiled after a value changes.
 */
package unnamed;

/**
 * Only the nested classes hold values, and the final modifier prevents subclassing.
 */
public final class ResourceIds {

  /**
   * These values reappear inside StyleableIds arrays. fontProviderAuthority through
   * fontProviderQuery form FontFamily in the same order, and alpha is the last entry of
   * ColorStateListItem. A value changed here without changing the array breaks that match.
   */
  public static final class AttrIds {
    public static final int alpha = 2130903082;

    public static final int font = 2130903258;

    public static final int fontProviderAuthority = 2130903260;

    public static final int fontProviderCerts = 2130903261;

    public static final int fontProviderFetchStrategy = 2130903262;

    public static final int fontProviderFetchTimeout = 2130903263;

    public static final int fontProviderPackage = 2130903264;

    public static final int fontProviderQuery = 2130903265;

    public static final int fontStyle = 2130903266;

    public static final int fontVariationSettings = 2130903267;

    public static final int fontWeight = 2130903268;

    public static final int ttcIndex = 2130903563;
  }

  public static final class ColorIds {
    public static final int notification_action_color_filter = 2131034224;

    public static final int notification_icon_bg_color = 2131034225;

    public static final int ripple_material_light = 2131034235;

    public static final int secondary_text_default_material_light = 2131034237;
  }

  /**
   * Two consecutive runs of ids are grouped here: the compat_ entries and then the notification_
   * entries.
   */
  public static final class DimenIds {
    public static final int compat_button_inset_horizontal_material = 2131099726;

    public static final int compat_button_inset_vertical_material = 2131099727;

    public static final int compat_button_padding_horizontal_material = 2131099728;

    public static final int compat_button_padding_vertical_material = 2131099729;

    public static final int compat_control_corner_material = 2131099730;

    public static final int compat_notification_large_icon_max_height = 2131099731;

    public static final int compat_notification_large_icon_max_width = 2131099732;

    public static final int notification_action_icon_size = 2131099840;

    public static final int notification_action_text_size = 2131099841;

    public static final int notification_big_circle_margin = 2131099842;

    public static final int notification_content_margin_start = 2131099843;

    public static final int notification_large_icon_height = 2131099844;

    public static final int notification_large_icon_width = 2131099845;

    public static final int notification_main_column_padding_top = 2131099846;

    public static final int notification_media_narrow_margin = 2131099847;

    public static final int notification_right_icon_size = 2131099848;

    public static final int notification_right_side_padding_top = 2131099849;

    public static final int notification_small_icon_background_padding = 2131099850;

    public static final int notification_small_icon_size_as_large = 2131099851;

    public static final int notification_subtext_size = 2131099852;

    public static final int notification_top_pad = 2131099853;

    public static final int notification_top_pad_large_text = 2131099854;
  }

  public static final class DrawableIds {
    public static final int notification_action_background = 2131165333;

    public static final int notification_bg = 2131165334;

    public static final int notification_bg_low = 2131165335;

    public static final int notification_bg_low_normal = 2131165336;

    public static final int notification_bg_low_pressed = 2131165337;

    public static final int notification_bg_normal = 2131165338;

    public static final int notification_bg_normal_pressed = 2131165339;

    public static final int notification_icon_background = 2131165340;

    public static final int notification_template_icon_bg = 2131165341;

    public static final int notification_template_icon_low_bg = 2131165342;

    public static final int notification_tile_bg = 2131165343;

    public static final int notify_panel_notification_icon_bg = 2131165344;
  }

  /**
   * This constant is the id of an integer resource, not the integer itself; the value is obtained
   * by resolving the id.
   */
  public static final class IntegerIds {
    public static final int status_bar_notification_info_maxnum = 2131296270;
  }

  public static final class LayoutIds {
    public static final int notification_action = 2131427404;

    public static final int notification_action_tombstone = 2131427405;

    public static final int notification_template_custom_big = 2131427406;

    public static final int notification_template_icon_group = 2131427407;

    public static final int notification_template_part_chronometer = 2131427408;

    public static final int notification_template_part_time = 2131427409;
  }

  public static final class StyleIds {
    public static final int status_bar_notification_info_overflow = 2131558483;
  }

  /**
   * Index constants here are array positions, not attribute ids. For example,
   * ColorStateListItem_alpha = 2 selects ColorStateListItem[2] = 2130903082, which equals
   * AttrIds.alpha.
   */
  public static final class StyleableIds {
    public static final int ColorStateListItem_alpha = 2;

    public static final int ColorStateListItem_android_alpha = 1;

    public static final int ColorStateListItem_android_color = 0;

    /**
     * The FontFamily indices 0 to 5 follow the array order exactly. For example,
     * FontFamily_fontProviderQuery = 5 selects 2130903265, which equals AttrIds.fontProviderQuery.
     */
    public static final int FontFamily_fontProviderAuthority = 0;

    public static final int FontFamily_fontProviderCerts = 1;

    public static final int FontFamily_fontProviderFetchStrategy = 2;

    public static final int FontFamily_fontProviderFetchTimeout = 3;

    public static final int FontFamily_fontProviderPackage = 4;

    public static final int FontFamily_fontProviderQuery = 5;

    /**
     * These indices are not declared in array order: android_fontWeight is 1, android_fontStyle is
     * 2, android_ttcIndex is 3 and android_fontVariationSettings is 4. Indices 5 to 9 select the
     * five font values from AttrIds; for example, FontFamilyFont_ttcIndex = 9 selects 2130903563,
     * which is AttrIds.ttcIndex.
     */
    public static final int FontFamilyFont_android_font = 0;

    public static final int FontFamilyFont_android_fontStyle = 2;

    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    public static final int FontFamilyFont_android_fontWeight = 1;

    public static final int FontFamilyFont_android_ttcIndex = 3;

    public static final int FontFamilyFont_font = 5;

    public static final int FontFamilyFont_fontStyle = 6;

    public static final int FontFamilyFont_fontVariationSettings = 7;

    public static final int FontFamilyFont_fontWeight = 8;

    public static final int FontFamilyFont_ttcIndex = 9;

    /**
     * Each of the indices 0 to 11 is used exactly once across the twelve GradientColor constants.
     * For example, GradientColor_android_endX = 10 selects GradientColor[10] = 16844050.
     */
    public static final int GradientColor_android_centerColor = 7;

    public static final int GradientColor_android_centerX = 3;

    public static final int GradientColor_android_centerY = 4;

    public static final int GradientColor_android_endColor = 1;

    public static final int GradientColor_android_endX = 10;

    public static final int GradientColor_android_endY = 11;

    public static final int GradientColor_android_gradientRadius = 5;

    public static final int GradientColor_android_startColor = 0;

    public static final int GradientColor_android_startX = 8;

    public static final int GradientColor_android_startY = 9;

    public static final int GradientColor_android_tileMode = 6;

    public static final int GradientColor_android_type = 2;

    /**
     * Index 0 selects 16843173, the same value that ColorStateListItem_android_color selects at
     * ColorStateListItem[0].
     */
    public static final int GradientColorItem_android_color = 0;

    public static final int GradientColorItem_android_offset = 1;

    /**
     * Every array is in ascending numeric order, so inserting an entry shifts later positions and
     * requires updating the matching index constants.
     */
    public static final int[] ColorStateListItem = new int[] {
      16843173, 
      16843551, 
      2130903082
    };

    public static final int[] FontFamily = new int[] {
      2130903260, 
      2130903261, 
      2130903262, 
      2130903263, 
      2130903264, 
      2130903265
    };

    /**
     * Ten entries match indices 0 to 9; the last five equal AttrIds.font, fontStyle,
     * fontVariationSettings, fontWeight and ttcIndex, in that order.
     */
    public static final int[] FontFamilyFont = new int[] {
      16844082, 
      16844083, 
      16844095, 
      16844143, 
      16844144, 
      2130903258, 
      2130903266, 
      2130903267, 
      2130903268, 
      2130903563
    };

    /**
     * Twelve entries match the twelve GradientColor index constants declared above.
     */
    public static final int[] GradientColor = new int[] {
      16843165, 
      16843166, 
      16843169, 
      16843170, 
      16843171, 
      16843172, 
      16843265, 
      16843275, 
      16844048, 
      16844049, 
      16844050, 
      16844051
    };

    /**
     * Two entries are addressed by GradientColorItem_android_color at 0 and
     * GradientColorItem_android_offset at 1.
     */
    public static final int[] GradientColorItem = new int[] {
      16843173, 
      16844052
    };
  }

  /**
   * The declaration order here does not follow numeric order (the action_ entries come after
   * title), so code must look ids up by name rather than rely on their position.
   */
  public static final class ViewIds {
    public static final int async = 2131230764;

    public static final int blocking = 2131230768;

    public static final int chronometer = 2131230776;

    public static final int forever = 2131230815;

    public static final int icon = 2131230822;

    public static final int icon_group = 2131230823;

    public static final int info = 2131230826;

    public static final int italic = 2131230828;

    public static final int line1 = 2131230847;

    public static final int line3 = 2131230848;

    public static final int normal = 2131230862;

    public static final int notification_background = 2131230863;

    public static final int notification_main_column = 2131230864;

    public static final int notification_main_column_container = 2131230865;

    public static final int right_icon = 2131230879;

    public static final int right_side = 2131230880;

    public static final int text = 2131230930;

    public static final int text2 = 2131230931;

    public static final int time = 2131230939;

    public static final int title = 2131230940;

    public static final int action_container = 2131230748;

    public static final int action_divider = 2131230750;

    public static final int action_image = 2131230751;

    public static final int action_text = 2131230757;

    public static final int actions = 2131230758;

    public static final int tag_transition_group = 2131230927;

    public static final int tag_unhandled_key_event_manager = 2131230928;

    public static final int tag_unhandled_key_listeners = 2131230929;
  }
}

/*
 * Fixed string and int values grouped by area into nested interfaces. They cover texture names,
 * widget assets, config keys, widget backgrounds, quick toggles, wallpaper modes, menu actions,
 * weather backgrounds and theme resources, plus state and level codes. Nothing here has behaviour.
 * Every field is a compile-time constant, so its value is copied into the classes that use it, and
 * changing one means recompiling those classes.
 */
package com.welrovan.theme.base.util;

public class ThemeConstants {
    public static final String THEME_PACKAGE_NAME = "com.telbenex.launcher.theme.base";
    public static final String PACKAGE_NAME_EXTRA = "PACKAGE_NAME";
    public static final String FROM_DIY_THEME_EXTRA = "FROM_DIY_THEME";
    public static final String NO_ICON_GROUP_EXTRA = "NO_ICON_GROUP";

    /**
     * This key's value is upper case and distinct from
     * DiyConfigKeys.IS_USING_ONLINE_WALLPAPER_KEY, so the two are not interchangeable.
     */
    public static final String ONLINE_WALLPAPER_EXTRA = "IS_USING_ONLINE_WALLPAPER";
    /**
     * The value is spelled DONOT_SHOW_LAUNCHER, unlike the field name, and only the value matters
     * to readers and writers.
     */
    public static final String DONT_SHOW_LAUNCHER_EXTRA = "DONOT_SHOW_LAUNCHER";

    public static final String EXIT_AFTER_APPLY_EXTRA = "EXIT_AFTER_APPLY_THEME";

    /**
     * Fields declared in an interface are implicitly public, static and final, so the modifiers
     * written here change nothing. The semicolon after the closing brace is a legal empty
     * declaration.
     */
    public interface ThemeTextures {
        public static final String MODEL_DOCK = "model_dock";
        public static final String LIGHT_TAIL_TEXTURE = "light_tail_texture";
        public static final String MODEL_LIGHT_RAY = "model_light_ray";
        public static final String WALL_TEXTURE = "wall_texture";
        public static final String DOCK_BOTTOM_TEXTURE = "dock_bottom_texture";
        public static final String LIGHT_BG_TEXTURE = "light_bg_texture";
        public static final String MODEL_WALL = "model_wall";
        public static final String DOCK_TEXTURE = "dock_texture";
        public static final String LIGHT_RAY_TEXTURE = "light_ray_texture";
        public static final String INNER_TEXTURE = "inner_texture";
        public static final String EARTH_TEXTURE = "earth_texture";
        public static final String OUTER_BALL_TEXTURE = "outer_ball_texture";
    };

    public interface AlertClockAssets {
        public static final String WATER_0 = "alert_clock_widget_water_0";
        public static final String WATER_1 = "alert_clock_widget_water_1";
        public static final String SHIP = "alert_clock_widget_ship";
        public static final String WATER_2 = "alert_clock_widget_water_2";
        public static final String LIGHTHOUSE_DAY = "alert_clock_widget_lighthouse_day";
        public static final String LIGHTHOUSE_NIGHT = "alert_clock_widget_lighthouse_night";
    }

    /**
     * CONFIG_FILE holds a file name, while the other two hold key names in camel case.
     */
    public interface DiyConfigKeys {
        public static final String CONFIG_FILE = "diy.config";

        public static final String IS_LOCAL_DIY_KEY = "isLocalDiy";
        public static final String IS_USING_ONLINE_WALLPAPER_KEY = "isUsingOnLineWallpaper";
    }

    /**
     * BACKGROUND here has the same value as WeatherBackgrounds.BACKGROUND, so a lookup keyed only
     * by the string cannot tell the two apart.
     */
    public interface WidgetBackgrounds {
        public static final String BACKGROUND = "background";
        public static final String BUTTON = "button";
        public static final String BALLOON_BACKGROUND = "balloon_background";
    }

    /**
     * ALL is an ordinary value beside the single toggle names; nothing in these constants links it
     * to the others.
     */
    public interface QuickToggles {
        public static final String ALL = "all";
        public static final String TORCH = "torch";
        public static final String DATA = "data";
        public static final String WIFI = "wifi";
        public static final String MORE = "more";
    }

    /**
     * Nested interfaces are implicitly static, so the static modifier here and below has no
     * effect. The _inverse values are separate strings, not built from their base names.
     */
    public static interface WallpaperModes {
        public static final String DEFAULT = "default";
        public static final String DEFAULT_INVERSE = "default_inverse";
        public static final String ADD_BLACK = "add_black";
        public static final String CURRENT = "current";
        public static final String CURRENT_INVERSE = "current_inverse";
        public static final String ADD_INVERSE = "add_inverse";
        public static final String ADD_WHITE = "add_white";
        public static final String ADD = "add";
    };

    public static interface MenuActions {
        public static final String SET_WALLPAPER = "set_wallpaper";
        public static final String ADD_WIDGET = "add_widget";
        public static final String DESKTOP_SETTING = "desktop_setting";
        public static final String NEW_FOLDER = "new_folder";
        public static final String SCORE = "score";
        public static final String FEEDBACK = "feedback";
        public static final String SYS_SETTING = "sys_setting";
    }

    /**
     * Every value except JUFENG and BACKGROUND ends in _upgrade, and three have a separate _night_
     * form, so each name must be used exactly as written.
     */
    public static interface WeatherBackgrounds {
        public static final String QING_UPGRADE = "qing_upgrade";
        public static final String JUFENG = "jufeng";
        public static final String QING_NIGHT_UPGRADE = "qing_night_upgrade";
        public static final String FENG_UPGRADE = "feng_upgrade";
        public static final String XUE_UPGRADE = "xue_upgrade";
        public static final String LEIYU_UPGRADE = "leiyu_upgrade";
        public static final String DUOYUN_UPGRADE = "duoyun_upgrade";
        public static final String BACKGROUND = "background";
        public static final String DUOYUN_NIGHT_UPGRADE = "duoyun_night_upgrade";
        public static final String YUJIAXUE_UPGRADE = "yujiaxue_upgrade";
        public static final String YIN_UPGRADE = "yin_upgrade";
        public static final String WU_UPGRADE = "wu_upgrade";
        public static final String YU_UPGRADE = "yu_upgrade";
        public static final String WU_NIGHT_UPGRADE = "wu_night_upgrade";
    }

    /**
     * The values mix styles. Most are lower snake case, but ICON_BG is "iconbg", SOUNDS_3D is
     * "3DSounds" and THEME_VERSION is an upper-case key, so each must be copied exactly.
     */
    public interface ThemeResources {
        public static final String WALLPAPER = "wallpaper";
        public static final String SCREEN_EFFECT = "screen_effect";
        public static final String ICON_CROP_PADDING = "icon_crop_padding";
        public static final String FOLDER_SECONDTOP = "folder_secondtop";
        public static final String FOLDER_BG = "folder_bg";
        public static final String MENU = "menu";
        public static final String SOUNDS_3D = "3DSounds";
        public static final String CHANGEWP_BG = "changewp_bg";
        public static final String ICON_BG = "iconbg";
        public static final String OVERLAY_COLOR_NEW = "overlay_color_new";
        public static final String SHORTCUT_BAR = "shortcutbar";
        public static final String TEXTURE_CHARTLET_NEW = "texture_chartlet_new";
        public static final String CHANGEWP_ARROW = "changewp_arrow";
        public static final String CHANGEWP_COLOR = "changewp_color";
        public static final String ALERT_WIDGET_WEATHER = "alert_widget_weather";
        public static final String THEME_VERSION = "CMLAUNCHER_THEME_VERSION";
        public static final String FOLDER = "folder";
        public static final String ICON_BG_LIST = "iconbg_list";
        public static final String LIVE_IMAGES = "live_images";
        public static final String PAGE_INDICATOR = "pageindicator";
        public static final String FOLDER_PADDING = "folder_padding";
        public static final String SINGLE_WALLPAPER = "single_wallpaper";
        public static final String ICON_HIGHLIGHT = "iconhighlight";
        public static final String FOLDER_MIDDLE = "folder_middle";
        public static final String MODEL_3D = "3d_model";
        public static final String WEATHER = "weather";
        public static final String CLEAN_BG = "clean_bg";
        public static final String FOLDER_OFFSET_Y = "folder_offsety";
        public static final String ICON_MASK = "iconmask";
        public static final String SINGLE_BG = "single_bg";
        public static final String WIDGET_SKIN = "widgetskin";
        public static final String SOUNDS = "sounds";
        public static final String SEARCH = "search";
        public static final String CLEAN_SCALE = "clean_scale";
    }

    /**
     * STATE_NONE is 0, the default of an int field, so an unset state reads as none; success and
     * failure are 1 and 2.
     */
    public static interface StateCodes {
        public static final int STATE_NONE = 0;
        public static final int STATE_SUCCESS = 1;
        public static final int STATE_FAILED = 2;
    };

    /**
     * Each level's value equals its number, which gives the contiguous range 1 to 5.
     */
    public static interface LevelCodes {
        public static final int LEVEL_1 = 1;
        public static final int LEVEL_2 = 2;
        public static final int LEVEL_3 = 3;
        public static final int LEVEL_4 = 4;
        public static final int LEVEL_5 = 5;
    };
}

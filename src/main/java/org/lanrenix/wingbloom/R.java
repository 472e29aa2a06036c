package org.lanrenix.wingbloom;

public final class R {

    private R() { }

    public static final class string {
        public static int title_activity_main = 2131558485;
        public static int package_name = 2131558475;
        public static int custom_url_scheme = 2131558455;
        public static int app_name = 2131558428;

        private string() { }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131492864;
        public static int ic_launcher_background = 2131492865;
        public static int ic_launcher_foreground = 2131492866;
        public static int ic_launcher_round = 2131492867;

        private mipmap() { }
    }

    public static final class layout {
        public static int activity_main = 2131427356;

        private layout() { }
    }

    public static final class drawable {
        public static int splash = 2131165320;
        public static int splash_logo = 2131165321;

        private drawable() { }
    }

    public static final class style {
        public static int AppTheme_NoActionBar = 2131623942;
        public static int AppTheme_NoActionBarLaunch = 2131623943;
        public static int AppTheme = 2131623941;

        private style() { }
    }

    public static final class xml {
        public static int config = 2131755009;

        private xml() { }
    }

    public static final class color {
        public static int colorPrimaryDark = 2131034163;
        public static int colorPrimary = 2131034162;
        public static int colorAccent = 2131034161;
        public static int gr_bg = 2131034185;

        private color() { }
    }
}

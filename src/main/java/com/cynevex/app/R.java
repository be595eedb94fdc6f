package com.cynevex.app;

public final class R {
    private R() {}

    public static final class color {
        public static int ic_launcher_background = 2131034218;

        private color() {}
    }

    public static final class drawable {
        public static int accepted = 2131165303;
        public static int arrowleft = 2131165304;
        public static int back = 2131165307;
        public static int bookmark = 2131165309;
        public static int calender = 2131165318;
        public static int car = 2131165319;
        public static int chargewallet = 2131165320;
        public static int city = 2131165322;
        public static int delete = 2131165343;
        public static int dest = 2131165349;
        public static int edit = 2131165351;
        public static int home = 2131165354;
        public static int ic_alert_triangle_outline = 2131165371;
        public static int ic_cluster_marker_blue = 2131165369;
        public static int ic_edit = 2131165366;
        public static int ic_location_pin = 2131165370;
        public static int ic_marker = 2131165367;
        public static int ic_my_location = 2131165368;
        public static int image = 2131165389;
        public static int img = 2131165390;
        public static int iran_flag = 2131165391;
        public static int location = 2131165392;
        public static int logoapp = 2131165393;
        public static int logout = 2131165394;
        public static int moneys = 2131165420;
        public static int origin = 2131165472;
        public static int pay = 2131165473;
        public static int payment_failed = 2131165474;
        public static int payment_pending = 2131165475;
        public static int payment_success = 2131165476;
        public static int paywallet = 2131165477;
        public static int pending = 2131165478;
        public static int phone = 2131165479;
        public static int pic = 2131165480;
        public static int pin1 = 2131165481;
        public static int pin2 = 2131165482;
        public static int prof = 2131165483;
        public static int profile = 2131165484;
        public static int rejected = 2131165485;
        public static int search = 2131165486;
        public static int send = 2131165487;
        public static int star = 2131165488;
        public static int time = 2131165490;
        public static int trip = 2131165494;
        public static int tripsave = 2131165495;

        private drawable() {}
    }

    public static final class font {
        public static int bkoodkbd = 2131230720;
        public static int iransans = 2131230721;
        public static int times = 2131230722;
        public static int yekan = 2131230723;

        private font() {}
    }

    public static final class mipmap {
        public static int ic_launcher = 2131623936;
        public static int ic_launcher_foreground = 2131623937;
        public static int ic_launcher_round = 2131623938;

        private mipmap() {}
    }

    public static final class raw {
        public static int neshan = 2131755008;

        private raw() {}
    }

    public static final class string {
        public static int app_name = 2131820574;

        private string() {}
    }

    public static final class style {
        public static int Theme_Cynevex = 2131886705;

        private style() {}
    }

    public static final class xml {
        public static int backup_rules = 2132017152;
        public static int data_extraction_rules = 2132017153;
        public static int network_security_config = 2132017158;

        private xml() {}
    }
}

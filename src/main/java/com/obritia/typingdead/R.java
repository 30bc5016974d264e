package com.obritia.typingdead;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int C101 = 2131034112;
        public static final int C102 = 2131034113;
        public static final int C103 = 2131034114;
        public static final int C104 = 2131034115;
        public static final int C105 = 2131034116;
        public static final int C201 = 2131034117;
        public static final int C202 = 2131034118;
        public static final int C203 = 2131034119;
        public static final int C204 = 2131034120;
        public static final int C205 = 2131034121;
        public static final int C206 = 2131034122;
        public static final int C207 = 2131034123;
        public static final int C208 = 2131034124;
        public static final int C209 = 2131034125;
        public static final int C210 = 2131034126;
        public static final int C301 = 2131034127;
        public static final int C302 = 2131034128;
        public static final int C303 = 2131034129;
        public static final int C304 = 2131034130;
        public static final int C305 = 2131034131;
        public static final int C400 = 2131034132;
        public static final int C401 = 2131034133;
        public static final int C402 = 2131034134;
        public static final int C403 = 2131034135;
        public static final int C404 = 2131034136;
        public static final int C405 = 2131034137;
        public static final int C406 = 2131034138;
        public static final int C407 = 2131034139;
        public static final int C408 = 2131034140;
        public static final int absolute_black = 2131034166;
        public static final int background = 2131034171;
        public static final int black = 2131034176;
        public static final int ic_launcher_background = 2131034254;
        public static final int purple_200 = 2131034919;
        public static final int purple_500 = 2131034920;
        public static final int purple_700 = 2131034921;
        public static final int red = 2131034922;
        public static final int teal_200 = 2131034935;
        public static final int teal_700 = 2131034936;
        public static final int white = 2131034939;
    }

    public static final class dimen {
        private dimen() {
        }

        public static final int letter_size = 2131099807;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int app_icon = 2131165307;
        public static final int background_button = 2131165310;
        public static final int background_button_pressed_false = 2131165311;
        public static final int background_button_pressed_true = 2131165312;
        public static final int background_button_red = 2131165313;
        public static final int background_button_red_pressed_false = 2131165314;
        public static final int background_button_red_pressed_true = 2131165315;
        public static final int background_grass = 2131165316;
        public static final int background_green = 2131165317;
        public static final int background_green_kb = 2131165318;
        public static final int background_keyboard_delete = 2131165319;
        public static final int background_keyboard_letter = 2131165320;
        public static final int background_red = 2131165321;
        public static final int background_text = 2131165322;
        public static final int background_white = 2131165323;
        public static final int background_yellow = 2131165324;
        public static final int blood_stain_01 = 2131165325;
        public static final int blood_stain_02 = 2131165326;
        public static final int blood_stain_03 = 2131165327;
        public static final int blood_stain_04 = 2131165328;
        public static final int blood_stain_05 = 2131165329;
        public static final int blood_stain_06 = 2131165330;
        public static final int cell_000 = 2131165339;
        public static final int cell_001 = 2131165340;
        public static final int cell_002 = 2131165341;
        public static final int cell_003 = 2131165342;
        public static final int cell_004 = 2131165343;
        public static final int cell_005 = 2131165344;
        public static final int drawable_border_bottom = 2131165369;
        public static final int drawable_border_left = 2131165370;
        public static final int drawable_border_right = 2131165371;
        public static final int drawable_border_top = 2131165372;
        public static final int drawable_ground_bottom = 2131165373;
        public static final int farmer_0 = 2131165374;
        public static final int farmer_1 = 2131165375;
        public static final int fence_center = 2131165376;
        public static final int fence_center_0 = 2131165377;
        public static final int fence_center_1 = 2131165378;
        public static final int fence_center_2 = 2131165379;
        public static final int fence_center_3 = 2131165380;
        public static final int fence_side = 2131165381;
        public static final int ic_baseline_arrow_back_24 = 2131165385;
        public static final int ic_baseline_pause_24 = 2131165386;
        public static final int ic_launcher_background = 2131165396;
        public static final int ic_launcher_foreground = 2131165397;
        public static final int image_border_bottom = 2131165406;
        public static final int image_border_left = 2131165407;
        public static final int image_border_right = 2131165408;
        public static final int image_border_top = 2131165409;
        public static final int image_heart = 2131165410;
        public static final int image_icon_close = 2131165411;
        public static final int image_icon_continue = 2131165412;
        public static final int image_icon_menu = 2131165413;
        public static final int image_icon_music = 2131165414;
        public static final int image_icon_new = 2131165415;
        public static final int image_icon_play = 2131165416;
        public static final int image_icon_record = 2131165417;
        public static final int image_icon_settings = 2131165418;
        public static final int image_icon_share = 2131165419;
        public static final int image_icon_sound = 2131165420;
        public static final int image_icon_stats = 2131165421;
        public static final int image_icon_vibration = 2131165422;
        public static final int keyboard_delete_normal = 2131165424;
        public static final int keyboard_delete_pressed = 2131165425;
        public static final int keyboard_letter_normal = 2131165426;
        public static final int keyboard_letter_pressed = 2131165427;
        public static final int switch_false = 2131165502;
        public static final int switch_thumb = 2131165503;
        public static final int switch_track = 2131165504;
        public static final int switch_true = 2131165505;
        public static final int zombie_0_attack_0 = 2131165509;
        public static final int zombie_0_attack_1 = 2131165510;
        public static final int zombie_0_attack_2 = 2131165511;
        public static final int zombie_0_attack_3 = 2131165512;
        public static final int zombie_0_attack_4 = 2131165513;
        public static final int zombie_0_attack_5 = 2131165514;
        public static final int zombie_0_walk_0 = 2131165515;
        public static final int zombie_0_walk_1 = 2131165516;
        public static final int zombie_0_walk_2 = 2131165517;
        public static final int zombie_0_walk_3 = 2131165518;
        public static final int zombie_0_walk_4 = 2131165519;
        public static final int zombie_0_walk_5 = 2131165520;
        public static final int zombie_0_walk_6 = 2131165521;
        public static final int zombie_0_walk_7 = 2131165522;
        public static final int zombie_1_attack_0 = 2131165523;
        public static final int zombie_1_attack_1 = 2131165524;
        public static final int zombie_1_attack_2 = 2131165525;
        public static final int zombie_1_attack_3 = 2131165526;
        public static final int zombie_1_attack_4 = 2131165527;
        public static final int zombie_1_attack_5 = 2131165528;
        public static final int zombie_1_walk_0 = 2131165529;
        public static final int zombie_1_walk_1 = 2131165530;
        public static final int zombie_1_walk_2 = 2131165531;
        public static final int zombie_1_walk_3 = 2131165532;
        public static final int zombie_1_walk_4 = 2131165533;
        public static final int zombie_1_walk_5 = 2131165534;
        public static final int zombie_1_walk_6 = 2131165535;
        public static final int zombie_1_walk_7 = 2131165536;
        public static final int zombie_2_attack_0 = 2131165537;
        public static final int zombie_2_attack_1 = 2131165538;
        public static final int zombie_2_attack_2 = 2131165539;
        public static final int zombie_2_attack_3 = 2131165540;
        public static final int zombie_2_attack_4 = 2131165541;
        public static final int zombie_2_attack_5 = 2131165542;
        public static final int zombie_2_walk_0 = 2131165543;
        public static final int zombie_2_walk_1 = 2131165544;
        public static final int zombie_2_walk_2 = 2131165545;
        public static final int zombie_2_walk_3 = 2131165546;
        public static final int zombie_2_walk_4 = 2131165547;
        public static final int zombie_2_walk_5 = 2131165548;
        public static final int zombie_2_walk_6 = 2131165549;
        public static final int zombie_2_walk_7 = 2131165550;
    }

    public static final class font {
        private font() {
        }

        public static final int font_icons = 2131230720;
        public static final int font_icons2 = 2131230721;
        public static final int font_main = 2131230722;
        public static final int font_name = 2131230723;
        public static final int font_secondary = 2131230724;
        public static final int font_tertiary = 2131230725;
    }

    public static final class id {
        private id() {
        }

        public static final int adView = 2131296326;
        public static final int button_close = 2131296363;
        public static final int button_continue = 2131296364;
        public static final int button_menu = 2131296365;
        public static final int button_new_game = 2131296366;
        public static final int button_pause = 2131296367;
        public static final int button_play = 2131296368;
        public static final int button_settings = 2131296369;
        public static final int button_share = 2131296370;
        public static final int button_stats = 2131296371;
        public static final int image_border_top = 2131296496;
        public static final int image_life_1 = 2131296497;
        public static final int image_life_2 = 2131296498;
        public static final int image_life_3 = 2131296499;
        public static final int image_music = 2131296500;
        public static final int image_survived_time_record = 2131296501;
        public static final int image_vibration = 2131296502;
        public static final int keyboard_A = 2131296513;
        public static final int keyboard_B = 2131296514;
        public static final int keyboard_C = 2131296515;
        public static final int keyboard_D = 2131296516;
        public static final int keyboard_E = 2131296517;
        public static final int keyboard_F = 2131296518;
        public static final int keyboard_G = 2131296519;
        public static final int keyboard_H = 2131296520;
        public static final int keyboard_I = 2131296521;
        public static final int keyboard_J = 2131296522;
        public static final int keyboard_K = 2131296523;
        public static final int keyboard_L = 2131296524;
        public static final int keyboard_M = 2131296525;
        public static final int keyboard_N = 2131296526;
        public static final int keyboard_O = 2131296527;
        public static final int keyboard_P = 2131296528;
        public static final int keyboard_Q = 2131296529;
        public static final int keyboard_R = 2131296530;
        public static final int keyboard_S = 2131296531;
        public static final int keyboard_T = 2131296532;
        public static final int keyboard_U = 2131296533;
        public static final int keyboard_V = 2131296534;
        public static final int keyboard_W = 2131296535;
        public static final int keyboard_X = 2131296536;
        public static final int keyboard_Y = 2131296537;
        public static final int keyboard_Z = 2131296538;
        public static final int keyboard_delete = 2131296539;
        public static final int layout_game_background = 2131296542;
        public static final int layout_game_borders = 2131296543;
        public static final int layout_keyboard = 2131296544;
        public static final int layout_lives = 2131296545;
        public static final int layout_menu = 2131296546;
        public static final int layout_root = 2131296547;
        public static final int layout_top = 2131296548;
        public static final int switch_music = 2131296748;
        public static final int switch_sound = 2131296749;
        public static final int switch_vibration = 2131296750;
        public static final int text_games_played = 2131296772;
        public static final int text_games_played_icon = 2131296773;
        public static final int text_music = 2131296777;
        public static final int text_seconds_record = 2131296778;
        public static final int text_sound_icon = 2131296779;
        public static final int text_sound_title = 2131296780;
        public static final int text_survived_time = 2131296781;
        public static final int text_time = 2131296782;
        public static final int text_total_time = 2131296783;
        public static final int text_total_time_icon = 2131296784;
        public static final int text_total_time_title = 2131296785;
        public static final int text_typing = 2131296786;
        public static final int text_vibration_title = 2131296787;
        public static final int text_zombies_killed = 2131296788;
        public static final int text_zombies_killed_icon = 2131296789;
        public static final int text_zombies_killed_title = 2131296790;
    }

    public static final class layout {
        private layout() {
        }

        public static final int activity_game = 2131492892;
        public static final int activity_main = 2131492893;
        public static final int dialog_game_menu = 2131492913;
        public static final int dialog_game_over = 2131492914;
        public static final int dialog_settings = 2131492915;
        public static final int dialog_stats = 2131492916;
        public static final int layout_keyboard = 2131492919;
    }

    public static final class mipmap {
        private mipmap() {
        }

        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_foreground = 2131623937;
        public static final int ic_launcher_round = 2131623938;
        public static final int icon = 2131623939;
        public static final int icon_round = 2131623940;
    }

    public static final class raw {
        private raw() {
        }

        public static final int button = 2131755008;
        public static final int music_game = 2131755009;
        public static final int music_menu = 2131755010;
        public static final int shotgun_chamber = 2131755011;
        public static final int shotgun_load = 2131755012;
        public static final int shotgun_shot = 2131755013;
        public static final int step = 2131755014;
        public static final int switch_change = 2131755015;
        public static final int wood_break = 2131755016;
        public static final int zombie_growl = 2131755017;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131820572;
        public static final int desc_app_logo = 2131820610;
        public static final int desc_border = 2131820611;
        public static final int desc_close = 2131820612;
        public static final int desc_continue = 2131820613;
        public static final int desc_empty_life = 2131820614;
        public static final int desc_exit = 2131820615;
        public static final int desc_full_life = 2131820616;
        public static final int desc_music = 2131820617;
        public static final int desc_new_game = 2131820618;
        public static final int desc_pause = 2131820619;
        public static final int desc_play = 2131820620;
        public static final int desc_player_bg = 2131820621;
        public static final int desc_record = 2131820622;
        public static final int desc_settings = 2131820623;
        public static final int desc_share = 2131820624;
        public static final int desc_sound = 2131820625;
        public static final int desc_stats = 2131820626;
        public static final int desc_vibration = 2131820627;
        public static final int desc_zombies_bg = 2131820628;
        public static final int text_A = 2131820773;
        public static final int text_B = 2131820774;
        public static final int text_C = 2131820775;
        public static final int text_D = 2131820776;
        public static final int text_E = 2131820777;
        public static final int text_F = 2131820778;
        public static final int text_G = 2131820779;
        public static final int text_H = 2131820780;
        public static final int text_I = 2131820781;
        public static final int text_J = 2131820782;
        public static final int text_K = 2131820783;
        public static final int text_L = 2131820784;
        public static final int text_M = 2131820785;
        public static final int text_N = 2131820786;
        public static final int text_O = 2131820787;
        public static final int text_P = 2131820788;
        public static final int text_Q = 2131820789;
        public static final int text_R = 2131820790;
        public static final int text_S = 2131820791;
        public static final int text_T = 2131820792;
        public static final int text_U = 2131820793;
        public static final int text_V = 2131820794;
        public static final int text_W = 2131820795;
        public static final int text_X = 2131820796;
        public static final int text_Y = 2131820797;
        public static final int text_Z = 2131820798;
        public static final int text_app_name_1 = 2131820799;
        public static final int text_app_name_2 = 2131820800;
        public static final int text_close = 2131820801;
        public static final int text_continue = 2131820802;
        public static final int text_delete_icon = 2131820803;
        public static final int text_exit = 2131820804;
        public static final int text_game_over = 2131820805;
        public static final int text_games_played = 2131820806;
        public static final int text_music = 2131820807;
        public static final int text_new_game = 2131820808;
        public static final int text_pause = 2131820809;
        public static final int text_play = 2131820810;
        public static final int text_played_icon = 2131820811;
        public static final int text_settings = 2131820812;
        public static final int text_share = 2131820813;
        public static final int text_sound = 2131820814;
        public static final int text_stats = 2131820815;
        public static final int text_survived_ph = 2131820816;
        public static final int text_text_ph = 2131820817;
        public static final int text_time_icon = 2131820818;
        public static final int text_time_ph = 2131820819;
        public static final int text_time_survived = 2131820820;
        public static final int text_vibration = 2131820821;
        public static final int text_you_survived = 2131820822;
        public static final int text_zero = 2131820823;
        public static final int text_zombies_icon = 2131820824;
        public static final int text_zombies_killed = 2131820825;
    }

    public static final class style {
        private style() {
        }

        public static final int Theme_ZombieTyping = 2131886709;
    }

    public static final class xml {
        private xml() {
        }

        public static final int backup_rules = 2132017152;
        public static final int data_extraction_rules = 2132017153;
    }
}

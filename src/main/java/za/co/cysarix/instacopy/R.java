package za.co.cysarix.instacopy;

public final class R {

    public static final class anim {
        public static int slide_in_right = 2130837548;
        public static int slide_out_left = 2130837549;

        private anim() {
        }
    }

    public static final class array {
        public static int pref_auto_all_email_values = 2130903040;
        public static int pref_auto_all_map_values = 2130903041;
        public static int pref_auto_all_options = 2130903042;
        public static int pref_auto_all_options_values = 2130903043;
        public static int pref_auto_all_phone_values = 2130903044;
        public static int pref_auto_all_text_values = 2130903045;
        public static int pref_auto_all_web_values = 2130903046;
        public static int pref_auto_email_options = 2130903047;
        public static int pref_auto_map_options = 2130903048;
        public static int pref_auto_phone_options = 2130903049;
        public static int pref_auto_text_options = 2130903050;
        public static int pref_auto_web_options = 2130903051;
        public static int pref_notification_type_values = 2130903052;
        public static int pref_notification_types = 2130903053;

        private array() {
        }
    }

    public static final class color {
        public static int buttonPressed = 2131099687;
        public static int cardview_dark_background = 2131099692;
        public static int cardview_light_background = 2131099693;
        public static int colorAccent = 2131099696;
        public static int colorBackground = 2131099697;
        public static int colorButtonNormal = 2131099698;
        public static int colorLight = 2131099699;
        public static int colorPrimary = 2131099700;
        public static int colorSeparator = 2131099701;
        public static int prefs_bg = 2131100417;
        public static int textCopiedText = 2131100438;
        public static int textCopyDetails = 2131100439;
        public static int textCopyHeader = 2131100440;
        public static int textError = 2131100441;
        public static int textPrimary = 2131100442;
        public static int textSecondary = 2131100443;

        private color() {
        }
    }

    public static final class dimen {
        public static int activity_horizontal_margin = 2131165265;
        public static int activity_vertical_margin = 2131165266;
        public static int button_min_height = 2131165268;
        public static int button_min_width = 2131165269;
        public static int button_padding_left_right = 2131165270;
        public static int button_padding_top_bottom = 2131165271;
        public static int cardview_compat_inset_shadow = 2131165272;
        public static int cardview_default_elevation = 2131165273;
        public static int cardview_default_radius = 2131165274;
        public static int copy_item_margin = 2131165283;
        public static int fab_margin = 2131165335;
        public static int register_code_textSize = 2131165987;
        public static int register_general_textSize = 2131165988;
        public static int register_welcome_textSize = 2131165989;
        public static int register_welcome_text_margin = 2131165990;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int blue_logo = 2131230841;
        public static int ic_arrow_back = 2131230876;
        public static int ic_content_copy = 2131230886;
        public static int ic_launch = 2131230888;
        public static int ic_launcher = 2131230889;
        public static int ic_settings_white = 2131230898;
        public static int listitemgrad = 2131230900;
        public static int logo = 2131230901;
        public static int logo_abs = 2131230902;
        public static int logo_appcompat = 2131230903;
        public static int logo_pop = 2131230904;
        public static int logow = 2131230905;
        public static int notification = 2131230965;
        public static int progress = 2131230979;
        public static int splash_background = 2131230980;
        public static int tile1p = 2131230982;
        public static int toolbar_drop_rev = 2131230983;
        public static int type_email = 2131230986;
        public static int type_location = 2131230987;
        public static int type_phone = 2131230988;
        public static int type_text = 2131230989;
        public static int type_url = 2131230990;
        public static int white_logo = 2131230991;

        private drawable() {
        }
    }

    public static final class fraction {
        public static int register_content_height = 2131296256;
        public static int register_icon_height = 2131296257;

        private fraction() {
        }
    }

    public static final class id {
        public static int action_copy = 2131361849;
        public static int action_launch = 2131361852;
        public static int action_settings = 2131361858;
        public static int activity_main_layout = 2131361862;
        public static int altc_actionbar = 2131361869;
        public static int content_frame1 = 2131361910;
        public static int copy_item_btn3Dots = 2131361913;
        public static int copy_item_colorBar = 2131361914;
        public static int copy_item_imageViewIcon = 2131361915;
        public static int copy_item_overlayLine = 2131361916;
        public static int copy_item_tvCopyDate = 2131361917;
        public static int copy_item_tvCopyText = 2131361918;
        public static int copy_item_tvSender = 2131361919;
        public static int copy_item_tvToFrom = 2131361920;
        public static int copy_item_view = 2131361921;
        public static int copy_item_view_inner = 2131361922;
        public static int imageView = 2131362007;
        public static int main_recyclerView = 2131362029;
        public static int main_txtHowTo1 = 2131362030;
        public static int main_txtHowTo2 = 2131362031;
        public static int main_txtHowTo3 = 2131362032;
        public static int main_txtHowTo4 = 2131362033;
        public static int main_txtNoCopies = 2131362034;
        public static int main_viewLoading = 2131362035;
        public static int main_viewNoCopies = 2131362036;
        public static int pBarLoad = 2131362127;
        public static int register_appbar = 2131362149;
        public static int register_btnGo = 2131362150;
        public static int register_btnHomeRetry = 2131362151;
        public static int register_btnRetry = 2131362152;
        public static int register_doneView = 2131362153;
        public static int register_icon = 2131362154;
        public static int register_loadingView = 2131362155;
        public static int register_rlBtnHomeRetry = 2131362156;
        public static int register_rlPBarLoad = 2131362157;
        public static int register_textTempDeviceID = 2131362158;
        public static int register_txtErrors = 2131362159;
        public static int register_txtExplain = 2131362160;
        public static int register_txtLoading = 2131362161;
        public static int register_txtNotWork = 2131362162;
        public static int register_txtWelcomeContent = 2131362163;
        public static int register_txtWelcomeHeader = 2131362164;
        public static int register_txtWelcomeMain = 2131362165;
        public static int register_welcomeView = 2131362166;
        public static int seekBarPrefBarContainer = 2131362195;
        public static int seekBarPrefSeekBar = 2131362196;
        public static int seekBarPrefUnitsLeft = 2131362197;
        public static int seekBarPrefUnitsRight = 2131362198;
        public static int seekBarPrefValue = 2131362199;
        public static int toolbar = 2131362270;
        public static int tvMainHeaderText = 2131362285;
        public static int view_flipper = 2131362291;

        private id() {
        }
    }

    public static final class layout {
        public static int actionbar_text_custom = 2131558428;
        public static int actionbar_text_settings = 2131558429;
        public static int activity_main = 2131558430;
        public static int activity_register = 2131558431;
        public static int activity_splash = 2131558432;
        public static int altc_bar = 2131558433;
        public static int content_main = 2131558434;
        public static int content_main_empty = 2131558435;
        public static int content_register = 2131558436;
        public static int content_register_done = 2131558437;
        public static int content_register_loading = 2131558438;
        public static int content_register_welcome = 2131558439;
        public static int copy_list_item = 2131558440;
        public static int seek_bar_preference = 2131558516;
        public static int settings_bar = 2131558520;

        private layout() {
        }
    }

    public static final class menu {
        public static int activity_main_menu = 2131689472;
        public static int copy_item_menu = 2131689473;

        private menu() {
        }
    }

    public static final class string {
        public static int _1s = 2131886080;
        public static int action_settings = 2131886108;
        public static int app_name = 2131886110;
        public static int app_name_auto_launch = 2131886111;
        public static int app_name_legal = 2131886112;
        public static int app_name_settings = 2131886113;
        public static int app_version = 2131886114;
        public static int btntxtunlockpro = 2131886122;
        public static int copy = 2131886152;
        public static int copyBtnText = 2131886153;
        public static int default_web_client_id = 2131886154;
        public static int doneButtonText = 2131886155;
        public static int gcm_defaultSenderId = 2131886162;
        public static int get_started_with_alt_c = 2131886163;
        public static int google_api_key = 2131886164;
        public static int google_app_id = 2131886165;
        public static int google_crash_reporting_api_key = 2131886166;
        public static int google_storage_bucket = 2131886167;
        public static int item_deleted_plural = 2131886170;
        public static int item_deleted_singular = 2131886171;
        public static int label_code_not_working = 2131886173;
        public static int label_get_sync_code = 2131886174;
        public static int label_go = 2131886175;
        public static int label_how_to_copy = 2131886176;
        public static int label_how_to_copy_header = 2131886177;
        public static int label_how_to_paste = 2131886178;
        public static int label_how_to_paste_header = 2131886179;
        public static int label_placeholder_sebder = 2131886180;
        public static int label_register_header = 2131886181;
        public static int label_to = 2131886182;
        public static int launch = 2131886183;
        public static int noCopiesWelcomeText = 2131886284;
        public static int nothingText = 2131886285;
        public static int prefHeading = 2131886291;
        public static int pref_auto_all_list_title = 2131886292;
        public static int pref_auto_all_summary = 2131886293;
        public static int pref_auto_all_title = 2131886294;
        public static int pref_auto_copy_always_summary = 2131886295;
        public static int pref_auto_copy_always_title = 2131886296;
        public static int pref_auto_email_title = 2131886297;
        public static int pref_auto_map_title = 2131886298;
        public static int pref_auto_phone_title = 2131886299;
        public static int pref_auto_summary = 2131886300;
        public static int pref_auto_text_title = 2131886301;
        public static int pref_auto_web_title = 2131886302;
        public static int pref_default_history = 2131886303;
        public static int pref_default_notification_type = 2131886304;
        public static int pref_header_about = 2131886305;
        public static int pref_header_auto = 2131886306;
        public static int pref_header_auto_custom = 2131886307;
        public static int pref_header_general = 2131886308;
        public static int pref_header_notifications = 2131886309;
        public static int pref_header_pro = 2131886310;
        public static int pref_history_text = 2131886311;
        public static int pref_legal_summary = 2131886312;
        public static int pref_legal_title = 2131886313;
        public static int pref_privacy = 2131886314;
        public static int pref_privacy_url = 2131886315;
        public static int pref_summary_unlock_pro = 2131886316;
        public static int pref_summary_unlock_pro_info = 2131886317;
        public static int pref_terms = 2131886318;
        public static int pref_terms_url = 2131886319;
        public static int pref_text_history_summary = 2131886320;
        public static int pref_title_appversion = 2131886321;
        public static int pref_title_dialog_history = 2131886322;
        public static int pref_title_dialog_notifications = 2131886323;
        public static int pref_title_history = 2131886324;
        public static int pref_title_notification_summary = 2131886325;
        public static int pref_title_notifications = 2131886326;
        public static int pref_title_text_history = 2131886327;
        public static int pref_title_unlock_pro = 2131886328;
        public static int pref_title_unlock_pro_info = 2131886329;
        public static int pref_title_visit_site = 2131886330;
        public static int project_id = 2131886331;
        public static int register_welcome_schpiel = 2131886332;
        public static int retryButtonHomeText = 2131886333;
        public static int retryButtonText = 2131886334;
        public static int site_url = 2131886341;
        public static int test_text_string = 2131886343;
        public static int text_ago = 2131886344;
        public static int text_copy_success = 2131886345;
        public static int text_day = 2131886346;
        public static int text_error_header = 2131886347;
        public static int text_hour = 2131886348;
        public static int text_minute = 2131886349;
        public static int text_no_play_services = 2131886350;
        public static int text_open_in_browser = 2131886351;
        public static int text_open_in_clipboard = 2131886352;
        public static int text_open_in_email = 2131886353;
        public static int text_open_in_maps = 2131886354;
        public static int text_open_in_note = 2131886355;
        public static int text_open_in_phone = 2131886356;
        public static int text_paste_failed_content = 2131886357;
        public static int text_paste_failed_header = 2131886358;
        public static int text_paste_success = 2131886359;
        public static int text_received = 2131886360;
        public static int text_register_error = 2131886361;
        public static int text_register_server_error = 2131886362;
        public static int text_second = 2131886363;
        public static int text_service_not_available = 2131886364;
        public static int text_update_content = 2131886365;
        public static int text_update_header = 2131886366;
        public static int title_activity_settings = 2131886367;
        public static int txtButtonLater = 2131886368;
        public static int txtButtonOk = 2131886369;
        public static int txtHistoryHeader = 2131886370;
        public static int txtInformation = 2131886371;
        public static int txtNoCopies = 2131886372;
        public static int txtRegPC = 2131886373;
        public static int txtRegPCSummary = 2131886374;
        public static int txtRegistering = 2131886375;
        public static int txtTestCode = 2131886376;
        public static int txtTestError = 2131886377;
        public static int txtTutorialLine1 = 2131886378;
        public static int txtTutorialLine2 = 2131886379;
        public static int txtunlockpro = 2131886380;
        public static int undo = 2131886381;
        public static int version_lite = 2131886382;
        public static int version_pro = 2131886383;
        public static int vertical_ellipsis = 2131886384;
        public static int welcomeContent = 2131886385;
        public static int welcomeError = 2131886386;
        public static int welcomeHeader = 2131886387;
        public static int welcomeText = 2131886388;

        private string() {
        }
    }

    public static final class style {
        public static int AppTheme = 2131951627;
        public static int AppTheme_AppBarOverlay = 2131951628;
        public static int AppTheme_NoActionBar = 2131951629;
        public static int AppTheme_NoActionBar_SplashTheme = 2131951630;
        public static int AppTheme_PopupOverlay = 2131951631;
        public static int AwesomeBorderlessButtonStyle = 2131951632;
        public static int AwesomeButtonStyle = 2131951633;
        public static int AwesomeButtonTheme = 2131951634;
        public static int CardView = 2131951911;
        public static int CardView_Dark = 2131951912;
        public static int CardView_Light = 2131951913;
        public static int PopupSmallerMenu = 2131951948;
        public static int SmallerMenuTextAppearanceLarge = 2131952028;
        public static int SmallerMenuTextAppearanceSmall = 2131952029;
        public static int StandardButton = 2131952030;
        public static int listViewPrefs = 2131952754;

        private style() {
        }
    }

    public static final class xml {
        public static int pref_about = 2132082688;
        public static int pref_auto_launch = 2132082689;
        public static int pref_general = 2132082690;
        public static int pref_headers = 2132082691;
        public static int pref_legal = 2132082692;
        public static int pref_notification = 2132082693;
        public static int pref_pro = 2132082694;
        public static int pref_pro_unlock = 2132082695;
        public static int preferences = 2132082696;
        public static int progress = 2132082697;

        private xml() {
        }
    }

    private R() {
    }
}

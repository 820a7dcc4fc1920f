package com.bravero.router;

import java.util.HashMap;
import java.util.Map;

/**
 * The route table an annotation processor would have generated from the @RouterExport classes and
 * the @RouterPath handlers, holding class NAMES that UrlOpener loads when a route is used. Each
 * (module, page) name is one the code opens; a route whose class is not in the build fails to open.
 */
final class RouteTable {

    /** "module/page" to the page, fragment or service class. */
    static final Map<String, String> PAGES = new HashMap<>();

    /** "module/page" to the service class, of which UrlOpener keeps one instance. */
    static final Map<String, String> SERVICES = new HashMap<>();

    /** btime://v1 path to "class#static handler". */
    static final Map<String, String> PATHS = new HashMap<>();

    /** The modules' initializers, run by UrlOpener.init. */
    static final String[] INITIALIZERS = {
            "com.bravero.common.videosdk.Initializer",
            "com.bravero.module.info.Initializer",
            "com.bravero.module.live.Initializer",
            "com.bravero.module.wemedia.Initializer",
    };

    private static final String INFO = "com.bravero.module.info.";
    private static final String LIVE = "com.bravero.module.live.";
    private static final String SETTINGS = "com.bravero.module.settings.";
    private static final String WEMEDIA = "com.bravero.module.wemedia.";

    static {
        service("host_btime", "localchannel_name_update_service",
                "com.bravero.host.btime.module_service.LocalChannelNameUpdateService");

        page("info", "home", INFO + "fragment.HomeFragment");
        page("info", "btv", INFO + "fragment.BTVFragment");
        page("info", "gov", INFO + "fragment.GovFragment");
        page("info", "community", INFO + "fragment.CommunityFragment");
        page("info", "government_look_more_fragment", INFO + "fragment.GovernmentLookMoreFragment");
        page("info", "government_matrix_fragment", INFO + "fragment.GovernmentMatrixFragment");
        page("info", "news_list_fragment", INFO + "news_list_ui.NewsListFragment");
        page("info", "local_news_fragment", INFO + "news_list_ui.LocalNewsFragment");
        page("info", "community_list_fragment", INFO + "news_list_ui.CommunityListFragment");
        page("info", "gov_news_list_fragment", INFO + "news_list_ui.GovNewsListFragment");
        page("info", "gov_service_list_fragment", INFO + "news_list_ui.GovServiceListFragment");
        page("info", "twenty_four_hour_hot", INFO + "news_list_ui.TwentyFourHourHotFragment");
        page("info", "channel_detail", INFO + "activity.ChannelDetailActivity");
        page("info", "discover_channel_list", INFO + "activity.DiscoverChannelListActivity");
        page("info", "explore_channle_list", INFO + "activity.ExploreChannelListActivity");
        page("info", "draw_activity", INFO + "activity.DrawListActivity");
        page("info", "signin", INFO + "activity.SignInActivity");
        page("info", "government_look_more", INFO + "activity.GovernmentLookMoreActivity");
        service("info", "channel_like_service", INFO + "module_service.ChannelLikeService");
        service("info", "charge_service", INFO + "module_service.ChargeService");
        service("info", "keep_history", INFO + "module_service.KeepHistoryImpl");
        service("info", "news_like_service", INFO + "module_service.NewsLikeServiceImpl");
        service("info", "switch_to_search", INFO + "module_service.SwitchToSearchService");
        service("info", "news_read", INFO + "RouterService.NewsReadService");
        service("info", "news_cache_state", INFO + "RouterService.NewsCollectService");
        service("info", "news_collect_state", INFO + "RouterService.NewsCollectService");

        page("live", "live_channel_list", LIVE + "information_stream.LiveChannelListFragment");
        page("live", "live_record", LIVE + "activity.LiveRecordActivity");
        page("live", "my_live_device", LIVE + "activity.MyLiveDeviceActivity");
        page("live", "short_video_recording", LIVE + "short_video_record.LiveRecordShortVideoActivity");
        page("live", "live_player", LIVE + "activity.LivePlayerActivity");
        page("live", "stream_player", LIVE + "activity.StreamPlayerActivity");
        page("live", "add_products", LIVE + "activity.AddProductsActivity");
        page("live", "show_window", LIVE + "activity.ShowWindowActivity");
        service("live", "reserve", LIVE + "module_service.LiveReserveServiceImpl");

        page("settings", "login", SETTINGS + "activity.PhoneLoginActivity");
        page("settings", "bind", SETTINGS + "activity.BindPhoneActivity");
        page("settings", "setting", SETTINGS + "activity.SettingsActivity");
        page("settings", "edituserdata", SETTINGS + "activity.EditUserDataActivity");
        page("settings", "accountmanager", SETTINGS + "activity.AccountManagementActivity");
        page("settings", "accountManagement", SETTINGS + "activity.AccountManagementActivity");
        page("settings", "PhoneRegister", SETTINGS + "activity.PhoneRegisterActivity");
        service("settings", "config", SETTINGS + "module_service.UserConfigServiceIml");
        service("settings", "login", SETTINGS + "module_service.LoginServiceIml");

        page("wemedia", "main", WEMEDIA + "fragment.MineFragment");
        page("wemedia", "blank_manuscript", WEMEDIA + "activity.BlankManuscriptActivity");
        page("wemedia", "video_reedit", WEMEDIA + "activity.VideoReeditActivity");
        service("wemedia", "channel", WEMEDIA + "module_service.WemediaChannelServiceImpl");
        service("wemedia", "auth", WEMEDIA + "module_service.WemediaAuthorityServiceImpl");
        service("wemedia", "message", WEMEDIA + "module_service.WemediaMessageServiceImpl");

        String common = "common.utils.uri_handler.WebRequestHandler#";
        path("/goto/webview", common + "openWebView");
        path("/call/toast", common + "callToast");
        path("/call/msgbox", common + "messageBox");
        path("/get/network_status", common + "getNetworkStatus");
        path("/goto/share", common + "share");
        path("/call/event", common + "onEvent");
        path("/get/location", common + "getLocation");
        path("/goto/accumulatepoints", common + "accumulatepoints");
        path("/goto/makeposter", common + "makePoster");

        String settings = SETTINGS + "btime_uri_handler.WebRequestHandler#";
        path("/login/login", settings + "login");
        path("/login/isLogin", settings + "isLogin");
        path("/goto/setting_page", settings + "gotoSettingPage");
        path("/goto/phone_verification", settings + "gotoPhoneRegister");

        String info = INFO + "btime_uri_handler.WebRequestHandler#";
        path("/goto/search", info + "gotoSearch");
        path("/close/webview", info + "closeWebView");
        path("/call/reload", info + "reloadWebView");
        path("/close/monitor", info + "webQDAS");
        path("/sub/channel", info + "subscribeChannel");
        path("/sub/media", info + "subscribeMedia");
        path("/goto/other_browser", info + "gotoOtherBrowser");
        path("/goto/home", info + "gotoHome");
        path("/goto/sign_page", info + "gotoSignPage");
        path("/payment/cellphone", info + "chargeTelephonebill");
        path("/payment/prizes", info + "chargePrizes");

        path("/goto/news_list", INFO + "news_list_ui.NewsListActivity#gotoNewsList");
        path("/goto/photo_draft", INFO + "newsdetail.preview.NewsPreviewActivity#openPhotoDraft");
        path("/goto/video_draft", INFO + "newsdetail.preview.NewsPreviewActivity#openVideoDraft");
        path("/goto/my_communitydraw", INFO + "activity.DrawListActivity#gotoMyCommunityDraw");
        path("/goto/normal_news", INFO + "newsdetail.SwipeNewsDetailActivity#openNormalNews");
        path("/goto/video_news", INFO + "newsdetail.SwipeNewsDetailActivity#openVideoNews");
        path("/goto/media_space", WEMEDIA + "activity.WeMediaChannelActivity#gotoMediaSpace");
        path("/goto/living_room", LIVE + "btime_uri_handler.WebRequestHandler#gotoLivingRoom");
        path("/goto/login", SETTINGS + "btime_uri_handler.WebRequestHandler#gotoLogin");
        path("/goto/my_attention", WEMEDIA + "activity.MyFollowActivity#gotoMyAttention");
        path("/goto/my_comment", WEMEDIA + "activity.MyCommentActivity#gotoMyComment");
        path("/goto/my_activity", WEMEDIA + "activity.MyAttendEventActivity#gotoMyActivity");

        String host = "com.bravero.host.btime.btime_uri_handler.WebRequestHandler#";
        path("/goto/news_home", host + "gotoNewsHome");
        path("/goto/app_tab", host + "gotoAppTab");
    }

    private RouteTable() {
    }

    private static void page(String module, String page, String className) {
        PAGES.put(module + "/" + page, className);
    }

    private static void service(String module, String page, String className) {
        SERVICES.put(module + "/" + page, className);
    }

    private static void path(String path, String handler) {
        PATHS.put(path, handler);
    }
}

/*
 * Keeps the app's persisted settings and cached server payloads as static getter and setter pairs
 * over one shared PrefsEditor, which is built once from the application context when the class
 * loads. Each pair reads and writes one fixed key string, so the key text is the contract:
 * renaming a key leaves the old stored value unreachable. Most string getters fall back to an
 * empty string, but some use null, -1, true or a fixed literal, and callers must handle each kind.
 * A few keys are built at call time from a user id, and getLocalCityName parses the stored city
 * value returned by getLocalCity.
 */
package common.utils.cache;

import android.text.TextUtils;

import com.bravero.account.user.UserSession;
import com.bravero.base_utilities.ActivityStateBase;

import common.utils.location.MenuConfig;

public class AppConfigStore{
    /**
     * Created in the static initializer, so ActivityStateBase.getContext() must already return a
     * usable context the first time any member of this class is touched. Every accessor here
     * shares this one instance, and so does WeMediaChannelStore through getStore.
     */
    private static final PrefsEditor store = new PrefsEditor(ActivityStateBase.getContext());

    /**
     * Gives callers the shared editor for keys that have no accessor here, such as wemedia_mine.
     * Those keys live in the same namespace, so they must not reuse any key name listed in this
     * class.
     */
    public static PrefsEditor getStore() { return store; }

    /**
     * Stored as an opaque string that nothing here parses or checks. Because the getter's default
     * is empty, an unset value and one explicitly set to empty read back the same.
     */
    public static void setTanpingConfig(String tanpingconfig) { store.putString("tanping_config", tanpingconfig); }
    public static String getTanpingConfig() {
        return store.getString("tanping_config", "");
    }

    /**
     * The old copy has its own key, so writing it never changes tanping_config. Both values can be
     * held at once and compared by the caller.
     */
    public static void setTanpingConfigOld(String tanpingconfig) { store.putString("tanping_config_old", tanpingconfig); }

    /**
     * 获取老版本
     * @return
     */
    public static String getTanpingConfigOld() {
        return store.getString("tanping_config_old", "");
    }

    /**
     * Follows the same split as the tanping pair: kaiping_config and kaiping_config_old are
     * separate keys, and each reads as empty until it is written.
     */
    public static void setKaipingConfig(String kaipingConfig) {
        store.putString("kaiping_config", kaipingConfig);
    }
    public static String getKaipingConfig() { return store.getString("kaiping_config", ""); }

    /** 老版本 */
    public static void setKaipingConfigOld(String kaipingConfig) { store.putString("kaiping_config_old", kaipingConfig); }

    public static String getKaipingConfigOld() {
        return store.getString("kaiping_config_old", "");
    }

    /**
     * The fuchuang pair uses the same pattern, with the current and old copies stored
     * independently under fuchuang_config and fuchuang_config_old.
     */
    public static void setFuchuangConfig(String fuchuangConfig) {
        store.putString("fuchuang_config", fuchuangConfig);
    }
    public static String getFuchuangConfig() { return store.getString("fuchuang_config", ""); }

    /**
     * 老版本
     * @param fuchuangConfig
     */
    public static void setFuchuangConfigOld(String fuchuangConfig) {
        store.putString("fuchuang_config_old", fuchuangConfig);
    }

    public static String getFuchuangConfigOld() {
        return store.getString("fuchuang_config_old", "");
    }

    public static void setAppFirstOpen(Boolean appFirstOpen){
        store.putBoolean("app_first_open",appFirstOpen);
    }

    /**
     * 默认值true;
     * @return
     */
    public static Boolean getPushFirstOpen(){
        return store.getBoolean("push_first_open",true);
    }

    public static void setPushFirstOpen(Boolean first){
        store.putBoolean("push_first_open",first);
    }

    /**
     * Stores the int as given, with no range check.
     */
    public static void setGuidePageVersionCode(int version){
        store.putInt("guide_page_version_code",version);
    }

    /**
     * Reads 0 until a value is stored under local_news_type.
     */
    public static int getLocalNewsType(){
        return store.getInt("local_news_type", 0);
    }

    /**
     * Stored raw. getLocalCityName later takes the text before the first underscore as the display
     * name, so storing "Name_code" makes that method return "Name".
     */
    public static void setLocalCity(String city){
        store.putString("local_city",city);
    }

    public static String getLocalCity(){
        return store.getString("local_city","");
    }

    public static void setAppLastUpdateTime(Long time){
        store.putLong("app_last_update_time",time);
    }

    /**
     * Reads 0L until the first write. An elapsed-time check against the current time therefore
     * treats an unset value as far in the past.
     */
    public static long getAppLastUpdateTime(){
        return store.getLong("app_last_update_time",0L);
    }

    /**
     * Kept as a string rather than a boolean. Callers compare the exact text they stored, and an
     * unset value reads as empty.
     */
    public static void setNeedAuthenticate(String needAuthenticate){
        store.putString("need_authenticate",needAuthenticate);
    }

    public static String getNeedAuthenticate(){
        return store.getString("need_authenticate","");
    }

    public static void setSkinOpen(String skinOpen){
        store.putString("skin_open",skinOpen);
    }

    /**
     * The URL is stored as given. Nothing here checks its scheme or format.
     */
    public static void setWebSocketUrl(String webSocketUrl){
        store.putString("web_socket_url",webSocketUrl);
    }

    public static String getWebSocketUrl(){
        return store.getString("web_socket_url","");
    }

    public static void setSearchHotWord(String hotWord){
        store.putString("search_hot_word",hotWord);
    }
    public static String getSearchHotWord(){
        return store.getString("search_hot_word","");
    }

    public static void setHomeLogo(String text){
        store.putString("home_logo",text);
    }
    public static String getHomeLogo(){
        return store.getString("home_logo","");
    }

    public static void setBottomTabs(String bottomList){
        store.putString("bottom_tabs",bottomList);
    }
    public static String getBottomTabs(){
        return store.getString("bottom_tabs", "");
    }

    /**
     * The default here is null rather than empty, and the key is upper case unlike the others. A
     * value is only found if it was written under exactly NET_LEVEL.
     */
    public static String getNetLevel() {
        return store.getString("NET_LEVEL",null);
    }

    /** 频道tab数据 **/
    public static void setChannelLiveMd5(String lastUpdateTime) { store.putString("channel_live_md5", lastUpdateTime); }
    /**
     * The md5 is kept under its own key beside channel_live_json. Writing one does not update the
     * other, so they only stay matched if the caller writes both.
     */
    public static String getChannelLiveMd5() { return store.getString("channel_live_md5", ""); }

    /**
     * Whatever string is passed is stored under channel_live_json, regardless of the parameter's
     * name.
     */
    public static void setChannelLiveJson(String rankVideoJson) { store.putString("channel_live_json", rankVideoJson); }
    public static String getChannelLiveJson() { return store.getString("channel_live_json", ""); }

    public static void setChannelNewsLikeJson(String likeVideoJson) { store.putString("channel_news_like_json", likeVideoJson); }
    public static String getChannelNewsLikeJson() { return store.getString("channel_news_like_json", ""); }

    public static void setChannelNewsDislikeJson(String dislikeVideoJson) { store.putString("channel_news_dislike_json", dislikeVideoJson); }
    public static String getChannelNewsDislikeJson() { return store.getString("channel_news_dislike_json", ""); }

    /**
     * Every channel_* getter returns an empty string when unset. Code that parses the result as
     * JSON must accept or skip an empty input.
     */
    public static void setChannelTabJson(String channelTabJson) { store.putString("channel_tab_json", channelTabJson); }
    public static String getChannelTabJson() { return store.getString("channel_tab_json", ""); }

    public static void setChannelGovAreaJson(String govAreaJson) { store.putString("channel_gov_area_json", govAreaJson); }
    public static String getChannelGovAreaJson() { return store.getString("channel_gov_area_json", ""); }

    public static void setChannelCityJson(String cityJson) { store.putString("channel_city_json", cityJson); }
    public static String getChannelCityJson() { return store.getString("channel_city_json", ""); }

    public static void setChannelCommunityJson(String communityJson) { store.putString("channel_community_json", communityJson); }
    public static String getChannelCommunityJson() { return store.getString("channel_community_json", ""); }

    public static void setChannelSubscribeJson(String subscribeJson) { store.putString("channel_subscribe_json", subscribeJson); }
    public static String getChannelSubscribeJson() { return store.getString("channel_subscribe_json", ""); }


    public static void setUseLiveDevice(String btifyId){
        // The key is use_live_device_ followed by the current user's uid; for uid 42 it is
        // use_live_device_42. Each account keeps its own value, and the call needs UserSession to
        // have a current user at that moment.
        store.putString("use_live_device_"+ UserSession.getCurrentUser().getUid(),btifyId);
    }

    public static String getUseLiveDevice(){
        // Uses the same uid-derived key as the setter but defaults to null, so a user with nothing
        // stored gets null. After switching users, the earlier user's value is not read back.
        return store.getString("use_live_device_"+UserSession.getCurrentUser().getUid(),null);
    }


    public static  boolean isIntroLiveRoomClean(){
        // Reads true until false is explicitly stored. The other intro and first-time flags in
        // this class work the same way.
        return store.getBoolean("intro_live_room_clean",true);
    }

    public static void setIntroLiveRoomClean(boolean isShow){
        store.putBoolean("intro_live_room_clean",isShow);
    }

    public static String getCitycode(){
        // The fallback is a fixed literal rather than empty, so the value is non-empty before the
        // first write. The value is returned as is, without being parsed here.
        return store.getString("citycode","local_110100_110000");
    }

    public static void setCitycode(String citycode){
        store.putString("citycode",citycode);
    }

    public static String getLocationCid(){
        // Also has a fixed fallback id in place of empty. Any stored string replaces it unchanged.
        return store.getString("location_cid","3bcebc5a14d4828c1599a9388dba9008");
    }

    public static void setLocationCid(String location_cid){
        store.putString("location_cid",location_cid);
    }

    public static String getSelectGovCid(){
        // Null when unset, so callers must check for null before using it.
        return store.getString("select_gov_cid",null);
    }

    public static String getLocationStrategy(){
        return store.getString("location_strategy","");
    }

    public static void setLocationStrategy(String strategy){
        store.putString("location_strategy",strategy);
    }

    public static void setLocationShowBtv(String showBtv){
        store.putString("location_showBtv",showBtv);
    }

    public static void setLocationExploration(String location_exploration){
        store.putString("location_exploration",location_exploration);
    }
    public static String getLocationExploration(){
        // Defaults to the string "1", so before any write it reads the same as after explicitly
        // storing "1".
        return store.getString("location_exploration","1");
    }

    public static boolean isLiveFirstSub(){
        return store.getBoolean("live_first_sub",true);
    }

    public static void setLiveFirstSub(boolean isLivetFirstSub){
        store.putBoolean("live_first_sub",isLivetFirstSub);
    }

    public  static boolean isIntroLiveRecommentHost(){
        return store.getBoolean("intro_live_recomment_HOST",true);
    }


    public static void setIntroLiveRecommentHost(boolean isShow){
        store.putBoolean("intro_live_recomment_HOST",isShow);
    }

    public static void setRecommendNewsQuitTime(long l){ store.putLong("recommend_news_quit_time",l); };
    /**
     * Stores a raw long and reads 0 until set, so a 0 result also means that no quit time was
     * recorded.
     */
    public static long getRecommendNewsQuitTime(){ return store.getLong("recommend_news_quit_time",0);}

    public static String getLocationSwitchCity(){
        return store.getString("location_switch_city","");
    }
    public static void setLocationSwitchCity(String city){  store.putString("location_switch_city",city);};

    public static void setLocationSelectcityCid(String cid){  store.putString("location_selectcity_cid",cid);};


    public static String getLocationTip(){
        return  store.getString("location_tip","");
    }
    public static void setLocationTip(String tip){store.putString("location_tip",tip);}

    /**
     * 获取用户选择的所在地名称.
     * @return 返回城市名称
     */
    public static String getLocalCityName(){
        // Reads the same raw value that getLocalCity returns.
        String cityName = AppConfigStore.getLocalCity();
        // An unset or empty value falls back to the literal 北京.
        if (TextUtils.isEmpty(cityName)){
            cityName = "北京";
        } else {
            // String.split drops trailing empty pieces. "A_B" yields ["A","B"] and the name A, "A"
            // alone yields ["A"], and a value made only of underscores, such as "__", yields an
            // empty array and goes to the else branch.
            String[] names = cityName.split("_");
            if (names.length > 0){
                cityName = names[0];
                if (cityName.equals("_")){
                    cityName = "北京";
                }
            }else{
                cityName = "北京";
            }
        }
        return cityName;
    }

    public static void setDebugVersion(String debugVersion) { store.putString("debug_version",debugVersion); }
    /**
     * Falls back to the fixed string 1.0.3 until a value is set.
     */
    public static String getDebugVersion() { return store.getString("debug_version","1.0.3"); }

    public static void setFavouriteChannelExpand(boolean expand) { store.putBoolean("favourite_channel_expand",expand); }
    /**
     * Reads true until false is stored.
     */
    public static boolean isFavouriteChannelExpand() { return store.getBoolean("favourite_channel_expand", true); }


    public static void setBtvChannelAll(String btvChannel) {
        store.putString("btv_channel_all", btvChannel);
    }

    public static String getBtvChannelAll() {
        return store.getString("btv_channel_all", "");
    }

    public static String getBtvChannelRecord(){ return  store.getString("btv_channel_record","");}

    public static void setShowPushDialogVersionCode(int version){
        store.putInt("show_push_dialog_version_code",version);
    }

    /**
     * Whether the user turned the push-permission dialog off for good; false until stored.
     */
    public static boolean isPushDialogDisabled(){
        return store.getBoolean("push_dialog_disabled", false);
    }

    public static int getShowPushDialogVersionCode(){
        // Reads -1 until written, so a caller can tell "never stored" apart from any stored
        // version code of 0 or more.
        return store.getInt("show_push_dialog_version_code",-1);
    }

    public static void setShowTodaySigned(int signed){
        store.putInt("show_today_signed",signed);
    }

    /**
     * The token is kept as plain text in the shared preferences, and the getter returns an empty
     * string when none is stored.
     */
    public static void setParadigmClienttoken(String clienttoken) {
        store.putString("paradigm_clienttoken",clienttoken);
    }

    public static String getParadigmClienttoken() {
        return store.getString("paradigm_clienttoken","");
    }

    public static void setLotteryOpenUrl(String url){ store.putString("lottery_open_url",url);}
    public static void setIntegralTaskOpenUrl(String url){ store.putString("integral_task_open_url",url);}
    /**
     * Until a URL is stored, this returns a built-in deep link whose url query parameter is
     * percent-encoded. The value is returned without decoding.
     */
    public static String getIntegralTaskOpenUrl(){ return store.getString("integral_task_open_url", "newsapp://v1/goto/webview?url=http%3A%2F%2Fh5.newsapp.example%2Fintergral%2Fmission");}
    public static void setInviteFriendsOpenUrl(String url){ store.putString("invite_friends_open_url",url);}

    public static void setInvitePop(Boolean invitePop){ store.putBoolean("invite_pop",invitePop);};
    /**
     * Returns a boxed Boolean that reads false until set.
     */
    public static Boolean getInvitePop(){ return  store.getBoolean("invite_pop",false);};

    public static void setUserName(String uid,String userName){
        // Per-user keys put the uid directly in front of the suffix, with no separator: uid 42
        // gives 42user_name. The telphone, address and phonenum keys below are built the same way.
        store.putString(uid+"user_name",userName);
    }
    public static String getUserName(String uid){
        return store.getString(uid+"user_name","");
    }
    public static void setTelphone(String uid,String telphone){
        store.putString(uid+"telphone",telphone);
    }
    public static String getTelphone(String uid){
        return store.getString(uid+"telphone","");
    }
    public static void setAddress(String uid,String adress){
        store.putString(uid+"address",adress);
    }
    public static String getAddress(String uid){
        return store.getString(uid+"address","");
    }
    public static void setPhonenum(String uid,String telphone){
        // Stored under phonenum, which is a separate key from telphone, so the two values are
        // independent even though both setters take a parameter named telphone.
        store.putString(uid+"phonenum",telphone);
    }

    public static String getPhonenum(String uid){
        return store.getString(uid+"phonenum","");
    }

    public static void setMyMenuNotLoginMd5Check(String md5Check) {
        // The md5 strings for the not-logged-in and logged-in menus use their own keys. They are
        // separate from the list data they belong to, so each must be written on its own.
        store.putString("my_menu_not_login_md5_check", md5Check);
    }
    public static String getMyMenuNotLoginMd5Check() { return store.getString("my_menu_not_login_md5_check", ""); }

    public static void setMyMenuLoginMd5Check(String md5Check) {
        store.putString("my_menu_login_md5_check", md5Check);
    }
    public static String getMyMenuLoginMd5Check() { return store.getString("my_menu_login_md5_check", ""); }

    public static void setMineNotLoginListData(String listData) {
        store.putString("mine_not_login_list_data", listData);
    }
    /**
     * Falls back to MenuConfig.defaultMenuJson, so a menu list is available before any server data
     * has been stored.
     */
    public static String getMineNotLoginListData() { return store.getString("mine_not_login_list_data", MenuConfig.defaultMenuJson); }

    public static void setMineLoginListData(String listData) {
        store.putString("mine_login_list_data", listData);
    }
    /**
     * The logged-in list falls back to a different constant, MenuConfig.updatedMenuJson, so the
     * two states can show different defaults.
     */
    public static String getMineLoginListData() { return store.getString("mine_login_list_data", MenuConfig.updatedMenuJson); }

    public static void setInviteCode(String code){ store.putString("invite_code",code);}
    public static String getInviteCode(){ return  store.getString("invite_code","");}

    public static void setNextActionOpenurl(String openurl){ store.putString("next_action_openurl",openurl);}
    public static String getNextActionOpenurl(){ return  store.getString("next_action_openurl","");}

    public static void setGid(String gid){ store.putString("gid",gid);}
    public static String getGid(){ return  store.getString("gid","");}
    public static void setChannelDetailGid(String gid){ store.putString("channel_detail_gid",gid);}
    public static String getChannelDetailGid(){ return  store.getString("channel_detail_gid","");}

    public static void setVideoHeight(int height){ store.putInt("video_height",height);}
    /**
     * Reads -1 until a height is stored, which marks that no height has been saved.
     */
    public static int getVideoHeight(){ return  store.getInt("video_height",-1);}

    public static void setNextIntactGid(String gid){ store.putString("next_intact_gid",gid);}
    public static String getNextIntactGid(){ return  store.getString("next_intact_gid","");}


    public static void setIsShowCurrentPlay(int isShowCurrentPlay) {
        store.putInt("is_show_current_play", isShowCurrentPlay);
    }

    public static int getIsShowCurrentPlay() {
        // Reads -1 until set, which keeps "never stored" apart from any stored value of 0 or more.
        return store.getInt("is_show_current_play", -1);
    }

    public static void setLastNum(String lastNum) {
        store.putString("last_num", lastNum);
    }

    public static String getLastNum() {
        return store.getString("last_num", "");
    }

    public static void setChannelOperateStatus(String status) {
        store.putString("channel_operate_status", status);
    }

    public static String getChannelOperateStatus() {
        return store.getString("channel_operate_status", "");
    }

    public static void setCorrelateOriginGid(String gid){ store.putString("correlate_origin_gid",gid);}
    public static String getCorrelateOriginGid(){ return  store.getString("correlate_origin_gid","");}

    /** 完整视频当前播放位置 */
    public static void setCurrentIntactPosition(int position) {
        store.putInt("current_intact_position", position);
    }

    public static void setVideoMenu(String json) {
        store.putString("video_menu", json);
    }
    public static String getVideoMenu() { return store.getString("video_menu", ""); }

    public static void setIsFirstLaunch(int position) {
        store.putInt("is_first_launch", position);
    }

    public static int getIsFirstLaunch() {
        // Reads -1 until set, even though the setter stores whatever int it is given under
        // is_first_launch.
        return store.getInt("is_first_launch", -1);
    }

    public static void setLiveProductJson(String liveProductJson) { store.putString("live_product_json", liveProductJson); }
    public static String getLiveProductJson() { return store.getString("live_product_json", ""); }

}

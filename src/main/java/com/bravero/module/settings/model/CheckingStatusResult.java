/*
 * Data holder for a status response: a WeMediaChannel user info block plus one CheckingStatus
 * entry for each of nick_name, head_img and description. Field names keep the snake_case keys
 * shown in the sample above, and each member has a plain getter and setter with no checks.
 */
package com.bravero.module.settings.model;

import common.utils.model.user.WeMediaChannel;

public class CheckingStatusResult {

    /**
     * uinfo : {"head_img":"","description":"","name":"test","auditing_status":-1,"audit_msg":"","renzheng_type":0}
     * nick_name : {"field":"nick_name","value":"","can_update":"","notice":"test无需返回code=1","next_time":"","update_time":"","status":"0"}
     * description : {"field":"description","value":"","can_update":"","notice":"test无需返回code=1","next_time":"","update_time":"","status":"0"}
     * head_img : {"field":"head_img","value":"","can_update":"","notice":"test无需返回code=1","next_time":"","update_time":"","status":"0"}
     */

    private WeMediaChannel uinfo;
    /**
     * Entries for the three profile fields; all three share the CheckingStatus shape.
     */
    private CheckingStatus nick_name;
    private CheckingStatus head_img;
    private CheckingStatus description;

    public WeMediaChannel getUinfo() {
        return uinfo;
    }

    public void setUinfo(WeMediaChannel uinfo) {
        this.uinfo = uinfo;
    }

    public CheckingStatus getNick_name() {
        return nick_name;
    }

    public void setNick_name(CheckingStatus nick_name) {
        this.nick_name = nick_name;
    }

    public CheckingStatus getHead_img() {
        return head_img;
    }

    public void setHead_img(CheckingStatus head_img) {
        this.head_img = head_img;
    }

    public CheckingStatus getDescription() {
        return description;
    }

    public void setDescription(CheckingStatus description) {
        this.description = description;
    }

    /**
     * One profile field's entry: field names the field it covers, and every value, status
     * included, is held as a String, so the sample's "0" stays text.
     */
    public static class CheckingStatus {
        /**
         * field : nick_name
         * value :
         * can_update :
         * notice : test无需返回code=1
         * next_time :
         * update_time :
         * status : 0
         */

        public String field;
        public String value;
        public String can_update;
        public String notice;
        public String next_time;
        public String update_time;
        public String status;
    }

}

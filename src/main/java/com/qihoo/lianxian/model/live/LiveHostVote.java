/*
 * Models vote data: ret is a list of VoteItem entries, each carrying its own list of VoteOption
 * entries, and subject is a VoteSubject. ret goes through getter and setter, while subject and
 * every field of the inner classes are public. The three inner classes are non-static, so each
 * needs an enclosing LiveHostVote to be created.
 */
package com.qihoo.lianxian.model.live;

import java.util.List;

public class LiveHostVote {
    private List<VoteItem> ret;

    public List<VoteItem> getRet() {
        return ret;
    }

    public void setRet(List<VoteItem> ret) {
        this.ret = ret;
    }
    
    public class VoteItem {
        public int id;
        public int subjId;
        public String title;
        public String des;
        public String ext;
        public int status;
        public String ctime;
        public String uTime;
        /**
         * Stored as an int, not a boolean, in both VoteItem and VoteOption.
         */
        public int is_multi;
        public int haveSubItem;
        
        /**
         * Each item's options sit in this list; it is null until assigned.
         */
        public List<VoteOption> option;
    }
    
    public class VoteOption {
        public int id;
        public int itemId;
        public String title;
        public String des;
        public String ext;
        public int status;
        public String ctime;
        public String uTime;
        public int is_multi;
        /**
         * total is an int, while todayTotal and weekTotal are strings.
         */
        public int total;
        public String todayTotal;
        public String weekTotal;
    }

    /**
     * Public field with no accessors, unlike ret, so callers read and assign it directly.
     */
    public VoteSubject subject;
    
    public class VoteSubject {
        public int id;
        public String title;
        public String des;
        public String ext;
        public String type;
        public String depMd5;
        public String startTime;
        public String endTime;
        public int status;
        public int count;
        public String ipCount;
        public String cTime;
        public String uTime;
        public int isLogin;
        public String md5;
    } 
    
    public static final String DEP_MD5 = "889675bcbdc82c50260173446d19d4bd";
    public static final String TYPE_LONG_VOTE = "QuestionnaireconfController"; // 长票
    public static final String TYPE_SHORT_VOTE = "VoteconfController"; // 短票
}

/*
 * Process-wide singleton that holds a complaint Config entity set by callers. getInstance creates
 * the instance through the nested Holder class the first time it is called. reset only sets ready
 * back to true and leaves the stored complaint untouched.
 */
package common.utils.config2;

import common.utils.model.news.Config;

public class ComplaintConfig {

    private ComplaintConfig() {

    }

    public void setComplaint(Config.ComplaintEntity complaint) {
        this.complaint = complaint;
    }

    public static ComplaintConfig getInstance() {
        return Holder.INSTANCE;
    }

    public void reset() {
        ready = true;
    }

    public Config.ComplaintEntity getComplaint() {
        return complaint;
    }

    private Config.ComplaintEntity complaint;

    private boolean ready = true;


    private static class Holder {
        private static ComplaintConfig INSTANCE = new ComplaintConfig();
    }
}

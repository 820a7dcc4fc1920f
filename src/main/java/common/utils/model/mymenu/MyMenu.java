/*
 * Holds a menu payload: an is_update flag, an md5_check string, two int counters and a nested
 * ListBean with the MenuItem lists. ListBean keeps my_space as a list of lists, so items come in
 * groups, while new_right_bar is one flat list. Nothing here computes or checks md5_check against
 * the lists.
 */
package common.utils.model.mymenu;

import java.util.List;

public class MyMenu {

    private boolean is_update;
    private ListBean list;
    private String md5_check;
    private int message_red_dot;
    private int my_red_dot;

    /**
     * The boolean getter adds the is prefix to the field name, which gives isIs_update. It reads
     * false when never set.
     */
    public boolean isIs_update() {
        return is_update;
    }

    public void setIs_update(boolean is_update) {
        this.is_update = is_update;
    }

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public String getMd5_check() {
        return md5_check;
    }

    public void setMd5_check(String md5_check) {
        this.md5_check = md5_check;
    }

    public int getMessage_red_dot() {
        return message_red_dot;
    }

    public void setMessage_red_dot(int message_red_dot) {
        this.message_red_dot = message_red_dot;
    }

    public int getMy_red_dot() {
        return my_red_dot;
    }

    public void setMy_red_dot(int my_red_dot) {
        this.my_red_dot = my_red_dot;
    }

    public static class ListBean {
        private List<List<MenuItem>> my_space;
        private List<MenuItem> new_right_bar;

        public List<List<MenuItem>> getMy_space() {
            return my_space;
        }

        public void setMy_space(List<List<MenuItem>> my_space) {
            this.my_space = my_space;
        }

        public List<MenuItem> getNew_right_bar() {
            return new_right_bar;
        }

        public void setNew_right_bar(List<MenuItem> new_right_bar) {
            this.new_right_bar = new_right_bar;
        }
    }
}

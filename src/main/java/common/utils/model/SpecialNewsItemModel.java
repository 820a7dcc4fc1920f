package common.utils.model;

import java.util.List;

/**
 * A special subject: its news items and its share data.
 */
public class SpecialNewsItemModel {
    private List<RefactorNewsItemModel> data;
    private Share_info share_info;

    public List<RefactorNewsItemModel> getData() {
        return data;
    }

    public void setData(List<RefactorNewsItemModel> data) {
        this.data = data;
    }

    public Share_info getShare_info() {
        return share_info;
    }

    public void setShare_info(Share_info share_info) {
        this.share_info = share_info;
    }
}

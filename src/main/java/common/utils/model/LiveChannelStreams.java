package common.utils.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.Gson;
import java.util.List;

/**
 * The play streams of a live channel or replay: the live stream by sn, the stream list and, for
 * replays, one list of streams per part.
 */
public class LiveChannelStreams implements Parcelable {
    private String gid;
    private String play_status;
    private String read_formid;
    private String ts;
    private String video_covers;
    private StreamBySn stream_by_sn;
    private List<VideoStreamEntity> video_stream;
    private List<List<VideoStreamEntity>> video_streams;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getPlay_status() {
        return play_status;
    }

    public void setPlay_status(String play_status) {
        this.play_status = play_status;
    }

    public String getRead_formid() {
        return read_formid;
    }

    public void setRead_formid(String read_formid) {
        this.read_formid = read_formid;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getVideo_covers() {
        return video_covers;
    }

    public void setVideo_covers(String video_covers) {
        this.video_covers = video_covers;
    }

    public StreamBySn getStream_by_sn() {
        return stream_by_sn;
    }

    public void setStream_by_sn(StreamBySn stream_by_sn) {
        this.stream_by_sn = stream_by_sn;
    }

    public List<VideoStreamEntity> getVideo_stream() {
        return video_stream;
    }

    public void setVideo_stream(List<VideoStreamEntity> video_stream) {
        this.video_stream = video_stream;
    }

    public List<List<VideoStreamEntity>> getVideo_streams() {
        return video_streams;
    }

    public void setVideo_streams(List<List<VideoStreamEntity>> video_streams) {
        this.video_streams = video_streams;
    }

    /**
     * Passed between screens whole: parcelled as its JSON.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<LiveChannelStreams> CREATOR = new Creator<LiveChannelStreams>() {
        @Override
        public LiveChannelStreams createFromParcel(Parcel source) {
            return new Gson().fromJson(source.readString(), LiveChannelStreams.class);
        }

        @Override
        public LiveChannelStreams[] newArray(int size) {
            return new LiveChannelStreams[size];
        }
    };

    public static class StreamBySn {
        private String sn;
        private String channel;
        private String log_id;
        private String usign;
        private int delay;

        public String getSn() {
            return sn;
        }

        public String getChannel() {
            return channel;
        }

        public String getLog_id() {
            return log_id;
        }

        public String getUsign() {
            return usign;
        }

        public int getDelay() {
            return delay;
        }
    }

    public static class VideoStreamEntity {
        private String stream_url;
        private int stream_type;
        private String stream_vbt;
        private String stream_rate;
        private String duration;
        private String title;
        private int num;
        private int selected;

        public String getStream_url() {
            return stream_url;
        }

        public int getStream_type() {
            return stream_type;
        }

        public String getStream_vbt() {
            return stream_vbt;
        }

        public String getStream_rate() {
            return stream_rate;
        }

        public String getDuration() {
            return duration;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getSelected() {
            return selected;
        }

        public void setSelected(int selected) {
            this.selected = selected;
        }
    }
}

package common.utils.manager;

import common.utils.cache.WeMediaChannelStore;
import common.utils.model.user.WeMediaChannel;

/** The signed-in user's self-media channel, as WeMediaChannelStore keeps it. */
public class WeMediaChannelManager {
    private static final WeMediaChannelManager INSTANCE = new WeMediaChannelManager();

    private WeMediaChannelManager() {
    }

    public static WeMediaChannelManager getInstance() {
        return INSTANCE;
    }

    public WeMediaChannel getChannel() {
        return WeMediaChannelStore.getInstance().getWeMediaChannel();
    }

    public void saveChannel(WeMediaChannel channel) {
        WeMediaChannelStore.getInstance().saveWeMediaChannel(channel);
    }
}

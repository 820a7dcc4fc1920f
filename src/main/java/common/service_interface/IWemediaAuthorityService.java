package common.service_interface;

import android.widget.ImageView;
import android.widget.TextView;

import com.bravero.annotation.RouterExport;

/**
 * Shows a self-media account's verification (authority) type as an icon or a title.
 */
@RouterExport
public interface IWemediaAuthorityService {
    void showIdentifyIcon(ImageView view, int authType);

    void showIdentifyTitle(TextView view, int authType);
}

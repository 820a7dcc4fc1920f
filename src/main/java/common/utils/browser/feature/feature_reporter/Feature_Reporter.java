/*
 * Attaches a reporter bridge to the page's JavaScript under the name $_reporter and gives it the
 * view's progress bar, then runs the base feature setup.
 */
package common.utils.browser.feature.feature_reporter;

import android.widget.ProgressBar;

import com.bravero.app.AppResources;
import com.bravero.browser.feature.FeatureBase;

public class Feature_Reporter extends FeatureBase {
    @Override
    public void init() {
        ProgressBar bar = (ProgressBar) getWebViewController().getView().findViewById(AppResources.AppIdResources.progress_bar);
        getWebView().addJavascriptInterface(new ReporterJsInterface(getWebView().getContext(), bar), "$_reporter");
        super.init();
    }
}

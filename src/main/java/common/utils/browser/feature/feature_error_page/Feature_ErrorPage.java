/*
 * Installs an ErrorPageWebViewClient and holds the errorLayout overlay view that this client
 * creates and toggles.
 */
package common.utils.browser.feature.feature_error_page;

import android.view.View;

import com.bravero.browser.feature.FeatureBase;

public class Feature_ErrorPage extends FeatureBase {
  View errorLayout;

  @Override
  public void init() {
    setExtensionWebViewClient(new ErrorPageWebViewClient(this));
    super.init();
  }
}

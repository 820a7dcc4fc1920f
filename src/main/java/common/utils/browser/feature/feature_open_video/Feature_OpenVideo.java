/*
 * Exposes a VideoJavascriptInterface to page scripts under the name $_video when the feature
 * initializes.
 */
package common.utils.browser.feature.feature_open_video;

import com.bravero.browser.feature.FeatureBase;

public class Feature_OpenVideo extends FeatureBase {

  @Override
  public void init() {
    getWebView().addJavascriptInterface(new VideoJavascriptInterface(getWebView().getContext()), "$_video");
  }

}

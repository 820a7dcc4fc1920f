package com.hpplay.sdk.source.browse.api;

import java.util.List;

/** Stand-in for the Lebo casting SDK's IBrowseListener (not served): -1 is an authorisation failure. */
public interface IBrowseListener {
    void onBrowse(int resultCode, List<LelinkServiceInfo> list);
}

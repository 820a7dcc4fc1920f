/*
 * Click handler for the image list's empty view that opens material selection in the host
 * activity.
 */
package com.bravero.module.wemedia.wemedia_material;

import android.view.View;

final class EmptyViewClickListener implements View.OnClickListener {
    private final WeMediaMaterialFragment fragment;

    private EmptyViewClickListener(WeMediaMaterialFragment fragment) {
        this.fragment = fragment;
    }

    public static View.OnClickListener create(WeMediaMaterialFragment fragment) {
        return new EmptyViewClickListener(fragment);
    }

    @Override
    public void onClick(View v) {
        // Under any other host activity, or once the fragment is detached and getActivity()
        // returns null, the instanceof check fails and the click does nothing.
        if (fragment.getActivity() instanceof MyMaterialActivity) {
            ((MyMaterialActivity) fragment.getActivity()).selectMaterial();
        }
    }
}

package com.bravero.hitlog.util;

import com.bravero.base_utilities.DensityUtils;

/**
 * The names some list rows use for the dp conversion: {@link MaterialListLoader} is
 * {@link DensityUtils}.
 */
public class VideoDetailHelper {
    private VideoDetailHelper() {
    }

    public static class MaterialListLoader extends DensityUtils {
        private MaterialListLoader() {
        }
    }
}

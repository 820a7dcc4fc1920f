package com.qihoo.livecloud.upload;

import java.io.File;

/** Stand-in for the 360 LiveCloud SDK's QHVCKeyGenerator (not served): names the stored object of a file. */
public interface QHVCKeyGenerator {
    String gen(File file);
}

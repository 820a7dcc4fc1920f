package common.utils.update;

/**
 * The latest version the server offers: its code and name, what changed, where to get it and
 * whether it must be installed.
 */
public class UpdateInfo {
    public int version_code;
    public String version_name;
    public String description;
    public String download_url;
    public int force_update;
}

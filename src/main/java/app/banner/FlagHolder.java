package app.banner;

/**
 * 标志持有器
 */
public class FlagHolder {
    // 标志值
    public boolean enabled;


    /**
     * 构造方法
     * @param enabled 标志值
     */
    public FlagHolder(boolean enabled) {
        // The field is public and non-final, so callers may change it after construction.
        this.enabled = enabled;
    }
}

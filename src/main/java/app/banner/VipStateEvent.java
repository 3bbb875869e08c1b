package app.banner;

/**
 * 标志持有器
 */
public class VipStateEvent {
    // 标志值
    public boolean vipActive;


    /**
     * 构造方法
     * @param vipActive 标志值
     */
    public VipStateEvent(boolean vipActive) {
        // The field is public and non-final, so callers may change it after construction.
        this.vipActive = vipActive;
    }
}

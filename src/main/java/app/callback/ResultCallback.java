package app.callback;

/**
 * 结果回调
 * @param <T> 结果数据类型
 */
public interface ResultCallback<T> {
    /**
     * 操作成功时调用
     * @param result 结果数据
     */
    void onSuccess(T result);
    /**
     * 操作失败时调用
     */
    void onFailure();
}

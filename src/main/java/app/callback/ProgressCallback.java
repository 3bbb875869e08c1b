package app.callback;

/**
 * 进度回调
 * @param <T> 结果数据类型
 */
public interface ProgressCallback<T> {
    /**
     * 进度更新时调用
     * @param message 进度消息
     * @param progress 进度
     */
    void onProgress(String message, double progress);

    /**
     * 检查操作是否已取消
     * @return 如果操作已取消则返回true，否则返回false
     */
    boolean isCancelled();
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

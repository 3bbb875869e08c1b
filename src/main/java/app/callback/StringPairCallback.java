package app.callback;

/**
 * 字符串对回调
 * 用于处理包含两个字符串的结果
 */
public interface StringPairCallback {
    /**
     * 返回结果时调用
     * @param first 第一个字符串结果
     * @param second 第二个字符串结果
     */
    void onResult(String first, String second);

}

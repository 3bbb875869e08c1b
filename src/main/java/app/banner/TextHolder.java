package app.banner;

/**
 * 文本内容持有器
 */
public class TextHolder {
    // 文本内容
    private String text;


    /**
     * 构造方法
     * @param text 文本内容
     */
    public TextHolder(String text) {
        this.text = text;
    }

    /**
     * 获取文本内容
     * @return 文本内容
     */
    public String getText() {
        return text;
    }

    /**
     * 设置文本内容
     * @param text 文本内容
     */
    public void setText(String text) {
        // Unlike the banner lists, the text can change, so every holder of this instance sees it.
        this.text = text;
    }
}

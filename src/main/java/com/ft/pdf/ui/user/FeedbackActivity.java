/*
 * Collects feedback text and passes it, trimmed, to ShareUtils.shareText; nothing is sent from
 * this page itself.
 */
package com.ft.pdf.ui.user;

import android.text.TextUtils;
import android.widget.EditText;

import com.ft.extraslib.base.BaseMvpActivity;
import com.ft.extraslib.widget.TitleBar;
import com.ft.pdf.R;

import app.core.base.util.ToastUtils;
import app.pdf.util.ShareUtils;

/**
 * Feedback: the typed text is handed to the system share sheet, so the user sends it with the app
 * of their choice.
 */
public class FeedbackActivity extends BaseMvpActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        TitleBar titleBar = findViewById(R.id.feedback_title_bar);
        titleBar.setTitle("意见反馈");
        titleBar.bindActivity(this);
        EditText etContent = findViewById(R.id.feedback_et_content);
        // Whitespace-only input counts as empty after the trim, so a toast is shown and nothing is
        // shared.
        findViewById(R.id.feedback_tv_submit).setOnClickListener(v -> {
            String content = etContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.show("请输入反馈内容");
                return;
            }
            // Each tap shares again, because nothing records earlier submissions.
            ShareUtils.shareText(this, content);
        });
    }
}

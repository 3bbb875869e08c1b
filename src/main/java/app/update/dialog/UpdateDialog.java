/*
 * Shows an app update prompt with a version and description, and reports the user's choice through
 * an OnConfirmListener. The constructor inflates the layout and wires both buttons, so
 * showVersionInfo works before show. In force mode the cancel button is hidden and back or outside
 * touches cannot dismiss the dialog, leaving confirm as the only way out.
 */
package app.update.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.ft.net.R;
import com.ft.net.bean.response.AppInitInfo;

import app.update.OnConfirmListener;

public class UpdateDialog extends AppCompatDialog implements View.OnClickListener {

  private TextView confirmButton;

  private boolean forceUpdate;
  private OnConfirmListener listener;

  private TextView cancelButton;

  private TextView versionText;

  private TextView descriptionText;

  public UpdateDialog(Context context, boolean force) {
    this(context, force, R.style.T8);
  }

  private void adjustWindowSize() {
    if (getWindow() != null) {
      // Stretches the dialog to full screen width, with height following the content.
      getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
          WindowManager.LayoutParams.WRAP_CONTENT);
    }
  }

  public void showVersionInfo(AppInitInfo.VersionInfo versionInfo) {
    // An empty version leaves both texts unchanged, even if a description is present.
    if (!TextUtils.isEmpty(versionInfo.version)) {
      this.versionText.setText(versionInfo.version);
      this.descriptionText.setText(versionInfo.description);
    }
  }

  public UpdateDialog setListener(OnConfirmListener listener) {
    this.listener = listener;
    return this;
  }

  @Override
  public void onClick(View v) {
    // Either button notifies the listener, if one is set, before dismissing; with no listener the
    // dialog simply closes.
    if (v.getId() == R.id.U5) {
      if (listener != null) {
        this.listener.onCancel();
      }
      dismiss();
    } else if (v.getId() == R.id.V5) {
      if (listener != null) {
        this.listener.onConfirm();
      }
      dismiss();
    }
  }

  public UpdateDialog(Context context, boolean force, int themeResId) {
    super(context, themeResId);
    setContentView(R.layout.U);
    adjustWindowSize();
    versionText = findViewById(R.id.q1);
    descriptionText = findViewById(R.id.W5);
    confirmButton = findViewById(R.id.V5);
    cancelButton = findViewById(R.id.U5);
    confirmButton.setOnClickListener(this);
    cancelButton.setOnClickListener(this);
    setCancelable(!force);
    this.forceUpdate = force;
    cancelButton.setVisibility(force ? View.GONE : View.VISIBLE);
  }
}

/*
 * Base for frameless dialog fragments: it sets the dialog style, inflates the subclass layout and
 * binds ButterKnife views. It then runs the subclass hooks initViews, initListeners and initData
 * in that order before returning the view. Bindings are released in onDestroyView before the
 * superclass tears the view down.
 */
package app.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseDialogFragment extends DialogFragment {
	private Unbinder unbinder;

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
		// Clears padding on the hosting activity's window decor view, not on the dialog's own
		// window.
		final Window window = getActivity().getWindow();
		if (window != null) {
			window.getDecorView().setPadding(0, 0, 0, 0);
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(getLayoutId(), container, false);
		unbinder = ButterKnife.bind(this, rootView);
		initViews(rootView);
		initListeners(rootView);
		initData();
		return rootView;
	}

	public abstract void initViews(View rootView);

	public abstract void initListeners(View rootView);

	public abstract void initData();

	public abstract int getLayoutId();

	@Override
	public void onDestroyView() {
		if(unbinder != null) unbinder.unbind();
		super.onDestroyView();

	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		// The dialog exists by now, so its title bar is dropped and its window background is made
		// transparent, letting the layout's own background show.
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setStyle(STYLE_NO_FRAME, android.R.style.Theme);
		super.onViewCreated(view, savedInstanceState);
	}
}

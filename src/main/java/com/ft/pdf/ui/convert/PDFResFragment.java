/*
 * Lists PDF files from one source, chosen by the src_type argument, inside a page of
 * FindPDFActivity, and handles taps according to that activity's function type. Loading is lazy:
 * onLazyLoad, or a later visibility change, requests storage permission once. On Android R and
 * above a grant leads to scanOrGrant, which checks folder access for the source and either asks
 * the activity to scan or shows a grant button. Below R it leads to loadFileListAsync, which lists
 * files on an IO thread. Every list, including one from loadLocalFiles, reaches the screen through
 * onFilesLoaded, which fills fileList and the adapter that tap handling indexes into.
 */
package com.ft.pdf.ui.convert;

import android.Manifest;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.ft.pdf.R;
import com.ft.pdf.base.XActivity;
import com.ft.pdf.bean.PDFChosenBean;
import com.ft.pdf.ui.EncryptedPdfActivity;
import com.ft.pdf.ui.SplitPDFActivity;

import app.ui.DataItem;
import app.core.base.util.ToastUtils;
import app.base.widget.ItemClickSupport;
import app.adapter.PdfChosenAdapter;
import app.ui.BaseFragment;
import app.callback.DragSwipeCallback;
import app.pdf.util.FileScanner;
import app.pdf.util.FolderAccessUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

public class PDFResFragment extends BaseFragment {

    @BindView(R.id.pdf_list)
    public RecyclerView rvPDF;

    @BindView(R.id.iv_state)
    public ImageView ivState;

    @BindView(R.id.tv_des)
    public TextView tvDes;

    @BindView(R.id.tv_grant)
    public TextView tvGrant;

    /**
     * Source selector compared against FindPDFActivity's CHOOSE_PDF_FROM_* constants; it stays 0
     * when no arguments are given.
     */
    private int srcType;
    private PdfChosenAdapter adapter;

    @BindView(R.id.native_layout_ad)
    public FrameLayout nativeAdLayout;

    /**
     * Set by onLazyLoad and cleared as soon as a permission request is made, so each lazy load
     * asks at most once.
     */
    private boolean isNeedInitLoad = false;
    /**
     * Rows of the list; onItemClick reads them by adapter position, so they must stay in the
     * adapter's order.
     */
    private List<PDFChosenBean> fileList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragme_pdf_res;
    }

    /**
     * Storage Access Framework tree URIs for the wx and qq source folders; the same string is used
     * to test for granted access and to ask for it.
     */
    private String wxDirUri = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.tencent.mm%2FMicroMsg%2FDownload";
    private String qqDirUri = "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata%2Fcom.tencent.mobileqq%2FTencent%2FQQfile_recv";


    /**
     * Passed only to the adapter; tap handling reads the host activity's function type instead.
     */
    private int functionType;

    @Override
    public void initViews(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            srcType = bundle.getInt("src_type", 0);
            functionType = bundle.getInt("functionType");
        }
        initRecyclerView();
        ((XActivity) requireActivity()).showNativeAd(nativeAdLayout);
    }

    public static PDFResFragment newInstance(int srcType, int functionType) {
        Bundle bundle = new Bundle();
        bundle.putInt("src_type", srcType);
        bundle.putInt("functionType", functionType);
        PDFResFragment resFragment = new PDFResFragment();
        resFragment.setArguments(bundle);
        return resFragment;
    }

    private void initRecyclerView() {
        // 禁止刷新闪烁
        ((SimpleItemAnimator) rvPDF.getItemAnimator()).setSupportsChangeAnimations(false);

        rvPDF.setLayoutManager(new LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false));
        ItemClickSupport.attach(rvPDF).setOnItemClickListener((recyclerView, v, position, id) -> {
            onItemClick(recyclerView, v, position, id);
        });
        // ItemTouchHelper 拖拽和侧滑
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DragSwipeCallback(adapter, false));
        itemTouchHelper.attachToRecyclerView(rvPDF);
    }

    private void onFilesLoaded(List<File> list) {
        // The list can arrive asynchronously while the host is closing, so views are touched only
        // while the activity is alive.
        if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
            // A null or empty list shows the empty-state image and text. A non-empty one is
            // appended to fileList, the adapter is replaced and all state views are hidden.
            if (list != null && list.size() > 0) {
                for (File file : list) {
                    fileList.add(new PDFChosenBean(file));
                }
                adapter = new PdfChosenAdapter(requireContext(), fileList, functionType);
                rvPDF.setAdapter(adapter);
                rvPDF.setVisibility(View.VISIBLE);
                ivState.setVisibility(View.GONE);
                tvDes.setVisibility(View.GONE);
                tvGrant.setVisibility(View.GONE);
            } else {
                ivState.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.file_empty);
                tvDes.setText("这里空空如也~");
                tvGrant.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Does nothing unless the host is FindPDFActivity, and dispatches on the host's function type:
     * 5 uploads the file, 3 and 11 render it from a file Uri, 9 toggles multi-selection, 7 opens
     * splitting and 8 opens encryption. Any other value is ignored.
     */
    private void onItemClick(RecyclerView recyclerView, View v, int position, long id) throws ParseException {
        File file = fileList.get(position).getFile();
        if (getActivity() instanceof FindPDFActivity) {
            int type = ((FindPDFActivity) getActivity()).getFunctionType();
            if (type == 5) {
                ((FindPDFActivity) getActivity()).uploadCloud(file);
                return;
            } else if (type == 3 || type == 11) {
                Uri uri = Uri.fromFile(file);
                ((FindPDFActivity) getActivity()).openRenderer(uri);
            } else if (type == 9) {
                // Example: a row that was chosen before the tap becomes unchosen, is redrawn at
                // its position and is removed from the host's chosen items; an unchosen row is
                // added instead.
                boolean isChecked = fileList.get(position).isChosen();
                fileList.get(position).setChosen(!isChecked);
                adapter.notifyItemChanged(position);
                if (isChecked) {
                    ((FindPDFActivity) getActivity()).removeChosenItem(fileList.get(position));
                } else {
                    ((FindPDFActivity) getActivity()).addChosenItem(fileList.get(position));
                }
            } else if (type == 7) {
                SplitPDFActivity.start(requireActivity(), file.getAbsolutePath());

            } else if (type == 8) {

                EncryptedPdfActivity.start(requireActivity(), file.getAbsolutePath());

            }

        }
    }

    private void requestWxAccess(View v) {

        // The request code lets the host tell which folder's grant result came back.
        FolderAccessUtils.requestAccess(wxDirUri, requireActivity(), REQUEST_WX_DIR);
    }

    private void requestQqAccess(View v) {
        FolderAccessUtils.requestAccess(qqDirUri, requireActivity(), REQUEST_QQ_DIR);
    }

    /**
     * 加载文件
     *
     * @param emitter
     * @throws Exception
     */
    private void loadFiles(ObservableEmitter<List<File>> emitter) throws Exception {
        List<File> localFileList;
        //wx
        if (srcType == FindPDFActivity.CHOOSE_PDF_FROM_WECHAT) {
            localFileList = FileScanner.listFiles(FileScanner.WX_SOURCE);
        } else if (srcType == FindPDFActivity.CHOOSE_PDF_FROM_QQ) {
            localFileList = FileScanner.listFiles(FileScanner.QQ_SOURCE);
        } else {
            localFileList = FileScanner.listFiles(FileScanner.OTHER_SOURCE);
        }
        // A null scanner result becomes an empty list, so onFilesLoaded shows the empty state
        // instead of failing; only one list is emitted.
        emitter.onNext(localFileList != null ? localFileList : new ArrayList<>());
    }

    private void onPermissionResult(Boolean granted) throws Exception {
        if (granted) {
            // From Android R on, access goes through scanOrGrant; older versions scan directly on
            // a background thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                scanOrGrant();

            } else {
                loadFileListAsync();
            }
        } else {
            ToastUtils.show("无空间权限，无法扫描文件");
            // On denial the page keeps its state view with a prompt and loads nothing.
            tvDes.setText("请开启空间权限");
        }
    }

    /**
     * Public request codes sent with the folder access requests for wxDirUri and qqDirUri.
     */
    public static final int REQUEST_WX_DIR = 1005;
    public static final int REQUEST_QQ_DIR = 1006;

    private void scanOrGrant() {
        /**
         * 微信权限
         */
        if (srcType == FindPDFActivity.CHOOSE_PDF_FROM_WECHAT) {

            // With access, scanning is handed to the host (true for wx, false for qq), and the
            // cast requires the host to be FindPDFActivity. Without access, the state view shows a
            // grant prompt and a button that starts the access request.
            if (FolderAccessUtils.hasPermission(requireContext(), wxDirUri)) {
                ((FindPDFActivity) getActivity()).scanPDF(true);
            } else {
                //显示授权按钮
                tvDes.setText("暂无权限访问，需授权之后方可访问");
                tvGrant.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.grant_permission);

                tvGrant.setOnClickListener(v -> {
                    requestWxAccess(v);
                });
            }
        } else if (srcType == FindPDFActivity.CHOOSE_PDF_FROM_QQ) {
            if (FolderAccessUtils.hasPermission(requireContext(), qqDirUri)) {
                ((FindPDFActivity) getActivity()).scanPDF(false);
            } else {
                //显示授权按钮
                tvDes.setText("暂无权限访问，需授权之后方可访问");
                tvGrant.setVisibility(View.VISIBLE);
                ivState.setImageResource(R.drawable.grant_permission);

                tvGrant.setOnClickListener(v -> {
                    requestQqAccess(v);
                });
            }
        } else {
            // Any other source shows the searching image and text and starts no load from here.
            tvDes.setText("暂无文件");
            ivState.setVisibility(View.VISIBLE);
            tvGrant.setVisibility(View.GONE);
            ivState.setImageResource(R.drawable.file_searching);
        }
    }


    /**
     * 异步任务文件
     */
    private void loadFileListAsync() {
        // loadFiles fills the emitter and onFilesLoaded receives the list. The subscription is
        // registered through addSubscription.
        addSubscription(Observable.<List<File>>create(emitter -> {
            loadFiles(emitter);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    // Runs on the main thread because of observeOn, so onFilesLoaded can update
                    // views.
                    onFilesLoaded(list);
                }));
    }


    /**
     * 存储权限
     */
    private void requestStoragePermission() {

        // RxPermissions emits a single Boolean for the group, true only if both storage
        // permissions are granted.
        addSubscription(new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(granted -> {
            onPermissionResult(granted);
        }));
        // Cleared right after subscribing rather than on the result, so a visibility change while
        // the dialog is open does not ask again.
        isNeedInitLoad = false;
    }


    @Override
    public void onListLoaded(List<DataItem> elements) {

    }


    @Override
    public void onLazyLoad() {
        // The flag records the pending load; if the page is not visible yet, setUserVisibleHint
        // makes the request later.
        isNeedInitLoad = true;
        if (getUserVisibleHint()) {
            requestStoragePermission();
        }

    }

    /**
     * Lists files saved under the app's private wxPDF or qqPDF folder for this source and shows
     * them at once; because onFilesLoaded touches views, this must run on the main thread.
     */
    public void loadLocalFiles() {
        List<File> list = new ArrayList<>();
        String path = "";
        if (srcType == FindPDFActivity.CHOOSE_PDF_FROM_WECHAT) {
            path = getContext().getFilesDir().getAbsolutePath() + "/wxPDF/";
        } else if (srcType == FindPDFActivity.CHOOSE_PDF_FROM_QQ) {
            path = getContext().getFilesDir().getAbsolutePath() + "/qqPDF/";
        }
        FileScanner.collectFiles(path, list);
        onFilesLoaded(list);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Asks only when the page becomes visible while a lazy load is pending and nothing is
        // listed yet.
        if (isVisibleToUser && isNeedInitLoad && fileList.isEmpty()) {
            requestStoragePermission();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListeners(View view) {

    }

    @Override
    public void onError(Throwable error) {

    }

}

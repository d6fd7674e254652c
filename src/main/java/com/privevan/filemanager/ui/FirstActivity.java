/*
 * Home screen of a file manager: it shows a category grid, storage totals, shortcut rows that open
 * folders of two messaging apps, and a list of recent media files found through MediaStore. Most
 * taps end in toMainActivity, which turns an integer code and the shared toPath field into an
 * Intent for MainActivity, or opens the sign-in or preferences screen for codes 17 and 18.
 * Recent-file scanning needs the all-files storage permission: checkMyPermission either starts
 * findSQLThread or asks for the permission, and the worker thread's results are handed back to the
 * UI thread before the adapter sees them. Files picked in the system picker come back through
 * onActivityResult, where getFileAbsolutePath turns the Uri into a path, copying the file into the
 * app cache on Android Q and above. The ad banner, the mini-program row and the cleaner row depend
 * on remote config fetched in doGet.
 */
package com.privevan.filemanager.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.FileUtils;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.privevan.filemanager.adapters.HomeGridAdapter;
import com.privevan.filemanager.adapters.RecentAdapter;
import com.privevan.filemanager.adapters.data.GridData;
import com.privevan.filemanager.adapters.data.RecentFileData;
import com.privevan.filemanager.interfaces.IPrivatePopBack;
import com.privevan.filemanager.interfaces.IWechatPop;
import com.privevan.filemanager.my.clean.CleanActivity;
import com.privevan.filemanager.sign.SignActivity;
import com.privevan.filemanager.ui.activities.MainActivity;
import com.privevan.filemanager.ui.activities.PreferencesActivity;
import com.privevan.filemanager.ui.activities.SplashADActivity;
import com.privevan.filemanager.ui.dialogs.MyPopDialog;
import com.privevan.filemanager.utils.ADUtils;
import com.privevan.filemanager.utils.Const;
import com.privevan.filemanager.utils.DoGetConfig;
import com.privevan.filemanager.utils.MyFilesUtil;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.SDCardUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnImageViewerLongPressListener;
import com.lxj.xpopup.util.SmartGlideImageLoader;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tbs.reader.ITbsReaderCallback;
import com.tencent.tbs.reader.TbsFileInterfaceImpl;
import com.yangwei.filesmanager.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so that the three folder buttons and the refresh animation share
 * the single onClick switch further down.
 */
public class FirstActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String TAG_CLASS_NAME = "---FirstActivity---";
    private FrameLayout mContainerFl;
    private LottieAnimationView lottieRefresh;
    private AppCompatTextView tvTotal, tvEmptyRecent;
    private RecyclerView recyclerView;
    private HomeGridAdapter adapter;
    /**
     * Raw list of GridData whose order is the grid order; the grid click handler maps index 6, 7
     * and 8 to codes 16, 17 and 18, so inserting or moving an entry shifts those codes.
     */
    private ArrayList dataList = new ArrayList();
    private RelativeLayout rlContent, rlClean;
    private LinearLayoutCompat llWechat, llQQ, llXiaochengxu;
    /**
     * Set by the first back press and cleared by a delayed task 2000 ms later; a second press
     * while it is still true finishes the activity.
     */
    private boolean backPressedToExitOnce = false;
    private String rootPath = Environment.getExternalStorageDirectory().getPath();//返回手机的默认存储根目录
    //最近列表
    private RecyclerView rvRecentView;
    RecentAdapter recentAdapter;
    /**
     * Backing list for the recent-file click handler; findSQL replaces it wholesale on the UI
     * thread, and the adapter gets at most its first 20 entries, so an adapter position indexes
     * this list directly.
     */
    private ArrayList<RecentFileData> list = new ArrayList<>();
    /**
     * These public directory paths are resolved once, when the activity object is constructed.
     */
    String DCIM_Path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();
    String DOCUMENTS_Path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
    String DOWNLOADS_Path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
    String MUSIC_Path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).getAbsolutePath();
    String PICTURES_Path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();

    String PICTURES_Path_QQ = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/QQ";
    String PICTURES_Path_WX = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/WeiXin";
    String CAMERA_Path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath() + "/Camera";
    private ImageButton btnSQLCamera;
    private ImageButton btnSQLShoot;
    private ImageButton btnSQLDown;
    /**
     * findSQLThread reads this on each scan, so it must be set before checkMyPermission is called;
     * any value outside 0 to 2 falls back to the camera folder in findSQL.
     */
    private int globalType = 0;//门牌索引 0是Camera 1是拍摄 2 是download
    private ArrayList<File> queryFilesList = new ArrayList<>();
    private ImageView ivPopBack;
    /**
     * Sent as key_home_position_path with every MainActivity launch and never reset, so codes
     * other than 11 also carry the folder last opened from a recent item or a picked document.
     */
    private String toPath = "";
    int mPageSize = 10;
    String[] projection = {"_id", "_data", "mime_type", "_size", "title", "date_added", "date_modified"};


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On P and above the layout extends under the status bar and the display cutout; the
        // changed attributes object only takes effect once it is written back with setAttributes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            setContentView(R.layout.activity_first);
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        } else {
            // Window features must be requested before content is added, so the no-title request
            // and the fullscreen flag come before setContentView.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_first);
        }

        // The config callback may reach initCurrentAD, which uses mContainerFl, llXiaochengxu and
        // rlClean, so initView must have assigned those views by the time the callback runs on the
        // UI thread.
        doGet();//源数据
        iniData();
        initView();
        // initView assigns rvRecentView, which this method needs, so the two calls must stay in
        // this order.
        initRecentAdapter();// 初始化适配器
    }

    //检查权限
    private void checkMyPermission() {
        // With the permission the scan starts at once for the current globalType; without it only
        // the dialog appears, and no scan runs until the grant path comes back into this method.
        if (XXPermissions.isGranted(FirstActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE)) {
            findSQLThread();
        } else {//没有权限
            MyPopDialog.showPermissionDialog(FirstActivity.this, new IPrivatePopBack() {
                @Override
                public void onPrivate(int code) {
                }

                @Override
                public void onLeft() {
                }

                @Override
                public void onRight() {//去授权
                    // Asks for the all-files permission; a full grant calls checkMyPermission
                    // again, which now passes the check and starts the scan for the folder chosen
                    // before the dialog.
                    XXPermissions.with(FirstActivity.this).permission(Permission.MANAGE_EXTERNAL_STORAGE).request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            if (all) {
                                ToastUtils.showShort("获取权限成功");
                                checkMyPermission();//带着权限进去
                            } else {
                                ToastUtils.showShort("获取部分权限成功，但部分权限未正常授予");
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            if (never) {
                                ToastUtils.showShort("被永久拒绝授权，请手动授予文件操作权限");
                                // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                XXPermissions.startPermissionActivity(FirstActivity.this, permissions);
                            } else {
                                ToastUtils.showShort("获取文件操作权限失败");
                            }
                        }
                    });
                }
            });
        }
    }

    private void initRecentAdapter() {
        // The adapter starts empty; findSQL fills it with at most 20 items once a scan finishes.
        recentAdapter = new RecentAdapter(R.layout.item_recent);
        rvRecentView.setAdapter(recentAdapter);
        recentAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                int id = view.getId();
                // Taps on the ivRight child view are only logged.
                if (id == R.id.ivRight) {
                    Log.d(TAG_CLASS_NAME + "❤ ❤", "---" + position);
                }
            }
        });

        recentAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                Log.d(TAG_CLASS_NAME + "❤ ❤", "------" + position);
                // The position indexes list directly because the adapter holds list.subList(0, n)
                // of this same list.
                String filePath = list.get(position).getFilePath();
                File file = new File(filePath);

                // Images open in a single-picture viewer anchored on the row's icon; any other
                // file opens its parent folder in MainActivity with code 11, so a/b/c.pdf sends
                // a/b as toPath.
                if (ImageUtils.isImage(file)) {
                    MyPopDialog.showSinglePicture(FirstActivity.this,
                            view.findViewById(R.id.ivRecentIcon),
                            list.get(position).getFilePath());
                } else {
                    toPath = file.getParent();
                    toMainActivity(11);
                }

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG_CLASS_NAME + "❤ ❤", "----onResume-----");
    }

    /**
     * Loads the banner into mContainerFl and shows the mini-program row, optionally starts the
     * full-screen ad activity, and for one manufacturer makes the cleaner row visible again after
     * initView hid it.
     */
    private void initCurrentAD() {
        initBannerAd();
        if (Const.AdId.KEY_SHOW_OPEN_SCREEN) {
            initSplashAd();//开屏广告
        }
        if (DeviceUtils.getManufacturer().toLowerCase().equals("oppo")) {
            rlClean.setVisibility(View.VISIBLE);
        }
    }

    private void doGet() {
        // The callback's argument is not read; it checks the Const.AdId flags instead, and posting
        // through runOnUiThread keeps the view work on the main thread whatever thread the
        // callback arrives on.
        DoGetConfig.INSTANCE.doGet(b -> {
            runOnUiThread(() -> {
                if (Const.AdId.KEY_OPEN_AD) {
                    initCurrentAD();//加载广告
                }
            });
            return null;
        });
    }

    private void initSplashAd() {
        Intent it = new Intent(this, SplashADActivity.class);
        startActivity(it);
    }

    private void initBannerAd() {
        ADUtils.loadBannerAD(this, mContainerFl);
        llXiaochengxu.setVisibility(View.VISIBLE);
    }

    private void iniData() {
        // The nine entries are added in click-code order: index 0 to 5 are the categories that
        // need the storage permission, index 6 to 8 become codes 16 to 18.
        dataList.add(new GridData("图片", R.drawable.svg_home_pic));
        dataList.add(new GridData("视频", R.drawable.svg_video));
        dataList.add(new GridData("应用管理", R.drawable.svg_apps));
        dataList.add(new GridData("文档", R.drawable.svg_works));
        dataList.add(new GridData("安装包", R.drawable.svg_apks));
        dataList.add(new GridData("下载", R.drawable.svg_downs));
        dataList.add(new GridData("压缩包", R.drawable.home_rar));
        dataList.add(new GridData("签到", R.drawable.home_wangguan4));
        dataList.add(new GridData("设置", R.drawable.ic_settings_white_48dp));

        //初始化TBS文件阅读SDK
        TbsFileInterfaceImpl tbsFileInterfaceImpl = new TbsFileInterfaceImpl();
        // 设置TbsReaderSDK License
        tbsFileInterfaceImpl.setLicenseKey(Const.tbsFileLicenseKey);
        // The document reader engine starts asynchronously with the license key set just above;
        // its callback only logs the result code and the two payload objects.
        TbsFileInterfaceImpl.initEngineAsync(FirstActivity.this, new ITbsReaderCallback() {
            @Override
            public void onCallBackAction(Integer integer, Object o, Object o1) {
                Log.d(TAG_CLASS_NAME + "❤ ❤", "onCallBackAction: ---初始化 " + integer + " " + o.toString() + "  " + o1.toString());
            }
        });
    }

    private void initView() {
        llXiaochengxu = findViewById(R.id.llXiaochengxu);
        llXiaochengxu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                // Each tap creates a fresh API instance for the app id and sends a launch request
                // for the release build of the mini program named by Const.appId_original.
                IWXAPI api = WXAPIFactory.createWXAPI(FirstActivity.this, Const.appId_filesmanager);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = Const.appId_original; // 填小程序原始id
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 正式版
                api.sendReq(req);
            }
        });
        //刷新按钮
        lottieRefresh = findViewById(R.id.lottieRefresh);
        //TextView
        tvEmptyRecent = findViewById(R.id.tvEmptyRecent);
        lottieRefresh.setOnClickListener(this);

        //找到自定义文件类型按钮
        btnSQLCamera = findViewById(R.id.btnSQLCamera);
        btnSQLShoot = findViewById(R.id.btnSQLShoot);
        btnSQLDown = findViewById(R.id.btnSQLDown);
        btnSQLCamera.setOnClickListener(this);
        btnSQLShoot.setOnClickListener(this);
        btnSQLDown.setOnClickListener(this);

        ivPopBack = findViewById(R.id.ivPopBack);

        recyclerView = findViewById(R.id.recyclerView);
        rvRecentView = findViewById(R.id.rvRecentView);

        // Three columns; SpaceItemDecoration relies on the same count, since it clears the left
        // gap where the layout position modulo 3 is 0.
        GridLayoutManager manager = new GridLayoutManager(FirstActivity.this, 3);
        recyclerView.setLayoutManager(manager);//创建并设置Adapter
        recyclerView.addItemDecoration(new SpaceItemDecoration(18));//分割线
        adapter = new HomeGridAdapter(R.layout.item_home_grid);
        adapter.setAnimationEnable(true);
        adapter.setList(dataList);//填充数据
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                //判断权限
                boolean hasPermission = XXPermissions.isGranted(FirstActivity.this, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                //无需权限即可跳转
                boolean needPermissionGo = false;

                // Grid index plus 10 gives the direct codes, so index 6, 7 and 8 become 16, 17 and
                // 18; only 18, the settings entry, may open without the storage permission.
                int clickPosition = position + 10;
                if (clickPosition == 18) {//设置页
                    needPermissionGo = true;
                }

                if (hasPermission) {//有权限
                    // Index 0 to 5 passes through unchanged as code 0 to 5; higher indices use the
                    // shifted code, so index 7 reaches SignActivity through code 17.
                    if (position > 5) { // 压缩包 签到 设置 直接跳转 position+10
                        toMainActivity(clickPosition);//直接打开对应
                    } else {
                        toMainActivity(position);
                    }
                } else {//没有权限
                    if (needPermissionGo) {
                        toMainActivity(clickPosition);//直接打开对应
                    } else {//检查权限
                        // Without the permission any entry except settings only asks for it; after
                        // a grant the request path starts a recent-file scan rather than opening
                        // the tapped entry.
                        checkMyPermission();
                    }
                }
            }
        });

        tvTotal = findViewById(R.id.tvTotal);
        String total = getString(R.string.home_total);//具备的

        // The SD-card flag and the four sizes are only logged; just externalTotalSize and
        // internalAvailableSize reach the screen.
        boolean sdCardEnableByEnvironment = SDCardUtils.isSDCardEnableByEnvironment();
        SDCardUtils.getSDCardPathByEnvironment();
        long externalAvailableSize = SDCardUtils.getExternalAvailableSize();
        long externalTotalSize = SDCardUtils.getExternalTotalSize();
        long internalTotalSize = SDCardUtils.getInternalTotalSize();
        long internalAvailableSize = SDCardUtils.getInternalAvailableSize();

        Log.d(TAG_CLASS_NAME + "❤ ❤", "sdCardEnableByEnvironment " + sdCardEnableByEnvironment);
        Log.d(TAG_CLASS_NAME + "❤ ❤", "externalTotalSize " + externalTotalSize);
        Log.d(TAG_CLASS_NAME + "❤ ❤", "externalAvailableSize " + externalAvailableSize);
        Log.d(TAG_CLASS_NAME + "❤ ❤", "internalTotalSize " + internalTotalSize);
        Log.d(TAG_CLASS_NAME + "❤ ❤", "internalAvailableSize " + internalAvailableSize);

        String s = Formatter.formatFileSize(FirstActivity.this, externalTotalSize);
        String availableSize = Formatter.formatFileSize(FirstActivity.this, internalAvailableSize);
        Log.d(TAG_CLASS_NAME + "❤ ❤", "s " + s);
        Log.d(TAG_CLASS_NAME + "❤ ❤", "availableSize " + availableSize);//剩余
        // The first placeholder of the resource string receives the internal available size and
        // the second the external total, both already turned into readable units by
        // Formatter.formatFileSize.
        total = String.format(total, availableSize, s);
        tvTotal.setText(total);

        rlContent = findViewById(R.id.rlContent);
        rlClean = findViewById(R.id.rlClean);
        rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity with code 6, with no permission check.
                toMainActivity(6);
            }
        });
        rlClean.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(FirstActivity.this, CleanActivity.class));
            }
        });
        //如果是OPPO
        if (DeviceUtils.getManufacturer().toLowerCase().equals("oppo")) {
            rlClean.setVisibility(View.GONE);
        }

        llWechat = findViewById(R.id.llWechat);
        llQQ = findViewById(R.id.llQQ);
        llWechat.setOnClickListener(new View.OnClickListener() {//微信
            @Override
            public void onClick(View v) {
                MyPopDialog.showWechatBottomPop(FirstActivity.this, Const.WeChatStringArray, new IWechatPop() {
                    @Override
                    public void onClickItem(int pos) {
                        Log.d(TAG_CLASS_NAME + "❤ ❤", "---" + pos);
                        // Choice 0 opens the system picker at the download folder URI; every other
                        // choice opens MainActivity with code 7.
                        if (pos == 0) {
                            openDocumentUi(Const.Wechat_PATH_DOWN);
                        } else {
                            toMainActivity(7);
                        }
                    }
                });
            }
        });
        llQQ.setOnClickListener(new View.OnClickListener() {//QQ
            @Override
            public void onClick(View v) {
                MyPopDialog.showWechatBottomPop(FirstActivity.this, Const.WeQQStringArray, new IWechatPop() {
                    @Override
                    public void onClickItem(int pos) {
                        // Choices 0 and 4 open the system picker at a folder URI, 1 to 3 map to
                        // codes 9, 10 and 8, and any other position does nothing.
                        switch (pos) {
                            case 0://开放外部文档
                                openDocumentUi(Const.QQ_PATH_DOWN);
                                break;
                            case 1:
                                toMainActivity(9);
                                break;
                            case 2:
                                toMainActivity(10);
                                break;
                            case 3:
                                toMainActivity(8);
                                break;
                            case 4://表情包
                                openDocumentUi(Const.QQ_PATH_FACE);
                                break;
                        }
                    }
                });
            }
        });

        // Assigned last in initView; initBannerAd loads the banner into this container.
        mContainerFl = this.findViewById(R.id.fl_container);
    }

    //用系统文档选择器打开指定目录
    private void openDocumentUi(String pathURI) {
        // The parsed URI is only passed as EXTRA_INITIAL_URI, a starting-location hint for the
        // picker, and request code 1 is what routes the pick to onActivityResult.
        Uri uri = Uri.parse(pathURI);
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);  //设置类别为文件
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        intent.setType("*/*");
        intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 from openDocumentUi is handled, and a result that carries no Intent
        // is ignored.
        if (requestCode == 1 && data != null) {
            Uri uri = data.getData(); //获取到内容的uri
            Log.d(TAG_CLASS_NAME + "❤ ❤", "uri " + uri);

            String uriStr = data.getDataString();
            Log.d(TAG_CLASS_NAME + "❤ ❤", "dataString " + uriStr);

            if (!TextUtils.isEmpty(uriStr)) {//内容不是空的
                // This check through UriUtils is only logged; the branch below uses the check on
                // the path returned by getFileAbsolutePath.
                boolean image = ImageUtils.isImage(UriUtils.uri2File(uri));
                Log.d(TAG_CLASS_NAME + "❤ ❤", "-----image----- " + image);

                String fileAbsolutePath = getFileAbsolutePath(FirstActivity.this, uri);
                Log.d(TAG_CLASS_NAME + "❤ ❤", "-----fileAbsolutePath----- " + fileAbsolutePath);
                boolean isImage = ImageUtils.isImage(fileAbsolutePath);
                Log.d(TAG_CLASS_NAME + "❤ ❤", "-----isImage2----- " + isImage);

                // Images open in a full-screen viewer built from the Uri itself, with ivPopBack as
                // the source view and the launcher icon as the placeholder while loading.
                if (isImage) {//弹出图片大图预览
                    new XPopup.Builder(FirstActivity.this)
                            .isDestroyOnDismiss(true)
                            .asImageViewer(ivPopBack, uri, true, Color.parseColor("#f1f1f1"), -1, 0, false, Color.BLACK, new SmartGlideImageLoader(R.mipmap.ic_launcher_my_foreground), new OnImageViewerLongPressListener() {
                                @Override
                                public void onLongPressed(BasePopupView popupView, int position) {
                                }
                            })
                            .show();
                } else {//其他类型的文件
                    // Non-image picks open the parent folder of the resolved path with code 11. On
                    // Q and above that path is the cache copy. A path that cannot be resolved opens
                    // nothing.
                    String localPath = getFileAbsolutePath(FirstActivity.this, uri);
                    if (localPath != null) {
                        toPath = new File(localPath).getParent();
                        toMainActivity(11);
                    }
                }


            }

        }
    }

    /**
     * Returns a file path for the Uri, or null. Below Q, Uris from the external storage, downloads
     * and media document providers are decoded from their document id; from Q on, every Uri goes
     * to uriToFileApiQ, which for content Uris returns a path to a cache copy. Below Q, remaining
     * content Uris are queried for their _data column and file Uris give their own path.
     */
    public static String getFileAbsolutePath(Context context, Uri fileUri) {
        if (context == null || fileUri == null)
            return null;
        // 需要判断这个uri是不是DocumentUri
        if (DocumentsContract.isDocumentUri(context, fileUri) && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            //如果这个uri是externalStorageDocuments类型的uri，进行下面的逻辑。
            if (isExternalStorageDocument(fileUri)) {
                //根据uri解析出其类型以及路径。
                String docId = DocumentsContract.getDocumentId(fileUri);
                String[] split = docId.split(":");
                String type = split[0];//类型
                // For example the id primary:DCIM/a.jpg splits into primary and DCIM/a.jpg, giving
                // the storage root plus /DCIM/a.jpg; any other volume falls through to the generic
                // checks further down.
                if ("primary".equalsIgnoreCase(type)) {//如果是主要存储，这个地址就是Environment.getExternalStorageDirectory();
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(fileUri)) {
                //如果这个uri是downloadUri进入下面的逻辑。
                String id = DocumentsContract.getDocumentId(fileUri);
                // A "raw:" id carries the file path itself; other ids are download row ids.
                if (id.startsWith("raw:")) {
                    return id.substring(4);
                }
                Uri contentUri = ContentUris.withAppendedId(Uri.parse(
                        "content://downloads/public_downloads"), Long.valueOf(id));
                //调用getDataColumn。
                return getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(fileUri)) {
                //媒体类型的uri。
                String docId = DocumentsContract.getDocumentId(fileUri);
                String[] split = docId.split(":");
                //得到类型。
                String type = split[0];
                //根据类型选择对应的媒体库uri。
                Uri contentUri = null;
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                //执行查询语句。
                return getDataColumn(context, contentUri, MediaStore.Images.Media._ID + "=?", new String[]{split[1]});
            }

        }
        //如果是android Q+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // From Q on, the content and file branches below are never reached.
            return uriToFileApiQ(context, fileUri);
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(fileUri.getScheme())) {
            //如果这个uri不是documentUri按照正常的逻辑走。
            if (isGooglePhotosUri(fileUri)) {
                // For that authority the last path segment is returned as the path, with no query.
                return fileUri.getLastPathSegment();
            }
            return getDataColumn(context, fileUri, null, null);
        } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(fileUri.getScheme())) {
            //如果是直接读取的文件路径。
            return fileUri.getPath();
        }
        return null;
    }

    //是否为externalStorageDocument
    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    //是否为downloadsDocument
    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Reads the _data column of the first matching row; it returns null when the query gives no
     * cursor or no rows, and the finally block closes the cursor on every path, the early return
     * included.
     */
    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        Cursor cursor = null;
        String column = MediaStore.Images.Media.DATA;
        String[] projection = {column};

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);


            if (cursor != null && cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);

                return cursor.getString(column_index);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    //是否为mediaDocument
    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    //是否为GooglePhotos uri
    private static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    // content uri 借助输入流和输出流复制到缓存目录
    @RequiresApi(api = Build.VERSION_CODES.Q)
    private static String uriToFileApiQ(Context context, Uri uri) {
        File file = null;
        //file uri 直接使用路径
        if (uri.getScheme().equals(ContentResolver.SCHEME_FILE)) {
            file = new File(uri.getPath());
        } else if (uri.getScheme().equals(ContentResolver.SCHEME_CONTENT)) {

            ContentResolver contentResolver = context.getContentResolver();
            Cursor cursor = contentResolver.query(uri, null, null, null, null);

            if (cursor != null && cursor.moveToFirst()) {
                // Wrapping the display name in a File and taking getName keeps only its last path
                // segment, so a name containing slashes still lands directly in the cache
                // directory.
                String displayName = new File(String.valueOf(cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)))).getName();
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = contentResolver.openInputStream(uri);
                    // The prefix is Math.round((r + 1) * 1000) for r in [0, 1), so 1000 to 2000; r
                    // = 0.2504 gives 1250 and a name such as 1250photo.jpg, and a repeated name
                    // overwrites the earlier copy.
                    File cache = new File(context.getExternalCacheDir().getAbsolutePath(), Math.round((Math.random() + 1) * 1000) + displayName);
                    fos = new FileOutputStream(cache);
                    // FileUtils.copy is the platform helper added in Q, which is why the method
                    // carries the Q annotation.
                    FileUtils.copy(is, fos);
                    file = cache;
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Both streams are closed quietly whether the copy succeeded or failed; the
                    // cursor is closed separately after this block.
                    CloseUtils.closeIOQuietly(is, fos);
                }
            }
            if (cursor != null) {
                cursor.close();
            }
        }
        // If the scheme is neither file nor content, the query finds no row or the copy fails,
        // file stays null and so does the result.
        return file == null ? null : file.getAbsolutePath();
    }


    //查询媒体库实现最近文件扫描
    private void findSQL(int type) {
        // findSQL runs on the worker thread started by findSQLThread. It fills a list of its own,
        // which replaces list on the UI thread, where the recent-item click handler reads it.
        final ArrayList<RecentFileData> found = new ArrayList<>();
        // Images are the default table; only type 0 switches to the Files table, which covers
        // every media kind.
        Uri queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;//默认查询图片媒体库
        String recentPathType = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Screenshots";
        String cameraScren_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Screenshots";
        String cameraPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera";
        String download_Path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();

        // Picks the path fragment to match: 0 the camera folder, 1 the screenshots folder, 2 the
        // public downloads folder, anything else the camera folder.
        switch (type) {
            case 0://camera 使用MapStore
                recentPathType = cameraPath;
                queryUri = MediaStore.Files.getContentUri("external");
                break;
            case 1://拍摄
                recentPathType = cameraScren_Path;
                break;
            case 2://download
                recentPathType = download_Path;
                break;
            default:
                recentPathType = cameraPath;
                break;
        }
        Log.d(TAG_CLASS_NAME + "❤ ❤", "-------searchPah:" + recentPathType);

        String[] projections = new String[]{//要查询的字段
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.TITLE,//标题
                MediaStore.Images.ImageColumns.DATE_ADDED,//添加日期
                MediaStore.Images.ImageColumns.SIZE,//大小
                MediaStore.Images.ImageColumns.DATE_MODIFIED,//修改时间
                MediaStore.Images.ImageColumns.DATA//路径
        };
        String selection = MediaStore.Images.ImageColumns.DATA + " like ?";
        // The folder is matched as a LIKE substring anywhere in _data, for example
        // %<root>/DCIM/Camera%, so subfolders and longer paths that contain it match too.
        String[] selectionArgs = {"%" + recentPathType + "%"};
        String sortOrder = MediaStore.Images.ImageColumns.DATE_ADDED + " DESC";//时间倒序
        // Runs on the worker thread; rows arrive newest first by date added.
        Cursor cursor = this.getContentResolver().query(queryUri, projections, selection, selectionArgs, sortOrder);
        // When the query returns no cursor, neither UI task is posted, so the loading text set by
        // findSQLThread stays on screen.
        if (cursor != null) {
            while (cursor.moveToNext()) {//开始遍历指针下移
                //文件路径
                String filePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA));
                String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.TITLE));//标题文件名
                Long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.SIZE));//文件大小
                // The modification time, not the date added used for sorting, is stored as the
                // row's recent time.
                Long recentTime = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED));//修改时间
                RecentFileData data = new RecentFileData();
                // An empty title is replaced by a placeholder, and the title also serves as the
                // file name.
                if (TextUtils.isEmpty(title)) {
                    title = "空";
                }
                data.setTitle(title);
                data.setFileName(title);
                data.setFilePath(filePath);
                data.setFileSize(size);
                data.setFileType(MyFilesUtil.INSTANCE.getFileType(filePath));
                data.setRecentTime(recentTime);

                found.add(data);
            }
            cursor.close();

            // Swapping list on the UI thread means the click handler never sees a half-filled
            // list; the adapter gets a view of at most 20 items, so 35 rows give positions 0 to
            // 19.
            this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    list = found;
                    int size = list.size() <= 20 ? list.size() : 20;
                    Log.d(TAG_CLASS_NAME + "❤ ❤", "----LIST.size " + list.size());
                    recentAdapter.setList(list.subList(0, size));
                }
            });

            //动画加载完毕后的处理
            ThreadUtils.runOnUiThreadDelayed(new Runnable() {
                @Override
                public void run() {
                    lottieRefresh.cancelAnimation();
                    if (list != null && list.size() > 0) {
                        tvEmptyRecent.setVisibility(View.GONE);
                    } else {
                        tvEmptyRecent.setVisibility(View.VISIBLE);
                        tvEmptyRecent.setText("未搜索到有效文件,换个目录吧❤");
                    }
                }
            }, 1500);
            Log.d(TAG_CLASS_NAME + "❤ ❤", "endTime --- " + System.currentTimeMillis());
        }
    }


    //检索文件线程
    private void findSQLThread() {
        // The loading feedback is set on the main thread first; the query then runs on a plain
        // background thread, reading globalType as it is at that moment.
        lottieRefresh.resumeAnimation();

        tvEmptyRecent.setVisibility(View.VISIBLE);
        tvEmptyRecent.setText("...文件加载中....");
        new Thread(new Runnable() {
            @Override
            public void run() {
                findSQL(globalType);
            }
        }).start();
    }

    //OnClick
    @Override
    public void onClick(View v) {
        // The three folder buttons only record the folder index and go through the permission
        // check, which starts the scan; tapping the animation only shows a hint.
        switch (v.getId()) {
            case R.id.btnSQLCamera://camera
                globalType = 0;//置为0
                checkMyPermission();
                break;
            case R.id.btnSQLShoot://拍摄
                globalType = 1;//置为1拍摄
                checkMyPermission();
                break;
            case R.id.btnSQLDown://download
                globalType = 2;//置为2 Download
                checkMyPermission();
                break;
            case R.id.lottieRefresh://lottie刷新
                ToastUtils.showShort("点击左侧切换目录");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit; the no-argument Handler binds to the main looper
        // because this runs on the UI thread.
        if (backPressedToExitOnce) {
            finish();
        } else {
            this.backPressedToExitOnce = true;
            ToastUtils.showShort(getString(R.string.press_again));
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    backPressedToExitOnce = false;//两秒后置为false
                }
            }, 2000);
        }
    }

    //跳转
    private void toMainActivity(int position) {
        // Codes 17 and 18 open their own screens; every other code, 0 to 11 and 16 included, goes
        // to MainActivity together with the current toPath.
        if (position == 17) {//签到
            ActivityUtils.startActivity(new Intent(FirstActivity.this, SignActivity.class));
        } else if (position == 18) {//设置页
            Intent intent = new Intent(FirstActivity.this, PreferencesActivity.class);
            intent.putExtra("from", "FirstActivity");
            ActivityUtils.startActivity(intent);
        } else {//其他页面
            Intent it = new Intent(FirstActivity.this, MainActivity.class);
            it.putExtra("key_home_position", position);
            it.putExtra("key_home_position_path", toPath);
            ActivityUtils.startActivity(it);
        }

    }

    //创建个间隔分割线
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Gap in pixels added to the left of and below each grid cell.
         */
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            outRect.left = space;//设置左边的间隔
            outRect.bottom = space;//设置底部间隔
            //每行第一个条目不留左边间隔
            if (parent.getChildLayoutPosition(view) % 3 == 0) {//每行第一个条目
                outRect.left = 0;
            }
        }
    }
}

/*
 * Lets the user edit a profile: name, avatar, team and member type, seeded from intent extras in
 * initData. Edits are kept in fields until the OK button, when they go to HomePresenter, which
 * answers through the EditUserView callbacks (team names, success, error). An avatar comes from
 * the gallery or the camera: it is shown at once with Glide, then uploaded on a background thread,
 * and the URL in the server's JSON reply replaces userIcon. The activity is registered with
 * EventBus from onCreate to onDestroy for network events, and sign-out clears stored preferences
 * and ends the process.
 */
package com.lantafen.ghyb.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.base.BaseApplication;
import app.net.RemoteHelper;
import app.util.AppLog;
import app.util.SpUtils;
import app.util.StatusBarUtils;
import app.presenter.HomePresenter;
import app.view.EditUserView;
import app.update.UpdateManager;
import app.util2.ThreadUtils;
import app.module.main.util.UriUtils;
import app.util2.UserUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;

import com.lantafen.common.base.entity.NetEvent;
import com.lantafen.common.widget.CustomActionBar;
import com.lantafen.ghyb.R;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class EditUserActivity extends AppCompatActivity implements View.OnClickListener, EditUserView {
    private String userName;
    private String userIcon;
    private String userTeam;
    private String typeName;
    /**
     * Indexed by memberTypeId - 1, so id 1 shows the first label and id 2 the second.
     */
    private String[] memberTypes = {"普通会员", "合伙人"};
    private ImageView avatarView;
    private TextView nameView;
    private TextView mobileText;
    private TextView teamView;
    private TextView memberTypeText;

    // 照相获取图片的uri
    private Uri photoUri;
    // 会员类型ID
    private int memberTypeId;
    // 所属团队ID
    private int teamId = 0;

    /**
     * Created in initData, so any click that uses it works only after onCreate has finished.
     */
    private HomePresenter presenter;

    private void showTeamDialog(String[] names) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);

        builder.setTitle(R.string.dlg_title_team);
        builder.setSingleChoiceItems(names, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The chosen row index is offset by 5, so picking the third name (i = 2) stores
                // teamId 7.
                teamId = 5 + i;
                teamView.setText(names[i]);
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();

        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // The dialog is limited to 60% of the screen height; on a 1920 px tall display that is
        // 1152 px, cast to int, which drops any fraction.
        lp.height = (int) (display.getHeight() * 0.6);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * Sends the image file at filePath as a multipart form part named "file" to the server's
     * upload endpoint, with the user token in a "token" header. The call is blocking, so it must
     * run off the main thread, as both callers do through ThreadUtils.
     */
    private ResponseBody postImageFile(String filePath) throws Exception {
        OkHttpClient client = new OkHttpClient();
        MultipartBody multipartBody = new MultipartBody
                .Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file","file.jpeg", RequestBody.create(MediaType.parse("image/jpeg"), new File(filePath)))
                .build();
        //服务器上对应的接口地址
        String url = RemoteHelper.getInstance().baseUrl + "api/upload/img";
        Request request = new Request.Builder()
                .header("token", UserUtils.getToken())
                .url(url)
                .post(multipartBody)
                .build();
        // execute() waits for the full response on the calling thread.
        Response response = client.newCall(request).execute();
        // For a non-2xx status the response is closed here and an IOException carrying the
        // response text is thrown, which the callers catch and report as an upload error.
        if (!response.isSuccessful()) {
            response.close();
            throw new IOException("Unexpected code " + response);
        }
        // On success the open body is handed to the caller, who reads it with bytes().
        return response.body();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);

        // Registered before any event can be delivered; onDestroy unregisters only if still
        // registered, so the unregister call cannot fail for a missing registration.
        EventBus.getDefault().register(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(NetEvent event) {
        // ThreadMode.MAIN delivers the event on the UI thread, so the toast can be shown directly;
        // events with any other code are ignored.
        if (40021 == event.getCode()) {
            Toast.makeText(this, R.string.tip_user_login_repeat, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 18 is handled; the camera opens only when the first requested
        // permission was granted, and an empty result array counts as refused.
        if (requestCode == 18) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "拍照权限被拒绝", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void showTeamNames(String[] names) {
        // An empty list of names opens no dialog.
        if (names.length != 0) {
            showTeamDialog(names);
        }
    }

    @Override
    public void showEditSuccess() {
        finish();
    }

    @Override
    public void showTeamError() {
    }

    @Override
    public void showEditError() {
        Toast.makeText(this, R.string.tip_user_info_fail, Toast.LENGTH_SHORT).show();
    }

    public void logout() {
        // Stored preferences are cleared before exitApp ends the process.
        SpUtils.clearAll(this);
        // 退出app
        exitApp();
    }

    /**
     * 退出app
     */
    public void exitApp() {
        AppLog.debug("EditUserActivity", "exitApp");
        ActivityManager activityManager = (ActivityManager) BaseApplication.getContext().getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.AppTask> appTaskList = activityManager.getAppTasks();
        // Finishing and removing every task of the app closes all its screens, not just this one.
        for (ActivityManager.AppTask appTask : appTaskList) {
            appTask.finishAndRemoveTask();
        }
        finish();
        UpdateManager.getInstance().release();
        // After the update manager is released, the process is terminated outright.
        System.exit(0);
    }

    /**
     * create image uri
     * return null when failed
     *
     * @return uri
     */
    private Uri createImageUri() {
        ContentResolver resolver = null;
        Uri uri = null;
        // A mounted external storage gets the new empty image row in the external media table,
        // otherwise in the internal one; the returned URI is where the camera will write, and it
        // is null if the insert fails.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            resolver = getContentResolver();
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            resolver = getContentResolver();
            uri = resolver.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
        return uri;
    }

    /**
     * init view
     */
    private void initView() {
        CustomActionBar actionBar = (CustomActionBar) findViewById(R.id.action_bar);
        actionBar.setTitle(getString(R.string.title_edit_user));
        StatusBarUtils.setDarkStatusBar(this);
        avatarView = (ImageView) findViewById(R.id.img_avatar);
        nameView = (TextView) findViewById(R.id.tv_user_name);
        teamView = (TextView) findViewById(R.id.tv_team);
        mobileText = (TextView) findViewById(R.id.tv_phone);
        memberTypeText = (TextView) findViewById(R.id.tv_member_type);

        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.rl_sign_out).setOnClickListener(this);
        nameView.setOnClickListener(this);
        teamView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        memberTypeText.setOnClickListener(this);
    }

    /**
     * init data
     */
    private void initData() {
        presenter = new HomePresenter(this);
        Intent intent = getIntent();
        userName = intent.getStringExtra("user_name");
        userTeam = intent.getStringExtra("user_team");
        userIcon = intent.getStringExtra("user_icon");
        typeName = intent.getStringExtra("type_name");
        String mobile = intent.getStringExtra("user_mobile");
        String teamIdText = intent.getStringExtra("user_team_id");
        // An empty or missing team id text keeps the default 0; non-numeric text makes parseInt
        // throw NumberFormatException.
        if (!TextUtils.isEmpty(teamIdText)) {
            teamId = Integer.parseInt(teamIdText);
        }
        // Defaults to -1 when the extra is absent; the next lines read memberTypes[memberTypeId -
        // 1].
        memberTypeId = intent.getIntExtra("type_name_id", -1);

        nameView.setText(userName);
        mobileText.setText(mobile);
        teamView.setText(userTeam);
        memberTypeText.setText(memberTypes[memberTypeId - 1]);
        Glide.with(this)
                .load(userIcon)
                .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                .placeholder(R.drawable.circular_heard_pic)
                .error(R.drawable.circular_heard_pic)
                .into(avatarView);
    }

    /**
     * dialog update name
     */
    private void showNameDialog() {
        //自定义输入框
        final EditText input = new EditText(this);
        input.setFocusable(true);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.dlg_title_name))
                .setView(input)
                .setNegativeButton(getString(R.string.dlg_btn_cancel), null);
        builder.setPositiveButton(getString(R.string.dlg_btn_submit), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String value = input.getText().toString();
                // An empty entry shows a tip and keeps the old name; a non-empty one only updates
                // the field and label, and nothing is sent until OK.
                if (TextUtils.isEmpty(value)) {
                    Toast.makeText(EditUserActivity.this, R.string.tip_user_name, Toast.LENGTH_SHORT).show();
                } else {
                    userName = value;
                    nameView.setText(value);
                }
            }
        });
        builder.show();
    }
    //修改会员类型
    private void showMemberTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(R.string.dlg_title_member_type);
        builder.setSingleChoiceItems(memberTypes, -1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Row index 0 becomes id 1 and row 1 becomes id 2, keeping the 1-based ids that
                // memberTypes is read with.
                memberTypeId = 1 + i;
                memberTypeText.setText(memberTypes[memberTypeId -1]);
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * set image from camera
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens if no app can handle the capture intent, or if no image URI could be
        // created.
        if (intent.resolveActivity(getPackageManager()) != null) {
            // create uri
            photoUri = createImageUri();
            if (photoUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // The camera app needs write access to the URI it saves the full-size photo into.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, 1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed pickers and captures return here without changing anything.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 0:
                handleGalleryResult(data);
                break;
            // Request code 2 goes to the gallery handler only when a result intent came back.
            case 2:
                if (data != null) {
                    handleGalleryResult(data);
                }
                break;
            // Request code 1 is the camera capture started in openCamera.
            case 1:
                handleCameraResult(photoUri);
                break;
        }
    }

    private void handleGalleryResult(final Intent data) {
        Uri selectedImage = data.getData();

        if (selectedImage != null) {
            // The content URI is turned into a file path, which both the preview and the upload
            // use.
            String path = UriUtils.getPath(BaseApplication.getContext(), selectedImage);
            if (!TextUtils.isEmpty(path)) {
                Glide.with(BaseApplication.getContext())
                        .load(path)
                        .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                        .placeholder(R.drawable.circular_heard_pic)
                        .error(R.drawable.circular_heard_pic)
                        .into(avatarView);
            }
            // The upload runs on a worker thread because postImageFile blocks until the server
            // answers.
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        ResponseBody res = postImageFile(path);
                        // The reply is expected to hold a "data" object with a "url" string; a
                        // missing key throws JSONException, which the catch below turns into an
                        // error toast.
                        JSONObject jsonObj = new JSONObject(new String(res.bytes()));
                        JSONObject dataRes = jsonObj.getJSONObject("data");
                        // This URL is what the OK button later sends, so a save before the upload
                        // finishes sends the previous icon.
                        userIcon = dataRes.getString("url");
                    } catch (Exception e) {
                        AppLog.error("EditUserActivity", "upload error:" + e.getMessage());
                        showUploadError();
                    }
                }
            });
        }
    }

    private void handleCameraResult(Uri photoUri) {
        // Called with the photoUri field itself, so the parameter and this.photoUri are the same
        // URI.
        if (photoUri != null) {
            Glide.with(BaseApplication.getContext())
                    .load(this.photoUri)
                    .apply(RequestOptions.bitmapTransform(new CenterCrop()))
                    .placeholder(R.drawable.circular_heard_pic)
                    .error(R.drawable.circular_heard_pic)
                    .into(avatarView);
            // The path is read from the MediaStore URI the camera wrote into, then uploaded the
            // same way as a gallery pick.
            final String path = UriUtils.getPath(this, this.photoUri);
            ThreadUtils.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        ResponseBody res = postImageFile(path);
                        JSONObject jsonObj = new JSONObject(new String(res.bytes()));
                        JSONObject dataRes = jsonObj.getJSONObject("data");
                        userIcon = dataRes.getString("url");
                    } catch (Exception e) {
                        AppLog.error("EditUserActivity", "upload error:" + e.getMessage());
                        showUploadError();
                    }
                }
            });
        }
    }

    /**
     * Tells the user that the avatar was not uploaded, so saving keeps the previous icon.
     */
    private void showUploadError() {
        // Upload failures are reported from worker threads, so the toast is posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(EditUserActivity.this, "头像上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * dialog update avatar
     */
    public void showAvatarDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("设置头像");
        final String[] sources = {"选择本地照片", "拍照"};
        builder.setNegativeButton("取消", null);
        builder.setItems(sources, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 opens the gallery picker with request code 0 and item 1 opens the camera
                // with request code 1, matching the cases in onActivityResult.
                switch (which) {
                    case 0: //从相册
                            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                            intent.setType("image/*");
                            startActivityForResult(intent, 0);

                        break;
                    case 1: //拍照
                        openCamera();
                        break;
                    default:
                        break;
                }
            }
        });
        builder.create().show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // team
            case R.id.tv_team:
                presenter.loadTeamNames();
                break;

            // icon
            case R.id.img_avatar:
                showAvatarDialog();
                break;

            // name
            case R.id.tv_user_name:
                showNameDialog();
                break;
            //修改会员类型
            case R.id.tv_member_type:
                showMemberTypeDialog();
                break;

            case R.id.btn_ok:
                // Sends the values held in the fields at this moment; the presenter then answers
                // with showEditSuccess, which closes the screen, or showEditError.
                presenter.editUserInfo(UserUtils.getToken(), userName, userIcon, teamId,memberTypeId);
                break;

            case R.id.rl_sign_out:
                logout();
                break;
            default:
                break;
        }
    }
}

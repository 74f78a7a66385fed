/*
 * Backs a settings screen where each public BindingCommand opens a dialog on the current activity,
 * and the real action runs only from that dialog's positive button. Clearing recent cities, modes
 * or records and closing the account each send an empty BaseRequest on the io scheduler and handle
 * the reply on the main thread, with a loading indicator shown for the call. Logout clears the
 * user session and restarts at LoginActivity. The voice toggle lives in playVoiceData, which the
 * constructors create and onCreate fills from shared preferences.
 */
package com.renneTo.driving.bussiness.mine.vm;

import android.app.AlertDialog;
import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.renneTo.driving.R;
import com.renneTo.driving.login.view.LoginActivity;
import com.renneto.common.base.LoadingViewModel;
import com.renneto.common.entity.BaseRequest;

import unnamed.ApiServiceProvider;
import unnamed.AppManagerHolder;
import unnamed.AppRepository;
import unnamed.BindingCommand;
import unnamed.ObservableValue;
import unnamed.SharedPrefsUtils;
import unnamed.ToastUtils;
import unnamed.MainScheduler;
import unnamed.UserManager;
import unnamed.IoScheduler;

public class MineSettingVM extends LoadingViewModel<AppRepository> {

    /**
     * Holds the observable voice-playback flag, which stays unset until onCreate copies the stored
     * preference into it.
     */
    public class PlayVoiceData {
        public ObservableValue<Boolean> playVoice = new ObservableValue<>();
    }

    public BindingCommand clearCityCommand;

    public BindingCommand clearModeCommand;

    public BindingCommand clearRecordCommand;

    public BindingCommand closeAccountCommand;

    public BindingCommand logoutCommand;

    public PlayVoiceData playVoiceData;


    /**
     * Requests clearing of the recent-city history. hideLoading is called in both the success and
     * the error callback, so the indicator goes away whether the call succeeds, returns a failure
     * or throws.
     */
    private void clearHistoryCity(){
        showLoading();
        // The request runs on the io scheduler and the result is delivered on the main thread,
        // where toasts and loading state are touched. The subscription is handed to addDisposable.
        addDisposable(ApiServiceProvider.createApiService().clearCityHistoryRecord(new BaseRequest()).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(baseResponse -> {
            hideLoading();
            if (baseResponse.isSuccess()) {
                ToastUtils.showShort("操作成功！");
            } else {
                // A response that is not successful shows the server's own message instead of the
                // fixed success text.
                ToastUtils.showShort(baseResponse.getMsg());
            }
        }, throwable -> {
            hideLoading();
        }));
    }

    /**
     * Same request and response flow as clearHistoryCity, sent to the clear_mode endpoint.
     */
    private void clear_mode(){
        showLoading();
        addDisposable(ApiServiceProvider.createApiService().clear_mode(new BaseRequest()).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(baseResponse -> {
            hideLoading();
            if (baseResponse.isSuccess()) {
                ToastUtils.showShort("操作成功！");
            } else {
                ToastUtils.showShort(baseResponse.getMsg());
            }
        }, throwable -> {
            hideLoading();
        }));
    }

    /**
     * Same request and response flow as clearHistoryCity, sent to the clear_record endpoint.
     */
    private void clear_record(){
        showLoading();
        addDisposable(ApiServiceProvider.createApiService().clear_record(new BaseRequest()).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(baseResponse -> {
            hideLoading();
            if (baseResponse.isSuccess()) {
                ToastUtils.showShort("操作成功！");
            } else {
                ToastUtils.showShort(baseResponse.getMsg());
            }
        }, throwable -> {
            hideLoading();
        }));
    }

    /**
     * Same request flow, used for closing the account. It is reached only from
     * showCloseAccountDialog, and only after the typed phrase matches.
     */
    private void closeAccount() {
        showLoading();
        addDisposable(ApiServiceProvider.createApiService().accountClose(new BaseRequest()).subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread()).subscribe(baseResponse -> {
            hideLoading();
            if (baseResponse.isSuccess()) {
                ToastUtils.showShort("操作成功！");
            } else {
                ToastUtils.showShort(baseResponse.getMsg());
            }
        }, throwable -> {
            hideLoading();
        }));
    }



    /**
     * Builds the account-closing dialog from common_dialog_edittext. The warning text goes into
     * tv_msg, and the confirmation phrase is read from et_value.
     */
    private void showCloseAccountDialog() {
        String content = "注销账号为不可恢复的操作，注销账号后你将无法在出租车计价器应用使用本账号的任何内容或信息，你的会员信息和有效期也将会被注销。请在输入框中输入\"" + "我确定要注销账号" + "\"确认账号注销。";
        View view = View.inflate(AppManagerHolder.getAppManager().currentActivity(), R.layout.common_dialog_edittext, null);
        TextView tv = view.findViewById(R.id.tv_msg);
        EditText editText = view.findViewById(R.id.et_value);
        tv.setText(content);
        // The current activity, not the Application, is the dialog context, because an AlertDialog
        // needs an activity window.
        AlertDialog.Builder builder = new AlertDialog.Builder(AppManagerHolder.getAppManager().currentActivity());
        builder.setTitle("确认注销").setView(view);
        // Cancel adds nothing beyond the button's default dismissal.
        builder.setNegativeButton("取消",(dialog, which)->{

        });
        builder.setPositiveButton("确认",(dialog, which)->{
            String targeContent = "我确定要注销账号";
            // The input is trimmed and compared ignoring case, so extra spaces around the phrase
            // still pass. Any other text only shows an error toast and returns without calling
            // closeAccount. Since AlertDialog buttons dismiss the dialog, a mismatch means the
            // user has to open it again.
            String text = editText.getText().toString().trim();
            if(!text.equalsIgnoreCase(targeContent)) {
                ToastUtils.showShort("输入文案错误，请重新操作。");
                return;
            }
            closeAccount();
        }).show();
        // 显示对话框后延时让输入框获取焦点
        editText.postDelayed(() -> editText.requestFocus(), 200);
    }

    /**
     * Shows a generic confirm dialog on the current activity. The callback runs only for the
     * positive button, and the negative button has no handler.
     */
    private void showComfirmDialog(String content, MaterialDialog.SingleButtonCallback callback) {
        MaterialDialog materialDialog = new MaterialDialog.Builder(AppManagerHolder.getAppManager().currentActivity())
                .title("提示")
                .content(content)
                .positiveText("确定")
                .onPositive(callback)
                .negativeText("取消")
                .build();
        materialDialog.show();
    }

    /**
     * Both constructors build the same five commands and playVoiceData, so any change must be made
     * in both. The commands only open dialogs, and no request is sent until a positive button is
     * pressed.
     */
    public MineSettingVM(@NonNull Application application) {
        super(application);
        clearCityCommand = new BindingCommand(() -> {
            showComfirmDialog("是否清除最近城市", (dialog, which) -> {
                clearHistoryCity();
            });
        });
        clearModeCommand = new BindingCommand(() -> {
            showComfirmDialog("是否清除我的模式", (dialog, which) -> {
                clear_mode();
            });
        });
        clearRecordCommand = new BindingCommand(() -> {
            showComfirmDialog("是否清除记录", (dialog, which) -> {
                clear_record();
            });
        });
        closeAccountCommand = new BindingCommand(() -> {
            showCloseAccountDialog();
        });
        // Logout clears the user through UserManager and launches LoginActivity from the current
        // activity. Only after that does it call finishAllActivity.
        logoutCommand = new BindingCommand(() -> {
            showComfirmDialog("是否退出登陆", (dialog, which) -> {
                UserManager.getInstance().logOut();
                LoginActivity.start(AppManagerHolder.getAppManager().currentActivity());
                AppManagerHolder.getAppManager().finishAllActivity();
            });
        });

        playVoiceData = new PlayVoiceData();
    }

    public MineSettingVM(@NonNull Application application, AppRepository repository) {
        super(application, repository);
        clearCityCommand = new BindingCommand(() -> {
            showComfirmDialog("是否清除最近城市", (dialog, which) -> {
                clearHistoryCity();
            });
        });
        clearModeCommand = new BindingCommand(() -> {
            showComfirmDialog("是否清除我的模式", (dialog, which) -> {
                clear_mode();
            });
        });
        clearRecordCommand = new BindingCommand(() -> {
            showComfirmDialog("是否清除记录", (dialog, which) -> {
                clear_record();
            });
        });
        closeAccountCommand = new BindingCommand(() -> {
            showCloseAccountDialog();
        });
        logoutCommand = new BindingCommand(() -> {
            showComfirmDialog("是否退出登陆", (dialog, which) -> {
                UserManager.getInstance().logOut();
                LoginActivity.start(AppManagerHolder.getAppManager().currentActivity());
                AppManagerHolder.getAppManager().finishAllActivity();
            });
        });

        playVoiceData = new PlayVoiceData();
    }

    /**
     * Reads SP_PLAY_VOICE and falls back to false when nothing is stored. playVoiceData is
     * non-null here because both constructors create it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        playVoiceData.playVoice.setValue(SharedPrefsUtils.getInstance().getBoolean("SP_PLAY_VOICE",false));
    }
}

/*
 * Login screen. It shows view-model messages as long toasts and starts login only when the
 * agreement box is checked. After an SMS code is sent, it runs a 60-second countdown on the
 * get-code button. A java.util.Timer ticks on its own thread and decrements the shared `countdown`
 * field. Each tick posts a message to `handler`, which updates the button text and clickability
 * from its callback. The timer is cancelled when the count reaches zero, or when the fragment is
 * destroyed.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.renneto.common.base.BaseFragment;
import com.renneTo.driving.login.vm.LoginVM;

import java.util.Timer;
import java.util.TimerTask;

public class LoginFragment extends BaseFragment<FragmentLoginBinding, LoginVM> {
    public int countdown;
    public Timer countdownTimer;
    public WeakHandler<LoginFragment> handler = new WeakHandler<>(this, (msg) -> {
        // At zero (or below, when ticks came faster than they were handled) the button is
        // re-enabled and the timer stopped. Otherwise it shows the seconds left, such as "59S",
        // and stays unclickable.
        if (countdown <= 0) {
            binding.tvGetCode.setText("重新获取");
            binding.tvGetCode.setClickable(true);
            countdownTimer.cancel();
        } else {
            binding.tvGetCode.setText(countdown+"S");
            binding.tvGetCode.setClickable(false);
        }
    });
    private void sendSmsSuccess() {
        // The first tick fires one second after scheduling and decrements 60 to 59, so the button
        // first shows "59S". It becomes clickable again on the sixtieth tick.
        countdown = 60;
        countdownTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                countdown--;
                handler.obtainMessage(1).sendToTarget();
            }
        };
        // Delay and period are both 1000 ms, one tick per second.
        countdownTimer.schedule(task, 1000, 1000);
    }


    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_login;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public LoginVM initViewModel() {
        return new LoginVM(getActivity().getApplication());
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        viewModel.events.message.observe(this, s -> ToastUtils.showLong(s));
        // A false result only resets the button text. No countdown starts, and clickability is
        // left as it was.
        viewModel.events.smsSent.observe(this, b -> {
            if (b) {
                sendSmsSuccess();
            } else {
                binding.tvGetCode.setText("重新获取");
            }
        });
        binding.btnLogin.setOnClickListener(v -> {
            // Login is blocked with a toast until the agreement checkbox is ticked.
            if (!binding.cbAgreement.isChecked()) {
                ToastUtils.showLong("请勾选同意《用户服务协议》《隐私政策》《法律声明》");
            } else {
                viewModel.login();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer exists only after a successful SMS send, hence the null check.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
    }

}

/*
 * Shows a centered dialog that cannot be cancelled, where the user picks one of four hosts and
 * starts a NetworkTester against it. Each message the tester reports is appended to a text view.
 * The listener field is the only shared state: start creates it, exit stops it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.amap.api.navi.R;

import java.util.ArrayList;
import java.util.List;

public final class NetworkInfoDialog extends Dialog implements View.OnClickListener {
    public NetworkTester listener;
    public TextView infoView;
    public Spinner serverSpinner;

    public NetworkInfoDialog(Context context) {
        super(context, R.style.amap_navi_dialog_theme);
        final View contentView = ViewInflater.inflate(context, R.layout.amap_navi_custom_dialog, null);
        setContentView(contentView);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        this.infoView = contentView.findViewById(R.id.network_Info);
        this.serverSpinner = contentView.findViewById(R.id.spDwon);
        TextView start = contentView.findViewById(R.id.start);
        contentView.findViewById(R.id.exit).setOnClickListener(this);
        start.setOnClickListener(this);
        List<String> list = new ArrayList<>();
        list.add("tsapi.amap.com");
        list.add("restsdk.amap.com");
        list.add("dualstack-tsapi.amap.com");
        list.add("dualstack-restsdk.amap.com");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, list);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_item);
        this.serverSpinner.setAdapter(arrayAdapter);
        // The back key and outside touches do not close the dialog; only the exit button does.
        setCancelable(false);
    }

    @Override
    public final void onClick(View v) {
        if (R.id.exit == v.getId()) {
            cancel();
            NetworkTester networkTester = this.listener;
            if (networkTester != null) {
                networkTester.stop();
            }
        } else if (R.id.start == v.getId() && this.listener == null) {
            this.listener = new NetworkTester(getContext(), new NetworkTester.Callback() {
                @Override
                public final void onMessage(String message) {
                    NetworkInfoDialog.this.infoView.append(message);
                }
            });
            // The selected spinner entry, one of the four host names above, is the target passed
            // to the tester.
            this.listener.start(this.serverSpinner.getSelectedItem().toString());
        }
    }
}

// Stand-in for the local QR scanner module's com.zbar.ZbarScanActivity: the camera can't be had
// here, so the code to scan is typed into a field; "确定" returns it with result code 11001 and
// extra "qrcode" (what the callers read), Back cancels.
package com.zbar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

public class ZbarScanActivity extends Activity {

    public static final int RESULT_SCANNED = 11001;
    public static final String EXTRA_QRCODE = "qrcode";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText codeText = new EditText(this);
        codeText.setHint("二维码内容");
        Button scanButton = new Button(this);
        scanButton.setText("确定");
        root.addView(codeText);
        root.addView(scanButton);
        setContentView(root);
        setResult(RESULT_CANCELED);
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String code = codeText.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    return;
                }
                setResult(RESULT_SCANNED, new Intent().putExtra(EXTRA_QRCODE, code));
                finish();
            }
        });
    }
}
